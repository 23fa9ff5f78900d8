/*
 * Holds a located city name with longitude and latitude as a plain bean; the coordinates read 0.0
 * until set.
 */
package cn.dranora.dbmedical.util;

import cn.dranora.commonlibrary.bean.BaseBean;

/**
 * 定位结果：城市名与经纬度，以 UserInfo.saveObject(location, "location") 保存
 */
public class Locations extends BaseBean {

    /**
     * Stays null until setCityName is called.
     */
    private String cityName;
    private double lon;
    private double lat;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
