/*
 * Feeds a grid of body measurements in which position 0 is a header of column labels and every
 * later position shows one DataBean: time, heart rate, blood oxygen, blood pressure and
 * temperature. Positions are offset by one from mList, so position 1 shows mList.get(0). Each
 * cell's TextViews are looked up once and kept in the view tag, and the header and data branches
 * each reset what a recycled view may carry over from the other kind of row.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.R;

import java.util.List;

public class UserBodyDataDetailGridAdapter extends BaseAdapter {
    Context context;
    /**
     * Must be non-null, since getCount reads its size without a check.
     */
    List<BodyData.RowsBean.DataBean> mList;

    public UserBodyDataDetailGridAdapter(Context context, List<BodyData.RowsBean.DataBean> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Replaces the list and redraws, so the grid shows exactly the new beans plus the header.
     */
    public void setData(List<BodyData.RowsBean.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra slot is the header; an empty list still gives one row, and three beans give
        // four.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no bean, so callers of getItem must handle null at position 0.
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

            convertView = View.inflate(context, R.layout.grid_item_shujubaogao_detail, null);
            vh.tv_time=((TextView) convertView.findViewById(R.id.tv_time));
            vh.tv_xinlv=((TextView) convertView.findViewById(R.id.tv_xinlv));
            vh.tv_xueyang=((TextView) convertView.findViewById(R.id.tv_xueyang));
            vh.tv_xueya=((TextView) convertView.findViewById(R.id.tv_xueya));
            vh.tv_tiwen=((TextView) convertView.findViewById(R.id.tv_tiwen));

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (position == 0) {
            // header row
            vh.tv_time.setText("测量项");
            Drawable hRefundedDrawable = context.getResources().getDrawable(R.mipmap.ic_search);// icon right
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is given its
            // minimum width and height.
            hRefundedDrawable.setBounds(0, 0, hRefundedDrawable.getMinimumWidth(), hRefundedDrawable.getMinimumHeight());
            vh.tv_time.setCompoundDrawables(null, null, hRefundedDrawable, null);
            vh.tv_xinlv.setText("心率HR bpm");
            vh.tv_xueyang.setText("血氧SPO2 ％");
            vh.tv_xueya.setText("血压BP mmHg");
            vh.tv_tiwen.setText("体温T  ℃");
        } else {
            BodyData.RowsBean.DataBean bean = mList.get(position - 1);
            // A recycled header view would still carry the search icon, so data rows clear it.
            vh.tv_time.setCompoundDrawables(null, null, null, null);
            // Each empty or null field shows "无" instead of a blank cell.
            if (TextUtils.isEmpty(bean.time)) {
                vh.tv_time.setText("无");
            } else {
                vh.tv_time.setText(bean.time);
            }
            if (TextUtils.isEmpty(bean.hr)) {
                vh.tv_xinlv.setText("无");
            } else {
                vh.tv_xinlv.setText(bean.hr);
            }
            if (TextUtils.isEmpty(bean.spo2)) {
                vh.tv_xueyang.setText("无");
            } else {
                vh.tv_xueyang.setText(bean.spo2);
            }
            // The text is built from nibpSyst and nibpDiat, so both must be present.
            if (TextUtils.isEmpty(bean.nibpSyst) || TextUtils.isEmpty(bean.nibpDiat)) {
                vh.tv_xueya.setText("无");
            } else {
                vh.tv_xueya.setText(bean.nibpSyst+"/"+bean.nibpDiat);
            }
            if (TextUtils.isEmpty(bean.temp)) {
                vh.tv_tiwen.setText("无");
            } else {
                // temp must be integer text in tenths of a degree, so "365" shows "36.5"; text
                // like "36.5" throws NumberFormatException.
                int i = Integer.parseInt(bean.temp);
                // Dividing by 10.0 gives double division, so 370 shows "37.0" rather than "37".
                vh.tv_tiwen.setText(i / 10.0 + "");
            }
        }

        return convertView;
    }

    /**
     * One holder per inflated cell caches the five TextViews read in getView.
     */
    class ViewHolder {
        TextView tv_time;
        TextView tv_xinlv;
        TextView tv_xueyang;
        TextView tv_xueya;
        TextView tv_tiwen;
        TextView vt_xuetang;
    }
}
