/*
 * Shows a paged list of the hospitals the user follows, fetched 20 at a time from the
 * follow-record endpoint with Type 1. Pull-to-refresh resets PageIndex to 1 and clears the
 * adapter. Load-more increments it after a one-second delay. Both paths go through getData, and
 * the reply comes back in onSuccessResult or onFaileResult under request flag 20011. PageIndex is
 * the shared state that decides whether a reply replaces the list (page 1) or is appended to it.
 * The vary-view helper switches between loading, empty and data views, and its retry click starts
 * another refresh.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HospitalListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 我关注的医院列表
 */
public class MyGuanZhuHospitalListFragment extends BaseFragment
{
    /**
     * Bound by ButterKnife in onCreateView, so it can only be used after that call.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView  mRecyclerView;
    private HospitalListAdapter mAdapter;
    private VaryViewUtils varyViewUtils;
    /**
     * Page number starting at 1, sent as Page; onSuccessResult reads it to tell a first page from
     * a later one.
     */
    private int PageIndex = 1;
    private View view;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_common_list_without_header, null);
        ButterKnife.bind(this, view);

        return view;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //异常视图工具类
        varyViewUtils = new VaryViewUtils(getActivity());
        // Wraps the vary_content region so the empty, loading and data states can be swapped;
        // RefreshClickListener is the retry action on those states.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view,new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new HospitalListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the request goes out, and a page 1 reply clears the
                // adapter again before adding rows.
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The one-second delay runs first, so the page increment and the request happen
                // together later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000);
            }
        });

        // Starting a refresh here makes the first load happen through onRefresh, with PageIndex
        // set to 1.
        mRecyclerView.refresh();




    }

    /**
     * Called after every successful page load, so the item click listener is set again each time;
     * a tap opens the hospital detail for the row's hospital ID.
     */
    void bindAdapterEvent(){

        mAdapter.setmOnItemClickListener(new HospitalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Hospital data, int postion) {

                //跳转医院详情
                ChangeToUtil.toHospitalDetailActivity(getActivity() , data.getHospitalID());
            }
        });

    }


    private void getData() {

        // The base map from AppUtils supplies the common request fields, and Type, Page and
        // PageSize are added to it; flag 20011 ties the reply to the matching case in
        // onSuccessResult.
        Map<String,String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Type","1");
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 20011, false, "", param, "http://api.app.example//api/FollowRecord/MyFollowList");


    }



    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {

            case 20011: {

                List<Hospital> mDatas = BaseResult.parseToList(data, Hospital.class);
                // Page 1 means a refresh: stop the pull indicator and pick the empty or data view
                // from this page alone.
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
                    // A full page of 20 keeps load-more enabled; a short page, for example 13
                    // rows, or an empty one marks the list as complete.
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
    }



    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getContext(),msg);

        // PageFailure.handle receives the list, the vary view and the current page, and its return
        // value becomes the new PageIndex.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);


    }


    /**
     * Retry action for the vary views: it shows the loading view, then after one second starts a
     * refresh, which requests page 1 again.
     */
    public class RefreshClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            varyViewUtils.showLoadingView();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mRecyclerView.refresh();

                }
            },1000);

        }
    }

}
