/*
 * Encodes a bitmap to PNG bytes in memory, optionally recycling it afterwards.
 */
package cn.dranora.dbmedical.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具
 */
public class WeiChatUtil {

    /**
     * 把图片转成 PNG 字节（用作分享的缩略图 thumbData）
     *
     * @param needRecycle 转完后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress, which still needs the pixels.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
