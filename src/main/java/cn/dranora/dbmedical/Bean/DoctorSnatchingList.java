/*
 * Response envelope for a list of order entries: a code, a message and a list of DataBean. getData
 * and setData pass the list reference through unchanged, so a caller's later changes to that list
 * show up here, and the reverse; Data stays null until it is set. DataBean repeats the fields of a
 * single order entry and adds TotalMoney and PlatDepartmentName.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class DoctorSnatchingList {

    /**
     * Code and Msg are plain values with no link between them; Code defaults to 0 when never set.
     */
    private int Code;
    private String Msg;
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * DataBean is static, so it can be created with new DoctorSnatchingList.DataBean() without an
     * outer instance, and it holds no reference to one.
     */
    public static class DataBean {

        private int PreferenceID;
        private String OrderCode;
        private String Content;
        private Object DoctorID;
        private int UserID;
        private double OrderMoney;
        /**
         * TotalMoney is a String while OrderMoney and ThanksMoney are doubles; nothing here
         * computes it from them, so it holds only what was set.
         */
        private String TotalMoney;
        private double ThanksMoney;
        private int PaymentStatus;
        private String PaymentStatusText;
        private int Status;
        private String CreateTime;
        private String StatusText;
        private String UserName;
        /**
         * DoctorID and UsreAvatar are Object, so their runtime type depends on what was stored and
         * must be checked before a cast.
         */
        private Object UsreAvatar;


        public String getPlatDepartmentName() {
            return PlatDepartmentName;
        }

        public void setPlatDepartmentName(String platDepartmentName) {
            PlatDepartmentName = platDepartmentName;
        }

        /**
         * The field is declared after its accessors, which Java allows, because the order of
         * members in a class does not affect which methods can use a field.
         */
        private String PlatDepartmentName;

        public void setTotalMoney(String totalMoney) {
            TotalMoney = totalMoney;
        }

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

        /**
         * getTotalMoney sits apart from setTotalMoney, but both work on the same field.
         */
        public String getTotalMoney() {
            return TotalMoney;
        }


    }
}
