// Stand-in for the old WeChat SDK interface; WXAPIFactory hands each call on to the served open SDK.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
