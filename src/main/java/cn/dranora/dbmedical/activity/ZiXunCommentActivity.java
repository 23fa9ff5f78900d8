/*
 * Posts a comment on one article: the article ID arrives as the "articleId" intent extra, the text
 * comes from et_content, and a successful post closes the screen. The confirm button is disabled
 * while the request runs and is enabled again only if that request fails.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 资讯评论
 */
public class ZiXunCommentActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    private String articleId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liuyan_to_user);
        setActionBar("评价");
        ButterKnife.bind(this);
        articleId=getIntent().getStringExtra("articleId");
        // The hint is set in code so the shared layout's field asks for an evaluation.
        et_content.setHint("请输入您的评价");
    }


    @OnClick(R.id.btn_confirm)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {//发表评论
        if (TextUtils.isEmpty(getEditTextValue(et_content))) {
            ToastUtils.showToast(this, "请输入您的评价");
            return;
        }
        // Disabling before sending blocks a second post from repeated taps; onFaileResult enables
        // it again for flag 1012, and on success the activity finishes.
        btn_confirm.setEnabled(false);
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Content", getEditTextValue(et_content));
        param.put("ArticleID", articleId);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1012, true, "正在提交...", param,
                "http://api.healthcloud.example/Api/ArticleComment/Create");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 1012:
                ToastUtils.showOkToast(mContext,"提交成功");
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // The message is shown for any failed flag, but the button is restored only for the
        // comment request.
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 1012:
                btn_confirm.setEnabled(true);
                break;
        }
    }
}
