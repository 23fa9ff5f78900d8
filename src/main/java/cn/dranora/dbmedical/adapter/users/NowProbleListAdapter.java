/*
 * Shows a list of order rows in a RecyclerView, choosing one of two row layouts per item from its
 * payment status. Status 0 gets the unpaid layout with delete and pay buttons, and any other
 * status gets the paid layout with avatar and user name. Callers fill the backing list through
 * addAllData, clearData or setmDatas. A listener set through setmOnItemClickListener receives row,
 * delete and pay taps. onBindViewHolder fills each row and, for unpaid rows, wires three click
 * handlers that look up the item by the bound position when tapped.
 */
package cn.dranora.dbmedical.adapter.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.PreferenceDoctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.TimeUtil;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class NowProbleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; it starts empty and can be replaced wholesale by setmDatas, so every method
     * reads this field at call time.
     */
    protected List<PreferenceDoctor.DataBean> mDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private final int EMPTY_VIEW = 1;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder tests only ONPAYVIEW and
     * sends every other code to the paid layout.
     */
    private final int ONPAYVIEW = 2;
    private final int PAYVIEW = 3;

    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Appends after the existing rows rather than replacing them, then redraws every row.
     */
    public void addAllData(List<PreferenceDoctor.DataBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * The inflater is taken once from the context and reused for every row.
     */
    public NowProbleListAdapter(Context context) {
        mDatas = new ArrayList<>();
        this.mContext = context;
        minflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Status 0 maps to ONPAYVIEW and 1 to PAYVIEW; any other status returns the base default
        // 0, which onCreateViewHolder also treats as a paid row. Example: statuses [0, 1, 2] give
        // view types 2, 3, 0 and layouts unpaid, paid, paid.
        return mDatas.get(position).getPaymentStatus() == 0 ? ONPAYVIEW : mDatas.get(position).getPaymentStatus() == 1 ? PAYVIEW : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ONPAYVIEW) {
            view = minflater.inflate(R.layout.list_item_preference_order_no_pay, viewGroup, false);
            holder = new no_payViewHolder(view);
        } else {
            view = minflater.inflate(R.layout.list_item_preference_order_pay, viewGroup, false);
            holder = new payViewHolder(view);
        }
        return holder;
    }

    /**
     * Only asks RecyclerView to rebind row pos; the caller must already have changed that item in
     * mDatas.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Writes a static field of MultiImageBeanView on every bind, so it affects every instance
        // of that view, not only this row.
        MultiImageBeanView.MAX_WIDTH = 0;
        PreferenceDoctor.DataBean m = mDatas.get(position);
        if (holder instanceof payViewHolder) {
            payViewHolder pholder = (payViewHolder) (holder);
            // Paid rows show orderMoney after a yuan sign and the creation time formatted by
            // TimeUtil.testDiffDate; unpaid rows below show totalMoney with a yuan suffix and the
            // raw createTime.
            pholder.tvPreferencerice.setText("￥" + m.getOrderMoney());
            pholder.tvContentDescribe.setText(m.getContent());
            pholder.tvPreferenceTime.setText(TimeUtil.testDiffDate(m.getCreateTime()));
            pholder.tv_username.setText(m.getUserName());
            // A null avatar falls back to the bundled user_2 image; otherwise the value is cast to
            // String and loaded through GlideUtils.
            if (m.getUsreAvatar() == null) {
                pholder.imgHeadIcon.setImageResource(R.mipmap.user_2);
            } else {
                GlideUtils.loaderUser(mContext, (String) m.getUsreAvatar(), pholder.imgHeadIcon);
            }

            // setItemEventClick acts only on unpaid holders, so this call attaches no listeners to
            // paid rows.
            setItemEventClick(pholder, position);
        } else if (holder instanceof no_payViewHolder) {
            no_payViewHolder ponepay = (no_payViewHolder) (holder);
            ponepay.tvPreferencePrice.setText(m.getTotalMoney()+"元");
            ponepay.tvProblemDescription.setText(m.getContent());
            ponepay.tvCreateOrderTime.setText("下单时间：" + m.getCreateTime());
            setItemEventClick(ponepay, position);
        }

    }

    @Override
    public int getItemCount() {
        // If setmDatas was given null, the adapter reports zero rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Wires the three taps only when the holder is an unpaid row and a listener is already set; a
     * listener registered later reaches only rows bound afterwards. Each handler reads mDatas at
     * the captured position when tapped, so it passes whatever item then sits at that index.
     */
    protected void setItemEventClick(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof no_payViewHolder && mOnItemClickListener != null) {
            final no_payViewHolder holder1 = (no_payViewHolder) holder;
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceDoctor.DataBean message = mDatas.get(position);
                    mOnItemClickListener.onItemClick(holder1.itemView, message, position);
                }
            });
            holder1.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceDoctor.DataBean message = mDatas.get(position);
                    mOnItemClickListener.onDelectorder(v, message, position);
                }
            });
            holder1.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceDoctor.DataBean message = mDatas.get(position);
                    mOnItemClickListener.onGopay(v, message, position);
                }
            });
        }
    }

    class payViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHeadIcon;
        TextView tvPreferencerice;
        TextView tvContentDescribe;
        TextView tvPreferenceTime;
        TextView tv_username;
        EaseImageView Iamgeview;


        public payViewHolder(View itemView) {
            super(itemView);
            imgHeadIcon = (ImageView) itemView.findViewById(R.id.pay_img_head_icon);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tvPreferencerice = (TextView) itemView.findViewById(R.id.tv_preference_price);
            tvPreferenceTime = (TextView) itemView.findViewById(R.id.order_time);
            tvContentDescribe = (TextView) itemView.findViewById(R.id.tv_problem_description);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);

        }
    }

    static class no_payViewHolder extends RecyclerView.ViewHolder {
        TextView tvPreferencePrice;
        TextView tvProblemDescription;
        TextView tvCreateOrderTime;
        TextView tvDeleteOrder;
        TextView tvGoPay;

        public no_payViewHolder(View itemView) {
            super(itemView);
            tvPreferencePrice = (TextView) itemView.findViewById(R.id.tv_preference_price);
            tvProblemDescription = (TextView) itemView.findViewById(R.id.tv_problem_description);
            tvCreateOrderTime = (TextView) itemView.findViewById(R.id.nopay_tv_create_order_time);
            tvDeleteOrder = (TextView) itemView.findViewById(R.id.tv_delete_order);
            tvGoPay = (TextView) itemView.findViewById(R.id.tv_go_pay);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, PreferenceDoctor.DataBean message, int pos);

        void onDelectorder(View view, PreferenceDoctor.DataBean message, int pos);

        void onGopay(View view, PreferenceDoctor.DataBean message, int pos);

    }

    /**
     * Returns the live list, not a copy; changes made through it need a notify call before they
     * show.
     */
    public List<PreferenceDoctor.DataBean> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list without notifying RecyclerView; call notifyDataSetChanged
     * afterwards to refresh the rows.
     */
    public void setmDatas(List<PreferenceDoctor.DataBean> mDatas) {
        this.mDatas = mDatas;
    }
}
