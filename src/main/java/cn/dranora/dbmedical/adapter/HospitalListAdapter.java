/*
 * RecyclerView adapter that shows hospitals, one row each with a thumbnail, name, grade and
 * region, and passes row clicks to an optional listener. Data lives in an adapter-owned list:
 * addAllData grows it and clearData empties it, and both refresh the whole view. setmDatas swaps
 * in another list without a refresh, and getmDatas exposes the live list. Click handlers are
 * attached while binding, so the listener must be set before rows are bound.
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
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater minflater;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    protected List<Hospital> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HospitalListAdapter(Context context) {
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends rather than replaces, so repeated calls pile up results; call clearData first to
     * start over.
     */
    public void addAllData(List<Hospital> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_hospital, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only redraws the row at pos; nothing is inserted into mDatas.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Resets a static field of MultiImageBeanView on every bind; the value is shared by every
        // user of that class.
        MultiImageBeanView.MAX_WIDTH = 0;
        Hospital s = mDatas.get(i);
        // The tv_juli label is hidden on every row.
        myViewHolder.tv_juli.setVisibility(View.GONE);
        GlideUtils.loader(mContext, s.getThumbImgUrl(), myViewHolder.iv);
        myViewHolder.tv_title.setText(s.getName());
        myViewHolder.tv_type.setText(s.getGradeName());
        myViewHolder.tv_addr.setText(s.getProviceCityArea());
        setItemEventClick(myViewHolder);

    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to setmDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    //设置item的点击事件
    protected void setItemEventClick(final HospitalListAdapter.MyViewHolder myViewHolder) {
        // With no listener set, rows are bound without a click handler, and a listener set later
        // reaches only rows bound afterwards.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data index is the holder's layout position minus one, and that same
                    // reduced index goes to the listener: a tap at layout position 3 reads
                    // mDatas.get(2) and reports 2.
                    int p = myViewHolder.getLayoutPosition() - 1;
                    Hospital temp = mDatas.get(p);
                    mOnItemClickListener.onItemClick(v, temp, p);
                }
            });
        }
    }

    public List<Hospital> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<Hospital> mDatas) {
        // Replaces the list without notifying the RecyclerView, so the caller has to trigger a
        // refresh.
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_juli, tv_title, tv_type, tv_addr;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_juli = itemView.findViewById(R.id.tv_juli);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_addr = itemView.findViewById(R.id.tv_addr);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Hospital hospital, int position);
    }
}
