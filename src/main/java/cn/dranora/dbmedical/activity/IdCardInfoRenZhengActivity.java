/*
 * Collects a user's identity details (name, ID number, sex, birth date, region, both ID card
 * photos and a chosen doctor), validates them and posts them to an authentication endpoint. Data
 * builds up in the shared QianYueInfo userinfo: enterTpye 1 fills it and the form from the intent,
 * EventBus events fill in region and doctor from other screens, and the submit button copies the
 * text fields into it before checkFrom runs. Every request goes through HttpUtilsByString with an
 * integer flag, and onSuccessResult dispatches on that flag: region lists (1020, 1021, 1022) drive
 * a three-level picker dialog, 1048 returns an uploaded photo URL, and 110006 confirms submission.
 * Photos go from pick to onActivityResult to uploadPhoto to updateImageUI, and flagCurrentImage
 * decides which side receives the URL. EventBus registration lasts from onCreate to onDestroy.
 */
package cn.dranora.dbmedical.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.Bean.SelectAddressInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdCardInfoRenZhengActivity extends BaseActivity implements View.OnClickListener {


    EditText ed_username, edt_idcard, edt_jiqichuanhao;
    RadioGroup rg_sex;
    TextView tv_title;
    TextView tv_back;
    Button btn_next;
    Button btn_brithday;
    ImageView idCardZhengMian;
    /**
     * Both image URLs start empty, and checkFrom rejects submission until each holds a URL from
     * updateImageUI or from prefilled data. Tapping tv_chongzi resets them to empty.
     */
    String idCradZhengMainImageUrl = "";
    String idCardBackImageUrl = "";
    ImageView iv_idcard_beimian_pic = null;
    /**
     * Region lists per picker level: key -1 holds provinces, 0 cities and 1 districts. Picking a
     * new province removes key 1, so the address row reloads from provinces instead of reopening
     * an old district list.
     */
    Map<Integer, List<CityBean>> mapList = new HashMap<Integer, List<CityBean>>();
    private final int IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM = 1003;
    private final int IMAGE_CODE_FOR_ID_CARD_BACK = 1004;
    /**
     * Records which ID card side the pending upload belongs to. It is set on tap before the picker
     * opens and read in updateImageUI. It stays -1 until the first tap, and while it is -1 an
     * upload result updates neither side.
     */
    private int flagCurrentImage = -1;
    TextView tv_chongzi = null;
    /**
     * Current picker level: 0 province, 1 city, 2 district. The item listener increments it after
     * each pick, and each region response then sets it to its own level.
     */
    int selectNum = 0;
    CheckAddressTypesDialog checkGoodsTypesDialog;
    /**
     * Index of the chosen row at each level, reused to highlight that row again when the user
     * switches tabs.
     */
    int selectId0, selectId1, selectId2;
    private Address address;
    /**
     * When address is set, the first pass through the region responses preselects rows by name.
     * isFirst is cleared only in the district response, which ends that chain.
     */
    private boolean isFirst = true;
    /**
     * True when the chosen province has a non-empty SingleNodeCityID. In that case the city level
     * is skipped and districts load straight from that ID.
     */
    private boolean isZhiXiaShi = false;
    private String s_id_province, s_id_city = "", s_id_district;
    private String s_id_province_name, s_id_city_name = "", s_id_district_name;
    /**
     * -1 means no choice yet and fails checkFrom; 1 and 2 come from the radio buttons or from
     * updataUi.
     */
    int sex = -1;
    /**
     * Shared record that collects the form values and event results and is finally sent by
     * postdata.
     */
    QianYueInfo userinfo;

    LinearLayout ll_select_address;
    RelativeLayout rl_select_doc;
    TextView tv_doc_name;
    TextView tv_address;
    SelectAddressInfo xian;
    /**
     * 1 means edit mode, where the intent carries an existing QianYueInfo under "data" for
     * prefilling.
     */
    int enterTpye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_info_ren_zheng);
        // A missing extra gives -1, which takes the new-record path.
        enterTpye = getIntent().getIntExtra("enterTpye",-1);
        initView();
        // updataUi must run after initView, because it writes into the views that initView looks
        // up.
        if(enterTpye == 1){
            userinfo = (QianYueInfo) getIntent().getSerializableExtra("data");
            updataUi(userinfo);
        }else {
            userinfo = new QianYueInfo();
        }

        // This registration pairs with unregister in onDestroy; the three @Subscribe methods
        // receive address, doctor and finish events only while registered.
        EventBus.getDefault().register(this);


        tv_title.setText("身份信息认证");
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_brithday.setOnClickListener(this);
        idCardZhengMian.setOnClickListener(this);
        iv_idcard_beimian_pic.setOnClickListener(this);
        tv_chongzi.setOnClickListener(this);
        ll_select_address.setOnClickListener(this);
        rl_select_doc.setOnClickListener(this);
        rg_sex
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Sets sex from the checked button; any other id leaves the previous
                        // value.
                        switch (checkedId) {
                            case R.id.sex_boy:
                                sex = 1;
                                break;

                            case R.id.sex_gril:
                                sex = 2;
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        idCardZhengMian = (ImageView) findViewById(R.id.iv_idcard_zhengmian_pic);
        iv_idcard_beimian_pic = (ImageView) findViewById(R.id.iv_idcard_beimian_pic);
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_back = (TextView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.title);
        btn_brithday = (Button) findViewById(R.id.btn_brithday);
        tv_chongzi = (TextView) findViewById(R.id.tv_chongzi);
        ed_username = (EditText) findViewById(R.id.ed_username);
        edt_idcard = (EditText) findViewById(R.id.edt_idcard);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        edt_jiqichuanhao = (EditText) findViewById(R.id.edt_jiqichuanhao);
        ll_select_address = (LinearLayout) findViewById(R.id.ll_select_address);
        tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_select_doc = (RelativeLayout) findViewById(R.id.rl_select_doc);
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it
     * and returning false; it returns true only when every check passes. Sex is checked before the
     * ID format, so a missing sex is reported before a malformed ID number. The doctor is read
     * from userinfo, so it must already be set by onSelectDocEvent or by prefilled data.
     */
    public boolean checkFrom() {
        boolean isPass = true;

        String name = ed_username.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showErrorToast(mContext, "请输入姓名");
            isPass = false;
            return isPass;
        } else {
            // Length is counted after trimming: 18 characters pass, 19 fail.
            if (name.length() > 18) {
                ToastUtils.showErrorToast(mContext, "姓名长度请小于18个字符");
                isPass = false;
                return isPass;
            }
        }

        String idCard = edt_idcard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showErrorToast(mContext, "请输入身份证号");
            isPass = false;
            return isPass;

        }

        if(sex<0) {
            ToastUtils.showErrorToast(mContext, "请选择性别");
            isPass = false;
            return isPass;

        }


        if (!MyUtils.isRigghtIDCard(idCard)) {
            ToastUtils.showErrorToast(mContext, "请输入正确身份证号");
            isPass = false;
            return isPass;

        }

        // Only the displayed text is tested. It is filled by onMessageEvent, updataUi or a
        // district pick, and cleared when a new province or city is picked.
        if (TextUtils.isEmpty(tv_address.getText())) {
            ToastUtils.showToast(this, "请选择所在地区");
            isPass = false;
            return isPass;
        }

        if (idCradZhengMainImageUrl == null || idCradZhengMainImageUrl.equals("") || idCardBackImageUrl == null || idCardBackImageUrl.equals("")) {
            ToastUtils.showErrorToast(mContext, "请先上传身份证图片");
            isPass = false;
            return isPass;
        }


        if(userinfo.getSignDoctorID()==null || userinfo.getSignDoctorID().equals("")){
            ToastUtils.showErrorToast(mContext, "请选择医生");
            isPass = false;
            return isPass;
        }
        return isPass;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_brithday:
                showBirthDayDialog();
                break;
            case R.id.btn_next:

                // The text fields are copied into userinfo before validation, so userinfo holds
                // them even when checkFrom fails. The birth date is the button's current text.
                userinfo.setTrueName(ed_username.getText().toString().trim());
                userinfo.setIdentityCard(edt_idcard.getText().toString().trim());
                userinfo.setSex(sex+"");
                userinfo.setBirthDate(btn_brithday.getText().toString());
                userinfo.setIDPositiveImagUrl(idCradZhengMainImageUrl);
                userinfo.setIDOtherSideImgUrl(idCardBackImageUrl);

                if (checkFrom()) {
                    // Region IDs from the in-page picker replace those from onMessageEvent only
                    // when the matching name is set. With isZhiXiaShi true the city is written
                    // even though s_id_city was cleared to empty, which replaces any earlier city
                    // ID.
                    if (!TextUtils.isEmpty(s_id_province_name)) {
                        userinfo.setProvince(s_id_province);
                    }
                    if (isZhiXiaShi || !TextUtils.isEmpty(s_id_city_name)) {

                        userinfo.setCity(s_id_city);
                    }
                    if (!TextUtils.isEmpty(s_id_district_name)) {
                        userinfo.setArea(s_id_district);
                    }

                    postdata(userinfo);
                }

                break;
            case R.id.iv_idcard_beimian_pic:
                flagCurrentImage = IMAGE_CODE_FOR_ID_CARD_BACK;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ID_CARD_BACK);
                break;
            case R.id.iv_idcard_zhengmian_pic:
                flagCurrentImage = IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM;
                showSingleCheckPhotoDialog(IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM);
                break;
            case R.id.ll_select_address:
                // If no district list is stored, the picker never finished a province-to-district
                // chain or a new province was picked, so it restarts from the province request.
                // Otherwise it reopens directly on the district level with the last district
                // highlighted.
                if (mapList.get(1) == null) {
                    getListByProvince();
                } else {
                    selectNum = 2;
                    checkGoodsTypesDialog.setViewVisibility(selectNum);
                    checkGoodsTypesDialog.setData(mapList.get(1), selectId2);
                    checkGoodsTypesDialog.show();
                }
                break;
            case R.id.rl_select_doc:

                // The doctor choice comes back through the Doctor EventBus event handled in
                // onSelectDocEvent, not through an activity result.
                Intent mIntent=new Intent(this,DoctorListActivity.class);
                mIntent.putExtra("isSelectDoc",0);
                startActivity(mIntent);

                break;
            case R.id.tv_chongzi:
                // Clearing the URLs makes checkFrom fail until both sides are uploaded again; the
                // placeholder images are restored.
                idCradZhengMainImageUrl = "";
                idCardBackImageUrl = "";
                idCardZhengMian.setImageResource(R.mipmap.shenfenzhengzhengmian);
                iv_idcard_beimian_pic.setImageResource(R.mipmap.shenfenzhengbeimian);
                break;
            default:
                break;
        }
    }

    /**
     * Sends userinfo's fields plus the base map from AppUtils. Sex is read from the field sex,
     * which holds the same value onClick stored. Flag 110006 routes the response to the submission
     * branch of onSuccessResult.
     */
    public void postdata(QianYueInfo userinfo) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();

        param.put("TrueName", "" + userinfo.getTrueName());
        param.put("IdentityCard", "" + userinfo.getIdentityCard());
        param.put("Sex", "" + String.valueOf(sex));
        param.put("BirthDate", "" + userinfo.getBirthDate());
        param.put("Province", "" + userinfo.getProvince());
        param.put("City", "" + userinfo.getCity());
        param.put("Area", "" + userinfo.getArea());
        param.put("IDPositiveImgUrl", "" + userinfo.getIDPositiveImagUrl());
        param.put("IDOtherSideImgUrl", "" + userinfo.getIDOtherSideImgUrl());
        param.put("SignDoctorID", "" + userinfo.getSignDoctorID());


        HttpUtilsByString.getDataFromServerByPost(this, 110006,
                true, "正在上传...", param, "https://api.health-portal.example/Api/User/EditUserAuthenication");

    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // Shows the server's failure message for any flag, after the base class handling.
        super.onFaileResult(msg, code, flag);
        Toast.makeText(getApplication(), msg, Toast.LENGTH_LONG).show();

    }

    /**
     * ParentID "0" requests the top level, and resetting selectNum here makes the first pick count
     * as a province. The three region requests share one URL and differ only by ParentID and by
     * flag (1020, 1021, 1022), and the flag decides where onSuccessResult stores the list.
     */
    public void getListByProvince() {
        selectNum = 0;
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", "0");

        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...",
                param, "https://api.health-portal.example/Api/SysAreas/GetList");

    }

    public void setListByCity(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);

        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...",
                param, "https://api.health-portal.example/Api/SysAreas/GetList");

    }

    public void setListByArea(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);

        HttpUtilsByString.getDataFromServerByPost(mContext, 1022, false, "正在加载...",
                param, "https://api.health-portal.example/Api/SysAreas/GetList");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored. Both request codes upload the same way; which side receives
        // the result is decided later by flagCurrentImage, not by requestCode.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM:
                    String path1 = data.getStringExtra("file_path");
                    uploadPhoto(path1);
                    break;
                case IMAGE_CODE_FOR_ID_CARD_BACK:
                    String path2 = data.getStringExtra("file_path");
                    uploadPhoto(path2);

                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectAddressInfo event) {

        // Region IDs from this event go straight into userinfo, and the displayed names are joined
        // with "/".
        tv_address.setText(event.getShenName()+"/"+event.getShiName()+"/"+event.getShiName());
        userinfo.setProvince(event.getShenId());
        userinfo.setCity(event.getShiId());
        userinfo.setArea(event.getXianId());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishBean event) {
       // Any FinishBean posted while this screen is registered closes it.
       finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDocEvent(Doctor event) {
        // Setting SignDoctorID here is what lets the last check in checkFrom pass.
        tv_doc_name.setText(event.getName());
        userinfo.setSignDoctorID(event.getID());

    }

    /**
     * Reads the picked file into a Bitmap, encodes it as Base64 and sends it with a format derived
     * from the path. The returned URL arrives under flag 1048 and is placed by updateImageUI.
     */
    private void uploadPhoto(String imgUrl) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image = BitmapToBase64Utils.bitmapToBase64(bitmapImage);
        param.put("Base64Image", base64Image);
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));

        HttpUtilsByString.getDataFromServerByPost(this, 1048,
                true, "正在上传...", param, "https://files.health-portal.example/UpLoadImage/Base64ToImageFromApi");

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // Each case matches the flag given when the request was sent.
        switch (flag) {
            case 1020:
                // The province list is kept under key -1. On the first response showChooseDialog
                // creates the dialog, and it shows the list with no selection.
                List<CityBean> provinceList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(-1, provinceList);
                showChooseDialog(provinceList);

                selectNum = 0;
                // Prefill chain: find the province whose name equals the stored one and record its
                // ID and name. It then requests districts directly when SingleNodeCityID is set,
                // or cities otherwise. The next responses continue the match at their own level.
                if (address != null && isFirst) {
                    for (int i = 0; i < mapList.get(-1).size(); i++) {
                        if (mapList.get(-1).get(i).getName().equals(address.getProvinceName())) {
                            selectId0 = i;
                            s_id_province = mapList.get(-1).get(i)
                                    .getID();
                            s_id_province_name = address.getProvinceName();
                            if (!TextUtils.isEmpty(mapList.get(-1).get(i)
                                    .getSingleNodeCityID())) {
                                isZhiXiaShi = true;
                                setListByArea("" + mapList.get(-1).get(i)
                                        .getSingleNodeCityID());
                            } else {
                                isZhiXiaShi = false;
                                setListByCity(s_id_province);

                            }
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setData(
                                    mapList.get(-1), selectId0);
                            checkGoodsTypesDialog
                                    .setViewVisibility(selectNum);
                            break;
                        }

                    }
                } else {
                    // Without a prefill, the list is set again with no highlighted row.
                    checkGoodsTypesDialog.setData(mapList.get(-1), -1);
                }

                break;
            case 1021:
                selectNum = 1;
                List<CityBean> cityList = BaseResult.parseToList(data, CityBean.class);
                // Cities are stored under key 0 and shown on the city level.
                mapList.put(0, cityList);
                // 在这里设置初始值
                if (address != null && isFirst) {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName()
                                .equals(address.getCityName())) {
                            selectId1 = i;
                            s_id_city = cityList.get(i).getID();
                            // Unlike the province and district matches, the city match also writes
                            // the ID into userinfo right away.
                            userinfo.setCity(s_id_city);
                            s_id_city_name = cityList.get(i).getName();
                            setListByArea(s_id_city);
                            checkGoodsTypesDialog.setData(cityList,
                                    selectId1);
                            selectNum = 1;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog
                                    .setViewVisibility(selectNum);
                            break;
                        }
                    }
                } else {
                    checkGoodsTypesDialog.setData(mapList.get(0), -1);
                }


                break;
            case 1022:
                selectNum = 2;


                List<CityBean> areaList = BaseResult.parseToList(data, CityBean.class);
                // Districts are stored under key 1; the presence of this key is what makes the
                // address row reopen on the district level.
                mapList.put(1, areaList);
                // 在这里设置初始值
                if (address != null && isFirst) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).getName()
                                .equals(address.getCountyName())) {
                            selectId2 = i;
                            s_id_district = areaList.get(i).getID();
                            s_id_district_name = areaList.get(i).getName();
                            checkGoodsTypesDialog.setData(areaList,
                                    selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog
                                    .setViewVisibility(selectNum);
                            break;
                        }
                    }
                    // isFirst is cleared here even if no district name matched, so later region
                    // responses never preselect again.
                    isFirst = false;
                } else {
                    checkGoodsTypesDialog.setData(mapList.get(1), -1);
                }
                break;

            case 1048:
                updateImageUI(data);
                break;

            case 110006:
                // On successful submission WeiShenHeActivity opens; this screen stays open unless
                // a FinishBean arrives.
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,WeiShenHeActivity.class));
                break;
        }


    }



    /**
     * Fills the form from an existing record in edit mode. getTrueName and getBirthDate must be
     * non-null, and the birth date must have at least 10 characters, because only the first 10 are
     * shown. For example, "2000-01-31 08:00:00" becomes "2000-01-31".
     */
    private void updataUi(QianYueInfo info){
        ed_username.setText(info.getTrueName().toString());
        edt_idcard.setText(info.getIdentityCard());
        btn_brithday.setText(info.getBirthDate().substring(0,10));
        // Existing image URLs are copied so checkFrom passes without uploading the photos again.
        idCradZhengMainImageUrl = info.getIDPositiveImgUrl();

        Log.d(TAG, "upDateUI: "+ info.getProvinceName() + "/" +info.getCityName() + "/" +info.getAreaName());

        // The three names are joined with "/", and a non-empty tv_address satisfies checkFrom's
        // region check.
        tv_address.setText( info.getProvinceName() + "/" +info.getCityName() + "/" +info.getAreaName());
        tv_doc_name.setText(info.getDoctorName());

        // A stored sex of "1" maps to the local value 1 (boy); every other value, including null,
        // maps to 2. sex is assigned here as well as checked, because the change listener is
        // attached in onCreate after this method runs, so it does not fire for these check()
        // calls.
        if(String.valueOf(info.getSex()).equals("1")){
            sex = 1;
            rg_sex.check(R.id.sex_boy);
        }else {
            sex = 2;
            rg_sex.check(R.id.sex_gril);
        }

        // Prefilled URLs are loaded into the image views through GlideUtils.
        GlideUtils.loader(this, idCradZhengMainImageUrl, idCardZhengMian);
        idCardBackImageUrl = info.getIDOtherSideImgUrl();
        GlideUtils.loader(this, idCardBackImageUrl, iv_idcard_beimian_pic);
    }

    private void updateImageUI(String data) {
        // Expects the response to hold a "Data" object with a "Url" string inside it.
        Map mapdata = BaseResult.parseToMap(data);
        Map imageData = (Map) mapdata.get("Data");
        String imgUrl = (String) imageData.get("Url");

        // The URL goes to the side last tapped, and the other side's URL stays unchanged.
        switch (flagCurrentImage) {
            case IMAGE_CODE_FOR_ID_CARD_ZHEN_MIAM:
                idCradZhengMainImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, idCardZhengMian);
                break;

            case IMAGE_CODE_FOR_ID_CARD_BACK:
                idCardBackImageUrl = imgUrl;
                GlideUtils.loader(this, imgUrl, iv_idcard_beimian_pic);
                break;
        }
    }


    /**
     * Builds the region picker once and reuses it. Each call shows it, loads addressList with no
     * selection, and installs new tab and item listeners that replace the earlier ones.
     */
    private void showChooseDialog(final List<CityBean> addressList) {
        if (null == checkGoodsTypesDialog) {
            checkGoodsTypesDialog = new CheckAddressTypesDialog(this,
                    R.style.popup_dialog_style);
            Window win = checkGoodsTypesDialog.getWindow();
            // The dialog sits at the bottom, centered horizontally, uses the DialogAnim animation
            // and closes on a touch outside it.
            win.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            WindowManager mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            checkGoodsTypesDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
            win.setWindowAnimations(R.style.DialogAnim);
            checkGoodsTypesDialog.show();// 显示对话框
        } else {
            checkGoodsTypesDialog.show();
        }

        checkGoodsTypesDialog.setData(addressList, -1);
        checkGoodsTypesDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tabs tv1, tv2 and tv3 switch back to the province, city or district level and
                // reload the stored list with the earlier selection highlighted.
                switch (v.getId()) {
                    case R.id.tv1:
                        selectNum = 0;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(-1), selectId0);

                        break;
                    case R.id.tv2:
                        selectNum = 1;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(0), selectId1);

                        break;
                    case R.id.tv3:
                        selectNum = 2;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(1), selectId2);

                        break;

                }

            }
        });

        checkGoodsTypesDialog
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        // Worked path: with selectNum 0, a province pick stores its ID and name
                        // and drops the district list. Districts then load from SingleNodeCityID
                        // with the city cleared, or else cities load. selectNum becomes 1, and the
                        // 1021 or 1022 response then sets it to its own level. A pick at level 1
                        // requests districts, and a pick at level 2 sets the address text and
                        // closes the dialog.
                        checkGoodsTypesDialog.setselect(position);
                        if (selectNum == 0) {
                            selectId0 = position;
                            s_id_province = checkGoodsTypesDialog
                                    .getSelectIds(position);
                            s_id_province_name = checkGoodsTypesDialog
                                    .getSelectName(position);
                            // The shown address is cleared whenever a higher level changes, so
                            // checkFrom fails until a district is picked again.
                            tv_address.setText("");
                            mapList.remove(1);


                            if (!TextUtils.isEmpty(checkGoodsTypesDialog
                                    .getSingleNodeCityID(position))) {
                                isZhiXiaShi = true;
                                s_id_city = "";
                                s_id_city_name = "";
                                setListByArea(""
                                        + checkGoodsTypesDialog
                                        .getSingleNodeCityID(position));
                            } else {
                                isZhiXiaShi = false;
                                setListByCity(s_id_province);
                            }
                        } else if (selectNum == 1) {
                            selectId1 = position;
                            s_id_city = checkGoodsTypesDialog
                                    .getSelectIds(position);
                            s_id_city_name = checkGoodsTypesDialog
                                    .getSelectName(position);
                            tv_address.setText("");

                            setListByArea(s_id_city);
                        } else if (selectNum == 2) {
                            selectId2 = position;
                            s_id_district = checkGoodsTypesDialog
                                    .getSelectIds(position);
                            s_id_district_name = checkGoodsTypesDialog
                                    .getSelectName(position);

                            // Names are joined here with no separator, unlike the "/" used
                            // elsewhere.
                            tv_address.setText(s_id_province_name
                                    + s_id_city_name+s_id_district_name);
                            checkGoodsTypesDialog.dismiss();
                        }
                        // Marks the chosen tab label and reveals the next level. After a district
                        // pick selectNum becomes 3, and the next tap on the address row resets it
                        // to 2.
                        checkGoodsTypesDialog.setTextSt(selectNum, position);
                        checkGoodsTypesDialog
                                .setViewVisibility(selectNum + 1);
                        selectNum++;
                    }
                });

    }


    private void showBirthDayDialog() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The chosen date is formatted by TimeUtil and written into the button, whose text
                // becomes BirthDate on submit.
                btn_brithday.setText(TimeUtil.getFormatDatetime(year, monthOfYear, dayOfMonth));
            }
        }, 1994, 7, 24, 990);
        datePickerDialog.show();

    }


    /**
     * Opens the image picker for one photo cropped to 1000×1000. The requestCode comes back to
     * onActivityResult, which needs RESULT_OK and a "file_path" extra.
     */
    private void showSingleCheckPhotoDialog(int requestCode) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.check_photo;
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 1000;
        option.cropOutputImageHeight = 1000;
        PickImageHelper.pickImage(this, requestCode, option);
    }

}
