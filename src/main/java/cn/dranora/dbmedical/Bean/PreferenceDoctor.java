/*
 * Wraps a list of the user's questions; each DataBean holds the question id, content, money,
 * payment and order status, the asker, the doctor and hospital, and a feedback flag.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * @desc : 用户的问题列表（GetUserPreferenceOrderList）的回复，由 Gson 整体解析
 */
public class PreferenceDoctor {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private int PreferenceID;
        private String Content;
        /**
         * The same order carries money twice, as the double OrderMoney and the String TotalMoney;
         * a missing key leaves 0.0 or null.
         */
        private double OrderMoney;
        private String TotalMoney;
        /**
         * PaymentStatus and Status are two separate int codes beside the StatusText string; no
         * mapping between them is defined here.
         */
        private int PaymentStatus;
        private int Status;
        private String StatusText;
        private String CreateTime;
        private String UserName;
        /**
         * Object, so Gson may put a String, Double, map, list or null here; check the type before
         * use.
         */
        private Object UsreAvatar;
        /**
         * 接单医生，未接单时为空
         */
        private String DoctorName;
        private String DoctorAvatar;
        private String HospitalName;
        /**
         * Gson matches the key IsFeedback by this field name while the getter is isFeedback();
         * renaming the field breaks the match, and a missing key leaves false.
         */
        private boolean IsFeedback;

        public int getPreferenceID() {
            return PreferenceID;
        }

        public String getContent() {
            return Content;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public int getPaymentStatus() {
            return PaymentStatus;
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

        public String getUserName() {
            return UserName;
        }

        public Object getUsreAvatar() {
            return UsreAvatar;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public String getDoctorAvatar() {
            return DoctorAvatar;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public boolean isFeedback() {
            return IsFeedback;
        }
    }
}
