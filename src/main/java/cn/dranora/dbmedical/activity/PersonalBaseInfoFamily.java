/*
 * A screen for entering a new family member's profile or editing an existing one, then posting it
 * to the server. Every network call goes through HttpUtilsByString with an integer flag, and
 * onSuccessResult routes each response by that flag. The address picker is a chain of requests:
 * the province list loads first, a province tap loads its cities, and a city tap loads its
 * districts. mapList caches these lists, and selectNum tracks which level the dialog currently
 * shows. The avatar is picked and cropped, uploaded as Base64, and the returned URL is kept for
 * submit.
 */
package cn.dranora.dbmedical.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.FamilyBaseInfo;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.dialog.MyDatePickerDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalBaseInfoFamily extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;   //姓名
    @BindView(R.id.et_cz_addr)
    EditText et_cz_addr;   //常住地址
    @BindView(R.id.tv_sex)
    TextView tv_sex;//  性别
    @BindView(R.id.tv_idcard)
    EditText tv_idcard;  //身份证号码
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;   //生日
    @BindView(R.id.tv_province)
    TextView tv_province;//  所在省份
    @BindView(R.id.tv_city)
    TextView tv_city;//  所在市县
    @BindView(R.id.tv_district)
    TextView tv_district;//  所在区
    @BindView(R.id.ll_portrait_img)
    LinearLayout ll_portrait_img;  //头像

    /**
     * type and the stored id come from intent extras that default to 0: type 0 means add mode,
     * anything else means edit mode. selectId0, selectId1 and selectId2 hold the row positions
     * last chosen at the province, city and district levels.
     */
    int type, selectId0,selectId1,selectId2;
    /**
     * Name and ID pairs for the chosen province, city and district. These are sent by submit only
     * once a district name is set.
     */
    private String s_id_district_name;
    private String s_id_district;
    private String s_id_city_name="";
    private String s_id_city="";
    private String s_id_province;
    private String s_id_province_name;

    /**
     * The address level shown in the dialog: 0 is province, 1 is city, 2 is district. It is also
     * the key into mapList minus one.
     */
    int selectNum=0;
    @BindView(R.id.img_head_icon)
    EaseImageView img_head_icon;   //头像
    /**
     * Request code passed to PickImageHelper and checked again in onActivityResult.
     */
    private static final int PICK_AVATAR_REQUEST = 1001;

    /**
     * Avatar URL, either returned by the upload (flag 1048) or loaded from the stored record. It
     * is sent as HeadSculpture, or as an empty string when it is null.
     */
    private String headIconUrl;

    /**
     * When this is non-null and isFirst is still true, each list response looks for the row whose
     * name matches this address. If one matches, that row is preselected and the next level is
     * requested automatically.
     */
    private Address address;
    private boolean isZhiXiaShi=false;//是否是直辖市
    /**
     * Cleared when the district list arrives during that automatic matching, so later list
     * responses start with no selection.
     */
    private boolean isFirst=true;

    int id;//修改时的id
    int sex;//1,男，2，女
    int  relationship;

    /**
     * Record loaded in edit mode. submit falls back to its province, city and area IDs when no new
     * district was picked.
     */
    FamilyBaseInfo  familydata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_base_info_for_family);
        ButterKnife.bind(this);
        initRight("保存");
        // Only add mode versus edit mode is decided here. The record is loaded only in edit mode
        // with a non-zero id.
        type = getIntent().getIntExtra("type",0);
        relationship=getIntent().getIntExtra("relationship",0);
        id=getIntent().getIntExtra("id",0);
        if(type==0){
            setActionBar("录入资料");
        }else{
            setActionBar("编辑资料");
            if(id!=0){
                getUserdata(id);
            }
        }



    }

    /**
     * Posts the record ID with the base parameters under flag 110102. The reply is parsed and
     * shown by updateui.
     */
    private void getUserdata(int id) {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", id + "");
        HttpUtilsByString.getDataFromServerByPost(this, 110102, false, "正在加载...", param,
                "http://api.health-portal.example/Api/FamilyGroup/FamilyGroupInfo");


    }

    /**
     * One handler for every bound view. The right-hand title button saves the form.
     */
    @Override
    @OnClick({R.id.right, R.id.ll_brithday,
            R.id.ll_portrait_img,R.id.ll_sex,R.id.ll_address})
    public void onClick(View v) {
        switch(v.getId()){
            // mapList key 1 holds districts. If none are cached, the whole chain restarts from
            // provinces, and the dialog opens when that response arrives. Otherwise the dialog
            // reopens on the district level with the last chosen district marked.
            case R.id.ll_address:
                //显示弹窗
                if (mapList.get(1) == null) {
                    getListByProvince();
                } else {
                    selectNum = 2;
                    checkGoodsTypesDialog.setViewVisibility(selectNum);
                    checkGoodsTypesDialog.setData(mapList.get(1), selectId2);
                    checkGoodsTypesDialog.show();
                }
                break;

            case R.id.ll_sex:
                showSelectBloodTypeDialog();
                break;
                // Asks for a single image cropped to 720 by 720. The result comes back through
                // onActivityResult with PICK_AVATAR_REQUEST.
                case R.id.ll_portrait_img:
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                option.crop = true;
                option.multiSelect = false;
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 720;
                PickImageHelper.pickImage(this, PICK_AVATAR_REQUEST, option);
                break;
            case R.id.ll_brithday:
                showBirthDayDialog();
                break;
            case R.id.right:
                submit();
                break;

        }
    }

    /**
     * Response dispatcher. Flags 1020, 1021 and 1022 are the province, city and district lists.
     * 1048 is the avatar upload, 110102 is the record load, and 110101 and 110103 are add and edit
     * success.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        List<CityBean> cityList;
        switch (flag) {
            // Provinces are cached under key -1, and showChooseDialog builds or reopens the dialog
            // before any automatic matching runs.
            case 1020:   //省
                cityList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(-1, cityList);

                showChooseDialog(cityList);
                selectNum = 0;
                if (address != null && isFirst) {
                    for (int i = 0; i < mapList.get(-1).size(); i++) {
                        if (mapList.get(-1).get(i).getName().equals(address.getProvinceName())) {
                            selectId0 = i;
                            s_id_province = mapList.get(-1).get(i).getID();
                            s_id_province_name = address.getProvinceName();
                            // A province with a SingleNodeCityID skips the city level: its
                            // districts are requested directly with that ID.
                            if (!TextUtils.isEmpty(mapList.get(-1).get(i).getSingleNodeCityID())) {
                                isZhiXiaShi = true;
                                setListByArea(mapList.get(-1).get(i).getSingleNodeCityID() + "");
                            } else {
                                isZhiXiaShi = false;
                                setListByCity(s_id_province);
                            }
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setData(mapList.get(-1), selectId0);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);

                            break;
                        }
                    }
                } else {
                    // With no address to match, the list is shown with -1, meaning no row is
                    // marked.
                    checkGoodsTypesDialog.setData(mapList.get(-1), -1);
                }
                break;
            case 1021:   //市
                selectNum = 1;
                cityList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(0, cityList);
                // Same matching as for provinces, one level down. A matched city immediately
                // requests its districts under flag 1022.
                if (address != null && isFirst) {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().equals(address.getCityName())) {
                            selectId1 = i;
                            s_id_city = cityList.get(i).getID();
                            s_id_city_name = cityList.get(i).getName();
                            setListByArea(s_id_city);
                            checkGoodsTypesDialog.setData(cityList, selectId1);
                            selectNum = 1;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                } else {
                    checkGoodsTypesDialog.setData(mapList.get(0), -1);
                }
                break;
            case 1022:   //区
                selectNum = 2;
                cityList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(1, cityList);
                // Matching stops at this level, so isFirst is cleared before the loop. Any later
                // province, city or district responses are then shown unmarked.
                if (address != null && isFirst) {
                    isFirst = false;
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().equals(address.getCountyName())) {
                            selectId2 = i;
                            s_id_district = cityList.get(i).getID();
                            s_id_district_name = cityList.get(i).getName();
                            checkGoodsTypesDialog.setData(cityList, selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                } else {
                    checkGoodsTypesDialog.setData(mapList.get(1), -1);
                }
                break;
            case 110101:
               ToastUtils.showToast(this,"录入成功");
                finish();
            case 1047:
                Log.d(TAG, "onSuccessResult: "+data);
                break;
            case 1048:
                // The upload reply is read as a map, and the URL is taken from Data.Url.
                headIconUrl=(String) ((Map)BaseResult.parseToMap(data).get("Data")).get("Url");
                GlideUtils.loaderUser(this,headIconUrl,img_head_icon);
                break;
            case 110102:
                Log.d(TAG, "onSuccessResult: xx"+data);
                Gson gson=new Gson();
                // The whole response body is parsed with Gson into FamilyBaseInfo.
                familydata=gson.fromJson(data, FamilyBaseInfo.class);
              updateui();
                break;
            case 110103:
                ToastUtils.showToast(this,"修改成功");
                finish();
                break;
        }
    }

    /**
     * Copies the loaded record into the form. Null text fields are skipped, so whatever the layout
     * shows remains.
     */
    private void updateui() {
        if(familydata!=null){
            if(familydata.getData().getAddress()!=null){
                et_cz_addr.setText(familydata.getData().getAddress());
            }
            if(familydata.getData().getFamilyName()!=null){
                et_name.setText(familydata.getData().getFamilyName());
            }
            if(familydata.getData().getProvinceName()!=null){
                tv_province.setText(familydata.getData().getProvinceName());
            }
            if(familydata.getData().getCityName()!=null){
                tv_city.setText(familydata.getData().getCityName());
            }
            if(familydata.getData().getAreaName()!=null){
                tv_district.setText(familydata.getData().getAreaName());
            }
            if(familydata.getData().getHeadSculpture()!=null){
                GlideUtils.loaderUser(this,familydata.getData().getHeadSculpture(),img_head_icon);
                headIconUrl = familydata.getData().getHeadSculpture();
            }
            if(familydata.getData().getCardID()!=null){
                tv_idcard.setText(""+familydata.getData().getCardID());
            }
            if(familydata.getData().getDateOfBirth()!=null){
                tv_birthday.setText(familydata.getData().getDateOfBirth());
            }
            // Any sex value other than 2 is shown as male and stored as 1, so an unset value of 0
            // becomes 1.
            if(familydata.getData().getSex()==2){
                tv_sex.setText("女");
                sex=2;
            }else{
                tv_sex.setText("男");
                sex=1;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The cropped file path is read from
        // the file_path extra.
        if(resultCode == Activity.RESULT_OK && requestCode == PICK_AVATAR_REQUEST){
            String path = data.getStringExtra("file_path");
            uploadPhoto( path);
        }
    }


    /**
     * 上传头像
     * @param imgUrl
     */
    private void uploadPhoto(String imgUrl){
        // The file is decoded to a bitmap and sent as Base64 together with an image format derived
        // from the path. The reply comes back as flag 1048.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        Bitmap bitmapImage = BitmapFactory.decodeFile(imgUrl);
        String base64Image=BitmapToBase64Utils.bitmapToBase64(bitmapImage);
        param.put("Base64Image", base64Image);
        param.put("imageFormat", MyUtils.getPhotoFormat(imgUrl));

        HttpUtilsByString.getDataFromServerByPost(this, 1048, true, "正在上传...", param,
                "https://file1.health-portal.example/UpLoadImage/Base64ToImageFromApi");
    }


    CheckAddressTypesDialog checkGoodsTypesDialog;
    //所有省
    public void getListByProvince() {
        // ParentID 0 asks for top-level areas, meaning provinces. The level is reset to 0 before
        // the request.
        selectNum = 0;
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...", param,
                "http://api.health-portal.example/Api/SysAreas/GetList");
    }

    //根据省找下级
    public void setListByCity(String id) {
        // The same endpoint is used with a province ID as ParentID. The reply is flag 1021, the
        // city list.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...", param,
                "http://api.health-portal.example/Api/SysAreas/GetList");
    }

    //根据使用市县主键获取区列表
    public void setListByArea(String id) {
        // Called with either a city ID or a province's SingleNodeCityID. The reply is flag 1022,
        // the district list.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1022, false, "正在加载...", param,
                "http://api.health-portal.example/Api/SysAreas/GetList");
    }

    //显示生日选择对话框
    private void showBirthDayDialog() {
        // The chosen date is formatted by TimeUtil and written straight into tv_birthday, which
        // submit requires to be non-empty.
        MyDatePickerDialog datepickerdialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                tv_birthday.setText(TimeUtil.getFormatDatetime(year, monthOfYear, dayOfMonth));
            }
        }, 1992, 2, 24, 990);
        datepickerdialog.show();
    }
    /**
     * Every call resets the dialog data to the given list with no row marked. It also re-registers
     * both listeners, which replace the previous ones.
     */
    private void showChooseDialog(List<CityBean> addressList) {
        // The dialog is built once and reused. Its window sits at the bottom centre, closes on an
        // outside touch and uses DialogAnim.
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
        checkGoodsTypesDialog.setData(addressList, -1);
        // The three tabs switch the dialog between the cached province, city and district lists
        // and restore each level's last chosen position.
        checkGoodsTypesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // A row tap records the choice for the current level and requests the next level's list.
        // It then advances selectNum, so a province tap at level 0 leaves the dialog at level 1.
        checkGoodsTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkGoodsTypesDialog.setselect(position);
                if (selectNum == 0) {
                    selectId0 = position;
                    s_id_province = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_province_name = checkGoodsTypesDialog.getSelectName(position);
                    // Picking a province clears the district name and drops the cached district
                    // list. submit then falls back to the stored address until a new district is
                    // picked, and the address row reloads provinces.
                    s_id_district_name = "";
                    mapList.remove(1);
                    // Single-node province: the city name and ID are cleared and districts are
                    // requested with the node ID. After the increment selectNum is 1, and the 1022
                    // response then sets it to 2.
                    if (!TextUtils.isEmpty(checkGoodsTypesDialog.getSingleNodeCityID(position))) {
                        isZhiXiaShi = true;
                        s_id_city = "";
                        s_id_city_name = "";
                        setListByArea(checkGoodsTypesDialog.getSingleNodeCityID(position) + "");
                    } else {
                        isZhiXiaShi = false;
                        setListByCity(s_id_province);
                    }
                } else if (selectNum == 1) {
                    selectId1 = position;
                    s_id_city = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_city_name = checkGoodsTypesDialog.getSelectName(position);
                    s_id_district_name = "";
                    setListByArea(s_id_city);
                }
                else if (selectNum == 2) {
                    // The district is the last level. Only here are the three labels updated and
                    // the dialog closed.
                    selectId2 = position;
                    s_id_district = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_district_name = checkGoodsTypesDialog.getSelectName(position);
                    tv_province.setText(s_id_province_name);
                    tv_city.setText(s_id_city_name);
                    tv_district.setText(s_id_district_name);
                    checkGoodsTypesDialog.dismiss();
                }
                // Marks the tapped row, then shows the next level's tab. At the district level
                // this moves selectNum to 3 after the dialog has closed.
                checkGoodsTypesDialog.setTextSt(selectNum, position);
                checkGoodsTypesDialog.setViewVisibility(selectNum + 1);
                selectNum++;
            }
        });
    }
    /**
     * Validates the form, builds the request parameters and posts to either the add or the edit
     * endpoint depending on type.
     */
    private void submit() {
        // Name, sex and birth date are required. Each failure shows a toast and returns before any
        // request is made.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入您的姓名");
            return;
        } else if (TextUtils.isEmpty(tv_sex.getText().toString())) {
            ToastUtils.showToast(this, "请选择性别");
            return;
        }else if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
            ToastUtils.showToast(this, "请选择出生日期");
            return;
        }

        et_name.getText().toString().trim();


        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();  //将基本参数加入
        // ID is included only when editing a known record. The add request has no ID.
        if(id!=0){
            param.put("ID", id+"");
        }
        param.put("FamilyRelation",relationship+"");//与本人的关系
        param.put("FamilyName", et_name.getText().toString().trim()+"");//姓名
        param.put("Address",et_cz_addr.getText().toString()+"");//常住地址
        param.put("Sex", sex+"");//性别
        // An empty ID number is sent as an empty string. A non-empty one must match the pattern or
        // submit stops: a first digit of 1 to 9, five digits, a year starting 18, 19, 2 or 3,
        // month 01 to 12, a day, three digits, and a final digit or X.
        if(TextUtils.isEmpty(tv_idcard.getText())){
            param.put("CardID", "");//身份证号码
        }else{
            if(!getEditTextValue(tv_idcard).matches("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")){
                ToastUtils.showToast(this, "请输入正确身份证号码");
                return;
            }
            param.put("CardID", tv_idcard.getText().toString()+"");//身份证号码
        }
        param.put("DateOfBirth", tv_birthday.getText().toString()+"");//出生年月
        // Address fields: if no district was picked in this session, the loaded record's IDs are
        // sent, or empty strings when there is no record. Otherwise the picked province, city and
        // district IDs are sent.
        param.put("HeadSculpture", headIconUrl == null ? "" : headIconUrl);//头像
        // 选到区才算选完地区，否则提交原来的地区
        if(TextUtils.isEmpty(s_id_district_name)){
            if(familydata!=null){//地址参数
                param.put("Province", familydata.getData().getProvince()+"");//所在省份
                param.put("City",familydata.getData().getCity() + "");
                param.put("Area",familydata.getData().getArea() + "");
            }else{
                param.put("Province", "");//所在省份
                param.put("City","");
                param.put("Area","");
            }
        }else {
            param.put("Province", s_id_province+"");//所在省份
            param.put("City", s_id_city+"");//所在作市区主键
            param.put("Area",s_id_district + "");
        }


        // Add mode answers with 110101 and edit mode with 110103. Both success cases show a toast
        // and close the screen.
        if(type==0){
            HttpUtilsByString.getDataFromServerByPost(this, 110101, true, "正在上传...", param,
                    "https://api.health-portal.example/Api/FamilyGroup/FamilyGroupAdd");
        }else{
            HttpUtilsByString.getDataFromServerByPost(this, 110103, true, "正在上传...", param,
                    "https://api.health-portal.example/Api/FamilyGroup/FamilyGroupEdit");
        }


    }

    /**
     * Any failed request, whatever its flag, shows the server message as an error toast.
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }
    //显示性别选择对话框
    private void showSelectBloodTypeDialog() {
        // Derives the preselected index from the label: 男 gives 1 and index 0, 女 gives 2 and index
        // 1, and any other text falls back to 1.
        if(tv_sex.getText().equals("男")){
            sex=1;
        }else if(tv_sex.getText().equals("女")){
            sex=2;
        }else{
            sex=1;
        }
        new AlertDialog.Builder(mContext).setTitle("选择性别").setSingleChoiceItems(sexTypeArr, sex-1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen index maps back to the code by adding one: picking 女 at index 1 sets
                // sex to 2.
                tv_sex.setText(sexTypeArr[which]);
                    sex=which+1;

                dialog.dismiss();
            }
        }).show();

    }


    /**
     * Cached area lists keyed by level: -1 for provinces, 0 for cities, 1 for districts. A new
     * province choice removes key 1.
     */
    Map<Integer, List<CityBean>> mapList = new HashMap<>();
    //性别选择项
    String[] sexTypeArr = {"男", "女"};
}
