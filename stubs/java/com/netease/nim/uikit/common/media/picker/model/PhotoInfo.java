// Stand-in for the NIM UIKit picked photo.
package com.netease.nim.uikit.common.media.picker.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private final String filePath;

    public PhotoInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Gives the same string as getFilePath here; the UIKit class keeps the absolute path as a
     * field of its own.
     */
    public String getAbsolutePath() {
        return filePath;
    }
}
