/*
 * Shows the list of orders a doctor can take and reloads it from the server each time the screen
 * resumes. onResume calls refresh() on the XRecyclerView. Its onRefresh clears the adapter, resets
 * PageIndex and calls getdata(), which posts a request tagged with flag 100007. onSuccessResult
 * parses the reply with Gson, fills the adapter or shows the empty view, and sets the item click
 * listener that opens the tapped order through ChangeToUtil. onFaileResult shows a toast and the
 * error view; a retry click there shows loading and refreshes again after one second.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.commonlibrary.utils.ViewFindUtils;
import cn.dranora.dbmedical.Bean.DoctorSnatchingList;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.doctor.DoctorSnatchingOrderListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoctorSnatchingOrderActivity extends BaseActivity {
    private XRecyclerView mRecyclerView;
    DoctorSnatchingOrderListAdapter mAdapter;
    private VaryViewUtils varyViewUtils;
    private int needShowPosition = -1;
    /**
     * Page counter: onRefresh sets it back to 1 and onLoadMore adds one.
     */
    private int PageIndex = 1;
    private boolean isChooseAddr;
    public final int ADDRESS_CODE = 1;
    DoctorSnatchingList doctorSnatchingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_qiangdanlist_show);
        // ButterKnife.bind wires the @OnClick on R.id.right below, so a tap on that view reaches
        // onClick and opens DoctorMyPreferenceOrderActivity.
        ButterKnife.bind(this);
        setActionBar("抢单列表");
        setBack();
        initRight("我的接单");
        initView();
    }

    @OnClick({R.id.right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                Intent in = new Intent(this, DoctorMyPreferenceOrderActivity.class);
                startActivity(in);
                break;
        }
    }

    public void initView() {
        varyViewUtils = new VaryViewUtils(mContext);
        // VaryViewUtils switches the R.id.vary_content area between loading, empty, error and data
        // views; RefreshClickListener is the click handler passed to it.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView = (XRecyclerView) ViewFindUtils.find(mDecorView, R.id.recycler_view);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        // With loading more disabled, rows come only from refreshes, and each refresh replaces the
        // whole list.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new DoctorSnatchingOrderListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request keeps old rows from staying on screen while the new
                // reply is pending.
                mAdapter.clearData();
                PageIndex = 1;
                getdata();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getdata();
                    }
                }, 1000);
            }
        });

    }

    private void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorSnatchingOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<DoctorSnatchingList.DataBean> data, int postion) {
                mUserInfo = new UserInfo(getApplicationContext());
                // The tapped row's numeric preference ID is converted to text before it is handed
                // to ChangeToUtil.
                ChangeToUtil.toPreferDoctor(DoctorSnatchingOrderActivity.this, data.get(postion).getPreferenceID() + "", true);
            }
        });

    }

    List<DoctorSnatchingList.DataBean> asd = new ArrayList<>();

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 100007:
                // refreshComplete is called on both the success and the failure path of flag
                // 100007, so the pull-to-refresh indicator stops either way.
                mRecyclerView.refreshComplete();
                mAdapter.clearData();
                Log.d(TAG, "onSuccessResult: "+data);
                doctorSnatchingList = new Gson().fromJson(data, DoctorSnatchingList.class);
                // A null data list and an empty one both show the empty view; for example, a reply
                // whose data is an empty array leaves the adapter empty and the data view hidden.
                if (doctorSnatchingList.getData() == null || doctorSnatchingList.getData().size() == 0) {
                    varyViewUtils.showEmptyView();
                } else {
                    asd = doctorSnatchingList.getData();
                    mAdapter.addAllData(asd);
                    varyViewUtils.showDataView();
                }
                // The item listener is set after every successful load, whether or not any rows
                // came back.
                bindAdapterEvent();
                break;
        }
    }

    private void getdata() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 100007, false, "", param, "https://api.clinicapp.example//Api/PreferenceDoctor/GetReceiveOrderList");
    }
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // The toast appears for every failure flag, before the flag-specific handling below.
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 100007:
                mRecyclerView.refreshComplete();
                varyViewUtils.showErrorView();
                break;
            case 100008:
                Intent in = new Intent(this, DoctorMyPreferenceOrderActivity.class);
                startActivity(in);
                break;
        }
    }

    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            // Waits one second after showing the loading view, then calls refresh(), which runs
            // onRefresh and sends a new request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on return from another screen, so the list reloads from
        // the server each time.
        mRecyclerView.refresh();
    }
}
