/*
 * Wraps a user profile response in a Code, Msg and Data envelope with public, directly mutable
 * fields and no methods. DataBean gathers one user's account, health, contact and login details
 * into a single flat object.
 */
package cn.dranora.dbmedical.Bean;

public class UserInfo {

    public int Code;
    public String Msg;
    public DataBean Data;



    public static class DataBean {

        public int UserID;
        public String UserCode;
        public String NickName;
        public String Avatar;
        public int OldID;
        public String BirthDate;
        public int Sex;
        public String WangYiName;
        public String WangYiPwd;
        /**
         * IsVip, IsSign, IsExpire and IsBuyServer are ints, not booleans, and nothing here limits
         * their values.
         */
        public int IsVip;
        public String TruePassword;
        public int AccountPoints;
        /**
         * Balance, Height and Weight use double while Discount stays a String, so each needs its
         * own parsing or formatting before use.
         */
        public double AccountBalance;
        public String Discount;
        public String SignedExpirationTime;
        public int IsSign;
        public int DoctorID;
        public int Age;
        public int IsExpire;
        public String Phone;
        public int IsBuyServer;
        public String PayPassword;
        public String BloodType;
        public double Height;
        public double Weight;
        public String WeChat;
        public String QQ;
        public String EmergencyContactPerson;
        public String EmergencyContactWay;
        public String ContactWay;
        public String ResidentAddress;
        public String RescueAddress;
        public String Pathogeny;
        public String HXName;
        public String HXPwd;
        public String Password;
        public String TrueName;
        public String Profile;
    }
}
