package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 医院名称的选择列表（弹窗里用），选中的一行高亮
 */
public class HospitalAdapter extends BaseAdapter {
    Context context;
    List<Hospital> mList;
    /**
     * 默认第 0 行（"全部"）高亮；调用 notifyDataSetChanged 后生效
     */
    int clickPosition;

    public HospitalAdapter(Context context, List<Hospital> list) {
        this.context = context;
        mList = list;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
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
        TextView name = (TextView) convertView.findViewById(R.id.tv_sheng_name);
        name.setTextColor(Color.parseColor(position == clickPosition ? "#FF03A9F3" : "#FF333333"));
        name.setText(mList.get(position).getName());
        return convertView;
    }
}
