/*
 * Lists the doctors of one hospital, whose ID arrives as the "HospitalID" intent extra, in pages
 * of 20. Pull-to-refresh resets PageIndex to 1, and load-more increments it after a one-second
 * delay. Both call getListData, which posts the page number with request flag 20002.
 * onSuccessResult clears the adapter only for page 1, appends the rows and tells the list whether
 * more pages can follow, while onFaileResult lets PageFailure decide the next PageIndex. The
 * empty, error and loading states are swapped through varyViewUtils, whose retry listener starts a
 * fresh refresh.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DoctorListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.baidu.mapapi.BMapManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class DoctorInHospitalListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    DoctorListAdapter mAdapter;
    VaryViewUtils varyViewUtils;
    View view;
    /**
     * Hospital filter sent with every page request; read once in onCreate.
     */
    private String HospitalID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("本院医生");
        HospitalID = getIntent().getStringExtra("HospitalID");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // The stored role picks the adapter mode: 1 for the user role, 2 for the doctor role.
        String type = mUserInfo.read("JUESE");
        if ("JUESE_USER".equals(type)) {
            mAdapter = new DoctorListAdapter(mContext,1);

        } else if ("JUESE_DOCTOR".equals(type)) {
            mAdapter = new DoctorListAdapter(mContext,2);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // The next page is requested one second after the load-more gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // load more data here
                        PageIndex++;
                        getListData();
                    }
                }, 1000);

            }
        });
        // Starting a refresh here fires onRefresh, so the first page loads as soon as the screen
        // opens.
        mRecyclerView.refresh();
    }


    /**
     * Called after every successful page, so the click listener is set again each time. Item taps
     * open the doctor's detail page, and the phone button plays an animation first.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Doctor data, int postion) {
                ChangeToUtil.toDoctorDetailActivity(DoctorInHospitalListActivity.this, data.getID());
            }

            @Override
            public void onCallPhone(View view, final Doctor data, int postrion) {
                AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(DoctorInHospitalListActivity.this, R.anim.translate);
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Dialling waits for the translate animation to end, so the call starts
                        // only after the button's motion finishes.
                        ChangeToUtil.toCall(mContext, data.getWorkPhone());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }


    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shows the loading state, then after one second triggers the same refresh path as a
            // pull, restarting from page 1.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);


        }
    }

    /**
     * Current page number, shared by the loading listener, getListData, onSuccessResult and the
     * failure handler; page 1 means the list is being replaced.
     */
    int PageIndex = 1;

    /**
     * Only the hospital and the page vary; every other filter is sent as 0 or empty.
     */
    void getListData() {
        Map<String, String> param = AppUtils.getInstance(BMapManager.getContext()).getBaseMap();
        param.put("DepartmentID", "0");
        param.put("DiseaseID", "0");
        param.put("HospitalID", HospitalID);
        param.put("ProvinceID", "0");
        param.put("DoctorID", "");
        param.put("CityID", "0");
        param.put("IsRecommend", "0");
        param.put("Keyword", "");
        param.put("Page", String.valueOf(PageIndex));
        // This page size of 20 must match the 20 tested in onSuccessResult to decide whether more
        // pages exist.
        param.put("PageSize", String.valueOf(20));
        HttpUtilsByString.getDataFromServerByPost(this, 20002, false, "正在加载...", param, "http://api.health-app.example/Api/Doctor/List");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {

            case 20002:
                List<Doctor> mDatas = BaseResult.parseToList(data, Doctor.class);
                // Clearing only on page 1 keeps the earlier pages when appending; refreshComplete
                // stops the pull indicator.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A full page means more may follow. For 45 doctors, pages 1 and 2 return 20
                    // each and allow loading more, while page 3 returns 5 and switches load-more
                    // off.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
                break;


        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // PageFailure.handle returns the page number to keep after the failure, and that value
        // replaces PageIndex.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }


}
