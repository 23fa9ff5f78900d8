/*
 * Mutable holder for one doctor's authentication record, with every value kept as a String:
 * hospital and department, identity and certificate image links, contact details, consultation
 * prices, position, location and status. Each getter returns its field as stored, and each setter
 * replaces it without checks, so null and empty values pass through unchanged. The fields are
 * independent: setting one never updates another. toString reports only some of them.
 */
package cn.dranora.dbmedical.Bean;

import java.io.Serializable;

/**
 * Because the class implements Serializable, the whole object can go through Java serialization;
 * all of its fields are Strings, so each one is written along with it.
 */
public class DoctorAuthenticationInfo implements Serializable {

    private String UserID;
    private String ID;
    private String HospitalName;
    private String DepartmentName;
    private String HospitalID;
    private String PlatDepartmentID;
    private String DoctorID;
    /**
     * The image links are plain Strings; nothing here checks that they are well formed or
     * reachable.
     */
    private String OriginalImgUrl;
    private String IDOtherSideImgUrl;
    private String IDPositiveImgUrl;
    private String Name;
    private String PositionCertificateImgUrl;
    private String PractisingCertificateImgUrl;
    private String Sex;
    private String WorkPhone;
    /**
     * The three price fields are Strings, so nothing here checks or parses them; a caller doing
     * arithmetic must parse them first, and a value such as "" or null stays as given.
     */
    private String PhoneConsultationPrice;
    private String OnlineConsultationPrice;
    private String VideoConsultationPrice;
    private String PositionName;
    private String DiseaseName;
    private String Remark;
    /**
     * Province, City and Area each sit beside a separate ...Name field; each pair is set
     * independently, so changing Province leaves ProvinceName as it was.
     */
    private String Province;
    private String City;
    private String ProvinceName;
    private String CityName;
    private String Area;
    private String AreaName;
    private String PositionID;
    private String IdentityCard;//身份证
    /**
     * Status is a String, so comparisons must use equals on its text rather than ==.
     */
    private String Status;
    private String PlatDepartmentName;

    public String getStatus() {
        return Status;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * Status refers to the field. Renaming the parameter to Status without adding this. would make
     * the assignment write the parameter to itself and leave the field unchanged.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getPlatDepartmentName() {
        return PlatDepartmentName;
    }

    public void setPlatDepartmentName(String platDepartmentName) {
        PlatDepartmentName = platDepartmentName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPositionID() {
        return PositionID;
    }

    public void setPositionID(String positionID) {
        PositionID = positionID;
    }

    /**
     * Builds a one-line summary of the 21 fields from UserID through Remark, each as name='value'.
     * Province, City, Area and their names, PositionID, IdentityCard, Status and
     * PlatDepartmentName are left out. A null field prints as the text null inside the quotes,
     * e.g. Name='null'.
     */
    @Override
    public String toString() {
        return "DoctorAuthenticationInfo{" +
                "UserID='" + UserID + '\'' +
                ", ID='" + ID + '\'' +
                ", HospitalName='" + HospitalName + '\'' +
                ", DepartmentName='" + DepartmentName + '\'' +
                ", HospitalID='" + HospitalID + '\'' +
                ", PlatDepartmentID='" + PlatDepartmentID + '\'' +
                ", DoctorID='" + DoctorID + '\'' +
                ", OriginalImgUrl='" + OriginalImgUrl + '\'' +
                ", IDOtherSideImgUrl='" + IDOtherSideImgUrl + '\'' +
                ", IDPositiveImgUrl='" + IDPositiveImgUrl + '\'' +
                ", Name='" + Name + '\'' +
                ", PositionCertificateImgUrl='" + PositionCertificateImgUrl + '\'' +
                ", PractisingCertificateImgUrl='" + PractisingCertificateImgUrl + '\'' +
                ", Sex='" + Sex + '\'' +
                ", WorkPhone='" + WorkPhone + '\'' +
                ", PhoneConsultationPrice='" + PhoneConsultationPrice + '\'' +
                ", OnlineConsultationPrice='" + OnlineConsultationPrice + '\'' +
                ", VideoConsultationPrice='" + VideoConsultationPrice + '\'' +
                ", PositionName='" + PositionName + '\'' +
                ", DiseaseName='" + DiseaseName + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * Here the parameter has the same name as the field, so this. is needed to reach the field;
     * without it the assignment would change only the local parameter. Every setter from here down
     * uses this form, while the setters above use a lowercase parameter instead.
     */
    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String HospitalName) {
        this.HospitalName = HospitalName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(String HospitalID) {
        this.HospitalID = HospitalID;
    }

    public String getPlatDepartmentID() {
        return PlatDepartmentID;
    }

    public void setPlatDepartmentID(String PlatDepartmentID) {
        this.PlatDepartmentID = PlatDepartmentID;
    }

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String DoctorID) {
        this.DoctorID = DoctorID;
    }

    public String getOriginalImgUrl() {
        return OriginalImgUrl;
    }

    public void setOriginalImgUrl(String OriginalImgUrl) {
        this.OriginalImgUrl = OriginalImgUrl;
    }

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

    public void setName(String Name) {
        this.Name = Name;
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

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getWorkPhone() {
        return WorkPhone;
    }

    public void setWorkPhone(String WorkPhone) {
        this.WorkPhone = WorkPhone;
    }

    public String getPhoneConsultationPrice() {
        return PhoneConsultationPrice;
    }

    public void setPhoneConsultationPrice(String PhoneConsultationPrice) {
        this.PhoneConsultationPrice = PhoneConsultationPrice;
    }

    public String getOnlineConsultationPrice() {
        return OnlineConsultationPrice;
    }

    public void setOnlineConsultationPrice(String OnlineConsultationPrice) {
        this.OnlineConsultationPrice = OnlineConsultationPrice;
    }

    public String getVideoConsultationPrice() {
        return VideoConsultationPrice;
    }

    public void setVideoConsultationPrice(String VideoConsultationPrice) {
        this.VideoConsultationPrice = VideoConsultationPrice;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
