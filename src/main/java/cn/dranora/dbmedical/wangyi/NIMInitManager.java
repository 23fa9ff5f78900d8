/*
 * Singleton whose init applies the status bar notification settings to NIM and registers or
 * unregisters the online state observer according to register.
 */
package cn.dranora.dbmedical.wangyi;

import cn.dranora.dbmedical.wangyi.config.preference.UserPreferences;
import cn.dranora.dbmedical.wangyi.event.OnlineStateEventManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信业务初始化：状态栏提醒配置、在线状态监听
 */
public class NIMInitManager {
    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // When nothing is saved yet, the config kept in DemoCache by
        // NimSDKOptionConfig.getSDKOptions is used and saved, so that method must have run first.
        // Later starts use the saved ring and vibrate flags.
        if (config == null) {
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
        OnlineStateEventManager.init(register);
    }
}
