/*
 * Sets up process-wide services at startup and then acts as a shared holder for app state.
 * onCreate starts the map SDK and stores the static instance. It then creates the cache and
 * download directories if they are missing, starts JPush and registers the WeChat API. initWangYi
 * registers push channels and starts the NIM client with any saved login. UIKit, pinyin and
 * notification setup run only in the main process. Other code reaches the instance through
 * getInstance for the WeChat handle, the download flag and login state kept via UserInfo.
 */
package cn.dranora.dbmedical;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.dranora.commonlibrary.utils.FileUtil;
import cn.dranora.commonlibrary.utils.ParamtersCommon;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.wangyi.DemoCache;
import cn.dranora.dbmedical.wangyi.NIMInitManager;
import cn.dranora.dbmedical.wangyi.NimSDKOptionConfig;
import cn.dranora.dbmedical.wangyi.config.preference.Preferences;
import cn.dranora.dbmedical.wangyi.config.preference.UserPreferences;
import cn.dranora.dbmedical.wangyi.event.DemoOnlineStateContentProvider;
import cn.dranora.dbmedical.wangyi.mixpush.DemoMixPushMessageHandler;
import cn.dranora.dbmedical.wangyi.session.NimDemoLocationProvider;
import cn.dranora.dbmedical.wangyi.session.SessionHelper;
import cn.dranora.dbmedical.wangyi.utils.crash.AppCrashHandler;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Application
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication myapp;

    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    IWXAPI msgApi;
    //是否正在下载apk
    private boolean isDownload = true;

    @Override
    public void onCreate() {
        super.onCreate();
        //地图初始化
        SDKInitializer.initialize(this);
        // Storing the instance this early lets the later initialisation steps in onCreate reach it
        // through getInstance.
        myapp = this;

        //创建应用文件下载目录
        if (!FileUtil.isFileExist(ParamtersCommon.CACHE_DIR)) {
            FileUtil.creatSDDir(ParamtersCommon.CACHE_DIR);
        }
        if (!FileUtil.isFileExist(ParamtersCommon.DOWNLOAD_DIR)) {
            FileUtil.creatSDDir(ParamtersCommon.DOWNLOAD_DIR);
        }

        //******************极光推送相关配置*****************
        JPushInterface.init(this);
        //正式版时，设置为false
        JPushInterface.setDebugMode(true);


        //******************微信接口**********************
        /**
         * 初始化
         * 在初始化时要替换为你在 微信开放平台所申请的AppId
         */
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // msgApi must be registered here before isWXAppInstalledAndSupported or getMsgApi are
        // used. Otherwise those calls see a null handle.
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        initWangYi();
    }

    private void initWangYi() {
        // The cache gets the context before the NIM client starts, because getLoginInfo may write
        // the account into it during that call.
        DemoCache.setContext(this);

        // 注册小米推送
        NIMPushClient.registerMiPush(this, "miPush", "MIPUSH_APP_ID_PLACEHOLDER", "MIPUSH_APP_KEY_PLACEHOLDER");
        // 注册华为推送
        NIMPushClient.registerHWPush(this, "hwPush");
        // 注册自定义推送消息处理，这个是可选项
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        /**
         * 如果返回值为null，则全部使用默认参数。
         */
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        // crash handler
        AppCrashHandler.getInstance(this);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // Pinyin data is prepared before initUIKit runs.
            PinYin.init(this);
            PinYin.validate();
            // init pinyin
            // 初始化UIKit模块
            initUIKit();

            // 初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 云信sdk相关业务初始化
            NIMInitManager.getInstance().init(true);
        }
    }
    /**
     * 初始化云信UIKit模块
     */
    private void initUIKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // IM 会话窗口的定制初始化。
        SessionHelper.init();

        // 设置在线状态内容提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UIKit cache directory is an "/app" subfolder of the SDK's own cache directory.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // A login is restored only when both account and token are non-empty. If either is
        // missing, null is returned and the client starts with no automatic login. The cache
        // stores the lowercase account, while LoginInfo keeps the original case.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }


    /**
     * 获取当前类实例
     */
    public static MyApplication getInstance() {
        return myapp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded during startup.
        MultiDex.install(base);
    }


    //判断微信是否存在或者支持
    public boolean isWXAppInstalledAndSupported() {
        // Both checks must pass: the WeChat app is installed, and it supports the API.
        return (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI());

    }


    public IWXAPI getMsgApi() {
        return msgApi;
    }

    public void setMsgApi(IWXAPI msgApi) {
        this.msgApi = msgApi;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }


    //判断用户是否登录
    public boolean isLogin(){
       // Login state depends only on whether a token is stored under this key. The saved user
       // object is not checked.
       return  !TextUtils.isEmpty(new UserInfo(this).read("HUAQUEYUNYIToken"));
    }

    public User getLogin(){
       // Reads the object saved by saveUser under the same "user" key and casts it to User.
       return (User) new UserInfo(this).readObject("user");
    }
    public void saveUser(User user){
        new UserInfo(this).saveObject(user, "user");
    }

}
