/*
 * Holds one doctor profile: descriptive text, counts, a rating, three consultation prices,
 * hospital and department names, several flags, the HXName and WangYi strings, and a list of
 * DoctorScheduling entries. Every private field is reached through a getter and setter that store
 * and return the value as given, with no checks and no copying. The flags mix types: the three
 * consultation flags and IsDisplayPhone are Strings, while IsFollow, IsOnline, IsSign and IsLike
 * are ints, so each must be compared in its own type. toString builds a one-line dump of most of
 * this state.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class Doctor {

    /**
     * ID is a String, while HospitalID is an int. Compare ID with equals and HospitalID with ==.
     */
    private String ID;
    private String Abstract;
    private int ConsultationOrderCount;
    /**
     * These three consultation flags are Strings whose contents this code never interprets, so any
     * value, including null, passes through unchanged.
     */
    private String IsPhoneConsultation;
    private String IsOnlineConsultation;
    private String IsVideoConsultation;
    private String ConsultationIntroduce;
    /**
     * FavorableRate is a double with no enforced range; any value, negatives included, can be
     * stored.
     */
    private double FavorableRate;
    private int FollowedCount;
    private int LikedCount;
    private String SignedExpirationTime;
    private String DoctorType;
    /**
     * IsFollow, like IsOnline, IsSign and IsLike further down, is an int that reads 0 until it is
     * set.
     */
    private int IsFollow;
    /**
     * Each of the three prices is a double that defaults to 0.0, so an unset price cannot be told
     * apart from a price that was set to zero.
     */
    private double OnlineConsultationPrice;

    private double PhoneConsultationPrice;

    private String PositionName;
    private String ShanChang;
    private String ThumbImgUrl;
    private double VideoConsultationPrice;

    /**
     * Unlike every other field, name begins with a lower-case letter; getName and setName read and
     * write it.
     */
    private String name;
    private String HospitalName;
    private String DepartmentName;
    private int IsOnline;
    private int IsSign;
    private int IsLike;
    private String RecommendProduct;

    /**
     * These strings and WorkPhone are stored verbatim. IsDisplayPhone is a separate String flag,
     * and nothing in this class hides WorkPhone based on its value.
     */
    private String HXName;
    private String WangYiName;
    private String WangYiPwd;
    private String WorkPhone;
    private String IsDisplayPhone;
    private int HospitalID;

    /**
     * Holds whatever list the caller passed in. The getter hands back that same reference, so
     * edits made through either side are shared, and the getter returns null if the list was never
     * set.
     */
    private List<DoctorScheduling> DoctorSchedulingList;

    /**
     * These accessors come before the field they use; Java lets methods refer to fields declared
     * later in the same class.
     */
    public String getPlatDepartmentName() {
        return PlatDepartmentName;
    }

    public void setPlatDepartmentName(String platDepartmentName) {
        PlatDepartmentName = platDepartmentName;
    }

    private String PlatDepartmentName;

    public String getDoctorType() {
        return DoctorType;
    }

    public void setDoctorType(String doctorType) {
        DoctorType = doctorType;
    }

    public int getConsultationOrderCount() {
        return ConsultationOrderCount;
    }

    public void setConsultationOrderCount(int consultationOrderCount) {
        ConsultationOrderCount = consultationOrderCount;
    }

    /**
     * Returns the raw string, so callers decide which values count as enabled; null comes back if
     * the flag was never set.
     */
    public String getIsPhoneConsultation() {
        return IsPhoneConsultation;
    }

    public void setIsPhoneConsultation(String isPhoneConsultation) {
        IsPhoneConsultation = isPhoneConsultation;
    }

    public String getIsOnlineConsultation() {
        return IsOnlineConsultation;
    }

    public void setIsOnlineConsultation(String isOnlineConsultation) {
        IsOnlineConsultation = isOnlineConsultation;
    }

    public String getIsVideoConsultation() {
        return IsVideoConsultation;
    }

    public void setIsVideoConsultation(String isVideoConsultation) {
        IsVideoConsultation = isVideoConsultation;
    }

    public String getSignedExpirationTime() {
        return SignedExpirationTime;
    }

    public void setSignedExpirationTime(String signedExpirationTime) {
        SignedExpirationTime = signedExpirationTime;
    }

    public String getWorkPhone() {
        return WorkPhone;
    }

    public void setWorkPhone(String workPhone) {
        WorkPhone = workPhone;
    }

    public String getIsDisplayPhone() {
        return IsDisplayPhone;
    }

    public void setIsDisplayPhone(String isDisplayPhone) {
        IsDisplayPhone = isDisplayPhone;
    }

    /**
     * Returns 0 when the id was never set, the same value an explicit 0 would give.
     */
    public int getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(int hospitalID) {
        HospitalID = hospitalID;
    }

    public int getIsLike() {
        return IsLike;
    }

    public void setIsLike(int isLike) {
        IsLike = isLike;
    }

    public String getWangYiName() {
        return WangYiName;
    }

    public void setWangYiName(String wangYiName) {
        WangYiName = wangYiName;
    }

    public String getWangYiPwd() {
        return WangYiPwd;
    }

    public void setWangYiPwd(String wangYiPwd) {
        WangYiPwd = wangYiPwd;
    }

    public String getHXName() {
        return HXName;
    }

    public void setHXName(String HXName) {
        this.HXName = HXName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAbstract() {
        return Abstract;
    }

    /**
     * The parameter is named anAbstract because abstract is a Java keyword and cannot be used as a
     * variable name.
     */
    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getConsultationIntroduce() {
        return ConsultationIntroduce;
    }

    public void setConsultationIntroduce(String consultationIntroduce) {
        ConsultationIntroduce = consultationIntroduce;
    }

    /**
     * Returns the stored double exactly as set; no rounding or scaling to a display precision
     * happens here.
     */
    public double getFavorableRate() {
        return FavorableRate;
    }

    public void setFavorableRate(double favorableRate) {
        FavorableRate = favorableRate;
    }

    public int getFollowedCount() {
        return FollowedCount;
    }

    public void setFollowedCount(int followedCount) {
        FollowedCount = followedCount;
    }

    /**
     * Returns the int as stored; this class attaches no meaning to 0 or to any other value.
     */
    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    /**
     * Returns 0.0 when unset; callers that must tell free apart from unknown need another signal,
     * because this getter cannot.
     */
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

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getShanChang() {
        return ShanChang;
    }

    public void setShanChang(String shanChang) {
        ShanChang = shanChang;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public double getVideoConsultationPrice() {
        return VideoConsultationPrice;
    }

    public void setVideoConsultationPrice(double videoConsultationPrice) {
        VideoConsultationPrice = videoConsultationPrice;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the shared list reference described at the field, not a copy, so sorting or clearing
     * it changes this object's state.
     */
    public List<DoctorScheduling> getDoctorSchedulingList() {
        return DoctorSchedulingList;
    }

    public void setDoctorSchedulingList(List<DoctorScheduling> doctorSchedulingList) {
        DoctorSchedulingList = doctorSchedulingList;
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

    /**
     * Reads 0 both when never set and when set to 0.
     */
    public int getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(int isOnline) {
        IsOnline = isOnline;
    }

    public int getIsSign() {
        return IsSign;
    }

    public void setIsSign(int isSign) {
        IsSign = isSign;
    }

    public String getRecommendProduct() {
        return RecommendProduct;
    }

    public void setRecommendProduct(String recommendProduct) {
        RecommendProduct = recommendProduct;
    }

    public int getLikedCount() {
        return LikedCount;
    }

    public void setLikedCount(int likedCount) {
        LikedCount = likedCount;
    }

    /**
     * Concatenates the fields in declaration order and leaves out PlatDepartmentName. String
     * values print inside single quotes, so a null field shows as 'null' and looks the same as the
     * text "null". For example, a Doctor with only ID set to "7" begins Doctor{ID='7',
     * Abstract='null', ConsultationOrderCount=0 and prints each price as 0.0. The schedule list is
     * rendered through List.toString, which calls each DoctorScheduling element's own toString, or
     * prints null when the list is unset.
     */
    @Override
    public String toString() {
        return "Doctor{" +
                "ID='" + ID + '\'' +
                ", Abstract='" + Abstract + '\'' +
                ", ConsultationOrderCount=" + ConsultationOrderCount +
                ", IsPhoneConsultation='" + IsPhoneConsultation + '\'' +
                ", IsOnlineConsultation='" + IsOnlineConsultation + '\'' +
                ", IsVideoConsultation='" + IsVideoConsultation + '\'' +
                ", ConsultationIntroduce='" + ConsultationIntroduce + '\'' +
                ", FavorableRate=" + FavorableRate +
                ", FollowedCount=" + FollowedCount +
                ", LikedCount=" + LikedCount +
                ", SignedExpirationTime='" + SignedExpirationTime + '\'' +
                ", DoctorType='" + DoctorType + '\'' +
                ", IsFollow=" + IsFollow +
                ", OnlineConsultationPrice=" + OnlineConsultationPrice +
                ", PhoneConsultationPrice=" + PhoneConsultationPrice +
                ", PositionName='" + PositionName + '\'' +
                ", ShanChang='" + ShanChang + '\'' +
                ", ThumbImgUrl='" + ThumbImgUrl + '\'' +
                ", VideoConsultationPrice=" + VideoConsultationPrice +
                ", name='" + name + '\'' +
                ", HospitalName='" + HospitalName + '\'' +
                ", DepartmentName='" + DepartmentName + '\'' +
                ", IsOnline=" + IsOnline +
                ", IsSign=" + IsSign +
                ", IsLike=" + IsLike +
                ", RecommendProduct='" + RecommendProduct + '\'' +
                ", HXName='" + HXName + '\'' +
                ", WangYiName='" + WangYiName + '\'' +
                ", WangYiPwd='" + WangYiPwd + '\'' +
                ", WorkPhone='" + WorkPhone + '\'' +
                ", IsDisplayPhone='" + IsDisplayPhone + '\'' +
                ", HospitalID=" + HospitalID +
                ", DoctorSchedulingList=" + DoctorSchedulingList +
                '}';
    }


}
