/*
 * Shows twelve months as two-digit labels followed by "月", with a selected state kept in each
 * MonthBean and copied onto its TextView when drawn. The constructor fills the list once and marks
 * only "01" as selected. getItem hands out the beans themselves, so code that changes isSelected
 * on them decides what getSelectMonth returns and what the next redraw shows.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.MonthBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.List;

public class MonthAdapter extends BaseAdapter {

    private List<MonthBean> data = new ArrayList<>();
    private Context mContext;

    public MonthAdapter(Context context){
        this.mContext=context;
        initData();
    }

    private void initData() {
        // Builds "01" through "12": months below ten get a leading zero so every label has two
        // characters.
        for (int i = 1; i <= 12; i++) {
            MonthBean monthBean = new MonthBean();
            if(i<=9){
                monthBean.month = String.valueOf("0" + i);
            }else{
                monthBean.month = String.valueOf(i);
            }
            // Only the first month starts selected, so getSelectMonth returns "01" until a bean is
            // changed.
            if (i == 1) {
                monthBean.isSelected = true;
            } else {
                monthBean.isSelected = false;
            }
            data.add(monthBean);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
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
            view = View.inflate(mContext, R.layout.view_listview_item_select_time_for_year, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view =convertView;
            holder = (ViewHolder) view.getTag();
        }
        MonthBean monthBean = data.get(position);
        holder.mTvMonth.setText(monthBean.month+"月");
        // setSelected lets a state-based drawable or color on the TextView show the selection.
        holder.mTvMonth.setSelected(monthBean.isSelected);
        return view;
    }

    /**
     * Scans in order and returns the first selected month's two-digit string, or an empty string
     * if none is selected.
     */
    public String getSelectMonth(){
        String month;
        for (int i = 0; i < data.size(); i++) {
               MonthBean monthBean = data.get(i);
               if(monthBean.isSelected){
                   month=monthBean.month;
                   return month;
               }
        }
        return "";
    }

    private class ViewHolder {

        private View view;
        private TextView mTvMonth;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        /**
         * The month label lives in the view with id tv_year.
         */
        private void findView(View view) {
            mTvMonth = (TextView) view.findViewById(R.id.tv_year);
        }
    }
}
