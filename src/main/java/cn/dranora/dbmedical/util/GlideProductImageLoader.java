/*
 * Banner loader for product and hospital albums: each item is cast to ProductAlbum and its
 * original-size image URL handed to GlideUtils.
 */
package cn.dranora.dbmedical.util;

import android.content.Context;
import android.widget.ImageView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.ProductAlbum;

import com.youth.banner.loader.ImageLoader;

/**
 * 商品、医院相册的轮播加载：每一项是 ProductAlbum
 */
public class GlideProductImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A non-ProductAlbum item throws ClassCastException here.
        GlideUtils.loader(context, ((ProductAlbum) path).getOriginalImgUrl(), imageView);
    }
}
