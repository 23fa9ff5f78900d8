/*
 * Holds one timed reading as four Strings: the time, a low value, a high value and an average,
 * each with a getter and setter.
 */
package cn.dranora.dbmedical.Bean;

public class XueYa {
    String time;
    String lowdata;
    String higdata;
    String Average;

    /**
     * Arguments run time, low, high, average. Because all four are Strings, passing low and high
     * in swapped order still compiles and is stored as given.
     */
    public XueYa(String time, String lowdata, String higdata, String average) {
        this.lowdata = lowdata;
        this.time = time;
        this.higdata = higdata;
        Average = average;
    }

    public String getLowdata() {
        return lowdata;
    }

    public void setLowdata(String lowdata) {
        this.lowdata = lowdata;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHigdata() {
        return higdata;
    }

    public void setHigdata(String higdata) {
        this.higdata = higdata;
    }

    public String getAverage() {
        return Average;
    }

    public void setAverage(String average) {
        Average = average;
    }
}
