/*
 * Static, synchronized store shared by the event manager, which checks subscriptions and writes
 * states, and the content provider, which reads them. Subscribed accounts form a set, so adding
 * one twice keeps a single entry. A new state for an account replaces the old one.
 */
package cn.dranora.dbmedical.wangyi.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 已订阅在线状态的账号，以及收到的在线状态
 */
public class OnlineStateEventCache {
    private static final Set<String> subsAccounts = new HashSet<>();
    private static final Map<String, OnlineState> onlineStates = new HashMap<>();

    public static synchronized void addSubsAccounts(List<String> accounts) {
        subsAccounts.addAll(accounts);
    }

    public static synchronized void removeSubsAccounts(List<String> accounts) {
        subsAccounts.removeAll(accounts);
    }

    public static synchronized boolean isSubscribed(String account) {
        return subsAccounts.contains(account);
    }

    public static synchronized void cacheOnlineState(String account, OnlineState state) {
        onlineStates.put(account, state);
    }

    public static synchronized OnlineState getOnlineState(String account) {
        // null when no event has arrived for the account.
        return onlineStates.get(account);
    }
}
