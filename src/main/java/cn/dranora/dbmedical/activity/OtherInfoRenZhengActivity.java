/*
 * Collects a user's health and contact details for certification, fills the form from an intent
 * extra when opened for editing, validates it and posts it together with identity data from the
 * shared QianYueInfo held by QianYueInfoHandler. Blood type is picked from a single-choice dialog
 * whose 1-based choice is kept in field i and read back in submit. Submit requires the agreement
 * checkbox, copies each field into info, then runs checkFrom, and only when that passes sends
 * request flag 110006. onSuccessResult matches that flag to open the pending-review screen. The
 * activity stays registered with EventBus for its lifetime so a FinishBean event can close it.
 */
package cn.dranora.dbmedical.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.Bean.QianYueInfoHandler;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他信息认证
 */
public class OtherInfoRenZhengActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_back;
    TextView tv_title;

    /**
     * Shared record from QianYueInfoHandler; submit writes the form into it and also reads from it
     * the identity fields sent with the request.
     */
    QianYueInfo info;


    String berthday = null;
    int sex = 0;
    int enterTpye;

    EditText edt_height;
    EditText edt_weight;
    TextView edt_bloo_type;
    EditText edt_bing_yin;
    EditText edt_the_permanent_address;
    EditText edt_contact;
    EditText edt_emergency_contact;
    EditText edt_emergency_contact_information;
    EditText edt_rescue_the_address;

    Button btn_submit_the_certification;
    CheckBox cb_select;
    /**
     * Record passed in the "data" extra when enterTpye is 1, used only to prefill the form;
     * otherwise a fresh empty instance that nothing else reads.
     */
    QianYueInfo userinfo;

    /**
     * Order matches the dialog items and the checkedItem positions in showSelectBloodTypeDialog,
     * and submit indexes it with i - 1.
     */
    private String[] bloodTypeArr = new String[]{"O", "A", "B", "AB", "其他"};

    // 提交时使用 bloodTypeArr[i - 1]
    int i = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info_ren_zheng);
        // Registration must come before any FinishBean post can reach this screen; onDestroy
        // unregisters so the bus stops delivering to this instance.
        EventBus.getDefault().register(this);
        // Runs before the listeners and upDataUi below, which use the view fields it fills.
        initView();
        tv_title.setText("其他信息认证");
        tv_back.setVisibility(View.VISIBLE);
        info = QianYueInfoHandler.getInstance().getInfo();
        tv_back.setOnClickListener(this);
        btn_submit_the_certification.setOnClickListener(this);
        findViewById(R.id.ll_select_bloo_type).setOnClickListener(this);

        // Falls back to -1 when the extra is missing, which takes the else branch.
        enterTpye = getIntent().getIntExtra("enterTpye", -1);
        if (enterTpye == 1) {
            userinfo = (QianYueInfo) getIntent().getSerializableExtra("data");
            upDataUi(userinfo);
        } else {
            userinfo = new QianYueInfo();
        }


    }

    public void initView() {
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        edt_height = (EditText) findViewById(R.id.edt_height);
        edt_weight = (EditText) findViewById(R.id.edt_weight);
        edt_bloo_type = (TextView) findViewById(R.id.edt_bloo_type);
        edt_bing_yin = (EditText) findViewById(R.id.edt_bing_yin);
        edt_the_permanent_address = (EditText) findViewById(R.id.edt_the_permanent_address);
        edt_contact = (EditText) findViewById(R.id.edt_contact);
        edt_emergency_contact = (EditText) findViewById(R.id.edt_emergency_contact);
        edt_emergency_contact_information = (EditText) findViewById(R.id.edt_emergency_contact_information);
        edt_rescue_the_address = (EditText) findViewById(R.id.edt_rescue_the_address);
        btn_submit_the_certification = (Button) findViewById(R.id.btn_submit_the_certification);
        cb_select = (CheckBox) findViewById(R.id.cb_select);
    }

    /**
     * Copies the passed record into the form fields. Setting i to 0 makes submit leave the
     * record's blood type untouched unless the dialog is used again, since the dialog sets i back
     * to a value from 1 to 5.
     */
    private void upDataUi(QianYueInfo info) {

        edt_height.setText(info.getHeight());
        edt_weight.setText(info.getWeight());
        if (info.getBloodType() != null) {
            edt_bloo_type.setText(info.getBloodType() + "");
            i = 0;   // 不再选时提交显示的这个血型
        }
        edt_emergency_contact_information.setText(info.getEmergencyContactWay());
        edt_bing_yin.setText(info.getPathogeny());
        edt_the_permanent_address.setText(info.getResidentAddress());
        edt_contact.setText(info.getContactWay());
        edt_emergency_contact.setText(info.getEmergencyContactPerson());
        edt_emergency_contact_information.setText(info.getEnergencyContactWay());
        edt_rescue_the_address.setText(info.getRescueAddress());


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches by view id for the three listeners set in onCreate; submit runs only when the
     * agreement box is checked, otherwise a toast asks for agreement.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit_the_certification:
                boolean checked = cb_select.isChecked();
                if (checked) {
                    submit();
                } else {
                    Toast.makeText(this, "请先选择同意协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_select_bloo_type:
                showSelectBloodTypeDialog();
                break;
        }
    }

    /**
     * Trims each field and stores it in info before validation, so info holds the edited values
     * even when checkFrom fails and nothing is sent.
     */
    public void submit() {
        String shenGao = edt_height.getText().toString().trim();
        info.setHeight(shenGao);

        String tiZhong = edt_weight.getText().toString().trim();
        info.setWeight(tiZhong);

        String xueXing = edt_bloo_type.getText().toString().trim();
        // i is 1-based: picking "B" (position 2) sets i to 3, so bloodTypeArr[2] = "B" is stored;
        // the initial 5 stores "其他", and 0 skips the setter.
        if (i > 0)
            info.setBloodType(bloodTypeArr[i - 1]);

        String bingYin = edt_bing_yin.getText().toString().trim();
        info.setPathogeny(bingYin);

        String changZhuDiZhi = edt_the_permanent_address.getText().toString().trim();
        info.setResidentAddress(changZhuDiZhi);

        String lianXiFangShi = edt_contact.getText().toString().trim();
        info.setContactWay(lianXiFangShi);

        String jinJiLianXiRen = edt_emergency_contact.getText().toString().trim();
        info.setEmergencyContactPerson(jinJiLianXiRen);

        String jinJiLianXiFangShi = edt_emergency_contact_information.getText().toString().trim();
        info.setEmergencyContactWay(jinJiLianXiFangShi);

        String jiuYuanDiZhi = edt_rescue_the_address.getText().toString().trim();
        info.setRescueAddress(jiuYuanDiZhi);

        boolean pass = checkFrom(shenGao, tiZhong, xueXing, bingYin, changZhuDiZhi, lianXiFangShi, jinJiLianXiRen, jinJiLianXiFangShi, jiuYuanDiZhi);


        if (pass) {
            // Every value below is concatenated with an empty string, so a null getter result is
            // sent as the text "null".
            Map<String, String> param = AppUtils.getInstance(OtherInfoRenZhengActivity.this).getBaseMap();
            param.put("TrueName", info.getTrueName() + "");
            param.put("IdentityCard", info.getIdentityCard() + "");
            param.put("Sex", info.getSex() + "");
            param.put("BirthDate", info.getBirthDate() + "");
            param.put("Province", info.getProvince() + "");
            param.put("City", info.getCity() + "");
            param.put("Area", info.getArea() + "");
            param.put("DeviceNumber", "test" + "");
            param.put("IDPositiveImgUrl", info.getIDPositiveImagUrl() + "");
            param.put("IDOtherSideImgUrl", info.getIDOtherSideImgUrl() + "");
            param.put("SignDoctorID", info.getSignDoctorID() + "");
            param.put("Height", info.getHeight() + "");
            param.put("Weight", info.getWeight() + "");
            param.put("BloodType", info.getBloodType() + "");
            param.put("Pathogeny", info.getPathogeny() + "");
            param.put("ResidentAddress", info.getResidentAddress() + "");
            param.put("ContactWay", info.getContactWay() + "");
            param.put("EmergencyContactPerson", info.getEmergencyContactPerson() + "");
            param.put("EmergencyContactWay", info.getEmergencyContactWay() + "");
            param.put("RescueAddress", jiuYuanDiZhi + "");
            // Flag 110006 identifies this request when the result comes back in onSuccessResult.
            HttpUtilsByString.getDataFromServerByPost(OtherInfoRenZhengActivity.this, 110006, true, "正在上传...", param, "https://api.medical.example/Api/User/EditUserAuthenication");
        }

    }

    /**
     * On the upload flag, shows success and opens WeiShenHeActivity; this screen is not finished
     * here but stays until a FinishBean event arrives.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 110006:
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(OtherInfoRenZhengActivity.this, WeiShenHeActivity.class));
                LogUtils.showLog("YONGHURENZ", data);
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
        finish();
    }

    /**
     * Failures are only logged after the base handling; the form stays open with its values so the
     * user can submit again.
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        LogUtils.showLog("YONGHURENZ", msg);
    }


    /**
     * Returns false at the first failing rule and shows only that rule's toast. The contact phone
     * is optional but must pass MyUtils.isRightPhone when filled; the emergency contact person and
     * emergency contact way are required, and the latter must also pass isRightPhone. Height,
     * weight, blood type, cause and the two addresses are not checked.
     */
    public boolean checkFrom(String shenGao, String tiZhong, String xueXing, String bingYin, String changZhuDiZhi, String lianXiFangShi, String jinJiLianXiRen, String jinJiLianXiFangShi, String jiuYuanDiZhi) {
        boolean isPass = true;
        if (!TextUtils.isEmpty(lianXiFangShi) && !MyUtils.isRightPhone(lianXiFangShi)) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            isPass = false;
        } else if (TextUtils.isEmpty(jinJiLianXiRen)) {
            Toast.makeText(this, "请填写紧急联系人", Toast.LENGTH_SHORT).show();
            isPass = false;
        } else if (TextUtils.isEmpty(edt_emergency_contact_information.getText().toString())) {
            Toast.makeText(this, "请填写紧急联系方式", Toast.LENGTH_SHORT).show();
            isPass = false;
        } else if (!MyUtils.isRightPhone(jinJiLianXiFangShi)) {
            Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
            isPass = false;
        }
        return isPass;
    }


    /**
     * 显示选择血型对话框
     */
    private void showSelectBloodTypeDialog() {
        // Sets checkedItem to the 0-based position of the current text so the dialog preselects it. Any
        // unmatched text selects "其他".
        int checkedItem;
        if (edt_bloo_type.getText().equals("O")) {
            checkedItem = 0;
        } else if (edt_bloo_type.getText().equals("A")) {
            checkedItem = 1;
        } else if (edt_bloo_type.getText().equals("B")) {
            checkedItem = 2;
        } else if (edt_bloo_type.getText().equals("AB")) {
            checkedItem = 3;
        } else {
            checkedItem = 4;
        }
        // Choosing an item stores its 1-based position in the field i, shows the type in the text
        // view and closes the dialog; the next submit then reads that choice.
        new AlertDialog.Builder(mContext).setTitle("选择血型")
                .setSingleChoiceItems(bloodTypeArr, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The qualified name is needed because the listener's parameter i hides
                        // the field of the same name.
                        OtherInfoRenZhengActivity.this.i = i + 1;
                        edt_bloo_type.setText(bloodTypeArr[i]);
                        dialogInterface.dismiss();
                    }
                }).show();
    }


}
