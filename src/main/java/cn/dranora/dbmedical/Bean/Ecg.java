/*
 * Result wrapper whose rows each carry an ecg string and a start string.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class Ecg {

    public int total;
    public String msg;
    public boolean success;
    public Object attributes;
    public List<RowsBean> rows;

    public static class RowsBean {

        public String ecg;
        public String start;
    }
}
