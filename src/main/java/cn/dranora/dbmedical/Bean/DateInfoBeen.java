/*
 * Holds one date string exactly as given; nothing here parses or formats it.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 报告表格的一列表头（测量时间）。
 */
public class DateInfoBeen {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
