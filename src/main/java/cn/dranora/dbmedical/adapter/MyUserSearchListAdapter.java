/*
 * Feeds a RecyclerView from a list of TestBean items, binding only each row's checked state from
 * isSelected() and optionally wiring a row click to an OnItemClickListener. The list is filled by
 * addAllData or replaced by setmDatas, emptied by clearData and read back by getmDatas. Each bind
 * also sets the static MultiImageBeanView.MAX_WIDTH to 0. Clicks are wired during binding, so the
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

import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MyUserSearchListAdapter extends RecyclerView.Adapter<MyUserSearchListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts as an empty list, so getItemCount is 0 until data is added; it becomes null only
     * through setmDatas(null).
     */
    protected List<TestBean> mDatas = new ArrayList<TestBean>();
    private Context mContext;
    private LayoutInflater minflater;

    public MyUserSearchListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void addAllData(List<TestBean> data) {
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = minflater.inflate(R.layout.list_item_my_user_search, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * Only tells the RecyclerView that the row at position changed; nothing is added to mDatas, so
     * the item must already be in the list.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Static field shared with MultiImageBeanView, set back to 0 on every bind.
        MultiImageBeanView.MAX_WIDTH = 0;
        holder.iv_checked.setSelected(mDatas.get(position).isSelected());
        // Each bind attaches the click handler again, so a listener set after a row was bound
        // takes effect when that row is next bound.
        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_checked;
        TextView tv_tel;
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_checked = (ImageView) itemView.findViewById(R.id.iv_checked);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    protected void setItemEventClick(final MyViewHolder holder) {


        // With no listener set, rows get no click handler at all.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPostion = holder.getLayoutPosition();
                    // Reads the item one below the layout position but passes the unshifted
                    // position on: a click at layout position 3 delivers mDatas.get(2) with
                    // position 3.
                    TestBean model = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(v, model, layoutPostion);
                }
            });
        }
    }

    /**
     * Returns the adapter's own list object, so outside changes show up in the rows only after a
     * notify call.
     */
    public List<TestBean> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView; call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setmDatas(List<TestBean> mDatas) {
        this.mDatas = mDatas;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, TestBean data, int postion);
    }

}
