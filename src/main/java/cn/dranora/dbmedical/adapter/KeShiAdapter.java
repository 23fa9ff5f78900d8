/*
 * ListView adapter that shows each KeShi's name in a single-text row. When built with the province
 * flag, it marks the row at mclickPosition with blue text on white and draws the other rows grey;
 * without the flag it never sets colors. The marked index starts at 0, so the first row stays
 * marked until setPosition changes it.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.KeShi;
import cn.dranora.dbmedical.R;

import java.util.List;

public class KeShiAdapter extends BaseAdapter {
    private List<KeShi> keshis;
    Context context;
    int mclickPosition;//选中的position
    boolean isProvince;


    /**
     * Only stores the index; the mark moves when rows are next drawn, e.g. after
     * notifyDataSetChanged.
     */
    public void setPosition(int position) {
        mclickPosition = position;
    }

    public KeShiAdapter(List<KeShi> keshis, Context context, boolean isProvice) {
        this.keshis = keshis;
        this.context = context;
        this.isProvince = isProvice;

    }

    @Override
    public int getCount() {
        return keshis.size();
    }

    @Override
    public Object getItem(int position) {
        return keshis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView but looks up the TextView on each call, since no holder is cached.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sheng, null);
        }
        TextView tv_sheng_name = (TextView) convertView.findViewById(R.id.tv_sheng_name);
        if (isProvince) {
            // Both branches set both colors because a recycled row may have been the marked one.
            if (position == mclickPosition) {
                tv_sheng_name.setTextColor(Color.parseColor("#FF03A9F3"));
                tv_sheng_name.setBackgroundColor(Color.parseColor("#ffffffff"));
            } else {
                tv_sheng_name.setBackgroundColor(Color.parseColor("#FFEFEFEF"));
                tv_sheng_name.setTextColor(Color.parseColor("#FF333333"));
            }
        }
        tv_sheng_name.setText(keshis.get(position).getName());
        return convertView;
    }


}
