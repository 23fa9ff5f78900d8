// Stand-in for the NIM SDK login service: a non-empty account and token log in; accounts logged in
// in this process count as online until they log out.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;

import java.util.HashSet;
import java.util.Set;

public class AuthService {
    private static String account;
    private static final Set<String> online = new HashSet<>();

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(302, null);
        }
        account = info.getAccount();
        online.add(account);
        EventSubscribeServiceObserver.publish(account, true);
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        if (account == null) return;
        online.remove(account);
        EventSubscribeServiceObserver.publish(account, false);
        account = null;
    }

    /** The account logged in on this client, or null. */
    public static String getAccount() {
        return account;
    }

    public static boolean isOnline(String account) {
        return online.contains(account);
    }
}
