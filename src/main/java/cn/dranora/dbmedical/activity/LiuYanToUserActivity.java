/*
 * Lets the user type a message and send it by POST to the user whose ID came in the intent under
 * "userID". The confirm button runs leaveWord, which rejects empty input with a toast. A response
 * with flag 80003 shows a success toast and closes the screen.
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

//留言
public class LiuYanToUserActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuyan_to_user);
        setActionBar("留言");

        ButterKnife.bind(this);

        userID = getIntent().getStringExtra("userID");
    }

    @Override
    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        // The base class handles the click first, then this screen checks for the confirm button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                leaveWord();
                break;
        }
    }

    private void leaveWord() {
        String content = getEditTextValue(et_content);
        // Empty content stops here with an error toast, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showErrorToast(mContext, "请输入留言");
            return;
        }
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        // The title is always sent empty; only the body carries the typed text.
        param.put("Title", "");
        param.put("BodyContent", content);
        param.put("ReceiveUserID", userID);
        HttpUtilsByString.getDataFromServerByPost(this, 80003, true, "正在加载...",
                param,
                "http://api.medical.example/Api/LeaveMessage/Create");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80003:
                ToastUtils.showOkToast(mContext, "留言成功");
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // No extra handling on failure. The screen stays open with the typed text, so the user can
        // send again.
        super.onFaileResult(msg, code, flag);
    }
}
