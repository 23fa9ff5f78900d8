// Stand-in for the NIM SDK event subscription: always accepted; with syncCurrentValue the publishers'
// current online states are delivered to the observers.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.ArrayList;
import java.util.List;

public class EventSubscribeService {
    public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
        if (request.isSyncCurrentValue()) {
            for (String account : request.getPublishers()) {
                EventSubscribeServiceObserver.publish(account, AuthService.isOnline(account));
            }
        }
        return new InvocationFuture<List<String>>(200, new ArrayList<String>());
    }
}
