/*
 * Shows a user found by a search and lets the current user send that person a family-link request.
 * The user arrives as JSON in the intent extra data and is parsed into Userbase once in onCreate.
 * The relationship and familyid extras default to 0 and are sent unchanged with the request. The
 * button is greyed out and made unclickable right away when the status text says the person is
 * already added, or later once the server accepts the request.
 */
package cn.dranora.dbmedical.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Userbase;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;

import java.util.Map;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.bt_relationship)
    Button bt_relationship;
    @BindView(R.id.tv_user_age)
    TextView tv_user_age;
    /**
     * Raw JSON from the intent; familydata below holds its parsed form, which everything else
     * reads.
     */
    private String data;
    int familyid;
    int relationship;
    Userbase familydata;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setActionBar("搜索结果");
        ButterKnife.bind(this);
        data = getIntent().getStringExtra("data");
        relationship = getIntent().getIntExtra("relationship", 0);
        familyid = getIntent().getIntExtra("familyid", 0);
        Log.d(TAG, "onCreate: " + data + relationship);
        // Assumes data is present and contains a Data object, since every later line reads through
        // getData().
        familydata = new Gson().fromJson(data, Userbase.class);
        tv_user_name.setText(familydata.getData().getTrueName() + "");
        // Appending "" hands setText a String; a bare int would be taken as a resource id.
        tv_user_age.setText(familydata.getData().getAge() + "");
        // Only this exact status text disables the button; any other status leaves it active and
        // wires its click to pushadd.
        if (familydata.getData().getStatusText().equals("已添加")) {
            bt_relationship.setText(familydata.getData().getStatusText());
            bt_relationship.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
            bt_relationship.setClickable(false);
        } else {
            bt_relationship.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushadd(familydata.getData().getUserID() + "");
                }
            });
        }
        // Sex code 2 shows female; every other value, including 0, shows male.
        if (familydata.getData().getSex() == 2) {
            tv_user_sex.setText("女");
        } else {
            tv_user_sex.setText("男");
        }

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110104:
                // The button is disabled only after success, so a failed request leaves it
                // clickable for a retry.
                Toast.makeText(SearchResultActivity.this, "关联请求已经发送，请等候对方同意", Toast.LENGTH_LONG).show();
                bt_relationship.setBackgroundColor(Color.parseColor("#FFCCCCCC"));
                bt_relationship.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }


    /**
     * Sends the found user's ID together with the relationship and family ID received from the
     * intent, under flag 110104, which onSuccessResult matches.
     */
    public void pushadd(String userid){
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID",userid);
        param.put("FamilyRelation", relationship + "");
        param.put("FamilyID", familyid + "");
        HttpUtilsByString.getDataFromServerByPost(mContext, 110104, false, "正在加载...", param,
                "http://api.medicalapp.example/Api/FamilyGroup/FamilyGroupMessage");
    }
}
