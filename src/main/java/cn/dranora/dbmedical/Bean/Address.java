/*
 * Plain bean for one delivery address: recipient and phone, each region level as an ID with its
 * display name, the street line and the default flag. Each private field has a matching getter and
 * setter, which a setter-based JSON mapper can use to fill it. As a BaseBean it is Serializable,
 * so it can move between screens as one object.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * A delivery address of the user (Api/UserAddress/...). IsDefault is 1 for the default address, else 0.
 */
public class Address extends BaseBean {

    /**
     * The server's key for this address, kept as text.
     */
    private String ID;
    private String Reciever;
    private String RecieverPhone;
    /**
     * Each region level comes as a pair, an ID and a name. Nothing here keeps the two in step, so
     * set them together.
     */
    private String ProvinceID;
    private String ProvinceName;
    private String CityID;
    private String CityName;
    private String CountyID;
    private String CountyName;
    /**
     * Holds the street part only. Inside this class, the name Address refers to this field in
     * expressions and to the class in declarations.
     */
    private String Address;
    /**
     * An int, not a boolean. Compare it with 1 to find the default address.
     */
    private int IsDefault;

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public String getReciever() {
        return Reciever;
    }

    public void setReciever(String reciever) {
        this.Reciever = reciever;
    }

    public String getRecieverPhone() {
        return RecieverPhone;
    }

    public void setRecieverPhone(String recieverPhone) {
        this.RecieverPhone = recieverPhone;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        this.ProvinceID = provinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        this.ProvinceName = provinceName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getCountyID() {
        return CountyID;
    }

    public void setCountyID(String countyID) {
        this.CountyID = countyID;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        this.CountyName = countyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        this.IsDefault = isDefault;
    }
}
