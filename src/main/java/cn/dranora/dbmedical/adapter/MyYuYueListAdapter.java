/*
 * Feeds a RecyclerView with TiJianOrder items, writing hospital, person, price, date, package name
 * and status text into each row and showing a pay button only for status 1. The pay button passes
 * the order ID and price to ChangeToUtil.toOrderPay. A whole-row click reports the order to
 * OnItemClickListener, but only when the listener was set before the row was bound. Data arrives
 * through addAllData or setmDatas and is emptied by clearData. Each bind also sets the static
 * MultiImageBeanView.MAX_WIDTH to 0.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.TiJianOrder;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class MyYuYueListAdapter extends RecyclerView.Adapter<MyYuYueListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Begins empty; it is null only after setmDatas(null), which getItemCount reports as 0 rows.
     */
    protected List<TiJianOrder> mDatas = new ArrayList<TiJianOrder>();
    private Context mContext;
    private LayoutInflater minflater;

    public MyYuYueListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void addAllData(List<TiJianOrder> data) {
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = minflater.inflate(R.layout.list_item_my_yuyue, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    /**
     * Only marks the row at position as changed; the order must already be in mDatas.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MultiImageBeanView.MAX_WIDTH = 0;
        // Final so the pay button's click handler can capture the order bound to this row.
        final TiJianOrder tiJian = mDatas.get(position);

        holder.tv_hospital.setText("医院名称：" + tiJian.getHospitalName());
        holder.tv_name.setText("体  检  人：" + tiJian.getPEUserName());
        holder.tv_price.setText("￥" + tiJian.getPrice());
        holder.tv_time.setText("体检日期：" + tiJian.getPETime());
        holder.tv_title.setText("套餐名称：" + tiJian.getName());

        //状态 1待付款：显示付款按钮
        if (tiJian.getStatus() == 1) {
            // Both branches set visibility because holders are recycled: a row that showed the
            // button for an unpaid order would otherwise keep it after being rebound to an order
            // with another status.
            holder.tv_pay.setVisibility(View.VISIBLE);
        } else {
            holder.tv_pay.setVisibility(View.GONE);
        }
        holder.tv_status.setText(tiJian.getStatusText());

        // A new handler replaces the old one on each bind, so a recycled holder pays for the order
        // it now shows, not the one it first held.
        holder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument, 3, is passed to toOrderPay unchanged.
                ChangeToUtil.toOrderPay(mContext, tiJian.getOrderID(), tiJian.getPrice(), 3);

            }
        });


        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_price;
        TextView tv_title;
        TextView tv_hospital;
        TextView tv_time;
        TextView tv_name;
        TextView tv_pay;
        TextView tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hospital = (TextView) itemView.findViewById(R.id.tv_hospital);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    protected void setItemEventClick(final MyViewHolder holder) {


        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike MyUserSearchListAdapter, the shifted value is both the list index and
                    // the position handed to the listener: layout position 3 delivers
                    // mDatas.get(2) with position 2.
                    int layoutPostion = holder.getLayoutPosition() - 1;
                    TiJianOrder model = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, model, layoutPostion);
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * show.
     */
    public List<TiJianOrder> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying; follow with notifyDataSetChanged.
     */
    public void setmDatas(List<TiJianOrder> mDatas) {
        this.mDatas = mDatas;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, TiJianOrder data, int postion);
    }

}
