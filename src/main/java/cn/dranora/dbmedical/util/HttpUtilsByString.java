package cn.dranora.dbmedical.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

/**
 * The app's requests. The reply goes to the Context or Fragment passed, when it is a MyCallBack.SuccessResult
 * (see MyCallBack); flag comes back with it so one screen can tell its requests apart.
 */
public class HttpUtilsByString {

    /** POST of params as a form; envelope reply. */
    public static void getDataFromServerByPost(Context context, int flag, boolean showLoading, String loadingText, Map<String, String> params, String url) {
        OkHttpUtils.post().url(url).params(params).id(flag).build()
                .execute(new MyCallBack(context, resultOf(context), showLoading, loadingText, true));
    }

    /** As above, from a fragment: the dialog shows on its activity, the reply goes to the fragment. */
    public static void getDataFromServerByPost(Fragment fragment, int flag, boolean showLoading, String loadingText, Map<String, String> params, String url) {
        OkHttpUtils.post().url(url).params(params).id(flag).build()
                .execute(new MyCallBack(fragment.getActivity(), resultOf(fragment), showLoading, loadingText, true));
    }

    /** GET with params in the query; envelope reply. */
    public static void getDataFromServerByGet(Context context, int flag, boolean showLoading, String loadingText, Map<String, String> params, String url) {
        OkHttpUtils.get().url(url).params(params).id(flag).build()
                .execute(new MyCallBack(context, resultOf(context), showLoading, loadingText, true));
    }

    /** GET of a full URL on a measurement server; its raw JSON goes to onSuccessResult. */
    public static void getDataFromDBServerByGet(Context context, int flag, String url) {
        OkHttpUtils.get().url(url).id(flag).build()
                .execute(new MyCallBack(context, resultOf(context), false, null, false));
    }

    private static MyCallBack.SuccessResult resultOf(Object target) {
        return target instanceof MyCallBack.SuccessResult ? (MyCallBack.SuccessResult) target : null;
    }
}
