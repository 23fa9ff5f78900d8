/*
 * Loads one article category page by page into an XRecyclerView headed by a search box.
 * Pull-to-refresh, the search key and the retry view all call refresh, which resets PageIndex to
 * 1. Load-more waits a second, increments the page and fetches. Both paths post through getData,
 * and onSuccessResult or onFaileResult uses PageIndex to choose between replacing and appending,
 * and how to end the loading state.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ZiXunListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Health news of one category (a tab of ZiXunActivity): a search box as list header, then the articles, 20 a page.
 */
public class ZiXunListFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private EditText et_search;
    private VaryViewUtils varyViewUtils;
    private ZiXunListAdapter mAdapter;
    private String categoryId;
    /**
     * A 1-based page index shared by the listener and the result callbacks. It must still hold the
     * requested page when the reply arrives.
     */
    private int PageIndex = 1;

    public static ZiXunListFragment newInstance(int index, String categoryId) {
        ZiXunListFragment fragment = new ZiXunListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. Only categoryId is read here.
        categoryId = getArguments().getString("categoryId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_common_list_without_header, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        varyViewUtils = new VaryViewUtils(getActivity());
        // vary_content is the area switched between the loading, empty, error and data views. Its
        // retry click runs RefreshClickListener.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        // Inflated against the list for its layout params but not attached. addHeaderView makes it
        // the first row, so it scrolls with the articles.
        et_search = (EditText) getLayoutInflater().inflate(R.layout.header_zixun_search, mRecyclerView, false);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads from page 1, and getData then reads the current
                // text. Returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mRecyclerView.refresh();
                }
                return true;
            }
        });
        mRecyclerView.addHeaderView(et_search);

        mAdapter = new ZiXunListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new ZiXunListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZiXun zixun, int position) {
                ChangeToUtil.toZiXunDetail(getActivity(), zixun.getArticleID());
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex changes only when the delayed runnable runs, 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000);
            }
        });
        // The first load uses the refresh path, so onRefresh sets page 1 and calls getData.
        mRecyclerView.refresh();
    }

    private void getData() {
        // Starts from the shared base map and adds the paging and filter keys. The keyword is
        // trimmed, so input of only spaces searches as empty.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        param.put("ChannelID", "2");
        param.put("CategoryID", categoryId);
        param.put("Keyword", et_search.getText().toString().trim());
        param.put("IsRecommend", "0");
        HttpUtilsByString.getDataFromServerByPost(this, FLAG_ARTICLE_GETLIST, false, "正在加载...", param, URI_ARTICLE_GETLIST);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case FLAG_ARTICLE_GETLIST:
                List<ZiXun> mDatas = BaseResult.parseToList(data, ZiXun.class);
                // Page 1 replaces the list and ends pull-to-refresh. An empty first page shows the
                // empty view.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }
                mAdapter.addAllData(mDatas);
                // A full page of 20 leaves load-more on, and a shorter one, e.g. 7 items, ends it.
                // With exactly 40 articles, page 2 returns 20, so page 3 is requested, returns 0
                // and ends it.
                if (mDatas.size() >= 20) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getActivity(), msg);
        // A failed load-more steps the page back: failing page 3 leaves 2, and the next load-more
        // asks for 3 again. A failed first page shows the error view.
        if (PageIndex > 1) {
            PageIndex--;
            mRecyclerView.loadMoreComplete();
        } else {
            varyViewUtils.showErrorView();
        }
    }

    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows the loading view, then reloads from page 1.
            varyViewUtils.showLoadingView();
            mRecyclerView.refresh();
        }
    }
}
