/*
 * Shows a paged list of the user's coupons, requested with ID "1" and drawn by
 * YouHuiQuanUsedAdapter built with true. The views are bound and the list is set up in
 * onCreateView, and initData asks for page 1. Refresh resets PageIndex to 1, while load-more
 * raises it after a delay, and both then call getList. onSuccessResult reads PageIndex to decide
 * whether to clear the list, and reads the reply size to decide whether load-more stays on.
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
import butterknife.Unbinder;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.Bean.Coupon;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.YouHuiQuanUsedAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class UsedYouHuiJuanFragment extends BaseFragment {
    /**
     * Current page, 1-based; the reply handler treats 1 as a fresh list.
     */
    private int PageIndex=1;
    private View view;

    Unbinder unbinder;
    @BindView(R.id.rv_index)
    XRecyclerView mRecyclerView = null;

    YouHuiQuanUsedAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // First request uses the initial PageIndex of 1.
        getList();
    }

    public void initRecyclerView() {
        adapter = new YouHuiQuanUsedAdapter(getContext(),true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing here and again on a page-1 reply means stale rows never survive a
                // refresh.
                adapter.clearData();
                PageIndex=1;
                getList();
            }
            @Override
            public void onLoadMore() {
                // Two seconds pass before PageIndex is raised, so a second load-more within that
                // time raises it twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex=PageIndex+1;
                        getList();
                    }
                }, 2000);
            }
        });
    }

    public void getList(){
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", PageIndex+"");
        param.put("PageSize", "20");
        // The same endpoint and flag 110029 serve both coupon lists; only this ID and the adapter
        // flag differ.
        param.put("ID", "1");
        HttpUtilsByString.getDataFromServerByPost(this, 110029,false,"正在加载...", param,"http://api.mall.example//Api/Coupon/UserCouponList");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 110029:
                // A reply arriving after the views are unbound is dropped.
                if (mRecyclerView == null) break;
                final List<Coupon> mDatas = BaseResult.parseToList(data, Coupon.class);
                if(PageIndex==1){
                    adapter.clearData();
                    mRecyclerView.refreshComplete();
                    if(mDatas!=null&&mDatas.size()==0){
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    adapter.addAllData(mDatas);
                    // Exactly 20 items, the PageSize sent, keeps load-more on; 19 or fewer, or
                    // none, calls setNoMore.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    }else{
                        mRecyclerView.setNoMore(true);
                    }
                }else{
                    mRecyclerView.setNoMore(true);
                }
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // Failures get only the base handling: no toast, and PageIndex stays as it was.
        super.onFaileResult(msg, code, flag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_youhuajuan, null);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because it uses mRecyclerView.
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
