/*
 * Shows the logged-in doctor's profile and lets them change the avatar and birth date and edit the
 * profile text, then posts the changes. onCreate binds the views and fills them from the login
 * user, and onClick routes taps on the portrait row, the save button and the birthday field. A
 * picked avatar comes back through onActivityResult and is uploaded as Base64. Each request
 * carries a flag number that onSuccessResult switches on: the upload reply (1048) writes the new
 * URL into the user object, so a later save sends it as Avatar, and the save reply (110020) closes
 * the screen.
 */
package cn.dranora.dbmedical.activity.doctor;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.Map;

/**
 *  个人信息设置界面
 */
public class PersonalInfoForDoctorActivity extends BaseActivity {

    @BindView(R.id.img_head_icon)
    ImageView img_head_icon;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_jianjie)
    EditText et_jianjie;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Login user set by setUserData; the avatar upload reply updates its avatar, and submit reads
     * it back.
     */
    User user;
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int PICK_AVATAR_REQUEST = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_for_doctor);
        ButterKnife.bind(this);
        setActionBar("个人资料");
        initRight("保存");
        // Must run after ButterKnife.bind, because it writes into the bound views.
        setUserData();

    }

    private void setUserData() {
        user = MyApplication.getInstance().getLogin();
        Log.d(TAG, "setUserData: "+user.getAvatar());
        GlideUtils.loaderUser(this,user.getAvatar(),img_head_icon);
        tv_birthday.setText(user.getBirthDate());
        et_name.setText(user.getTrueName());
        et_jianjie.setText(user.getProfile());
        tv_phone.setText(user.getPhone());
        // A sex value of 2 shows the female label; any other value shows the male label.
        if(user.getSex()==2){
            tv_sex.setText("女");
        }else{
            tv_sex.setText("男");
        }
    }

    @Override
    @OnClick({R.id.ll_portrait_img, R.id.right, R.id.tv_birthday})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_portrait_img:
                // Opens the picker for a single image, cropped to a 720 by 720 square before it is
                // returned.
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                option.crop = true;
                option.multiSelect = false;
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 720;
                PickImageHelper.pickImage(PersonalInfoForDoctorActivity.this, PICK_AVATAR_REQUEST, option);
                break;
            case R.id.right:
                submit();
                break;
            case R.id.tv_birthday:
                showBirthDayDialog();
                break;
        }
    }

    private void showBirthDayDialog() {
        // Picking a date only changes the birthday text on screen; nothing is sent until the user
        // saves.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The platform DatePicker counts months from zero, and these raw values are passed
                // on to TimeUtil.getFormatDatetime for formatting.
                tv_birthday.setText(TimeUtil.getFormatDatetime(year,monthOfYear,dayOfMonth));
            }
        }, 1992, 2, 24, 990);

        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled, so a cancelled picker leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_AVATAR_REQUEST:
                    // The picker returns the local file path of the chosen image under the
                    // "file_path" key.
                    String path = data.getStringExtra("file_path");
                    uploadPhoto(path);
                    break;
            }
        }
    }

    private void uploadPhoto(String imgUrl) {
        Map<String,String> param= AppUtils.getInstance(this).getBaseMap();
        // Decodes the whole file into a Bitmap and sends it as a Base64 string, together with the
        // image format derived from the path, tagged with flag 1048.
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image= BitmapToBase64Utils.bitmapToBase64(bitmapImage);
        param.put("Base64Image",base64Image);
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));
        HttpUtilsByString.getDataFromServerByPost(this,1048,true,"正在上传...",param, "http://file1.medical-app.example/UpLoadImage/Base64ToImageFromApi");
    }

    private  void submit(){
        // A birth date is required; if it is empty a toast is shown and no request is made.
        if(TextUtils.isEmpty(tv_birthday.getText().toString())){
            ToastUtils.showToast(this,"请选择出生日期");
        }else {
            Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
            // A null or empty avatar is sent as an empty string; otherwise it is the URL from the
            // latest successful upload or the value the login user already had.
            param.put("Avatar", TextUtils.isEmpty(user.getAvatar())?"":user.getAvatar());
            param.put("BirthDate", tv_birthday.getText().toString());
            param.put("Profile", getEditTextValue(et_jianjie));
            HttpUtilsByString.getDataFromServerByPost(PersonalInfoForDoctorActivity.this, 110020, false, "正在上传...", param, "http://api.medical-app.example//Api/Doctor/Edit");
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1048:
                // Reads Data.Url from the upload reply, keeps it on the user for the next save and
                // shows the new image at once.
                Map<String, Object> mapResult = BaseResult.parseToMap(data);
                Map<String, Object> mapData = (Map<String, Object>) mapResult.get("Data");
                String headIconUrl=(String)mapData.get("Url");
                user.setAvatar(headIconUrl);
                GlideUtils.loaderUser(PersonalInfoForDoctorActivity.this, headIconUrl, img_head_icon);
                break;
            case 110020:
                ToastUtils.showToast(this,"修改成功");
                // Once the edit is saved the screen closes.
                finish();
                break;
        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Either request failing shows the server message, and the screen stays open.
        ToastUtils.showErrorToast(PersonalInfoForDoctorActivity.this, msg);
    }


}
