package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: plain, for an error and for a success.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showOkToast(Context context, String msg) {
        showToast(context, msg);
    }
}
