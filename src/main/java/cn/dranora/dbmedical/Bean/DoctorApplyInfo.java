/*
 * Holds one application record: a position and a disease with their names and int ids, three
 * consultation prices, hospital and department ids and names, a record ID, a DoctorID, several
 * image URLs, a name, a sex code, a user id and a work phone. Each value sits behind a plain
 * getter and setter that store it as given. The class extends BaseBean. Its fields are declared in
 * several blocks below the accessors that use them, which has no effect on behaviour.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class DoctorApplyInfo extends BaseBean{

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        DiseaseName = diseaseName;
    }

    /**
     * PositionID and DiseaseID are ints that read 0 when unset, so a missing id cannot be told
     * apart from an explicit id of 0.
     */
    public int getPositionID() {
        return PositionID;
    }

    public void setPositionID(int positionID) {
        PositionID = positionID;
    }

    public int getDiseaseID() {
        return DiseaseID;
    }

    public void setDiseaseID(int diseaseID) {
        DiseaseID = diseaseID;
    }

    /**
     * These names are stored independently of the ids, and nothing keeps a name consistent with
     * its matching id.
     */
    private String PositionName;
    private String DiseaseName;
    private int PositionID;
    private int DiseaseID;

    /**
     * The three prices are doubles that read 0.0 when unset. No rounding to currency precision
     * happens here, so a value such as 0.1 + 0.2 is stored as 0.30000000000000004.
     */
    private double OnlineConsultationPrice;
    private double PhoneConsultationPrice;
    private double VideoConsultationPrice;

    public double getOnlineConsultationPrice() {
        return OnlineConsultationPrice;
    }

    public void setOnlineConsultationPrice(double onlineConsultationPrice) {
        OnlineConsultationPrice = onlineConsultationPrice;
    }

    public double getPhoneConsultationPrice() {
        return PhoneConsultationPrice;
    }

    public void setPhoneConsultationPrice(double phoneConsultationPrice) {
        PhoneConsultationPrice = phoneConsultationPrice;
    }

    public double getVideoConsultationPrice() {
        return VideoConsultationPrice;
    }

    public void setVideoConsultationPrice(double videoConsultationPrice) {
        VideoConsultationPrice = videoConsultationPrice;
    }

    /**
     * HospitalID and DepartmentID are ints stored separately from HospitalName and DepartmentName;
     * setting one of a pair never updates the other.
     */
    public int getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(int hospitalID) {
        HospitalID = hospitalID;
    }

    public int getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(int departmentID) {
        DepartmentID = departmentID;
    }

    private int HospitalID;

    private int DepartmentID;

    /**
     * ID is an int here, while DoctorID further down is a String. Compare ID with == and DoctorID
     * with equals.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    private int ID;
    private String HospitalName;
    private String DepartmentName;

    /**
     * Returns the stored text, or null if it was never set; it is not derived from ID or UserID.
     */
    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String doctorID) {
        DoctorID = doctorID;
    }

    private String DoctorID;

    /**
     * The image URL fields are stored exactly as given, and nothing checks their format.
     */
    public String getIDOtherSideImgUrl() {
        return IDOtherSideImgUrl;
    }

    public void setIDOtherSideImgUrl(String IDOtherSideImgUrl) {
        this.IDOtherSideImgUrl = IDOtherSideImgUrl;
    }

    public String getIDPositiveImgUrl() {
        return IDPositiveImgUrl;
    }

    public void setIDPositiveImgUrl(String IDPositiveImgUrl) {
        this.IDPositiveImgUrl = IDPositiveImgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOriginalImgUrl() {
        return OriginalImgUrl;
    }

    public void setOriginalImgUrl(String OriginalImgUrl) {
        this.OriginalImgUrl = OriginalImgUrl;
    }

    public String getPositionCertificateImgUrl() {
        return PositionCertificateImgUrl;
    }

    public void setPositionCertificateImgUrl(String PositionCertificateImgUrl) {
        this.PositionCertificateImgUrl = PositionCertificateImgUrl;
    }

    public String getPractisingCertificateImgUrl() {
        return PractisingCertificateImgUrl;
    }

    public void setPractisingCertificateImgUrl(String PractisingCertificateImgUrl) {
        this.PractisingCertificateImgUrl = PractisingCertificateImgUrl;
    }

    /**
     * Sex is an int whose values this code never defines; an unset record reports 0.
     */
    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    /**
     * UserID is an int separate from both ID and DoctorID; the three are independent, and nothing
     * keeps them consistent.
     */
    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getWorkPhone() {
        return WorkPhone;
    }

    public void setWorkPhone(String WorkPhone) {
        this.WorkPhone = WorkPhone;
    }

    /**
     * Second block of fields. These fields are private, so code outside this class reaches them
     * only through the accessors above.
     */
    private String IDOtherSideImgUrl;
    private String IDPositiveImgUrl;
    private String Name;
    private String OriginalImgUrl;
    private String PositionCertificateImgUrl;
    private String PractisingCertificateImgUrl;
    private int Sex;
    private int UserID;
    private String WorkPhone;

}
