/*
 * Holds the signed-in account's profile with a getter and setter per field: ids, code, phone,
 * name, sex, birth date, avatar, profile text, ID card, region, address, signing hospital and
 * doctor, VIP flag and points. Being Serializable, it can be written whole with Java serialization
 * and read back, so its field names and types are part of that stored form.
 */
package cn.dranora.dbmedical.Bean;

import java.io.Serializable;

/**
 * The signed-in account's record (Api/User/UserInfo...); MyApplication keeps it in the file "user".
 * Ids and numbers are int (0 when the server has none).
 */
public class User implements Serializable {

    /**
     * UserID and DoctorID are two distinct ids side by side; code that needs the doctor's id must
     * read DoctorID. With no serialVersionUID declared, adding, removing or retyping a field
     * changes the derived one, and reading a previously serialized copy then fails with
     * InvalidClassException.
     */
    private int UserID;
    private int DoctorID;
    private String UserCode;
    private String Phone;
    private String TrueName;
    /**
     * Sex is an int with no codes defined here, and BirthDate below is plain text whose format is
     * not checked.
     */
    private int Sex;
    private String BirthDate;
    private String Avatar;
    private String Profile;
    private String IdentityCard;
    /**
     * Province, City and Area are int codes, each paired with its *Name string; setting a code
     * does not update its name, so set both together.
     */
    private int Province;
    private String ProvinceName;
    private int City;
    private String CityName;
    private int Area;
    private String AreaName;
    private String ResidentAddress;
    private int SignHospitalID;
    private int SignDoctorID;
    /**
     * IsVip is an int flag, so Java needs an explicit numeric comparison rather than a boolean
     * test.
     */
    private int IsVip;
    /**
     * setAccountPoints replaces the total outright; nothing here adds, clamps or checks for
     * overflow, so a caller changing the balance computes the new total itself.
     */
    private int AccountPoints;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        this.DoctorID = doctorID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        this.TrueName = trueName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        this.Sex = sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        this.BirthDate = birthDate;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        this.Profile = profile;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.IdentityCard = identityCard;
    }

    public int getProvince() {
        return Province;
    }

    public void setProvince(int province) {
        this.Province = province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        this.ProvinceName = provinceName;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int city) {
        this.City = city;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public int getArea() {
        return Area;
    }

    public void setArea(int area) {
        this.Area = area;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        this.AreaName = areaName;
    }

    public String getResidentAddress() {
        return ResidentAddress;
    }

    public void setResidentAddress(String residentAddress) {
        this.ResidentAddress = residentAddress;
    }

    public int getSignHospitalID() {
        return SignHospitalID;
    }

    public void setSignHospitalID(int signHospitalID) {
        this.SignHospitalID = signHospitalID;
    }

    public int getSignDoctorID() {
        return SignDoctorID;
    }

    public void setSignDoctorID(int signDoctorID) {
        this.SignDoctorID = signDoctorID;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        this.IsVip = isVip;
    }

    public int getAccountPoints() {
        return AccountPoints;
    }

    public void setAccountPoints(int accountPoints) {
        this.AccountPoints = accountPoints;
    }
}
