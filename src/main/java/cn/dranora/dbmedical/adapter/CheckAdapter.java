/*
 * RecyclerView adapter for a one-column pick list of BingZhong names. Data is appended with
 * addAllData and emptied with clearData; each bound row gets a click handler that turns the
 * holder's layout position into a data index and reports the item to the registered listener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BingZhong;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择病种/职称的列表（放在 XRecyclerView 里，位置要减去刷新头）
 */
public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.MyViewHolder> {

    private LayoutInflater minflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Backing list; getItemCount is its size.
     */
    protected List<BingZhong> mDatas = new ArrayList<>();

    public CheckAdapter(Context context) {
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends, so call clearData first to replace the contents.
     */
    public void addAllData(List<BingZhong> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(minflater.inflate(R.layout.item_sheng, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int position) {
        viewHolder.tv.setText(mDatas.get(position).getName());
        // A new listener is set on every bind, replacing the one from the view's previous item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than using the bound position,
                // and one is taken off for the XRecyclerView refresh header, so the row at layout
                // position 1 maps to mDatas index 0.
                int position = viewHolder.getLayoutPosition() - 1;
                // Clicks before a listener is set do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BingZhong data, int postion);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_sheng_name);
        }
    }
}
