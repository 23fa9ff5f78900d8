/*
 * Pairs a year number with a selection flag, both public and freely mutable.
 */
package cn.dranora.dbmedical.Bean;

public class YearBean {
    public int year;
    public boolean isSelected;


}
