package cn.dranora.commonlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions. Timestamps here are in seconds, as the measurement servers use them.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd-HH-mm-ss" to a timestamp in seconds; null when the text cannot be read.
     */
    public static String dataOne(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A timestamp in seconds to the day of the week ("星期一" ...).
     */
    public static String changeweek(String time) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTimeInMillis(Long.parseLong(time) * 1000L);
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The text read with the pattern; null when it does not match.
     */
    public static Date parseDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
