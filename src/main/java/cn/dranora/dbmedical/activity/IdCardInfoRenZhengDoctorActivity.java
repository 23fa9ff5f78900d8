/*
 * Collects a doctor's details and certificate photos for signed-doctor verification and posts them
 * to the server as one form. onCreate fills the shared doctorinfo object, either from a record
 * passed in the launching intent or as a new blank one. Other screens then write into it: hospital
 * and position arrive as EventBus events, and the department comes back through onActivityResult.
 * Each photo is picked and cropped, uploaded as Base64, and the returned URL is stored in the slot
 * named by flagCurrentImage. The address is chosen level by level in a dialog fed by three server
 * requests, and the btn_next click checks every field before sending the request whose reply opens
 * WeiShenHeActivity.
 */
package cn.dranora.dbmedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.BingZhong;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.DoctorAuthenticationInfo;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdCardInfoRenZhengDoctorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for TwoLevelSelectionActivity; onActivityResult reads the "keshiid" and
     * "keshiname" extras when this code comes back.
     */
    private static final int KESHI = 2001;
    EditText ed_username;
    TextView tv_back, tv_title;
    RadioGroup rg_sex;
    EditText edt_idcard;
    TextView tv_address;
    EditText edt_phone;
    TextView tv_chongzi_shenfenzheng;
    ImageView iv_idcard_zhengmian_pic;
    ImageView iv_idcard_beimian_pic;
    TextView tv_chongzhi_zhiye_zhengshu;
    ImageView iv_zhiye_zhengshu_zhengmian;
    ImageView iv_zhiye_zhengshu_beimians;
    Button comint;
    TextView tv_select_keshi_name, tv_zhichen_name;
    TextView tv_hospital_name;
    /**
     * Created once by showChooseDialog and then reused, so the ll_select_address click can only
     * reopen it after a province list has loaded.
     */
    CheckAddressTypesDialog checkGoodsTypesDialog;
    /**
     * Cached address lists by level: key -1 holds provinces (reply 1020), key 0 holds cities
     * (1021), key 1 holds districts (1022); picking a new province removes key 1 so stale
     * districts are not reused.
     */
    Map<Integer, List<CityBean>> mapList = new HashMap<>();
    //省
    private String s_id_province, s_id_province_name;
    //区
    private String  s_id_district, s_id_district_name;
    /**
     * Cleared after the first district reply is handled under an existing address, so later
     * replies show lists with no preselected row.
     */
    private boolean isFirst = true;
    /**
     * True when the chosen province has a single-node city ID; the city level is skipped,
     * s_id_city stays empty and is still copied into doctorinfo on submit.
     */
    private boolean isZhiXiaShi=false;

    private String s_id_city="",s_id_city_name="";
    /**
     * An empty string means "no uploaded image"; the submit check rejects the form until all four
     * URLs are filled by an upload or by a passed-in record.
     */
    String idCradZhengMainImageUrl = "";
    String idCardBackImageUrl = "";
    String ziYeZhengShuZhengMainImageUrl = "";
    String ziYeZhengShuBackImageUrl = "";
    DoctorAuthenticationInfo doctorinfo;
    int keshiid;
    /**
     * Current level of the address dialog: 0 province, 1 city, 2 district; an item click advances
     * it and each list reply sets it to the level it loaded.
     */
    int selectNum=0;
    /**
     * Row index last chosen at each address level, passed back to the dialog when the user returns
     * to that level so the row shows as selected.
     */
    int selectId0,selectId1,selectId2;

    /**
     * These four codes serve as both the picker request codes and the values of flagCurrentImage,
     * so one number routes a photo from picking to display.
     */
    private final int DOCTOR_IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM = 1005;
    private final int DOCTOR_IMAGE_CODE_FOR_ID_CARD_BACK = 1006;
    private final int DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_ZHEN_MIAM = 1007;
    private final int DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_BACK = 1008;
    /**
     * Set on each image tap before the picker opens; the upload reply carries no slot, so
     * updateImageUI relies on this value, and -1 matches no slot.
     */
    private int flagCurrentImage = -1;
    private int selectSex=-1;
    ListView liveOneKeshi=null, liveTwoKeshi=null;
    PopupWindow window;

    private Address address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_info_ren_zheng_doctor);
        initView();
        tv_title.setText("签约医生认证");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        EventBus.getDefault().register(this);
        tv_chongzi_shenfenzheng.setOnClickListener(this);
        iv_idcard_zhengmian_pic.setOnClickListener(this);
        iv_idcard_beimian_pic.setOnClickListener(this);
        tv_chongzhi_zhiye_zhengshu.setOnClickListener(this);
        iv_zhiye_zhengshu_zhengmian.setOnClickListener(this);
        iv_zhiye_zhengshu_beimians.setOnClickListener(this);
//        是否重新编辑信息
        if (getIntent().getIntExtra("enterUserRenZheng", 0) == 1) {
            // Editing an existing submission: the passed record becomes doctorinfo itself, so
            // hospital, department and position IDs already on it pass the submit checks without
            // being chosen again.
            doctorinfo = (DoctorAuthenticationInfo) getIntent().getSerializableExtra("data");
            upDateUI(doctorinfo);
        } else {
            doctorinfo = new DoctorAuthenticationInfo();
        }
        comint.setOnClickListener(this);

//        判断性别
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener is attached after upDateUI has checked a button, so prefilling does
                // not pass through here; the passed record already holds its sex value.
                switch (i){
                    case R.id.sex_boy:
                        selectSex=1;
                        doctorinfo.setSex("1");
                        break;
                    case R.id.sex_gril:
                        selectSex=2;
                        doctorinfo.setSex("2");
                        break;
                }
            }
        });
    }

    /**
     * Receives the hospital chosen in HospitalListActivity, opened with "isSelectHosptal" = 1; the
     * ID is stored as a string, so the submit check treats it as chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectHostalEvent(Hospital data) {
        doctorinfo.setHospitalID(data.getID() + "");
        tv_hospital_name.setText(data.getName());
    }

    /**
     * Receives the position picked in CheckPostActivity; the ID goes to doctorinfo and the name to
     * the visible label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectZhiChengEvent(BingZhong event) {
        doctorinfo.setPositionID(event.getID());
        tv_zhichen_name.setText(event.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 根据省份请求服务器
     */
    public void getListByProvince() {
        // Resets the dialog level so the province reply (flag 1020) starts from level 0.
        selectNum = 0;
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // ParentID 0 asks for the top level of the area tree; the city and district requests pass
        // the chosen parent's ID under the same key.
        param.put("ParentID", 0 + "");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...", param, "http://api.clinic-app.example/Api/SysAreas/GetList");
    }

    /**
     * 根据城市名请求服务器
     *
     * @param id
     */
    public void setListByCity(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...", param, "http://api.clinic-app.example/Api/SysAreas/GetList");
    }
    /**
     * 根据区域名请求服务器
     *
     */
    public void setListByArea(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1022, false, "正在加载...", param, "http://api.clinic-app.example/Api/SysAreas/GetList");
    }

    private void initView() {
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        ed_username = (EditText) findViewById(R.id.ed_username);
        edt_idcard = (EditText) findViewById(R.id.edt_idcard);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        tv_chongzi_shenfenzheng = (TextView) findViewById(R.id.tv_chongzi_shenfenzheng);
        iv_idcard_zhengmian_pic = (ImageView) findViewById(R.id.iv_idcard_zhengmian_pic);
        iv_idcard_beimian_pic = (ImageView) findViewById(R.id.iv_idcard_beimian_pic);
        tv_chongzhi_zhiye_zhengshu = (TextView) findViewById(R.id.tv_chongzhi_zhiye_zhengshu);
        iv_zhiye_zhengshu_zhengmian = (ImageView) findViewById(R.id.iv_zhiye_zhengshu_zhengmian);
        iv_zhiye_zhengshu_beimians = (ImageView) findViewById(R.id.iv_zhiye_zhengshu_beimians);
        comint = (Button) findViewById(R.id.btn_next);
        tv_zhichen_name = (TextView) findViewById(R.id.tv_zhichen_name);
        tv_select_keshi_name = (TextView) findViewById(R.id.tv_select_keshi_name);
        // These four rows have no field of their own; their clicks only open pickers, which
        // onClick separates by view ID.
        findViewById(R.id.ll_select_Hosptal).setOnClickListener(this);
        findViewById(R.id.ll_select_keshi).setOnClickListener(this);
        findViewById(R.id.ll_select_address).setOnClickListener(this);
        findViewById(R.id.ll_select_zicheng).setOnClickListener(this);
        tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Clears both ID card URLs and restores the placeholder pictures, so the submit check
            // requires both sides to be uploaded again.
            case R.id.tv_chongzi_shenfenzheng:
                idCradZhengMainImageUrl = "";
                idCardBackImageUrl = "";
                iv_idcard_zhengmian_pic.setImageResource(R.mipmap.shenfenzhengzhengmian);
                iv_idcard_beimian_pic.setImageResource(R.mipmap.shenfenzhengbeimian);
                break;
            case R.id.iv_idcard_zhengmian_pic:
                // The slot is recorded before the picker opens because the upload reply does not
                // say which image it belongs to.
                flagCurrentImage = DOCTOR_IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM;
                showSingleCheckPhotoDialog(DOCTOR_IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM);
                break;
            case R.id.iv_idcard_beimian_pic:
                flagCurrentImage = DOCTOR_IMAGE_CODE_FOR_ID_CARD_BACK;
                showSingleCheckPhotoDialog(DOCTOR_IMAGE_CODE_FOR_ID_CARD_BACK);
                break;
            case R.id.tv_chongzhi_zhiye_zhengshu:
                ziYeZhengShuZhengMainImageUrl = "";
                ziYeZhengShuBackImageUrl = "";
                iv_zhiye_zhengshu_zhengmian.setImageResource(R.mipmap.yishengzhucezhengshu);
                iv_zhiye_zhengshu_beimians.setImageResource(R.mipmap.yishebgzhucezhiyeshengshu);
                break;
            case R.id.iv_zhiye_zhengshu_zhengmian:
                flagCurrentImage = DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_ZHEN_MIAM;
                showSingleCheckPhotoDialog(DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_ZHEN_MIAM);
                break;
            case R.id.iv_zhiye_zhengshu_beimians:
                flagCurrentImage = DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_BACK;
                showSingleCheckPhotoDialog(DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_BACK);
                break;
            // The chosen department comes back in onActivityResult under the KESHI request code.
            case R.id.ll_select_keshi:
                Intent intent1 = new Intent( this, TwoLevelSelectionActivity.class);
                startActivityForResult(intent1, KESHI);
                break;
            // Started without a result; the chosen hospital arrives as a Hospital event handled by
            // onSelectHostalEvent.
            case R.id.ll_select_Hosptal:
                Intent intent = new Intent(this, HospitalListActivity.class);
                intent.putExtra("isSelectHosptal", 1);
                startActivity(intent);
                break;
            case R.id.ll_select_address:
                // Without cached districts, the lists are loaded again from the province level;
                // otherwise the dialog reopens directly at the district level with the last
                // district row selected.
                if (mapList.get(1)==null){
                    getListByProvince();
                }else {
                    selectNum = 2;
                    checkGoodsTypesDialog.setViewVisibility(selectNum);
                    checkGoodsTypesDialog.setData(mapList.get(1),selectId2);
                    checkGoodsTypesDialog.show();
                }
                break;
            case R.id.ll_select_zicheng:
                Intent intentToPost = new Intent(mContext, CheckPostActivity.class);
                startActivity(intentToPost);
                break;
            case R.id.btn_next:
                // Checks run in order and the first failure shows a toast and stops the submit;
                // nothing is sent until every field and all four images are present.
                if (TextUtils.isEmpty(ed_username.getText().toString())) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }else if (ed_username.getText().toString().length()>18){
                    ToastUtils.showErrorToast(mContext,"姓名长度请小于18个字符");
                    return;
                }  else if (doctorinfo.getSex() == null || doctorinfo.getSex().equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edt_idcard.getText().toString())) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请填写身份证", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(edt_phone.getText().toString())) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请填写工作电话", Toast.LENGTH_SHORT).show();
                    return;
                } else if (doctorinfo.getHospitalID() == null || doctorinfo.getHospitalID().equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择医院", Toast.LENGTH_SHORT).show();
                    return;
                } else if (doctorinfo.getPlatDepartmentID() == null || doctorinfo.getPlatDepartmentID().equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择科室", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(tv_address.getText())) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
                    return;
                } else if (doctorinfo.getPositionID() == null || doctorinfo.getPositionID().equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择职称", Toast.LENGTH_SHORT).show();
                    return;
                } else if (idCradZhengMainImageUrl == null || idCradZhengMainImageUrl.equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择身份证图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (idCardBackImageUrl == null || idCardBackImageUrl.equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择身份证图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (ziYeZhengShuZhengMainImageUrl == null || ziYeZhengShuZhengMainImageUrl.equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择注册证书图片", Toast.LENGTH_SHORT).show();
                    return;
                } else if (ziYeZhengShuBackImageUrl == null || ziYeZhengShuBackImageUrl.equals("")) {
                    Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "请选择注册证书图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Area IDs are copied only for levels with a name; a prefilled record that is
                    // not reselected keeps the area IDs it came with.
                    if (!TextUtils.isEmpty(s_id_province_name)){
                        doctorinfo.setProvince(s_id_province);
                    }if (isZhiXiaShi||!TextUtils.isEmpty(s_id_city_name)){
                        doctorinfo.setCity(s_id_city);
                    }if(!TextUtils.isEmpty(s_id_district_name))
                    {
                        doctorinfo.setArea(s_id_district);
                    }
                    doctorinfo.setName(ed_username.getText().toString());
                    doctorinfo.setID(edt_idcard.getText().toString());
                    doctorinfo.setWorkPhone(edt_phone.getText().toString());
                    // OriginalImgUrl and IDPositiveImgUrl both get the front ID card image.
                    doctorinfo.setOriginalImgUrl(idCradZhengMainImageUrl);
                    doctorinfo.setIDPositiveImgUrl(idCradZhengMainImageUrl);
                    doctorinfo.setIDOtherSideImgUrl(idCardBackImageUrl);
                    doctorinfo.setPositionCertificateImgUrl(ziYeZhengShuZhengMainImageUrl);
                    doctorinfo.setPractisingCertificateImgUrl(ziYeZhengShuBackImageUrl);
                    // The request's result arrives in onSuccessResult or onFaileResult under flag
                    // 110013.
                    DoctorAuthentication(doctorinfo);

                }
                break;
        }
    }

    /**
     * 签约医生认证
     *
     * @param status
     */
    public void DoctorAuthentication(DoctorAuthenticationInfo status) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("HospitalID", status.getHospitalID() + "");
        param.put("PlatDepartmentID", status.getPlatDepartmentID() + "");
        param.put("Province", status.getProvince() + "");
        param.put("City", status.getCity() + "");
        param.put("Area", status.getArea() + "");
        param.put("ID", status.getID() + "");
        param.put("OriginalImgUrl", status.getOriginalImgUrl() + "");
        param.put("IDOtherSideImgUrl", status.getIDOtherSideImgUrl() + "");
        param.put("IDPositiveImgUrl", status.getIDPositiveImgUrl() + "");
        param.put("Name", status.getName());
        param.put("PositionCertificateImgUrl", status.getPositionCertificateImgUrl() + "");
        param.put("PractisingCertificateImgUrl", status.getPractisingCertificateImgUrl() + "");
        param.put("Sex", status.getSex() + "");
        param.put("WorkPhone", status.getWorkPhone() + "");
        // The three prices and DiseaseID are always sent as fixed zero values; this form has no
        // inputs for them.
        param.put("PhoneConsultationPrice", "0.0");
        param.put("OnlineConsultationPrice", "0.0");
        param.put("VideoConsultationPrice", "0.0");
        param.put("PositionID", status.getPositionID() + "");
        param.put("DiseaseID", "0");
        // Flag 110013 links the reply to the submit branches of onSuccessResult and onFaileResult.
        HttpUtilsByString.getDataFromServerByPost(mContext, 110013, false, "", param, "https://api.clinic-app.example/Api/Doctor/AddDoctorAuthentication");

    }


    /**
     * Builds a popup with left and right department lists, loads the first level, and shows it
     * below the back button shifted 20 px right and down.
     */
    public void showKeShiDialog(){
        View popupView = getLayoutInflater().inflate(R.layout.dialog_areas, null);
        liveOneKeshi = (ListView) popupView.findViewById(R.id.lv_left);
        liveOneKeshi.setVerticalScrollBarEnabled(false);
        liveTwoKeshi = (ListView) popupView.findViewById(R.id.lv_right);
        getLevelOneKeshi();
        // Full screen width in pixels, and screen height minus 350 px; on a 1920 px tall display
        // the popup is 1570 px high.
        window = new PopupWindow(popupView, getSreccWidth(), getSreccHight() - 350);
        //设置动画
        window.setAnimationStyle(R.style.popup_window_anim);
        //  设置背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        //  设置可以获取焦点
        window.setFocusable(true);
        //设置可以触屏
        window.setOutsideTouchable(true);
        // 更新popupwindow的状态
        window.update();
        //设置弹窗位置
        window.showAsDropDown(tv_back, 20, 20);

    }

    /**
     * 获得第一级科室
     */
    public void getLevelOneKeshi() {
        // ParentID 0 asks for top-level departments; the reply comes back under flag 110007.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", String.valueOf(0));
        HttpUtilsByString.getDataFromServerByPost(mContext, 110007, false, "", param, "http://api.clinic-app.example/Api/Public/GetPlatformDepartmentByParentID");
    }

    /**
     * 获得屏幕宽度
     * @return
     */
    public int getSreccWidth(){
        // Returns the default display width in pixels from the window manager.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * 获得屏幕高度
     * @return
     */
    public int getSreccHight(){
        // Returns the default display height in pixels; the local variable is named width but
        // holds the height.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getHeight();
        return width;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for any result code: if the picker was closed with no intent, the exception is
        // swallowed and the old department stays; a missing "keshiid" extra stores "0".
        if (requestCode==KESHI){
            try {
                doctorinfo.setPlatDepartmentID(intent.getIntExtra("keshiid",0)+"");
                tv_select_keshi_name.setText(intent.getStringExtra("keshiname"));
            }catch (Exception e){

            }

        }
        // The four photo cases do the same work; which slot the upload fills is decided later by
        // flagCurrentImage, not by this request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picker returns the local path of the cropped file in the "file_path" extra.
                case DOCTOR_IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM:
                    String path = intent.getStringExtra("file_path");
                    uploadPhoto(path);
                    break;
                case DOCTOR_IMAGE_CODE_FOR_ID_CARD_BACK:
                    path = intent.getStringExtra("file_path");
                    //上传图片
                    uploadPhoto(path);
                    break;
                default:
                    break;
                case DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_ZHEN_MIAM:
                    path = intent.getStringExtra("file_path");
                    //上传图片
                    uploadPhoto(path);
                    break;
                case DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_BACK:
                    path = intent.getStringExtra("file_path");
                    uploadPhoto(path);
                    break;
            }
        }
    }


    /**
     * Opens or reuses the bottom address dialog with the province list. Each call attaches new
     * listeners: the tabs return to an earlier level, and an item click records the choice at the
     * current level and requests the next one.
     */
    private void showChooseDialog(final List<CityBean> addressList) {
        // Setup runs only on first use; later calls just show the same dialog again.
        if (checkGoodsTypesDialog == null) {
            checkGoodsTypesDialog = new CheckAddressTypesDialog(this, R.style.popup_dialog_style);
            Window win = checkGoodsTypesDialog.getWindow();
            win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            checkGoodsTypesDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.DialogAnim);
            checkGoodsTypesDialog.show();
        } else {
            checkGoodsTypesDialog.show();
        }
        //设置数据源
        checkGoodsTypesDialog.setData(addressList,-1);
        //点击事件回调
        checkGoodsTypesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning to a level reloads that level's cached list with its stored selected
                // row; for example, tv2 shows key 0, the cities, with selectId1 marked.
                switch (view.getId()) {
                    case R.id.tv1:
                        selectNum = 0;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(-1),selectId0);
                        break;
                    case R.id.tv2:
                        selectNum = 1;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(0),selectId1);
                        break;
                    case R.id.tv3:
                        selectNum = 2;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(1),selectId2);
                        break;
                }
            }
        });

        checkGoodsTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Whatever the branch, selectNum is raised by one at the end of this handler, so
                // the next click belongs to the next level; a district click leaves it at 3 after
                // the dialog closes.
                checkGoodsTypesDialog.setselect(i);
                if (selectNum == 0) {
                    //记录第一级城市
                    selectId0 = i;
                    s_id_province = checkGoodsTypesDialog.getSelectIds(i);
                    s_id_province_name = checkGoodsTypesDialog.getSelectName(i);
                    tv_address.setText("");
                    // A new province makes any cached districts invalid, and the ll_select_address
                    // click then reloads from the province level.
                    mapList.remove(1);
                    // A non-empty single-node city ID sends the district request straight away, so
                    // reply 1022 sets the level to 2 and the city tab is skipped.
                    if (!TextUtils.isEmpty(checkGoodsTypesDialog.getSingleNodeCityID(i))){
                        isZhiXiaShi=true;
//                        区域下面直接选择
                        s_id_city="";
                        s_id_city_name="";
                        setListByArea(checkGoodsTypesDialog.getSingleNodeCityID(i)+"");
                    }else
                    {
                        isZhiXiaShi=false;
                        setListByCity(s_id_province);
                    }
                } else if (selectNum == 1) {
                    //记录第二级城市
                    selectId1 = i;
                    s_id_city = checkGoodsTypesDialog.getSelectIds(i);
                    s_id_city_name = checkGoodsTypesDialog.getSelectName(i);
                    tv_address.setText("");
                    //更新第三级
                    setListByArea(s_id_city);
                } else if (selectNum == 2) {
                    //记录第三级城市
                    selectId2 = i;
                    s_id_district = checkGoodsTypesDialog.getSelectIds(i);
                    s_id_district_name = checkGoodsTypesDialog.getSelectName(i);
                    // The shown address joins the three names with no separator, while a prefilled
                    // record shows them separated by "/"; either way the text makes the address
                    // check pass.
                    tv_address.setText(s_id_province_name + s_id_city_name + s_id_district_name);
                    checkGoodsTypesDialog.dismiss();
                }
                //设置选中地址信息
                checkGoodsTypesDialog.setTextSt(selectNum, i);
                //更新下一级视图
                checkGoodsTypesDialog.setViewVisibility(selectNum + 1);
                //更新选择视图
                selectNum++;
            }
        });

    }

    @Override
    public void onSuccessResult(String result, int code, int flag) {
        super.onSuccessResult(result, code, flag);
        // Flags identify which request each reply belongs to: 1048 image upload, 110013 submit,
        // and 1020/1021/1022 the three address levels.
        switch (flag) {
            case 1048:
                updateImageUI(result);
                break;
            case 110013:
                Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, WeiShenHeActivity.class));
                break;
            case 1020:
                // Provinces are cached under key -1 and the dialog is opened here, so the first
                // ll_select_address click only shows the dialog once this reply arrives.
                List<CityBean> provinceList = BaseResult.parseToList(result, CityBean.class);
                mapList.put(-1, provinceList);
                showChooseDialog(provinceList);
                selectNum = 0;
                // With an address set on first load, the province is matched by name and its
                // cities or districts are requested at once, preselecting each level as its reply
                // arrives.
                if (address==null||!isFirst){
                    checkGoodsTypesDialog.setData(mapList.get(-1),-1);
                }else {
                    // Name matching stops at the first equal name; if none matches, no ID is
                    // recorded and no further level is requested.
                    for (int i = 0; i < mapList.get(-1).size(); i++) {
                        if (mapList.get(-1).get(i).getName().equals(address.getProvinceName())) {
                            selectId0 = i;
                            s_id_province=mapList.get(-1).get(i).getID();
                            s_id_province_name=address.getProvinceName();
                            if (!TextUtils.isEmpty(mapList.get(-1).get(i).getSingleNodeCityID())){
                                isZhiXiaShi = true;
                                setListByArea(""+mapList.get(-1).get(i).getSingleNodeCityID());
                            }else
                            {
                                isZhiXiaShi = false;
                                setListByCity(s_id_province);
                            }
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setData(mapList.get(-1),selectId0);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                }
                break;
            // Cities are cached under key 0; in the prefill path, a name match requests the
            // districts of that city next.
            case 1021:
                selectNum = 1;
                List<CityBean> cityList = BaseResult.parseToList(result, CityBean.class);
                mapList.put(0, cityList);
                if (address==null||!isFirst) {
                    checkGoodsTypesDialog.setData(mapList.get(0), -1);
                } else {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().equals(address.getCityName())) {
                            selectId1 = i;
                            s_id_city = cityList.get(i).getID();
                            s_id_city_name = cityList.get(i).getName();
                            setListByArea(s_id_city);
                            checkGoodsTypesDialog.setData(cityList,selectId1);
                            selectNum = 1;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                }
                break;
            case 1022:
                // Districts are cached under key 1, which is the key the ll_select_address click
                // checks to reopen the dialog directly.
                selectNum = 2;
                List<CityBean> areaList = BaseResult.parseToList(result, CityBean.class);
                mapList.put(1, areaList);
                if (address==null||!isFirst){
                    checkGoodsTypesDialog.setData(mapList.get(1),-1);
                }else {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).getName().equals(address.getCountyName())) {
                            selectId2 = i;
                            s_id_district=areaList.get(i).getID();
                            s_id_district_name=areaList.get(i).getName();
                            checkGoodsTypesDialog.setData(areaList,selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                    // Only this last level of the chained prefill clears isFirst, so a failure at
                    // an earlier level leaves it set for the next attempt.
                    isFirst = false;
                }
                break;

        }

    }

    /**
     * Fills the form from an existing record; the stored image URLs count as uploaded, so the
     * submit needs no new photos unless they are reset.
     */
    public void upDateUI(DoctorAuthenticationInfo status) {
        ed_username.setText(status.getName());
        edt_idcard.setText(status.getIdentityCard());
        // Only "1" and "2" select a button; any other value leaves both unchecked.
        String sex = status.getSex();
        if (sex.equals("1")) {
            rg_sex.check(R.id.sex_boy);
        } else if (sex.equals("2")) {
            rg_sex.check(R.id.sex_gril);
        }
        tv_zhichen_name.setText(status.getPositionName());
        tv_select_keshi_name.setText(status.getPlatDepartmentName());
        edt_phone.setText(status.getWorkPhone());
        tv_hospital_name.setText(status.getHospitalName());
        // Joins the three area names with "/"; a non-empty result is enough for the address check
        // on submit.
        tv_address.setText(status.getProvinceName()+"/"+status.getCityName()+"/"+status.getAreaName());
        // Each stored URL is both kept for validation and loaded into its image view, so a
        // prefilled image passes the check without a new upload.
        idCradZhengMainImageUrl = status.getIDPositiveImgUrl();
        GlideUtils.loader(this, idCradZhengMainImageUrl, iv_idcard_zhengmian_pic);
        idCardBackImageUrl = status.getIDOtherSideImgUrl();
        GlideUtils.loader(this, idCardBackImageUrl, iv_idcard_beimian_pic);
        ziYeZhengShuZhengMainImageUrl = status.getPositionCertificateImgUrl();
        GlideUtils.loader(this, ziYeZhengShuZhengMainImageUrl, iv_zhiye_zhengshu_zhengmian);
        ziYeZhengShuBackImageUrl = status.getPractisingCertificateImgUrl();
        GlideUtils.loader(this, ziYeZhengShuBackImageUrl, iv_zhiye_zhengshu_beimians);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
        // Any FinishBean posted on the bus closes this screen.
        finish();
    }


    @Override
    public void onFaileResult(String result, int code, int flag) {
        super.onFaileResult(result, code, flag);
        // Flag 110012 shows the server text as a plain toast; a failed submit (110013) shows it as
        // an error toast.
        switch (flag) {
            case 110012:
                Toast.makeText(IdCardInfoRenZhengDoctorActivity.this, result, Toast.LENGTH_SHORT).show();
                break;
            case 110013:
                ToastUtils.showErrorToast(IdCardInfoRenZhengDoctorActivity.this, result);
                break;

        }
    }

    /**
     * Asks for the child departments of the given parent ID; the reply comes back under flag
     * 110008.
     */
    public void getLeveTwoKeShi(int id){
        Map<String,String> param= AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID",String.valueOf(id));
        HttpUtilsByString.getDataFromServerByPost(mContext,110008,false,"",param, "http://api.clinic-app.example/Api/Public/GetPlatformDepartmentByParentID");
    }

    /**
     * 上传图片到服务器
     *
     * @param imgUrl
     */

    private void uploadPhoto(String imgUrl) {
        // Sends the decoded file as a Base64 string plus a format taken from the path, with a
        // progress message; the reply (flag 1048) goes to updateImageUI.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The whole file is decoded at full size; the picker crops it to 1000 by 1000 beforehand.
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image = BitmapToBase64Utils.bitmapToBase64(bitmapImage);
        param.put("Base64Image", base64Image);
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));
        HttpUtilsByString.getDataFromServerByPost(this, 1048, true, "正在上传...", param, "https://file1.clinic-app.example/UpLoadImage/Base64ToImageFromApi");
    }

    /**
     * 上传成功后显示对应位置的图片
     */
    private void updateImageUI(String data) {
        // Reads the URL from the "Data" object of the reply and stores it in the slot named by
        // flagCurrentImage.
        Map<String, Object> map = BaseResult.parseToMap(data);
        Map<String, Object> intimap = (Map<String, Object>) map.get("Data");
        String imgUrl = (String) intimap.get("Url");
        // If another image was tapped before this reply arrived, the URL goes to the slot tapped
        // last; for example, front ID card then back ID card puts the front upload into the back
        // slot.
        switch (flagCurrentImage) {
            case DOCTOR_IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM:
                idCradZhengMainImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_idcard_zhengmian_pic);
                break;
            case DOCTOR_IMAGE_CODE_FOR_ID_CARD_BACK:
                idCardBackImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_idcard_beimian_pic);
                break;
            case DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_ZHEN_MIAM:
                ziYeZhengShuZhengMainImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_zhiye_zhengshu_zhengmian);
                break;
            case DOCTOR_IMAGE_CODE_FOR_ZHIYE_ZHENGSHU_BACK:
                ziYeZhengShuBackImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_zhiye_zhengshu_beimians);
                break;
        }
    }


    /**
     * 选择单张图片并裁剪
     */
    private void showSingleCheckPhotoDialog(int requestCode) {
        // The picker returns its result to onActivityResult under the request code given here.
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.check_photo;
        option.crop = true;
        option.multiSelect = false;
        // Cropped output is 1000 by 1000, so each uploaded image has the same size whatever was
        // picked.
        option.cropOutputImageWidth = 1000;
        option.cropOutputImageHeight = 1000;
        //调用相册
        PickImageHelper.pickImage(this, requestCode, option);
    }
}
