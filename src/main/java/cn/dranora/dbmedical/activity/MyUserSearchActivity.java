/*
 * Shows a list of TestBean rows in a pull-to-refresh XRecyclerView, with five category tabs on the
 * left and a horizontal top-category strip above. Pulling to refresh sets PageIndex to 1. Loading
 * more raises it after a one-second delay. Both then call getListData, which fills the adapter and
 * switches VaryViewUtils to its data view. categoryFlag is shared by onClick and setLeftCategory,
 * which marks exactly one tab as selected. onSuccessResult pages rows parsed from a flag 3004
 * reply into the same adapter, and onFaileResult shows a toast and the error view.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.TestBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyUserSearchListAdapter;
import cn.dranora.dbmedical.adapter.TopCategoryListAdapter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyUserSearchActivity extends BaseActivity {
    MyUserSearchListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_category_all)
    TextView tv_category_all;
    @BindView(R.id.tv_category_bingyin)
    TextView tv_category_bingyin;
    @BindView(R.id.tv_category_sex)
    TextView tv_category_sex;
    @BindView(R.id.tv_category_danwei)
    TextView tv_category_danwei;
    @BindView(R.id.tv_category_age)
    TextView tv_category_age;
    VaryViewUtils varyViewUtils;
    View view;
    /**
     * 1-based page counter. While it is 1, the adapter is cleared before new rows are added, so
     * the list restarts rather than growing.
     */
    int PageIndex = 1;
    List<TestBean> mDatas;
    @BindView(R.id.top_category_recyclerview)
    RecyclerView mTopCategoryRecyclerView;
    private TopCategoryListAdapter topCategoryAdapter;
    private List<TestBean> topCategoryList;
    private String topGateroyId = "";
    /**
     * Index 0 to 4 of the selected left tab. It defaults to 0, so the first setLeftCategory call
     * in onCreate selects tv_category_all.
     */
    int categoryFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_search);
        ButterKnife.bind(this);
        // This has to come after ButterKnife.bind, because it touches the bound tab views.
        setLeftCategory();
        initTopRecyclerView();

        varyViewUtils = new VaryViewUtils(mContext);
        // Retry clicks on the empty or error view are sent to RefreshClickListener.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyUserSearchListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setmOnItemClickListener(new MyUserSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TestBean data, int postion) {
                // Selection is toggled on the bean itself and the whole list is redrawn, so any
                // number of rows can be selected at once.
                data.setSelected(!data.isSelected());
                mAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits 1000 ms on the main thread before it advances the page and
                // rebuilds the rows.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
        // Triggers onRefresh, which loads page 1, so this is the screen's first load.
        mRecyclerView.refresh();
    }

    @Override
    @OnClick({R.id.back, R.id.right, R.id.tv_category_all, R.id.tv_category_bingyin, R.id.tv_category_sex, R.id.tv_category_danwei, R.id.tv_category_age})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                myStartActivityOnly(LiuYanToUserActivity.class);
                break;
            // Each tab only records its index and redraws the tab highlight; the list itself is
            // not reloaded.
            case R.id.tv_category_all:
                categoryFlag = 0;
                setLeftCategory();
                break;
            case R.id.tv_category_bingyin:
                categoryFlag = 1;
                setLeftCategory();
                break;
            case R.id.tv_category_sex:
                categoryFlag = 2;
                setLeftCategory();
                break;
            case R.id.tv_category_danwei:
                categoryFlag = 3;
                setLeftCategory();
                break;
            case R.id.tv_category_age:
                categoryFlag = 4;
                setLeftCategory();
                break;
        }
    }

    /**
     * Shows the loading view, then after 1000 ms triggers refresh(), which reloads from page 1.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

    private void initTopRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mTopCategoryRecyclerView.setLayoutManager(layoutManager);
        mTopCategoryRecyclerView.setHasFixedSize(true);
        topCategoryAdapter = new TopCategoryListAdapter(mContext);
        mTopCategoryRecyclerView.setAdapter(topCategoryAdapter);

        topCategoryAdapter.setmOnItemClickListener(new TopCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TestBean data, int postion) {
                data.setSelected(!data.isSelected());
                topCategoryAdapter.notifyDataSetChanged();
            }
        });
        // The top strip starts with an empty list; a tap on a row toggles its selection, just as
        // in the main list.
        topCategoryList = new ArrayList<>();
        topCategoryAdapter.addAllData(topCategoryList);
    }

    /**
     * Each tab is selected only when its index equals categoryFlag; for example, flag 2 selects
     * tv_category_sex and deselects the other four.
     */
    private void setLeftCategory() {
        tv_category_all.setSelected(categoryFlag == 0);
        tv_category_bingyin.setSelected(categoryFlag == 1);
        tv_category_sex.setSelected(categoryFlag == 2);
        tv_category_danwei.setSelected(categoryFlag == 3);
        tv_category_age.setSelected(categoryFlag == 4);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 3004:
                //获取列表
                mDatas = BaseResult.parseToList(data, TestBean.class);
                // For the first page, old rows are dropped and the refresh spinner is stopped
                // before the empty or data view is chosen.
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
                    // A full page of 20 or more keeps load-more enabled. A short page, for example
                    // 12 rows, sets no-more, and onLoadMore is not offered again.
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
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // The error view is shown for every failed request, whatever the flag.
        varyViewUtils.showErrorView();
    }

    /**
     * Builds ten new TestBean rows on each call and clears the adapter only on page 1, so a
     * refresh followed by two load-mores leaves 30 rows.
     */
    void getListData() {
        mDatas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestBean testBean = new TestBean();
            mDatas.add(testBean);
        }
        if (PageIndex == 1) {
            mAdapter.clearData();
        }
        mAdapter.addAllData(mDatas);
        mRecyclerView.refreshComplete();
        varyViewUtils.showDataView();
    }
}
