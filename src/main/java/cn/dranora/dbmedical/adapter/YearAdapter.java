/*
 * Offers a year picker list running from the current year down to 2018, newest first. The entries
 * are built once in the constructor, and only the current year starts selected. getView marks each
 * row's TextView selected from its YearBean, so a selector drawable in the layout can show the
 * choice. getSelectYear scans the same list to report the chosen year.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.YearBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearAdapter extends BaseAdapter {

    /**
     * Filled once by initData from the constructor; nothing in this class adds or removes entries
     * later.
     */
    private List<YearBean> data = new ArrayList<>();

    private final int LIMIT_YEAR = 2018;//数据从2018年开始

    private Context mContext;

    public YearAdapter(Context context) {
        mContext = context;

        initData();
    }

    /**
     * The current year is read from the device clock at construction, so an adapter kept across a
     * year change still lists the old range.
     */
    private void initData() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        LogUtils.showLog("当前的年份是>>>" + year);
        // Counts down, so position 0 holds the current year and the count is currentYear - 2018 +
        // 1; a clock set before 2018 leaves the list empty.
        for (int i = year; i >= LIMIT_YEAR; i--) {
            YearBean yearBean = new YearBean();
            yearBean.year = i;

            if (i == year) {
                yearBean.isSelected = true;
            } else {
                yearBean.isSelected = false;
            }

            data.add(yearBean);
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
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        YearBean yearBean = data.get(position);

        holder.mTvYear.setText(yearBean.year + "年");
        // Sets the view's selected state on every bind, so recycled rows do not keep a previous
        // row's highlight.
        holder.mTvYear.setSelected(yearBean.isSelected);

        return view;
    }

    /**
     * 获取当前选中的年份，没有选中时返回 -1
     */
    public int getSelectYear() {
        // Returns the first selected entry in list order, which is the current year unless
        // isSelected is changed from outside.
        for (int i = 0; i < data.size(); i++) {
            YearBean yearBean = data.get(i);
            if (yearBean.isSelected) {
                return yearBean.year;
            }
        }

        return -1;
    }

    private class ViewHolder {
        private View view;

        private TextView mTvYear;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mTvYear = (TextView) view.findViewById(R.id.tv_year);
        }
    }
}
