/*
 * Fills a schedule grid whose first cell is a header labelled morning and afternoon, and whose
 * later cells each show one weekday with an on-duty or rest mark for each half-day. getCount adds
 * one cell for the header, and getItem and getView shift the position down by one to reach the
 * matching DoctorScheduling entry. Cells are recycled through a ViewHolder kept in each view's
 * tag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DoctorScheduling;
import cn.dranora.dbmedical.R;

import java.util.List;

public class DoctorDetailPaiBanGridAdapter extends BaseAdapter {

    Context   context;
    List<DoctorScheduling> mList;
    /**
     * Indexed directly by grid position: index 0 belongs to the header cell and position 1 is
     * labelled Sunday, so mList is read in Sunday-to-Saturday order. With eight entries, position
     * must stay below 8, so the list can hold at most seven entries.
     */
    String[] day_str = {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public DoctorDetailPaiBanGridAdapter(Context context, List<DoctorScheduling> list) {

        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The extra cell is the header, so an empty list still yields one cell.
        return mList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The header cell has no schedule entry behind it, so it reports null instead.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_paiban, null);
            vh.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            vh.tv_am = (TextView) convertView.findViewById(R.id.tv_am);
            vh.tv_pm = (TextView) convertView.findViewById(R.id.tv_pm);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_day.setText(day_str[position]);

        if (position == 0) {

            vh.tv_am.setText("上午");
            vh.tv_pm.setText("下午");

            vh.tv_am.setTextColor(context.getResources().getColor(R.color.main_black));
            vh.tv_pm.setTextColor(context.getResources().getColor(R.color.main_black));
        } else {
            // Position 1 maps to index 0, so entry k of the list fills the cell after the header.
            DoctorScheduling doctorScheduling = mList.get(position - 1);
            if(doctorScheduling.MorningWork){
                vh.tv_am.setText("坐诊");
            }else {
                vh.tv_am.setText("休息");
            }

            if(doctorScheduling.AfternoonWork){
                vh.tv_pm.setText("坐诊");
            }else {
                vh.tv_pm.setText("休息");
            }

        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_day;
        TextView tv_am;
        TextView tv_pm;

    }
}
