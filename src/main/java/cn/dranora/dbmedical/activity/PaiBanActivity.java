/*
 * Shows one doctor's weekly schedule as a grid of days, each with a morning and an afternoon flag,
 * and lets the user edit and save it. onCreate wires the adapter to mList and requests the stored
 * schedule. onSuccessResult sends each reply by its request flag: the list reply fills mList (or
 * builds a default current week when the server has none), and the save reply leaves edit mode.
 * The title-bar button switches between view and edit mode by reading its own label. In edit mode,
 * taps on a cell flip that day's flag in mList, and the save button sends the whole of mList as
 * JSON.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.DayWorkInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.WorkInfoAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaiBanActivity extends BaseActivity {
   @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.right)
    TextView mTvRight;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    WorkInfoAdapter mAdapter;
    List<DayWorkInfo> mList;

    private String doctorID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiban_xinxi);
        setActionBar("排班信息");
        ButterKnife.bind(this);
        // Must hold a numeric string, because getDataInThisWeek parses it with Integer.valueOf,
        // which throws on a non-numeric or null value.
        doctorID=getIntent().getStringExtra("doctorID");
        initRight("编辑");
        mList = new ArrayList<>();
        mAdapter = new WorkInfoAdapter(this,mList);
        // Adapter positions are one ahead of mList indexes, so position 1 maps to mList index 0;
        // the handlers change the shared DayWorkInfo in place and then redraw.
        mAdapter.setOnWorkTableItemClick(new WorkInfoAdapter.OnWorkTableItemClick() {
            @Override
            public void onAmClick(int position) {
                DayWorkInfo dayWorkInfo = mList.get(position-1);
                dayWorkInfo.MorningWork = !dayWorkInfo.MorningWork;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPmClick(int position) {
                DayWorkInfo dayWorkInfo = mList.get(position-1);
                dayWorkInfo.AfternoonWork = !dayWorkInfo.AfternoonWork;
                mAdapter.notifyDataSetChanged();
            }
        });
        gv.setAdapter(mAdapter);
        // The reply comes back through onSuccessResult with flag 80009, which is how it is told
        // apart from the save reply.
        getWorkTableInfo();

    }

    private void getWorkTableInfo() {
        Map<String,String> para = AppUtils.getInstance(mContext).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(mContext,
                80009,true,"正在获取...",para, "https://api.clinic-host.example/Api/DoctorScheduling/List");
    }


    @OnClick({R.id.right,R.id.btn_save})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.right:
                onTopRightClick();
                break;
            case R.id.btn_save:
                saveWorkInfo();
                break;
        }

    }

    /**
     * Serializes every entry in mList, edited or not, and sends it as the single "Paras" field, so
     * the server receives the full week each time.
     */
    private void saveWorkInfo() {
        Gson gson = new Gson();
        String workInfoJson = gson.toJson(mList);

        LogUtils.showLog("bzl","要传递给你的workInfoJson>>>"+workInfoJson);

        Map<String,String> para = AppUtils.getInstance(mContext).getBaseMap();
        para.put("Paras",workInfoJson);
        HttpUtilsByString.getDataFromServerByPost(mContext,
                80010,true,"正在保存...",para, "https://api.clinic-host.example/Api/DoctorScheduling/Edit");

    }

    /**
     *  头部 编辑
     */
    private void onTopRightClick() {
        // The label itself is the mode state: "编辑" means view mode and "取消" means edit mode, and
        // any other text leaves everything unchanged.
        String status = mTvRight.getText().toString().trim();
        if("编辑".equals(status)){
            mTvRight.setText("取消");
            mBtnSave.setVisibility(View.VISIBLE);
            mAdapter.setEdit(true);
        }else if("取消".equals(status)){
            mTvRight.setText("编辑");
            mBtnSave.setVisibility(View.INVISIBLE);
            mAdapter.setEdit(false);
        }
    }



    @Override
    public void onSuccessResult(String msg, int code, int flag) {
        super.onSuccessResult(msg, code, flag);
        switch (flag){
            case 80009:
                bindWorkInfoTable(msg);
                break;
            case 80010:
                ToastUtils.showOkToast(mContext,"保存成功");
                // Returns to view mode exactly as the cancel branch does, so the label and the
                // adapter's edit flag stay in step.
                mTvRight.setText("编辑");
                mBtnSave.setVisibility(View.INVISIBLE);
                mAdapter.setEdit(false);
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext,msg);
    }


    /**
     * New entries are appended to mList, and the adapter is then given that same list, so the data
     * the adapter shows and the data the save request sends are the same objects.
     */
    private void bindWorkInfoTable(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONArray jsonArray = jsonObject.optJSONArray("Data");
            LogUtils.showLog("bzl","集合的长度>>>"+mList.size());
            if(jsonArray == null || jsonArray.length() == 0){
                //服务器没有排班数据时，按本周日期生成默认排班
                getDataInThisWeek();
                LogUtils.showLog("bzl","集合的长度>>>"+mList.size());
            }else{
                //当服务器返回的有数据一切以服务器数据为准
           for(int i=0;i<jsonArray.length();i++){
               DayWorkInfo dayWorkInfo = new DayWorkInfo();
               JSONObject json = jsonArray.optJSONObject(i);
               dayWorkInfo.DoctorID = json.optInt("DoctorID");
               dayWorkInfo.AfternoonWork = json.optBoolean("AfternoonWork");
               dayWorkInfo.MorningWork = json.optBoolean("MorningWork");
               dayWorkInfo.SchedulingTime = json.optString("SchedulingTime");
               dayWorkInfo.Week = json.optInt("Week");
               mList.add(dayWorkInfo);
           }
            }
            mAdapter.setDatas(mList);
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getDataInThisWeek() {
       Calendar mcalendar =Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each branch below fills Week 1
        // to 7 with the dates of the Sunday-to-Saturday week that contains today.
        int currentDate =mcalendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.showLog("bzl","今天是一个星期的第几天>>>"+currentDate);
        if(currentDate == 1){
            //今天是星期天：从今天起逐天往后取7天
            for(int i=1;i<=7;i++){
                //第一天就是今天，不需要移动日期
                if(i != 1){
                    // Here the shifts add up on one calendar, moving one day per step, so i=7
                    // lands six days after today.
                    mcalendar.add(Calendar.DATE, 1);
                }
                DayWorkInfo mDayWorkInfo = new DayWorkInfo();
                mDayWorkInfo.DoctorID = Integer.valueOf(doctorID);
                mDayWorkInfo.Week =i;
                // Calendar.MONTH counts from zero, hence the +1; the parts are not zero-padded, so
                // month index 2, day 5 gives "-3-5".
                mDayWorkInfo.SchedulingTime = mcalendar.get(Calendar.YEAR) +"-"+(mcalendar.get(Calendar.MONTH)+1)
                        +"-"+mcalendar.get(Calendar.DATE);
                mList.add(mDayWorkInfo);
            }
            //到这一步可以将每天的日期分别所对应的星期几进行全部的加入集合。
            LogUtils.showLog("bzl","封装的日期集合>>>"+mList.toString());
        }else if(currentDate == 7){
        //今天是星期六：取今天及之前的6天
            for (int i=1;i<=7;i++){
                // On Saturday the offset i-7 runs from -6 (Sunday) to 0 (today).
                mcalendar.add(Calendar.DATE, i-7);
                DayWorkInfo mDayWorkInfo = new DayWorkInfo();
                mDayWorkInfo.DoctorID = Integer.valueOf(doctorID);
                mDayWorkInfo.Week = i;
                mDayWorkInfo.SchedulingTime = mcalendar.get(Calendar.YEAR) +"-"+(mcalendar.get(Calendar.MONTH)+1)
                        +"-"+mcalendar.get(Calendar.DATE);
                mList.add(mDayWorkInfo);
                //每次计算后恢复为当前时间
                mcalendar.setTime(new Date(System.currentTimeMillis()));
            }
            LogUtils.showLog("bzl","封装的日期集合>>>"+mList.toString());

        }else{
            //星期一到星期五：先取本周今天及之前的日期，再取之后的日期
            for (int i=1;i<=currentDate;i++){
                // For a weekday such as Wednesday (4), offsets i-4 give -3, -2, -1 and 0, which
                // cover Sunday through today.
                mcalendar.add(Calendar.DATE, i-currentDate);
                DayWorkInfo mDayWorkInfo = new DayWorkInfo();
                mDayWorkInfo.DoctorID = Integer.valueOf(doctorID);
                mDayWorkInfo.Week = i;
                mDayWorkInfo.SchedulingTime = mcalendar.get(Calendar.YEAR) +"-"+(mcalendar.get(Calendar.MONTH)+1)
                        +"-"+mcalendar.get(Calendar.DATE);
                mList.add(mDayWorkInfo);
                mcalendar.setTime(new Date(System.currentTimeMillis()));
            }
            for (int i=currentDate+1;i<=7;i++){
                // The second loop finishes the week with positive offsets; for Wednesday, i=5..7
                // gives +1..+3, which is Thursday to Saturday.
                mcalendar.add(Calendar.DATE, i-currentDate);
                DayWorkInfo mDayWorkInfo = new DayWorkInfo();
                mDayWorkInfo.DoctorID = Integer.valueOf(doctorID);
                mDayWorkInfo.Week = i;
                mDayWorkInfo.SchedulingTime = mcalendar.get(Calendar.YEAR) +"-"+(mcalendar.get(Calendar.MONTH)+1)
                        +"-"+mcalendar.get(Calendar.DATE);
                mList.add(mDayWorkInfo);
                mcalendar.setTime(new Date(System.currentTimeMillis()));
            }
            LogUtils.showLog("bzl","封装的日期集合>>>"+mList.toString());
        }
    }



}
