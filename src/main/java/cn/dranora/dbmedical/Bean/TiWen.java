/*
 * Adds nothing to DuShu; the constructor passes time and value up.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 日报中的一条体温读数：测量时间与数值。
 */
public class TiWen extends DuShu {

    public TiWen(String time, String data) {
        super(time, data);
    }
}
