/*
 * Holds a success flag, a message and rows; each row's spo2 text splits on commas, e.g. "97,98"
 * gives two samples.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * 血氧波形（data.do?spo2）的返回，字段形式同 Ecg。
 */
public class Spo2 {
    public boolean success;
    public String msg;
    public List<RowsOrderBean> rows;

    public String getMsg() {
        return msg;
    }

    /**
     * spo2 为逗号分隔的采样值，start 为 yyyy-MM-dd HH:mm:ss。
     */
    public static class RowsOrderBean {
        public String spo2;
        public String start;
    }
}
