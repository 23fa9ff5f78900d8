/*
 * Holds one person's health record as plain text fields plus seven lists of BaseInfoItemBean, read
 * and written only through matching getter and setter pairs. No method computes, checks or
 * converts anything: each setter stores its argument as given and each getter hands back that same
 * reference, so nothing ties one field to another. Fields left unset stay null, so every getter,
 * the list getters included, can return null. Measurements such as height and weight are kept as
 * String, so any arithmetic on them has to parse the text first.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class HealthInfoBean {

    /**
     * Blood and RH are two separate strings. Setting one leaves the other untouched, and neither
     * is checked against any fixed set of values.
     */
    private String Blood;
    private String RH;
    /**
     * Height, Weight, Waist and Hipline are text, not numbers. An empty or non-numeric value is
     * stored without complaint and only fails where some caller parses it.
     */
    private String Height;
    private String Weight;
    private String Waist;
    private String Hipline;
    /**
     * BMI2 and BMI are stored independently and are not derived here from Height and Weight, so
     * changing those two does not refresh either BMI value.
     */
    private String BMI2;
    private String BMI;
    /**
     * Allergy, AllergyText and OtherAllergyDepict are three unrelated slots as far as this class
     * goes. Nothing keeps the text in step with the Allergy value.
     */
    private String Allergy;
    private String AllergyText;
    private String OtherAllergyDepict;
    /**
     * Each Is* field is a String rather than a boolean, so the class puts no limit on its values
     * and a check against it must compare text. Setting a flag never clears the detail fields that
     * follow it.
     */
    private String IsDisease;
    private String IsDiseaseName;//是否有慢性病
    private String DiseaseTime; //确诊时间
    private String IsOperation;
    private String OperationName;
    private String OperationTime;
    private String IsTrauma;  //外伤
    private String TraumaName;
    private String TraumaTime;
    private String IsBlood;
    private String BloodReads;
    private String BloodTime;
    /**
     * Family history repeats one pattern per relative: a flag, a detail value and an Other*
     * free-text slot, with a matching list further down. The father, mother, brother and children
     * groups share no state.
     */
    private String IsFatherDisease;
    private String FatherDisease;
    private String OtherFatherDisease;
    private String IsMotherDisease;
    private String MotherDisease;
    private String OtherMotherDisease;
    private String IsBrotherDisease;
    private String BrotherDisease;
    private String OtherBrotherDisease;
    private String IsChildrenDisease;
    private String ChildrenDisease;
    private String OtherChildrenDisease;
    private String IsHistoryDisease;
    private String HistoryDisease;
    /**
     * IsDisability, Disability and OtherDisability follow the same flag, value and free-text
     * pattern, paired with DisabilityList.
     */
    private String IsDisability;
    private String Disability;
    private String OtherDisability;

    /**
     * The list fields have no access modifier, so other classes in this package can read or
     * replace them directly, bypassing the accessors.
     */
    List<BaseInfoItemBean> DiseaseeList;//慢性病
    List<BaseInfoItemBean> DisabilityList;//残疾
    List<BaseInfoItemBean> AllergyList;//过敏史
    List<BaseInfoItemBean> childDiseaseeList;//子女疾病史
    List<BaseInfoItemBean> fatherDiseaseeList;//父方家族史
    List<BaseInfoItemBean> motherDiseaseeList;//母方家族史
    List<BaseInfoItemBean> brotherDiseaseeList;//兄弟姐妹疾病史


    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * the list this bean holds.
     */
    public List<BaseInfoItemBean> getChildDiseaseeList() {
        return childDiseaseeList;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setChildDiseaseeList(List<BaseInfoItemBean> childDiseaseeList) {
        this.childDiseaseeList = childDiseaseeList;
    }

    public List<BaseInfoItemBean> getFatherDiseaseeList() {
        return fatherDiseaseeList;
    }

    public void setFatherDiseaseeList(List<BaseInfoItemBean> fatherDiseaseeList) {
        this.fatherDiseaseeList = fatherDiseaseeList;
    }

    public List<BaseInfoItemBean> getMotherDiseaseeList() {
        return motherDiseaseeList;
    }

    public void setMotherDiseaseeList(List<BaseInfoItemBean> motherDiseaseeList) {
        this.motherDiseaseeList = motherDiseaseeList;
    }

    public List<BaseInfoItemBean> getBrotherDiseaseeList() {
        return brotherDiseaseeList;
    }

    public void setBrotherDiseaseeList(List<BaseInfoItemBean> brotherDiseaseeList) {
        this.brotherDiseaseeList = brotherDiseaseeList;
    }

    public String getOtherDisability() {
        return OtherDisability;
    }

    public void setOtherDisability(String otherDisability) {
        OtherDisability = otherDisability;
    }

    public String getBlood() {
        return Blood;
    }

    /**
     * Most setters here can assign without this. because the parameter starts lowercase while the
     * field starts uppercase, e.g. blood versus Blood. Renaming a parameter to match its field
     * would turn the line into a self-assignment.
     */
    public void setBlood(String blood) {
        Blood = blood;
    }

    public String getRH() {
        return RH;
    }

    /**
     * The parameter has exactly the field's name, so this. is required. Without it the value would
     * be assigned to the parameter and the field would stay unchanged.
     */
    public void setRH(String RH) {
        this.RH = RH;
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

    public String getWaist() {
        return Waist;
    }

    public void setWaist(String waist) {
        Waist = waist;
    }

    public String getHipline() {
        return Hipline;
    }

    public void setHipline(String hipline) {
        Hipline = hipline;
    }

    public String getBMI2() {
        return BMI2;
    }

    /**
     * this.BMI2 is needed here, and this.BMI in setBMI below, because these parameters reuse the
     * field names exactly.
     */
    public void setBMI2(String BMI2) {
        this.BMI2 = BMI2;
    }

    public String getBMI() {
        return BMI;
    }

    public void setBMI(String BMI) {
        this.BMI = BMI;
    }

    public String getAllergy() {
        return Allergy;
    }

    public void setAllergy(String allergy) {
        Allergy = allergy;
    }

    public String getAllergyText() {
        return AllergyText;
    }

    public void setAllergyText(String allergyText) {
        AllergyText = allergyText;
    }

    public String getOtherAllergyDepict() {
        return OtherAllergyDepict;
    }

    public void setOtherAllergyDepict(String otherAllergyDepict) {
        OtherAllergyDepict = otherAllergyDepict;
    }

    /**
     * Returns the raw string with no default, so a record that never had this set yields null
     * rather than an empty string.
     */
    public String getIsDisease() {
        return IsDisease;
    }

    public void setIsDisease(String isDisease) {
        IsDisease = isDisease;
    }

    public String getIsDiseaseName() {
        return IsDiseaseName;
    }

    public void setIsDiseaseName(String isDiseaseName) {
        IsDiseaseName = isDiseaseName;
    }

    public String getDiseaseTime() {
        return DiseaseTime;
    }

    public void setDiseaseTime(String diseaseTime) {
        DiseaseTime = diseaseTime;
    }

    public String getIsOperation() {
        return IsOperation;
    }

    public void setIsOperation(String isOperation) {
        IsOperation = isOperation;
    }

    public String getOperationName() {
        return OperationName;
    }

    public void setOperationName(String operationName) {
        OperationName = operationName;
    }

    public String getOperationTime() {
        return OperationTime;
    }

    public void setOperationTime(String operationTime) {
        OperationTime = operationTime;
    }

    public String getIsTrauma() {
        return IsTrauma;
    }

    public void setIsTrauma(String isTrauma) {
        IsTrauma = isTrauma;
    }

    public String getTraumaName() {
        return TraumaName;
    }

    public void setTraumaName(String traumaName) {
        TraumaName = traumaName;
    }

    public String getTraumaTime() {
        return TraumaTime;
    }

    public void setTraumaTime(String traumaTime) {
        TraumaTime = traumaTime;
    }

    public String getIsBlood() {
        return IsBlood;
    }

    public void setIsBlood(String isBlood) {
        IsBlood = isBlood;
    }

    public String getBloodReads() {
        return BloodReads;
    }

    public void setBloodReads(String bloodReads) {
        BloodReads = bloodReads;
    }

    public String getBloodTime() {
        return BloodTime;
    }

    public void setBloodTime(String bloodTime) {
        BloodTime = bloodTime;
    }

    public String getIsFatherDisease() {
        return IsFatherDisease;
    }

    public void setIsFatherDisease(String isFatherDisease) {
        IsFatherDisease = isFatherDisease;
    }

    public String getFatherDisease() {
        return FatherDisease;
    }

    public void setFatherDisease(String fatherDisease) {
        FatherDisease = fatherDisease;
    }

    public String getOtherFatherDisease() {
        return OtherFatherDisease;
    }

    public void setOtherFatherDisease(String otherFatherDisease) {
        OtherFatherDisease = otherFatherDisease;
    }

    /**
     * AllergyList sits among the family-history accessors but is independent of them and holds its
     * own list reference.
     */
    public List<BaseInfoItemBean> getAllergyList() {
        return AllergyList;
    }

    public void setAllergyList(List<BaseInfoItemBean> allergyList) {
        AllergyList = allergyList;
    }

    public String getIsMotherDisease() {
        return IsMotherDisease;
    }

    public void setIsMotherDisease(String isMotherDisease) {
        IsMotherDisease = isMotherDisease;
    }

    public String getMotherDisease() {
        return MotherDisease;
    }

    public void setMotherDisease(String motherDisease) {
        MotherDisease = motherDisease;
    }

    public String getOtherMotherDisease() {
        return OtherMotherDisease;
    }

    public void setOtherMotherDisease(String otherMotherDisease) {
        OtherMotherDisease = otherMotherDisease;
    }

    public String getIsBrotherDisease() {
        return IsBrotherDisease;
    }

    public void setIsBrotherDisease(String isBrotherDisease) {
        IsBrotherDisease = isBrotherDisease;
    }

    public String getBrotherDisease() {
        return BrotherDisease;
    }

    public void setBrotherDisease(String brotherDisease) {
        BrotherDisease = brotherDisease;
    }

    public String getOtherBrotherDisease() {
        return OtherBrotherDisease;
    }

    public void setOtherBrotherDisease(String otherBrotherDisease) {
        OtherBrotherDisease = otherBrotherDisease;
    }

    public String getIsChildrenDisease() {
        return IsChildrenDisease;
    }

    public void setIsChildrenDisease(String isChildrenDisease) {
        IsChildrenDisease = isChildrenDisease;
    }

    public String getChildrenDisease() {
        return ChildrenDisease;
    }

    public void setChildrenDisease(String childrenDisease) {
        ChildrenDisease = childrenDisease;
    }

    public String getOtherChildrenDisease() {
        return OtherChildrenDisease;
    }

    public void setOtherChildrenDisease(String otherChildrenDisease) {
        OtherChildrenDisease = otherChildrenDisease;
    }

    public String getIsHistoryDisease() {
        return IsHistoryDisease;
    }

    public void setIsHistoryDisease(String isHistoryDisease) {
        IsHistoryDisease = isHistoryDisease;
    }

    public String getHistoryDisease() {
        return HistoryDisease;
    }

    public void setHistoryDisease(String historyDisease) {
        HistoryDisease = historyDisease;
    }

    public String getIsDisability() {
        return IsDisability;
    }

    public void setIsDisability(String isDisability) {
        IsDisability = isDisability;
    }

    public String getDisability() {
        return Disability;
    }

    public void setDisability(String disability) {
        Disability = disability;
    }

    /**
     * Like every list getter here, it returns null until setDiseaseeList has been called.
     */
    public List<BaseInfoItemBean> getDiseaseeList() {
        return DiseaseeList;
    }

    public void setDiseaseeList(List<BaseInfoItemBean> diseaseeList) {
        DiseaseeList = diseaseeList;
    }

    public List<BaseInfoItemBean> getDisabilityList() {
        return DisabilityList;
    }

    /**
     * The disability list is stored by reference like the other six lists. Nothing cross-checks it
     * against IsDisability or Disability.
     */
    public void setDisabilityList(List<BaseInfoItemBean> disabilityList) {
        DisabilityList = disabilityList;
    }
}
