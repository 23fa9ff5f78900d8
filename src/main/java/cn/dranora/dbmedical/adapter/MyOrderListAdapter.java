/*
 * Shows a list of orders as RecyclerView rows. Each row has the order number, status text, item
 * count, total and a nested ListView of the order's products, which MyOrderProductListAdapter
 * fills. The owner fills mDatas through addAllData, clearData or setmDatas. onBindViewHolder reads
 * the row's Order, picks which of five action buttons are visible from its status code, and wires
 * btn_fukuan directly to ChangeToUtil.toOrderPay. The other buttons, the row and the nested list
 * report through OnItemClickListener, which must be registered before rows bind because those
 * handlers are attached only during binding.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Order;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<MyOrderListAdapter.MyViewHolder> {



    private Context mContext;
    /**
     * Built once from the constructor's context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater minflater;

    /**
     * Backing list for every row: getItemCount, onBindViewHolder and each click handler index into
     * it, so changing its contents without a notify call leaves the shown rows stale.
     */
    protected List<Order> mDatas = new ArrayList<>();

    public MyOrderListAdapter(Context context) {

        mContext = context;
        minflater = LayoutInflater.from(context);

    }


    /**
     * Read twice: at bind time to decide whether handlers are attached at all, and again inside
     * each handler when a click arrives. Setting it after rows are bound leaves those rows without
     * handlers until they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends to what is already there rather than replacing it, then redraws every row; passing
     * null makes addAll throw NullPointerException.
     */
    public void addAllData(List<Order> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = minflater.inflate(R.layout.list_item_myorder, viewGroup, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }
    /**
     * Adds nothing to mDatas; it only asks RecyclerView to rebind the row at pos, for example
     * after that Order was changed in place.
     */
    public void add(int pos){
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Captured as final so the btn_fukuan handler below pays for the order from this bind; a
        // later rebind replaces that handler with one holding the new order.
        final Order order = mDatas.get(position);

        myViewHolder.tv_num.setText("共" + order.getTotalQuantity() + "件商品");
        myViewHolder.tv_orderno.setText("订单：" + order.getOrderCode());
        myViewHolder.tv_status.setText(order.getStatusText());

        myViewHolder.tv_totalPrice.setText("合计：￥" + order.getTotalAmount());


        // A fresh product adapter is built on every bind, since the holder may be recycled from a
        // row that showed another order's items.
        MyOrderProductListAdapter adapter = new MyOrderProductListAdapter(mContext,order.getOrderItems());
        myViewHolder.listView.setAdapter(adapter);


        // Every branch sets all five buttons because a recycled holder keeps the visibility left
        // by its previous order. Status 0 shows btn_fukuan and btn_cancel, 2 shows btn_chakanwuliu
        // and btn_querenshouhuo, 4 shows btn_del, and 1 or any other value hides all five; an
        // order with status 3 falls to the else branch.
        if (order.getStatus() == 0) {
            myViewHolder.btn_fukuan.setVisibility(View.VISIBLE);
            myViewHolder.btn_cancel.setVisibility(View.VISIBLE);
            myViewHolder.btn_chakanwuliu.setVisibility(View.GONE);
            myViewHolder.btn_del.setVisibility(View.GONE);
            myViewHolder.btn_querenshouhuo.setVisibility(View.GONE);
        } else if (order.getStatus() == 1) {
            myViewHolder.btn_fukuan.setVisibility(View.GONE);
            myViewHolder.btn_cancel.setVisibility(View.GONE);
            myViewHolder.btn_chakanwuliu.setVisibility(View.GONE);
            myViewHolder.btn_del.setVisibility(View.GONE);
            myViewHolder.btn_querenshouhuo.setVisibility(View.GONE);
        } else if (order.getStatus() == 2) {
            myViewHolder.btn_fukuan.setVisibility(View.GONE);
            myViewHolder.btn_cancel.setVisibility(View.GONE);
            myViewHolder.btn_chakanwuliu.setVisibility(View.VISIBLE);
            myViewHolder.btn_del.setVisibility(View.GONE);
            myViewHolder.btn_querenshouhuo.setVisibility(View.VISIBLE);
        } else if (order.getStatus() == 4) {
            myViewHolder.btn_fukuan.setVisibility(View.GONE);
            myViewHolder.btn_cancel.setVisibility(View.GONE);
            myViewHolder.btn_chakanwuliu.setVisibility(View.GONE);
            myViewHolder.btn_del.setVisibility(View.VISIBLE);
            myViewHolder.btn_querenshouhuo.setVisibility(View.GONE);
        } else {
            myViewHolder.btn_fukuan.setVisibility(View.GONE);
            myViewHolder.btn_cancel.setVisibility(View.GONE);
            myViewHolder.btn_chakanwuliu.setVisibility(View.GONE);
            myViewHolder.btn_del.setVisibility(View.GONE);
            myViewHolder.btn_querenshouhuo.setVisibility(View.GONE);
        }


        // Set on every bind, whether or not mOnItemClickListener exists, and it does not go
        // through that interface. It calls ChangeToUtil.toOrderPay with the order ID, the payable
        // amount and the fixed argument 1.
        myViewHolder.btn_fukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeToUtil.toOrderPay(mContext,order.getOrderID(),order.getPayableAmount(),1);

            }
        });


        // Attaches the remaining handlers; with no listener registered, btn_fukuan is the only
        // control in the row that reacts to taps.
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // The field starts as an empty list and only setmDatas can replace it, so the null branch
        // matters only after setmDatas(null).
        int count = (mDatas != null ? mDatas.size() : 0);
        return count;
    }

    /**
     * Looks up every child view once at creation, so binding does no findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_orderno;
        TextView tv_status;
        TextView tv_num;
        TextView tv_totalPrice;
        ListView listView;
        TextView btn_cancel;
        TextView btn_del;
        TextView btn_fukuan;
        TextView btn_chakanwuliu;
        TextView btn_querenshouhuo;
        LinearLayout ll_bottom;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_orderno = (TextView) itemView.findViewById(R.id.tv_orderno);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_totalPrice = (TextView) itemView.findViewById(R.id.tv_totalPrice);
            listView = (ListView) itemView.findViewById(R.id.listView);
            btn_cancel = (TextView) itemView.findViewById(R.id.btn_cancel);
            btn_del = (TextView) itemView.findViewById(R.id.btn_del);
            btn_fukuan = (TextView) itemView.findViewById(R.id.btn_fukuan);


            btn_chakanwuliu = (TextView) itemView.findViewById(R.id.btn_chakanwuliu);
            btn_querenshouhuo = (TextView) itemView.findViewById(R.id.btn_querenshouhuo);

            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);

        }


    }


    //通过接口设置条目点击事件
    public static interface OnItemClickListener    //设置回调接口
    {

        /**
         * Sent for a tap on the row or on any product in the nested list; in both cases data is
         * the whole Order, not the tapped product.
         */
        void onItemClick(View view, Order data, int pos);

        /**
         * Each remaining callback belongs to one button: onCancel to btn_cancel, onDel to btn_del,
         * onViewWuLiu to btn_chakanwuliu and onQueRenShouHuo to btn_querenshouhuo.
         */
        void onCancel(View view, Order data, int pos);

        void onDel(View view, Order data, int pos);

        void onViewWuLiu(View view, Order data, int pos);

        void onQueRenShouHuo(View view, Order data, int pos);
    }

    //通过接口设置条目点击事件
    protected void setItemEventClick(final MyViewHolder myViewHolder) {

        // Each handler looks up the position and the Order when the click arrives instead of
        // capturing them at bind time, so it follows the row if items shift.
        if (mOnItemClickListener != null) {

            myViewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The index is the holder's layout position minus one, and every handler below
                    // uses the same shift. A holder at layout position 3 reads mDatas.get(2) and
                    // reports pos 2. The ListView's own position argument is ignored, so tapping
                    // any product reports the parent order.
                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onItemClick(view, data, itemposition);
                }
            });

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onItemClick(v, data, itemposition);
                }
            });

            myViewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onCancel(view, data, itemposition);

                }
            });

            myViewHolder.btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onDel(view, data, itemposition);
                }
            });


            myViewHolder.btn_chakanwuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onViewWuLiu(view, data, itemposition);
                }
            });

            myViewHolder.btn_querenshouhuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int itemposition = myViewHolder.getLayoutPosition() - 1;
                    Order data = mDatas.get(itemposition);
                    mOnItemClickListener.onQueRenShouHuo(view, data, itemposition);
                }
            });

        }

    }

    /**
     * Returns the live backing list, not a copy; changes made through it appear only after the
     * caller sends a notify call.
     */
    public List<Order> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list with the caller's instance without notifying; from then on
     * addAllData and clearData modify that caller-owned list.
     */
    public void setmDatas(List<Order> mDatas) {
        this.mDatas = mDatas;
    }
}
