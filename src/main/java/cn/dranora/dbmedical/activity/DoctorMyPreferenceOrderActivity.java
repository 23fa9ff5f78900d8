/*
 * Shows the current doctor's preference orders in a single refreshable list with load-more turned
 * off. A refresh can come from a pull, the retry listener, onCreate or onRestart. Each one clears
 * the adapter and calls getdata, which posts only the base parameter map with flag 100008.
 * onSuccessResult parses the whole reply with Gson, fills the adapter or shows the empty view, and
 * rebinds the item click handler. A failure for that flag ends the refresh and shows the error
 * view.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.commonlibrary.utils.ViewFindUtils;
import cn.dranora.dbmedical.Bean.DortorMyPreferen;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.doctor.DoctorMyPreferenceOrderAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorMyPreferenceOrderActivity extends BaseActivity {

    private XRecyclerView mRecyclerView;
    private boolean isChooseAddr;
    private VaryViewUtils varyViewUtils;
    DortorMyPreferen doctorSnatchingList;
    DoctorMyPreferenceOrderAdapter mAdapter;
    private int needShowPosition = -1;
    private int PageIndex = 1;
    /**
     * Rows from the latest non-empty reply; the same list handed to the adapter.
     */
    List<DortorMyPreferen.DataBean> asd = new ArrayList<>();
    public final int ADDRESS_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_preference_order);
        ButterKnife.bind(this);
        setActionBar("我的接单");
        setBack();
        initView();
        mRecyclerView.refresh();
    }

    public void initView() {
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView = ViewFindUtils.find(mDecorView, R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        // With load-more off, each request replaces the entire list instead of appending a page.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new DoctorMyPreferenceOrderAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing here and again in onSuccessResult means the list only ever holds the
                // latest reply.
                mAdapter.clearData();
                PageIndex = 1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // load more data here
                        PageIndex++;
                        getdata();
                    }
                }, 1000);

            }
        });
    }

    private void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorMyPreferenceOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<DortorMyPreferen.DataBean> data, int postion) {
                mUserInfo = new UserInfo(getApplicationContext());
                // An order whose status text is "咨询中" opens the chat screen with the WangYiName,
                // preference ID and doctor ID. Any other status opens the preference doctor page
                // with the flag false.
                if(data.get(postion).getStatusText().equals("咨询中")){
                    ChangeToUtil.toCommonChatPreference(mContext, data.get(postion).getWangYiName(),"" + data.get(postion).getPreferenceID(),
                            ""+data.get(postion).getDoctorID());
                }else{
                    ChangeToUtil.toPreferDoctor(DoctorMyPreferenceOrderActivity.this, "" + data.get(postion).getPreferenceID(), false);
                }

            }
        });
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            // Without paging the whole reply is one list: the adapter is emptied, then refilled
            // from the parsed data, or left empty with the empty view shown.
            case 100008:
                mRecyclerView.refreshComplete();
                mAdapter.clearData();
                Log.d(TAG, "onSuccessResult: " + data);
                doctorSnatchingList = new Gson().fromJson(data, DortorMyPreferen.class);
                if (doctorSnatchingList.getData() == null || doctorSnatchingList.getData().size() == 0) {
                    varyViewUtils.showEmptyView();
                } else {
                    asd = doctorSnatchingList.getData();
                    mAdapter.addAllData(asd);
                    varyViewUtils.showDataView();
                }
                // The click handler is set again after each reply.
                bindAdapterEvent();
                break;
        }
    }

    private void getdata() {
        final Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 100008, false, "", param, "http://api.health-app.example//Api/PreferenceDoctor/GetDoctorPreferenceOrderList");
    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // The toast shows for every failed flag, but only 100008 also stops the refresh indicator
        // and swaps in the error view.
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 100008:
                Log.d(TAG, "onFaileResult: " + msg);
                mRecyclerView.refreshComplete();
                varyViewUtils.showErrorView();
                break;
        }
    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry shows the loading state and after one second runs a full refresh.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);


        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mRecyclerView.refresh();
    }
}
