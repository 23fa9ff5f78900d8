package cn.dranora.commonlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 比较大小工具类
 * 比较时间大小
 */
public class DateCompareUtils {
    public DateCompareUtils(){

    }

    /**
     * 比较日期 大小
     * @param str1 str1时间
     * @param str2 str2时间
     * @return str1 不早于 str2 时返回 true
     */
    public static Boolean compareDay(String str1,String str2){
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        boolean isBig ;
        try {
            // String转Date
            Date date1 =sdf.parse(str1);
            Date date2 =sdf.parse(str2);
            //转化为时间戳
            long time1 =date1.getTime();
            long time2 =date2.getTime();

            // The same day gives a difference of 0, so the result is true.
            if(time1 - time2 >=0){
                //前者晚于后者，或为同一天
                isBig=true;
            }else{
                //前者早于后者
                isBig=false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.showLogError("时间格式错误!");
            isBig=false;
        }
        return isBig;
    }

}
