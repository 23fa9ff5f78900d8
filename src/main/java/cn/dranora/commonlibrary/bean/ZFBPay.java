package cn.dranora.commonlibrary.bean;

/**
 * 支付宝支付参数 (Pay/GetAliPayParameter): the order string the server signed for Alipay.
 */
public class ZFBPay extends BaseBean {

    public String OrderInfo;

    public String getOrderInfo() {
        return OrderInfo;
    }
}
