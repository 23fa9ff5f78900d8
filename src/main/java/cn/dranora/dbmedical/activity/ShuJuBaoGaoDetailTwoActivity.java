/*
 * Displays ECG and SpO2 trend charts for one measurement record and opens the detail screens for
 * them. onCreate reads userOldId, userId and time from the intent and sets up both charts with the
 * time part of time. It then sends a GET request whose reply comes back through onSuccessResult
 * with flag 80005. That reply is parsed into UserDBCheckData, and the first row's comma-separated
 * ecg and spo2 strings become float lists for the charts. The body flag stays false until a reply
 * with at least one row arrives, and clicks are refused until then.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.Bean.Xuetang;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.ixmenex.f37.app.util.TrendChart;
import com.ixmenex.f37.app.util.TrendType;
import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShuJuBaoGaoDetailTwoActivity extends BaseActivity {

    @BindView(R.id.ecg)
    TrendChart tableEcg;
    @BindView(R.id.spo2)
    TrendChart tableSpo2;
    @BindView(R.id.right)
    TextView tv_right;


    private String time;
    private String userOldId;
    private String userId;
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);
    /**
     * These tags are passed to setEcgOrSpo2Data to choose both the target chart and the filler
     * value used for empty samples.
     */
    private final String ECG = "ecg";
    private final String SPO2 = "spo2";
    List<UserDBCheckData.RowsBean.DataBean> shujuList;
    private Xuetang xuetangData;
    private UserDBCheckData userDBCheckData;
    ScrollablePanel scrollablePanel;
    /**
     * Becomes true only after a parsed reply with a non-empty rows list; onClick checks it so that
     * rows.get(0) is never read before data exists.
     */
    private boolean body = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubao_one_detail);
        ButterKnife.bind(this);
        setActionBar("数据报告2");


        // time must contain a space with a clock part after it, because initTable reads element 1
        // of time.split(" ").
        userOldId = getIntent().getStringExtra("userOldId");
        userId = getIntent().getStringExtra("userId");
        time = getIntent().getStringExtra("time");
        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);


        // initTable runs before the request; it needs only the intent's time, while the chart data
        // is filled in later from the reply.
        initTable();
        getCheckData();

    }

    private void initTable() {
        // If time holds no space, times[1] throws ArrayIndexOutOfBoundsException; a null extra
        // throws before the split.
        String[] times = time.split(" ");
        tableEcg.setTrendType(TrendType.ECG);
        // The seconds are appended to the clock part, so a clock part of "08:30" sets both charts
        // to "08:30:00".
        tableEcg.setTime(times[1]+":00");
        Log.d(TAG, "initTable: "+times[1]);
        tableSpo2.setTrendType(TrendType.SPO2);
        tableSpo2.setTime(times[1]+":00");
        Log.d(TAG, "initTable: "+times[1]);

    }
    /**
     * The right text and the ECG chart both open the ECG detail and the SpO2 chart opens the SpO2
     * detail; each passes the start value of the first row.
     */
    @Override
    @OnClick({R.id.ecg, R.id.right, R.id.spo2})
    public void onClick(View view) {
        super.onClick(view);
        if (body) {
            switch (view.getId()) {

                case R.id.ecg:
                    ChangeToUtil.toUserEcgDetailActivity(mContext, userOldId,userId, userDBCheckData.rows.get(0).start);
                    break;
                case R.id.spo2:
                    ChangeToUtil.toUserSpo2DetailActivity(mContext, userOldId,userId, userDBCheckData.rows.get(0).start);
                    break;
                case R.id.right:
                    ChangeToUtil.toUserEcgDetailActivity(mContext, userOldId,userId, userDBCheckData.rows.get(0).start);
                    break;

            }
        } else {
            // The toast tells the user to wait for the network load; it appears whenever body is
            // false, including after a failed request.
            Toast.makeText(getBaseContext(), "请等待网络加载再进行操作", Toast.LENGTH_SHORT).show();
        }
    }
    //数据请求
    private void getCheckData() {
        String url = "http://203.0.113.10:8080/F37Server/hqye/data.do?data&time=" + time + "&id=" + userOldId;
        // The number 80005 is the flag the reply carries back into onSuccessResult and
        // onFaileResult, which is how it is matched to this request.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, url);
        Log.d(TAG, "数据请求 http://203.0.113.10:8080/F37Server/hqye/data.do?data&time=" + time + "&id=" + userOldId);
        LogUtils.showLog("mrrlb", "用户测量数据详情地址>>>" + "http://203.0.113.10:8080/F37Server/hqye/data.do?data&time=" + time + "&id=" + userOldId);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        Log.d(TAG, "onSuccessResult: " + data);
        switch (flag) {

            case 80005:
                Gson gson = new Gson();
                // Gson throws a JsonSyntaxException on malformed text and returns null for empty
                // text; the null case is covered by the check on the next line.
                userDBCheckData = gson.fromJson(data, UserDBCheckData.class);
                body = userDBCheckData != null && userDBCheckData.rows != null && !userDBCheckData.rows.isEmpty();
                Log.d(TAG, "onSuccessResult: " + data);
                updateUI(80005);

                break;


        }
    }

    private void updateUI(int flag) {
        // This repeats the body test, so a reply with no rows leaves the charts without data.
        if (userDBCheckData == null || userDBCheckData.rows == null || userDBCheckData.rows.isEmpty()) {
            return;
        }

        // Only the first row is shown; any further rows in the reply are ignored.
        UserDBCheckData.RowsBean data = userDBCheckData.rows.get(0);
        Log.d(TAG, "updateUI: " + (data.data == null ? 0 : data.data.size()));
        switch (flag) {



            case 80005:
                if (userDBCheckData != null) {
                    // Both series are drawn from the same row, and each chart is set
                    // independently; a null series leaves its chart unchanged.
                    setEcgOrSpo2Data(data.ecg, ECG, data.start);
                    setEcgOrSpo2Data(data.spo2, SPO2, data.start);
                }
                break;


        }
    }

    private void setEcgOrSpo2Data(String data, String flag, String time) {
        if (data == null) {
            return;
        }

        time.split(" ");

        //按照,分隔
        String[] array = data.split(",");
        if (array == null || array.length == 0) {
            return;
        }

        List<Float> list = new ArrayList<>();

        for (String ecgString : array) {
            // An empty entry is replaced with a fixed filler of 2048 for ECG or 128 for SpO2, so
            // later samples keep their positions; for ECG, "100,,200" becomes [100, 2048, 200].
            if (TextUtils.isEmpty(ecgString)) {
                if (flag.equals(ECG)) {
                    list.add(2048f);
                } else if (flag.equals(SPO2)) {
                    list.add(128f);
                }
            } else {
                // A non-numeric entry throws NumberFormatException, which propagates out of
                // onSuccessResult.
                list.add(Float.valueOf(ecgString));
            }
        }

        if (flag.equals(ECG)) {
            // Touch is enabled while per-tap highlighting is turned off for each chart.
            tableEcg.setTouchEnabled(true);
            tableEcg.setHighlightPerTapEnabled(false);
            tableEcg.setTrendData(list);
        } else if (flag.equals(SPO2)) {
            tableSpo2.setTouchEnabled(true);
            tableSpo2.setHighlightPerTapEnabled(false);
            tableSpo2.setTrendData(list);
        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // On failure only a toast is shown; body stays false, so clicks keep showing the wait
        // message.
        ToastUtils.showErrorToast(mContext, msg);
    }
}
