/*
 * List adapter for a region picker: each row shows the region's name in a reusable system text
 * row, and the row at mCurrentPos is drawn in actionBarBlue while all others use main_black.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择弹窗的列表：一行一个地区名，当前选中的一行为蓝色。
 */
public class AddressTypeAdapter extends ListBaseAdapter<CityBean> {

    /** -1 表示没有选中 */
    private int mCurrentPos = -1;

    /**
     * Starts with an empty list; rows come from setList.
     */
    public AddressTypeAdapter(Context context) {
        super(context, new ArrayList<CityBean>());
    }

    public void setList(List<CityBean> list) {
        // Keeps the caller's list object itself, so later changes to it show after the next
        // notify.
        mList = list;
        notifyDataSetChanged();
    }

    public void setmCurrentPos(int currentPos) {
        // Passing 2 colors the third row; -1 clears the highlight.
        mCurrentPos = currentPos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root is a TextView, so both recycled and new rows can be cast.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        textView.setText(mList.get(position).getName());
        textView.setTextColor(context.getResources().getColor(position == mCurrentPos ? R.color.actionBarBlue : R.color.main_black));
        return textView;
    }
}
