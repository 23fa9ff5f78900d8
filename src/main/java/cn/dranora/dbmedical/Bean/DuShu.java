/*
 * Stores a reading's time and value as Strings set once by the constructor; the fields are
 * package-private and have no setters.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条读数：测量时间与数值（体温、心率、血氧各为其子类）。
 */
public class DuShu {
    String time;
    String data;

    public DuShu(String time, String data) {
        this.time = time;
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public String getData() {
        return data;
    }
}
