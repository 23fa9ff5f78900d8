/*
 * Holds the seven WeChat payment values as text. The fields are public and also have getters, so
 * fastjson, as used by BaseResult.parseToT, can fill them by name. For that reason the field names
 * must stay spelled exactly as the server's JSON keys.
 */
package cn.dranora.commonlibrary.bean;

/**
 * 微信支付参数 (Pay/GetWXPayParameter), as the server signed them for WeChat's PayReq.
 */
public class WeiXinPay extends BaseBean {

    /**
     * Every value, TimeStamp included, is a String and is handed on unchanged.
     */
    public String AppID;
    public String PartnerID;
    public String PrepayID;
    public String Package;
    public String NonceStr;
    public String TimeStamp;
    public String Sign;

    public String getAppID() {
        return AppID;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public String getPrepayID() {
        return PrepayID;
    }

    public String getPackage() {
        return Package;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getSign() {
        return Sign;
    }
}
