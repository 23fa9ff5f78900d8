/*
 * Represents one checkup order as a mutable record: the order's id and code, the appointment time
 * and person, the product id, hospital and name, the price and the status. Each accessor pair
 * stores and returns its field unchanged.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class TiJianOrder extends BaseBean {


    /**
     * "OrderID":// 订单id
     * "OrderCode":// 订单编号
     * "PETime":// 体检时间
     * "PEUserName":// 体检人姓名
     * "PEID":// 产品id
     * "HospitalName":// 体检机构名称
     * "Name":// 商品名称
     * "Price":// 价格
     * "Status":// 状态
     * "StatusText"
     */

    private String OrderID;
    /**
     * OrderID and OrderCode are separate values that nothing here links, so a lookup must use
     * whichever one its caller expects.
     */
    private String OrderCode;
    private String PETime;
    private String PEUserName;
    /**
     * PEID refers to the checkup product, not to this order, and nothing here stops several orders
     * from holding the same value.
     */
    private String PEID;
    private String HospitalName;
    private String Name;
    private double Price;
    /**
     * Raw status code stored next to StatusText. Neither setter updates the other, so both must be
     * set together to stay in step.
     */
    private int Status;
    private String StatusText;

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String statusText) {
        StatusText = statusText;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getPETime() {
        return PETime;
    }

    public void setPETime(String PETime) {
        this.PETime = PETime;
    }

    public String getPEUserName() {
        return PEUserName;
    }

    public void setPEUserName(String PEUserName) {
        this.PEUserName = PEUserName;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getPEID() {
        return PEID;
    }

    public void setPEID(String PEID) {
        this.PEID = PEID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
