/*
 * Shows one ECG recording in a TrendChart and lets the user step backwards or forwards to
 * neighbouring recordings. onCreate sets the chart type, reads time, userOldId and userId from the
 * intent, and requests data. The response, under flag 80006, is parsed with Gson into an Ecg and
 * passed to update. The four buttons shift the shared time string by one minute or eight seconds
 * through getTime, set isForWard, and request again, so each request uses the latest time and
 * direction.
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
import cn.dranora.dbmedical.Bean.Ecg;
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

public class UserEcgDetailActivity extends BaseActivity {
    @BindView(R.id.user_ecg_tv_name)
    protected TextView user_ecg_tv_name;
    @BindView(R.id.tv_time)
    protected TextView mTvTime;
    @BindView(R.id.ecg) protected TrendChart chart;
    @BindView(R.id.tv_after_hour) protected TextView mTvAfertHour;
    @BindView(R.id.tv_before_hour) protected TextView mTvbeforeHour;
    @BindView(R.id.tv_after_second) protected TextView mTvAfterSecond;
    @BindView(R.id.tv_before_second) protected TextView mTvBeforeSecond;
    private User user;
    public String userOldId = "";
    /**
     * Static, so the value from the latest getIntentData is shared by all instances and outlives
     * the activity.
     */
    public static String userId = "";

    /**
     * Both are created lazily on the first getTime call and reused for later shifts.
     */
    private Calendar calendar;
    private SimpleDateFormat sdf;
    /**
     * Sent as isLookingForward. It is true at start and after either forward button, and false
     * after either backward button.
     */
    private boolean isForWard = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ecg_detail);
        setActionBar("心率折线图");
        ButterKnife.bind(this);

        user_ecg_tv_name.setVisibility(View.GONE);
        initEcg();
        getIntentData();
        requestEcgData();
    }

    private String time = "";
    private void initEcg() {
        chart.setTrendType(TrendType.ECG);
    }

    private void getIntentData() {
        time = getIntent().getStringExtra("time");
        userOldId = getIntent().getStringExtra("userOldId");
        userId = getIntent().getStringExtra("userId");
        Log.i("xiaolong", "获取用户信息>>>" + userId);
        LogUtils.showLog("bzl", "传递过来的时间>>>" + time);
    }

    private void requestEcgData() {
        // The query is built from the current userOldId, time and isForWard, so a button's changes
        // must be made before this call.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80006, "http://203.0.113.10:8080/F37Server/demo/data.do?ecg&id=" + userOldId + "&time=" + time + "&isLookingForward=" + isForWard);
        LogUtils.showLog("bzl", "查看心电数据测量地址>>> http://203.0.113.10:8080/F37Server/demo/data.do?ecg&id=" + userOldId + "&time=" + time + "&isLookingForward=" + isForWard);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            //获取心电测量数据
            case 80006:
                Gson gson = new Gson();
                Log.d(TAG, "onSuccessResult: " + data);
                Ecg ecg = gson.fromJson(data, Ecg.class);

                update(ecg);
                break;
        }


    }

    private void update(Ecg ecg) {
        // Only the first row is used. start must contain a space, because its second part is taken
        // as the time of day.
        if (ecg.success) {
            Ecg.RowsBean ecgRowsBean = ecg.rows.get(0);
            String[] ecgValues = ecgRowsBean.ecg.split(",");
            mTvTime.setText("测量日期：" + ecgRowsBean.start);

            // Fewer than 4000 samples draws a flat chart of 4000 zeros: 3999 values give a flat
            // line, and 4000 or more go to drawEcg.
            if (ecgValues.length < 4000) {

                String[] timeParts = ecgRowsBean.start.split(" ");
                LogUtils.showLog("mrrlb", "时间是>>>" + timeParts[1]);
                chart.setTime(timeParts[1]);

                LogUtils.showLog("mrrlb", "解析ecg>>String>>成数组>>>" + ecgValues.toString());

                LinkedList<Float> mData = new LinkedList<>();
                for (int j = 0; j < 4000; j++) {
                    mData.add(0f);
                }
                chart.setTrendData(mData);
                chart.setTouchEnabled(true);
                chart.setHighlightPerTapEnabled(false);
            } else {
                drawEcg(ecg);
            }
        } else {
            ToastUtils.showErrorToast(mContext, ecg.msg);
        }

    }


    /**
     * Repeats the success and length checks, so it also works when called without update.
     */
    private void drawEcg(Ecg ecg) {
        if (ecg.success) {
            Ecg.RowsBean ecgRowsBean = ecg.rows.get(0);
            String[] timeParts = ecgRowsBean.start.split(" ");
            LogUtils.showLog("mrrlb", "时间是>>>" + timeParts[1]);
            chart.setTime(timeParts[1]);

            String[] ecgValues = ecgRowsBean.ecg.split(",");
            LogUtils.showLog("mrrlb", "解析ecg>>String>>成数组>>>" + ecgValues.toString());
            if (ecgValues != null && ecgValues.length >= 4000) {

                LinkedList<Float> mData = new LinkedList<>();
                for (int j = 0; j < ecgValues.length; j++) {
                    // Empty fields are filled with 2048f so the chart keeps one point per
                    // position; for "12,,15" the middle value becomes 2048.
                    if (TextUtils.isEmpty(ecgValues[j])) {
                        mData.add(2048f);
                    } else {
                        mData.add(Float.valueOf(ecgValues[j]));
                    }
                }
                chart.setTrendData(mData);
                chart.setTouchEnabled(true);
                chart.setHighlightPerTapEnabled(false);
            } else {
                ToastUtils.showOkToast(mContext, "没有数据");
            }
        } else {
            ToastUtils.showErrorToast(mContext, ecg.msg);
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);

    }

    @OnClick({R.id.tv_after_second,R.id.tv_before_hour,R.id.tv_after_hour,R.id.tv_before_second})
    @Override
    public void onClick(View view) {//向后找一分钟，向后找八秒，向前找一分钟，向前找八秒
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_after_hour:
                time = getTime(time, 1, Calendar.MINUTE);
                isForWard = true;
                Log.d(TAG, "onClick: " + time);
                requestEcgData();
                break;
            case R.id.tv_before_hour:
                time = getTime(time, -1, Calendar.MINUTE);
                Log.d(TAG, "onClick: " + time);
                isForWard = false;
                requestEcgData();
                break;
            case R.id.tv_after_second:
                time = getTime(time, 8, Calendar.SECOND);

                isForWard = true;
                Log.d(TAG, "onClick: " + time);
                requestEcgData();
                break;
            case R.id.tv_before_second:
                time = getTime(time, -8, Calendar.SECOND);
                isForWard = false;
                Log.d(TAG, "onClick: " + time);
                requestEcgData();
                break;
        }
    }
    /**
     * Parses time as yyyy-MM-dd HH:mm:ss and adds the amount to the minute or second field, with
     * Calendar carrying the overflow: 10:00:55 plus 8 seconds gives 10:01:03. Any other type
     * returns the time reformatted and unchanged. A parse failure returns "", which then becomes
     * the next request's time.
     */
    private String getTime(String time, int second, int type) {
        String result = "";
        if (sdf == null)
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (calendar == null)
            calendar = Calendar.getInstance();

        try {
            Date date = sdf.parse(time);
            calendar.setTime(date);
            if (type == Calendar.MINUTE) {
                calendar.add(Calendar.MINUTE, second);
            } else if (type == Calendar.SECOND) {
                calendar.add(Calendar.SECOND, second);
            }
            result = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.showLog("出错了>>>" + e.getMessage());
        }

        return result;
    }
}
