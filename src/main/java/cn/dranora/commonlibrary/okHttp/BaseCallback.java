/*
 * Adapts the OkHttp callback base class so each concrete subclass must implement the request
 * lifecycle and parsing hooks, while progress, completion and response validation get shared
 * defaults. CALLBACK_DEFAULT is a ready-made raw-typed instance whose four hooks do nothing.
 * Callers can pass it wherever a callback is required but the result does not matter.
 */
package cn.dranora.commonlibrary.okHttp;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>功能描述 : okHttpUtils解析邦定封装类</p>
 */
public abstract class BaseCallback<T> extends Callback<T> {

    /******************************
     * 默认空实现
     *******************************/
    public static BaseCallback CALLBACK_DEFAULT = new BaseCallback()
    {
        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(Object response, int id) {

        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            // The no-op instance never parses anything, so any response body is ignored and the
            // value handed on is null.
            return null;
        }
    };

    /******************************
     *  抽象方法
     *******************************/
    @Override
    public abstract void onBefore(Request request, int id);

    /**
     * Re-declaring the inherited hooks as abstract forces every subclass to supply its own error,
     * result and parsing logic.
     */
    @Override
    public abstract void onError(Call call, Exception e, int id);

    @Override
    public abstract void onResponse(T response, int id);

    @Override
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /******************************
     *  默认方法
     *******************************/
    @Override
    public void inProgress(float progress, long total, int id) {
        // Progress reports are only logged; subclasses that show progress must override this.
        Log.d("Callback", "inProgress");
    }

    @Override
    public void onAfter(int id) {
        Log.d("Callback", "onAfter");
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // OkHttp's isSuccessful is true only for status codes 200 to 299, so a 404 or 500 response
        // fails validation here.
        return response.isSuccessful();
    }

}
