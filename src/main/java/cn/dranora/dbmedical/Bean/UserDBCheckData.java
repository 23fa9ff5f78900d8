/*
 * Mirrors a paged measurement response with public fields. It carries a total count, a success
 * flag, a message and free-form attributes, then rows. Each row holds start, spo2 and ecg strings
 * plus a list of timed readings.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class UserDBCheckData {

    public int total;
    public boolean success;
    public String msg;
    public Object attributes;
    public List<RowsBean> rows;

    public static class RowsBean {

        public String start;
        public String spo2;
        public String ecg;
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            public String spo2;
            public String hr;
            public String nibpSyst;
            public String temp;
            public String nibpAverage;
            public String time;
            public String xuetang;
            public String nibpDiat;

            /**
             * This is the only constructor, taking time and xuetang. Java therefore supplies no
             * no-argument constructor, and every other reading field starts as null.
             */
            public DataBean(String time, String xuetang) {
                this.time = time;
                this.xuetang = xuetang;
            }
        }
    }
}
