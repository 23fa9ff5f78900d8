/*
 * Reads and writes NIM user settings in the same preferences file as Preferences: a notification
 * toggle that defaults to on, the ring and vibrate flags of the status bar config, and the online
 * state subscription time.
 */
package cn.dranora.dbmedical.wangyi.config.preference;

import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 用户的云信设置：消息提醒开关、状态栏提醒配置、在线状态订阅时间
 */
public class UserPreferences {

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean("notification_toggle", true);
    }

    /** null until a configuration was saved */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = Preferences.getSharedPreferences();
        // The presence of status_ring marks a saved config. Only ring and vibrate are stored, so
        // every other field of the rebuilt config keeps its default.
        if (!sp.contains("status_ring")) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = sp.getBoolean("status_ring", true);
        config.vibrate = sp.getBoolean("status_vibrate", true);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.getSharedPreferences().edit().putBoolean("status_ring", config.ring)
                .putBoolean("status_vibrate", config.vibrate).apply();
    }

    public static void setOnlineStateSubsTime(long time) {
        Preferences.getSharedPreferences().edit().putLong("online_state_subs_time", time).apply();
    }
}
