/*
 * Shows one body-measurement report for a user and lets the user step through time. The user ID
 * and a start time come from the intent, and a GET request (flag 80008) sends them with a
 * direction flag. The four step buttons move the stored time by 8 seconds or 1 hour, update the
 * date label, set the direction and request again. Each reply is parsed with Gson, and the first
 * row's data, cut to six entries, fills the grid.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.UserBodyDataDetailGridAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 体征数据详情
 */
public class UserBodyDataDetailActivity extends BaseActivity {



    @BindView(R.id.tv_time)
    protected TextView mTvTime;
    @BindView(R.id.tv_before_second)
    protected TextView mTvBeforeSecond;
    @BindView(R.id.tv_after_second)
    protected TextView mTvAfterSecond;
    @BindView(R.id.tv_before_hour)
    protected TextView mTvbeforeHour;
    @BindView(R.id.tv_after_hour)
    protected TextView mTvAfertHour;
    @BindView(R.id.gv)
    protected GridView gv;

    UserBodyDataDetailGridAdapter mAdapter;


    //查询方向，作为isLookingForward参数提交
    private boolean isForWard = true;



    //用户id
    private String userOldId = "";
    //测量时间
    private String time = "";


    /**
     * Both are created on the first call to getTime and reused afterwards. The calendar is reset
     * with setTime on each call.
     */
    private SimpleDateFormat sdf;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_body_check_detail);
        setActionBar("数据报告");

        ButterKnife.bind(this);


        getIntentData();


        requestBodyData();


    }


    private void getIntentData(){
        time = getIntent().getStringExtra("time");
        userOldId = getIntent().getStringExtra("userOldId");
        LogUtils.showLog("bzl", "传递过来的时间>>>" + time);
    }

    /**
     * 请求体征数据
     */
    private void requestBodyData() {
    // The time text is inserted as it is, so its format is whatever the intent or getTime
    // produced.
    HttpUtilsByString.getDataFromDBServerByGet(mContext, 80008, "http://203.0.113.10:8080/F37Server/hqye/data.do?value" + "&id=" + userOldId + "&time="
            + time + "&isLookingForward=" + isForWard);
        LogUtils.showLog("bzl", "查看身体数据测量地址>>> http://203.0.113.10:8080/F37Server/hqye/data.do?value" + "&id=" + userOldId + "&time=" + time + "&isLookingForward=" + isForWard);
    }


    @Override
    @OnClick({R.id.tv_before_second, R.id.tv_before_hour, R.id.tv_after_hour, R.id.tv_after_second})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Values 13 and 11 are Calendar.SECOND and Calendar.HOUR_OF_DAY, which getTime
            // compares the flag against.
            case R.id.tv_before_second:

                //减8秒
                time = getTime(time, -8, 13);
                mTvTime.setText("测量日期：" + time);
                // Stepping backwards sends isLookingForward=false; the two forward buttons send
                // true.
                isForWard = false;

                requestBodyData();


                break;
            case R.id.tv_before_hour:

                //减1小时
                time = getTime(time, -1, 11);
                mTvTime.setText("测量日期：" + time);
                isForWard = false;

                requestBodyData();

                break;
            case R.id.tv_after_hour:
                //加1小时
                time = getTime(time, 1, 11);
                mTvTime.setText("测量日期：" + time);
                isForWard = true;

                requestBodyData();

                break;
            case R.id.tv_after_second:
                //加8秒
                time = getTime(time, 8, 13);
                mTvTime.setText("测量日期：" + time);
                isForWard = true;

                requestBodyData();

                break;
        }
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80008:
                Gson gson = new Gson();
                // Gson maps the reply onto BodyData before the grid is filled.
                BodyData bodyData = gson.fromJson(data, BodyData.class);
                setDatas(bodyData);
                break;
        }
    }

    private void setDatas(BodyData bodyData) {
        // Only the first row is read, and its list is cut in place to indices 0 to 5. For example,
        // with 9 entries the loop removes 8, 7 and 6.
        List<BodyData.RowsBean.DataBean> datas = bodyData.rows.get(0).data;
        for (int i = datas.size() - 1; i > 5; i--) {
            datas.remove(i);
        }
        mAdapter = new UserBodyDataDetailGridAdapter(mContext, datas);
        gv.setAdapter(mAdapter);
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }

    private String getTime(String time, int duration, final int flag) {
        String str = "";
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        try {
            // If parsing fails, the error is logged and an empty string is returned, and that
            // empty string becomes the stored time.
            Date date = sdf.parse(time);
            calendar.setTime(date);

            // For example, 10:00:00 with -8 and flag 13 gives 09:59:52, and 23:30:00 with +1 and
            // flag 11 gives 00:30:00 on the next day, because Calendar rolls the date over. Any
            // other flag returns the time reformatted but unchanged.
            if (flag == Calendar.HOUR_OF_DAY) {
                calendar.add(Calendar.HOUR_OF_DAY, duration);
            } else if (flag == Calendar.SECOND) {
                calendar.add(Calendar.SECOND, duration);
            }
            str = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.showLog("出错了>>>" + e.getMessage());
        }
        return str;
    }


}
