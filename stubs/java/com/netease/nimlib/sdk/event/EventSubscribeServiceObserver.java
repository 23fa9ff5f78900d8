// Stand-in for the NIM SDK event observers: online-state events reach them on the main thread.
package com.netease.nimlib.sdk.event;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EventSubscribeServiceObserver {
    private static final Set<Observer<List<Event>>> observers = new LinkedHashSet<>();

    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        if (register) observers.add(observer);
        else observers.remove(observer);
    }

    /** Sends an online (1) or offline (2) event of an Android client (1) of the account. */
    public static void publish(String account, boolean online) {
        final List<Event> events = Collections.singletonList(new Event(NimOnlineStateEvent.EVENT_TYPE,
                online ? NimOnlineStateEvent.LOGIN : NimOnlineStateEvent.LOGOUT, account, 1));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<Event>> o : new ArrayList<>(observers)) o.onEvent(events);
            }
        });
    }
}
