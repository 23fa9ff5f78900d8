/*
 * Holds one patient row: an int UserID, the OldID string, name, phone and avatar, each with a
 * getter and setter.
 */
package cn.dranora.dbmedical.Bean;

/**
 * A patient of the doctor (Doctor/MyUserList). OldID is the patient's id on the measurement data server.
 */
public class MyUser {

    private int UserID;
    /**
     * OldID is a String while UserID is an int, so the two cannot be swapped without a conversion;
     * unset, they read null and 0.
     */
    private String OldID;
    private String TrueName;
    private String Phone;
    private String Avatar;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getOldID() {
        return OldID;
    }

    public void setOldID(String oldID) {
        OldID = oldID;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
