/*
 * Collects what a device replacement request needs and submits it: a signing doctor, a
 * service-card photo, both sides of an ID card and a device serial number. The doctor comes back
 * from UserCheckDoctorActivity. Each photo is picked and cropped, sent as Base64 to an upload
 * endpoint (flag 1048), and the returned URL is stored in the field for the slot tapped last.
 * Submit checks every field and posts them (flag 80030); on success it shows a toast and closes.
 * Every failure shows the server message.
 */
package cn.dranora.dbmedical.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.TextParser;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.Map;

/**
 * 更换设备
 */
public class UpdateSheBeiActivity extends BaseActivity {

    @BindView(R.id.tv_doctor)
    TextView tv_doctor;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_xieyi)
    ImageView iv_xieyi;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_jiqichuanhao)
    EditText et_jiqichuanhao;
    @BindView(R.id.tv_reset_xieyi)
    TextView tv_reset_xieyi;
    @BindView(R.id.tv_reset_shenfenzheng)
    TextView tv_reset_shenfenzheng;
    @BindView(R.id.tv_reset_chuanhao)
    TextView tv_reset_chuanhao;

    /**
     * Stays null until the doctor picker returns a selection; submit refuses to send while it is
     * empty.
     */
    private String doctorID;
    private static final int REQUEST_CODE_FOR_SELECTED_DOCTOR = 333;//选择医生
    private static final int imageXieYiCode = 1001;//协议上传
    private static final int imageFrontCode = 1002;//身份证正面照上传
    private static final int imageBackCode = 1003;//身份证背面照上传
    /**
     * Set when a photo slot is tapped and read when the upload reply arrives, because the reply
     * carries only the URL and not the slot. At -1, an upload reply updates no field.
     */
    private int flagCurrentImage = -1;
    /**
     * An empty string means the slot has no uploaded photo, which submit treats as missing.
     */
    private String agreementImageUrl = "";
    private String idCradFrontImageUrl = "";
    private String idCradBackImageUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_shebei);
        ButterKnife.bind(this);

        setActionBar("更换设备");
        setRemark();
    }
    @Override
    @OnClick({R.id.btn_submit,R.id.ll_doctor, R.id.iv_xieyi, R.id.iv_front, R.id.iv_back,
            R.id.tv_reset_xieyi, R.id.tv_reset_shenfenzheng, R.id.tv_reset_chuanhao})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit://提交
                submit();
                break;
            case R.id.ll_doctor:
                // The picker's answer arrives in onActivityResult under request code 333.
                Intent intent = new Intent(mContext, UserCheckDoctorActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECTED_DOCTOR);
                break;
            case R.id.iv_xieyi://签约协议
                // The slot is recorded before the picker opens, because the upload reply has no
                // other way to tell which image it belongs to.
                flagCurrentImage = imageXieYiCode;
                showSingleCheckPhotoDialog(imageXieYiCode);
                break;
            case R.id.iv_front://身份证正面照
                flagCurrentImage = imageFrontCode;
                showSingleCheckPhotoDialog(imageFrontCode);
                break;
            case R.id.iv_back://身份证反面照
                flagCurrentImage = imageBackCode;
                showSingleCheckPhotoDialog(imageBackCode);
                break;
            case R.id.tv_reset_xieyi://重传协议
                // Clearing the URL puts the slot back to empty, so submit blocks until a new photo
                // is uploaded.
                agreementImageUrl = "";
                iv_xieyi.setImageResource(R.mipmap.icon_add_photo);
                break;
            case R.id.tv_reset_shenfenzheng://重传身份证
                // Both sides of the ID card are cleared together, so both must be uploaded again.
                idCradBackImageUrl = "";
                idCradFrontImageUrl = "";
                iv_front.setImageResource(R.mipmap.icon_add_photo);
                iv_back.setImageResource(R.mipmap.icon_add_photo);
                break;
            case R.id.tv_reset_chuanhao://清空设备串号
                et_jiqichuanhao.setText("");
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // The checks run in a fixed order. Only the first missing item is reported, and nothing is
        // sent until every check passes.
        if (TextUtils.isEmpty(doctorID)) {
            ToastUtils.showErrorToast(mContext, "请选择医生");
        } else if (TextUtils.isEmpty(agreementImageUrl)) {
            ToastUtils.showErrorToast(mContext, "请上传健康管理服务卡照");
        } else if (TextUtils.isEmpty(idCradFrontImageUrl)) {
            ToastUtils.showErrorToast(mContext, "请上传身份证正面照");
        } else if (TextUtils.isEmpty(idCradBackImageUrl)) {
            ToastUtils.showErrorToast(mContext, "请上传身份证反面照");
        } else if (TextUtils.isEmpty(getEditTextValue(et_jiqichuanhao))) {
            ToastUtils.showErrorToast(mContext, "请填写机器串号");
        } else {
            Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
            param.put("SignDoctorID", doctorID);
            param.put("IDPositiveImgUrl", idCradFrontImageUrl);     //身份证正面图片链接
            param.put("IDOtherSideImgUrl", idCradBackImageUrl);     //身份证反面图片链接
            param.put("DeviceNumber", getEditTextValue(et_jiqichuanhao));  //设备串号
            param.put("AgreementImgUrl", agreementImageUrl);         //健康管理服务卡图片链接
            // Flag 80030 routes the reply to onSuccessResult, which shows a toast and closes the
            // screen.
            HttpUtilsByString.getDataFromServerByPost(this, 80030, true, "正在上传...", param, "http://api.clinic-app.example/Api/UserDeviceReplace/Create");
        }
    }

    /**
     * Remark设置
     */
    private void setRemark() {

        // 12sp is converted to pixels once and used for every text segment.
        int textsize = MyUtils.sp2px(mContext,12f);

        TextParser textParser = new TextParser();
        // Segments are appended in display order, and parse(tv_remark) renders them into the
        // remark view.
        textParser.append("操作说明：“健康管理服务卡”文件大小不超过5M；如果您还没有签订服务协议，请点击",
                textsize, getResources().getColor(R.color.main_black));
        textParser.append(" 我的医生", textsize, getResources().getColor(R.color.actionBarBlue),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        textParser.append("，获取服务。如果您还没有设备请点击这里 ",
                textsize, getResources().getColor(R.color.main_black));
        textParser.append("免费获得家庭健康管理终端", textsize, getResources().getColor(R.color.actionBarBlue),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        textParser.append("。 ",
                textsize, getResources().getColor(R.color.main_black));
        textParser.parse(tv_remark);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three photo request codes return RESULT_OK with a file_path extra and go to the same
        // upload. The slot is decided later by flagCurrentImage.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case imageXieYiCode:
                case imageFrontCode:
                case imageBackCode:
                    String path = data.getStringExtra("file_path");
                    uploadPhoto(path);
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECTED_DOCTOR:
                    // The doctor picker reports a selection with result code 9999, not RESULT_OK,
                    // so it is handled in this branch. Any other result code leaves the current
                    // doctor unchanged.
                    if (resultCode == 9999) {
                        String doctorName = data.getStringExtra("doctorName");
                        tv_doctor.setText(doctorName);
                        doctorID = data.getStringExtra("doctorID");
                    }
                    break;
            }
        }
    }

    /**
     * 上传照片
     */
    private void uploadPhoto(String imgUrl) {

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();

        // The picked file is decoded, Base64-encoded and sent together with a format taken from
        // its path.
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image = BitmapToBase64Utils.bitmapToBase64(bitmapImage);

        param.put("Base64Image", base64Image);
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));

        // Flag 1048 sends the reply to updateImageUI through onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 1048, true, "正在上传...", param, "http://file1.clinic-app.example/UpLoadImage/Base64ToImageFromApi");

    }

    /**
     * 显示选择照片
     *
     * @param requestCode
     */
    private void showSingleCheckPhotoDialog(int requestCode) {

        // Only one image is allowed, cropped to 1000 by 1000. The given requestCode comes back in
        // onActivityResult.
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.check_photo;
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 1000;
        option.cropOutputImageHeight = 1000;
        PickImageHelper.pickImage(this, requestCode, option);
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1048:
                updateImageUI(data);
                break;
            case 80030:
                ToastUtils.showOkToast(mContext, "提交成功");
                finish();
                break;
        }
    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Upload and submit failures both just show the message, and stored URLs are left as they
        // were.
        ToastUtils.showErrorToast(this, msg);
    }

    private void updateImageUI(String data) {

        // The reply must be JSON with a Data object holding Url.
        Map<String, Object> map = BaseResult.parseToMap(data);
        Map<String, Object> dataMap = (Map<String, Object>) map.get("Data");
        String imgUrl = (String) dataMap.get("Url");

        // The service-card photo is shown with loaderUser, and the ID photos with loader.
        switch (flagCurrentImage) {
            case imageXieYiCode:
                agreementImageUrl = imgUrl;
                GlideUtils.loaderUser(this, imgUrl, iv_xieyi);
                break;
            case imageFrontCode:
                idCradFrontImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_front);
                break;
            case imageBackCode:
                idCradBackImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_back);
                break;
        }

    }

}
