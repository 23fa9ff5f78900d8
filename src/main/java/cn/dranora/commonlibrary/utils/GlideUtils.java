/*
 * Wraps Glide image loading into ImageViews with center-crop and fixed fallback images. Each
 * overload passes the same resource as the placeholder shown while loading and as the error image.
 * The loaders for a default image, a user and a doctor skip Glide entirely when the path is null
 * and set their fallback directly. The other overloads accept caller-chosen images or a resource
 * id.
 */
package cn.dranora.commonlibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.dranora.commonlibrary.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * <p>功能描述 : Glide 封装类</p>
 */
public class GlideUtils {

    /**   默认加载图片  */
    public static void loader(Context mContext, String path, ImageView view){
        // Only null triggers the direct fallback; an empty string still goes to Glide and will
        // normally end on the error image.
        if (path != null){
            // Glide.with ties the request to the given Context, so the load is tied to that
            // Context's lifecycle.
            Glide.with(mContext).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder_error).centerCrop().error(R.mipmap.ic_placeholder_error)).into(view);
        }else {
            view.setImageResource(R.mipmap.ic_placeholder_error);
        }
    }

    /**   默认加载图片  */
    public static void loaderUser(Context mContext, String path, ImageView view){
        if (path != null){
            Glide.with(mContext).load(path).apply(new RequestOptions().placeholder(R.mipmap.icon_user_nan).centerCrop().error(R.mipmap.icon_user_nan)).into(view);
        }else {
            view.setImageResource(R.mipmap.icon_user_nan);
        }
    }

    /**   默认加载图片  */
    public static void loaderDoctor(Context mContext, String path, ImageView view){
        if (path != null){
            Glide.with(mContext).load(path).apply(new RequestOptions().placeholder(R.mipmap.icon_doctor).centerCrop().error(R.mipmap.icon_doctor)).into(view);
        }else {
            view.setImageResource(R.mipmap.icon_doctor);
        }
    }


    /**   加载图片，提供  错误图片  空地址暂无图片  */
    public static void loader(Context context, String url,int erroImg ,int emptyImg, ImageView iv){
        // emptyImg is used only as the loading placeholder, not as a separate image for a null or
        // empty url. With no null check here, a null url is handed straight to Glide.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(emptyImg).centerCrop().error(erroImg)).into(iv);
    }

    /**   加载图片，提供  错误图片  空地址暂无图片  */
    public static void loader(Context context, int url,int erroImg ,int emptyImg, ImageView iv){
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(emptyImg).centerCrop().error(erroImg)).into(iv);
    }

    /**
     * Loads a drawable or mipmap resource id through Glide, so it still gets center-crop and the
     * generic placeholder.
     */
    public static void loader(Context mContext, int path, ImageView view){
        Glide.with(mContext).load(path).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder).centerCrop().error(R.mipmap.ic_placeholder)).into(view);
    }
}
