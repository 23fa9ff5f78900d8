package cn.dranora.dbmedical.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数据报告用的时间换算。时间戳为秒（血糖、尿常规数据服务的 start / end）。
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd-HH-mm-ss" → 秒时间戳；格式不对时为 null。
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
     * 秒时间戳 → 星期几，如 "星期三"。
     */
    public static String changeweek(String time) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * 秒时间戳 → "yyyy年MM月dd日  HH:mm"（末 7 位为时间）。
     */
    public static String timet(String time) {
        return new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }
}
