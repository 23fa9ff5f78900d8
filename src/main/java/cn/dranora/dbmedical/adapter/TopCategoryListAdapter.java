/*
 * Feeds TestBean chips to a horizontal RecyclerView. Each row inflates list_item_top_category, its
 * selected state mirrors the bean's isSelected flag, and a tap reports the bean and its adapter
 * position to the listener. Data is only ever appended here. To move the highlight, a caller
 * changes the beans' flags and notifies the adapter.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal row of filter chips above the patient search list; a chip shows whether it is selected.
 */
public class TopCategoryListAdapter extends RecyclerView.Adapter<TopCategoryListAdapter.MyViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, TestBean data, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;
    protected List<TestBean> mDatas = new ArrayList<>();

    public TopCategoryListAdapter(Context context) {
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void addAllData(List<TestBean> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(minflater.inflate(R.layout.list_item_top_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The selected state is set again on every bind, so a recycled view never keeps another
        // chip's state.
        holder.itemView.setSelected(mDatas.get(position).isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter position is read when the chip is tapped, so the index matches
                    // mDatas even after earlier items change. There is no header offset in this
                    // list.
                    int pos = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, mDatas.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
