/*
 * Fills a grid of hospitals, each cell showing a thumbnail, name, address and grade name. The isTV
 * flag passed to the constructor shows or hides the play icon on every cell. Cells are reused
 * through a ViewHolder stored as the view's tag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;

import java.util.List;

public class HomeHospitalGridAdapter extends BaseAdapter {

    Context context;
    List<Hospital> mList;
    /**
     * Set once in the constructor, with no setter, so every cell of one adapter shows the play
     * icon the same way.
     */
    private boolean isTV;

    public HomeHospitalGridAdapter(Context context, List<Hospital> list, boolean isTV) {
        super();
        this.context = context;
        mList = list;
        this.isTV = isTV;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new cell inflates its layout and caches its child views in a ViewHolder tag; a
        // recycled cell reuses that tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_home_hospital, null);
            vh.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.iv = (ImageView) convertView.findViewById(R.id.iv);
            vh.iv_bofang = (ImageView) convertView.findViewById(R.id.iv_bofang);
            vh.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            vh.tv_dengji = (TextView) convertView.findViewById(R.id.tv_dengji);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches so a recycled cell never keeps a state from an
        // earlier bind.
        if (isTV) {
            vh.iv_bofang.setVisibility(View.VISIBLE);
        } else {
            vh.iv_bofang.setVisibility(View.GONE);
        }
        // The item is read by position on each call, so changes to the shared list show up after
        // the caller refreshes the adapter.
        Hospital hospitalList = mList.get(position);
        GlideUtils.loader(context, hospitalList.getThumbImgUrl(), vh.iv);
        vh.tv_title.setText(hospitalList.getName());
        vh.tv_address.setText(hospitalList.getAddress());
        vh.tv_dengji.setText(hospitalList.getGradeName());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_address;
        TextView tv_dengji;
        ImageView iv_bofang;
        ImageView iv;
    }
}
