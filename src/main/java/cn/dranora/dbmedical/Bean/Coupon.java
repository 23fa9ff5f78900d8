/*
 * Holds one coupon record in which every field, including counts, money amounts and times, is a
 * String. Each field has a getter and setter that store and return the text unchanged, with no
 * parsing or checks.
 */
package cn.dranora.dbmedical.Bean;

public class Coupon {

    /**
     * Numeric-looking fields such as CouponMoney, CouponNum and InsteadPoints stay text. Callers
     * must parse them before doing arithmetic and must handle empty, null or non-numeric input
     * themselves.
     */
    private String UseUsingRange;
    private String CouponCode;
    private String CouponExplain;
    /**
     * There are three time fields: ExpireTime, plus the StartDateTime and EndDateTime pair. None
     * of them is parsed, and nothing here checks that the start comes before the end.
     */
    private String ExpireTime;
    /**
     * CouponID is text too, so two coupons are compared with equals, not ==.
     */
    private String CouponID;
    private String CouponName;
    private String CouponNum;
    private String CouponMoney;
    private String InsteadPoints;
    private String StartDateTime;
    private String EndDateTime;

    public String getUseUsingRange() {
        return UseUsingRange;
    }

    public void setUseUsingRange(String UseUsingRange) {
        this.UseUsingRange = UseUsingRange;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String CouponCode) {
        this.CouponCode = CouponCode;
    }

    public String getCouponExplain() {
        return CouponExplain;
    }

    public void setCouponExplain(String CouponExplain) {
        this.CouponExplain = CouponExplain;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String CouponID) {
        this.CouponID = CouponID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public String getCouponNum() {
        return CouponNum;
    }

    public void setCouponNum(String CouponNum) {
        this.CouponNum = CouponNum;
    }

    /**
     * Returns the raw text. For example, "5.00" must go through Double.parseDouble or new
     * BigDecimal before it can be added to a price, and parsing a null or empty value throws.
     */
    public String getCouponMoney() {
        return CouponMoney;
    }

    public void setCouponMoney(String CouponMoney) {
        this.CouponMoney = CouponMoney;
    }

    public String getInsteadPoints() {
        return InsteadPoints;
    }

    public void setInsteadPoints(String InsteadPoints) {
        this.InsteadPoints = InsteadPoints;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String StartDateTime) {
        this.StartDateTime = StartDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }
}
