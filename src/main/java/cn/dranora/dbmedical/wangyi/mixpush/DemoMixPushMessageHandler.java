/*
 * Handles a tap on a third-party push notification. When the payload names a session, it opens the
 * splash screen with extras asking it to jump to that one-to-one chat.
 */
package cn.dranora.dbmedical.wangyi.mixpush;

import android.content.Context;
import android.content.Intent;

import cn.dranora.dbmedical.activity.SplashActivity;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * 点击第三方推送的通知：经启动页打开对应的单聊
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String sessionId = payload.get("sessionID");
        if (sessionId == null) {
            // Without a sessionID, this handler reports that it did not handle the tap.
            return false;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_JUMP_P2P", true);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0));
        // NEW_TASK is required here because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
