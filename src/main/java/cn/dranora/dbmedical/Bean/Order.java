/*
 * Holds one shop order: ids, status, amounts, receiver and address, invoice details, shipping
 * details and its list of ProductInOrder items. Every field is public and also has a plain getter,
 * so code may read either. Nothing here converts, derives or checks any value.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;
import java.util.List;

/**
 * 商城订单 (Order/GetList, Order/Details).
 * Status: 0 待付款, 1 待发货, 2 待收货, 4 已取消; StatusText is the server's wording of it.
 * IsInvoice 0/1; InvoiceType 1 单位, 2 个人.
 */
public class Order extends BaseBean {

    public String OrderID;
    public String OrderCode;
    public int Status;
    public String StatusText;
    public String CreateTime;
    public int TotalQuantity;
    /**
     * Amounts are double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Format for
     * display, e.g. String.format("%.2f", 0.30000000000000004) gives "0.30".
     */
    public double TotalAmount;
    /**
     * PayableAmount is stored apart from TotalAmount; nothing here computes one from the other.
     */
    public double PayableAmount;
    public String Reciever;
    public String RecieverPhone;
    public String ProvinceName;
    public String CityName;
    public String CountyName;
    public String Address;
    /**
     * IsInvoice is an int flag, not a boolean, so Java needs an explicit comparison such as
     * IsInvoice == 1; InvoiceType, InvoiceName and CompanyNumber hold the invoice details beside
     * it.
     */
    public int IsInvoice;
    public int InvoiceType;
    public String InvoiceName;
    public String CompanyNumber;
    public String ExpressName;
    public String ExpressNO;
    public String ExpressTime;
    /**
     * Null until filled, so check it before iterating; TotalQuantity is stored, not counted from
     * this list.
     */
    public List<ProductInOrder> OrderItems;

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusText() {
        return StatusText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getPayableAmount() {
        return PayableAmount;
    }

    public String getReciever() {
        return Reciever;
    }

    public String getRecieverPhone() {
        return RecieverPhone;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCountyName() {
        return CountyName;
    }

    public String getAddress() {
        return Address;
    }

    public int getIsInvoice() {
        return IsInvoice;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public String getInvoiceName() {
        return InvoiceName;
    }

    public String getCompanyNumber() {
        return CompanyNumber;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public String getExpressNO() {
        return ExpressNO;
    }

    public String getExpressTime() {
        return ExpressTime;
    }

    public List<ProductInOrder> getOrderItems() {
        return OrderItems;
    }
}
