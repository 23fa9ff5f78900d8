/*
 * Plots a user's SpO2 trend for one measurement window, starting from the time and userOldId
 * intent extras. Each request sends the id, the time and a direction flag, and the answer comes
 * back in onSuccessResult under flag 80007. The first row's comma-separated spo2 string is split
 * there. When it has fewer than 1000 values a flat line of 1000 zeros is drawn, and otherwise
 * update and drawSpo2 plot the real values. Four buttons shift the time by one minute or eight
 * seconds either way, set the direction and request again.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Spo2;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.ixmenex.f37.app.util.TrendChart;
import com.ixmenex.f37.app.util.TrendType;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class UserSpo2DetailActivity extends BaseActivity {
    @BindView(R.id.user_tv_name)
    protected TextView tv_user_name;
    @BindView(R.id.tv_after_hour)
    protected TextView mTvAfertHour;
    @BindView(R.id.tv_before_hour)
    protected TextView mTvbeforeHour;
    @BindView(R.id.tv_after_second)
    protected TextView mTvAfterSecond;
    @BindView(R.id.tv_before_second)
    protected TextView mTvBeforeSecond;
    @BindView(R.id.spo2)
    protected TrendChart chart;
    @BindView(R.id.tv_time)
    protected TextView mTvTime;
    private User user;
    /**
     * The calendar and formatter are made on first use in getTime and reused on every later shift.
     */
    private Calendar calendar;
    private SimpleDateFormat sdf;
    /**
     * Sent as isLookingForward; it starts as true, and each button sets it to match the way it
     * moves the time.
     */
    private boolean isForWard = true;
    private String userOldId = "";

    /**
     * Expected in "yyyy-MM-dd HH:mm:ss" form so getTime can parse it; each button press replaces
     * it with the shifted value.
     */
    private String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_spo2_detail);
        setActionBar("血氧折线图");
        ButterKnife.bind(this);
        tv_user_name.setVisibility(View.GONE);
        // The chart type is set before any data can arrive, and the extras are read before the
        // first request because the URL is built from them.
        initSpo2();
        getIntentData();
        requestSpo2Data();
    }

    private void initSpo2() {
        chart.setTrendType(TrendType.SPO2);
    }

    private void getIntentData() {
        time = getIntent().getStringExtra("time");
        userOldId = getIntent().getStringExtra("userOldId");
        LogUtils.showLog("bzl", "传递过来的时间>>>" + time);

    }

    private void requestSpo2Data() {
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80007, "http://203.0.113.10:8080/F37Server/hqye/data.do?spo2&id=" + userOldId + "&time=" + time + "&isLookingForward=" + isForWard);
        LogUtils.showLog("bzl", "查看血氧数据测量地址>>> http://203.0.113.10:8080/F37Server/hqye/data.do?spo2&id=" + userOldId + "&time=" + time + "&isLookingForward=" + isForWard);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80007:
                Gson gson = new Gson();
                Log.d(TAG, "onSuccessResult: " + data);
                Spo2 spo2 = gson.fromJson(data, Spo2.class);
                // These lines read rows.get(0) and expect the response to hold at least one row.
                Log.d(TAG, "onSuccessResult: " + spo2.rows.get(0).spo2.length());
                Spo2.RowsOrderBean bean = spo2.rows.get(0);
                String[] split = bean.spo2.split(",");
                Log.d(TAG, "onSuccessResult: " + split.length);

                // Below 1000 samples no real data is drawn. Both branches draw the same
                // placeholder, and the account-missing message also shows a toast.
                if (split.length < 1000) {
                    if (spo2.getMsg().equals("此账号不存在")) {
                        ToastUtils.showErrorToast(mContext, spo2.getMsg());
                        mTvTime.setText("测量日期：" + bean.start);
                        // The time-of-day part is the text after the first space in start, so
                        // start must contain a space or times[1] throws.
                        String[] times = bean.start.split(" ");
                        chart.setTime(times[1]);
                        LinkedList<Float> points = new LinkedList<Float>();
                        // Fills the chart with 1000 zero points so the chart is still drawn when
                        // there is too little data.
                        for (int i = 0; i < 1000; i++) {
                            points.add(0f);
                        }
                        chart.setTrendData(points);
                        chart.setTouchEnabled(true);
                        chart.setHighlightPerTapEnabled(false);
                    } else {
                        mTvTime.setText("测量日期：" + bean.start);
                        String[] times = bean.start.split(" ");
                        Log.d(TAG, "onSuccessResult: " + times[1]);
                        chart.setTime(times[1]);
                        LinkedList<Float> points = new LinkedList<Float>();
                        for (int i = 0; i < 1000; i++) {
                            points.add(0f);
                        }
                        chart.setTrendData(points);
                        chart.setTouchEnabled(true);
                        chart.setHighlightPerTapEnabled(false);
                    }
                } else {
                    // Reached only with 1000 or more samples; update and drawSpo2 then check
                    // success before drawing.
                    update(spo2);
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }

    private void update(Spo2 spo2) {

        if (spo2.success) {

            Spo2.RowsOrderBean bean = spo2.rows.get(0);
            mTvTime.setText("测量日期：" + bean.start);

            drawSpo2(spo2);
        } else {
            ToastUtils.showErrorToast(mContext, spo2.msg);
        }
    }

    private void drawSpo2(Spo2 spo2) {
        if (spo2.success) {
            Spo2.RowsOrderBean bean = spo2.rows.get(0);

            String[] times = bean.start.split(" ");
            for (int i = 0; i < times.length; i++) {
                LogUtils.showLog("mrrlb", "时间是>>>" + times[i]);
            }

            chart.setTime(times[1]);//设置标题时间

            String[] split = bean.spo2.split(",");

            Log.d(TAG, "drawSpo2: " + split.length);

            // A split result is never null, so only the length check matters here; it repeats the
            // 1000-sample rule from onSuccessResult.
            if (split != null && split.length >= 1000) {
                LinkedList<Float> points = new LinkedList<Float>();
                for (int i = 0; i < split.length; i++) {
                    // An empty slot, as between two commas, is plotted as 128 instead of being
                    // parsed.
                    if (TextUtils.isEmpty(split[i])) {
                        points.add(128f);
                    } else {
                        // Float.valueOf throws NumberFormatException on any entry that is not a
                        // number.
                        points.add(Float.valueOf(split[i]));
                    }
                }
                chart.setTrendData(points);
                chart.setTouchEnabled(true);
                chart.setHighlightPerTapEnabled(false);
            }else{
                ToastUtils.showOkToast(mContext,"没有数据");
            }
        } else {
            ToastUtils.showErrorToast(mContext, spo2.msg);
        }
    }

    @Override
    @OnClick({R.id.tv_after_hour, R.id.tv_before_hour, R.id.tv_after_second, R.id.tv_before_second})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_after_hour:
                // Both hour buttons move the time by one minute, forward or back.
                time = getTime(time, 1, Calendar.MINUTE);
                isForWard = true;
                requestSpo2Data();
                break;
            case R.id.tv_before_hour:
                time = getTime(time, -1, Calendar.MINUTE);
                isForWard = false;
                requestSpo2Data();
                break;
            case R.id.tv_after_second:
                // The second buttons move the time by eight seconds. Starting from "… 10:00:05",
                // forward gives "… 10:00:13" and back gives "… 09:59:57".
                time = getTime(time, 8, Calendar.SECOND);
                isForWard = true;
                requestSpo2Data();
                break;
            case R.id.tv_before_second:
                time = getTime(time, -8, Calendar.SECOND);
                isForWard = false;
                requestSpo2Data();
                break;
        }
    }

    /**
     * Parses time, adds offset to the given field and formats it back, with Calendar carrying any
     * overflow into minutes, hours or days. Only MINUTE and SECOND are applied; any other field
     * returns the parsed time unchanged.
     */
    private String getTime(String time, int offset, int field) {
        String newDate = "";
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        Date date = null;
        try {
            date = sdf.parse(time);
            calendar.setTime(date);
            if (field == Calendar.MINUTE) {
                calendar.add(Calendar.MINUTE, offset);
            } else if (field == Calendar.SECOND) {
                calendar.add(Calendar.SECOND, offset);
            }
            newDate = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.showLog("出错了>>>" + e.getMessage());
        }
        return newDate;
    }
}
