/*
 * Holds one report record: names, an order code, a numeric report id, several time strings, an
 * image URL and suggested text, each exposed through a paired getter and setter. The class
 * implements Serializable, so an instance can be written and read back with Java serialization.
 */
package cn.dranora.dbmedical.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * deserialize.
 */
public class BodyTestReport implements Serializable {

    /**
     * All three times (CreateTime, PETime and ReadTime) are raw strings, and nothing checks their
     * format or their order relative to each other.
     */
    private String CreateTime;
    private String PEHospitalName;
    private String PEName;
    private String PEOrderCode;
    /**
     * PEReportID is the only numeric field; it reads 0 when never set, which looks the same as an
     * explicit id of 0.
     */
    private int PEReportID;
    private String PETime;
    private String PEUserName;
    private String ReadTime;
    /**
     * Stored exactly as given; nothing checks that the string is a well-formed URL.
     */
    private String ReportImgUrl;
    private String SuggestedContent;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getPEHospitalName() {
        return PEHospitalName;
    }

    public void setPEHospitalName(String PEHospitalName) {
        this.PEHospitalName = PEHospitalName;
    }

    public String getPEName() {
        return PEName;
    }

    public void setPEName(String PEName) {
        this.PEName = PEName;
    }

    public String getPEOrderCode() {
        return PEOrderCode;
    }

    public void setPEOrderCode(String PEOrderCode) {
        this.PEOrderCode = PEOrderCode;
    }

    public int getPEReportID() {
        return PEReportID;
    }

    public void setPEReportID(int PEReportID) {
        this.PEReportID = PEReportID;
    }

    public String getPETime() {
        return PETime;
    }

    public void setPETime(String PETime) {
        this.PETime = PETime;
    }

    public String getPEUserName() {
        return PEUserName;
    }

    public void setPEUserName(String PEUserName) {
        this.PEUserName = PEUserName;
    }

    public String getReadTime() {
        return ReadTime;
    }

    public void setReadTime(String ReadTime) {
        this.ReadTime = ReadTime;
    }

    public String getReportImgUrl() {
        return ReportImgUrl;
    }

    public void setReportImgUrl(String ReportImgUrl) {
        this.ReportImgUrl = ReportImgUrl;
    }

    public String getSuggestedContent() {
        return SuggestedContent;
    }

    public void setSuggestedContent(String SuggestedContent) {
        this.SuggestedContent = SuggestedContent;
    }
}
