/*
 * Stores the NIM account and token in a private shared preferences file that UserPreferences also
 * uses. Writes use apply, so they reach disk asynchronously.
 */
package cn.dranora.dbmedical.wangyi.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dranora.dbmedical.wangyi.DemoCache;

/**
 * 保存云信登录的账号和 token，启动时用于自动登录
 */
public class Preferences {

    public static void saveUserAccount(String account) {
        getSharedPreferences().edit().putString("account", account).apply();
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString("account", null);
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString("token", token).apply();
    }

    public static String getUserToken() {
        // null means the token was never saved; after logout it is the empty string instead.
        return getSharedPreferences().getString("token", null);
    }

    static SharedPreferences getSharedPreferences() {
        // Requires DemoCache.setContext to have run first.
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
