/*
 * Lists a user's past preference requests as RecyclerView rows built from
 * PreferenceDoctor.DataBean. addAllData appends, clearData empties, and onBindViewHolder fills in
 * price, content, status, hospital, doctor name, avatar and a relative creation time. The feedback
 * button shows only for items flagged for feedback. When a listener is set before binding, a row
 * click passes the single item and its index, and a feedback tap passes the item's preference ID
 * through onFankui. Both handlers take the index as one below the row's layout position.
 */
package cn.dranora.dbmedical.adapter.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.PreferenceDoctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.TimeUtil;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class HistoryProbleListAdapter extends RecyclerView.Adapter<HistoryProbleListAdapter.MyViewHolder> {

    /**
     * This is the list the adapter draws from. getmDatas returns it directly, and row and feedback
     * clicks read from it at click time.
     */
    protected List<PreferenceDoctor.DataBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public HistoryProbleListAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * The argument must not be null, or addAll throws NullPointerException. An empty list still
     * triggers a full redraw.
     */
    public void addAllData(List<PreferenceDoctor.DataBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }


    /**
     * mDatas must not be null here. After setmDatas(null), clear throws, though getItemCount
     * allows a null list.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.list_item_historyproble, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * This only rebinds the row at pos and leaves the list as it is.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }



    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // MAX_WIDTH is written through the class name, so resetting it to 0 on each bind changes
        // the value seen by every MultiImageBeanView.
        MultiImageBeanView.MAX_WIDTH = 0;
        PreferenceDoctor.DataBean dataBean = mDatas.get(position);
        // The order money is printed as returned, followed by the yuan sign, with no rounding.
        myViewHolder.tvPreferencerice.setText(dataBean.getOrderMoney() + "元");
        myViewHolder.tvContentDescribe.setText(dataBean.getContent());
        myViewHolder.tvOrderState.setText(dataBean.getStatusText());
        // Visibility is set both ways because the holder may have shown the button for an earlier
        // item.
        if (dataBean.isFeedback()) {
            myViewHolder.btFeedBack.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.btFeedBack.setVisibility(View.GONE);
        }
        myViewHolder.tvHospital.setText(dataBean.getHospitalName());
        myViewHolder.tvPreferenceTime.setText(TimeUtil.testDiffDate(dataBean.getCreateTime()));
        myViewHolder.tvDoctorName.setText(dataBean.getDoctorName());
        if (dataBean.getDoctorAvatar() == null) {
            // Clearing the image first keeps a recycled row from showing the previous doctor's
            // photo over the default background.
            myViewHolder.Iamgeview.setImageDrawable(null);
            myViewHolder.Iamgeview.setBackgroundResource(R.mipmap.user_2);
        } else {
            //加载
            GlideUtils.loaderUser(mContext,dataBean.getDoctorAvatar(),myViewHolder.Iamgeview);
        }
        // Listeners are attached again on each bind, so they always refer to this holder.
        setItemEventClick(myViewHolder);
    }


    /**
     * Looks up the row's views once per inflated layout. btFeedBack is the TextView with id
     * bt_feekback.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvPreferencerice, tvPreferenceTime, tvContentDescribe, tvDoctorName, btFeedBack;
        EaseImageView Iamgeview;
        TextView tvOrderState, tvHospital;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPreferencerice = (TextView) itemView.findViewById(R.id.tv_preference_price);
            tvPreferenceTime = (TextView) itemView.findViewById(R.id.tv_preference_time);
            tvContentDescribe = (TextView) itemView.findViewById(R.id.tv_content_describe);
            tvDoctorName = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            btFeedBack = (TextView) itemView.findViewById(R.id.bt_feekback);
            Iamgeview = (EaseImageView) itemView.findViewById(R.id.img_head_icon);
            tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            tvHospital = (TextView) itemView.findViewById(R.id.tv_hospital);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Both click handlers are attached only when a listener is already set, so the feedback button
     * does nothing in rows bound before setmOnItemClickListener is called.
     */
    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Layout position 1 becomes index 0. mDatas.get then needs that index to be
                    // within the list, or it throws IndexOutOfBoundsException.
                    int layoutPostion = myViewHolder.getLayoutPosition()-1;
                    PreferenceDoctor.DataBean data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });
            // The feedback tap reads the item again at click time, so it acts on whatever item the
            // row holds at that moment.
            myViewHolder.btFeedBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same one-below mapping applies here as for the row click.
                    int layoutPostion = myViewHolder.getLayoutPosition()-1;
                    // Feedback only for status 10
                    if (getmDatas().get(layoutPostion).getStatus()==10){
                        // Writes the preference ID to the debug log under the tag devlog before
                        // the callback runs.
                        Log.d("devlog", "onClick: "+getmDatas().get(layoutPostion).getPreferenceID());
                        mOnItemClickListener.onFankui(getmDatas().get(layoutPostion).getPreferenceID());
                    }
                }
            });

        }
    }


    /**
     * onItemClick receives the clicked item and its index. onFankui receives only the preference
     * ID of an item whose status is 10.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, PreferenceDoctor.DataBean data,int postion);
        void onFankui(int preferenceID);
    }

    public List<PreferenceDoctor.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * This replaces the list without a refresh, so the caller must notify. Passing null makes
     * clearData throw.
     */
    public void setmDatas(List<PreferenceDoctor.DataBean> mDatas) {
        this.mDatas = mDatas;
    }


}
