/*
 * Shows a RecyclerView of alarm records, each row giving the alarm time, alarm type and value of
 * one AlarmInfo.RowsOrderBean. Data is appended with addAllData or swapped in with setmDatas, and
 * taps go to an optional OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.AlarmInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class GaoJingTiXingForUserListAdapter extends RecyclerView.Adapter<GaoJingTiXingForUserListAdapter.MyViewHolder> {
    /**
     * Replaced only by setmDatas; getItemCount treats a null list as zero rows.
     */
    protected List<AlarmInfo.RowsOrderBean> mDatas = new ArrayList<>();
    private   Context               mContext;
    private LayoutInflater minflater;
    private OnItemClickListener mOnItemClickListener;

    public GaoJingTiXingForUserListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void addAllData(List<AlarmInfo.RowsOrderBean> mDatas) {
        // Appends to the existing rows and then refreshes them all; call clearData first for a
        // fresh list.
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_gaojing_for_user, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    public void add(int pos) {
        // Only notifies that row pos changed; no data is added.
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Resets a static width shared by MultiImageBeanView. The click listener is then attached
        // before the row's data is read.
        MultiImageBeanView.MAX_WIDTH = 0;
        //在此进行按钮监听
        setItemEventClick(myViewHolder);
        AlarmInfo.RowsOrderBean bean = mDatas.get(position);

        // The time and type are prefixed with the labels "告警时间：" (alarm time) and "报警类型：" (alarm
        // type), while the value is shown without a label.
        myViewHolder.tv_time.setText("告警时间："+bean.time);
        myViewHolder.tv_type.setText("报警类型："+bean.type);
        myViewHolder.tv_value.setText(bean.value);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    //按钮点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, AlarmInfo.RowsOrderBean data, int position);
    }

    //按钮点击
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        // Listeners are attached only if a listener was set before this bind; rows bound earlier
        // stay without click handling.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, and one is subtracted both before indexing
                    // mDatas and in the position passed to the listener.
                    int layoutPostion = myViewHolder.getLayoutPosition();
                    AlarmInfo.RowsOrderBean data = mDatas.get(layoutPostion-1);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion-1);
                }
            });
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_value;
        TextView tv_type;
        TextView tv_time;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public List<AlarmInfo.RowsOrderBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<AlarmInfo.RowsOrderBean> mDatas) {
        // Replaces the list reference without notifying, so callers must refresh the adapter
        // themselves.
        this.mDatas = mDatas;
    }
}
