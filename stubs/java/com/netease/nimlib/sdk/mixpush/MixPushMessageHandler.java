// Stand-in for the NIM SDK handler of taps on third-party push notifications.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** true when the tap was handled; false leaves it to the SDK. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
