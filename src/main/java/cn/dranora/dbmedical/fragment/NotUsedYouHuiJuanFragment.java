/*
 * Lists the user's coupons 20 per page from the coupon endpoint with ID 0, and sends a tapped
 * coupon to a screen chosen by its usage range. The list is built in onCreateView through
 * initRecyclerView, the first page is requested from initData, and replies arrive in
 * onSuccessResult under flag 110029. There, PageIndex decides between replacing the rows and
 * appending to them. Refresh resets PageIndex to 1, and load-more increments it after a two-second
 * delay. ButterKnife's Unbinder is kept so the bindings can be released in onDestroy.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.YouHuiQuanNotUseAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class NotUsedYouHuiJuanFragment extends BaseFragment {
    private View view;
    @BindView(R.id.rv_index)
    XRecyclerView mRecyclerView = null;
    Unbinder unbinder;
    private int PageIndex = 1;

    YouHuiQuanNotUseAdapter adapter;

    /**
     * The reply handler uses adapter, so this request needs initRecyclerView to have run first.
     */
    @Override
    public void initData() {
        super.initData();
        getList();
    }

    /**
     * Runs from onCreateView right after binding, so mRecyclerView is set. Unlike the other lists,
     * it sets no progress styles and calls no refresh, which leaves the first load to initData.
     */
    public void initRecyclerView() {

        adapter= new YouHuiQuanNotUseAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                adapter.clearData();
                PageIndex = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // Load-more here waits two seconds before incrementing the page and requesting it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getList();
                    }
                }, 2000);
            }
        });
    }


    /**
     * The usage range picks the destination: 2 opens the doctor list, 6 opens the
     * preference-problem screen, and any value other than 1, 2, 3 or 6 shows a toast.
     */
    void bindAdapterEvent() {
        adapter.setmOnItemClickListener(new YouHuiQuanNotUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Coupon data, int postion) {
                if (getContext() != null) {
                    Log.d("123213", "onItemClick: " + data.getUseUsingRange());
                    if (data.getUseUsingRange().equals("1")) {

                    } else if (data.getUseUsingRange().equals("2")) {
                        if (getContext() != null) {
                            ChangeToUtil.toDoctorListActivity(getContext());
                        }

                    } else if (data.getUseUsingRange().equals("3")) {

                    } else if (data.getUseUsingRange().equals("6")) {
                        if (getContext() != null) {
                            ChangeToUtil.toPreferenceProblemForUserActivity(getContext());
                        }
                    } else {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "没有该类型优惠卷", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }


    public void getList() {

        // Sends ID 0 along with the paging fields; Page is 1 on the first call from initData.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        param.put("ID", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 110029, false, "正在加载...", param, "http://api.app.example//Api/Coupon/UserCouponList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110029: {
                List<Coupon> mDatas = BaseResult.parseToList(data, Coupon.class);
                // Page 1 clears the adapter and ends the pull indicator if the list view still
                // exists.
                if (PageIndex == 1) {
                    adapter.clearData();
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                    }
                    if (mDatas != null && mDatas.size() == 0) {

                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    adapter.addAllData(mDatas);
                    if (mDatas.size() >= 20) {
                        // This break leaves the switch, so bindAdapterEvent is also skipped when
                        // the list view is gone.
                        if(mRecyclerView==null){
                            break;
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        if(mRecyclerView==null){
                            break;
                        }
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    if(mRecyclerView==null){
                        break;
                    }
                    mRecyclerView.setNoMore(true);
                }
                // The click listener is set again after every reply that reaches this point.
                bindAdapterEvent();


            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_youhuajuan, null);
        // The Unbinder is kept so onDestroy can release these bindings.
        unbinder =  ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, mRecyclerView is null, which the null checks in onSuccessResult allow
        // for.
        unbinder.unbind();
    }
}
