/*
 * Groups alarm rows under one category title; the row list starts empty rather than null.
 */
package cn.dranora.dbmedical.Bean;

import java.util.ArrayList;
import java.util.List;

public class MyAlarmInfo {
    public String categoryTitle;
    public List<AlarmInfo.RowsOrderBean> alarmList = new ArrayList<>();
}
