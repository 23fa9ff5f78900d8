// Stand-in for the NIM UIKit image picker (with this app's 4-argument form): opens PickImageActivity
// for a result carrying "file_path".
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

public class PickImageHelper {
    public static class PickImageOption {
        public int titleResId;
        public boolean crop;
        public boolean multiSelect;
        public int cropOutputImageWidth;
        public int cropOutputImageHeight;
    }

    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        pickImage((Activity) context, requestCode, option, 1);
    }

    /** max: how many more images may be added; each pick returns one. */
    public static void pickImage(Activity activity, int requestCode, PickImageOption option, int max) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        if (option.titleResId != 0) intent.putExtra("title", activity.getString(option.titleResId));
        activity.startActivityForResult(intent, requestCode);
    }
}
