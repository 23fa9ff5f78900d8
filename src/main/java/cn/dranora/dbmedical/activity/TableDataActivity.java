/*
 * Shows records for a day from three endpoints in stacked lists. onCreate fires three GET requests
 * tagged 90002, 90001 and 80005. onSuccessResult parses each reply with Gson into its own field
 * according to the flag, filters it, and calls updateUI with the same flag. updateUI builds the
 * adapter for the matching ListView and stretches that list to the full height of its rows. Each
 * flag touches only its own fields and list, so the replies can arrive in any order. The two query
 * buttons resend some of the requests, and the left one also re-filters the cached 90002 result.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.dbmedical.Bean.ResponDoRUEModel;
import cn.dranora.dbmedical.Bean.UserDBCheckData;
import cn.dranora.dbmedical.Bean.XinLv;
import cn.dranora.dbmedical.Bean.XueYa;
import cn.dranora.dbmedical.Bean.Xuetang;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.NiaoAdapter;
import cn.dranora.dbmedical.adapter.XinLvListAdapter;
import cn.dranora.dbmedical.adapter.XueYaListAdapter;
import cn.dranora.dbmedical.adapter.XueYangAdapter;
import cn.dranora.dbmedical.adapter.XuetangAdapter;
import cn.dranora.dbmedical.util.DateUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TableDataActivity extends BaseActivity {
    @BindView(R.id.niao_listview)
    ListView niao_listview;
    @BindView(R.id.xuetang_listview)
    ListView xuetang_listview;
    @BindView(R.id.xinlv_listview)
    ListView xinlv_listview;
    private boolean body = false;
    @BindView(R.id.xueya_listview)
    ListView xueya_listview;

    @BindView(R.id.xueyang_listview)
    ListView xueyang_list;
    /**
     * responDoRUEModel holds the full 90002 reply; responDoRUEModel2 holds only the results whose
     * ctime contains time2, and it is what the adapter shows.
     */
    ResponDoRUEModel responDoRUEModel = null;
    ResponDoRUEModel responDoRUEModel2 = null;
    private String userId;
    private String userOldId;
    private String time;
    private String time2;
    @BindView(R.id.shuju_week)
    TextView shujuweek;
    @BindView(R.id.shuju_time)
    TextView shujutime;
    /**
     * Sent as the id of the 90002 request, so that request does not depend on the user extras.
     */
    private final String RINTENT_UID = "YOUR_PROJECT_ID";//项目的ID
    private final String RINTENT_PHONE = "13900000000";

    XinLvListAdapter xinlvadapter;
    XueYaListAdapter xueyaadapter;
    XueYangAdapter xueyangadapter;

    @BindView(R.id.right)
    TextView tv_rigth;

    private List<UserDBCheckData.RowsBean.DataBean> shujuList;
    private UserDBCheckData userDBCheckData;
    private Xuetang xuetangData;
    XuetangAdapter xuetangadapter;
    NiaoAdapter niaoAdapter;
    /**
     * Built from time2 plus "-00-00-00" and "-23-59-59" to span a whole day, then passed through
     * DateUtils.dataOne to form the 90001 range.
     */
    private String starttime = null, endtime = null;
    private String starttime2;
    private String endtime2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shujubaogao_two_detail);
        ButterKnife.bind(this);
        setActionBar("数据报告1");
        userOldId = getIntent().getStringExtra("userOldId");
        userId = getIntent().getStringExtra("userId");
        time = getIntent().getStringExtra("time");
        Log.d(TAG, "onCreate:" + time);
        // The day shown, the 90001 range and the 90002 filter all use this fixed time2, while the
        // time extra is used only by the 80005 request.
        time2 = "2018-04-02";
        starttime = time2 + "-" + "00-00-00";
        endtime = time2 + "-" + "23-59-59";
        starttime2 = DateUtils.dataOne(starttime);
        endtime2 = DateUtils.dataOne(endtime);
        shujutime.setText(time2);
        shujuweek.setText(DateUtils.changeweek(starttime2));
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 90002, "http://203.0.113.10/niaodaifu/api/history/?id=" + RINTENT_UID);
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + starttime2 + "&end=" + endtime2);
        HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/app/data.do?data&time=" + time + "&id=" + userOldId);
        Log.d(TAG, "血糖数据请求 http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
        Log.d(TAG, "血压温度数据请求 http://203.0.113.20:8080/F37Server/app/data.do?data&time=" + time + "&id=" + userOldId);
        Log.d(TAG, "鸟大夫数据请求 http://203.0.113.10/niaodaifu/api/history/?id=" + RINTENT_UID);


    }

    @Override
    @OnClick({R.id.query_left, R.id.query_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_left:
                // Sends the same day range as onCreate, plus an 80020 request keyed by the stored
                // old_id and the time extra.
                starttime2 = DateUtils.dataOne(starttime);
                endtime2 = DateUtils.dataOne(endtime);
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/app/data.do?data&time=" + time + "&id=" + userOldId);
                HttpUtilsByString.getDataFromDBServerByGet(mContext, 80020, "http://203.0.113.20:8080/F37Server/app/data.do?timeList&id=" + mUserInfo.read("old_id") + "&day=" + time);

                // The loop condition checks responDoRUEModel for null on each pass. Before the
                // 90002 reply arrives the copy stays empty, and updateUI shows an empty list.
                responDoRUEModel2 = new ResponDoRUEModel();
                for (int i = 0; responDoRUEModel != null && i < responDoRUEModel.getResults().size(); i++) {
                    if (responDoRUEModel.getResults().get(i).getCtime().indexOf(time2) != -1) {
                        responDoRUEModel2.getResults().add(responDoRUEModel.getResults().get(i));
                    }
                }
                updateUI(90002);
                break;
             case R.id.query_right:
                 // Resends only the 90001 and 80005 requests; the 90002 list is not refreshed.
                 HttpUtilsByString.getDataFromDBServerByGet(mContext, 90001, "http://203.0.113.10/bg/api/history?format=json&id=" + userId + "&start=" + DateUtils.dataOne(starttime) + "&end=" + DateUtils.dataOne(endtime));

                HttpUtilsByString.getDataFromDBServerByGet(mContext, 80005, "http://203.0.113.20:8080/F37Server/app/data.do?data&time=" + time + "&id=" + userOldId);


                 break;

        }
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        Log.d(TAG, "onSuccessResult: " + data);
        body = true;
        switch (flag) {
            case 90002:
                Gson gson4 = new Gson();
                responDoRUEModel = gson4.fromJson(data, ResponDoRUEModel.class);
                responDoRUEModel2 = new ResponDoRUEModel();
                // Keeps a result when time2 appears anywhere in its ctime. A ctime that starts
                // with that day followed by a clock time passes, and other days are dropped.
                for (int i = 0; i < responDoRUEModel.getResults().size(); i++) {
                    if (responDoRUEModel.getResults().get(i).getCtime().indexOf(time2) != -1) {
                        responDoRUEModel2.getResults().add(responDoRUEModel.getResults().get(i));
                    }
                }

                updateUI(flag);


                break;
            case 90001:
                Log.d(TAG, "onSuccessResult: " + data);
                Gson gson2 = new Gson();
                xuetangData = gson2.fromJson(data, Xuetang.class);
                updateUI(flag);
                break;
            case 80005:
                Log.d(TAG, "onSuccessResult: " + data);
                Gson gson = new Gson();
                userDBCheckData = gson.fromJson(data, UserDBCheckData.class);
                // With no rows the method returns without calling updateUI, so the two 80005 lists
                // keep their previous adapters.
                if (userDBCheckData.rows == null || userDBCheckData.rows.isEmpty()) {
                    break;
                }
                // Only the first row's data list is shown; any further rows are ignored.
                UserDBCheckData.RowsBean data2 = userDBCheckData.rows.get(0);
                shujuList = data2.data;

                // Removes entries with an empty nibpAverage. The i-- after a removal makes the
                // loop re-check the entry that slid into index i. Example: for [a, b, c] with a
                // and b empty, i=0 removes a, i becomes -1 then 0, b is removed, and c is kept at
                // index 0.
                for (int i = 0; i < shujuList.size(); i++) {

                    if (TextUtils.isEmpty(shujuList.get(i).nibpAverage)) {
                        shujuList.remove(i);
                        i--;
                    }
                }

                updateUI(flag);
                break;


        }
    }

    private void updateUI(int flag) {
        switch (flag) {
            case 90002:
                Log.d(TAG, "updateUI: " + flag);
                niaoAdapter = new NiaoAdapter(this, responDoRUEModel2);
                niao_listview.setAdapter(niaoAdapter);

                setListViewHeightBasedOnChildren(niao_listview);

                break;
            case 90001:
                Log.d(TAG, "updateUI: " + flag);
                xuetangadapter = new XuetangAdapter(this, xuetangData);
                xuetang_listview.setAdapter(xuetangadapter);
                setListViewHeightBasedOnChildren(xuetang_listview);
                break;
            case 80005:
                Log.d(TAG, "updateUI: " + shujuList.size());
                List<XinLv> listxinlv = new ArrayList<XinLv>();
                List<XueYa> listxueya = new ArrayList<XueYa>();
                // Every remaining entry has a non-empty nibpAverage, so each one becomes a XueYa
                // row. A XinLv row is added only when hr is non-empty, so the two lists can differ
                // in length.
                for (UserDBCheckData.RowsBean.DataBean d : shujuList) {
                    if (!TextUtils.isEmpty(d.hr)) {
                        listxinlv.add(new XinLv(d.time, d.hr));
                    }
                    listxueya.add(new XueYa(d.time, d.nibpSyst, d.nibpDiat, d.nibpAverage));
                }
                xinlvadapter = new XinLvListAdapter(this, listxinlv);
                xueyaadapter = new XueYaListAdapter(this, listxueya);
                xinlv_listview.setAdapter(xinlvadapter);
                xueya_listview.setAdapter(xueyaadapter);
                setListViewHeightBasedOnChildren(xinlv_listview);
                setListViewHeightBasedOnChildren(xueya_listview);
                break;
        }

    }

    /**
     * Sizes the ListView so it shows every row at once without scrolling of its own. It builds
     * each row through the adapter, measures it with unspecified width and height via measure(0,
     * 0), sums the heights and adds one divider between each pair of rows. Example: three rows of
     * 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. With no adapter it returns unchanged;
     * with zero rows Math.max keeps the divider term at 0 and the height becomes 0.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
