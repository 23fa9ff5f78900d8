/*
 * Lists the ShopCar entries of an order in a RecyclerView, showing each entry's image, title and
 * quantity from list_item_product_in_confirm_order. Data enters through addAllData, clearData or
 * setmDatas. Each bind attaches a row click handler that maps the clicked layout position back to
 * a ShopCar and passes it to the OnItemClickListener.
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
import cn.dranora.dbmedical.Bean.ShopCar;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.MultiImageBeanView;

import java.util.ArrayList;
import java.util.List;

public class ProductInConfirmOrderListAdapter extends RecyclerView.Adapter<ProductInConfirmOrderListAdapter.MyViewHolder> {

    protected List<ShopCar> mDatas = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater minflater;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ProductInConfirmOrderListAdapter(Context mContext) {
        this.mContext = mContext;
        minflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends to the current list instead of replacing it, then rebinds all rows.
     */
    public void addAllData(List<ShopCar> datas) {
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = minflater.inflate(R.layout.list_item_product_in_confirm_order, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only rebinds the row at position; it adds no item.
     */
    public void add(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every bind resets the shared static MultiImageBeanView.MAX_WIDTH to 0, which changes the
        // value for every user of that class, not only this list.
        MultiImageBeanView.MAX_WIDTH = 0;
        final ShopCar item = mDatas.get(position);

        GlideUtils.loader(mContext, item.getImgUrl(), holder.img_photo);

        // The quantity is shown after an "x ", so a quantity of 2 reads "x 2".
        holder.tv_pro_num.setText("x " + item.getQuantity());
        holder.tv_pro_title.setText(item.getProductTitle());

        setItemEventClick(holder);
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_photo;
        TextView tv_pro_title;
        TextView tv_pro_num;

        public MyViewHolder(View view) {
            super(view);
            img_photo = (ImageView) view.findViewById(R.id.img_photo);
            tv_pro_title = (TextView) view.findViewById(R.id.tv_pro_title);
            tv_pro_num = (TextView) view.findViewById(R.id.tv_pro_num);
        }
    }

    /**
     * Called from each bind; when no listener is set, nothing is attached.
     */
    protected void setItemEventClick(final MyViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the decremented value is both the list index and the position given to
                    // the listener: layout position 1 yields mDatas.get(0) and position 0.
                    int position = holder.getLayoutPosition() - 1;
                    ShopCar item = mDatas.get(position);
                    mOnItemClickListener.onItemClick(view, item, position);
                }
            });
        }
    }


    /**
     * 定义条目点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ShopCar item, int position);
    }


    /**
     * Returns the live list; edits through it need a notify call to appear.
     */
    public List<ShopCar> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setmDatas(List<ShopCar> mDatas) {
        this.mDatas = mDatas;
    }
}
