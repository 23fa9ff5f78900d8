/*
 * Lists the days of one month for selection, each as a two-digit day label with a selected flag.
 * setData rebuilds the day list for a given year and month and marks day 1 selected. The
 * constructor starts with January of the current year. getView draws the selected state, and
 * getSelectDay returns the label of the first selected day.
 */
package cn.dranora.dbmedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dranora.dbmedical.Bean.DayBean;
import cn.dranora.dbmedical.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayAdapter extends BaseAdapter {
    private List<DayBean> data = new ArrayList<>();
    private Context mContext;

    public DayAdapter(Context mContext) {
        this.mContext = mContext;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // The month is passed as 1 because setData takes months starting at 1.
        setData(currentYear, 1);
    }

    public void setData(int year, int month) {
        // clear() resets every field, so after year and month are set the calendar sits on day 1
        // of that month and getActualMaximum gives the month's length. February gives 28 in a
        // non-leap year and 29 in a leap year.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so the 1-based month is shifted down.
        calendar.set(Calendar.MONTH, month - 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Rebuilds in place without calling notifyDataSetChanged; callers refresh the view
        // themselves.
        data.clear();
        for (int i = 1; i <= dayCount; i++) {
            DayBean dayBean = new DayBean();
            // Days below 10 get a leading zero, so 7 becomes "07" and 12 stays "12".
            if (i <= 9) {
                dayBean.day = String.valueOf("0" + i);
            } else {
                dayBean.day = String.valueOf(i);
            }
            // Exactly one day, the first, starts selected.
            if (i == 1) {
                dayBean.isSelected = true;
            } else {
                dayBean.isSelected = false;
            }
            data.add(dayBean);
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
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.view_listview_item_select_time_for_day, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        DayBean dayBean = data.get(position);
        // Both the text and the root layout get the selected state, so selector drawables on
        // either one react to it.
        holder.mTvDay.setSelected(dayBean.isSelected);
        holder.mLlRoot.setSelected(dayBean.isSelected);
        if (dayBean.isSelected) {
            holder.mImgSelectFlag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the flag's space so unselected rows line up with the selected one.
            holder.mImgSelectFlag.setVisibility(View.INVISIBLE);
        }
        holder.mTvDay.setText(dayBean.day + "日");
        return view;
    }


    /**
     * Scans in order and returns the first selected day's label, such as "01" right after setData;
     * an empty string means no day is selected.
     */
    public String getSelectDay() {
        for (int i = 0; i < data.size(); i++) {
            DayBean dayBean = data.get(i);
            if (dayBean.isSelected) {
                return dayBean.day;
            }

        }
        return "";
    }

    private class ViewHolder {
        private View view;
        private ImageView mImgSelectFlag;
        private TextView mTvDay;
        private LinearLayout mLlRoot;

        public ViewHolder(View view) {
            this.view = view;
            findView(view);
        }

        private void findView(View view) {
            mImgSelectFlag = (ImageView) view.findViewById(R.id.img_select_flag);
            mTvDay = (TextView) view.findViewById(R.id.tv_day);
            mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
