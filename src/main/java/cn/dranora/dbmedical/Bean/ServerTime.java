/*
 * Describes one priced service entry: creation time, remark, a day count, a duration text, a price
 * ID and a price, each with a getter and setter that store values unchecked.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class ServerTime extends BaseBean {

    private String CreateTime;
    private String Remark;
    /**
     * ServerDays is an int while ServerDuration is text; both are set independently, so nothing
     * keeps a count such as 30 and its duration string in step.
     */
    private int ServerDays;
    private String ServerDuration;
    private int ServerPriceID;
    /**
     * ServicePrice is a double held as given, with no rounding.
     */
    private double ServicePrice;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public int getServerDays() {
        return ServerDays;
    }

    public String getServerDuration() {
        return ServerDuration;
    }

    public int getServerPriceID() {
        return ServerPriceID;
    }

    public double getServicePrice() {
        return ServicePrice;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setServerDays(int ServerDays) {
        this.ServerDays = ServerDays;
    }

    public void setServerDuration(String ServerDuration) {
        this.ServerDuration = ServerDuration;
    }

    public void setServerPriceID(int ServerPriceID) {
        this.ServerPriceID = ServerPriceID;
    }

    public void setServicePrice(double ServicePrice) {
        this.ServicePrice = ServicePrice;
    }
}
