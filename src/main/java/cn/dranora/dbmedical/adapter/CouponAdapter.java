/*
 * Shows Coupon objects as RecyclerView rows with a name, a points price and a whole-number money
 * amount. addAllData and clearData change mDatas and redraw every row, while add only redraws one
 * position. Each bind ends by calling setItemEventClick, which attaches the click listener only if
 * one was set beforehand. A click reports the row's current layout position together with its
 * coupon.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {

    /**
     * Owned by the adapter; addAllData copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    protected List<Coupon> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    /**
     * 第一步 定义接口
     */
    public interface OnItemClickListener {

        void onItemClick(View view, Coupon data, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 第二步， 写一个公共的方法
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public CouponAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    public void addAllData(List<Coupon> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = minflater.inflate(R.layout.item_coupon, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only redraws the row at pos; it does not insert anything into mDatas.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        holder.tv_coupon_name.setText(mDatas.get(position).getCouponName());
        // The raw points value is shown with the 积分 suffix appended.
        holder.tv_instead_points.setText(mDatas.get(position).getInsteadPoints()+"积分");
        String money = mDatas.get(position).getCouponMoney();

        // Drops everything from the first dot on, without rounding: "12.50" becomes "12" and
        // "9.99" becomes "9", shown as "12元" and "9元". A value without a dot is shown unchanged.
        if(money.contains(".")){
            int index = money.indexOf(".");
            money = money.substring(0,index);
        }

        holder.tv_money.setText(money+"元");

        setItemEventClick(holder);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder holder) {

        //设置监听器
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than captured at bind time, so a recycled holder
                    // reports the position it currently shows.
                    int layoutPostion = holder.getLayoutPosition();

                    Coupon data = mDatas.get(layoutPostion);

                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_coupon_name,tv_instead_points,tv_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_instead_points = (TextView) itemView.findViewById(R.id.tv_instead_points);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
