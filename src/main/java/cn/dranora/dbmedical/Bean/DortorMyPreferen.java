/*
 * Holds one reply as an int code, a message and a list of DataBean rows, each row an order with
 * its id, doctor id, content, money, status and creation time. Every field is private with only a
 * getter, and nothing in the class assigns them, so an unfilled int reads 0 and an unfilled String
 * reads null.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * Reply of PreferenceDoctor/GetDoctorPreferenceOrderList: the orders the doctor has taken.
 */
public class DortorMyPreferen {

    private int Code;
    private String Msg;
    /**
     * Null until filled, so callers iterating getData() need a null check first.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int PreferenceID;
        private int DoctorID;
        private String WangYiName;
        private String Content;
        /**
         * TotalMoney is text rather than a number, and StatusText is a String kept beside the int
         * Status.
         */
        private String TotalMoney;
        private int Status;
        private String StatusText;
        private String CreateTime;

        public int getPreferenceID() {
            return PreferenceID;
        }

        public int getDoctorID() {
            return DoctorID;
        }

        public String getWangYiName() {
            return WangYiName;
        }

        public String getContent() {
            return Content;
        }

        public String getTotalMoney() {
            return TotalMoney;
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
    }
}
