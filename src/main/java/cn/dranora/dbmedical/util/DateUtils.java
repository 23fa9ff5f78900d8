/*
 * Formats a seconds timestamp string as a Chinese date with hour and minute, adding to the shared
 * DateUtils helpers.
 */
package cn.dranora.dbmedical.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数据报告用的时间换算。时间戳为秒（血糖、尿常规数据服务的 start / end）；dataOne、changeweek 同库里的 DateUtils。
 */
public class DateUtils extends cn.dranora.commonlibrary.utils.DateUtils {

    /**
     * 秒时间戳 → "yyyy年MM月dd日  HH:mm"（末 7 位为时间）。
     */
    public static String timet(String time) {
        // Seconds times 1000 gives milliseconds; non-numeric input throws NumberFormatException.
        return new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }
}
