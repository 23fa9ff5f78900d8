/*
 * Lists the user's physical-exam reports in pages of 20 and opens PEReportDetailActivity for a
 * tapped report. onCreate configures the list, registers the refresh and load-more callbacks, and
 * then calls refresh() to load the first page. Each success for flag 80028 updates the adapter and
 * the empty/data view, then re-registers the item click listener. Every failure hands PageIndex to
 * PageFailure.handle, which decides the page to keep.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.BodyTestReport;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TiJianBaoGaoListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class TiJianBaoGaoListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    TiJianBaoGaoListAdapter mAdapter;
    List<BodyTestReport> mDatas;
    View view;
    VaryViewUtils varyViewUtils;

    /**
     * 1-based page number sent as "Page". It is set to 1 on refresh, raised after a one-second
     * delay on load-more, and replaced by PageFailure.handle's result on failure.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("体检报告");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new TiJianBaoGaoListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
        // Called only after setLoadingListener, so the first load goes through the same onRefresh
        // path as a pull-to-refresh.
        mRecyclerView.refresh();
    }

    /**
     * Item taps get a listener only once the first page succeeds. The tapped BodyTestReport is
     * passed whole as the extra "BodyTestReport", which Intent.putExtra accepts only for
     * Serializable or Parcelable objects.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new TiJianBaoGaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BodyTestReport data,int postion) {
                Intent intent = new Intent(mContext, PEReportDetailActivity.class);
                intent.putExtra("BodyTestReport", data);
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // No views are bound here, and unlike the other activities this override does not forward
        // to super.onClick.
        switch (v.getId()) {
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {


            case 80028:
                mDatas = BaseResult.parseToList(data, BodyTestReport.class);
                Log.d(TAG, "onSuccessResult: "+data);
                // A page-1 response clears old rows and shows the empty view when nothing came
                // back, or the data view otherwise. Later pages leave the view state as it is.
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
                    // For example, 20 rows keep load-more open, while 12 rows, or none, call
                    // setNoMore.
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
        // msg is checked for null before the toast, and paging is still handled below either way.
        if (msg != null) {
            ToastUtils.showErrorToast(mContext, msg);
        }
        // Applied to a failure of any flag; the only request this activity sends uses 80028.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    void getListData() {
        Map<String, String> stringStringMap = AppUtils.getInstance(this).getBaseMap();
        stringStringMap.put("Page", String.valueOf(PageIndex));
        stringStringMap.put("PageSize", String.valueOf(20));
        stringStringMap.put("Keyword", "");
        HttpUtilsByString.getDataFromServerByPost(this, 80028, false, "正在加载...", stringStringMap,
                "https://api.medplatform.example/Api/PEReport/MyPEReportList");
    }

    /**
     * Used as the vary-view click handler: it shows the loading view, then restarts the list
     * through refresh() one second later.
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
