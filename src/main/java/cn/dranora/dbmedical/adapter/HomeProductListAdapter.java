/*
 * Feeds a list or grid widget with rows built from a list of Product beans, recycling each
 * inflated row through a ViewHolder kept in the view's tag. The adapter holds the caller's list
 * directly, so counts and rows follow whatever that list contains when the widget asks. One shared
 * flag, changed through setFreeShow, decides whether every row shows its tv_free_zhongduan label.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;

import java.util.List;

public class HomeProductListAdapter extends BaseAdapter {
    Context context;
    List<Product> mList;

    public HomeProductListAdapter(Context context, List<Product> mList) {
        this.context = context;
        this.mList = mList;

    }

    /**
     * Applies to all rows at once, and stays false until setFreeShow is called.
     */
    private boolean isShow = false;

    public void setFreeShow(boolean isShow) {
        this.isShow = isShow;
        // Redraws the visible rows so the new visibility shows at once instead of waiting for a
        // scroll.
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so an item's id shifts when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A null convertView means no row is free for reuse, so the layout is inflated and its
        // child views are cached in a ViewHolder tag; later calls only read the tag back.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_home_zixun, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            vh.tv_free_zhongduan = (TextView) convertView.findViewById(R.id.tv_free_zhongduan);
            vh.tv_creater_name = (TextView) convertView.findViewById(R.id.tv_creater_name);
            vh.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Product ziXun = mList.get(position);
        vh.tv_desc.setText(ziXun.getAbstract());
        vh.tv_title.setText(ziXun.getTitle());
        vh.tv_create_time.setText("查看详情");
        // tv_creater_name receives the same abstract text as tv_desc.
        vh.tv_creater_name.setText(ziXun.getAbstract());
        GlideUtils.loader(context, ziXun.getImgUrl(), vh.iv);
        // Both branches set visibility because a recycled row may still carry the state it had at
        // another position.
        if (isShow) {
            vh.tv_free_zhongduan.setVisibility(View.VISIBLE);
        } else {
            vh.tv_free_zhongduan.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_desc, tv_create_time, tv_creater_name, tv_free_zhongduan;
        ImageView iv;
    }
}
