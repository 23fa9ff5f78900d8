/*
 * Pairs a day label with a flag marking whether that day is selected.
 */
package cn.dranora.dbmedical.Bean;

/**
 * @function  天数的数据Bean
 */

public class DayBean {

    public String day;
    public boolean isSelected;
}
