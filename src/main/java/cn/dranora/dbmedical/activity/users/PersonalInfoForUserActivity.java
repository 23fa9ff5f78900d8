/*
 * Shows and edits the signed-in user's profile. Every server reply comes back through
 * onSuccessResult, which branches on the request flag: 1047 loads the profile, 1048 uploads an
 * avatar, 1049 saves the profile, and 1020/1021/1022 fetch province, city and district lists for a
 * three-level address picker. Those lists are cached in mapList, and selectNum tracks which level
 * the dialog is showing. A picked image is sent as Base64, and the returned URL is kept on user
 * until submit sends it with the other fields.
 */
package cn.dranora.dbmedical.activity.users;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.BitmapToBase64Utils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.MyUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.FinishBean;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.BaseActivity;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.netease.nim.uikit.common.media.picker.PickImageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户个人资料
 */

public class PersonalInfoForUserActivity extends BaseActivity {
    /////////////////////////////////选择地址对话框
    CheckAddressTypesDialog checkGoodsTypesDialog;
    /**
     * Row positions last chosen at the province, city and district levels. The dialog
     * re-highlights them when the user switches back to a level.
     */
    int selectId0;
    int selectId1;
    int selectId2;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * Request code that matches the image picker's result in onActivityResult to the avatar
     * upload.
     */
    private static final int PICK_AVATAR_REQUEST = 1001;
    @BindView(R.id.img_head_icon)
    ImageView img_head_icon;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_cz_addr)
    EditText et_cz_addr;
    @BindView(R.id.ll_brithday)
    LinearLayout ll_brithday;
    private String[] bloodTypeArr = new String[]{"O", "A", "B", "AB", "其他"};
    /**
     * Server IDs and names for the province, city and district now chosen in the dialog. submit
     * sends the IDs only when a district name is set.
     */
    private String s_id_province;
    private String s_id_city = "";
    private String s_id_province_name;
    private String s_id_city_name = "";
    private String s_id_district;
    private String s_id_district_name;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    /**
     * Cached address lists keyed by level: -1 holds provinces, 0 holds cities and 1 holds
     * districts. Each key is overwritten by the matching 1020/1021/1022 reply.
     */
    Map<Integer, List<CityBean>> mapList = new HashMap<>();
    User user;
    private Address address;
    /**
     * Set true when the chosen province has a single-node city ID, so the city level is skipped
     * and districts are fetched straight from that ID.
     */
    private boolean isZhiXiaShi = false;
    /**
     * Limits matching against address to the first pass through the three levels. It is cleared
     * once the district reply has been handled.
     */
    private boolean isFirst = true;
    /**
     * Current picker level: 0 for province, 1 for city, 2 for district. onItemClick advances it,
     * and the list replies also set it.
     */
    int selectNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_for_user_two);
        ButterKnife.bind(this);
        setActionBar("个人资料");
        initRight("保存");
        // The back arrow posts a FinishBean before closing, the same as onBackPressed.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FinishBean());
                finish();
            }
        });
        // Fields stay empty until the 1047 reply arrives and setUserData fills them.
        getUserInfo();
    }

    /**
     * Starts the cascade with ParentID "0" for the top-level list and resets the level to
     * province. The reply is handled under flag 1020.
     */
    public void getListByProvince() {
        selectNum = 0;
        Map<String, String> param = AppUtils.getInstance(PersonalInfoForUserActivity.this).getBaseMap();
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...", param, "http://api.medapp.example/Api/SysAreas/GetList");
    }


    /**
     * Fetches the children of a province ID. The reply (flag 1021) becomes the city list under
     * mapList key 0.
     */
    public void setListByCity(String id) {
        Map<String, String> param = AppUtils.getInstance(PersonalInfoForUserActivity.this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...", param, "http://api.medapp.example/Api/SysAreas/GetList");
    }

    /**
     * Fetches districts under a city ID, or under a province's single-node city ID. The reply
     * (flag 1022) is stored under mapList key 1.
     */
    public void setListByArea(String id) {
        Map<String, String> param = AppUtils.getInstance(PersonalInfoForUserActivity.this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1022, false, "正在加载...", param, "http://api.medapp.example/Api/SysAreas/GetList");
    }

    /**
     * Sends only the base parameters. The reply is parsed as a User under flag 1047.
     */
    private void getUserInfo(){
        Map<String,String > param=AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this,1047,false,"正在加载...",param,
                "https://api.medapp.example/Api/User/UserInfo");
    }

    /**
     * Copies the profile into the views and skips null fields, so those views keep their layout
     * text. A null birth date is the exception and clears its view.
     */
    private void setUserData(){
        if(user!=null){
            if(user.getAvatar()!=null){
                GlideUtils.loaderUser(this,user.getAvatar(),img_head_icon);
            }
            if(user.getBirthDate()==null){
                tv_birthday.setText("");
            }
            else{
                tv_birthday.setText(user.getBirthDate());
            }
            if(user.getProvinceName()!=null){
                tv_province.setText(user.getProvinceName());
            }
            if(user.getCityName()!=null){
                tv_city.setText(user.getCityName());
            }
            if(user.getAreaName()!=null){
                tv_district.setText(user.getAreaName());
            }
            if(user.getTrueName()!=null){
                et_name.setText(user.getTrueName());
            }
            if(user.getPhone()!=null){
                tv_phone.setText(user.getPhone());
            }
            if(user.getIdentityCard()!=null){
                tv_idcard.setText(user.getIdentityCard());
            }
            if(user.getResidentAddress()!=null){
                et_cz_addr.setText(user.getResidentAddress());
            }

            // Only a sex value of 2 shows 女. Every other value, including 0, shows 男.
            if(user.getSex()==2){
                tv_sex.setText("女");
            }else{
                tv_sex.setText("男");
            }

        }

    }


    /**
     * Handles the avatar row, the save button and the address row.
     */
    @OnClick({R.id.ll_portrait_img,R.id.right,

            R.id.ll_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                submit();
                break;
            case R.id.ll_portrait_img:
                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.set_head_image;
                option.crop = true;
                option.multiSelect = false;
                // Crops the picked image to a 720 by 720 square before its path comes back in
                // onActivityResult.
                option.cropOutputImageWidth = 720;
                option.cropOutputImageHeight = 720;
                PickImageHelper.pickImage(this, PICK_AVATAR_REQUEST, option);
                break;
            case R.id.ll_address:
                // With no cached district list, the picker starts from a fresh province fetch.
                // Once districts are cached, reopening jumps straight to the district level at the
                // last chosen row.
                if (mapList.get(1) == null) {
                    getListByProvince();
                } else {
                    selectNum = 2;
                    checkGoodsTypesDialog.setViewVisibility(selectNum);
                    checkGoodsTypesDialog.setData(mapList.get(1), selectId2);
                    checkGoodsTypesDialog.show();
                }
                break;

        }
    }

    /**
     * The picker returns the cropped file path in the "file_path" extra. It is uploaded only when
     * the result is OK and the code is PICK_AVATAR_REQUEST.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PICK_AVATAR_REQUEST) {
            String path = data.getStringExtra("file_path");
            uploadPhoto(path);
        }
    }
    //上传头像
    private void uploadPhoto(String imgUrl){
        Map<String,String> param=AppUtils.getInstance(this).getBaseMap();
        // Decodes the whole file into a bitmap, turns it into a Base64 string and posts it with
        // the format that MyUtils gives for the path. The reply is handled under flag 1048.
        Bitmap bitmapImage=BitmapFactory.decodeFile(imgUrl);
        String base64Image= BitmapToBase64Utils.bitmapToBase64(bitmapImage);//返回bitmap的Base64字符串
        param.put("Base64Image",base64Image);
        param.put("imageFormat",MyUtils.getPhotoFormat(imgUrl));
        HttpUtilsByString.getDataFromServerByPost(this,1048,true,"正在上传...",param,"https://file1.medapp.example/UpLoadImage/Base64ToImageFromApi");
    }
    //提交
    private void submit(){
        // Without a loaded profile there is no UserCode to send, so nothing is submitted.
        if(user==null){
            return;
        }
        String TrueName=et_name.getText().toString().trim();
        Map<String,String> param=AppUtils.getInstance(this).getBaseMap();
        param.put("UserCode", TextUtils.isEmpty(user.getUserCode())?"":user.getUserCode());
        param.put("TrueName",""+TrueName);
        param.put("Phone",TextUtils.isEmpty(user.getPhone())?"":user.getPhone());
        // 选到区才算选完地区，否则提交原来的地区
        if(TextUtils.isEmpty(s_id_district_name)){
            // Until a district has been picked, the profile's stored region IDs are sent
            // unchanged, so a half-finished selection never reaches the server.
            param.put("Province",""+user.getProvince());//省份
            param.put("City",""+user.getCity());//市
            param.put("Area",""+user.getArea());//区
        }else {
            // For a single-node province, s_id_city was cleared to "", so City is sent empty.
            param.put("Province",""+s_id_province);//省份
            param.put("City",""+s_id_city);//市
            param.put("Area",""+s_id_district);//区
        }
        // Sends the avatar URL held on user, which a 1048 upload reply may have replaced. This
        // saves the new avatar with the rest of the profile.
        param.put("Avatar",TextUtils.isEmpty(user.getAvatar())?"":user.getAvatar());
        param.put("BirthDate",""+tv_birthday.getText().toString());
        param.put("ResidentAddress",""+getEditTextValue(et_cz_addr));
        // A successful save (flag 1049) shows a toast and closes the screen.
        HttpUtilsByString.getDataFromServerByPost(this,1049,true,"正在上传...",param,"https://api.medapp.example/Api/User/EditFamily");
    }



    /**
     * Every request in this class returns here. The flag tells which parser and handler apply.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1020:
                List<CityBean> provinceList = (List<CityBean>) BaseResult.parseToList(data, CityBean.class);
                // Stores the provinces under key -1 and opens the dialog on them, creating it on
                // first use.
                mapList.put(-1, provinceList);
                showChooseDialog(provinceList);
                selectNum = 0;
                // On the first pass with an address set, the province whose name matches is
                // preselected. The matching level below is then requested, so the city and
                // district replies can keep matching down the chain.
                if (address != null && isFirst) {
                    for (int i = 0; i < mapList.get(-1).size(); i++) {
                        if (mapList.get(-1).get(i).getName().equals(address.getProvinceName())) {
                            selectId0 = i;
                            s_id_province = mapList.get(-1).get(i).getID();
                            s_id_province_name = address.getProvinceName();
                            // A province with a single-node city ID goes straight to its
                            // districts. Otherwise its cities are requested.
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
                }else {
                    checkGoodsTypesDialog.setData(mapList.get(-1), -1);
                }

                break;

            case 1021:
                selectNum = 1;
                List<CityBean> cityList = (List<CityBean>) BaseResult.parseToList(data, CityBean.class);
                // The city reply moves the picker to level 1. When prefilling, the first name
                // match records the city and requests its districts.
                mapList.put(0, cityList);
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
                }else {
                    checkGoodsTypesDialog.setData(mapList.get(0), -1);
                }


                break;



            case 1022:
                selectNum = 2;
                List<CityBean> areaList = (List<CityBean>) BaseResult.parseToList(data, CityBean.class);
                // The district reply moves the picker to level 2. When prefilling, the matching
                // district becomes the selection that submit will send.
                mapList.put(1, areaList);
                if (address != null&&isFirst) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).getName().equals(address.getCountyName())) {
                            selectId2 = i;
                            s_id_district = areaList.get(i).getID();
                            s_id_district_name = areaList.get(i).getName();
                            checkGoodsTypesDialog.setData(areaList, selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }

                    }
                    // Cleared even when no district name matched, so later replies show plain
                    // lists with no preselected row.
                    isFirst = false;
                }else {
                    checkGoodsTypesDialog.setData(mapList.get(1), -1);
                }
                break;
            case 1049:
                ToastUtils.showToast(this,"修改成功");
                finish();
                break;
            case 1047://获取用户信息
                user=(User) BaseResult.parseToT(data,User.class);
                setUserData();
                break;
            case 1048:
                // The upload reply carries the new image URL under Data.Url. It is stored on user
                // and shown at once, but it only reaches the profile when the user saves.
                Map dataMap=(Map) BaseResult.parseToMap(data).get("Data");
                String headIconUrl=(String) dataMap.get("Url");
                if(user!=null){
                    user.setAvatar(headIconUrl);//新的头像地址
                }
                GlideUtils.loaderUser(this,headIconUrl,img_head_icon);
                break;
        }


    }

    /**
     * Any failed request, whatever its flag, shows the server message as an error toast and logs
     * it.
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this, msg);
        LogUtils.showLog("adasdsadsad", msg);
    }

    /**
     * Posts a FinishBean so listeners can react to this screen closing, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new FinishBean());
        finish();
    }
    /////////////////////////////////选择器
    private void showChooseDialog(List<CityBean> addressList) {
        ///////////////////////////////选择地址的对话框////////////////////////////
        if (checkGoodsTypesDialog == null) {
            // The dialog is built only once, docked at the bottom with an animation and closed by
            // a touch outside. Later calls just show it again.
            checkGoodsTypesDialog = new CheckAddressTypesDialog(this, R.style.popup_dialog_style);
            Window win = checkGoodsTypesDialog.getWindow();
            win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // 设置里面的内嵌窗口顶到虚拟按钮之上
            win.setWindowManager(mWindowManager, null, null);
            checkGoodsTypesDialog.setCanceledOnTouchOutside(true);// 设置窗口外可点击取消
            // 设置窗口的动画
            win.setWindowAnimations(R.style.DialogAnim);

            checkGoodsTypesDialog.show();// 显示对话框

        } else {
            checkGoodsTypesDialog.show();// 再次显示对话框
        }
        // Each call shows the given list with no row highlighted and sets both listeners again
        // over the previous ones.
        checkGoodsTypesDialog.setData(addressList, -1);
        // The three tabs switch levels using cached lists and remembered rows, with no new
        // request. Tab tv2 before any city fetch passes a null list.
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
                    default:
                        break;
                }

            }
        });
        checkGoodsTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: at selectNum 0, tapping row 3 of a province without a single-node city
                // ID records selectId0 = 3, requests its cities, shows level 1 and moves selectNum
                // to 1. The 1021 reply then fills that level.
                checkGoodsTypesDialog.setselect(position);
                // Choosing a province clears the district name and drops the cached districts.
                // submit falls back to the stored region until a new district is chosen.
                if (selectNum == 0) {
                    selectId0 = position;
                    s_id_province = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_province_name = checkGoodsTypesDialog.getSelectName(position);
                    s_id_district_name = "";
                    mapList.remove(1);
                    // For a single-node province the city fields are cleared and districts are
                    // requested directly. selectNum still becomes 1 here, and the 1022 reply then
                    // sets it to 2.
                    if (!TextUtils.isEmpty(checkGoodsTypesDialog.getSingleNodeCityID(position))) {
                        isZhiXiaShi = true;
                        s_id_city = "";
                        s_id_city_name = "";
                        setListByArea("" + checkGoodsTypesDialog.getSingleNodeCityID(position));

                    } else {
                        isZhiXiaShi = false;
                        setListByCity(s_id_province);
                    }
                } else if (selectNum == 1) {
                    // Choosing a city also clears the district name. A district must be chosen
                    // again before the new region is submitted.
                    selectId1 = position;
                    s_id_city = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_city_name = checkGoodsTypesDialog.getSelectName(position);
                    s_id_district_name = "";
                    setListByArea(s_id_city);
                } else if (selectNum == 2) {
                    // Choosing a district completes the selection, writes all three names to the
                    // screen and closes the dialog.
                    selectId2 = position;
                    s_id_district = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_district_name = checkGoodsTypesDialog.getSelectName(position);
                    tv_province.setText(s_id_province_name);
                    tv_city.setText(s_id_city_name);
                    tv_district.setText(s_id_district_name);
                    checkGoodsTypesDialog.dismiss();
                }
                // Highlights the tapped row and reveals the next level's tab before the level
                // counter moves forward.
                checkGoodsTypesDialog.setTextSt(selectNum, position);
                checkGoodsTypesDialog.setViewVisibility(selectNum + 1);
                selectNum++;

            }
        });
    }
}
