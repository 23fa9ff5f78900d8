/*
 * The two states an account or a client can have.
 */
package cn.dranora.dbmedical.wangyi.event;

/**
 * 在线状态
 */
public enum OnlineStateCode {
    Online, Offline
}
