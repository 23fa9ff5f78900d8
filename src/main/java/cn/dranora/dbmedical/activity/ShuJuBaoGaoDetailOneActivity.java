/*
 * Shows one user's readings for a single day, taken from the "time" extra, in several ListViews,
 * and lets the user step to the previous or next day. onCreate builds the day's start and end
 * strings, posts a lookup by userOldId (flag 80035) and issues three GET requests (flags 90002,
 * 90001, 80005). Every response comes back through onSuccessResult, which parses it by flag into
 * fields and hands the same flag to updateUI. updateUI then rebuilds that section's adapter, empty
 * label and list height. The day strings, userId and the list fields are shared by the click
 * handlers, the response callback and updateUI, so they must be refreshed before any request that
 * uses them.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.BodyData;
import cn.dranora.dbmedical.Bean.ResponDoRUEModel;
import cn.dranora.dbmedical.Bean.TiWen;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.Bean.UserInfo;
import cn.dranora.dbmedical.Bean.XinLv;
import cn.dranora.dbmedical.Bean.XueYa;
import cn.dranora.dbmedical.Bean.XueYang;
import cn.dranora.dbmedical.Bean.Xuetang;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.NiaoAdapter;
import cn.dranora.dbmedical.adapter.TiwenAdapter;
import cn.dranora.dbmedical.adapter.XinLvListAdapter;
import cn.dranora.dbmedical.adapter.XueYaListAdapter;
import cn.dranora.dbmedical.adapter.XueYangAdapter;
import cn.dranora.dbmedical.adapter.XuetangAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.DateUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked BindView stay null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that.
 */
public class ShuJuBaoGaoDetailOneActivity extends BaseActivity {
    @BindView(R.id.shuju_time)
    TextView shujutime;
    @BindView(R.id.shuju_week)
    TextView shujuweek;
    @BindView(R.id.xueya_listview)
    ListView xueya_listview;
    @BindView(R.id.tiwen_listview)
    ListView tiwen_listview;
    @BindView(R.id.xueyang_listview)
    ListView xueyang_listview;
    @BindView(R.id.xinlv_listview)
    ListView xinlv_listview;
    TiwenAdapter tiwenadapter;
    XueYaListAdapter xueyaadapter;
    XueYangAdapter xueyangadapter;
    XinLvListAdapter xinlvadapter;
    @BindView(R.id.user_name)
    TextView tv_Username;
    /**
     * Current day as yyyy-MM-dd; getDateStr parses it with that pattern, and the range strings and
     * the timestamps built on item click all derive from it.
     */
    private String time;
    private String time2;
    /**
     * userId starts as the "userID" extra and is replaced by the UserID field of the 80035
     * response; userOldId stays as passed in.
     */
    private String userId,userOldId;
    private boolean body = false;
    private List<UserDBCheckData.RowsBean.DataBean> shujuList;
    private List<XueYa> listxueya = new ArrayList<XueYa>();
    private List<TiWen> listtiwen = new ArrayList<TiWen>();
    private List<XueYang> listxueyang = new ArrayList<XueYang>();
    private List<XinLv> listxinlv = new ArrayList<XinLv>();
    /**
     * Direction handed to getDateStr: true steps back a day, false steps forward.
     */
    private Boolean type = true;

    private BodyData celiang = null;

    @BindView(R.id.xuetang_listview)
    ListView xuetang_listview;
    XuetangAdapter xuetangadapter;
    private Xuetang xuetangData;

    @BindView(R.id.niao_listview)
    ListView niao_listview;
    NiaoAdapter niaoAdapter;
    ResponDoRUEModel responDoRUEModel = null;
    private UserInfo userinfo;

    @BindView(R.id.tv_niao_null)
    TextView tvNiaoNull;
    @BindView(R.id.tv_tiwen_null)
    TextView tvTiwenNull;
    @BindView(R.id.tv_xueya_null)
    TextView tvXueyaNull;
    @BindView(R.id.tv_xinlv_null)
    TextView tvXinlvNUll;
    @BindView(R.id.tv_xueyang_null)
    TextView tvXueyangNull;
    @BindView(R.id.tv_xuetang_null)
    TextView tvXuetangNull;

    /**
     * Range strings for the current day, recomputed together whenever time changes: starttime and
     * endtime append -00-00-00 and -23-59-59, starttime2 and endtime2 are those two passed through
     * DateUtils.dataOne, and starttime3 is the day plus " 00:00:00" for the 80005 query.
     */
    private String starttime = null;
    private String endtime = null;
    private String endtime2, starttime2, starttime3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_two_detail);
        ButterKnife.bind(this);
        setActionBar("数据列表");

        userOldId = getIntent().getStringExtra("userOldId");

        userId = getIntent().getStringExtra("userID");
        time = getIntent().getStringExtra("time");
        Log.d(TAG, "onCreate: " + userId);
        Log.d(TAG, "onCreate: " + userOldId);
        Log.d(TAG, "onCreate: " + time);

        starttime = time + "-00-00-00";
        endtime = time + "-23-59-59";

        starttime3 = time + " 00:00:00";
        starttime2 = DateUtils.dataOne(starttime);
        endtime2 = DateUtils.dataOne(endtime);
        shujutime.setText(time);
        shujuweek.setText(DateUtils.changeweek(starttime2));
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        // String.valueOf turns a null userOldId into the text "null" rather than failing.
        param.put("OldID", String.valueOf(userOldId));
        // The GET URLs below concatenate userId at the moment each is built, while later day
        // changes in onClick use whatever userId holds by then, including a value set by this
        // lookup's callback.
        HttpUtilsByString.getDataFromServerByPost(ShuJuBaoGaoDetailOneActivity.this, 80035, false, "正在加载...", param, "http://api.medical.example//Api/User/UserInfoByOldId");
        //血氧页面数据
        xueyang_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes listxueyang directly, which lines up because updateUI hands
                // this same list object to the adapter. The timestamp is the day, a space, the
                // row's time and ":00"; a row time of 08:30 would give time + " 08:30:00".
                ChangeToUtil.toUserSpo2DetailActivity(mContext, userOldId, userId, time + " " + listxueyang.get(i).getTime() + ":00");
                Log.d(TAG, "onItemClick: " + time + " " + listxueyang.get(i).getTime() + ":00");
            }
        });
        //心率页面数据
        xinlv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same construction as the listener above, but reading listxinlv and passing the
                // result to toUserEcgDetailActivity.
                ChangeToUtil.toUserEcgDetailActivity(mContext, userOldId, userId, time + " " + listxinlv.get(i).getTime() + ":00");
                Log.d(TAG, "onItemClick: " + time + " " + listxinlv.get(i).getTime() + ":00");
            }
        });
        // The flag tells onSuccessResult how to parse each reply: 90002 as ResponDoRUEModel, 90001
        // as Xuetang and 80005 as BodyData. The first two send the dataOne-converted range; the
        // third sends starttime3 with interval=1440.
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 90002, "http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + starttime2 + "&end=" + endtime2);
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
        Log.d(TAG, "血糖数据请求 http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) +
                "&end=" + DateUtils.dataOne(endtime));
        Log.d(TAG, "血压温度数据请求 http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
        Log.d(TAG, "鸟大夫数据请求 http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) +
                "&end=" + DateUtils.dataOne(endtime));
    }

    @Override
    @OnClick({R.id.query_left, R.id.query_right, 2131297394})
    public void onClick(View view) {
        // Both day buttons share one sequence: step time, rebuild every range string from it,
        // refresh the date and weekday labels, then reissue the three GET requests. The user
        // lookup is not repeated, so userId keeps its last value.
        switch (view.getId()) {
            case R.id.query_left:
                type = true;
                // With Num 1 and type true, getDateStr moves time one day back; the range strings
                // below must be rebuilt after this line or the requests would still cover the old
                // day.
                time = ShuJuBaoGaoDetailOneActivity.getDateStr(time, 1, type);
                Log.d(TAG, "onCreate2:" + time);
                starttime = time + "-00-00-00";
                endtime = time + "-23-59-59";
                starttime3 = time + " 00:00:00";
                starttime2 = DateUtils.dataOne(starttime);
                endtime2 = DateUtils.dataOne(endtime);
                shujutime.setText(time);
                shujuweek.setText(DateUtils.changeweek(starttime2));
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                Log.d(TAG, "FLAG_XUETANG_LIST: http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
                Log.d(TAG, "FLAG_USER_CHECK_DB_DATA_DETAIL: http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90002, "http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                Log.d(TAG, "FLAG_NIAODAFU_LIST: http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                // Rebuilds the niao list at once from the responDoRUEModel still held from the
                // last 90002 reply; the reply to the request above calls updateUI again with the
                // new model.
                updateUI(90002);
                break;
            case R.id.query_right:
                type = false;
                // type false makes getDateStr add the day instead of subtracting it.
                time = ShuJuBaoGaoDetailOneActivity.getDateStr(time, 1, type);
                starttime = time + "-00-00-00";
                endtime = time + "-23-59-59";
                starttime3 = time + " 00:00:00";
                starttime2 = DateUtils.dataOne(starttime);
                endtime2 = DateUtils.dataOne(endtime);
                shujutime.setText(time);
                shujuweek.setText(DateUtils.changeweek(starttime2));
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                Log.d(TAG, "FLAG_XUETANG_LIST: http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
                Log.d(TAG, "FLAG_USER_CHECK_DB_DATA_DETAIL: http://203.0.113.20:8080/F37Server/hqye/data.do?value&time=" + starttime3 + "&id=" + userOldId + "&isLookingForward=true&interval=1440");
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90002, "http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                Log.d(TAG, "FLAG_NIAODAFU_LIST: http://203.0.113.10/niaodaifu/api/history/?id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Set on every successful response, whatever the flag.
        body = true;
        switch (flag) {
            case 80005:

                Gson gson = new Gson();
                // All four lists are emptied before refilling, so a day change does not mix in the
                // previous day's readings; the adapters are built on these same list objects.
                listxueya.clear();
                listxueyang.clear();
                listxinlv.clear();
                listtiwen.clear();
                // Only the first row of the parsed BodyData is read, so the reply must contain at
                // least one row.
                celiang = gson.fromJson(data, BodyData.class);
                for (int i = 0; i < celiang.getRows().get(0).getData().size(); i++) {
                    // One record can feed several lists: it is added to a list only where that
                    // list's field is non-empty, so the four lists can differ in length.
                    if(!TextUtils.isEmpty(celiang.getRows().get(0).getData().get(i).getTemp())){
                        // The temp string is parsed and divided by 10, so "365" becomes 36.5 and
                        // is stored as "36.5"; a non-numeric value makes parseDouble throw
                        // NumberFormatException.
                        listtiwen.add(new TiWen(celiang.getRows().get(0).getData().get(i).getTime(), ((double) Double.parseDouble(celiang.getRows().get(0).getData().get(i).getTemp()) / 10) + ""));
                    }
                    if (!TextUtils.isEmpty(celiang.getRows().get(0).getData().get(i).getNibpAverage())) {
                        listxueya.add(new XueYa(celiang.getRows().get(0).getData().get(i).getTime(), celiang.getRows().get(0).getData().get(i).getNibpSyst(), celiang.getRows().get(0).getData().get(i).getNibpDiat(), celiang.getRows().get(0).getData().get(i).getNibpAverage()));
                    }
                    // The i != 0 test skips the first record for listxueyang and listxinlv only;
                    // listtiwen and listxueya still take it.
                    if (!TextUtils.isEmpty(celiang.getRows().get(0).getData().get(i).getSpo2()) && i != 0) {
                        listxueyang.add(new XueYang(celiang.getRows().get(0).getData().get(i).getTime(), celiang.getRows().get(0).getData().get(i).getSpo2()));
                    }
                    if (!TextUtils.isEmpty(celiang.getRows().get(0).getData().get(i).getHr()) && i != 0) {
                        listxinlv.add(new XinLv(celiang.getRows().get(0).getData().get(i).getTime(), celiang.getRows().get(0).getData().get(i).getHr()));
                    }
                }

                updateUI(flag);

                break;
            case 80035:
                Log.d(TAG, "onSuccessResult: " + data);
                try {
                    JSONObject userinfo = new JSONObject(data).getJSONObject("Data");
                    tv_Username.setText(userinfo.getString("TrueName"));
                    // From here on, userId is the server's UserID, used by the next day change.
                    // The catch only prints the trace, leaving the label and userId as they were.
                    userId = userinfo.getString("UserID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 90001:
                Gson gson2 = new Gson();
                xuetangData = gson2.fromJson(data, Xuetang.class);
                updateUI(flag);
                break;
            case 90002:
                Gson gson1 = new Gson();
                responDoRUEModel = gson1.fromJson(data, ResponDoRUEModel.class);
                updateUI(flag);
                break;
        }
    }

    /**
     * Rebuilds one section for a response flag from the fields onSuccessResult just filled; a flag
     * with no case, such as 80035, changes nothing.
     */
    private void updateUI(int flag) {
        switch (flag) {
            case 90002:
                Log.d(TAG, "updateUI: " + flag);

                // A new adapter is made on every call, and this section has no empty-label toggle.
                niaoAdapter = new NiaoAdapter(this, responDoRUEModel);
                niao_listview.setAdapter(niaoAdapter);

                setListViewHeightBasedOnChildren(niao_listview);
                break;
            case 90001:
                Log.d(TAG, "updateUI: " + flag);

                xuetangadapter = new XuetangAdapter(this, xuetangData);
                // The empty label shows when getResults() has no entries; xuetangData is non-null
                // here once a 90001 reply has been parsed.
                if (xuetangData.getResults().size() == 0) {
                    tvXuetangNull.setVisibility(View.VISIBLE);
                } else {
                    tvXuetangNull.setVisibility(View.GONE);
                }
                xuetang_listview.setAdapter(xuetangadapter);

                setListViewHeightBasedOnChildren(xuetang_listview);
                break;
            case 80005:

                // Each empty label follows its own list's size, so it flips back to GONE when a
                // later day has readings.
                if (listxueya.size() == 0) {
                    tvXueyaNull.setVisibility(View.VISIBLE);
                } else {
                    tvXueyaNull.setVisibility(View.GONE);
                }
                if (listxinlv.size() == 0) {
                    tvXinlvNUll.setVisibility(View.VISIBLE);
                } else {
                    tvXinlvNUll.setVisibility(View.GONE);
                }
                if (listxueyang.size() == 0) {
                    tvXueyangNull.setVisibility(View.VISIBLE);
                } else {
                    tvXueyangNull.setVisibility(View.GONE);
                }
                if (listtiwen.size() == 0) {
                    tvTiwenNull.setVisibility(View.VISIBLE);
                } else {
                    tvTiwenNull.setVisibility(View.GONE);
                }
                xueyaadapter = new XueYaListAdapter(this, listxueya);
                xinlvadapter = new XinLvListAdapter(this, listxinlv);
                xueyangadapter = new XueYangAdapter(this, listxueyang);
                tiwenadapter = new TiwenAdapter(this, listtiwen);
                xinlv_listview.setAdapter(xinlvadapter);
                xueya_listview.setAdapter(xueyaadapter);
                xueyang_listview.setAdapter(xueyangadapter);
                tiwen_listview.setAdapter(tiwenadapter);
                // Heights are recomputed after setAdapter because setListViewHeightBasedOnChildren
                // reads the adapter from the ListView and returns early without one.
                setListViewHeightBasedOnChildren(xinlv_listview);
                setListViewHeightBasedOnChildren(xueyang_listview);
                setListViewHeightBasedOnChildren(xueya_listview);
                setListViewHeightBasedOnChildren(tiwen_listview);

                break;
        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Every failed request, whatever its flag, only shows the message; fields and lists keep
        // their last contents.
        ToastUtils.showErrorToast(mContext, msg);
    }

    //按全部子项的高度设置ListView的高度
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter inflate a fresh row, which is only measured
            // here.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // Passing 0 for both specs means MeasureSpec.UNSPECIFIED with size 0, so each row
                // reports its natural height.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The total is the row heights plus one divider between each pair of rows. Three 100 px
        // rows with a 2 px divider give 300 + 2 × 2 = 304, and an empty adapter gives 0. The list
        // is then as tall as all its rows, so it does not scroll on its own.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度// params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Parses day as yyyy-MM-dd and shifts it by Num whole days, back when type is true and forward
     * when false, returning the result in the same pattern.
     */
    public static String getDateStr(String day, int Num, Boolean type) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date nowDate = null;

        try {
            nowDate = df.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date newDate2;
        String dateOk;
        if (type) {

            // One day is 24 × 60 × 60 × 1000 = 86,400,000 ms. The long cast comes before the
            // multiplication, so a Num of 25 or more (25 × 86,400,000 = 2,160,000,000) does not
            // overflow int.
            newDate2 = new Date(nowDate.getTime() - (long) Num * 24 * 60 * 60 * 1000);
            SimpleDateFormat simpleDateFormat = new
                    SimpleDateFormat("yyyy-MM-dd");
            dateOk = simpleDateFormat.format(newDate2);
        } else {
            newDate2 = new Date(nowDate.getTime() + (long) Num * 24 * 60 * 60 * 1000);
            SimpleDateFormat simpleDateFormat = new
                    SimpleDateFormat("yyyy-MM-dd");
            dateOk = simpleDateFormat.format(newDate2);
        }
        return dateOk;
    }
}
