package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks and conversions used across the screens.
 */
public class MyUtils {

    /** 11 digits starting with 1 (ParamtersCommon.PHONE_ZE). */
    public static boolean isRightPhone(String phone) {
        return phone.matches(ParamtersCommon.PHONE_ZE);
    }

    /** An 18-character ID card number (ParamtersCommon.IDCARD_ZE). */
    public static boolean isRigghtIDCard(String idCard) {
        return idCard.matches(ParamtersCommon.IDCARD_ZE);
    }

    /** versionName of the installed app; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The file's extension without the dot ("jpg", "png"), as the image upload's imageFormat. */
    public static String getPhotoFormat(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
