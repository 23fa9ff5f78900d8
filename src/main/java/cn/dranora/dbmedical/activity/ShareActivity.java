/*
 * Presents a share panel that takes a URL, title and description from the launching Intent and
 * sends them as a web-page card to WeChat chats, WeChat Moments, QQ friends or Qzone. onCreate
 * creates both SDK clients first, then reads the extras, finds the views and wires them to the
 * single onClick dispatcher. That order matters because the listeners need the views. The QQ and
 * Qzone paths share one lazily created BaseUiListener, and onActivityResult hands the QQ SDK's
 * returned result to it so a toast reports success, failure or cancel. Tapping the root layout or
 * outside the window closes the panel.
 */
package cn.dranora.dbmedical.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.WeiChatUtil;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享界面
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * Application ids passed to the WeChat and QQ SDK factories; the WeChat id is also registered
     * in regToWx.
     */
    private static final String WEICHAR_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Sent as the app name on QQ friend shares only.
     */
    private final String SHARE_APP_NAME = "示例健康";

    private RelativeLayout mRlRoot;
    private LinearLayout mLlFriendCircle;
    private LinearLayout mLlWeiChat;
    private LinearLayout mLlQQ;
    private LinearLayout mLlQZone;

    private IWXAPI weiChatApi;
    private Tencent mTencent;//qq api
    /**
     * Created on the first QQ or Qzone share and then reused by both, so it is still null if
     * onActivityResult runs before any QQ share has started.
     */
    private BaseUiListener myQQUiListener;
    private Context mContext;

    /**
     * Filled from Intent extras in getShareData; a missing extra leaves null, which is passed to
     * the SDKs unchanged.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Stretches the window to full width while its height follows the content, so the panel
        // does not fill the screen height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = this;
        // The SDK clients are created before any click can reach a share method, since those
        // methods dereference weiChatApi and mTencent.
        initSDK();
        getShareData();

        initView();

        initListener();


        // A touch outside the window bounds finishes the activity, the same effect as tapping
        // rl_root.
        setFinishOnTouchOutside(true);

    }

    private void initSDK() {
        //初始化微信API对象
        initWeiChatSDK();
        //初始化QQ API对象
        initQQSDK();
    }

    private void initWeiChatSDK() {
        regToWx();
    }

    /**
     * 通过WXAPIFactory工厂，获取IWXAPI的实例
     */
    private void regToWx() {
        weiChatApi = WXAPIFactory.createWXAPI(this, WEICHAR_APP_ID, true);
        // Registers the id with the WeChat client so later sendReq calls are attributed to this
        // app.
        weiChatApi.registerApp(WEICHAR_APP_ID);
    }


    //初始化QQ API对象
    private void initQQSDK() {
        mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());

    }


    //获取传递过来的分享数据
    private void getShareData() {
        Intent data = getIntent();
        shareUrl = data.getStringExtra("url");
        shareTitle = data.getStringExtra("title");
        shareDesc = data.getStringExtra("desc");
        LogUtils.showLog("分享的url>>>" + shareUrl);
        LogUtils.showLog("分享的标题>>>" + shareTitle);
        LogUtils.showLog("分享的简介>>>" + shareDesc);
    }



    private void initView() {
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mLlFriendCircle = (LinearLayout) findViewById(R.id.ll_friend_circle);
        mLlWeiChat = (LinearLayout) findViewById(R.id.ll_weichat);
        mLlQQ = (LinearLayout) findViewById(R.id.ll_qq);
        mLlQZone = (LinearLayout) findViewById(R.id.ll_qzone);
    }

    private void initListener() {
        mLlFriendCircle.setOnClickListener(this);
        mLlWeiChat.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
        mLlQZone.setOnClickListener(this);
        // Taps on the four share items are handled by those children, so only taps on the root's
        // bare area close the panel.
        mRlRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_friend_circle:
                shareToWeiChatFriendCircle();
                break;
            case R.id.ll_weichat:

                shareToWeiChatFriend();//分享给微信好友
                break;
            case R.id.ll_qq:

                shareToQQ();//分享给QQ好友
                break;
            case R.id.ll_qzone:

                shareToQzone();//分享到QQ空间
                break;
            case R.id.rl_root:

                finish();//不分享事件，直接关闭页面
                break;
        }
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        Bundle params = new Bundle();
        // Qzone shares use the image-and-text type, which takes the image as a list of URLs, while
        // QQ friend shares take a single URL string.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareTitle);//必填
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareDesc);//选填
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//必填
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add("http://file1.medapp.example/upload/defaul_img.png");
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgList);
        if (myQQUiListener == null) {
            myQQUiListener = new BaseUiListener();
        }
        // The outcome comes back later through onActivityResult, which forwards it to
        // myQQUiListener.
        mTencent.shareToQzone(this, params, myQQUiListener);

    }

    /**
     * 分享到QQ好友
     */
    private void shareToQQ() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);//必填
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareDesc);//选填
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//必填
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://file1.medapp.example/upload/defaul_img.png");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, SHARE_APP_NAME);
        if (myQQUiListener == null) {
            myQQUiListener = new BaseUiListener();
        }
        mTencent.shareToQQ(this, params, myQQUiListener);

    }

    /**
     * 分享给微信好友
     */
    private void shareToWeiChatFriend() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;

        // The app icon is decoded and scaled to 100x120 here (120x150 for Moments), then converted
        // to bytes as the card's thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 120, true);
        msg.thumbData = WeiChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("dadiwebpage");
        req.message = msg;
        // WXSceneSession targets a chat; the Moments method differs only in WXSceneTimeline, the
        // thumbnail size and the transaction prefix.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        weiChatApi.sendReq(req);


    }

    /**
     * 分享给微信朋友圈
     */
    private void shareToWeiChatFriendCircle() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDesc;

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 150, true);
        msg.thumbData = WeiChatUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("circlewebpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        weiChatApi.sendReq(req);
    }


    /**
     * 生成一个唯一的标识
     */
    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the prefix, so "dadiwebpage" at 1234 ms gives
        // "dadiwebpage1234"; a null prefix yields just "1234". Two calls with the same prefix in
        // the same millisecond produce the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ SDK reports share outcomes through this activity result, and this call passes
        // them to the shared listener that shows the toasts.
        Tencent.onActivityResultData(requestCode, resultCode, data, myQQUiListener);
    }

    //qq分享回调
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtils.showOkToast(mContext, "分享成功");

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showErrorToast(mContext, "分享失败");
            // Logs the SDK's message followed directly by its numeric code, with no separator.
            LogUtils.showLog("debugLog", "QQ分享错误>>>" + uiError.errorMessage + uiError.errorCode);
        }

        @Override
        public void onCancel() {
            ToastUtils.showErrorToast(mContext, "取消分享");
        }
    }
}
