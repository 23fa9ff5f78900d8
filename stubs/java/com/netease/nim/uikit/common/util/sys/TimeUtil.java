// Stand-in for the NIM UIKit time helper.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {
    /** yyyy-MM-dd; month counts from 0, as DatePicker gives it. */
    public static String getFormatDatetime(int year, int month, int day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new GregorianCalendar(year, month, day).getTime());
    }
}
