/*
 * Opens a one-to-one chat through NimUIKit; init has nothing to set up.
 */
package cn.dranora.dbmedical.wangyi.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 会话窗口
 */
public class SessionHelper {

    /** 会话窗口使用 UIKit 的默认界面，无需定制 */
    public static void init() {
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
