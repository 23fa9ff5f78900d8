// Stand-in for okhttputils 2.6 (com.zhy.http.okhttp.OkHttpUtils): hands every call on to OkHttp 3 and reports
// on the Android main thread. If the system property dbmedical.server is set (e.g. http://127.0.0.1:34567), every
// request's scheme, host and port are replaced by it (method, path, query and body kept).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger PENDING = new AtomicInteger();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Calls sent whose callbacks have not all run yet (tests wait for 0). */
    public static int pendingCalls() {
        return PENDING.get();
    }

    public static HttpUrl route(String url) {
        HttpUrl u = HttpUrl.get(url);
        String server = System.getProperty("dbmedical.server");
        if (server == null || server.isEmpty()) return u;
        HttpUrl s = HttpUrl.get(server);
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    /**
     * A null callback is not replaced by a default here as the library does, so it throws a
     * NullPointerException on the main thread once the call ends.
     */
    public static void execute(Request request, final int id, final Callback callback) {
        PENDING.incrementAndGet();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, e, null, id, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!callback.validateReponse(response, id)) {
                        deliver(call, new IOException("request failed , reponse's code is : " + response.code()), null, id, callback);
                    } else {
                        deliver(call, null, callback.parseNetworkResponse(response, id), id, callback);
                    }
                } catch (Exception e) {
                    deliver(call, e, null, id, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final Exception e, final Object result, final int id, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (e != null) callback.onError(call, e, id);
                    else callback.onResponse(result, id);
                    callback.onAfter(id);
                } finally {
                    PENDING.decrementAndGet();
                }
            }
        });
    }
}
