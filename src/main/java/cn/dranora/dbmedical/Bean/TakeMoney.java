/*
 * Holds one withdrawal record as plain mutable state. Each private field has a matching getter and
 * setter that store and return the value unchanged, with no validation or conversion. The type
 * inherits from BaseBean, so whatever that base supplies travels with every record.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class TakeMoney extends BaseBean {


    /**
     * Numeric status code kept beside CheckStatusText. The class never derives one from the other,
     * so whoever fills the record must set both for them to agree.
     */
    private int CheckStatus;
    private String CheckStatusText;
    private String CreateTime;
    private String ReceiveNumber;
    private int ReceiveType;
    private String ReceiveUserName;
    private String Remark;
    /**
     * The amount is held as text, not as a number, so sums or comparisons need parsing first. An
     * unparsable or null value is stored exactly as given.
     */
    private String WithdrawalsAmount;

    private String DoctorWithdrawalsRecordID;

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public String getCheckStatusText() {
        return CheckStatusText;
    }

    public void setCheckStatusText(String checkStatusText) {
        CheckStatusText = checkStatusText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getReceiveNumber() {
        return ReceiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        ReceiveNumber = receiveNumber;
    }

    public int getReceiveType() {
        return ReceiveType;
    }

    public void setReceiveType(int receiveType) {
        ReceiveType = receiveType;
    }

    public String getReceiveUserName() {
        return ReceiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        ReceiveUserName = receiveUserName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getWithdrawalsAmount() {
        return WithdrawalsAmount;
    }

    public void setWithdrawalsAmount(String withdrawalsAmount) {
        WithdrawalsAmount = withdrawalsAmount;
    }

    public String getDoctorWithdrawalsRecordID() {
        return DoctorWithdrawalsRecordID;
    }

    public void setDoctorWithdrawalsRecordID(String doctorWithdrawalsRecordID) {
        DoctorWithdrawalsRecordID = doctorWithdrawalsRecordID;
    }
}
