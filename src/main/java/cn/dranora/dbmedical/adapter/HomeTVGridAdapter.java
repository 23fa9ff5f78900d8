/*
 * Video grid for the home page built on the hospital cell layout: each cell loads the cover image,
 * shows the play icon, and fills in the title, creator name and click count.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 首页云电视格子：封面带播放图标、标题、来源与观看次数
 */
public class HomeTVGridAdapter extends ListBaseAdapter<ZiXun> {

    public HomeTVGridAdapter(Context context, List<ZiXun> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the hospital cell; its tv_address and tv_dengji fields here hold the creator
            // name and the view count.
            convertView = View.inflate(context, R.layout.grid_item_home_hospital, null);
        }
        // The count gets a "次" suffix, so 12 clicks show "12次".
        ZiXun tv = mList.get(position);
        // Set on every bind, not only at inflation.
        convertView.findViewById(R.id.iv_bofang).setVisibility(View.VISIBLE);
        GlideUtils.loader(context, tv.getImgUrl(), (ImageView) convertView.findViewById(R.id.iv));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(tv.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(tv.getCreateUserName());
        ((TextView) convertView.findViewById(R.id.tv_dengji)).setText(tv.getClickNumber() + "次");
        return convertView;
    }
}
