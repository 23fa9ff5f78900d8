/*
 * Looks up a user account by phone number. The button handler checks the typed number, and
 * queryPhone posts it with the base parameter map under request flag 110105. The success callback
 * for that flag passes the raw response to the search result screen, along with the relationship
 * and familyid values from the launching Intent. A failure on any flag shows the server message as
 * an error toast.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

public class AccountSearchActivity extends BaseActivity {

    @BindView(R.id.ed_query_phone)
    EditText ed_query_phone;

    @BindView(R.id.bt_search)
    Button bt_search;


    /**
     * Both values are read from the launching Intent, defaulting to 0 when absent, and are only
     * passed on to the result screen.
     */
    int relationship;
    int familyid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);
        ButterKnife.bind(this);
        setActionBar("账号搜索");

        relationship=getIntent().getIntExtra("relationship",0);
        familyid=getIntent().getIntExtra("familyid",0);

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input is ignored with no message; otherwise the value must be 11 digits
                // starting with 1, e.g. "13800000000" passes while the 10-digit "1380000000" shows
                // a toast.
                if(!TextUtils.isEmpty(ed_query_phone.getText().toString())){
                    if(getEditTextValue(ed_query_phone).matches("^1[0-9]{10}$")) {
                        queryPhone(ed_query_phone.getText().toString());
                    }else{
                        ToastUtils.showToast(AccountSearchActivity.this,"请输入正确的手机号");
                    }
                }
            }
        });
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            // 110105 matches the flag passed in queryPhone, which is how this response is told
            // apart from other requests.
            case 110105:
                Log.d(TAG, "onSuccessResult: "+data);
                ChangeToUtil.toSearchResultActivity(AccountSearchActivity.this,relationship,data,familyid);
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext,msg);
    }

    public void queryPhone(String phone){
        Map<String, String> param = AppUtils.getInstance(AccountSearchActivity.this).getBaseMap();
        param.put("Phone",phone);
        HttpUtilsByString.getDataFromServerByPost(mContext, 110105, true, "正在加载...", param, "http://api.medical.example/Api/User/UserInfoByPhone");
    }

}
