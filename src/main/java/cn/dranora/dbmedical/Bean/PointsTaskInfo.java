/*
 * Describes one points task as String fields: identifier, name, points, link, type, code, creation
 * time, validity, doctor IDs and three status values, each behind a getter and setter. Even Points
 * and IsValid are held as text, so any arithmetic or flag test needs the caller to parse them
 * first. toString joins most fields into one readable line.
 */
package cn.dranora.dbmedical.Bean;

public class PointsTaskInfo {

    private String ID;
    private String UserStatus;

    /**
     * UserStatus and DoctorStatus are independent of each other and of Status; setting one does
     * not change the others.
     */
    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getDoctorStatus() {
        return DoctorStatus;
    }

    public void setDoctorStatus(String doctorStatus) {
        DoctorStatus = doctorStatus;
    }

    private String DoctorStatus;
    private String TankName;
    /**
     * Points is text, so a value such as "10" must be parsed before summing; a non-numeric string
     * would make Integer.parseInt throw NumberFormatException.
     */
    private String Points;
    private String Link;

    @Override
    public String toString() {
        // Builds text like PointsTaskInfo{ID='7', TankName='null', ...}; an unset field prints as
        // the word null, and UserStatus and DoctorStatus do not appear in the output.
        return "PointsTaskInfo{" +
                "ID='" + ID + '\'' +
                ", TankName='" + TankName + '\'' +
                ", Points='" + Points + '\'' +
                ", Link='" + Link + '\'' +
                ", TaskType='" + TaskType + '\'' +
                ", TaskCode='" + TaskCode + '\'' +
                ", CreatedTime='" + CreatedTime + '\'' +
                ", IsValid='" + IsValid + '\'' +
                ", DoctorID='" + DoctorID + '\'' +
                ", SignDoctorID='" + SignDoctorID + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTankName() {
        return TankName;
    }

    public void setTankName(String tankName) {
        TankName = tankName;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }

    public String getTaskCode() {
        return TaskCode;
    }

    public void setTaskCode(String taskCode) {
        TaskCode = taskCode;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    public String getSignDoctorID() {
        return SignDoctorID;
    }

    public void setSignDoctorID(String signDoctorID) {
        SignDoctorID = signDoctorID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String TaskType;
    private String TaskCode;
    private String CreatedTime;

    private String IsValid;
    private String DoctorID;
    private String SignDoctorID;
    private String Status;


}
