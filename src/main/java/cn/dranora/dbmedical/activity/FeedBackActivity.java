/*
 * Collects a feedback text and a phone number, validates them, and posts them as a guest-book
 * entry. A reply tagged 1057 shows a toast and closes the screen; a failure shows the server
 * message.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_tel)
    EditText et_tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setActionBar("意见反馈");
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in order and stop at the first failure: empty content, empty phone, then the
        // pattern. The pattern accepts only 11 digits starting with 1; for example, "1" followed
        // by ten digits passes, while ten digits in total or a leading 2 fail.
        if (TextUtils.isEmpty(getEditTextValue(et_content))) {
            ToastUtils.showToast(this, "请填写您的意见！");
        } else if (TextUtils.isEmpty(getEditTextValue(et_tel))) {
            ToastUtils.showToast(this, "请填写您的联系方式！");
        }else  if (!getEditTextValue(et_tel).matches("^1[0-9]{10}$")) {
            ToastUtils.showToast(this, "请填写格式正确的联系方式");
        } else {
            Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
            param.put("Content", getEditTextValue(et_content));
            // The category is always sent as "1".
            param.put("CategoryID", "1");
            param.put("Phone", getEditTextValue(et_tel));

            // Flag 1057 ties the reply to onSuccessResult.
            HttpUtilsByString.getDataFromServerByPost(this, 1057, true, "正在提交...", param, "https://api.healthcloud.example/Api/GuestBook/Create");
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Only flag 1057 is handled; any other flag is ignored.
        switch (flag) {
            case 1057:
                ToastUtils.showToast(this, "提交成功");
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this, msg);
    }
}
