/*
 * Logs out of NIM: blanks the saved token, asks AuthService to log out, then drops the cached
 * account. The saved account stays.
 */
package cn.dranora.dbmedical.wangyi;

import cn.dranora.dbmedical.wangyi.config.preference.Preferences;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 注销云信：清除保存的 token（下次启动不再自动登录），退出登录
 */
public class LogoutHelper {
    public static void logout() {
        Preferences.saveUserToken("");
        NIMClient.getService(AuthService.class).logout();
        DemoCache.clear();
    }
}
