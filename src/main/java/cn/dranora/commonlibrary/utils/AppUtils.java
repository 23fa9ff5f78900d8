/*
 * Gathers device, app-version and stored-session details for outgoing request parameters, and
 * checks runtime permissions. One shared instance comes from getInstance and keeps the Context it
 * was first given. getBaseMap builds a fresh map on each call from that Context, the static AppID
 * and AppSecret fields, Build values and keys read through UserInfo. The static helpers
 * getDevTypeInfo, getVersionCode and selfPermissionGranted need no instance.
 */
package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>功能描述 : AppUtils</p>
 */
public class AppUtils implements ParamtersCommon {
    /**APP ID : 分配给接口调用者的标识*/
    public static final String APPID="YOUR_APP_ID";
    /**    APPSECRET : 分配给接口调用者密钥*/
    public static final String APPSECRET="YOUR_APP_SECRET";
    /**    JIAMI : DES加密秘钥*/
    public static final String JIAMI="YOUR_DES_KEY";

    /**
     * Set once by getInstance and never reset, so the Context passed on later calls is ignored.
     */
    private static  AppUtils instance = null;
    private Context mContext;
    /**
     * Both start empty and are sent as they stand by getBaseMap, so they must be assigned before
     * the first request map is built.
     */
    public static String AppID = "";
    public static String AppSecret = "";


    public AppUtils(Context mContext) {
        this.mContext =mContext;
    }


    public static synchronized AppUtils getInstance(Context mContext){
        try {
            if(instance==null){
                // The pause runs only on first creation and inside the class lock, so concurrent
                // callers wait for it. If the sleep is interrupted, instance stays null and this
                // call returns null.
                Thread.sleep(300);
                instance = new AppUtils(mContext);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return instance;
    }

    private String getVersion() {
        String version = null;
        try {
            PackageManager  packageManager = this.mContext.getPackageManager();
            //getPackageName()是你当前类的包名， 0 代表是获取版本信息
            PackageInfo packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(),0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private String getDevSysInfo(){
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDevTypeInfo(){
        return android.os.Build.MODEL;
    }


    /**
     * 初始化上传参数
     * @return
     */
    public Map<String,String> getBaseMap() {
        Map<String,String> param = new HashMap<String,String>();
        // The version name comes from MyUtils rather than the private getVersion in this class.
        param.put("Version", MyUtils.getVersionName(mContext));//版本号;
        param.put("AppID", AppID);
        param.put("AppSecret", AppSecret);
        param.put("DevSysInfo", getDevSysInfo());
        param.put("DevTypeInfo", getDevTypeInfo());
        // The IMEI parameter is always sent as an empty string; the getIMEL helpers are not called
        // here.
        param.put("IMEI", "");
        // Epoch milliseconds as a decimal string, taken fresh on every call.
        param.put("TimeStamp", new Date().getTime()+"");
        // UserInfo.read returns an empty string for a missing key, so both values are empty until
        // they have been saved.
        param.put("DevIdentity", new UserInfo(mContext).read("HUAQUEYUNYIDevIdentity"));
        param.put("Token", new UserInfo(mContext).read("HUAQUEYUNYIToken"));
        return param;
    }

    // 手机的IMEI号
    private String getIMEL(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    // 手机的IMEI号
    private String getIMEL() {
        TelephonyManager tm = (TelephonyManager)mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    //获取版本号
    public static int getVersionCode(Context context)
    {
        // Falls back to 1 if this package cannot be found.
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名,0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     *
     * @param context
     * @param permission
     * @return 没有权限的处理：
     * if(!AppUtils.selfPermissionGranted(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
     * {
     *     ///权限还没有授予，需要在这里写申请权限的代码（6.0以上才需要动态申请）
     *     LogUtils.showLog("没有WRITE_EXTERNAL_STORAGE权限");
     * }
     * else
     * {
     *   //有权限:LogUtils.showLog("有WRITE_EXTERNAL_STORAGE权限");
     * }
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // Starting at true means devices below Android 6.0 (API 23) report every permission as
        // granted, because those grant at install time. A failed package lookup also leaves it
        // true.
        boolean result = true;

        //动态权限检查
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int targetSdkVersion = info.applicationInfo.targetSdkVersion;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // For an app targeting below API 23, Context.checkSelfPermission reports
                // install-time permissions as granted. PermissionChecker also consults the app-op
                // state, which a user can switch off in settings.
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    // 6.0+ 检查权限方式
                    result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

                } else {
                    // 6.0- 检查权限方式
                    result = PermissionChecker.checkSelfPermission(context, permission)
                            == PermissionChecker.PERMISSION_GRANTED;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
