package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条体温读数：测量时间与数值。
 */
public class TiWen {
    String time;
    String data;

    public TiWen(String time, String data) {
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
