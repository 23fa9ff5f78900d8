package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条心率读数：测量时间与数值。
 */
public class XinLv {
    String time;
    String data;

    public XinLv(String time, String data) {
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
