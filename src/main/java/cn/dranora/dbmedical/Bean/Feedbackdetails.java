/*
 * Holds a list of feedback entries, each with the user's name, time, content, avatar, a reply text
 * and a list of images.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * Api/PreferenceDoctor/GetFeedbackDetail 的返回（整个信封，用 Gson 解析）：订单的反馈，含客服回复和图片。
 */
public class Feedbackdetails {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String UserName;
        private String CreateTime;
        private String Content;
        /**
         * Typed Object, so Gson fills it with whatever JSON arrives: a String for text, a Double
         * for a number, a map or list for nested JSON, or null; check the type before casting.
         */
        private Object UserAvatar;
        private String ReplyContent;
        /**
         * Reuses PreferDoctorOrderDetail.AlbumsBean, so each image is just an ImgUrl string, and a
         * change to that class changes this list too.
         */
        private List<PreferDoctorOrderDetail.AlbumsBean> Albums;

        public String getUserName() {
            return UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getContent() {
            return Content;
        }

        public Object getUserAvatar() {
            return UserAvatar;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public List<PreferDoctorOrderDetail.AlbumsBean> getAlbums() {
            return Albums;
        }
    }
}
