/*
 * Shows a doctor's alarms for a date range as an expandable list, grouped by one of four fields
 * picked with the top tabs. requestData checks the stored range part by part and sends a GET
 * tagged 80016. onSuccessResult parses the reply with Gson, and updateData runs divide once per
 * field, so a tab click in onClick only swaps which grouping setData hands to the adapter. The
 * date picker writes the picked strings into beginTime and endTime. Once the end is not before the
 * start, it also writes them into beginTime2 and endTime2, which the next query uses. Tapping an
 * alarm opens a detail screen with its id and trimmed time.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.AlarmInfo;
import cn.dranora.dbmedical.Bean.MyAlarmInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.GaoJingTiXingListForDoctorAdapter;
import cn.dranora.dbmedical.dialog.SelectTimeDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

public class GaoJingTiXingForDoctorActivity extends BaseActivity {

    @BindView(R.id.expand_listview)
    ExpandableListView expand_listview;

    @BindView(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_work_unit)
    TextView mTvWorkUnit;
    @BindView(R.id.tv_pathogeny)
    TextView mTvPathogeny;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.btn_query)
    TextView mBtnQuery;
    @BindView(R.id.ll_top_time)
    LinearLayout mLlTopTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Built on first use and reused for both the begin and the end picker.
     */
    private SelectTimeDialog selectTimeDialog;
    /**
     * Raw picker value for the start. It stays empty until a start is picked, and onClick uses
     * that to refuse the end picker.
     */
    private String beginTime = "";
    /**
     * Which grouping is shown, 1 to 4 in the same order as the FLAG_DIVIDE_* constants. It starts
     * on alarm type to match the tab selected in onCreate.
     */
    private int categoryFlag = 1;


    /**
     * The grouping currently handed to the adapter. setData repoints it at one of the four lists
     * below, and the expand and child-click listeners index into it.
     */
    List<MyAlarmInfo> mList;
    /**
     * One grouping per tab, rebuilt from each successful response by updateData.
     */
    List<MyAlarmInfo> mAlarmTypeList;
    List<MyAlarmInfo> mWorkUnitList;
    List<MyAlarmInfo> mPathogenyList;
    List<MyAlarmInfo> mSexList;

    private final int FLAG_DIVIDE_ALARM_TYPE = 1;
    private final int FLAG_DIVIDE_WORK_UNIT = 2;
    private final int FLAG_DIVIDE_PATHOGENY = 3;
    private final int FLAG_DIVIDE_SEX = 4;
    GaoJingTiXingListForDoctorAdapter gaoJingTiXingListForDoctorAdapter;
    private String endTime = "";
    /**
     * Year, month and day parts of the end and start strings, split on hyphens and compared as
     * integers.
     */
    String[] end;
    String[] begin;
    /**
     * Range that requestData actually sends. The end defaults to today in yyyy-MM-dd and the start
     * to a fixed day; only the picker callback overwrites them.
     */
    private String endTime2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    private String beginTime2 = "2018-1-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gaojingtixing_for_doctor);

        ButterKnife.bind(this);
        setActionBar("告警信息");
        // Highlights the alarm-type tab, matching the initial categoryFlag.
        setTopCategoryUI(true, false, false, false);


        // Fetches with the default range; the reply comes back through onSuccessResult.
        requestData();


        mList = new ArrayList<>();
        mAlarmTypeList = new ArrayList<>();
        mWorkUnitList = new ArrayList<>();
        mPathogenyList = new ArrayList<>();
        mSexList = new ArrayList<>();
        // The adapter starts on an empty list; setData later gives it another list object through
        // setDatas.
        gaoJingTiXingListForDoctorAdapter = new GaoJingTiXingListForDoctorAdapter(this, mList);
        expand_listview.setAdapter(gaoJingTiXingListForDoctorAdapter);
        expand_listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so only one stays open at a time.
                for (int i = 0; i < mList.size(); i++) {
                    if (groupPosition != i) {
                        expand_listview.collapseGroup(i);
                    }
                }
            }
        });
        expand_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // The alarm's id is passed under the userOldId key.
                Intent i = new Intent(mContext, ShuJuBaoGaoDetailOneActivity.class);
                i.putExtra("userOldId", mList.get(groupPosition).alarmList.get(childPosition).id);
                // Drops the last nine characters of the alarm time and passes the rest; a
                // 19-character time gives its first 10 characters.
                i.putExtra("time", (mList.get(groupPosition).alarmList.get(childPosition).time).substring(0, (mList.get(groupPosition).alarmList.get(childPosition).time).length() - 9));
                startActivity(i);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

    }


    /**
     * Marks as selected only the tabs whose flag is true; every call in this class passes exactly
     * one true.
     */
    private void setTopCategoryUI(boolean category, boolean workUnit, boolean pathogeny, boolean sex) {
        mTvCategory.setSelected(category);
        mTvWorkUnit.setSelected(workUnit);
        mTvPathogeny.setSelected(pathogeny);
        mTvSex.setSelected(sex);
    }

    /**
     * Checks beginTime2 against endTime2 before querying. Each part goes through Integer.valueOf,
     * so leading zeros parse. A later part only counts when all earlier parts are equal: for
     * example, equal years with end month 3 and start month 5 fail the second test and show a
     * toast.
     */
    private void requestData() {

        begin = beginTime2.split("-");
        end = endTime2.split("-");

        // A parse or index failure, such as a non-numeric part or fewer than three parts, lands in
        // the empty catch, so neither the request nor a toast happens.
        try {
            // An empty year part skips both the check and the request without any message.
            if (!(end[0]).equals("")) {

                if (Integer.valueOf(end[0]) >= (Integer.valueOf(begin[0]))) {
                    if (Integer.valueOf(end[0]) > Integer.valueOf(begin[0])
                            || Integer.valueOf(end[1]) >= (Integer.valueOf(begin[1]))) {
                        if (Integer.valueOf(end[0]) > Integer.valueOf(begin[0])
                                || Integer.valueOf(end[1]) > Integer.valueOf(begin[1])
                                || Integer.valueOf(end[2]) >= (Integer.valueOf(begin[2]))) {

                            // 80016 is the flag onSuccessResult switches on to recognise this
                            // reply.
                            HttpUtilsByString.getDataFromDBServerByGet(mContext,
                                    80016,
                                    "http://203.0.113.10:8080/F37Server/hqye/alarm.do?&doctor=" + mUserInfo.read("doctor_old_id") + "&dayStart=" + beginTime2 + "&dayEnd=" + endTime2);
                        } else {
                            Toast.makeText(this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();


                        }
                    } else {
                        Toast.makeText(this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();


                    }
                } else {
                    Toast.makeText(this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();

                }
            }


        } catch (Exception e) {

        }


        // The logged address is built from the raw picker fields beginTime and endTime.
        LogUtils.showLog("bzl", "查看报警信息地址>>>http://203.0.113.10:8080/F37Server/hqye/alarm.do?&doctor=" + mUserInfo.read("doctor_old_id") + "&dayStart=" + beginTime + "&dayEnd=" + endTime);


    }

    @Override
    @OnClick({R.id.tv_begin_time, R.id.tv_category,
            R.id.tv_work_unit,
            R.id.tv_pathogeny,
            R.id.tv_sex,
            R.id.btn_query,
            R.id.tv_end_time

    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                showSelectTimeDialog(mTvBeginTime);
                break;
            case R.id.tv_end_time:

                // The end picker is refused until a start has been picked, because its check
                // compares against the begin parts.
                if (beginTime.equals("")) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    showSelectTimeDialog(mTvEndTime);
                }
                break;
            // Tab clicks only change the flag and regroup data already fetched; no new request is
            // made.
            case R.id.tv_category:
                setTopCategoryUI(true, false, false, false);
                categoryFlag = 1;
                setData();
                break;
            case R.id.tv_work_unit:
                setTopCategoryUI(false, true, false, false);
                categoryFlag = 2;
                setData();
                break;
            case R.id.tv_pathogeny:
                setTopCategoryUI(false, false, true, false);
                categoryFlag = 3;
                setData();
                break;
            case R.id.tv_sex:
                setTopCategoryUI(false, false, false, true);
                categoryFlag = 4;
                setData();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_query:
                // Queries with beginTime2 and endTime2, which change when a start is picked or a
                // valid end is picked.
                requestData();
                break;
            default:
                break;

        }

    }


    /**
     * Each call replaces the listener, so the callback writes to whichever TextView was passed
     * last.
     */
    private void showSelectTimeDialog(final TextView tv) {
        if (selectTimeDialog == null) {
            selectTimeDialog = new SelectTimeDialog(mContext);
        }
        selectTimeDialog.showDialog(mLlTopTime);
        selectTimeDialog.setOnTimeSelectedListener(new SelectTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time, String timeformat) {
                tv.setText(timeformat);
                if (tv.getId() == R.id.tv_begin_time) {
                    // Picking a start commits it to beginTime2 at once, without comparing it to
                    // the end. A previously picked end is copied into endTime2 as well.
                    beginTime = time;
                    begin = beginTime.split("-");
                    if (endTime != null && !endTime.equals("")) {
                        endTime2 = endTime;
                    }
                    if (beginTime != null) {
                        beginTime2 = beginTime;
                    }
                } else if (tv.getId() == R.id.tv_end_time) {
                    endTime = time;
                    end = endTime.split("-");
                    Log.d(TAG, "onTimeSelected: " + end[0] + "xasvdaag" + begin[0]);
                    // Same part-by-part comparison as requestData: year first, then month when
                    // years are equal, then day when both are equal. For example, equal years and
                    // months with end day 4 and start day 9 reach the third test and show a toast.
                    if (Integer.valueOf(end[0]) < (Integer.valueOf(begin[0]))) {
                        Toast.makeText(GaoJingTiXingForDoctorActivity.this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();


                    } else {
                        // month and day only matter when the earlier parts are equal
                        if (Integer.valueOf(end[0]) <= Integer.valueOf(begin[0])
                                && Integer.valueOf(end[1]) < (Integer.valueOf(begin[1]))) {
                            Toast.makeText(GaoJingTiXingForDoctorActivity.this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Integer.valueOf(end[0]) <= Integer.valueOf(begin[0])
                                    && Integer.valueOf(end[1]) <= Integer.valueOf(begin[1])
                                    && Integer.valueOf(end[2]) < (Integer.valueOf(begin[2]))) {
                                Toast.makeText(GaoJingTiXingForDoctorActivity.this, "请勿选择小于开始时间", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only an end that passes all three tests commits both picked
                                // values to the query range.
                                endTime2 = endTime;
                                beginTime2 = beginTime;

                            }

                        }

                    }


                }

            }
        });
    }


    //解析结果
    @Override
    public void onSuccessResult(String response, int code, int flag) {
        super.onSuccessResult(response, code, flag);
        switch (flag) {
            // 80016 is the flag requestData sent.
            case 80016:
                Log.d(TAG, "onSuccessResult: " + response);
                AlarmInfo alarmInfo = new Gson().fromJson(response, AlarmInfo.class);
                // A null parse or a zero total hides the list; the server message is shown only
                // when the body parsed.
                if (alarmInfo != null && alarmInfo.total > 0) {
                    expand_listview.setVisibility(View.VISIBLE);
                    updateData(alarmInfo);
                } else {
                    expand_listview.setVisibility(View.GONE);
                    if (alarmInfo != null) {
                        ToastUtils.showErrorToast(mContext, alarmInfo.msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String response, int code, int flag) {
        super.onFaileResult(response, code, flag);
        ToastUtils.showErrorToast(mContext, response);
    }

    /**
     * Builds all four groupings from one response, so switching tabs needs no new request.
     */
    private void updateData(AlarmInfo alarmInfo) {
        mAlarmTypeList = divide(FLAG_DIVIDE_ALARM_TYPE, alarmInfo);
        mWorkUnitList = divide(FLAG_DIVIDE_WORK_UNIT, alarmInfo);
        mPathogenyList = divide(FLAG_DIVIDE_PATHOGENY, alarmInfo);
        mSexList = divide(FLAG_DIVIDE_SEX, alarmInfo);
        setData();
    }

    /**
     * Points mList at the current grouping and hands it to the adapter; an unknown flag leaves
     * both unchanged.
     */
    private void setData() {
        switch (categoryFlag) {
            case 1:
                mList = mAlarmTypeList;
                gaoJingTiXingListForDoctorAdapter.setDatas(mList);
                break;
            case 2:
                mList = mWorkUnitList;
                gaoJingTiXingListForDoctorAdapter.setDatas(mList);

                break;
            case 3:
                mList = mPathogenyList;
                gaoJingTiXingListForDoctorAdapter.setDatas(mList);
                break;
            case 4:
                mList = mSexList;
                gaoJingTiXingListForDoctorAdapter.setDatas(mList);
                break;
            default:
                break;
        }
    }

    /**
     * Groups the rows by the field the flag picks (type, work unit, cause or sex), keeping
     * response order inside each group. Group order comes from HashMap iteration, so it need not
     * match arrival order. A null field value becomes its own group with a null title.
     */
    private List<MyAlarmInfo> divide(int categoryFlag, AlarmInfo alarmInfo) {
        List<MyAlarmInfo> divideList = new ArrayList<>();
        String key = "";
        Map<String, List<AlarmInfo.RowsOrderBean>> map = new HashMap<>();
        List<AlarmInfo.RowsOrderBean> subList;
        MyAlarmInfo myAlarmInfo;
        for (AlarmInfo.RowsOrderBean alarmInfoBean : alarmInfo.rows) {
            key = "";
            switch (categoryFlag) {
                case 1:
                    key = alarmInfoBean.type;
                    break;
                case 2:
                    key = alarmInfoBean.workUnit;
                    break;
                case 3:
                    key = alarmInfoBean.cause;
                    break;
                case 4:
                    key = alarmInfoBean.sex;
                    break;
                default:
                    break;
            }
            subList = map.get(key);
            if (subList == null) {
                subList = new ArrayList<>();
                subList.add(alarmInfoBean);
                map.put(key, subList);
            } else {
                subList.add(alarmInfoBean);
            }
        }
        for (String s : map.keySet()) {
            myAlarmInfo = new MyAlarmInfo();
            myAlarmInfo.categoryTitle = s;
            // Appends to the alarmList that a new MyAlarmInfo already holds.
            myAlarmInfo.alarmList.addAll(map.get(s));
            divideList.add(myAlarmInfo);
        }
        return divideList;
    }
}
