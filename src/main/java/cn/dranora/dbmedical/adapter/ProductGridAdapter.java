/*
 * Feeds a RecyclerView grid of Product cards from an internal list. addAllData, clearData and
 * setmDatas change that list, onCreateViewHolder inflates grid_item_product into a MyViewHolder,
 * and onBindViewHolder fills the title, image and prices for the item at the row's position. Each
 * bind also wires row clicks and cart-icon clicks to the OnItemClickListener, but only if one was
 * set before that bind. Click handlers read the holder's layout position at click time and
 * subtract one to find the Product, while the listener gets the unadjusted position.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.MyViewHolder> {

    /**
     * Backing list for all rows; setmDatas may swap in another list or null, and getItemCount
     * treats null as empty.
     */
    protected List<Product> mDatas = new ArrayList<>();

    private Context mContext;
    /**
     * Checked on each bind, so a listener set after rows were bound only reaches those rows once
     * they are rebound.
     */
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ProductGridAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends after the existing items rather than replacing them, then rebinds every row.
     */
    public void addAllData(List<Product> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.grid_item_product, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Inserts nothing: it only asks the RecyclerView to rebind the row at position, for callers
     * that changed that item in place.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Product item = mDatas.get(position);

        // Rows whose product ID string is exactly "45" show no prices and no cart icon, and
        // getProductID must not return null here. Both branches set visibility because holders are
        // recycled, so a view hidden for an earlier item would otherwise stay hidden.
        if (item.getProductID().equals("45")) {
            holder.tv_ori_price.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
            holder.iv_shopcar.setVisibility(View.GONE);
        } else {
            holder.tv_ori_price.setVisibility(View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.iv_shopcar.setVisibility(View.VISIBLE);
            // Prices appear exactly as the getters return them, prefixed with the yuan sign, with
            // no rounding or formatting.
            holder.tv_ori_price.setText("￥" + item.getMarketPrice());
            holder.tv_price.setText("￥" + item.getSalePrice());
        }

        holder.tv_title.setText(item.getTitle());
        GlideUtils.loader(mContext,item.getImgUrl(),holder.iv_image);

        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_title;
        TextView tv_ori_price;
        TextView tv_price;
        ImageView iv_shopcar;

        public MyViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_ori_price = (TextView) view.findViewById(R.id.tv_ori_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_shopcar = (ImageView) view.findViewById(R.id.iv_shopcar);

            // setFlags replaces all paint flags with strike-through alone, which is why
            // anti-aliasing is switched back on in the next line. The crossed-out original price
            // is set once per holder, not on every bind.
            tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_ori_price.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Runs on every bind and replaces the handlers on the reused views. With no listener set it
     * installs nothing, so handlers from an earlier bind stay on the view.
     */
    protected void setItemEventClick(final MyViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the position at click time reflects moves made since binding. For
                    // example, layout position 3 gives mDatas.get(2), while the listener receives
                    // 3.
                    int position = holder.getLayoutPosition();
                    Product item = mDatas.get(position - 1);
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            });

            holder.iv_shopcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    Product item = mDatas.get(position - 1);
                    mOnItemClickListener.onAddCart(view, item, position);
                }
            });
        }
    }


    /**
     * 定义条目点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Product item, int position);

        void onAddCart(View view, Product item, int position);
    }

    /**
     * Returns the live list, so changes made through it are not shown until the caller notifies
     * the adapter.
     */
    public List<Product> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the RecyclerView.
     */
    public void setmDatas(List<Product> mDatas) {
        this.mDatas = mDatas;
    }
}
