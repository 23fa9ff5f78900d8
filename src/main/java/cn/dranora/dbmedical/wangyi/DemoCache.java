/*
 * Process-wide static store for the NIM code: the application context that Preferences reads, the
 * current account, and the notification config built with the SDK options. Nothing here is
 * persisted, and clear resets only the account.
 */
package cn.dranora.dbmedical.wangyi;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信相关的全局缓存：应用上下文、当前聊天账号、默认的状态栏提醒配置
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void clear() {
        account = null;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // The application context is kept, so passing an activity does not retain that activity.
        DemoCache.context = context.getApplicationContext();
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }
}
