/*
 * Recommended-product grid: each cell loads the product image with GlideUtils and shows its title
 * and sale price.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 首页推荐商品格子：图片、名称、售价；点击由页面处理
 */
public class HomeProductTuiJianGridAdapter extends ListBaseAdapter<Product> {

    public HomeProductTuiJianGridAdapter(Context context, List<Product> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_product, null);
            // The shared product cell has an original-price label and a cart icon; both are hidden
            // once when the cell is first inflated and stay hidden on reuse.
            convertView.findViewById(R.id.tv_ori_price).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_shopcar).setVisibility(View.GONE);
        }
        // The price gets a "￥" prefix, so a sale price of 59 shows "￥59".
        Product product = mList.get(position);
        GlideUtils.loader(context, product.getImgUrl(), (ImageView) convertView.findViewById(R.id.iv_image));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(product.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + product.getSalePrice());
        return convertView;
    }
}
