/*
 * Carries three levels of a picked address, each as an id string and a name string, with a getter
 * and setter for every field.
 */
package cn.dranora.dbmedical.Bean;

/**
 * Province (shen), city (shi) and county (xian) picked in SelectAddressActivity, posted on EventBus.
 */
public class SelectAddressInfo {

    /**
     * Each level is set on its own and no setter fills another, so a level left unset reads null;
     * a receiver should check each id before use.
     */
    private String ShenId;
    private String ShenName;
    private String ShiId;
    private String ShiName;
    private String XianId;
    private String XianName;

    public String getShenId() {
        return ShenId;
    }

    public void setShenId(String shenId) {
        ShenId = shenId;
    }

    public String getShenName() {
        return ShenName;
    }

    public void setShenName(String shenName) {
        ShenName = shenName;
    }

    public String getShiId() {
        return ShiId;
    }

    public void setShiId(String shiId) {
        ShiId = shiId;
    }

    public String getShiName() {
        return ShiName;
    }

    public void setShiName(String shiName) {
        ShiName = shiName;
    }

    public String getXianId() {
        return XianId;
    }

    public void setXianId(String xianId) {
        XianId = xianId;
    }

    public String getXianName() {
        return XianName;
    }

    public void setXianName(String xianName) {
        XianName = xianName;
    }
}
