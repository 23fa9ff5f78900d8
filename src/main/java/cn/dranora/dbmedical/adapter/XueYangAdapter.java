/*
 * Lists blood-oxygen readings, one row per XueYang item. A row with a value shows it in green; a
 * row with an empty or null value shows "无" in the layout's own text colour. Row views are reused
 * through a tag-held ViewHolder, and the time is written in both cases.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.Bean.XueYang;
import cn.dranora.dbmedical.R;

import java.util.List;

public class XueYangAdapter extends BaseAdapter {
    private Context mContext;
    private BodyData celiang;
    private List<XueYang> listxueyang;

    public XueYangAdapter(Context context, List<XueYang> list) {
        this.mContext = context;
        this.listxueyang = list;

    }

    @Override
    public int getCount() {
        return listxueyang.size();
    }

    @Override
    public Object getItem(int position) {
        return listxueyang.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.listitem_tabel_xueyang, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall into the "无" branch.
        if (!TextUtils.isEmpty(listxueyang.get(position).getData())) {
            holder.mTvxueyangdata.setText(listxueyang.get(position).getData());
            holder.mTvxueyangdata.setTextColor(Color.parseColor("#24A64F"));

            holder.mTvxueyangtime.setText(listxueyang.get(position).getTime());

        } else {
            holder.mTvxueyangdata.setText("无");
            // The layout's own colours must be restored here because a recycled row may still
            // carry the green set in the other branch.
            holder.mTvxueyangdata.setTextColor(holder.mDefaultDataColors);
            holder.mTvxueyangtime.setText(listxueyang.get(position).getTime());
        }
        return view;
    }

    private class ViewHolder {
        private View view;
        private TextView mTvxueyangtime;
        private TextView mTvxueyangdata;
        /**
         * Captured from the freshly inflated layout before any bind changes it, so it holds the
         * default and not a leftover colour.
         */
        private ColorStateList mDefaultDataColors;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mTvxueyangtime = (TextView) view.findViewById(R.id.xueyang_time);
            mTvxueyangdata = (TextView) view.findViewById(R.id.xueyang_data);
            mDefaultDataColors = mTvxueyangdata.getTextColors();
        }
    }
}
