/*
 * Feeds banner images to the Banner library: each item it is given is read as a BannerBean and its
 * image URL loaded through GlideUtils.
 */
package cn.dranora.dbmedical.util;

import android.content.Context;
import android.widget.ImageView;

import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.dbmedical.Bean.BannerBean;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：每一项是 BannerBean
 */
public class GlideBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any item that is not a BannerBean throws ClassCastException.
        GlideUtils.loader(context, ((BannerBean) path).getImgUrl(), imageView);
    }
}
