/*
 * Gathers one person's record as String fields: name, ID card, sex, birth date, region codes and
 * names, device number, ID image URLs, doctor, body data, addresses, contacts and statuses. A
 * single shared object is created when the class is initialised and handed out by getInstance, so
 * callers that use it read and write the same fields. Other instances can still be made with new.
 * toString renders most fields on one line.
 */
package cn.dranora.dbmedical.Bean;

import java.io.Serializable;

/**
 * Serializable lets the object go through Java serialization; all its fields are Strings, which
 * are serializable, while the static instance is not written.
 */
public class QianYueInfo implements Serializable {

    /**
     * Every field is a String, including Height, Weight and BirthDate, so numbers and dates must
     * be parsed by the caller; all start as null.
     */
    private String TrueName;
    private String IdentityCard;
    private String sex;
    private String BirthDate;
    /**
     * Province, City and Area sit beside ProvinceName, CityName and AreaName; the two sets are
     * independent fields, and setting one does not fill the other.
     */
    private String Province;
    private String City;
    private String Area;
    private String DeviceNumber;
    /**
     * IDPositiveImagUrl and IDPositiveImgUrl are two distinct fields, each with its own accessors;
     * a value set through one is not visible through the other, and only IDPositiveImagUrl appears
     * in toString.
     */
    private String IDPositiveImagUrl;
    private String IDPositiveImgUrl;
    private String Status;

    public String getIDPositiveImgUrl() {
        return IDPositiveImgUrl;
    }

    public void setIDPositiveImgUrl(String IDPositiveImgUrl) {
        this.IDPositiveImgUrl = IDPositiveImgUrl;
    }

    public String getEmergencyContactWay() {
        return EmergencyContactWay;
    }

    public void setEmergencyContactWay(String emergencyContactWay) {
        EmergencyContactWay = emergencyContactWay;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    /**
     * DoctorName is separate from SignDoctorID; neither is derived from the other.
     */
    private String DoctorName;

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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String ProvinceName;
    private String CityName;
    private String AreaName;


    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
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

    public String getDeviceNumber() {
        return DeviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        DeviceNumber = deviceNumber;
    }

    public String getIDPositiveImagUrl() {
        return IDPositiveImagUrl;
    }

    public void setIDPositiveImagUrl(String IDPositiveImagUrl) {
        this.IDPositiveImagUrl = IDPositiveImagUrl;
    }

    public String getIDOtherSideImgUrl() {
        return IDOtherSideImgUrl;
    }

    public void setIDOtherSideImgUrl(String IDOtherSideImgUrl) {
        this.IDOtherSideImgUrl = IDOtherSideImgUrl;
    }

    public String getSignDoctorID() {
        return SignDoctorID;
    }

    public void setSignDoctorID(String signDoctorID) {
        SignDoctorID = signDoctorID;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getBloodType() {
        return BloodType;
    }

    public void setBloodType(String bloodType) {
        BloodType = bloodType;
    }

    public String getPathogeny() {
        return Pathogeny;
    }

    public void setPathogeny(String pathogeny) {
        Pathogeny = pathogeny;
    }

    public String getResidentAddress() {
        return ResidentAddress;
    }

    public void setResidentAddress(String residentAddress) {
        ResidentAddress = residentAddress;
    }

    public String getContactWay() {
        return ContactWay;
    }

    public void setContactWay(String contactWay) {
        ContactWay = contactWay;
    }

    public String getEmergencyContactPerson() {
        return EmergencyContactPerson;
    }

    public void setEmergencyContactPerson(String emergencyContactPerson) {
        EmergencyContactPerson = emergencyContactPerson;
    }

    /**
     * getEnergencyContactWay and getEmergencyContactWay, and their setters, all read and write the
     * single EmergencyContactWay field, so each pair sees the other's value.
     */
    public String getEnergencyContactWay() {
        return EmergencyContactWay;
    }

    public void setEnergencyContactWay(String energencyContactWay) {
        EmergencyContactWay = energencyContactWay;
    }

    public String getRescueAddress() {
        return RescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        RescueAddress = rescueAddress;
    }

    public String getDeviceStatus() {
        return DeviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        DeviceStatus = deviceStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        // Produces text like QianYueInfo{TrueName='null', ...}, printing null for unset fields;
        // EmergencyContactWay is labelled EnergencyContactWay, and IDPositiveImgUrl, DoctorName,
        // Status and the three region names are not included.
        return "QianYueInfo{" +
                "TrueName='" + TrueName + '\'' +
                ", IdentityCard='" + IdentityCard + '\'' +
                ", sex='" + sex + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", Area='" + Area + '\'' +
                ", DeviceNumber='" + DeviceNumber + '\'' +
                ", IDPositiveImagUrl='" + IDPositiveImagUrl + '\'' +
                ", IDOtherSideImgUrl='" + IDOtherSideImgUrl + '\'' +
                ", SignDoctorID='" + SignDoctorID + '\'' +
                ", Height='" + Height + '\'' +
                ", Weight='" + Weight + '\'' +
                ", BloodType='" + BloodType + '\'' +
                ", Pathogeny='" + Pathogeny + '\'' +
                ", ResidentAddress='" + ResidentAddress + '\'' +
                ", ContactWay='" + ContactWay + '\'' +
                ", EmergencyContactPerson='" + EmergencyContactPerson + '\'' +
                ", EnergencyContactWay='" + EmergencyContactWay + '\'' +
                ", RescueAddress='" + RescueAddress + '\'' +
                ", DeviceStatus='" + DeviceStatus + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    private String IDOtherSideImgUrl;
    private String SignDoctorID;
    private String Height;
    private String Weight;
    private String BloodType;
    private String Pathogeny;
    private String ResidentAddress;
    private String ContactWay;
    private String EmergencyContactPerson;
    private String EmergencyContactWay;
    private String RescueAddress;
    private String DeviceStatus;
    private String Remark;


    /**
     * Returns the one object built in the static block below; every call gets the same reference,
     * so changes made through it are seen by all later callers.
     */
    public static QianYueInfo getInstance() {
        return instance;
    }

    /**
     * Static initializers run in textual order, so this null assignment runs first and the block
     * below then replaces it. If the block were moved above this declaration, the null initializer
     * would run last and getInstance would return null.
     */
    private static QianYueInfo instance = null;
    static {
        // Class initialisation happens at most once per class loader, so this constructor call
        // runs once and getInstance never builds a second object.
        instance = new QianYueInfo();
    }

}
