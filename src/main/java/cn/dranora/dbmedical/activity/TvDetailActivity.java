/*
 * Shows one article as a video screen: a detail request fills a header and picks how to present
 * the article's link, and the list below holds its comments, paged 20 at a time. getDetail runs in
 * onCreate, and the comment list reloads on every onResume. All responses return through
 * onSuccessResult and onFaileResult, told apart by flag (1008 detail, 1009 collect, 1011 like,
 * 1013 comments). ziXun holds the detail result and stays null until 1008 arrives, so the header
 * actions that need it are ignored before then. Links ending in .mp4 play in the native player;
 * any other non-empty link loads in the web view, whose page scripts can switch its video modes
 * through an "Android" JavaScript object.
 */
package cn.dranora.dbmedical.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import cn.dranora.dbmedical.view.webview.WebViewJavaScriptFunction;
import cn.dranora.dbmedical.view.webview.X5WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebSettings;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.List;
import java.util.Map;

/**
 * 视频页面
 */
public class TvDetailActivity extends BaseActivity {

    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.ll_web)
    LinearLayout ll_web;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    ZiXunCommentListAdapter mAdapter;

    View view;


    /**
     * These header views come from the inflated header layout, not from the activity layout, so
     * they are looked up by hand in onCreate.
     */
    TextView tv_title;
    TextView tv_type;
    TextView tv_bofang_num;
    TextView tv_zan;
    TextView tv_collect;
    TextView tv_share;
    TextView tv_comment;

    VaryViewUtils varyViewUtils;


    /**
     * Read once from the intent extra "articleId" and sent with every request this screen makes.
     */
    private String articleId;
    /**
     * Null until the 1008 detail response is parsed. The collect, like and share clicks check it
     * before use.
     */
    private ZiXun ziXun;

    /**
     * Comment page number. Page 1 clears the comment list; higher pages append to it.
     */
    int PageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_detail);
        ButterKnife.bind(this);

        setActionBar("视频详情");

        articleId=getIntent().getStringExtra("articleId");


        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        // The header is inflated without a parent and added to the list below. ButterKnife bound
        // only the activity layout, so the header's views are found manually.
        View headView=getLayoutInflater().inflate(R.layout.header_tv_detail,null);

        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_type = (TextView) headView.findViewById(R.id.tv_type);
        tv_bofang_num = (TextView) headView.findViewById(R.id.tv_bofang_num);
        tv_zan = (TextView) headView.findViewById(R.id.tv_zan);
        tv_collect = (TextView) headView.findViewById(R.id.tv_collect);
        tv_share = (TextView) headView.findViewById(R.id.tv_share);
        tv_comment = (TextView) headView.findViewById(R.id.tv_comment);


        // The header buttons use the activity as their listener, so their clicks arrive in
        // onClick.
        tv_collect.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        mRecyclerView.addHeaderView(headView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter =new ZiXunCommentListAdapter(mContext);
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


        // Only the detail is requested here. Comments load in onResume, which follows onCreate, so
        // the first open sends both requests.
        getDetail();
    }

    /**
     * Restarts the comment list from page 1 on every resume, so comments are reloaded when the
     * user returns from another screen, such as the one opened by tv_comment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRecyclerView.refresh();
    }


    /**
     * Fills the header from ziXun and chooses the player, so it must run only after ziXun is set.
     */
    private void setData(){
        tv_title.setText(ziXun.getTitle());
        if (ziXun.getTags()==null){
            tv_type.setText("类型：");
        }else {
            tv_type.setText("类型："+ziXun.getTags());
        }
        tv_bofang_num.setText("播放次数："+ziXun.getClickNumber());

        // A null or empty link shows neither the player nor the web view. The extension check
        // ignores case, so "clip.MP4" also uses the native player.
        if (!TextUtils.isEmpty(ziXun.getLinkUrl())){
            if ((ziXun.getLinkUrl().toLowerCase().endsWith(".mp4"))){
                init();
            }else {
                initWeb();
            }
        }



        setCollect();
        setZan();
    }

    /**
     * The button is selected and reads 已收藏 only when IsCollection is 1; any other value shows the
     * uncollected state.
     */
    private void setCollect(){
        tv_collect.setSelected(ziXun.getIsCollection()==1);
        tv_collect.setText(ziXun.getIsCollection()==1 ? "已收藏" : "收藏");
    }
    /**
     * The selected state follows IsLike == 1, and the text shows the like count.
     */
    private void setZan(){
        tv_zan.setSelected(ziXun.getIsLike()==1);
        tv_zan.setText(ziXun.getLikeNumber()+"");
    }

    /**
     * Only the header buttons reach this method. Collect, share and like do nothing until the
     * detail has loaded.
     */
    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                if (ziXun == null) break;
                collect();
                break;
            case R.id.tv_comment:
                ChangeToUtil.toZiXunComment(this,articleId);
                break;
            case R.id.tv_share:
                if (ziXun == null) break;
                ChangeToUtil.toShareActivity(mContext,ziXun.getH5Url(),ziXun.getTitle(),ziXun.getAbstract());
                break;
            case R.id.tv_zan:
                if (ziXun == null) break;
                zan();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 1008:
                // This log runs before parsing, so it prints the previous value, which is null on
                // the first load.
                Log.d(TAG, "onSuccessResult: "+ziXun);
                ziXun = BaseResult.parseToT(data, ZiXun.class);
                setData();
                break;
            case 1009:
                // The response's Data map holds AddOrDelete. A value of 1 means the article is now
                // collected, and any other value means it is not; the header is then redrawn from
                // the updated ziXun.
                Map<String,Object> mCollectMap=BaseResult.parseToMap(data);

                Map<String,Object> dataMap= (Map<String, Object>) mCollectMap.get("Data");
                int AddOrDelete= (Integer) dataMap.get("AddOrDelete");

                ziXun.setIsCollection(AddOrDelete==1?1:0);
                setCollect();
                break;
            case 1011:
                // The server returns the new like total along with the toggle result, so the count
                // shown comes from the server rather than being computed locally.
                Map<String,Object> mZanMap=BaseResult.parseToMap(data);
                Map<String,Integer> dataMap0= (Map<String, Integer>) mZanMap.get("Data");
                int zanAddOrDelete= dataMap0.get("AddOrDelete");
                int LikeNumber=dataMap0.get("LikeNumber");
                ziXun.setIsLike(zanAddOrDelete==1?1:0);
                ziXun.setLikeNumber(LikeNumber);
                setZan();
                break;
            case 1013:
                List<ZiXunComment> mDatas = BaseResult.parseToList(data, ZiXunComment.class);
                // Page 1 shows the data view even when no comments come back, because the header
                // still carries the article.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    varyViewUtils.showDataView();
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);

                    // This uses the same threshold of 20 as the PageSize sent in getListData.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext,msg);

        // Only comment-load failures change any state; failures for detail, collect or like just
        // show the toast. Each comment failure ends the refresh indicator, and a failed load-more
        // steps the page back, for example from 2 to 1, so the next scroll retries page 2.
        switch (flag) {
            case 1013:
                mRecyclerView.refreshComplete();
                if (PageIndex > 1) {
                    PageIndex--;
                    mRecyclerView.loadMoreComplete();
                }
                break;


            default:
                break;
        }
    }


    void getListData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();

        param.put("ArticleID",articleId);
        param.put("Page", ""+PageIndex);
        param.put("PageSize", "20");

        HttpUtilsByString.getDataFromServerByPost(this, 1013, true, "正在加载...", param,
                "http://api.medical.example/Api/ArticleComment/GetList"
        );
    }

    private void getDetail(){
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id",articleId);

        HttpUtilsByString.getDataFromServerByPost(this,
                1008, true, "正在加载...", param,
                "http://api.medical.example/Api/Article/Details"
        );
    }

    //收藏
    private void collect(){
        // The article id is sent both as a parameter and in the path. The server toggles the
        // collected state, and the 1009 response reports the result.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id",articleId);

        HttpUtilsByString.getDataFromServerByPost(this,
                1009, true, "正在提交...", param,
                "http://api.medical.example/Api/ArticleCollection/AddOrDelete/"+articleId
        );
    }

    //点赞
    private void zan(){
        // Same toggle pattern as collect; the 1011 response carries both the new state and the new
        // count.
        Map<String,String > param = AppUtils.getInstance(this).getBaseMap();
        param.put("id",articleId);

        HttpUtilsByString.getDataFromServerByPost(this,
                1011, true, "正在提交...", param,
                "http://api.medical.example/Api/ArticleLike/AddOrDelete/"+articleId);
    }



    /**
     * Makes the player visible, gives it the link and a controller with the article title, then
     * starts playback at once.
     */
    private void init() {
        mNiceVideoPlayer.setVisibility(View.VISIBLE);

        mNiceVideoPlayer.setPlayerType(111); // IjkPlayer or MediaPlayer
        mNiceVideoPlayer.setUp(ziXun.getLinkUrl(), null);
        NiceVideoPlayerController controller = new NiceVideoPlayerController(this);
        controller.setTitle(ziXun.getTitle());
        controller.setImage(ziXun.getImgUrl());
        controller.setImage(R.drawable.transparent_background);
        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.start();

    }

    /**
     * The JavaScript bridge is registered before loadUrl, so the page's scripts can find the
     * "Android" object when the page loads.
     */
    private void initWeb(){
        ll_web.setVisibility(View.VISIBLE);

        initwidget();
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);


        webSettings.setBuiltInZoomControls(true); // 设置支持缩放

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // setMixedContentMode exists only from API 21, so older versions keep the web view's
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            // 2: compatibility mode, passive mixed content such as media only
            webSettings.setMixedContentMode(2);
        }

        mWebView.loadUrl(ziXun.getLinkUrl());
    }



    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled Back, the activity stays open; otherwise
        // Back proceeds normally.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Releases the player whenever the screen stops, so playback does not continue in the
        // background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onStop();
    }


    private void initwidget() {
        // Maps four page-side buttons to the four video-mode methods below. Only methods marked
        // @JavascriptInterface are callable from page scripts on Android 4.2 and later;
        // onJsFunctionCalled does nothing.
        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void onX5ButtonClicked() {
                enableX5FullscreenFunc();
            }

            @JavascriptInterface
            public void onCustomButtonClicked() {
                disableX5FullscreenFunc();
            }

            @JavascriptInterface
            public void onLiteWndButtonClicked() {
                enableLiteWndFunc();
            }

            @JavascriptInterface
            public void onPageVideoClicked() {
                enablePageVideoFunc();
            }

        }, "Android");
    }



    // 启用或禁用视频全屏功能或禁用小窗口视频的代码

    private void enableX5FullscreenFunc() {

        // All four mode methods send the same three keys to setVideoParams and differ only in
        // their values: this one sends false/false/2, the standard-fullscreen one true/false/2,
        // the small-window one false/true/2, and the in-page one false/false/1. When the extension
        // is null, nothing happens, not even the toast.
        if (mWebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启X5全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

    }

    /**
     * Switches to standard fullscreen, which is the only mode with standardFullScreen set to true.
     */
    private void disableX5FullscreenFunc() {
        if (mWebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "恢复webkit初始状态", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Enables the small window, which is the only mode with supportLiteWnd set to true.
     */
    private void enableLiteWndFunc() {
        if (mWebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启小窗模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * The only mode that starts playback inside the page (DefaultVideoScreen 1) rather than in
     * fullscreen.
     */
    private void enablePageVideoFunc() {
        if (mWebView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "页面内全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放

            mWebView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both orientation branches are empty; any exception raised by the configuration change is
        // caught and printed rather than thrown.
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * The retry view shows the loading state and refreshes the comments after one second; it does
     * not request the detail again.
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
