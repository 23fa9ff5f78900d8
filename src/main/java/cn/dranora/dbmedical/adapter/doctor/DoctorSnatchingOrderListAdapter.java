/*
 * Shows open orders a doctor can take, one RecyclerView row per DoctorSnatchingList.DataBean.
 * Callers append with addAllData, empty the list with clearData and drop a row with delte.
 * onBindViewHolder fills in patient name, content, department, price, thanks money, avatar and a
 * relative creation time. Row clicks reach the registered OnItemClickListener with the whole list
 * and a position one below the row's layout position. The Context passed in must be a
 * DoctorSnatchingOrderActivity.
 */
package cn.dranora.dbmedical.adapter.doctor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.DoctorSnatchingList;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorSnatchingOrderActivity;
import cn.dranora.dbmedical.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorSnatchingOrderListAdapter extends RecyclerView.Adapter<DoctorSnatchingOrderListAdapter.MyViewHolder> {

    /**
     * This is the list the adapter draws from. getmDatas returns it directly, and setmDatas may
     * replace it with null, which getItemCount and clearData allow for.
     */
    protected List<DoctorSnatchingList.DataBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    private DoctorSnatchingOrderActivity doctorSnatchingOrderActivity;

    public DoctorSnatchingOrderListAdapter(Context mContext) {
        this.mContext = mContext;
        // Because of this cast, any other Context throws ClassCastException when the adapter is
        // built.
        doctorSnatchingOrderActivity= (DoctorSnatchingOrderActivity) mContext;
        minflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * A null or empty list is skipped without a refresh. Otherwise the items are appended and
     * every row is redrawn.
     */
    public void addAllData(List<DoctorSnatchingList.DataBean> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }

    }


    /**
     * Both branches notify, so the view clears even when the list is null.
     */
    public void clearData() {
        if (mDatas != null) {
            mDatas.clear();
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.fragment_snatchingorderlist_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * This only rebinds the row at pos and does not touch the list.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    /**
     * pos must be inside the list, or remove throws IndexOutOfBoundsException before any notify.
     */
    public void delte(int pos) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        DoctorSnatchingList.DataBean address = mDatas.get(position);
        myViewHolder.tvUserName.setText(address.getUserName());
        myViewHolder.tvContent.setText(address.getContent());
        // Both branches set every visibility because holders are recycled: a row that showed
        // thanks money must hide those views again when it is reused for an order without any.
        if(address.getThanksMoney()<=0){
            myViewHolder.tvThinkPrice.setVisibility(View.GONE);
            myViewHolder.imImageviewRedpacket.setVisibility(View.GONE);
            myViewHolder.view23.setVisibility(View.GONE);
            String totalmoney=address.getTotalMoney();
            // totalMoney is a String parsed to double, so "50" shows as ￥50.0. A null or
            // non-numeric value throws from parseDouble.
            myViewHolder.tvOrderPrice.setText("￥"+Double.parseDouble(totalmoney));
        }else{
            // Shown price excludes the thanks money
            String totalmoney=address.getTotalMoney();
            // For example, totalMoney "50" with thanks money 5 gives 50.0 - 5, shown as ￥45.0.
            myViewHolder.tvOrderPrice.setText("￥"+(Double.parseDouble(totalmoney)-address.getThanksMoney()));
            myViewHolder.imImageviewRedpacket.setVisibility(View.VISIBLE);
            myViewHolder.tvThinkPrice.setVisibility(View.VISIBLE);
            myViewHolder.tvThinkPrice.setText(address.getThanksMoney()+"元");
            myViewHolder.view23.setVisibility(View.VISIBLE);
        }
        // A missing avatar falls back to the bundled default image.
        if (address.getUsreAvatar() == null) {
            myViewHolder.imgHeadIcon.setImageResource(R.mipmap.user_2);
        } else {
            // The avatar value is cast to String, so a non-null value of any other type throws
            // ClassCastException.
            GlideUtils.loaderUser(mContext,(String) address.getUsreAvatar(),myViewHolder.imgHeadIcon);
        }
        myViewHolder.keshi.setText(address.getPlatDepartmentName());
        myViewHolder.tvOrderTime.setText(TimeUtil.testDiffDate(address.getCreateTime()));
        // This is attached again on every bind, and only if a listener was registered before this
        // row was bound.
        setItemEventClick(myViewHolder);
    }


    /**
     * Caches the row's views once per inflated layout. view23 is the view with id view1, which is
     * shown and hidden together with the thanks views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgHeadIcon;
        private TextView tvUserName;
        private TextView tvOrderPrice;
        private TextView tvContent;
        private TextView tvThinkPrice;
        private ImageView imImageviewRedpacket;
        private TextView tvOrderTime;
        private View view23;
        private TextView keshi;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgHeadIcon = (ImageView) itemView.findViewById(R.id.pay_img_head_icon);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_preference_price);
            tvContent = (TextView) itemView.findViewById(R.id.tv_problem_description);
            tvThinkPrice=(TextView) itemView.findViewById(R.id.tv_think_price);
            imImageviewRedpacket=(ImageView) itemView.findViewById(R.id.im_imageview_redpacket);
            tvOrderTime=(TextView) itemView.findViewById(R.id.order_time);
            view23=(View) itemView.findViewById(R.id.view1);
            keshi = (TextView) itemView.findViewById(R.id.keshi);
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time and reduced by one, so layout position 1
                    // reaches the listener as 0.
                    int layoutPostion = myViewHolder.getLayoutPosition()-1;
                    // The whole list is passed, and the receiver selects the item by that index.
                    mOnItemClickListener.onItemClick(v, mDatas, layoutPostion);
                }
            });

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, List<DoctorSnatchingList.DataBean> mDatas, int postion);
    }

    public List<DoctorSnatchingList.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * This replaces the list without notifying, so the caller must refresh the view.
     */
    public void setmDatas(List<DoctorSnatchingList.DataBean> mDatas) {
        this.mDatas = mDatas;
    }


}
