/*
 * Shows a doctor's preference orders as RecyclerView rows. Callers change the backing list through
 * addAllData, clearData, delte or setmDatas, and onBindViewHolder draws each DataBean into a
 * recycled MyViewHolder. Each bind tints the status badge by status code, fills in money, content
 * and a relative creation time, and then attaches the row click listener again. A click listener
 * is attached only if one was registered before the row was bound, so setmOnItemClickListener
 * should be called before data arrives.
 */
package cn.dranora.dbmedical.adapter.doctor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DortorMyPreferen;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorMyPreferenceOrderActivity;
import cn.dranora.dbmedical.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorMyPreferenceOrderAdapter extends RecyclerView.Adapter<DoctorMyPreferenceOrderAdapter.MyViewHolder> {

    /**
     * This is the list the adapter draws from. getmDatas hands out this same list, so changes made
     * through it appear on the next notify. setmDatas may set it to null, which getItemCount and
     * clearData both allow for.
     */
    protected List<DortorMyPreferen.DataBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    private DoctorMyPreferenceOrderActivity doctorSnatchingOrderActivity;

    public DoctorMyPreferenceOrderAdapter(Context mContext) {
        this.mContext = mContext;
        // Because of this cast, any Context other than a DoctorMyPreferenceOrderActivity throws
        // ClassCastException when the adapter is built.
        doctorSnatchingOrderActivity= (DoctorMyPreferenceOrderActivity) mContext;
        minflater = LayoutInflater.from(mContext);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * A null or empty list is ignored and triggers no refresh. Otherwise the new rows go after the
     * existing ones and the whole list is redrawn.
     */
    public void addAllData(List<DortorMyPreferen.DataBean> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }

    }


    /**
     * Both branches notify, so the view empties even when the list was set to null.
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
        View view = minflater.inflate(R.layout.list_item_doctor_mypreference_order, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * This only rebinds the row at pos and leaves the list unchanged, so the data at that index
     * must already be in place.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    /**
     * pos must be a valid list index, or remove throws IndexOutOfBoundsException.
     * notifyItemRemoved then animates only that row away.
     */
    public void delte(int pos) {
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // The three branches group the statuses: 0, 2, 8 and 10 share one tint, 3 and 7 a second,
        // and 1, 4, 5 and 6 a third. Any other status leaves the badge with the tint this recycled
        // holder had last.
        DortorMyPreferen.DataBean address = mDatas.get(position);

        // Tint the status badge background by order status, on its own copy: the resource stays as it is
        if(address.getStatus()==0||address.getStatus()==2||address.getStatus()==8||address.getStatus()==10){
            // When the id matches, findViewById returns the view it was called on, so onel is
            // tvOrderState itself.
            View onel = myViewHolder. tvOrderState.findViewById(R.id.tv_order_state);
            // The badge background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable bottomskillM = (GradientDrawable) onel.getBackground().mutate();
            bottomskillM.setColor(Color.parseColor("#FF57D092"));
        }else if(address.getStatus()==3||address.getStatus()==7){
            View onel = myViewHolder. tvOrderState.findViewById(R.id.tv_order_state);
            GradientDrawable bottomskillM = (GradientDrawable) onel.getBackground().mutate();
            bottomskillM.setColor(Color.parseColor("#FFFF6633"));
        }else if(address.getStatus()==1||address.getStatus()==4||address.getStatus()==5||address.getStatus()==6){
            View onel = myViewHolder. tvOrderState.findViewById(R.id.tv_order_state);
            GradientDrawable bottomskillM = (GradientDrawable) onel.getBackground().mutate();
            bottomskillM.setColor(Color.parseColor("#FF04A9F3"));
        }
        myViewHolder.tvOrderState.setText(address.getStatusText());
        // The total money is joined to the currency sign exactly as the getter returns it, with no
        // formatting.
        myViewHolder.tvOrderMoney.setText("￥"+address.getTotalMoney());
        myViewHolder.tvOrderConten.setText(address.getContent());
        // TimeUtil.testDiffDate turns the creation time into the text shown in the time field.
        myViewHolder. tvTime.setText(TimeUtil.testDiffDate(address.getCreateTime()));
        // This runs on every bind, so a listener set after rows were drawn reaches those rows only
        // when they are bound again.
        setItemEventClick(myViewHolder);


    }


    /**
     * Looks up the four text fields once per inflated row, so binding does not search the layout
     * each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOrderState,tvOrderMoney,tvOrderConten,tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderState=(TextView) itemView.findViewById(R.id.tv_order_state);
            tvOrderMoney=(TextView) itemView.findViewById(R.id.tv_order_money);
            tvOrderConten=(TextView) itemView.findViewById(R.id.tv_order_conten);
            tvTime=(TextView) itemView.findViewById(R.id.order_time);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, and lowered by one: a row
                    // at layout position 3 reaches the listener as 2.
                    int layoutPostion = myViewHolder.getLayoutPosition()-1;
                    // The listener gets the whole list and must pick the item by index itself.
                    mOnItemClickListener.onItemClick(v, mDatas, layoutPostion);
                }
            });

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, List<DortorMyPreferen.DataBean> mDatas, int postion);
    }

    public List<DortorMyPreferen.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * This swaps the list without a refresh, so the caller must notify afterwards.
     */
    public void setmDatas(List<DortorMyPreferen.DataBean> mDatas) {
        this.mDatas = mDatas;
    }


}
