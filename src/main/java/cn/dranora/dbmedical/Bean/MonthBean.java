/*
 * Holds a month string and whether that month is currently selected.
 */
package cn.dranora.dbmedical.Bean;

public class MonthBean {
    public boolean isSelected;//是否选中
    public String month;
}
