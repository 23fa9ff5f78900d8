/*
 * Launches a WeChat payment. It creates the open-SDK API for the payment's app id and shows a
 * toast and stops when WeChat is not installed. Otherwise it registers the app and sends a PayReq
 * copied field by field from the WeiXinPay object. Nothing is returned here.
 */
package cn.dranora.dbmedical.util;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.dranora.commonlibrary.bean.WeiXinPay;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.MyApplication;

/**
 * 微信支付：用服务端签好的参数调起微信。结果由微信回调后以 "WX_CALL_BACK" 广播（type 0 成功，-2 取消，其他失败）通知支付页。
 */
public class WxPayUtil {

    public static void WXPay(WeiXinPay weiXinPay) {
        MyApplication app = MyApplication.getInstance();
        IWXAPI api = WXAPIFactory.createWXAPI(app, weiXinPay.getAppID());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(app, "目前您的微信版本过低或未安装微信,需要安装微信才能使用");
            return;
        }
        // The same app id is used to create the API, to register, and in the request.
        api.registerApp(weiXinPay.getAppID());
        PayReq req = new PayReq();
        req.appId = weiXinPay.getAppID();
        req.partnerId = weiXinPay.getPartnerID();
        req.prepayId = weiXinPay.getPrepayID();
        req.packageValue = weiXinPay.getPackage();
        req.nonceStr = weiXinPay.getNonceStr();
        req.timeStamp = weiXinPay.getTimeStamp();
        req.sign = weiXinPay.getSign();
        api.sendReq(req);
    }
}
