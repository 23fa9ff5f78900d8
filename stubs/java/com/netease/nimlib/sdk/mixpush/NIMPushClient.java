// Stand-in for the NIM SDK third-party push registration. No push service exists here, so nothing
// is delivered; the handler is kept.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }

    public static void registerHWPush(Context context, String certificateName) {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
