/*
 * Gives the UIKit the display text for an account's online state, read from OnlineStateEventCache.
 */
package cn.dranora.dbmedical.wangyi.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * 在线状态的显示文字："在线" 或 "离线"
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
    @Override
    public String getDetailDisplay(String account) {
        OnlineState state = OnlineStateEventCache.getOnlineState(account);
        // An account with no cached state shows as offline.
        return state != null && state.getOnlineState() != OnlineStateCode.Offline ? "在线" : "离线";
    }
}
