/*
 * Holds one order entry: its code, content, user, order and thanks amounts, payment and order
 * status with their text forms, creation time, and the user's name and avatar. Every accessor
 * reads or replaces one field directly, so values are kept exactly as given and no field is
 * derived from another.
 */
package cn.dranora.dbmedical.Bean;

public class DoctorSnatching {

    private int PreferenceID;
    private String OrderCode;
    private String Content;
    /**
     * DoctorID and UsreAvatar are typed Object, so any value may be stored; a reader must check
     * the runtime type before casting, or the cast throws ClassCastException.
     */
    private Object DoctorID;
    private int UserID;
    /**
     * The amounts are doubles, so sums can carry binary rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004. Round or format them before showing them.
     */
    private double OrderMoney;
    private double ThanksMoney;
    /**
     * PaymentStatus and Status are stored separately from PaymentStatusText and StatusText;
     * setting a code leaves its text unchanged, so callers must set both.
     */
    private int PaymentStatus;
    private String PaymentStatusText;
    private int Status;
    private String CreateTime;
    private String StatusText;
    private String UserName;
    private Object UsreAvatar;


    public int getPreferenceID() {
        return PreferenceID;
    }

    public void setPreferenceID(int PreferenceID) {
        this.PreferenceID = PreferenceID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public Object getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(Object DoctorID) {
        this.DoctorID = DoctorID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public double getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(double OrderMoney) {
        this.OrderMoney = OrderMoney;
    }

    public double getThanksMoney() {
        return ThanksMoney;
    }

    public void setThanksMoney(double ThanksMoney) {
        this.ThanksMoney = ThanksMoney;
    }

    public int getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(int PaymentStatus) {
        this.PaymentStatus = PaymentStatus;
    }

    public String getPaymentStatusText() {
        return PaymentStatusText;
    }

    public void setPaymentStatusText(String PaymentStatusText) {
        this.PaymentStatusText = PaymentStatusText;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public Object getUsreAvatar() {
        return UsreAvatar;
    }

    public void setUsreAvatar(Object UsreAvatar) {
        this.UsreAvatar = UsreAvatar;
    }
}
