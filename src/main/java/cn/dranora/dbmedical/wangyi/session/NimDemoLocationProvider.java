package cn.dranora.dbmedical.wangyi.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * 地理位置提供者（会话中不发送位置消息）
 */
public class NimDemoLocationProvider implements LocationProvider {
}
