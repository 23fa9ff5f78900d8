/*
 * Holds the basic information of a health file as plain String fields with getters and setters and
 * no logic. Coded answers have a separate display field, for example Nation with NationText and
 * Province with ProvinceName. The two multi-choice groups also carry their option lists. Nothing
 * here keeps a code and its text, or BirthDate and Age, in step. It does not extend BaseBean, so
 * it is not Serializable.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * 健康档案的基本资料（UserHealthFileInfo ID=1）。编号类字段为字符串，*Text / *Name 为对应的文字。
 */
public class BaseInfoBean {

    private String TrueName;
    /**
     * Sex and MaritalStatus have no *Text partner in this class.
     */
    private String Sex;
    /**
     * Kept as a String, so every character, including a trailing X, is preserved.
     * MyUtils.isRigghtIDCard checks for the 18-character form.
     */
    private String IdentityCard;
    private String Phone;
    /**
     * BirthDate and Age are separate strings, and setting one does not update the other.
     */
    private String BirthDate;
    private String Age;
    private String Nationality;
    private String NativePlace;
    private String Nation;
    /**
     * The display text for Nation. DegreeOfEducationText and OccupationText pair with their codes
     * the same way, and each pair must be set together.
     */
    private String NationText;
    private String MaritalStatus;
    private String DegreeOfEducation;
    private String DegreeOfEducationText;
    private String ResidentAddress;
    private String Occupation;
    private String OccupationText;
    private String WorkUnit;
    /**
     * MedicalCostType, OtherMedicalCostType and MedicalCostTypeList are three independent fields.
     * The bean derives none from another; for example, it does not mark list items selected from
     * MedicalCostType. SpecialType and its two partners work the same way.
     */
    private String MedicalCostType;
    private String OtherMedicalCostType;
    private String MedicalUnit;
    private String SpecialType;
    private String OtherSpecialType;
    /**
     * Province, City and Area hold codes and the matching *Name fields hold their text. As with
     * the other pairs, only the caller keeps them matched.
     */
    private String Province;
    private String ProvinceName;
    private String City;
    private String CityName;
    private String Area;
    private String AreaName;
    /**
     * Stays null until set or read in, so the getter can return null rather than an empty list.
     */
    private List<BaseInfoItemBean> MedicalCostTypeList;//医疗费用支付方式
    private List<BaseInfoItemBean> SpecialTypeList;//特殊人群

    public String getTrueName() {
        return TrueName;
    }

    /**
     * The parameters share the field names, so this. is what reaches the field. Without it, each
     * setter would assign the parameter to itself.
     */
    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String IdentityCard) {
        this.IdentityCard = IdentityCard;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String Nationality) {
        this.Nationality = Nationality;
    }

    public String getNativePlace() {
        return NativePlace;
    }

    public void setNativePlace(String NativePlace) {
        this.NativePlace = NativePlace;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public String getNationText() {
        return NationText;
    }

    public void setNationText(String NationText) {
        this.NationText = NationText;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String MaritalStatus) {
        this.MaritalStatus = MaritalStatus;
    }

    public String getDegreeOfEducation() {
        return DegreeOfEducation;
    }

    public void setDegreeOfEducation(String DegreeOfEducation) {
        this.DegreeOfEducation = DegreeOfEducation;
    }

    public String getDegreeOfEducationText() {
        return DegreeOfEducationText;
    }

    public void setDegreeOfEducationText(String DegreeOfEducationText) {
        this.DegreeOfEducationText = DegreeOfEducationText;
    }

    public String getResidentAddress() {
        return ResidentAddress;
    }

    public void setResidentAddress(String ResidentAddress) {
        this.ResidentAddress = ResidentAddress;
    }

    public String getOccupation() {
        return Occupation;
    }

    public void setOccupation(String Occupation) {
        this.Occupation = Occupation;
    }

    public String getOccupationText() {
        return OccupationText;
    }

    public void setOccupationText(String OccupationText) {
        this.OccupationText = OccupationText;
    }

    public String getWorkUnit() {
        return WorkUnit;
    }

    public void setWorkUnit(String WorkUnit) {
        this.WorkUnit = WorkUnit;
    }

    public String getMedicalCostType() {
        return MedicalCostType;
    }

    public void setMedicalCostType(String MedicalCostType) {
        this.MedicalCostType = MedicalCostType;
    }

    public String getOtherMedicalCostType() {
        return OtherMedicalCostType;
    }

    public void setOtherMedicalCostType(String OtherMedicalCostType) {
        this.OtherMedicalCostType = OtherMedicalCostType;
    }

    public String getMedicalUnit() {
        return MedicalUnit;
    }

    public void setMedicalUnit(String MedicalUnit) {
        this.MedicalUnit = MedicalUnit;
    }

    public String getSpecialType() {
        return SpecialType;
    }

    public void setSpecialType(String SpecialType) {
        this.SpecialType = SpecialType;
    }

    public String getOtherSpecialType() {
        return OtherSpecialType;
    }

    public void setOtherSpecialType(String OtherSpecialType) {
        this.OtherSpecialType = OtherSpecialType;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    /**
     * Returns the bean's own list, not a copy, so changing an item's selected flag changes this
     * bean.
     */
    public List<BaseInfoItemBean> getMedicalCostTypeList() {
        return MedicalCostTypeList;
    }

    public void setMedicalCostTypeList(List<BaseInfoItemBean> MedicalCostTypeList) {
        this.MedicalCostTypeList = MedicalCostTypeList;
    }

    public List<BaseInfoItemBean> getSpecialTypeList() {
        return SpecialTypeList;
    }

    public void setSpecialTypeList(List<BaseInfoItemBean> SpecialTypeList) {
        this.SpecialTypeList = SpecialTypeList;
    }
}
