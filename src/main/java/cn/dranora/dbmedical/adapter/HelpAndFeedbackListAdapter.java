/*
 * Shows help-and-feedback entries (ZiXun) as RecyclerView rows that display each title, and passes
 * row clicks to an OnItemClickListener. All rows come from mDatas: addAllData, clearData and delte
 * change it and notify the RecyclerView, add only rebinds a row, and setmDatas swaps the list with
 * no notify.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedbackListAdapter extends RecyclerView.Adapter<HelpAndFeedbackListAdapter.MyViewHolder> {

    private LayoutInflater minflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts empty; setmDatas can replace it with the caller's list, which later calls to
     * addAllData, clearData and delte then change directly.
     */
    protected List<ZiXun> mDatas = new ArrayList<>();

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private Context mContext;


    public HelpAndFeedbackListAdapter(Context context) {
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    //加载更多
    public void addAllData(List<ZiXun> datas) {
        // Appends at the end and redraws all rows; List.addAll throws on a null argument.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    //清空数据
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = minflater.inflate(R.layout.list_item_help_and_feedback, viewGroup, false);
        //实例化viewholder
        MyViewHolder viewHolder = new MyViewHolder(convertView);
        return viewHolder;
    }

    /**
     * Only rebinds the row at that position; the list is left unchanged.
     */
    public void add(int position_remove) {
        notifyItemChanged(position_remove);
    }

    public void delte(int position_remove) {
        // The index must be within mDatas or remove throws. The row at that position is then
        // removed from the list.
        mDatas.remove(position_remove);
        // The notify uses the same index as the remove, so the RecyclerView drops that row and
        // moves the rows after it up by one.
        notifyItemRemoved(position_remove);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        ZiXun ziXun = mDatas.get(position);
        //绑定数据到viewholder
        viewHolder.tv.setText(ziXun.getTitle());
        // Click handlers are attached again on every bind and read the position when the click
        // happens.
        setItemEventClick(viewHolder);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ZiXun ziXun, int postion);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    //设置回调监听
    protected void setItemEventClick(final MyViewHolder viewHolder) {
        // If no listener is set at bind time, the row gets no click handler.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is the layout position minus one, so a tap on the row at layout
                    // position 1 sends mDatas.get(0) with index 0.
                    int position = viewHolder.getLayoutPosition() - 1;
                    ZiXun ziXun = mDatas.get(position);
                    mOnItemClickListener.onItemClick(v, ziXun, position);
                }
            });
        }
    }

    //在这里初始化viewholder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ZiXun> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying; the caller must refresh the adapter.
     */
    public void setmDatas(List<ZiXun> mDatas) {
        this.mDatas = mDatas;
    }
}
