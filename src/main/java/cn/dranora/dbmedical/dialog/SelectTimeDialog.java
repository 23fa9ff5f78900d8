/*
 * Shows a drop-down popup with three lists for year, month and day, and reports the picked date to
 * a listener. The constructor builds the popup once and binds one adapter to each list. Tapping a
 * year or month moves the selection and rebuilds the day list. Tapping a day sends both date
 * strings to the listener and closes the popup. Selections stay in the adapters between showings.
 */
package cn.dranora.dbmedical.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.dbmedical.Bean.DayBean;
import cn.dranora.dbmedical.Bean.MonthBean;
import cn.dranora.dbmedical.Bean.YearBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DayAdapter;
import cn.dranora.dbmedical.adapter.MonthAdapter;
import cn.dranora.dbmedical.adapter.YearAdapter;

public class SelectTimeDialog {
    private Context mContext;
    private ListView mLvYear;
    private ListView mLvMonth;
    private ListView mLvDay;
    /**
     * Built once in the constructor and reused by every showDialog call, so earlier selections are
     * still marked when it opens again.
     */
    private PopupWindow popupWindow;

    private YearAdapter mYearAdapter;
    private MonthAdapter mMonthAdapter;
    private DayAdapter mDayAdapter;
    /*进行时间的回调*/
    public interface OnTimeSelectedListener {
        /*第一个参数是时间结果   2017-10-23
        第二个是格式化后的时间 2017年10月23日*/
        public void onTimeSelected(String selectTime, String selectTimeFormat);
    }

    /**
     * A day tap calls this without a null check, so it must be set before the popup is shown.
     */
    private OnTimeSelectedListener onTimeSelectedListener;

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public SelectTimeDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        initPopupWindow();
    }

    private void initPopupWindow() {

        // Inflated with no parent; the popup's own width and height, set below, decide its size.
        View v = View.inflate(mContext, R.layout.view_dialog_select_time, null);
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(v);
        // 设置可触
        popupWindow.setTouchable(true);
        // 设置可获取焦点
        popupWindow.setFocusable(true);
        // The popup needs a background before outside touches and Back dismiss it on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置外部可触
        popupWindow.setOutsideTouchable(true);
        // The width fills the parent; the height is fixed at 350 dp, converted to pixels.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置具体的高度
        popupWindow.setHeight(MyUtils.dip2px(mContext, 350));
        // Runs after the content view is inflated, because it looks the three lists up inside it.
        findView(v);
    }

    private void findView(View v) {

        mLvYear = (ListView) v.findViewById(R.id.lv_year);
        mLvMonth = (ListView) v.findViewById(R.id.lv_month);
        mLvDay = (ListView) v.findViewById(R.id.lv_day);
        // The adapters must exist before the listeners run, since every click handler reads them.
        initData();
        initListener();
    }

    private void initListener() {

        //年的监听
        mLvYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Keeps single selection: only the tapped row is flagged and every other row is
                // cleared.
                for (int i = 0; i < mYearAdapter.getCount(); i++) {
                    YearBean mBean = (YearBean) mYearAdapter.getItem(i);
                    if (i == position) {
                        mBean.isSelected = true;
                    } else {
                        mBean.isSelected = false;
                    }

                }

                // Redraws the rows so the highlight follows the flags. The rebuild below reads the
                // month that is still selected, because a year tap leaves it unchanged.
                mYearAdapter.notifyDataSetChanged();
                //更新天数
                mDayAdapter.setData(mYearAdapter.getSelectYear(), Integer.valueOf(mMonthAdapter.getSelectMonth()));
                mDayAdapter.notifyDataSetChanged();
            }
        });

        mLvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same single-selection rule as for years, applied to the month rows.
                for (int i = 0; i < mMonthAdapter.getCount(); i++) {
                    MonthBean mBean = (MonthBean) mMonthAdapter.getItem(i);
                    if (i == position) {
                        mBean.isSelected = true;
                    } else {
                        mBean.isSelected = false;
                    }

                }

                mMonthAdapter.notifyDataSetChanged();
                // The day list is rebuilt from the currently selected year and month, and this
                // happens on year and month taps.
                LogUtils.showLog("选中的年月是>>>" + mYearAdapter.getSelectYear() + ">>" + mMonthAdapter.getSelectMonth());
                /*选择的月份发生了变化*/
                //更新天数
                mDayAdapter.setData(mYearAdapter.getSelectYear(), Integer.valueOf(mMonthAdapter.getSelectMonth()));
                mDayAdapter.notifyDataSetChanged();

            }
        });
        mLvDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order matters: first the tapped day is flagged, then the listener receives
                // both strings, then the popup closes.
                for (int i = 0; i < mDayAdapter.getCount(); i++) {
                    DayBean mBean = (DayBean) mDayAdapter.getItem(i);
                    if (i == position) {
                        mBean.isSelected = true;
                    } else {
                        mBean.isSelected = false;
                    }

                }
                mDayAdapter.notifyDataSetChanged();
                //选择完毕返回时间
                onTimeSelectedListener.onTimeSelected(getselectTimeString(),getselectTimeStringFormat());

                // Only a day tap closes the popup; year and month taps leave it open.
                popupWindow.dismiss();

            }
        });


    }

    private void initData() {

        // Each adapter is created only if it is absent; initData runs once from the constructor,
        // so each dialog keeps one set.
        if (mYearAdapter == null) {
            mYearAdapter = new YearAdapter(mContext);
        }
        mLvYear.setAdapter(mYearAdapter);
        if (mMonthAdapter == null) {
            mMonthAdapter = new MonthAdapter(mContext);
        }
        mLvMonth.setAdapter(mMonthAdapter);

        if (mDayAdapter == null) {
            mDayAdapter = new DayAdapter(mContext);
        }
        mLvDay.setAdapter(mDayAdapter);

    }

    //获取选中的时间
    private String getselectTimeString(){
        // Joins the year, month and day with hyphens, exactly as the adapters return them; no
        // padding is added here.
        return String.valueOf(mYearAdapter.getSelectYear())+"-"
                +mMonthAdapter.getSelectMonth() +"-"+mDayAdapter.getSelectDay();
    }

    //获取格式化后的时间
    private String getselectTimeStringFormat(){
        // Uses the same three parts, followed by 年, 月 and 日 instead of hyphens.
        return mYearAdapter.getSelectYear()+"年"
                +mMonthAdapter.getSelectMonth() +"月"+mDayAdapter.getSelectDay()+"日";
    }

    public void showDialog(View v) {
        // The guard stops a second show; showAsDropDown places the popup just below the anchor
        // view v.
        if (!popupWindow.isShowing()) {
            //设置弹出的位置
            popupWindow.showAsDropDown(v);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
