/*
 * Shows MyBill records as a list, one row per entry in mDatas, each inflated from
 * view_item_for_my_bill. MyViewHolder finds the five text views once per inflated row.
 * onBindViewHolder fills them with a fixed label followed by the order code, order time, payment
 * name, payment time and amount.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.MyBill;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class MyBillListAdapter extends RecyclerView.Adapter<MyBillListAdapter.MyViewHolder> {

    /**
     * Backing list that every bind and getItemCount read. It starts empty and can be replaced
     * through setmDatas, even with null.
     */
    protected List<MyBill> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    public MyBillListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    /**
     * Appends after any rows already present and redraws the whole list. A null list throws
     * NullPointerException from addAll.
     */
    public void addAllData(List<MyBill> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.view_item_for_my_bill, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * Only asks the view to rebind row pos; nothing is added to mDatas.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Label and value are joined by string concatenation, so a getter that returns null shows
        // the text "null" after its label.
        MyBill item = mDatas.get(position);
        myViewHolder.tv_order_number.setText("订单编号:" + item.getOrderCode());
        myViewHolder.tv_order_create_time.setText("订单时间:" + item.getOrderCreateTime());
        myViewHolder.tv_pay_type.setText("支付方式:" + item.getPaymentName());
        myViewHolder.tv_order_pay_time.setText("支付时间:" + item.getCreateTime());
        myViewHolder.tv_order_money.setText("账单金额:" + item.getAmount());

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setmDatas has stored null instead of a list.
        return mDatas != null ? mDatas.size() : 0;
    }

    public List<MyBill> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without any notify call, so the rows on screen follow it only after the next
     * notify, such as the one in addAllData or clearData.
     */
    public void setmDatas(List<MyBill> mDatas) {
        this.mDatas = mDatas;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_money;
        TextView tv_order_pay_time;
        TextView tv_pay_type;
        TextView tv_order_create_time;
        TextView tv_order_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_order_create_time = itemView.findViewById(R.id.tv_order_create_time);
            tv_pay_type = itemView.findViewById(R.id.tv_pay_type);
            tv_order_pay_time = itemView.findViewById(R.id.tv_order_pay_time);
            tv_order_money = itemView.findViewById(R.id.tv_order_money);
        }
    }


}
