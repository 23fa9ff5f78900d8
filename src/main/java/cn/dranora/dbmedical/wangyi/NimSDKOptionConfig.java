/*
 * Builds the NIM SDKOptions: storage in a folder named after the package under the external
 * storage root, and a new notification config.
 */
package cn.dranora.dbmedical.wangyi;

import android.content.Context;
import android.os.Environment;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信 SDK 的初始化参数
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // The same config object is also kept in DemoCache, where NIMInitManager.init picks it up
        // when no config has been saved.
        DemoCache.setNotificationConfig(config);
        options.statusBarNotificationConfig = config;
        return options;
    }

    public static String getAppCacheDir(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName();
    }
}
