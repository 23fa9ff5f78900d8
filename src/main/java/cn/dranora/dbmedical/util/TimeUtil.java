package cn.dranora.dbmedical.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown relative to now.
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" as "刚刚", "n分钟前", "n小时前", "n天前" (under a month) or else its date; text that is not
     * such a time comes back as it is.
     */
    public static String testDiffDate(String createTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime);
        } catch (ParseException e) {
            return createTime;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return createTime.substring(0, 10);
    }
}
