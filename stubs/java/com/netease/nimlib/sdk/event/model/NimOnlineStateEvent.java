// Stand-in for the NIM SDK online-state event type and values.
package com.netease.nimlib.sdk.event.model;

public class NimOnlineStateEvent {
    public static final int EVENT_TYPE = 1;
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;

    public static boolean isOnlineStateEvent(Event event) {
        return event != null && event.getEventType() == EVENT_TYPE;
    }
}
