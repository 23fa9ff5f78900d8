package cn.dranora.commonlibrary.utils;

import java.io.File;

/**
 * File helpers for the app's cache and download folders.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * Makes the folder with its parents.
     */
    public static File creatSDDir(String dirName) {
        File dir = new File(dirName);
        dir.mkdirs();
        return dir;
    }
}
