package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条血氧读数：测量时间与数值。
 */
public class XueYang {
    String time;
    String data;

    public XueYang(String time, String data) {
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
