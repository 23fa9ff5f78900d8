/*
 * Models a nested result: an envelope with a count, a success flag and a message, whose rows each
 * hold a list of time-stamped readings. Callers walk getRows, then each row's getData, and read
 * every value as a String, because nothing is parsed into numbers here.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class BodyData {

    public int total;
    public Object attributes;
    public boolean success;
    public String msg;
    public List<RowsBean> rows;

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it
     * returns null if the list was never set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Every reading, including the time, is a String, so empty or non-numeric values pass
         * through unchanged to whoever displays or parses them.
         */
        public static class DataBean {

            public String time;
            public String nibpDiat;
            public String spo2;
            public String hr;
            public String temp;
            public String nibpAverage;
            public String nibpSyst;

            public String getTime() {
                return time;
            }

            public String getNibpDiat() {
                return nibpDiat;
            }

            public String getSpo2() {
                return spo2;
            }

            public String getHr() {
                return hr;
            }

            public String getTemp() {
                return temp;
            }

            public String getNibpAverage() {
                return nibpAverage;
            }

            public String getNibpSyst() {
                return nibpSyst;
            }
        }
    }
}
