/*
 * Runs a doctor verification form: on creation it loads any existing application and fills the
 * form, then lets the user pick and upload five photos, choose a hospital, department, title and
 * disease on child screens, and submit. Every network call goes through HttpUtilsByString with an
 * integer flag (1048 image upload, 20012 submit, 20013 load), and that flag returns in
 * onSuccessResult or onFaileResult to pick the handler. Uploaded image URLs and chosen IDs are
 * kept in string fields where empty means "not set yet", and submitApplyInfo checks each before
 * posting. flagCurrentImage is set when an image is tapped and read only when the upload reply
 * arrives, which is how a reply finds its image view.
 */
package cn.dranora.dbmedical.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import cn.dranora.commonlibrary.view.EaseImageView;
import cn.dranora.dbmedical.Bean.DoctorApplyInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.CheckEntityActivity;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorRenZhengActivity extends BaseActivity{

    /**
     * The five image codes go to the picker as request codes and come back in onActivityResult;
     * their values are also the cases in updateImageUI, so they must stay distinct from each other
     * and from the 500 to 503 codes.
     */
    private final int IMAGE_CODE_FOR_HEAD_ICON = 400;//请求码：个人头像
    private final int IMAGE_CODE_FOR_ZHI_CHENG = 401;//请求码：职称照片
    private final int IMAGE_CODE_FOR_ID_CARD_FRONT = 402;//请求码：身份证正面
    private final int IMAGE_CODE_FOR_ID_CARD_BACK = 403;//请求码：身份证背面
    private final int IMAGE_CODE_FOR_ZHU_CE = 404;//请求码：执业注册证
    /**
     * Child selection screens are told apart by these request codes, but each branch in
     * onActivityResult also requires a specific result code (700, 800 or 900) before it reads the
     * returned extras.
     */
    private final int REQUEST_CODE_FOR_CHECK_HOSPITAL = 500;//请求码：查看医院
    private final int REQUEST_CODE_FOR_CHECK_DEPARTMENT = 501;//请求码：查看科室
    private final int REQUEST_CODE_FOR_CHECK_POST = 502;//请求码：查看职称
    private final int REQUEST_CODE_FOR_CHECK_ENTITY = 503;//请求码：查看病种
    /**
     * -1 matches no image case, so an upload reply that arrives before any image has been tapped
     * changes no field.
     */
    private int flagCurrentImage = -1;//标记当前正在操作的图片地址 用于更新UI
    /**
     * An empty string means no image is uploaded: the reset taps put it back to empty, and
     * submitApplyInfo refuses to post while it is empty.
     */
    private String headIconImageUrl = "";//个人头像访问地址
    private String zhiChengImageUrl = "";//职称照片地址
    private String idCradFrontImageUrl = "";//身份证正面地址
    private String idCradBackImageUrl = "";//身份证反面地址
    private String zhuCeImageUrl = "";//执业注册证地址
    /**
     * IDs are kept as text; they are set either from a child screen's extras or from the loaded
     * application through String.valueOf.
     */
    private String hospitalID = "";//所在医院ID
    private String departmentID = "";//所在科室ID
    private String postID = "";//职称
    private String entityID = "";//病种

    @BindView(R.id.iv_zhicheng)
    ImageView mImgZhiCheng;
    @BindView(R.id.iv_zhuce)
    ImageView mImgZhuCe;
    @BindView(R.id.iv_front)
    ImageView mImgIDCardFront;
    @BindView(R.id.iv_back)
    ImageView mImgIDCardBack;
    @BindView(R.id.img_head_icon)
    EaseImageView mImgHeadIcon;
    @BindView(R.id.tv_reset_zhicheng)
    TextView mTvResetZhiCheng;
    @BindView(R.id.tv_reset_zhuce)
    TextView mTvResetZhuCe;
    @BindView(R.id.tv_reset_shenfenzheng)
    TextView mTvResetShenFenZheng;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_work_phone)
    EditText mEtWorkPhone;
    @BindView(R.id.et_idcard)
    EditText mEtIDCard;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_entity)
    TextView tv_entity;
    @BindView(R.id.rb_nan)
    RadioButton rb_nan;
    @BindView(R.id.rb_nv)
    RadioButton rb_nv;
    @BindView(R.id.et_chat_price)
    EditText et_chat_price;
    @BindView(R.id.et_video_price)
    EditText et_video_price;
    @BindView(R.id.et_phone_price)
    EditText et_phone_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_renzheng);
        // Binding must come before getDoctorApplyInfo, because its reply writes into the bound
        // views.
        ButterKnife.bind(this);
        setActionBar("我是医生");
        // Registration lets onFinishEvent close the screen; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The reply comes back with flag 20013 and fills the form through updateUI.
        getDoctorApplyInfo();
    }


    @Override
    @OnClick({R.id.btn_submit,R.id.img_head_icon,R.id.iv_front,R.id.iv_back,R.id.iv_zhicheng,R.id.iv_zhuce,
    R.id.ll_hospital,R.id.ll_post,R.id.ll_entity,R.id.tv_reset_zhicheng,R.id.tv_reset_zhuce,R.id.tv_reset_shenfenzheng,R.id.ll_department})
    public void onClick(View v) {
        // Image taps record which image is being replaced before the picker opens, selection rows
        // start a child screen for a result, and reset taps clear a URL and show the add-photo
        // placeholder again.
        switch(v.getId()){
            /* 提交审核 */
            case R.id.btn_submit:
                submitApplyInfo();
                break;
            /* 点击更换头像 */
            case R.id.img_head_icon:
                flagCurrentImage = IMAGE_CODE_FOR_HEAD_ICON;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_HEAD_ICON);
                break;
            /* 查看身份证-正面 */
            case R.id.iv_front:
                flagCurrentImage = IMAGE_CODE_FOR_ID_CARD_FRONT;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ID_CARD_FRONT);
                break;
            /* 查看身份证-反面 */
            case R.id.iv_back:
                flagCurrentImage = IMAGE_CODE_FOR_ID_CARD_BACK;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ID_CARD_BACK);
                break;
            /* 查看职称 */
            case R.id.iv_zhicheng:
                flagCurrentImage = IMAGE_CODE_FOR_ZHI_CHENG;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ZHI_CHENG);
                break;
            /* 查看职业注册证 */
            case R.id.iv_zhuce:
                flagCurrentImage = IMAGE_CODE_FOR_ZHU_CE;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ZHU_CE);
                break;
            /* 选择所在医院 */
            case R.id.ll_hospital:
                Intent intentToHospital = new Intent(mContext, CheckHospitalListActivity.class);
                startActivityForResult(intentToHospital,REQUEST_CODE_FOR_CHECK_HOSPITAL);
                break;
            /* 选择所在科室 */
            case R.id.ll_department:
                // The department list is loaded for one hospital, so a hospital has to be chosen
                // first and its ID is passed as the "hospitalID" extra.
                if(TextUtils.isEmpty(hospitalID)){
                    ToastUtils.showErrorToast(mContext,"请先选择所在医院");
                    return;
                }
                Intent intentToDepartment = new Intent(mContext, CheckDepartmentListActivity.class);
                intentToDepartment.putExtra("hospitalID",hospitalID);
                startActivityForResult(intentToDepartment,REQUEST_CODE_FOR_CHECK_DEPARTMENT);
                break;
            /* 选择职称职位 */
            case R.id.ll_post:

                Intent intentToPost = new Intent(mContext, CheckPostActivity.class);
                startActivityForResult(intentToPost,REQUEST_CODE_FOR_CHECK_POST);
                break;
            /* 选择病种 */
            case R.id.ll_entity:
                Intent intentToEntity = new Intent(mContext, CheckEntityActivity.class);
                startActivityForResult(intentToEntity,REQUEST_CODE_FOR_CHECK_ENTITY);
                break;
            /* 重新上传执业注册证 */
            case R.id.tv_reset_zhuce:
                // Clearing the URL makes submitApplyInfo fail on this photo until a new one is
                // uploaded.
                zhuCeImageUrl = "";
                mImgZhuCe.setImageResource(R.mipmap.icon_add_photo);
                break;
            /* 重新上传职称照片 */
            case R.id.tv_reset_zhicheng:
                zhiChengImageUrl = "";
                mImgZhiCheng.setImageResource(R.mipmap.icon_add_photo);
                break;
            /* 重新上传身份证照片 */
            case R.id.tv_reset_shenfenzheng:
                // Both sides of the ID card share one reset button, so both URLs and both images
                // are cleared together.
                idCradFrontImageUrl = "";
                idCradBackImageUrl = "";
                mImgIDCardFront.setImageResource(R.mipmap.icon_add_photo);
                mImgIDCardBack.setImageResource(R.mipmap.icon_add_photo);
                break;
        }
    }

    /**
     * 关闭页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //EventBus
    public void onFinishEvent(FinishBean event) {
        // Any FinishBean posted while this screen is registered closes it on the main thread.
        finish();
    }

    /**
     * 提交审核
     */
    private void submitApplyInfo() {
        // The checks run in a fixed order and return at the first failure, so the user sees only
        // one error toast: photos first, then the four selections, then the typed name, phone and
        // ID number.
        if(TextUtils.isEmpty(headIconImageUrl)){
            ToastUtils.showErrorToast(mContext,"请上传本人头像");
            return;
        }
        if(TextUtils.isEmpty(zhiChengImageUrl)){
            ToastUtils.showErrorToast(mContext,"请上传医生职称证");
            return;
        }
        if(TextUtils.isEmpty(idCradFrontImageUrl)){
            ToastUtils.showErrorToast(mContext,"请上传身份证正面");
            return;
        }
        if(TextUtils.isEmpty(idCradBackImageUrl)){
            ToastUtils.showErrorToast(mContext,"请上传身份证反面");
            return;
        }
        if(TextUtils.isEmpty(zhuCeImageUrl)){
            ToastUtils.showErrorToast(mContext,"请上传医生职业注册证");
            return;
        }
        if(TextUtils.isEmpty(hospitalID)){
            ToastUtils.showErrorToast(mContext,"请选择所在医院");
            return;
        }
        if(TextUtils.isEmpty(departmentID)){
            ToastUtils.showErrorToast(mContext,"请选择所在科室");
            return;
        }
        if(TextUtils.isEmpty(postID)){
            ToastUtils.showErrorToast(mContext,"请选择职称");
            return;
        }
        if(TextUtils.isEmpty(entityID)){
            ToastUtils.showErrorToast(mContext,"请选择病种");
            return;
        }
        String name = mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.showErrorToast(mContext,"请输入姓名");
            return;
        }
        String workPhone = mEtWorkPhone.getText().toString().trim();
        // Phone and ID number are validated on the trimmed text by MyUtils helpers; the name only
        // has to be non-empty.
        if(!MyUtils.isRightPhone(workPhone)){
            ToastUtils.showErrorToast(mContext,"请输入正确的工作电话");
            return;
        }
        String idCard = mEtIDCard.getText().toString().trim();
        if(!MyUtils.isRigghtIDCard(idCard)){
            ToastUtils.showErrorToast(mContext,"请输入正确身份证号");
            return;
        }
        // The request starts from the shared base parameters and adds the form fields on top.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("HospitalID",hospitalID);
        param.put("DepartmentID",departmentID);
        param.put("ID",idCard);
        param.put("IDOtherSideImgUrl",idCradFrontImageUrl);
        param.put("IDPositiveImgUrl",idCradBackImageUrl);
        param.put("Name",name);
        param.put("PositionCertificateImgUrl",zhiChengImageUrl);
        param.put("PractisingCertificateImgUrl",zhuCeImageUrl);
        // If neither radio button is checked, no Sex key is sent at all; 1 and 2 are the same
        // codes updateUI reads back.
        if(rb_nan.isChecked()){
            param.put("Sex","1");
        }else if(rb_nv.isChecked()){
            param.put("Sex","2");
        }
        param.put("WorkPhone",workPhone);
        param.put("OriginalImgUrl",headIconImageUrl);
        param.put("PositionID",postID);
        param.put("DiseaseID",entityID);
        // The three prices are read with getEditTextValue and are not checked by this method.
        param.put("PhoneConsultationPrice",getEditTextValue(et_phone_price));
        param.put("OnlineConsultationPrice",getEditTextValue(et_chat_price));
        param.put("VideoConsultationPrice",getEditTextValue(et_video_price));
        // Flag 20012 routes the reply to onSuccessResult or onFaileResult; the true argument goes
        // with the "正在上传..." text.
        HttpUtilsByString.getDataFromServerByPost(mContext,20012,true,"正在上传...",param, "https://api.medical-app.example//Api/Doctor/AddDoctorAuthentication");
    }

    /**
     * 获取当前认证信息
     */
    private void getDoctorApplyInfo() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The loaded application comes back under flag 20013 and is applied by updateUI.
        HttpUtilsByString.getDataFromServerByPost(this,20013,false,"正在上传...",param, "https://api.medical-app.example//Api/Doctor/AuthenticationInfo");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker results are checked against RESULT_OK; the selection screens
        // return their own codes 700, 800 and 900, which the else-if branches below check together
        // with the request code.
        if(resultCode == RESULT_OK) {//拍照或者从相册选择返回值的处理
            if(requestCode == IMAGE_CODE_FOR_HEAD_ICON || requestCode == IMAGE_CODE_FOR_ZHI_CHENG || requestCode == IMAGE_CODE_FOR_ID_CARD_FRONT
                    || requestCode == IMAGE_CODE_FOR_ID_CARD_BACK || requestCode == IMAGE_CODE_FOR_ZHU_CE){
                // The picker puts the local path of the picked image in the "file_path" extra, and
                // that path is what gets uploaded.
                String path = data.getStringExtra("file_path");
                uploadPhoto(path);
            }
        }else if(requestCode == REQUEST_CODE_FOR_CHECK_HOSPITAL && resultCode == 700){
            String hospitalName = data.getStringExtra("hospitalName");
            hospitalID = data.getStringExtra("hospitalID");
            mTvHospital.setText(hospitalName);
            //如果切换了医院，就将科室置为空
            departmentID = "";
            mTvDepartment.setText(departmentID);
        }else if(requestCode == REQUEST_CODE_FOR_CHECK_DEPARTMENT && resultCode == 800){
            String departmentName = data.getStringExtra("departmentName");
            departmentID = data.getStringExtra("departmentID");
            mTvDepartment.setText(departmentName);
        }else if(requestCode == REQUEST_CODE_FOR_CHECK_POST && resultCode == 800){
            String postName = data.getStringExtra("postName");
            postID = data.getStringExtra("postID");
            tv_post.setText(postName);
        }else if(requestCode == REQUEST_CODE_FOR_CHECK_ENTITY && resultCode == 900){
            String entityName = data.getStringExtra("entityName");
            entityID = data.getStringExtra("entityID");
            tv_entity.setText(entityName);
        }
    }

    /**
     * 向服务器上传图片
     * @param imgUrl 图片本地路径
     */
    private void uploadPhoto(String imgUrl){
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The whole file is decoded into a bitmap and sent as a Base64 string, with the format
        // taken from the file path.
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image = BitmapToBase64Utils.bitmapToBase64(bitmapImage);//图片的Base64
        param.put("Base64Image", base64Image);//图片的Base64
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));//图片格式
        // The reply comes back under flag 1048 and updateImageUI decides from flagCurrentImage
        // which field and view get the URL.
        HttpUtilsByString.getDataFromServerByPost(this, 1048, true, "正在上传...", param,"https://file1.medical-app.example/UpLoadImage/Base64ToImageFromApi");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // flag is the integer that was passed with the request, so each case handles one request
        // type.
        switch (flag){
            case 1048://上传图片
                updateImageUI(data);
                break;
            case 20012:
                try {
                    // The screen closes only when the reply's Code is 0; other codes do nothing
                    // here, and unparsable JSON is printed and ignored.
                    int code1 = (new JSONObject(data)).optInt("Code");
                    if(code1 == 0){
                        ToastUtils.showOkToast(mContext,"提交成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 20013:
                // A null parse result leaves the form as it was.
                DoctorApplyInfo doctorApplyInfo = BaseResult.parseToT(data, DoctorApplyInfo.class);
                if(doctorApplyInfo != null){
                    updateUI(doctorApplyInfo);
                }
                break;
        }
    }

    /**
     * 更新当前认证信息UI
     * @param doctorApplyInfo
     */
    private void updateUI(DoctorApplyInfo doctorApplyInfo) {
        // Each loaded URL overwrites its field, so photos from an earlier application count as
        // uploaded for submit; an empty URL shows the add-photo placeholder instead.
        headIconImageUrl = doctorApplyInfo.getOriginalImgUrl();
        if(!TextUtils.isEmpty(headIconImageUrl)){
            GlideUtils.loader(this,headIconImageUrl,R.mipmap.icon_add_photo,R.mipmap.icon_add_photo,mImgHeadIcon);
        }else{
            mImgHeadIcon.setImageResource(R.mipmap.icon_add_photo);
        }
        zhiChengImageUrl = doctorApplyInfo.getPositionCertificateImgUrl();
        if(!TextUtils.isEmpty(zhiChengImageUrl)){
            GlideUtils.loader(this,zhiChengImageUrl,R.mipmap.icon_add_photo,R.mipmap.icon_add_photo,mImgZhiCheng);
        }else{
            mImgZhiCheng.setImageResource(R.mipmap.icon_add_photo);
        }
        idCradFrontImageUrl = doctorApplyInfo.getIDOtherSideImgUrl();
        if(!TextUtils.isEmpty(idCradFrontImageUrl)){
            GlideUtils.loader(this,idCradFrontImageUrl,R.mipmap.icon_add_photo,R.mipmap.icon_add_photo,mImgIDCardFront);
        }else{
            mImgIDCardFront.setImageResource(R.mipmap.icon_add_photo);
        }
        idCradBackImageUrl = doctorApplyInfo.getIDPositiveImgUrl();
        if(!TextUtils.isEmpty(idCradBackImageUrl)){
            GlideUtils.loader(this,idCradBackImageUrl,R.mipmap.icon_add_photo,R.mipmap.icon_add_photo,mImgIDCardBack);
        }else{
            mImgIDCardBack.setImageResource(R.mipmap.icon_add_photo);
        }
        zhuCeImageUrl = doctorApplyInfo.getPractisingCertificateImgUrl();
        if(!TextUtils.isEmpty(zhuCeImageUrl)){
            GlideUtils.loader(this,zhuCeImageUrl,R.mipmap.icon_add_photo,R.mipmap.icon_add_photo,mImgZhuCe);
        }else{
            mImgZhuCe.setImageResource(R.mipmap.icon_add_photo);
        }
        // String.valueOf turns the loaded ID into text, for example 12 becomes "12", so the submit
        // checks treat the loaded hospital and department as chosen.
        hospitalID = String.valueOf(doctorApplyInfo.getHospitalID());
        mTvHospital.setText(doctorApplyInfo.getHospitalName());
        departmentID = String.valueOf(doctorApplyInfo.getDepartmentID());
        mTvDepartment.setText(doctorApplyInfo.getDepartmentName());
        mEtName.setText(doctorApplyInfo.getName());
        // 1 checks the male button and 2 the female one, matching what submitApplyInfo sends; any
        // other value leaves both buttons as they are.
        if(doctorApplyInfo.getSex() == 1){
            rb_nan.setChecked(true);
        }else if(doctorApplyInfo.getSex() == 2){
            rb_nv.setChecked(true);
        }
        mEtWorkPhone.setText(doctorApplyInfo.getWorkPhone());
        mEtIDCard.setText(doctorApplyInfo.getDoctorID());
        tv_post.setText(doctorApplyInfo.getPositionName());
        tv_entity.setText(doctorApplyInfo.getDiseaseName());
        postID = String.valueOf(doctorApplyInfo.getPositionID());
        entityID = String.valueOf(doctorApplyInfo.getDiseaseID());
        // The loaded prices are written back as text so that submitting again resends them.
        et_chat_price.setText(String.valueOf(doctorApplyInfo.getOnlineConsultationPrice()));
        et_phone_price.setText(String.valueOf(doctorApplyInfo.getPhoneConsultationPrice()));
        et_video_price.setText(String.valueOf(doctorApplyInfo.getVideoConsultationPrice()));
    }

    /**
     * 更新UI
     * @param data
     */
    private void updateImageUI(String data) {
        // The upload reply must hold the new image address at Data.Url; it is read through a
        // generic map.
        Map<String, Object> stringObjectMap = BaseResult.parseToMap(data);
        String imgUrl = (String) ((Map) stringObjectMap.get("Data")).get("Url");
        // The target is the image tapped last: for example, tapping the ID card front sets 402, so
        // the returned URL goes to idCradFrontImageUrl and mImgIDCardFront.
        switch (flagCurrentImage){
            case IMAGE_CODE_FOR_HEAD_ICON:
                headIconImageUrl = imgUrl;
                // The head icon is loaded with loaderUser, while the certificate and ID card
                // photos use loader.
                GlideUtils.loaderUser(this,imgUrl,mImgHeadIcon);
                break;
            case IMAGE_CODE_FOR_ZHI_CHENG:
                zhiChengImageUrl = imgUrl;
                GlideUtils.loader(this,imgUrl,mImgZhiCheng);
                break;
            case IMAGE_CODE_FOR_ID_CARD_FRONT:
                idCradFrontImageUrl = imgUrl;
                GlideUtils.loader(this,imgUrl,mImgIDCardFront);
                break;
            case IMAGE_CODE_FOR_ID_CARD_BACK:
                idCradBackImageUrl = imgUrl;
                GlideUtils.loader(this,imgUrl,mImgIDCardBack);
                break;
            case IMAGE_CODE_FOR_ZHU_CE:
                zhuCeImageUrl = imgUrl;
                GlideUtils.loader(this,imgUrl,mImgZhuCe);
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Only submit failures get extra handling here; failed loads and uploads get only what the
        // superclass call does.
        switch (flag){
            case 20012:
                // Code 1 shows the server message in a dialog that cannot be cancelled and closes
                // the screen when confirmed; any other code only shows a toast.
                if(code==1){
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage(msg)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }else{
                    ToastUtils.showErrorToast(this,msg);
                }
                break;
        }
    }

    /**
     * 选择图片的PickPhotoDialog弹窗
     */
    private void showSingleCheckPhotoDialog(int requestCode) {
        // The picker allows one image, crops it to 1000 by 1000, and returns it in
        // onActivityResult under the given request code.
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.check_photo;
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 1000;
        option.cropOutputImageHeight = 1000;
        PickImageHelper.pickImage(this, requestCode, option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so a later FinishBean no longer
        // reaches this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
