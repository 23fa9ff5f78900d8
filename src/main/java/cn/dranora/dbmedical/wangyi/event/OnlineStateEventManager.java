/*
 * Registers or unregisters an observer for NIM event changes. For each online state event from a
 * subscribed account, it records the state of the publishing client type. It then stores the
 * account as online if any of its clients is online, and offline otherwise.
 * getOnlineStateFromEvent turns one event into a one-entry map.
 */
package cn.dranora.dbmedical.wangyi.event;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线状态事件：解析，并把已订阅账号的状态存入 OnlineStateEventCache
 */
public class OnlineStateEventManager {

    /**
     * key: 账号；value: 各客户端类型的在线状态
     */
    private static final Map<String, Map<Integer, OnlineStateCode>> clientStates = new HashMap<>();

    private static final Observer<List<Event>> observer = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            for (Event event : events) {
                // Events of other types, or from accounts not subscribed in OnlineStateEventCache,
                // are skipped.
                if (NimOnlineStateEvent.isOnlineStateEvent(event) && OnlineStateEventCache.isSubscribed(event.getPublisherAccount())) {
                    String account = event.getPublisherAccount();
                    Map<Integer, OnlineStateCode> clients = clientStates.get(account);
                    if (clients == null) {
                        clients = new HashMap<>();
                        clientStates.put(account, clients);
                    }
                    // The map from getOnlineStateFromEvent holds only the publisher's client type,
                    // so this lookup finds that entry.
                    clients.put(event.getPublisherClientType(),
                            getOnlineStateFromEvent(event).get(event.getPublisherClientType()).getOnlineState());
                    // Example: with Android logged in and iOS logged out, one Online value
                    // remains, so the account counts as online.
                    OnlineStateEventCache.cacheOnlineState(account, new OnlineState(
                            clients.containsValue(OnlineStateCode.Online) ? OnlineStateCode.Online : OnlineStateCode.Offline));
                }
            }
        }
    };

    public static void init(boolean register) {
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(observer, register);
    }

    /**
     * key: 发布者的客户端类型（1 Android，2 iOS）
     */
    public static Map<Integer, OnlineState> getOnlineStateFromEvent(Event event) {
        Map<Integer, OnlineState> states = new HashMap<>();
        // Any event value other than LOGIN counts as offline.
        states.put(event.getPublisherClientType(), new OnlineState(
                event.getEventValue() == NimOnlineStateEvent.LOGIN ? OnlineStateCode.Online : OnlineStateCode.Offline));
        return states;
    }
}
