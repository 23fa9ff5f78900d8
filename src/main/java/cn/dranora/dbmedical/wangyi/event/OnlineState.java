/*
 * Immutable holder for one state code. It is cached per account and built per client type from
 * events.
 */
package cn.dranora.dbmedical.wangyi.event;

/**
 * 某一端的在线状态
 */
public class OnlineState {
    private final OnlineStateCode onlineState;

    public OnlineState(OnlineStateCode onlineState) {
        this.onlineState = onlineState;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }
}
