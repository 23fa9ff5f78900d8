/*
 * Shows a grid of measurement records with one fixed header row above them. getCount reports one
 * extra slot and getItem returns null for slot 0. getView fills either the header labels or a
 * record's time, heart rate, oxygen, blood pressure and temperature, showing placeholder text
 * whenever a field is empty. Cells are reused through a ViewHolder kept in each view's tag.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.R;

import java.util.List;

public class ShuJuBaoGaoDetailGridAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied; later changes appear only after the owner triggers a refresh.
     */
    List<UserDBCheckData.RowsBean.DataBean> mList;

    public ShuJuBaoGaoDetailGridAdapter(Context context, List<UserDBCheckData.RowsBean.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // One extra slot for the header, so an empty list still shows the header row.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Slot 0 is the header with no record; slot n maps to record n-1, e.g. slot 3 returns the
        // third record.
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled view already carries its holder in the tag, so the findViewById lookups run
        // once per inflated view.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.grid_item_shujubaogao_detail, null);
            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            vh.tv_xinlv = (TextView) convertView.findViewById(R.id.tv_xinlv);
            vh.tv_xueyang = (TextView) convertView.findViewById(R.id.tv_xueyang);
            vh.tv_xueya = (TextView) convertView.findViewById(R.id.tv_xueya);
            vh.tv_tiwen = (TextView) convertView.findViewById(R.id.tv_tiwen);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // position 0 is the header row, data rows follow it
        if (position == 0) {
            vh.tv_time.setText("测量项");
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.ic_search);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first or the icon would not show.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            vh.tv_time.setCompoundDrawables(null, null, nav_up, null);

            vh.tv_xinlv.setText("心率HR bpm");
            vh.tv_xueyang.setText("血氧SPO2 ％");
            vh.tv_xueya.setText("血压BP mmHg");
            vh.tv_tiwen.setText("体温T  ℃");
        } else {

            UserDBCheckData.RowsBean.DataBean action = mList.get(position - 1);
            // Clears the icon that a recycled header cell may still carry.
            vh.tv_time.setCompoundDrawables(null, null, null, null);

            if (TextUtils.isEmpty(action.time)) {
                vh.tv_time.setText("无");
            } else {
                vh.tv_time.setText(action.time);
            }

            if (TextUtils.isEmpty(action.hr)) {
                vh.tv_xinlv.setText("无");
            } else {
                vh.tv_xinlv.setText(action.hr);
            }

            if (TextUtils.isEmpty(action.spo2)) {
                vh.tv_xueyang.setText("无");
            } else {
                vh.tv_xueyang.setText(action.spo2);
            }

            // The text is built from nibpDiat and nibpSyst, so both must be present.
            if (TextUtils.isEmpty(action.nibpSyst) || TextUtils.isEmpty(action.nibpDiat)) {
                vh.tv_xueya.setText("无");
            } else {
                vh.tv_xueya.setText(action.nibpDiat + "/" + action.nibpSyst);
            }

            if (TextUtils.isEmpty(action.temp)) {
                vh.tv_tiwen.setText("无");
            } else {
                // temp must be whole-number text or parseInt throws NumberFormatException; integer
                // division then drops the last digit, e.g. "365" is shown as 36.
                int temp = Integer.parseInt(action.temp);
                vh.tv_tiwen.setText(temp / 10 + "");
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_xinlv;
        TextView tv_xueyang;
        TextView tv_xueya;
        TextView tv_tiwen;
    }

}
