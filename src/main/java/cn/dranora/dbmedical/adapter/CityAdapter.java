package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 省份或城市名称列表
 */
public class CityAdapter extends BaseAdapter {
    Context context;
    List<CityBean> mList;

    public CityAdapter(Context context, List<CityBean> list) {
        this.context = context;
        mList = list;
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sheng, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_sheng_name)).setText(mList.get(position).getName());
        return convertView;
    }
}
