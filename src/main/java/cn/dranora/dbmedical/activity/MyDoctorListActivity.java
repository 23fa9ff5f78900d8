/*
 * Lists the doctors tied to the account in a paged XRecyclerView, asking the server for 20 doctors
 * per page. Pull-to-refresh resets PageIndex to 1 and load-more increments it, and both call
 * getAllDoctor, which posts the request tagged with flag 110019. The reply comes back through
 * onSuccessResult or onFaileResult, which read the same PageIndex to decide whether to replace the
 * list or append to it. VaryViewUtils swaps the content area between the loading, empty and data
 * views, and its retry click reruns the first-page load.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MyDoctorListActivity extends BaseActivity {
    View view;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    VaryViewUtils varyViewUtils;
    DoctorListAdapter mAdapter;
   /**
    * Page number for the next request, starting at 1. The loading listener, the request and the
    * response handler all share it.
    */
   int PageIndex=1;
    private String hospitalID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_list);
        ButterKnife.bind(this);
        setActionBar("我的医生");
        hospitalID = getIntent().getStringExtra("hospitalID");
        mUserInfo.read("sign_Doctor");
        varyViewUtils=new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new DoctorListAdapter(mContext, 0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllDoctor();
            }
            @Override
            public void onLoadMore() {
                PageIndex += 1;
                getAllDoctor();
            }
        });
        // refresh() fires onRefresh on the listener above, which makes the first request.
        mRecyclerView.refresh();
    }
    //获取我的医生
    private void getAllDoctor() {
        Map<String,String> param= AppUtils.getInstance(this).getBaseMap();
        param.put("DoctorID",String.valueOf(mUserInfo.read("sign_Doctor")));
        param.put("Page",String.valueOf(PageIndex));
        // This page size must match the 20 checked in onSuccessResult, which treats a full page as
        // a sign that more rows may follow.
        param.put("PageSize",String.valueOf(20));
        // 110019 is the flag the response is routed back under, and onSuccessResult handles only
        // that case.
        HttpUtilsByString.getDataFromServerByPost(mContext,110019,false,"正在获取...",param,"https://api.medical-app.example/Api/User/MyDoctorList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 110019:
                Log.d(" doctorlist",": "+data);
                List<Doctor> mDatas = BaseResult.parseToList(data,Doctor.class);
                // A first-page reply replaces the list: the old rows are dropped and the refresh
                // spinner stops before the empty or data view is chosen.
                if(PageIndex == 1){
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if(null == mDatas || mDatas.size() == 0){
                        varyViewUtils.showEmptyView();
                    }else {
                        varyViewUtils.showDataView();

                    }
                }
                // Example: page 1 returns 20 rows, so load-more stays enabled, and page 2 returns
                // 7, which are appended and end paging. If the total is exactly 40, page 3 returns
                // none and paging ends there without changing the data view.
                if(null != mDatas && mDatas.size() > 0){
                    mAdapter.addAllData(mDatas);
                    if(mDatas.size() >= 20){//可能还有数据
                        mRecyclerView.loadMoreComplete();
                    }else {
                        mRecyclerView.setNoMore(true);
                    }
                }else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext,msg);
        // A failed first page switches to the error view, and clicking it reloads from page 1.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Doctor data, int postion) {
                //医生详情
                ChangeToUtil.toDoctorDetailActivity(mContext, data.getID());
            }
            @Override
            public void onCallPhone(View view, final Doctor data, int postrion) {

                // The phone call starts only when the translate animation ends, so the tapped
                // view's animation plays first.
                AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(mContext,R.anim.translate);
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ChangeToUtil.toCall(mContext,data.getWorkPhone());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }
    /**
     * Retry action for the vary views. It shows the loading view, then after one second triggers
     * the same refresh path as a pull-down, which resets PageIndex to 1.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }
}
