// Stand-in for the NIM UIKit internals: what NimUIKit was given.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

public class NimUIKitImpl {
    static Context context;
    static UIKitOptions options;
    static LocationProvider locationProvider;
    static OnlineStateContentProvider onlineStateContentProvider;

    /**
     * Only stores the application context and options; the UIKit init also sets up its caches and
     * data providers.
     */
    public static void init(Context c, UIKitOptions o) {
        context = c.getApplicationContext();
        options = o;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }
}
