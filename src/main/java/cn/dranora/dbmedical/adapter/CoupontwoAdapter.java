/*
 * Feeds a ListView-style widget with a list of Coupon objects, each shown with its money, name and
 * expiry time. The list is kept by reference from the constructor, so later changes by the caller
 * show up only after the widget refreshes. getView reuses convertView and its tagged ViewHolder to
 * avoid re-inflating rows and repeating view lookups.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.R;

import java.util.List;

public class CoupontwoAdapter extends BaseAdapter {
    List<Coupon> coupons;
    Context context;
    int suoying;
    public CoupontwoAdapter(Context context, List<Coupon> coupons, int suoyin) {
        this.coupons = coupons;
        this.context = context;
        this.suoying = suoyin;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not tied to a particular coupon once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A fresh row is inflated and its holder stored in the tag; a recycled row gives its
        // holder back from the tag.
        if (convertView==null){
            vh=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_coupon_pay,null);
            vh.tv_coupon_price=(TextView)convertView.findViewById(R.id.tv_coupon_price);
            vh.tv_coupon_name=(TextView)convertView.findViewById(R.id.tv_coupon_name);
            vh.tv_coupon_time=(TextView) convertView.findViewById(R.id.tv_coupon_time);
            convertView.setTag(vh);
        }else {
            vh= (ViewHolder) convertView.getTag();
        }
        // Appending "" turns each value into text, so a null value prints as "null".
        vh.tv_coupon_price.setText(coupons.get(position).getCouponMoney()+"");
        vh.tv_coupon_name.setText(coupons.get(position).getCouponName()+"");
        vh.tv_coupon_time.setText(coupons.get(position).getExpireTime()+"");

        return convertView;
    }

    class ViewHolder {
TextView tv_coupon_price;
        TextView tv_coupon_name;
        TextView tv_coupon_time;
    }
}
