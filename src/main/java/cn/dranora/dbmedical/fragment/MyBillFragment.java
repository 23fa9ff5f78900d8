/*
 * Lists the user's bills in pages of 20 inside an XRecyclerView, filtered by the category passed
 * to newInstance. Pull-to-refresh resets to page 1, and load-more advances the page after a
 * one-second delay. Both post the same request, and its reply, matched by flag 80033, appends the
 * page and decides whether more can be loaded. The vary-view helper switches between loading,
 * empty and data views, and its retry click restarts the refresh.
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
import cn.dranora.dbmedical.Bean.MyBill;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyBillListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MyBillFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private MyBillListAdapter mAdapter;
    /**
     * One-based page number sent as Page. It is reset to 1 on refresh, raised by one on each
     * load-more, and replaced by the value from PageFailure.handle after a failed request.
     */
    private int PageIndex = 1;
    private View view;
    private VaryViewUtils varyViewUtils;




    /**
     * Category from the arguments, sent as CategoryID.
     */
    private int type;

    public static MyBillFragment newInstance(int i) {
        MyBillFragment f=new MyBillFragment();
        Bundle b1 = new Bundle();
        b1.putInt("type", i);
        f.setArguments(b1);
        return f;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

          // Needs arguments set by newInstance; without them getArguments() is null and this line
          // throws.
          type = getArguments().getInt("type");

    }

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

        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyBillListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared before page 1 is fetched, so the refreshed list does not
                // repeat them.
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PageIndex = PageIndex + 1;
                        getData();
                    }
                }, 1000);
            }
        });
        // Starts the first load through the loading listener's onRefresh.
        mRecyclerView.refresh();
    }

    private void getData() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        params.put("Page", PageIndex + "");
        // Must match the 20 that onSuccessResult compares against to decide whether another page
        // may exist.
        params.put("PageSize", "20");
        params.put("CategoryID", String.valueOf(type));
        params.put("Keyword", "");

        HttpUtilsByString.getDataFromServerByPost(this,80033,false,"正在加载...",
                params,"http://api.medapp.example/Api/User/UserBillList");
    }




    @Override
    public void onSuccessResult(String data, int code,int flag) {
        super.onSuccessResult(data,code,flag);

        switch (flag) {
            case 80033:
                List<MyBill> mDatas=BaseResult.parseToList(data,MyBill.class);

                // Only the first page ends the refresh spinner and picks the empty or data view;
                // later pages just append.
                if(PageIndex==1){
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();

                    if(mDatas==null||mDatas.size()==0){
                        varyViewUtils.showEmptyView();
                    }else{
                        varyViewUtils.showDataView();
                    }
                }

                if (mDatas!= null && mDatas.size()> 0) {
                    mAdapter.addAllData(mDatas);

                    // A full page means more may follow. With 45 bills the pages hold 20, 20 and
                    // 5, and the shorter third page turns load-more off.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg,code,flag);
        if(msg!=null){
            ToastUtils.showErrorToast(getActivity(),msg);
        }

            switch (flag) {
                case 80033:
                    // Keeps the page index that PageFailure.handle returns, so a later load-more
                    // counts on from that value.
                    PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
                    break;
            }
    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shows the loading view at once and calls refresh a second later, which reloads from
            // page 1 through onRefresh.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

}
