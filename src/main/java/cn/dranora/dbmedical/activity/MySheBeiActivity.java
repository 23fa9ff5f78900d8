/*
 * Shows the state of the user's device contract and links to screens for changing, listing,
 * registering and renewing devices. onCreate requests the status under flag 80021. onSuccessResult
 * writes the returned DeviceStatus and SignedExpirationTime into the labels. The register button
 * reads that status back from tv_change_device_status, so its check depends on the reply having
 * arrived.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的设备
 */
public class MySheBeiActivity extends BaseActivity {

    @BindView(R.id.tv_device_status)
    TextView tv_device_status;
    @BindView(R.id.tv_change_device_status)
    TextView tv_change_device_status;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shebei);
        ButterKnife.bind(this);
        setActionBar("我的设备");
        requestDeviceStatus();
    }


    @Override
    @OnClick({R.id.genghuanshebei, R.id.tv_myshebei, R.id.ll_zhuceshebei, R.id.tv_xuyue})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.genghuanshebei:
                myStartActivityOnly(UpdateSheBeiActivity.class);
                break;

            case R.id.tv_myshebei:  //我的设备列表
                myStartActivityOnly(MySheBeiListActivity.class);
                break;

            case R.id.ll_zhuceshebei:   //注册
                // The text "已签约" blocks registration with a toast. Any other text, including
                // whatever the label showed before the status reply arrived, opens
                // ZhuCeSheBeiActivity.
                if (tv_change_device_status.getText().toString().equals("已签约")) {
                    Toast.makeText(getBaseContext(), "您已签约无需重复提交", Toast.LENGTH_SHORT).show();
                } else {
                    myStartActivityOnly(ZhuCeSheBeiActivity.class);
                }
                break;

            //续约申请
            case R.id.tv_xuyue:
                myStartActivityOnly(XuYueSheBeiActivity.class);
                break;
        }
    }

    private void requestDeviceStatus() {
        Map<String, String> map = AppUtils.getInstance(MySheBeiActivity.this).getBaseMap();
        // Only the base parameter map is sent, and the reply is handled in onSuccessResult under
        // flag 80021.
        HttpUtilsByString.getDataFromServerByPost(mContext, 80021, true,
                "正在加载...", map, "http://api.medical-app.example/Api/UserDeviceReplace/DeviceStatus");
    }


    @Override
    public void onSuccessResult(String responseInfo, int code, int flag) {
        super.onSuccessResult(responseInfo, code, flag);
        switch (flag) {
            case 80021:
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    JSONObject jsb = jsonObject.optJSONObject("Data");
                    // If the reply has no Data object, all three labels stay as they were.
                    if (jsb == null) {
                        break;
                    }
                    String deviceStatus = jsb.optString("DeviceStatus");
                    String time = jsb.optString("SignedExpirationTime");

                    tv_device_status.setText(deviceStatus);
                    // Both labels get the same status, and tv_change_device_status is the one the
                    // register click compares against.
                    tv_change_device_status.setText(deviceStatus);
                    tv_time.setText(time);

                } catch (JSONException e) {
                    // A malformed reply is only logged, and the labels keep their earlier text.
                    e.printStackTrace();
                }
                break;
        }
    }
}
