/*
 * Shows one article's details above a paged list of its comments. onCreate inflates a header
 * holding the title, web content, author name and the collect and comment buttons, adds it to the
 * XRecyclerView, and requests the detail under flag 1008. Each onResume calls refresh, which
 * resets PageIndex and requests comment pages under flag 1013. Every reply comes back through
 * onSuccessResult or onFaileResult, which branch on that flag. The ziXun field is set only by the
 * 1008 reply, and until then share and collect do nothing; collect posts flag 1009 and redraws the
 * button from the reply.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.Bean.ZiXunComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ZiXunCommentListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class ZiXunDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    TextView tv_title;
    TextView tv_comment;
    TextView tv_collect;

    ImageView iv;
    WebView webview;
    ImageView mUserAvatar;
    TextView CreateUserName;
    ZiXunCommentListAdapter mAdapter;

    VaryViewUtils varyViewUtils;
    View view;

    /**
     * Read from the "articleId" intent extra and sent with every request this screen makes.
     */
    private String articleId;//资讯id

    /**
     * Stays null until the 1008 reply is parsed, so every use must check it or run after setData.
     */
    private ZiXun ziXun;

    /**
     * One-based comment page sent as "Page"; 1 means a fresh load that replaces the list.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("健康资讯");

        // The share icon on the right is handled by the R.id.right case in onClick.
        initRightLeft("", R.mipmap.ic_share);

        articleId = getIntent().getStringExtra("articleId");

        varyViewUtils = new VaryViewUtils(mContext);
        // The retry listener shows the loading view and then refreshes the list again.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        View headView = getLayoutInflater().inflate(R.layout.activity_zixun_detail, null);

        tv_comment = headView.findViewById(R.id.tv_comment);
        tv_title = headView.findViewById(R.id.tv_title);
        tv_collect = headView.findViewById(R.id.tv_collect);
        iv = headView.findViewById(R.id.iv);
        webview = headView.findViewById(R.id.webview);
        CreateUserName = headView.findViewById(R.id.tv_CreateUserName);

        // Both header buttons route to this activity's onClick, which dispatches on the view id.
        tv_comment.setOnClickListener(this);
        tv_collect.setOnClickListener(this);

        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new ZiXunCommentListAdapter(mContext);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms, then advances the page and fetches it; onFaileResult steps the
                // page back if that fetch fails.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });

        // The detail is fetched once here; comments are not loaded here but by the refresh in
        // onResume.
        getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from the
        // comment screen reloads page 1.
        mRecyclerView.refresh();
    }

    void bindAdapterEvent() {
        // Called again after each page arrives, replacing the listener; taps only log.
        mAdapter.setmOnItemClickListener(new ZiXunCommentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZiXunComment data, int postion) {
                Log.d(TAG, "onItemClick: ");
            }
        });
    }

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



    /**
     * Requires ziXun to be non-null; it is called only from the 1008 reply.
     */
    private void setData() {
        tv_title.setText(ziXun.getTitle());

        webview.loadUrl(ziXun.getH5ContentUrl());

        CreateUserName.setText(ziXun.getCreateUserName());

        setCollect();
    }

    private void setCollect() {
        // Only an IsCollection of 1 counts as collected; any other value shows the plain "收藏"
        // state.
        tv_collect.setSelected(ziXun.getIsCollection() == 1);
        tv_collect.setText(ziXun.getIsCollection() == 1 ? "已收藏": "收藏");
    }

    @Override
    @OnClick(R.id.right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                if (ziXun == null) break;
                ChangeToUtil.toShareActivity(mContext, ziXun.getH5Url(), ziXun.getTitle(), ziXun.getAbstract());
                break;
            case R.id.tv_collect:
                if (ziXun == null) break;
                collect();
                break;
            case R.id.tv_comment:
                // Needs only articleId, so it works even before the detail has loaded.
                ChangeToUtil.toZiXunComment(this, articleId);
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        // 1008: detail, 1009: collect toggle, 1013: comment list
        switch (flag) {
            case 1008:
                ziXun = BaseResult.parseToT(data, ZiXun.class);
                System.out.print(ziXun.toString());
                setData();
                break;
            case 1009:
                Map<String,Object> map = BaseResult.parseToMap(data);
                // Reads Data.AddOrDelete from the reply; the cast expects an integer value there.
                int AddOrDelete = (int)((Map<String, Object>)map.get("Data")).get("AddOrDelete");
                if (ziXun == null) break;

                // Maps the reply onto the model, so 1 becomes collected and any other value
                // becomes 0, before the button is redrawn.
                ziXun.setIsCollection(AddOrDelete == 1 ? 1 : 0);
                setCollect();

                break;
            case 1013:
                List<ZiXunComment> mDatas = BaseResult.parseToList(data, ZiXunComment.class);
                // Page 1 clears the old comments and ends the pull-to-refresh spinner before the
                // new rows are added.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    varyViewUtils.showDataView();
                }
                if(mDatas != null && mDatas.size()>0){
                    mAdapter.addAllData(mDatas);
                    // A full page of 20 means more may follow. For example, with 35 comments page
                    // 1 returns 20 and keeps load-more on, and page 2 returns 15 and sets no-more.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                }else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 1013:
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page. For example, page 3 fails, PageIndex drops to 2, and the next onLoadMore
                // requests 3 again.
                if (PageIndex > 1) {
                    PageIndex--;
                    mRecyclerView.loadMoreComplete();
                }
                // Ends any refresh spinner and leaves the loading view, whichever page failed.
                mRecyclerView.refreshComplete();
                varyViewUtils.showDataView();
        }
    }

    void getListData() {
        // Starts from the shared base parameters and adds the request fields to that map.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ArticleID", articleId);
        param.put("Page", PageIndex + "");
        // Must match the 20 used in onSuccessResult to decide whether more pages exist.
        param.put("PageSize", "20");

        HttpUtilsByString.getDataFromServerByPost(this, 1013, false, "正在加载...", param,
                "http://api.medical.example/Api/ArticleComment/GetList");
    }

    private void getDetail() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", articleId);
        HttpUtilsByString.getDataFromServerByPost(this, 1008, false, "正在加载...", param,
                "http://api.medical.example/Api/Article/Details");
    }

    private void collect() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The article id goes both in the body and at the end of the URL path.
        param.put("id", articleId);

        HttpUtilsByString.getDataFromServerByPost(this, 1009, false, "正在提交...", param,
                "http://api.medical.example/Api/ArticleCollection/AddOrDelete/" + articleId);
    }
}
