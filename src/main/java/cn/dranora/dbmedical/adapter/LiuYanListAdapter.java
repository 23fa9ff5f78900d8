/*
 * RecyclerView adapter for DoctorLeaveWord messages that shows sender name, body and creation time
 * per row and forwards row clicks to an optional listener. Its own list grows through addAllData
 * and empties through clearData, and both refresh the whole view. setmDatas replaces the list
 * without a refresh, and getmDatas returns the live list. The click handler is attached in
 * onBindViewHolder before the row's fields are filled.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DoctorLeaveWord;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class LiuYanListAdapter extends RecyclerView.Adapter<LiuYanListAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater minflater;
    /**
     * Starts empty, so the adapter reports no rows until data is added.
     */
    protected List<DoctorLeaveWord> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public LiuYanListAdapter(Context context) {
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Adds to the existing entries instead of replacing them.
     */
    public void addAllData(List<DoctorLeaveWord> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_liuyan, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Redraws row pos only; mDatas is not changed.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Writes a static field of MultiImageBeanView on each bind; every user of that class
        // shares the value.
        MultiImageBeanView.MAX_WIDTH = 0;
        setItemEventClick(myViewHolder);
        DoctorLeaveWord s = mDatas.get(i);
        // A null or empty sender name shows "未知" instead of a blank label.
        if (TextUtils.isEmpty(s.getSendUserName())) {
            myViewHolder.tv_name.setText("未知");
        } else {
            myViewHolder.tv_name.setText(s.getSendUserName());
        }
        myViewHolder.tv_content.setText(s.getBodyContent());
        // The time string is shown exactly as stored, with no reformatting.
        myViewHolder.tv_time.setText(s.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // Returns 0 if setmDatas was given null.
        return mDatas != null ? mDatas.size() : 0;
    }

    //设置item的点击事件
    protected void setItemEventClick(final LiuYanListAdapter.MyViewHolder myViewHolder) {
        // No handler is installed while the listener is null, and rows already bound stay without
        // one.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the item and the reported index use layout position minus one: a tap at
                    // layout position 4 reports mDatas.get(3) and position 3.
                    int p = myViewHolder.getLayoutPosition();
                    DoctorLeaveWord temp = mDatas.get(p - 1);
                    mOnItemClickListener.onItemClick(v, temp, p - 1);
                }
            });
        }
    }

    public List<DoctorLeaveWord> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<DoctorLeaveWord> mDatas) {
        // Replaces the list without a refresh, so the caller must notify the adapter.
        this.mDatas = mDatas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_time, tv_contact, tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_contact = itemView.findViewById(R.id.tv_contact);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DoctorLeaveWord doctorLeaveWord, int position);
    }
}
