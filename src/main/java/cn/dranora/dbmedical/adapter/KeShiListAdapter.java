/*
 * RecyclerView adapter listing Department beans, one row each with a thumbnail, name and remark,
 * and sending row clicks to an optional listener. The adapter owns a list that addAllData extends
 * and clearData empties, each followed by a full refresh. setmDatas replaces the list with no
 * refresh, and getmDatas returns the live list. Click handlers are installed while binding, so the
 * listener has to be set before rows are bound.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Department;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class KeShiListAdapter extends RecyclerView.Adapter<KeShiListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater minflater;
    /**
     * Starts empty, so getItemCount is 0 until data is added.
     */
    protected List<Department> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public KeShiListAdapter(Context context) {
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends to what is already held; clear first to replace the contents.
     */
    public void addAllData(List<Department> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_keshi, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only redraws row pos; nothing is added to the data.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Resets a static field of MultiImageBeanView on each bind, and every user of that class
        // shares the value.
        MultiImageBeanView.MAX_WIDTH = 0;
        Department s = mDatas.get(i);
        myViewHolder.tv_desc.setText(s.getRemark());
        myViewHolder.tv_title.setText(s.getName());
        GlideUtils.loader(mContext, s.getThumbImgUrl(), myViewHolder.iv);
        setItemEventClick(myViewHolder);

    }

    @Override
    public int getItemCount() {
        // Guards against a null list set through setmDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    //设置item的点击事件
    protected void setItemEventClick(final KeShiListAdapter.MyViewHolder myViewHolder) {
        // Rows bound while no listener is set get no click handler.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at layout position minus one, but the listener receives the
                    // unreduced position: a tap at layout position 2 passes mDatas.get(1) with
                    // position 2.
                    int p = myViewHolder.getLayoutPosition();
                    Department temp = mDatas.get(p - 1);
                    mOnItemClickListener.onItemClick(v, temp, p);
                }
            });
        }
    }

    public List<Department> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<Department> mDatas) {
        // Swaps the list without notifying the RecyclerView.
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_title, tv_desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Department department, int position);
    }
}
