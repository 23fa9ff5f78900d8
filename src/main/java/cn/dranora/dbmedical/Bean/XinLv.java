/*
 * Passes the time and value straight to DuShu and adds no fields.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条心率读数：测量时间与数值。
 */
public class XinLv extends DuShu {

    public XinLv(String time, String data) {
        super(time, data);
    }
}
