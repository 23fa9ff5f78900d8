/*
 * Holds one doctor review: its ID, body text, star rating, creation time and the author's name and
 * image. The fields are public and also wrapped by getters and setters, so code may read or write
 * them either way with the same effect.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class DoctorComment extends BaseBean {

    public String DoctorCommentID;
    public String BodyContent;
    /**
     * Star is an int, so an object where it was never set reports 0; nothing here limits its
     * range.
     */
    public int Star;
    public String CreateTime;
    public String CreateUserName;
    public String CreateUserImage;

    public String getDoctorCommentID() {
        return DoctorCommentID;
    }

    public void setDoctorCommentID(String DoctorCommentID) {
        this.DoctorCommentID = DoctorCommentID;
    }

    public String getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(String BodyContent) {
        this.BodyContent = BodyContent;
    }

    public int getStar() {
        return Star;
    }

    public void setStar(int Star) {
        this.Star = Star;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateUserImage() {
        return CreateUserImage;
    }

    public void setCreateUserImage(String CreateUserImage) {
        this.CreateUserImage = CreateUserImage;
    }
}
