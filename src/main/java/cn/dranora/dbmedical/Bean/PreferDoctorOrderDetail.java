/*
 * Wraps one DataBean with a question's detail: status, money, asker name and avatar, time,
 * department, content and images. AlbumsBean is the single-URL image type that Feedbackdetails
 * also uses.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * @desc : 问题详情（GetPreferenceDoctorDetail）的回复，由 Gson 整体解析
 */
public class PreferDoctorOrderDetail {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String WangYiName;
        private int Status;
        /**
         * OrderMoney is a double while TotalMoney is a String, so the two need different
         * formatting; Gson leaves 0.0 and null when their keys are absent.
         */
        private double OrderMoney;
        private String TotalMoney;
        private String UserName;
        /**
         * Gson matches this field name to the reply key exactly, so renaming it stops it being
         * filled; as an Object it may hold a String, Double, map, list or null.
         */
        private Object UsreAvatar;
        private String CreateTime;
        private String PlatDepartmentName;
        private String Content;
        private List<AlbumsBean> Albums;

        public String getWangYiName() {
            return WangYiName;
        }

        public int getStatus() {
            return Status;
        }

        public double getOrderMoney() {
            return OrderMoney;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public String getUserName() {
            return UserName;
        }

        public Object getUsreAvatar() {
            return UsreAvatar;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getPlatDepartmentName() {
            return PlatDepartmentName;
        }

        public String getContent() {
            return Content;
        }

        public List<AlbumsBean> getAlbums() {
            return Albums;
        }
    }

    /**
     * Nothing here sets ImgUrl; Gson fills it by reflection, and it stays null if the key is
     * missing.
     */
    public static class AlbumsBean {
        private String ImgUrl;

        public String getImgUrl() {
            return ImgUrl;
        }
    }
}
