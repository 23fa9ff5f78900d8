/*
 * Carries one points-bill record as a plain mutable holder, with a private field and a matching
 * getter and setter for each value and no checks or derived values. Amounts and balances are
 * doubles, point counts are ints, and timestamps stay as strings. Any parsing, formatting or
 * consistency between the before and after values is left to the code that fills or reads the
 * object.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 描述：积分账单对象
 */

public class MyBill extends BaseBean {


    /**
     * Balance and amount fields are double, so decimal sums can carry binary rounding error; round
     * them before display or comparison.
     */
    private double AfterBalance;
    private int AfterPoints;
    private double Amount;
    private int BillID;
    private int CategoryID;
    private String CategoryName;
    /**
     * Both time values are raw strings and are not parsed here; a time that is never set stays
     * null.
     */
    private String CreateTime;
    /**
     * Kept as an int rather than a boolean, so whoever fills the object decides what each value
     * means; it defaults to 0.
     */
    private int IsDeleted;
    private String OrderCode;
    private String OrderCreateTime;
    private int PaymentID;
    private String PaymentName;
    /**
     * Point values are plain ints with no sign or range check.
     */
    private int Points;
    private double PreBalance;
    private int PrePoints;
    private String Remark;
    private int UserID;
    private String UserName;

    public double getAfterBalance() {
        return AfterBalance;
    }

    /**
     * Setters store the argument as given; parameter names start lowercase, so the capitalized
     * field is assigned without this.
     */
    public void setAfterBalance(double afterBalance) {
        AfterBalance = afterBalance;
    }

    public int getAfterPoints() {
        return AfterPoints;
    }

    public void setAfterPoints(int afterPoints) {
        AfterPoints = afterPoints;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getBillID() {
        return BillID;
    }

    public void setBillID(int billID) {
        BillID = billID;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getOrderCreateTime() {
        return OrderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        OrderCreateTime = orderCreateTime;
    }

    public int getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(int paymentID) {
        PaymentID = paymentID;
    }

    public String getPaymentName() {
        return PaymentName;
    }

    public void setPaymentName(String paymentName) {
        PaymentName = paymentName;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public double getPreBalance() {
        return PreBalance;
    }

    public void setPreBalance(double preBalance) {
        PreBalance = preBalance;
    }

    public int getPrePoints() {
        return PrePoints;
    }

    public void setPrePoints(int prePoints) {
        PrePoints = prePoints;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
