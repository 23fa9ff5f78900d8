/*
 * Shows one article, named by the "articleId" intent extra, as a ListView. Its header holds the
 * title, author, date, banner and a WebView of the body, and the rows below are the article's
 * comments. Three requests share the flag-based callbacks. 1008 loads the article into ziXun and
 * fills the header. 1009 toggles whether the article is collected. 1013 loads one 20-item page of
 * comments. onResume reloads comments from page 1. Once a non-empty first page arrives, a scroll
 * listener asks for the next page at the list bottom, guarded by isLoadingComment and
 * hasMoreComment.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.Bean.ZiXunComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.NewsDetailCommentAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsDetailActivity extends BaseActivity {

    Button btn_common;
    private ListView mListView;
    private NewsDetailCommentAdapter commentAdapter;
    private WebView mWebview;
    private TextView mTvCollect;
    private TextView mTvComment;
    private ImageView iv_ping_lun;
    private TextView tv_right;
    private TextView mTvTitle;
    private ImageView mImgTopBanner;
    ImageView mUserAvatar;
    TextView CreateUserName;
    TextView tv_time;
    private ZiXun ziXun;
    private String articleId;
    int PageIndex = 1;
    /**
     * True from the moment a comment request is sent until either reply arrives, so the scroll
     * listener cannot send a second request meanwhile.
     */
    private boolean isLoadingComment = false;
    /**
     * Stays true only while the last comment page held 20 or more items.
     */
    private boolean hasMoreComment = true;
    private List<ZiXunComment> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        setActionBar("健康资讯");
        initRightLeft("", R.mipmap.ic_share);
        // These views sit in the activity layout, not in the list header, so they are found here
        // before initView builds the header.
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        iv_ping_lun = (ImageView) findViewById(R.id.iv_ping_lun);
        btn_common = (Button) findViewById(R.id.btn_common);
        articleId = getIntent().getStringExtra("articleId");
        initView();
        getArticleDetail();
        btn_common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeToUtil.toZiXunComment(NewsDetailActivity.this, articleId);
            }
        });
        iv_ping_lun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List positions count the header as 0, so position 2 is the second comment row.
                mListView.requestFocus();
                mListView.setSelection(2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新评论列表
        PageIndex = 1;
        getArticleComment();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        bindDataAndAddHeadView();
    }

    private void bindDataAndAddHeadView() {
        commentAdapter = new NewsDetailCommentAdapter(mContext);
        mListView.setAdapter(commentAdapter);
        tv_right = (TextView) findViewById(R.id.right);
        // The activity itself is the listener; onClick tells the views apart by id.
        tv_right.setOnClickListener(this);
        addHeadView();
    }

    private void addHeadView() {
        // Inflated without a parent and added as the list header, so the article body scrolls
        // together with the comments.
        View headView = getLayoutInflater().inflate(R.layout.activity_zixun_detail, null);
        mTvComment = (TextView) headView.findViewById(R.id.tv_comment);
        mTvTitle = (TextView) headView.findViewById(R.id.tv_title);
        mImgTopBanner = (ImageView) headView.findViewById(R.id.iv);
        mWebview = (WebView) headView.findViewById(R.id.webview);
        mUserAvatar = (ImageView) headView.findViewById(R.id.iv_UserAvatar);
        CreateUserName = (TextView) headView.findViewById(R.id.tv_CreateUserName);
        tv_time = (TextView) headView.findViewById(R.id.tv_time);
        mTvComment.setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mListView.addHeaderView(headView);
    }

    private void getArticleDetail() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", articleId);
        Log.d(TAG, "getArticleDetail: " + articleId);
        HttpUtilsByString.getDataFromServerByPost(this, 1008
                , false, "正在加载...", param
                , "http://api.medical-app.example/Api/Article/Details");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right:
                // Share does nothing until the detail reply has filled ziXun.
                if (ziXun != null) {
                    ChangeToUtil.toShareActivity(mContext, ziXun.getH5Url(), ziXun.getTitle(), ziXun.getAbstract());
                }
                break;

            case R.id.tv_collect:
                collect();
                break;
            case R.id.tv_comment:
                ChangeToUtil.toZiXunComment(this, articleId);
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1008:
                Log.d(TAG, "onSuccessResult: " + data);
                ziXun = BaseResult.parseToT(data, ZiXun.class);
                updateUI();
                break;
            case 1009:
                // Reads Data.AddOrDelete from the reply. A value of 1 marks the article as
                // collected; any other value marks it as not collected.
                int AddOrDelete = (Integer) ((Map) BaseResult.parseToMap(data).get("Data"))
                        .get("AddOrDelete");
                if (ziXun != null) {
                    ziXun.setIsCollection(AddOrDelete == 1 ? 1 : 0);
                    setCollect();
                }
                break;
            case 1013:
                mDatas = BaseResult.parseToList(data, ZiXunComment.class);
                isLoadingComment = false;
                // For example, a page of 20 comments keeps hasMoreComment true, while a page of 7
                // sets it false and stops further scroll loads.
                hasMoreComment = mDatas != null && mDatas.size() >= 20;
                if (PageIndex == 1) {
                    commentAdapter.clearData();
                }

                if (mDatas != null && mDatas.size() > 0) {
                    commentAdapter.addAllData(mDatas);
                }
                // The listener is set only after a non-empty first page. Each reload in onResume
                // installs a new one, which replaces the old one.
                if (PageIndex == 1) {
                    if (mDatas != null && !mDatas.isEmpty()) {
                        mListView.setOnScrollListener(new OnScrollListenerImple());

                    }
                }
                break;
        }
    }

    private void updateUI() {
        mWebview.getSettings().setDomStorageEnabled(true);
        mTvTitle.setText(ziXun.getTitle());
        mWebview.loadUrl(ziXun.getH5ContentUrl());
        CreateUserName.setText(ziXun.getCreateUserName());
        String time = ziXun.getCreateTime();

        // Needs a CreateTime of at least ten characters, with the year at 0 to 3, the month at 5
        // to 6 and the day at 8 to 9. A value shaped "yyyy-MM-dd HH:mm" becomes "yyyy年MM月dd日".
        time = time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
        tv_time.setText(time);
        GlideUtils.loader(this, ziXun.getCreateUserAvatar(), mUserAvatar);
        // Links tapped in the article load inside the same WebView; returning true tells the
        // WebView that the activity handled the URL.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                webView.loadUrl(url);
                return true;
            }
        });
        // The banner load and the collect state are skipped if onDestroy has already run when the
        // detail reply arrives.
        if (!isDestroy) {
            //设置顶部图片和收藏状态
            GlideUtils.loader(mContext, ziXun.getImgUrl(), mImgTopBanner);
            LogUtils.showLog("dev","ziXun.getH5ContentUrl()>>>>"+ziXun.getH5ContentUrl());
            setCollect();
        }
    }
    /**
     * Set only in onDestroy and read by updateUI.
     */
    boolean isDestroy = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    private void setCollect() {
        // Needs ziXun to be non-null; each caller reaches this only after ziXun has been set or
        // checked.
        mTvCollect.setSelected(ziXun.getIsCollection() == 1);
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A failed comment page clears the loading flag and steps PageIndex back, so a failure on
        // page 3 returns to 2, and the next time the bottom is reached page 3 is requested again.
        if (flag == 1013) {
            isLoadingComment = false;
            if (PageIndex > 1) {
                PageIndex--;
            }
        }
        ToastUtils.showErrorToast(mContext, msg);
    }

    void getArticleComment() {
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        map.put("ArticleID", articleId);
        map.put("Page", "" + PageIndex);
        map.put("PageSize", "20");
        // Set before sending, so scroll events that come during the wait do not request the same
        // page twice.
        isLoadingComment = true;

        HttpUtilsByString.getDataFromServerByPost(this, 1013, false, "正在加载...", map,
                "http://api.medical-app.example/Api/ArticleComment/GetList");
    }

    private void collect() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", articleId);
        // The id is sent both as a parameter and in the URL path. The reply, handled under 1009,
        // reports the resulting state.
        HttpUtilsByString.getDataFromServerByPost(this, 1009, false, "正在提交...", param
                , "http://api.medical-app.example/Api/ArticleCollection/AddOrDelete/" + articleId);
    }


    class OnScrollListenerImple implements AbsListView.OnScrollListener {

        public OnScrollListenerImple() {
        }


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // One past the last visible position, with the header counted. For example, first 5
            // plus 6 visible gives 11, which equals a totalItemCount of 11, so the bottom has been
            // reached.
            int lastItem = firstVisibleItem + visibleItemCount;

            LogUtils.showLog("dev", "lastItem》》》》" + lastItem);
            LogUtils.showLog("dev", "totalItemCount》》》》" + totalItemCount);
            // 当 lastItem == totalItemCount  的时候 表示加载到最底部
            if (lastItem == totalItemCount && !isLoadingComment && hasMoreComment) {
                PageIndex++;
                LogUtils.showLog("dev", "PageIndex>>>" + PageIndex);
                getArticleComment();
            }

        }
    }
}
