/*
 * Shows Product rows in a vertical RecyclerView list, each with an image, title, sale price,
 * comment count and sales count taken from list_item_product. Callers fill the internal list
 * through addAllData or setmDatas and clear it with clearData. onBindViewHolder binds the item at
 * the row's position and re-registers a click handler that reports the tapped Product to the
 * OnItemClickListener.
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
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    /**
     * Backing list; getItemCount reports 0 if setmDatas installed null.
     */
    protected List<Product> mDatas = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ProductListAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends after the existing rows and then rebinds all of them.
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
        View view = minflater.inflate(R.layout.list_item_product, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Does not insert anything; it just marks the row at position as changed so it is rebound.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Product item = mDatas.get(position);

        holder.tv_title.setText(item.getTitle());

        // Products with ID string "45" hide the price and both counts. Both branches set
        // visibility so recycled rows don't keep the state of the previous item, and getProductID
        // must be non-null.
        if (item.getProductID().equals("45")) {
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_comment_num.setVisibility(View.GONE);
            holder.tv_view_num.setVisibility(View.GONE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_comment_num.setVisibility(View.VISIBLE);
            holder.tv_view_num.setVisibility(View.VISIBLE);
            holder.tv_price.setText("￥" + item.getSalePrice());
            // Counts are joined to fixed Chinese labels for reviews and sales, so 12 comments
            // shows as "12条评价".
            holder.tv_comment_num.setText(item.getCommentNumber() + "条评价");
            holder.tv_view_num.setText(item.getSaleNumber() + "销量");
        }

        GlideUtils.loader(mContext, item.getImgUrl(), holder.iv_image);

        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_title;
        TextView tv_comment_num;
        TextView tv_price;
        TextView tv_view_num;

        public MyViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_comment_num = (TextView) view.findViewById(R.id.tv_comment_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_view_num = (TextView) view.findViewById(R.id.tv_view_num);
        }
    }

    /**
     * Re-run on each bind; without a listener it attaches nothing, and earlier handlers on a
     * recycled view remain.
     */
    protected void setItemEventClick(final MyViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list index is the layout position minus one, so layout position 4 reads
                    // mDatas.get(3), but the listener still receives 4.
                    int position = holder.getLayoutPosition();
                    Product item = mDatas.get(position - 1);
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            });
        }
    }


    /**
     * 定义条目点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Product item, int position);
    }


    /**
     * Hands out the live list, not a copy.
     */
    public List<Product> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying, so the caller must refresh the view.
     */
    public void setmDatas(List<Product> mDatas) {
        this.mDatas = mDatas;
    }
}
