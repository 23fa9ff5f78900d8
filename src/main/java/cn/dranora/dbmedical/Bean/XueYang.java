/*
 * Only forwards time and value to the DuShu constructor.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条血氧读数：测量时间与数值。
 */
public class XueYang extends DuShu {

    public XueYang(String time, String data) {
        super(time, data);
    }
}
