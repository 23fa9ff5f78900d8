/*
 * Parses an HTTP response body as a JSON object and hands it on as a raw Map, leaving the result
 * and error hooks to subclasses.
 */
package cn.dranora.commonlibrary.okHttp;

import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * <p>功能描述 : okHttpUtils解析邦定封装类</p>
 */
public abstract class SimpleCallback  extends Callback<Map> {


    /******************************
     *  默认方法
     *******************************/
    @Override
    public Map parseNetworkResponse(Response response, int id) throws IOException {
        // The body stream can be read only once, so the whole text is pulled into memory here
        // before parsing.
        String string = response.body().string();
        JSONObject jasonObject = JSONObject.parseObject(string);
        // fastjson's JSONObject implements Map, so the parsed object is returned as is, with no
        // copying.
        Map data = jasonObject;
        return data;
    }
}
