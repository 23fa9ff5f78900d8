/*
 * Lists heart-rate readings, one row per XinLv item, showing its value and its time. Rows are
 * recycled through a ViewHolder stored in the view's tag, so every bind writes both fields again.
 * The value text is always drawn in one fixed green, and the list reference passed to the
 * constructor is read directly on every call.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.Bean.XinLv;
import cn.dranora.dbmedical.R;

import java.util.List;

public class XinLvListAdapter extends BaseAdapter {
    private Context mContext;
    private BodyData celiang;
    private List<XinLv> listxinlv;

    public XinLvListAdapter(Context context, List<XinLv> list) {
        this.mContext = context;
        this.listxinlv = list;

    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor, so it must be non-null; changes to it show
        // after notifyDataSetChanged.
        return listxinlv.size();
    }

    @Override
    public Object getItem(int position) {
        return listxinlv.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // The holder is created once per inflated row and found again through the tag when the row
        // is reused.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.listitem_table_xinlv, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvxinlvdata.setText(listxinlv.get(position).getData());
        // Set on every bind, so recycled rows all end up with the same colour.
        holder.mTvxinlvdata.setTextColor(Color.parseColor("#24A64F"));
        holder.mTvxinlvtime.setText(listxinlv.get(position).getTime());
        return view;
    }

    private class ViewHolder {
        private View view;
        private TextView mTvxinlvtime;
        private TextView mTvxinlvdata;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mTvxinlvtime = (TextView) view.findViewById(R.id.xinlv_time);
            mTvxinlvdata = (TextView) view.findViewById(R.id.xinlv_data);

        }
    }
}
