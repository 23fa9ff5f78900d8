/*
 * Lists measurement-time strings in a RecyclerView, each as a padded TextView built in code. Row
 * clicks go to an optional listener with the string and its index. addAllData appends and
 * clearData empties, and each one refreshes the whole list.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 某天的测量时间列表（用于 XRecyclerView，点击位置减去头部一行）。
 */
public class ShuJuBaoGaoListAdapter extends RecyclerView.Adapter<ShuJuBaoGaoListAdapter.MyViewHolder> {

    protected List<String> mDatas = new ArrayList<>();
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(View view, String data, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ShuJuBaoGaoListAdapter(Context context) {
        mContext = context;
    }

    public void addAllData(List<String> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        // Converts 15 dp to pixels. At density 2.0 this gives 30 px on each side.
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // The size is in sp, the TextView default unit.
        tv.setTextSize(16);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_time.setText(mDatas.get(position));
        // A fresh listener is set on each bind. It reads the position at tap time rather than the
        // bound position, so the index stays right after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout positions count one header row ahead of the data, so one is subtracted. A
                // tap on layout position 3 reports index 2 and mDatas.get(2).
                int pos = holder.getLayoutPosition() - 1;
                if (mOnItemClickListener != null) {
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
        TextView tv_time;

        MyViewHolder(TextView itemView) {
            super(itemView);
            tv_time = itemView;
        }
    }
}
