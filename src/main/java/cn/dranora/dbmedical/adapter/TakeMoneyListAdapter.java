/*
 * Lists withdrawal requests in a RecyclerView, each row showing the amount, status text, receiver,
 * payout method, account number and creation time. Callers fill the internal list with addAllData,
 * empty it with clearData or swap it with setmDatas. onBindViewHolder renders the entry at each
 * position, then setItemEventClick attaches a row tap handler that reports to a single
 * OnItemClickListener.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.TakeMoney;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class TakeMoneyListAdapter extends RecyclerView.Adapter<TakeMoneyListAdapter.MyViewHolder> {
    /**
     * Shared by binding and the click handler; getmDatas returns this same list.
     */
    protected List<TakeMoney> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_money,
                tv_status,
                tv_recriver,
                tv_type,
                tv_number,tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_recriver = (TextView) itemView.findViewById(R.id.tv_recriver);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public TakeMoneyListAdapter(Context context) {
        mContext = context;
        minflater = LayoutInflater.from(context);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only rows bound after this call get a tap handler, since setItemEventClick checks for a
     * listener at bind time.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends to the current entries; call clearData first for a full reload.
     */
    public void addAllData(List<TakeMoney> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.view_item_take_money, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        return viewHolder;
    }

    /**
     * Marks row pos for rebinding without changing the list.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        // Resets a static field shared by all MultiImageBeanView users, on each bind.
        MultiImageBeanView.MAX_WIDTH = 0;

        TakeMoney bean = mDatas.get(position);

        myViewHolder.tv_money.setText("申请金额："+bean.getWithdrawalsAmount());
        myViewHolder.tv_status.setText(bean.getCheckStatusText());
        myViewHolder.tv_recriver.setText("收款人："+bean.getReceiveUserName());
        // Codes 1, 2 and 3 each pick a fixed method label; any other code, including 0, falls
        // through to the generic label.
        if (bean.getReceiveType()==1){
            myViewHolder.tv_type.setText("收款方式："+"支付宝");
        }else if (bean.getReceiveType()==2){
            myViewHolder.tv_type.setText("收款方式："+"微信");
        }else if (bean.getReceiveType()==3){
            myViewHolder.tv_type.setText("收款方式："+"银行卡");
        }else{
            myViewHolder.tv_type.setText("收款方式："+"其他");
        }
        myViewHolder.tv_number.setText("收款账号："+bean.getReceiveNumber());
        myViewHolder.tv_time.setText(bean.getCreateTime());
        setItemEventClick(myViewHolder);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when setmDatas was given null.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPostion = myViewHolder.getLayoutPosition() ;
                    TakeMoney data = mDatas.get(layoutPostion - 1);
                    mOnItemClickListener.onItemClick(view, data, layoutPostion - 1);
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, TakeMoney data, int position);
    }

    public List<TakeMoney> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setmDatas(List<TakeMoney> mDatas) {
        this.mDatas = mDatas;
    }


}
