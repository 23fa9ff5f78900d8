/*
 * Shows ProductInOrder entries as rows from list_item_daipingjia_order, each with the product
 * title and a GlideUtils-loaded image. Every bind wires btn_pingjia to open
 * ChangeToUtil.toPublicProductComment with the adapter's Context, the item's order item ID and its
 * image URL. The row itself is wired only when an OnItemClickListener has been set before binding.
 * In that case it forwards the entry at layout position minus one.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ProductInOrder;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDaiPingJiaOrderListAdapter extends RecyclerView.Adapter<MyDaiPingJiaOrderListAdapter.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    protected List<ProductInOrder> mDatas = new ArrayList<>();
    private LayoutInflater minflater;
    private Context mContext;

    /**
     * Single callback for a click on the row body. The btn_pingjia click is handled inside the
     * adapter and never reaches this listener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ProductInOrder data, int position);

    }


    public MyDaiPingJiaOrderListAdapter(Context context) {
        this.mContext = context;
        this.minflater = LayoutInflater.from(context);
    }

    /**
     * Affects only rows bound after this call, since the row handler is attached in
     * onBindViewHolder.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Appends and redraws everything. Null input throws NullPointerException from addAll.
     */
    public void addAllData(List<ProductInOrder> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = minflater.inflate(R.layout.list_item_daipingjia_order, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    /**
     * Rebinds row pos only; it does not add an entry.
     */
    public void add(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        // Declared final so the anonymous handler below can capture it. That handler uses the item
        // from this bind rather than a click-time lookup, and each rebind of a recycled row
        // replaces it.
        final ProductInOrder productInOrder = mDatas.get(position);
        myViewHolder.tv_title.setText(productInOrder.getProductTitle());
        GlideUtils.loader(mContext, productInOrder.getImgUrl(), myViewHolder.iv);
        // Attached on every bind whether or not a listener is set, unlike the row click.
        myViewHolder.btn_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeToUtil.toPublicProductComment(mContext, productInOrder.getOrderItemID(), productInOrder.getImgUrl());
            }
        });
        setItemEventClick(myViewHolder);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if setmDatas stored null.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void setItemEventClick(final MyViewHolder myViewHolder) {
        // Without a listener nothing is attached, and a recycled row keeps the row handler from an
        // earlier bind.
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time and shifted down by one: layout position 2 forwards
                    // mDatas.get(1) with index 1.
                    int layoutPostion = myViewHolder.getLayoutPosition() - 1;
                    ProductInOrder data = mDatas.get(layoutPostion);
                    mOnItemClickListener.onItemClick(v, data, layoutPostion);
                }
            });


        }
    }


    public List<ProductInOrder> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the given list, or null, without notifying the view.
     */
    public void setmDatas(List<ProductInOrder> mDatas) {
        this.mDatas = mDatas;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv;
        TextView btn_pingjia;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            btn_pingjia = itemView.findViewById(R.id.btn_pingjia);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }


}
