/*
 * Grid adapter for health record options; each cell is a CheckedTextView showing the option text,
 * ticked when its item is selected.
 */
package cn.dranora.dbmedical.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.R;

import java.util.List;

/**
 * 健康档案中的选项格子：显示选项文字，选中的打勾。点击由调用方处理，改完选中状态后 notifyDataSetChanged。
 */
public class HealthChoiceAdapter extends ListBaseAdapter<BaseInfoItemBean> {

    public HealthChoiceAdapter(List<BaseInfoItemBean> list) {
        // No context is given to the base class; getView inflates from the parent's context
        // instead.
        super(null, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_health_choice, null);
        }
        // The item layout's root must be a CheckedTextView for this cast to hold.
        CheckedTextView tv = (CheckedTextView) convertView;
        tv.setText(mList.get(position).getText());
        tv.setChecked(mList.get(position).isSelected());
        return convertView;
    }
}
