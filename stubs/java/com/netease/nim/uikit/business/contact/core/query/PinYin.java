// Stand-in for the NIM UIKit pinyin index used by contact search; this UIKit copy has no contact
// search, so there is nothing to load.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    public static void init(Context context) {
    }

    public static void validate() {
    }
}
