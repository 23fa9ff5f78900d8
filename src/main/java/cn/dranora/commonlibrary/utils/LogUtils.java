/*
 * Routes debug output through android.util.Log under three fixed tags, all gated by one static
 * flag.
 */
package cn.dranora.commonlibrary.utils;

import android.util.Log;

public class LogUtils  {

    /**
     * Private with no setter in this class and always true, so every call here writes to the log.
     */
    private static boolean isDeBug=true;    // 是否打印日志


    public static void showLog(String TAG,String value) {
        if (isDeBug) {
            Log.i(TAG,value);
        }
    }

    public static void showLog(final String value) {
        if (isDeBug) {
            Log.i(TAG,value);
        }
    }

    public static void showLogData(final String value) {
        if (isDeBug) {
            Log.i(TAG_Data,value);
        }
    }



    public static void showLogError(final String value) {
        if (isDeBug) {
            // Error messages are written at info level, only under a separate tag.
            Log.i(TAG_Error,value);
        }
    }
    public static final String TAG = "debugLog";
    public static final String TAG_Data = "debugLog_data";
    public static final String TAG_Error = "debugLog_error";
}
