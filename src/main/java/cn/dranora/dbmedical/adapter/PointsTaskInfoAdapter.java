/*
 * Shows a list of points tasks, each row with the task name, its point reward, an icon chosen by
 * exact name match, and a status button. The adapter owns mDatas: addAllData appends to it,
 * clearData empties it and setmDatas replaces it, and each of these is followed by a full refresh.
 * Binding makes the button non-clickable for completed tasks. For the other tasks it makes the
 * button clickable, reports the tapped position to the button listener and, except for the two
 * certification task names checked in the click handler, disables that button locally.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.PointsTaskInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class PointsTaskInfoAdapter extends  RecyclerView.Adapter<PointsTaskInfoAdapter.MyViewHolder> {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives the position captured at bind time when a task's status button is tapped; it may be
     * null, in which case taps are not reported.
     */
    OnItemButtonClickListener ItemButtonClickListener;
    private LayoutInflater minflater;
    protected List<PointsTaskInfo> mDatas=new ArrayList<>();
    public PointsTaskInfoAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }
    public interface OnItemClickListener{
        void onItemClick(View view, PointsTaskInfo data, int pos);
    }
    public interface OnItemButtonClickListener{
        void onItemClick(int pos);
    }
    public void setItemButtonClickListener(OnItemButtonClickListener itemButtonClickListener) {
        ItemButtonClickListener = itemButtonClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public void addAllData(List<PointsTaskInfo> datas){
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void clearData(){
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=minflater.inflate(R.layout.item_points_task_info,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }
    /**
     * Only asks the RecyclerView to rebind the row at pos; no data is added.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Writes a static field of MultiImageBeanView, so it runs on every bind and affects every
        // user of that class.
        MultiImageBeanView.MAX_WIDTH=0;
        PointsTaskInfo mTips = mDatas.get(position);
        holder.tv_name.setText(mTips.getTankName());
        // Shows the points as a bracketed bonus; for example, points 5 gives (积分+5).
        holder.tv_score.setText("(积分+"+mTips.getPoints()+")");
        holder.btn_state.setText(mTips.getStatus());

        // These are independent exact-match checks; a name that matches none of them leaves the
        // icon as the layout or an earlier bind set it.
        if (mTips.getTankName().equals("每日签到")){
            holder.iv_icon.setImageResource(R.mipmap.icon_sign_day);
        }
        if (mTips.getTankName().equals("测量数据")){
            holder.iv_icon.setImageResource(R.mipmap.icon_celiang);
        }
        if (mTips.getTankName().equals("注册")){
            holder.iv_icon.setImageResource(R.mipmap.icon_regist);
        }
        if (mTips.getTankName().equals("用户签约认证")){
            PointsTaskInfo  info = mDatas.get(position);
            holder.iv_icon.setImageResource(R.mipmap.icon_use_renzheng);
        }
        if (mTips.getTankName().equals("医生签约认证")){
            holder.iv_icon.setImageResource(R.mipmap.icon_doc_renzheng);
        }

        // Only the exact status text 已完成 makes the button non-clickable; any other status leaves
        // it clickable.
        if (mTips.getStatus().equals("已完成")){
            holder.btn_state.setClickable(false);
            holder.btn_state.setTextColor(Color.parseColor("#FF999999"));
            holder.btn_state.setBackgroundResource(R.drawable.yuanjiaojuxing_while13_bac);
        }else {
            if(Integer.valueOf(mTips.getDoctorID())>0){
                holder.btn_state.setText("领取积分");
                holder.btn_state.setTextColor(Color.parseColor("#FF999999"));
                holder.btn_state.setBackgroundResource(R.drawable.yuanjiaojuxing_while13_bac);
            }
            // The sign-doctor ID is parsed only when it is non-null; a non-numeric value would
            // throw NumberFormatException from Integer.valueOf.
            if(mTips.getSignDoctorID()!=null&&Integer.valueOf(mTips.getSignDoctorID())>0){
                holder.btn_state.setText("领取积分");
                holder.btn_state.setTextColor(Color.parseColor("#FF999999"));
                holder.btn_state.setBackgroundResource(R.drawable.yuanjiaojuxing_while13_bac);
            }
            holder.btn_state.setClickable(true);
            holder.btn_state.setTextColor(Color.parseColor("#FF4B97F1"));
            holder.btn_state.setBackgroundResource(R.drawable.yuanjiaojuxing_blue_bac);
            // The click handler captures position as it was at bind time, not the holder's current
            // adapter position.
            holder.btn_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemButtonClickListener!=null){
                        ItemButtonClickListener.onItemClick(position);
                    }
                    // Tapping greys out and disables the button only in the view; mDatas is not
                    // changed, so a later rebind restores the state from the task's status. The
                    // two certification tasks stay clickable after a tap.
                    if ((mDatas.get(position).getTankName().equals("用户签约认证")||(mDatas.get(position).getTankName().equals("医生签约认证")))){

                    }else {
                        holder.btn_state.setClickable(false);
                        holder.btn_state.setTextColor(Color.parseColor("#FF999999"));
                        holder.btn_state.setBackgroundResource(R.drawable.yuanjiaojuxing_while13_bac);
                    }


                }
            });
        }

        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        // Guards against a null list, which setmDatas can store.
        return mDatas!=null ? mDatas.size(): 0;
    }
    protected void setItemEventClick(MyViewHolder holder){
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    public List<PointsTaskInfo> getmDatas() {
        return mDatas;
    }
    /**
     * Keeps the caller's list reference, so later addAllData or clearData calls change that list
     * too.
     */
    public void setmDatas(List<PointsTaskInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_score, tv_name,btn_state;
        ImageView iv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_score= itemView.findViewById(R.id.tv_score);
            tv_name= itemView.findViewById(R.id.tv_name);
            btn_state=itemView.findViewById(R.id.btn_state);
            iv_icon=itemView.findViewById(R.id.iv_icon);

        }
    }

}
