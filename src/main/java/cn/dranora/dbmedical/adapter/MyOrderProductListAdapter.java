/*
 * Fills the nested ListView inside an order row with the products of one order, one row per
 * ProductInOrder showing title, image, quantity and two prices. It follows the usual BaseAdapter
 * holder pattern: getView inflates a row only when no recycled view is offered, and caches its
 * child views in the view's tag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ProductInOrder;
import cn.dranora.dbmedical.R;

import java.util.List;

public class MyOrderProductListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductInOrder> mList;

    public MyOrderProductListAdapter(Context mContext, List<ProductInOrder> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProductInOrder getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row IDs are just the positions; the data supplies no stable IDs.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means there is nothing to recycle, so a row is inflated and its lookups are
        // cached; otherwise the holder stored in the tag is reused.
        if(view == null){
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.list_item_product_in_order,null);

            viewHolder.tv_title = (TextView)view.findViewById(R.id.tv_title);
            viewHolder.tv_oriPrice = (TextView)view.findViewById(R.id.tv_oriPrice);
            viewHolder.tv_num = (TextView)view.findViewById(R.id.tv_num);
            viewHolder.tv_totalPrice = (TextView)view.findViewById(R.id.tv_totalPrice);
            viewHolder.tv_num = (TextView)view.findViewById(R.id.tv_num);
            viewHolder.iv = (ImageView)view.findViewById(R.id.iv);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // setFlags replaces every paint flag with the strike-through flag alone, which drops
        // anti-aliasing, so the next line turns anti-aliasing back on. This runs on every call,
        // including for recycled views.
        viewHolder.tv_oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        viewHolder.tv_oriPrice.getPaint().setAntiAlias(true);

        ProductInOrder productInOrder = mList.get(i);

        viewHolder.tv_num.setText("X " +productInOrder.getQuantity());

        // Compares the product ID as a string: only the ID "45" hides both prices. Every other ID
        // makes them visible again, which a row recycled from a hidden one needs.
        if(productInOrder.getProductID().equals("45")){
            viewHolder.tv_oriPrice.setVisibility(View.GONE);
            viewHolder.tv_totalPrice.setVisibility(View.GONE);
        }else {
            viewHolder.tv_oriPrice.setVisibility(View.VISIBLE);
            viewHolder.tv_totalPrice.setVisibility(View.VISIBLE);
            viewHolder.tv_oriPrice.setText("￥"+productInOrder.getMarketPrice());
            viewHolder.tv_totalPrice.setText("￥"+productInOrder.getSalePrice());
        }

        viewHolder.tv_title.setText(productInOrder.getProductTitle());


        // The image URL and target view go to GlideUtils.loader with this adapter's context.
        GlideUtils.loader(mContext, productInOrder.getImgUrl(), viewHolder.iv);


        return view;
    }

    class ViewHolder {
        TextView tv_title;
        ImageView iv;
        TextView tv_num;
        TextView tv_totalPrice;
        TextView tv_oriPrice;
    }
}
