/*
 * Shows one measurement record: two trend charts (ECG and SpO2) and a scrollable table of vital
 * signs plus blood glucose readings. onCreate reads the chosen time and user ids from the Intent,
 * configures the charts and starts the first GET (flag 80005). A successful 80005 response is
 * parsed into userDBCheckData and triggers a second GET (flag 90001) for the same day's glucose
 * history. Only that second success calls updateUI, which fills the charts and then builds the
 * panel adapter through setBottomTable and generateTestData. Chart taps stay blocked by the body
 * flag until the first response has at least one row.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.DateInfoBeen;
import cn.dranora.dbmedical.Bean.OrderInfoBeen;
import cn.dranora.dbmedical.Bean.RoomInfoBeen;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.Bean.Xuetang;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DataTabeAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.DateUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.ixmenex.f37.app.util.TrendChart;
import com.ixmenex.f37.app.util.TrendType;
import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 数据报告条目详情
 */

public class ShuJuBaoGaoDetailActivity extends BaseActivity {
    /**
     * Both charts are bound by ButterKnife in onCreate and are also click targets that open the
     * matching detail screen.
     */
    @BindView(R.id.ecg)
    TrendChart tableEcg;
    @BindView(R.id.spo2)
    TrendChart tableSpo2;

    /**
     * Parsed 80005 response; onClick, updateUI and setBottomTable all read only its first row.
     */
    private UserDBCheckData userDBCheckData;
    private Xuetang xuetangData;
    /**
     * Intent extra whose last six characters are the time of day after a space, so the day part
     * and the chart's start time are both cut from it.
     */
    private String time;
    private String userOldId;
    private String userId;

    /**
     * The day part of time, used to build the whole-day query window.
     */
    private String time2;
    ScrollablePanel scrollablePanel;

    /**
     * Set only by the 80005 success handler, and true only when that response has a non-null,
     * non-empty rows list; this guarantees rows.get(0) exists wherever it is read.
     */
    private boolean body = false;


    /**
     * Whole-day bounds in the dash-separated form; the ...2 fields hold the same bounds after
     * DateUtils.dataOne and are the values sent in the glucose query.
     */
    private String starttime;
    private String endtime;
    private String starttime2;
    private String endtime2;
    /**
     * Keys that setEcgOrSpo2Data uses to choose the chart and the filler value for empty samples.
     */
    private final String ECG = "ecg";
    private final String SPO2 = "spo2";

    List<UserDBCheckData.RowsBean.DataBean> shujuList;

    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");

    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_detail);
        ButterKnife.bind(this);
        setActionBar("数据报告2");
        userOldId = getIntent().getStringExtra("userOldId");
        userId = getIntent().getStringExtra("userId");
        time = getIntent().getStringExtra("time");
        Log.d(TAG, "onCreate: " + time);
        // Drops the trailing six characters; for a time ending in " 14:30" this removes the space
        // and "14:30", leaving only the day part.
        time2 = time.substring(0, time.length() - 6);
        // Appends midnight and the last second of the day, so the glucose query covers the full
        // day of the record.
        starttime = time2 + "-00-00-00";
        endtime = time2 + "-23-59-59";
        Log.d(TAG, "onCreate: " + starttime + "endtime=" + endtime);
        starttime2 = DateUtils.dataOne(starttime);
        endtime2 = DateUtils.dataOne(endtime);
        Log.d(TAG, "onCreate: " + starttime2 + "endtime2" + endtime2);


        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);

        // Charts are set up before the request starts, so a fast response never reaches charts
        // that have no trend type yet.
        initTable();
        getCheckData();
    }


    private void initTable() {
        // times[1] is the part after the first space; a time without a space makes this index
        // throw.
        String[] times = time.split(" ");
        tableEcg.setTrendType(TrendType.ECG_ABSTRACT);
        // Seconds are appended, so "14:30" becomes a chart start time of "14:30:00".
        tableEcg.setTime(times[1] + ":00");
        tableEcg.setTouchEnabled(true);
        tableEcg.setHighlightPerTapEnabled(false);

        tableSpo2.setTrendType(TrendType.SPO2_ABSTRACT);
        tableSpo2.setTime(times[1] + ":00");
        tableSpo2.setTouchEnabled(true);
        tableSpo2.setHighlightPerTapEnabled(false);


    }

    /**
     * The back icon is routed here as well; super.onClick runs first for every id, before the
     * loading check.
     */
    @OnClick({R.id.ecg, R.id.spo2, R.id.iv_back})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Until the first response marks body true, any click only shows a "please wait for
        // loading" toast.
        if (body) {
            switch (view.getId()) {
                case R.id.ecg:
                    // Both detail screens get the start value of the first row only, even if the
                    // response has more rows.
                    ChangeToUtil.toUserEcgDetailActivity(mContext, userOldId, userId, userDBCheckData.rows.get(0).start);
                    break;
                case R.id.spo2:
                    ChangeToUtil.toUserSpo2DetailActivity(mContext, userOldId, userId, userDBCheckData.rows.get(0).start);
                    break;

                default:
                    break;
            }
        } else {
            Toast.makeText(getBaseContext(), "请等待网络加载再进行操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据时间获取数据
     */
    private void getCheckData() {
        // The flag 80005 is returned to onSuccessResult/onFaileResult and selects the parsing
        // branch there.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005,
                "http://203.0.113.10:8080/F37Server/hqye/data.do?data&time=" + time + "&id=" + userOldId);
        Log.d(TAG, "数据请求 http://203.0.113.10:8080/F37Server/hqye/data.do?data&time=" + time + "&id=" + userOldId);
        LogUtils.showLog("mrrlb", "用户测量数据详情地址>>>http://203.0.113.10:8080/F37Server/hqye/data.do?data&time="
                + time + "&id=" + userOldId);
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        Log.d(TAG, "onSuccessResult: " + data);
        switch (flag) {
            case 80005:
                Gson gson = new Gson();
                // Gson maps the JSON onto UserDBCheckData; a JSON null body yields null, which the
                // next line treats as no data.
                userDBCheckData = gson.fromJson(data, UserDBCheckData.class);
                body = userDBCheckData != null && userDBCheckData.rows != null && !userDBCheckData.rows.isEmpty();
                Log.d(TAG, "onSuccessResult: " + data);
                // The glucose request runs even when body is false; it starts only after the first
                // response succeeds, so a failed first request means no second one and no UI
                // update.
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001,
                        "http://203.0.113.20/bg/api/history?format=json&id=" + userId + "&start=" + starttime2 + "&end=" + endtime2);
                Log.d(TAG, "onSuccessResult: http://203.0.113.20/bg/api/history?format=json&id=" + userId + "&start=" + starttime2 + "&end=" + endtime2);
                break;
            case 90001:
                Log.d(TAG, "onSuccessResult:xuetang" + data);
                Gson gson2 = new Gson();
                // Glucose results are stored before updateUI, which reads them through this field.
                xuetangData = gson2.fromJson(data, Xuetang.class);
                // This branch is the only caller of updateUI, so charts and table are filled only
                // after both responses have arrived.
                updateUI(90001);
                break;
            default:
                break;
        }

    }

    private void updateUI(int flag) {
        // Without rows there is nothing to draw, so both charts and the table stay empty.
        if (!body) {
            return;
        }
        // Safe to index because body being true means rows is non-empty.
        UserDBCheckData.RowsBean data = userDBCheckData.rows.get(0);
        Log.d(TAG, "updateUI: " + (data.data == null ? 0 : data.data.size()));
        switch (flag) {
            case 90001:
                if (userDBCheckData != null) {
                    // Each chart gets the comma-separated sample string from the first row; a null
                    // string leaves that chart unchanged.
                    setEcgOrSpo2Data(data.ecg, ECG);
                    setEcgOrSpo2Data(data.spo2, SPO2);
                } else {
                    return;
                }
                // A null glucose response skips the table, because generateTestData reads its
                // count and results.
                if (xuetangData == null){
                    return;
                }
                break;
            default:
                break;
        }
        // Reached for flag 90001 only when both parsed responses are non-null.
        setBottomTable(data, xuetangData);


    }

    /**
     * 设置底部表格数据
     */
    private void setBottomTable(UserDBCheckData.RowsBean data, Xuetang xuetang) {
        // Together these make tag true only for a non-null, non-empty data list, so the table
        // never shows headers without columns.
        boolean tag1 = data.data != null;
        boolean tag2 = tag1 && !(data.data.isEmpty());
        boolean tag = tag1 & tag2;
        if (tag) {


            shujuList = data.data;
            DataTabeAdapter commonAdapter = new DataTabeAdapter();
            generateTestData(commonAdapter, shujuList, xuetang);
            // A new adapter is built and attached on each call, replacing any previous one.
            scrollablePanel.setPanelAdapter(commonAdapter);

        }
    }

    /**
     * 设置图表数据
     */
    private void setEcgOrSpo2Data(String data, String flag) {
        // A missing sample string leaves the chart's existing data in place.
        if (data == null) {
            return;
        }
        // String.split keeps empty entries between commas but drops trailing ones: "1,,3," gives
        // three entries with the middle one empty, and "" gives one empty entry.
        String[] array = data.split(",");
        if (array == null || array.length == 0) {
            return;
        }
        List<Float> list = new ArrayList<>();
        for (String ecgString : array) {
            // Empty entries are replaced with a fixed filler (2048 for ECG, 128 for SpO2) so every
            // slot between commas still yields one point and the positions of later samples stay
            // the same.
            if (TextUtils.isEmpty(ecgString)) {
                if (flag.equals(ECG)) {
                    list.add(2048.0f);
                } else if (flag.equals(SPO2)) {
                    list.add(128.0f);
                }
            } else {
                // A non-numeric entry throws NumberFormatException here, and it is not caught.
                list.add(Float.valueOf(ecgString));
            }
        }
        // The flag selects which chart receives the finished list; an unknown flag builds the list
        // but sets no chart.
        if (flag.equals(ECG)) {
            tableEcg.setTrendData(list);
        } else if (flag.equals(SPO2)) {
            tableSpo2.setTrendData(list);
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Any failed request, whichever flag it carries, only shows its message; body and the
        // charts stay as they were.
        ToastUtils.showErrorToast(mContext, msg);
    }


    private void generateTestData(DataTabeAdapter mPanelAdapter, List<UserDBCheckData.RowsBean.DataBean> mData, Xuetang xuetang) {


        // Five row headers with ids 0 to 4, in the same order as the five cell lists added to
        // ordersList below.
        List<RoomInfoBeen> roomInfoList = new ArrayList<>();
        List<String> name = new ArrayList<>(Arrays.asList("心率HR bpm",
                "血氧SPO2 ％","血压BP mmHg","体温T  ℃","血糖  mmol/L"));
        int k = 0;
        for (String stu : name){
            RoomInfoBeen roomInfo = new RoomInfoBeen();
            roomInfo.setRoomType(stu);
            roomInfo.setRoomId(k++);
            roomInfoList.add(roomInfo);
        }

        mPanelAdapter.setRoomInfoList(roomInfoList);


        List<DateInfoBeen> dateInfoList = new ArrayList<>();
        Calendar.getInstance();
        // One column header per measurement, labeled with its time value.
        for (int l = 0; l < mData.size(); l++) {
            DateInfoBeen dateInfo = new DateInfoBeen();
            String date = mData.get(l).time;
            dateInfo.setDate(date);
            dateInfoList.add(dateInfo);
        }

        // A blank header is added after the real ones, so the header list has mData.size()+1
        // entries while each row has mData.size() cells.
        dateInfoList.add(new DateInfoBeen());
        mPanelAdapter.setDateInfoList(dateInfoList);


        Log.d(TAG, "generateTestData: " + mData.size());

        List<List<OrderInfoBeen>> ordersList = new ArrayList<>();
        List<OrderInfoBeen> orderInfoList = new ArrayList<>();
        // Each row loop makes exactly one cell per measurement, keeping every row as long as the
        // column list; a missing value is shown as "无".
        for (int j = 0; j < mData.size(); j++) {
            OrderInfoBeen orderInfo = new OrderInfoBeen();
            if (TextUtils.isEmpty(mData.get(j).hr)) {
                orderInfo.setGuestName("无");
            } else {
                orderInfo.setGuestName(mData.get(j).hr);
            }
            orderInfo.setBegin(true);
            orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
            orderInfoList.add(orderInfo);
        }

        Log.d(TAG, "generateTestData: 心率：" + orderInfoList.size());
        ordersList.add(orderInfoList);

        List<OrderInfoBeen> orderInfoList1 = new ArrayList<>();
        for (int j = 0; j < mData.size(); j++) {
            OrderInfoBeen orderInfo = new OrderInfoBeen();
            if (TextUtils.isEmpty(mData.get(j).spo2)) {
                orderInfo.setGuestName("无");
            } else {
                orderInfo.setGuestName(mData.get(j).spo2);
            }
            orderInfo.setBegin(true);
            orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
            orderInfoList1.add(orderInfo);
        }

        Log.d(TAG, "generateTestData: 血氧：" + orderInfoList1.size());
        ordersList.add(orderInfoList1);

        List<OrderInfoBeen> orderInfoList2 = new ArrayList<>();
        for (int j = 0; j < mData.size(); j++) {
            OrderInfoBeen orderInfo = new OrderInfoBeen();
            // Blood pressure is shown as "systolic/diastolic", for example "120" and "80" give
            // "120/80"; if either part is empty the cell shows "无".
            if (TextUtils.isEmpty(mData.get(j).nibpSyst) || TextUtils.isEmpty(mData.get(j).nibpDiat)) {
                orderInfo.setGuestName("无");
            } else {
                orderInfo.setGuestName(mData.get(j).nibpSyst + "/" + mData.get(j).nibpDiat);
            }
            orderInfo.setBegin(true);
            orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
            orderInfoList2.add(orderInfo);
        }
        Log.d(TAG, "generateTestData: 血压：" + orderInfoList2.size());
        ordersList.add(orderInfoList2);


        List<OrderInfoBeen> orderInfoList3 = new ArrayList<>();
        for (int j = 0; j < mData.size(); j++) {
            OrderInfoBeen orderInfo = new OrderInfoBeen();
            if (TextUtils.isEmpty(mData.get(j).temp)) {
                orderInfo.setGuestName("无");
            } else {
                // The stored value is divided by ten, so "365" is shown as "36.5"; text that is
                // not a number throws NumberFormatException.
                Double a = Double.parseDouble(mData.get(j).temp);
                orderInfo.setGuestName(a / 10 + "");
            }
            orderInfo.setBegin(true);
            orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
            orderInfoList3.add(orderInfo);
        }

        Log.d(TAG, "generateTestData: 体温：" + orderInfoList3.size());
        ordersList.add(orderInfoList3);


        // With a glucose count of zero, every cell in the glucose row shows "无".
        if (xuetang.getCount() == 0) {
            List<OrderInfoBeen> orderInfoList4 = new ArrayList<>();
            for (int j = 0; j < mData.size(); j++) {
                OrderInfoBeen orderInfo = new OrderInfoBeen();
                orderInfo.setGuestName("无");
                orderInfo.setBegin(true);
                orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
                orderInfoList4.add(orderInfo);
            }

            ordersList.add(orderInfoList4);
        } else {
            List<OrderInfoBeen> orderInfoList4= new ArrayList<>();
            // Glucose readings are paired with columns by position, not by time: reading j goes
            // under measurement j.
            if (xuetang.getResults().size() < mData.size()) {
                for (int j = 0; j < mData.size(); j++) {
                    OrderInfoBeen orderInfo = new OrderInfoBeen();
                    if (j < (xuetang.getResults().size())) {
                        String abc = DateUtils.timet(xuetang.getResults().get(j).getTestTime() + "");
                        if (xuetang.getResults().get(j).getStatus() == 1) {
                            // Status 1 is labeled "餐前" and any other status "餐后", followed by the
                            // value and the last seven characters of the formatted test time; a
                            // formatted time shorter than seven characters makes substring throw.
                            orderInfo.setGuestName("餐前：" + xuetang.getResults().get(j).getBgvalue() + " " + abc.substring(abc.length() - 7, abc.length()));
                        } else {
                            orderInfo.setGuestName("餐后：" + xuetang.getResults().get(j).getBgvalue() + " " + abc.substring(abc.length() - 7, abc.length()));
                        }
                        orderInfo.setBegin(true);
                        orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
                        orderInfoList4.add(orderInfo);
                    } else {
                        orderInfo.setGuestName("无");
                        orderInfo.setBegin(true);
                        orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
                        orderInfoList4.add(orderInfo);
                    }
                }
            } else {
                // With at least as many readings as columns, only the first mData.size() readings
                // are shown and the rest are dropped.
                for (int j = 0; j < mData.size(); j++) {
                    OrderInfoBeen orderInfo = new OrderInfoBeen();
                    String abc = DateUtils.timet(xuetang.getResults().get(j).getTestTime() + "");
                    if ( xuetang.getResults().get(j).getStatus() == 1) {
                        orderInfo.setGuestName("餐前：" + xuetang.getResults().get(j).getBgvalue() + " " + abc.substring(abc.length() - 7, abc.length()));
                    } else {
                        orderInfo.setGuestName("餐后：" + xuetang.getResults().get(j).getBgvalue() + " " + abc.substring(abc.length() - 7, abc.length()));
                    }

                    orderInfo.setBegin(true);
                    orderInfo.setStatus(OrderInfoBeen.Status.CHECK_IN);
                    orderInfoList4.add(orderInfo);
                }
            }
            ordersList.add(orderInfoList4);
        }
        // The adapter now holds five rows of cells; the caller attaches it to the panel right
        // after this returns.
        mPanelAdapter.setOrdersList(ordersList);
    }






}
