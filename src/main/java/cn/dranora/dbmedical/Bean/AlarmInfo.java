/*
 * Holds a result envelope: a count, a success flag, a message, an untyped attributes object and a
 * list of rows. Each row is made of string fields plus one int group, all public and never
 * validated.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class AlarmInfo {

    public int total;
    public Object attributes;
    public boolean success;
    public String msg;
    public List<RowsOrderBean> rows;


    public static class RowsOrderBean {

        public String id;
        public String cause;
        public int group;
        public String value;
        public String time;
        public String type;
        public String name;
        public String workUnit;
        public String sex;

    }
}
