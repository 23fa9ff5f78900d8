/*
 * Holds one device record tied to a user: a device number, an expiry text, product details and two
 * numeric IDs, each behind a plain getter and setter. Nothing is computed or checked; a setter
 * stores exactly what it is given and the matching getter returns it.
 */
package cn.dranora.dbmedical.Bean;

public class MySignDevice {

    private String DeviceNumber;
    /**
     * Expiry is kept as text, and this class never parses or compares it, so any date logic
     * belongs to the caller.
     */
    private String ExpirationTime;
    /**
     * The int fields read 0 until set, so 0 cannot be told apart from an unset value.
     */
    private int ProductID;
    private String ProductImgUrl;
    private String ProductName;
    private int ProductType;
    private int UserDeviceID;
    private int UserID;

    public String getDeviceNumber() {
        return DeviceNumber;
    }

    public String getExpirationTime() {
        return ExpirationTime;
    }

    public int getProductID() {
        return ProductID;
    }

    public String getProductImgUrl() {
        return ProductImgUrl;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getProductType() {
        return ProductType;
    }

    public int getUserDeviceID() {
        return UserDeviceID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setDeviceNumber(String DeviceNumber) {
        this.DeviceNumber = DeviceNumber;
    }

    public void setExpirationTime(String ExpirationTime) {
        this.ExpirationTime = ExpirationTime;
    }

    public void setProductID(int ProductID) {
        this.ProductID = ProductID;
    }

    public void setProductImgUrl(String ProductImgUrl) {
        this.ProductImgUrl = ProductImgUrl;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public void setProductType(int ProductType) {
        this.ProductType = ProductType;
    }

    public void setUserDeviceID(int UserDeviceID) {
        this.UserDeviceID = UserDeviceID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
