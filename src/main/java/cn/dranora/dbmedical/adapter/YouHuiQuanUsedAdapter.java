/*
 * Shows used or expired coupons in item_you_hui_quan_used rows, with the whole-number amount, the
 * name, a formatted expiry date and a stamp image. The isUsed flag, fixed at construction, picks
 * the same stamp for every row. Data arrives through addAllData, clearData or setmDatas, and each
 * triggers a full refresh. onBindViewHolder reads the coupon at the row index. Each bind also
 * resets the shared static MultiImageBeanView.MAX_WIDTH to 0.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class YouHuiQuanUsedAdapter extends RecyclerView.Adapter<YouHuiQuanUsedAdapter.MyViewHolder> {

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, ZiXun data, int position);
    }
    private OnItemClickListener mOnItemClickListener;
    // Store the context for easy access
    private Context mContext;
    private LayoutInflater minflater;
    protected List<Coupon> mDatas = new ArrayList<>();

    /**
     * Set once in the constructor and never changed. True puts the quan_used image on all rows and
     * false puts the time_out image, so one instance cannot mix the two states and each state
     * needs its own adapter.
     */
    boolean isUsed;
    public YouHuiQuanUsedAdapter(Context context,boolean isUsed) {
        mContext = context;
        minflater = LayoutInflater.from(context);
        this.isUsed=isUsed;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends to the existing rows and redraws them all; call clearData first to replace the
     * contents.
     */
    public void addAllData(List<Coupon> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the custom layout
        View view = minflater.inflate(R.layout.item_you_hui_quan_used, viewGroup, false);
        // Return a new holder instance
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only marks the row at position as changed so that it is rebound; no coupon is added.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MultiImageBeanView.MAX_WIDTH = 0;
        final Coupon ziXun = mDatas.get(i);

        String money = ziXun.getCouponMoney();
        // Cuts the amount at the first dot without rounding: "8.90" becomes "8".
        if (money.contains(".")) {
            int index = money.indexOf(".");
            money = money.substring(0, index);
        }
        myViewHolder.tv_money.setText(money + "");

        myViewHolder.tv_name.setText(ziXun.getCouponName());
        String time = ziXun.getExpireTime();
        // For strings longer than 11 characters, year, month and day are read from fixed offsets
        // 0-4, 5-7 and 8-10, which assumes a "yyyy-MM-dd" prefix. Shorter strings are printed as
        // they are after the prefix.
        if (time.length() > 11) {
            String year = time.substring(0, 4);
            String monthy = time.substring(5, 7);
            String day = time.substring(8, 10);
            myViewHolder.tv_time_out.setText("有效日期：" + year + "年" + monthy + "月" + day + "日");
        } else {
            myViewHolder.tv_time_out.setText("有效日期：" + time);
        }

        // The image is set on every bind because view holders are recycled, and a reused row must
        // not keep an older stamp.
        if (isUsed){//已使用
            myViewHolder.iv_is_used.setImageResource(R.mipmap.quan_used);
        }else {
            myViewHolder.iv_is_used.setImageResource(R.mipmap.time_out);
        }
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // mDatas can only be null if setmDatas(null) was called; in that case the list shows no
        // rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }


    //     重写 设置点击事件
    protected void setItemEventClick(MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null)
        {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    public List<Coupon> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the given list itself, so the adapter and the caller share one object from then on.
     */
    public void setmDatas(List<Coupon> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_money;
        TextView tv_name;
        TextView tv_time_out;
        ImageView iv_is_used;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.tv_money = itemView.findViewById(R.id.tv_money);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.iv_is_used = itemView.findViewById(R.id.iv_is_used);
            this.tv_time_out = itemView.findViewById(R.id.tv_time_out);

        }
    }
}
