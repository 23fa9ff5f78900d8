/*
 * Shows a web page given by the h5url and title extras, and lets the page's script call into the
 * app through an object named android. One callback requests the user's attestation status under
 * flag 110018, and onSuccessResult opens a screen chosen by the returned status code. The other
 * callback opens the coupon screen. Both callbacks finish this activity right after starting their
 * action.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.DoctorAuthenticationInfo;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_web);
        String h5url = getIntent().getStringExtra("h5url");
        String title = getIntent().getStringExtra("title");
        setActionBar(title);
        WebView myWebView3 = (WebView) findViewById(R.id.myWebView3);
        myWebView3.loadUrl(h5url);
        myWebView3.getSettings().setJavaScriptEnabled(true);
        // The page's script reaches JsCallAndroidinterface as window.android, and only its methods
        // marked @JavascriptInterface can be called.
        myWebView3.addJavascriptInterface(new JsCallAndroidinterface(), "android");
    }


    /**
     * Posts the given number as the ID parameter; the reply comes back to onSuccessResult under
     * flag 110018.
     */
    public void getDoctorState(int i) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", i + "");
        Log.d(TAG, "getDoctorState: "+i);
        HttpUtilsByString.getDataFromServerByPost(this, 110018, true, "正在加载...", param, "http://api.clinic.example/Api/User/GetUserAttestationStatus");
    }

    /**
     * 网络请求成功后回调该处
     *
     * @param data
     * @param flag
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110018:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Status is read from the Data object and Msg from the top level. If either is
                    // missing, the JSONException is printed and no screen opens.
                    JSONObject object = jsonObject.getJSONObject("Data");
                    int status = object.getInt("Status");
                    String msg = jsonObject.getString("Msg");
                    // Status codes 0 to 4 each lead to one outcome; any other value does nothing.
                    if (status == 0) {
                        startActivity(new Intent(this, WeiShenHeActivity.class));
                    } else if (status == 1) {
                        Intent mIntent = new Intent(this, SigningedActivity.class);
                        mIntent.putExtra("enterTpye", 1);
                        startActivity(mIntent);
                    } else if (status == 2) {
                        // Status 2 parses the whole reply into DoctorAuthenticationInfo and passes
                        // it on as the data extra, with enterTpye set to 1.
                        DoctorAuthenticationInfo doctorinfo = BaseResult.parseToT(data, DoctorAuthenticationInfo.class);
                        Intent intent = new Intent(this, UserRenZhengErrorAcvitity.class);
                        intent.putExtra("enterTpye", 1);
                        intent.putExtra("data", doctorinfo);
                        startActivity(intent);
                    } else if (status == 3) {
                        Intent intent = new Intent(this, QianYueYiShengActivity.class);
                        intent.putExtra("enterUserRenZheng", 0);
                        startActivity(intent);
                    } else if (status == 4) {
                        // Status 4 opens nothing and only shows the server's Msg, using the
                        // application context for the toast.
                        ToastUtils.showErrorToast(MyApplication.getInstance(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Bridge object exposed to the page's JavaScript; each method starts its action and then
     * closes this screen.
     */
    private class JsCallAndroidinterface {
        JsCallAndroidinterface() {
        }

        @JavascriptInterface
        public void toActivity() {
            //跳转接口
            getDoctorState(1);
            // The activity is finished as soon as the request is posted, without waiting for the
            // reply.
            finish();
        }
        @JavascriptInterface
        public void toCouponsActivity() {
            //跳转接口
           ChangeToUtil.toYouHuiJuanActivity(PromotionActivity.this);
            finish();
        }
    }
}
