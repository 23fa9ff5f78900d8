/*
 * Holds a message left for a doctor, with sender and receiver IDs, title, abstract, body, creation
 * time and a read flag. Each accessor pair reads or replaces one field without checks.
 */
package cn.dranora.dbmedical.Bean;

public class DoctorLeaveWord{

    private int ID;
    /**
     * The capitalized name Abstract is legal because the Java keyword is the lowercase abstract,
     * which is also why the setter's parameter is called anAbstract.
     */
    private String Abstract;
    private String BodyContent;
    private String CreateTime;
    private String DoctorID;
    /**
     * The accessors for IsRead are isRead and setRead; a new object reports false until
     * setRead(true) is called.
     */
    private boolean IsRead;
    /**
     * The sender and receiver IDs are ints that default to 0, while DoctorID is a String, so
     * comparing a doctor against either one needs a conversion.
     */
    private int ReceiveUserID;
    private int SendUserID;
    private String SendUserName;
    private String Title;


    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getBodyContent() {
        return BodyContent;
    }

    public void setBodyContent(String BodyContent) {
        this.BodyContent = BodyContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String DoctorID) {
        this.DoctorID = DoctorID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public int getReceiveUserID() {
        return ReceiveUserID;
    }

    public void setReceiveUserID(int receiveUserID) {
        ReceiveUserID = receiveUserID;
    }

    public int getSendUserID() {
        return SendUserID;
    }

    public void setSendUserID(int sendUserID) {
        SendUserID = sendUserID;
    }

    public String getSendUserName() {
        return SendUserName;
    }

    public void setSendUserName(String sendUserName) {
        SendUserName = sendUserName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
