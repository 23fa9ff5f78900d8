/*
 * Category grid whose icons are chosen locally: each cell shows the server-given name, and its
 * icon is the icons entry at the same index as the matching name in titles.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 固定图标的分类格子：一格对应服务器给的一个分类（与点击时的下标一致），图标按名称从固定的 titles / icons 中取。
 */
public class HomeCategoryGuDingGridAdapter extends ListBaseAdapter<HomeCategory> {

    /**
     * Parallel to titles: icons[i] is drawn for a name equal to titles[i].
     */
    int[] icons;
    String[] titles;

    public HomeCategoryGuDingGridAdapter(Context context, int[] icons, String[] titles, List<HomeCategory> list) {
        super(context, list);
        this.icons = icons;
        this.titles = titles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_home_category, null);
            // The edit badge is hidden once, at inflation; recycled cells keep it hidden.
            convertView.findViewById(R.id.iv_edit).setVisibility(View.GONE);
        }
        String name = mList.get(position).getName();
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(name);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        // Cleared first so a recycled cell whose name matches no title shows no icon rather than
        // its old one.
        iv.setImageDrawable(null);
        // The loop does not stop at a match, so if a name appears twice in titles the later icon
        // wins.
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(name)) {
                iv.setImageResource(icons[i]);
            }
        }
        return convertView;
    }
}
