package cn.dranora.dbmedical.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.dranora.commonlibrary.dialog.LoadingDialog;
import cn.dranora.commonlibrary.okHttp.BaseCallback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The reply of one HttpUtilsByString request, handed to the screen that sent it (on the main thread).
 * Envelope replies {"Code","Msg","Data"}: Code 0 gives onSuccessResult(whole body, 0, flag), any other Code
 * onFaileResult(Msg, Code, flag). Raw replies (the measurement servers) go to onSuccessResult as they are.
 * A network or HTTP failure gives onFaileResult with a message and code -1.
 */
public class MyCallBack extends BaseCallback<String> {

    public interface SuccessResult {
        void onSuccessResult(String data, int code, int flag);

        void onFaileResult(String msg, int code, int flag);
    }

    private SuccessResult result;
    private LoadingDialog loadingDialog;
    private String loadingText;
    private boolean envelope;

    /**
     * @param result      null: the reply is dropped
     * @param showLoading a LoadingDialog with loadingText shows on context until the reply
     * @param envelope    false for raw JSON replies
     */
    public MyCallBack(Context context, SuccessResult result, boolean showLoading, String loadingText, boolean envelope) {
        this.result = result;
        this.loadingText = loadingText;
        this.envelope = envelope;
        if (showLoading) loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onBefore(Request request, int id) {
        if (loadingDialog != null) loadingDialog.show(loadingText);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        dismiss();
        if (result != null) result.onFaileResult("网络连接失败", -1, id);
    }

    @Override
    public void onResponse(String body, int id) {
        dismiss();
        if (result == null) return;
        if (!envelope) {
            result.onSuccessResult(body, 0, id);
            return;
        }
        JSONObject json = null;
        try {
            json = JSON.parseObject(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) {
            result.onFaileResult("数据解析失败", -1, id);
        } else if (json.getIntValue("Code") == 0) {
            result.onSuccessResult(body, 0, id);
        } else {
            result.onFaileResult(json.getString("Msg"), json.getIntValue("Code"), id);
        }
    }

    private void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
