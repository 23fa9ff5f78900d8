/*
 * Collects an application to join the platform as a doctor or a hospital and posts it with request
 * flag 1062. A two-item dialog sets ApplyType. confirm refuses to send until a type is chosen and
 * the address, contact name and contact fields are filled in. On success the screen shows a toast
 * and closes. On failure it shows the server's message and stays open for another try.
 */
package cn.dranora.dbmedical.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

public class RuZhuPingTaiActivity extends BaseActivity {


    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_addr)
    EditText et_addr;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * Starts at 0, which confirm treats as no choice made yet.
     */
    private int ApplyType; //申请类型（1：入驻医生；2：入驻医院）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruzhupingtai);
        ButterKnife.bind(this);
        setActionBar("入驻平台");
    }

    @OnClick({R.id.tv_type, R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_type:
                showDialog();
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("请选择入驻分类")
                .setItems(new String[]{"医生", "医院"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 is the first dialog item and maps to 1; the only other index, 1,
                        // maps to 2.
                        if (i == 0) {
                            ApplyType = 1;
                            tv_type.setText("医生");
                        } else {
                            ApplyType = 2;
                            tv_type.setText("医院");
                        }
                    }
                })
                .show();
    }

    private void confirm() {
        if (ApplyType == 0) {
            ToastUtils.showToast(this, "请选择入驻分类");
            return;
        }
        // Only emptiness is checked for these three fields; the remark is optional and is sent as
        // typed.
        if (TextUtils.isEmpty(getEditTextValue(et_addr))) {
            ToastUtils.showToast(this, "填写您的联系地址");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_name))) {
            ToastUtils.showToast(this, "填写联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_phone))) {
            ToastUtils.showToast(this, "填写您的联系方式");
            return;
        }

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ApplyType", ApplyType + "");
        param.put("Address", getEditTextValue(et_addr));
        param.put("Linkman", getEditTextValue(et_name));
        param.put("Contacts", getEditTextValue(et_phone));
        param.put("Remark", getEditTextValue(et_remark));
        // Flag 1062 ties this request to the matching case in onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 1062, true, "正在提交...", param,
                "http://api.medicalapp.example/Api/ApplyInfo/Create");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1062:
                ToastUtils.showToast(this, "提交成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Nothing was disabled before the request, so showing the message is all the failure
        // needs.
        ToastUtils.showErrorToast(this, msg);
    }
}
