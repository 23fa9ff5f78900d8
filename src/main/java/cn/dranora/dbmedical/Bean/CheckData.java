/*
 * Holds a result envelope whose rows each carry a year, a month and a day as separate ints.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class CheckData {

    public int total;
    public boolean success;
    public String msg;
    public List<RowsOrderBean> rows;


    public static class RowsOrderBean {

        public int month;
        public int day;
        public int year;
    }
}
