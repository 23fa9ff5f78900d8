/*
 * Lists the news articles the user has published, with keyword search, paging and delete.
 * Pull-to-refresh, the initial refresh(), the Enter key in the search box and a finished delete
 * all reload from page 1. Load-more waits one second and then asks for the next page, and every
 * list request carries the current search text. Replies come back through onSuccessResult by flag:
 * 80012 for a page of articles and 80013 for a delete. Tapping a row opens its detail page by
 * ArticleID.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.MyPublishNews;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyPublishNewsAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 我发布的资讯列表
 */
public class MyPublishNewsListActivity extends BaseActivity implements View.OnKeyListener {
    /**
     * Page number that starts at 1 and is sent as "Page"; after a failed list request,
     * onFaileResult sets it from PageFailure.handle.
     */
    int PageIndex = 1;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;

    MyPublishNewsAdapter mAdapter;

    VaryViewUtils varyViewUtils;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_news_list);
        ButterKnife.bind(this);
        setActionBar("我发布的资讯");
        et_search.setOnKeyListener(this);
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new MyPublishNewsAdapter(mContext);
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
        mRecyclerView.refresh();
    }

    private void getListData() {
        Map<String, String> map = AppUtils.getInstance(mContext).getBaseMap();
        // The page size of 20 must match the ">= 20" check in onSuccessResult, which decides
        // whether another page can exist.
        map.put("Page", String.valueOf(PageIndex));
        map.put("PageSize", String.valueOf(20));//每页加载的条数
        // The keyword is read, trimmed, when each request is sent, so a load-more uses whatever
        // text the box holds at that moment.
        map.put("Keyword", et_search.getText().toString().trim());

        HttpUtilsByString.getDataFromServerByPost(mContext, 80012, false, "正在加载...", map, "http://api.medical-app.example/Api/Doctor/GetMyList");
    }

    @Override
    public void onSuccessResult(String responseInfo, int code, int flag) {
        super.onSuccessResult(responseInfo, code, flag);
        switch (flag) {
            case 80012:
                List<MyPublishNews> mDatas = BaseResult.parseToList(responseInfo, MyPublishNews.class);

                // For page 1 the old rows are cleared only when the reply arrives, so the previous
                // list stays visible while a search or refresh loads.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas != null && mDatas.size() != 0) {
                        varyViewUtils.showDataView();
                    } else {
                        varyViewUtils.showEmptyView();
                    }
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // Example with 45 matching articles: pages 1 and 2 bring 20 each and keep
                    // load-more on; page 3 brings 5, and setNoMore stops further loads.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }

                // The adapter listener is set again after every page, and each call replaces the
                // one before.
                bindAdapterEvent();
                break;

            case 80013:
                ToastUtils.showOkToast(mContext, "删除成功");
                // After a delete, the list reloads from page 1 through onRefresh, so the removed
                // article disappears and paging starts over.
                mRecyclerView.refresh();
                break;


        }

    }


    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new MyPublishNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MyPublishNews data, int postion) {
                ChangeToUtil.toZiXunDetail(mContext, String.valueOf(data.getArticleID()));
            }

            @Override
            public void onDelClick(View view, MyPublishNews data, int position) {
                // The delete request is sent at once with the row's ArticleID, and the row stays
                // until the 80013 reply triggers the reload.
                delMyPublishNews(data.getArticleID());
            }
        });
    }


    //删除我的发布
    private void delMyPublishNews(int artId) {
        Map<String, String> map = AppUtils.getInstance(mContext).getBaseMap();
        map.put("ID", String.valueOf(artId));
        HttpUtilsByString.getDataFromServerByPost(this, 80013, false,
                "正在加载...", map, "http://api.medical-app.example/Api/Doctor/DeleteArticle");
    }


    @Override
    public void onFaileResult(String responseInfo, int code, int flag) {
        super.onFaileResult(responseInfo, code, flag);
        ToastUtils.showErrorToast(mContext, responseInfo);
        // Only list requests change paging on failure. PageFailure.handle gets the list, the view
        // helper and the failed page, and its return value becomes PageIndex. A failed delete only
        // shows the toast.
        if (flag == 80012) {
            PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Matching ACTION_UP alone makes one Enter press load once, not on both key down and key
        // up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String content = et_search.getText().toString().trim();
            LogUtils.showLog("文本框的内容>>" + content);
            PageIndex = 1;
            getListData();
        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    /**
     * Retry handler for the error and empty views. It shows the loading view, then after one
     * second refresh() starts again from page 1.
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
