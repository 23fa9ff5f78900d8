/*
 * Plain bean for the launch ad: an image address and an int display time. It is Serializable
 * through BaseBean.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 启动广告图：图片地址和显示秒数
 */
public class AD extends BaseBean {
    private String Url;
    private int ADTime;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getADTime() {
        return ADTime;
    }

    public void setADTime(int ADTime) {
        this.ADTime = ADTime;
    }
}
