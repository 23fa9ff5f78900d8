/*
 * Creates or edits a delivery address. When the Intent carries an Address, the form is prefilled
 * and saving posts to the Edit endpoint with its ID under flag 1018; otherwise it posts to Create
 * under flag 1019. The region is picked in a bottom dialog through chained requests for provinces
 * (1020), cities (1021) and districts (1022). Their lists are cached in mapList and each pick
 * fills the s_id_* fields, with selectNum tracking which level is shown. When editing, the first
 * province load walks down the chain by matching the stored names. A successful save returns
 * RESULT_OK and closes the screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseActivity {

    EditText et_diqu;

    EditText et_name;

    EditText et_tel;

    EditText et_addr;

    //初始代号
    private String s_id_province;
    /**
     * City values start as empty strings, not null, so a province with no city level gives an
     * empty city part in the region text.
     */
    private String s_id_city = "";
    private String s_id_district;

    //初始名称
    private String s_id_province_name;
    private String s_id_city_name = "";
    private String s_id_district_name;

    /**
     * Non-null only when editing; confirm falls back to its stored IDs for any level not picked in
     * the dialog.
     */
    private Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        address = (Address) getIntent().getSerializableExtra("address");
        if (address != null) {
            setActionBar("编辑收货地址");
        } else {
            setActionBar("新建收货地址");
        }
        initRight("保存");
        initView();
    }

    public void initView() {
        et_diqu = (EditText) findViewById(R.id.et_diqu);
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_addr = (EditText) findViewById(R.id.et_addr);

        if (address != null) {
            et_diqu.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            et_name.setText(address.getReciever());
            et_tel.setText(address.getRecieverPhone());
            et_addr.setText(address.getAddress());
        }
    }

    @OnClick({R.id.et_diqu, R.id.right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_diqu:
                // The district list (key 1) is removed whenever a new province is picked, so its
                // absence means the chain restarts from provinces; when present, the dialog
                // reopens on the district tab with the last district highlighted.
                if (mapList.get(1) == null) {
                    getListByProvince();
                } else {
                    selectNum = 2;
                    checkGoodsTypesDialog.setViewVisibility(selectNum);
                    checkGoodsTypesDialog.setData(mapList.get(1), selectId2);
                    checkGoodsTypesDialog.show();
                }
                break;
            case R.id.right:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Checks stop at the first failing field, in on-screen order: name, phone (11 digits
        // starting with 1), region, detailed address.
        if (TextUtils.isEmpty(getEditTextValue(et_name))) {
            ToastUtils.showToast(this, "请输入您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_tel))) {
            ToastUtils.showToast(this, "请输入您的手机号");
            return;
        } else {
            if (!getEditTextValue(et_tel).matches("^1[0-9]{10}$")) {
                ToastUtils.showToast(this, "手机号格式不正确");
                return;
            }
        }
        if (TextUtils.isEmpty(getEditTextValue(et_diqu))) {
            ToastUtils.showToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(getEditTextValue(et_addr))) {
            ToastUtils.showToast(this, "请输入您的详细地址");
            return;
        }

        Map<String, String> para = AppUtils.getInstance(this).getBaseMap();
        // An empty picked name means no province was chosen in the dialog, so the ID of the
        // Address being edited is sent. The region text checked above is otherwise filled only by
        // a district pick.
        if (TextUtils.isEmpty(s_id_province_name)) {
            para.put("ProvinceID", address.getProvinceID());
        } else {
            para.put("ProvinceID", s_id_province);
        }
        // For a single-node province the city level is skipped, so s_id_city is sent as it is
        // (empty after such a pick) instead of the stored city ID.
        if (!isZhiXiaShi) {
            if (TextUtils.isEmpty(s_id_city_name)) {
                para.put("CityID", address.getCityID());
            } else {
                para.put("CityID", s_id_city);
            }
        } else {
            para.put("CityID", s_id_city);
        }
        if (TextUtils.isEmpty(s_id_district_name)) {
            para.put("CountyID", address.getCountyID());
        } else {
            para.put("CountyID", s_id_district);
        }
        para.put("Address", getEditTextValue(et_addr));
        para.put("Reciever", getEditTextValue(et_name));
        para.put("RecieverPhone", getEditTextValue(et_tel));
        // Flag and URL default to create and switch to edit, adding the record ID, when an Address
        // was passed in.
        int flag = 1019;
        String url = "http://api.medical.example/Api/UserAddress/Create";
        if (address != null) {
            para.put("ID", address.getID());
            flag = 1018;
            url = "http://api.medical.example/Api/UserAddress/Edit";
        }
        HttpUtilsByString.getDataFromServerByPost(mContext, flag, true, "正在提交...", para, url);

    }

    /**
     * Created on the first province response and reused afterwards.
     */
    CheckAddressTypesDialog checkGoodsTypesDialog;
    /**
     * Index of the last picked item at each level (province, city, district), handed to the dialog
     * to highlight it when that tab is reopened.
     */
    int selectId0;
    int selectId1;
    int selectId2;

    /**
     * 省级列表
     */
    public void getListByProvince() {
        // ParentID "0" asks for the top level; one endpoint serves all three levels, told apart
        // only by ParentID and the response flag.
        selectNum = 0;
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...", param, "http://api.medical.example/Api/SysAreas/GetList");
    }

    /**
     * 市级列表
     */
    public void setListByCity(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...",
                param, "http://api.medical.example/Api/SysAreas/GetList");

    }

    /**
     * 区级列表
     */
    public void setListByArea(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1022, false, "正在加载...",
                param, "http://api.medical.example/Api/SysAreas/GetList");
    }


    /**
     * Level the dialog is showing: 0 province, 1 city, 2 district. It decides how an item pick is
     * handled and is also set by each list response.
     */
    int selectNum = 0;
    // -1：省级列表，0：市级列表，1：区级列表
    Map<Integer, List<CityBean>> mapList = new HashMap<>();

    // 直辖市：省级下直接加载区级列表，没有市级
    private boolean isZhiXiaShi = false;
    /**
     * Stays true until the district response of the edit prefill chain has run, so later responses
     * no longer auto-select the stored names.
     */
    private boolean isFirst = true;

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1020:
                List<CityBean> cityList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(-1, cityList);
                showChooseDialog(cityList);
                selectNum = 0;

                // Editing, first load: find the stored province by name and keep its index and ID.
                // Fetch districts directly if it has a single-node city ID, or cities otherwise;
                // with no match, nothing is preselected.
                if (address != null && isFirst) {
                    for (int i = 0; i < mapList.get(-1).size(); i++) {
                        if (mapList.get(-1).get(i).getName().equals(address.getProvinceName())) {
                            selectId0 = i;
                            s_id_province = mapList.get(-1).get(i).getID();
                            s_id_province_name = address.getProvinceName();
                            if (!TextUtils.isEmpty(mapList.get(-1).get(i).getSingleNodeCityID())) {
                                isZhiXiaShi = true;
                                setListByArea("" + mapList.get(-1).get(i).getSingleNodeCityID());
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
                    checkGoodsTypesDialog.setData(mapList.get(-1), -1);
                }
                break;

            case 1021:
                selectNum = 1;
                List<CityBean> listCity = BaseResult.parseToList(data, CityBean.class);
                mapList.put(0, listCity);
                // Same name matching for the city; a match chains straight into the district
                // request for that city's ID.
                if (address != null && isFirst) {
                    for (int i = 0; i < listCity.size(); i++) {
                        if (listCity.get(i).getName().equals(address.getCityName())) {
                            selectId1 = i;

                            s_id_city = listCity.get(i).getID();
                            s_id_city_name = listCity.get(i).getName();

                            setListByArea(s_id_city);

                            checkGoodsTypesDialog.setData(listCity, selectId1);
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

            case 1022:
                selectNum = 2;
                List<CityBean> listArea = BaseResult.parseToList(data, CityBean.class);
                mapList.put(1, listArea);

                // isFirst is cleared here whether or not a district name matched, ending the
                // prefill chain.
                if (address != null && isFirst) {
                    for (int i = 0; i < listArea.size(); i++) {
                        if (listArea.get(i).getName().equals(address.getCountyName())) {
                            selectId2 = i;

                            s_id_district = listArea.get(i).getID();
                            s_id_district_name = listArea.get(i).getName();

                            checkGoodsTypesDialog.setData(listArea, selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum, i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break;
                        }
                    }
                    isFirst = false;

                } else {
                    checkGoodsTypesDialog.setData(mapList.get(1), -1);
                }

                break;
            // Create and edit both finish with RESULT_OK and an empty Intent for the caller.
            case 1019:
            case 1018:
                ToastUtils.showOkToast(mContext, "保存成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
    }

    private void showChooseDialog(List<CityBean> cityBeen) {

        // Built once, anchored bottom-centre with its own animation and cancelable by an outside
        // touch; later province loads show it again and reset its list with nothing highlighted.
        if (checkGoodsTypesDialog == null) {

            checkGoodsTypesDialog = new CheckAddressTypesDialog(this,
                    R.style.popup_dialog_style);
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
        checkGoodsTypesDialog.setData(cityBeen, -1);

        // Listeners are set again on each call; tapping a tab header (tv1 to tv3) switches the
        // level and reloads that level's cached list with its remembered selection.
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

        checkGoodsTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkGoodsTypesDialog.setselect(position);
                // A province pick clears the region text and the cached district list, then
                // requests the next level; a single-node province also clears the city values and
                // goes straight to districts.
                if (selectNum == 0) {
                    selectId0 = position;
                    s_id_province = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_province_name = checkGoodsTypesDialog.getSelectName(position);
                    et_diqu.setText("");
                    mapList.remove(1);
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
                    // A city pick clears the region text and requests that city's districts.
                    selectId1 = position;
                    s_id_city = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_city_name = checkGoodsTypesDialog.getSelectName(position);
                    et_diqu.setText("");
                    setListByArea(s_id_city);
                } else if (selectNum == 2) {
                    // A district pick completes the choice: the region text becomes the province,
                    // city and district names joined (city empty for a single-node province) and
                    // the dialog closes.
                    selectId2 = position;
                    s_id_district = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_district_name = checkGoodsTypesDialog.getSelectName(position);

                    et_diqu.setText(s_id_province_name + s_id_city_name + s_id_district_name);
                    checkGoodsTypesDialog.dismiss();
                }
                // Marks the pick on the current tab, shows the next tab and advances selectNum.
                // Example: a province pick moves 0 to 1, and for a single-node province the 1022
                // response then sets 2, skipping the city tab. After a district pick it reaches 3
                // until the dialog is reopened.
                checkGoodsTypesDialog.setTextSt(selectNum, position);
                checkGoodsTypesDialog.setViewVisibility(selectNum + 1);
                selectNum++;
            }
        });

    }

}
