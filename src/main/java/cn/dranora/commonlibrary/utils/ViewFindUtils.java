/*
 * Casts findViewById's result to whatever view type the caller assigns it to, without a check.
 */
package cn.dranora.commonlibrary.utils;

import android.view.View;

/**
 * findViewById without the cast.
 */
public class ViewFindUtils {

    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
