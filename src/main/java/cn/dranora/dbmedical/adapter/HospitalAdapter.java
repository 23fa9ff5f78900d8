/*
 * Adapts hospitals for a name picker: the inherited getView reuses or inflates the row and writes
 * the hospital name, then this getView colours that row's text blue when its position equals
 * clickPosition and dark grey for every other row.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 医院名称的选择列表（弹窗里用），选中的一行高亮
 */
public class HospitalAdapter extends NameListAdapter<Hospital> {
    /**
     * 默认第 0 行（"全部"）高亮；调用 notifyDataSetChanged 后生效
     */
    int clickPosition;

    public HospitalAdapter(Context context, List<Hospital> list) {
        super(context, list);
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged so the visible rows are
     * recoloured.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    String getName(Hospital item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ((TextView) convertView.findViewById(R.id.tv_sheng_name)).setTextColor(Color.parseColor(position == clickPosition ? "#FF03A9F3" : "#FF333333"));
        return convertView;
    }
}
