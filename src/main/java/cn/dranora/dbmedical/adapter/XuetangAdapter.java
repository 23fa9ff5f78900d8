/*
 * Lists blood-glucose results from one Xuetang object, one row per entry in getResults. Each row
 * shows the value with a before-meal or after-meal prefix chosen by the entry's status, and a time
 * cut out of its ctime string. getResults is read again on each call, so it must be non-null for
 * the life of the adapter.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Xuetang;
import cn.dranora.dbmedical.R;

public class XuetangAdapter extends BaseAdapter {
    private Xuetang xuetangData;
    private Context mcontext;

    public XuetangAdapter(Context context, Xuetang xuetangData) {
        this.xuetangData = xuetangData;
        mcontext = context;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so the result is the number of results and 0 when
        // there are none.
        if (xuetangData.getResults().size() <= 0) {
            return 0;
        } else {
            return xuetangData.getResults().size();
        }
    }

    @Override
    public Object getItem(int position) {
        return xuetangData.getResults().get(position);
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
            view = View.inflate(mcontext, R.layout.list_item_xuetang, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Status 1 gets the "餐前：" prefix; any other value, 0 included, gets "餐后：".
        if (xuetangData.getResults().get(position).getStatus() == 1) {
            holder.mTvxuetangdata.setText("餐前：" + xuetangData.getResults().get(position).getBgvalue());
            // Keeps the characters from index 11 up to three before the end; for a ctime shaped
            // "yyyy-MM-dd HH:mm:ss" that leaves "HH:mm". A ctime shorter than 14 characters makes
            // substring throw.
            holder.mTVxuetangtime.setText(xuetangData.getResults().get(position).getCtime().substring(11, xuetangData.getResults().get(position).getCtime().length() - 3));
        } else {
            holder.mTvxuetangdata.setText("餐后：" + xuetangData.getResults().get(position).getBgvalue());
            holder.mTVxuetangtime.setText(xuetangData.getResults().get(position).getCtime().substring(11, xuetangData.getResults().get(position).getCtime().length() - 3));
        }
        return view;
    }

    private class ViewHolder {
        private View view;
        private TextView mTVxuetangtime;
        private TextView mTvxuetangdata;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mTVxuetangtime = (TextView) view.findViewById(R.id.xuetang_time);
            mTvxuetangdata = (TextView) view.findViewById(R.id.xuetang_data);
        }
    }
}
