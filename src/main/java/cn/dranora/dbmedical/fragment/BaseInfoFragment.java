/*
 * Shows and edits a user's basic health-file record and runs a three-level region picker
 * (province, city, district) for the address. onCreateView builds three section rows and requests
 * the record; each network reply comes back through onSuccessResult, where the request's integer
 * flag picks the branch. Region lists are cached in mapList and shown in a reusable
 * CheckAddressTypesDialog. selectNum tracks which level that dialog is on. Enum options are shown
 * in a LoopView dialog, and the chosen item goes to the onItemSelect listener. submit posts the
 * adapter's edited bean together with any newly chosen region.
 */
package cn.dranora.dbmedical.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.Bean.AgeBean;
import cn.dranora.dbmedical.Bean.BaseInfoBean;
import cn.dranora.dbmedical.Bean.BaseInfoItemBean;
import cn.dranora.dbmedical.Bean.BaseInfoListBean;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.BaseInfoAdapter;
import cn.dranora.dbmedical.dialog.CheckAddressTypesDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BaseInfoFragment extends BaseFragment {

    RecyclerView rv;
    /**
     * Bundle key under which create stores the user id that onCreate reads back into uid.
     */
    static final String ID_TAG = "UID";
    List<BaseInfoListBean> lists = new ArrayList<>();
    String uid;
    BaseInfoAdapter baseInfoAdapter;
    /**
     * Receives the item picked in the enum dialogs; the int argument is 0, 1 or 2, depending on
     * whether the reply came under flag 500000, 500001 or 500002.
     */
    public onItemSelect lisenter;
    /**
     * Receives the raw option lists for flags 500003 and 500004 instead of showing a dialog;
     * replies under those flags are dropped while this is null.
     */
    public onGetDataFromServer ongetdatafromserver;
    private Address address;
    public void setOngetdatafromserver(onGetDataFromServer ongetdatafromserver) {
        this.ongetdatafromserver = ongetdatafromserver;
    }

    /**
     * Created lazily by showChooseDialog on the first province reply; the city and district
     * branches use it without a null check, so they depend on that reply having come first.
     */
    CheckAddressTypesDialog checkGoodsTypesDialog ;
    /**
     * The chosen region's ids and names; submit writes the ids into the bean only when
     * s_id_district is non-empty.
     */
    private String s_id_city = "";
    private String s_id_province ;
    private String s_id_district ;
    private String s_id_province_name ;
    private String s_id_city_name = "";
    private String s_id_district_name;

    // 键：-1 省，0 市，1 区县
    Map<Integer,List<CityBean>> mapList = new HashMap<>();
    /**
     * Row index chosen at each level (0 province, 1 city, 2 district), so switching tabs in the
     * dialog highlights the earlier choice again.
     */
    int selectId0 ;
    int selectId1 ;
    int selectId2 ;
    private boolean isZhiXiaShi = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built through create; otherwise there are no arguments to
        // read the user id from.
        uid = getArguments().getString(ID_TAG);
    }

    public static BaseInfoFragment create(String id) {

        BaseInfoFragment fragment = new BaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID_TAG, id);
        fragment.setArguments(bundle);
        return fragment;

    }
    /**
     * Lets the pre-fill from address run only once: it is cleared after the first district reply
     * that arrives while address is set, even if no district name matched.
     */
    private boolean isFirst = true ;
    public void showSelectAddr(){
        // With no district list cached, the picker restarts from the province request (flag 1020).
        // Otherwise it reopens directly on the district tab with the previous row selected.
        if(mapList.get(1) == null){
            getListByProvince();
        }else{
            selectNum = 2;
            checkGoodsTypesDialog.setViewVisibility(selectNum);
            checkGoodsTypesDialog.setData(mapList.get(1) ,selectId2);
            checkGoodsTypesDialog.show();
        }
    }
    public void setLisenter(onItemSelect lisenter) {
        this.lisenter = lisenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_baseinfo, null);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Section rows must exist before the adapter is built in the 110056 reply branch, which
        // receives this same lists object.
        initData();
        v.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Flag 110056 routes the reply to the branch that parses BaseInfoBean and builds the
        // adapter; until then submit returns early because baseInfoAdapter is null.
        getData("1", 110056);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        lists.clear();
        lists.add(new BaseInfoListBean("个人资料", false, 0, 0));
        lists.add(new BaseInfoListBean("其他资料", false, 1, 1));
        lists.add(new BaseInfoListBean("医疗类型/特殊人群", false, 2, 2));

    }

    /**
     * 获得基础资料
     */
    public void getData(String id, int flag) {
        // Each request starts from AppUtils' base parameter map and adds its own keys; here the
        // record ID and this fragment's UserID.
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("ID", id);
        param.put("UserID", uid);
        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...",
                param, "http://api.clinic.example/API/UserHealthFile/UserHealthFileInfo");


    }


    public void UserHealthFileEnum(String id, int flag, String name) {
        // The current value's text is kept so showDialog can pre-select the matching row when the
        // reply arrives. The caller's flag picks the handling branch: 500000 to 500002 open a
        // picker, and 500003 and 500004 go to ongetdatafromserver.
        this.name = name;
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("ID", id);
        HttpUtilsByString.getDataFromServerByPost(this, flag, false, "正在加载...",
                param, "http://api.clinic.example//Api/UserHealthFile/UserHealthFileEnum");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1020:
                // Province reply: the list is cached under key -1 and the dialog is created or
                // shown. selectNum is set to 0 after showChooseDialog, so tab clicks and item
                // clicks act on the province level.
                List<CityBean> provinceList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(-1 ,provinceList);
                showChooseDialog(provinceList);
                selectNum = 0;
                if(address != null && isFirst){
                    // Matches the preset province by exact name. On a match the index, id and name
                    // are recorded, and the next level is requested right away, so the pre-fill
                    // chains through flags 1021 and 1022 without user input.
                    for(int i = 0 ; i < mapList.get(-1).size() ;i++){
                        if(mapList.get(-1).get(i).getName().equals(address.getProvinceName())){
                            selectId0 = i ;
                            s_id_province = mapList.get(-1).get(i).getID();
                            s_id_province_name = address.getProvinceName();
                            // A province with a non-empty SingleNodeCityID skips the city level:
                            // districts are requested with that id, and isZhiXiaShi records which
                            // path was taken.
                            if(!TextUtils.isEmpty(mapList.get(-1).get(i).getSingleNodeCityID())){
                                isZhiXiaShi =true ;
                                setListByArea(mapList.get(-1).get(i).getSingleNodeCityID()+"");
                            }else{
                                isZhiXiaShi =false ;
                                setListByCity(s_id_province);
                            }
                            checkGoodsTypesDialog.setTextSt(selectNum ,i);
                            checkGoodsTypesDialog.setData(mapList.get(-1) ,selectId0);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break ;
                        }
                    }
                }else{
                    // Without a pre-fill the province list is shown with -1, meaning no
                    // highlighted row.
                    checkGoodsTypesDialog.setData(mapList.get(-1) ,-1);
                }

                break;
            case 1021:
                // City reply, cached under key 0. On a name match with address's city, the
                // district request is sent and the city tab is labelled with the match.
                selectNum = 1;
                List<CityBean> cityList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(0 ,cityList);
                if(address != null && isFirst){
                    for(int i = 0 ; i < cityList.size() ;i++){
                        if(cityList.get(i).getName().equals(address.getCityName())){
                            selectId1 = i  ;
                            s_id_city = cityList.get(i).getID() ;
                            s_id_city_name = cityList.get(i).getName() ;
                            s_id_province = s_id_city ;
                            setListByArea(s_id_city);
                            checkGoodsTypesDialog.setData(cityList ,selectId1);
                            selectNum = 1;
                            checkGoodsTypesDialog.setTextSt(selectNum ,i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break ;
                        }
                    }
                }else{
                    checkGoodsTypesDialog.setData(mapList.get(0) ,-1);
                }

                break;
            case 1022:
                // District reply, cached under key 1; that key is also what showSelectAddr checks
                // to decide whether the picker can reopen without reloading.
                selectNum = 2;
                List<CityBean> areaList = BaseResult.parseToList(data, CityBean.class);
                mapList.put(1 ,areaList);
                if(address != null && isFirst){
                    for(int i = 0 ; i < areaList.size() ;i++){
                        if(areaList.get(i).getName().equals(address.getCountyName())){
                            selectId2 = i  ;
                            s_id_district = areaList.get(i).getID();
                            s_id_district_name = areaList.get(i).getName();
                            checkGoodsTypesDialog.setData(areaList ,selectId2);
                            selectNum = 2;
                            checkGoodsTypesDialog.setTextSt(selectNum ,i);
                            checkGoodsTypesDialog.setViewVisibility(selectNum);
                            break ;
                        }
                    }
                    isFirst = false ;
                }else{
                    checkGoodsTypesDialog.setData(mapList.get(1) ,-1);
                }


                break;
            case 110056:
                BaseInfoBean baseInfoBean = BaseResult.parseToT(data, BaseInfoBean.class);

                LogUtils.showLog("xxxxooo",data);
                // Rebuilds the medical cost type options as copies whose selected flags follow the
                // comma-separated id string in getMedicalCostType; the special type list is
                // rebuilt the same way below.
                List<BaseInfoItemBean> list = getList(baseInfoBean.getMedicalCostTypeList(), baseInfoBean.getMedicalCostType());
                baseInfoBean.setMedicalCostTypeList(list);

                AgeBean ageBean = new AgeBean();
                ageBean.setAge(baseInfoBean.getAge());
                // Broadcasts the age on the default EventBus to any subscriber, before the adapter
                // is created.
                EventBus.getDefault().post(ageBean);
                List<BaseInfoItemBean> list1 = getList(baseInfoBean.getSpecialTypeList(), baseInfoBean.getSpecialType());
                baseInfoBean.setSpecialTypeList(list1);
                // A new adapter is created on every 110056 reply, replacing any earlier one and
                // the edits it held.
                baseInfoAdapter = new BaseInfoAdapter(lists, this, baseInfoBean);


                rv.setAdapter(baseInfoAdapter);

                break;

            case 110108:
                JSONObject object = JSON.parseObject(data);
                // Submit reply (flag 110108): the server's Msg text is shown as a toast, whether
                // it reports success or failure.
                String msg = object.getString("Msg");
                // The reply can arrive after the fragment is detached, when getContext returns
                // null, so the toast is skipped then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 500000:
                // Empty or unparsed lists open no dialog. Otherwise the item at the LoopView index
                // picked on OK is handed to lisenter with type 0.
                final List<BaseInfoItemBean> baseInfoItemBeans = BaseResult.parseToList(data, BaseInfoItemBean.class);
                if (baseInfoItemBeans != null && baseInfoItemBeans.size() > 0) {

                    showDialog(baseInfoItemBeans, new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            if (lisenter != null) {
                                lisenter.onItemSelectLisenter(0,baseInfoItemBeans.get(index));
                            }
                        }

                    });
                }

                break;
            case 500001:
                final List<BaseInfoItemBean> baseInfoItemBeans2 = BaseResult.parseToList(data, BaseInfoItemBean.class);
                if (baseInfoItemBeans2 != null && baseInfoItemBeans2.size() > 0) {

                    showDialog(baseInfoItemBeans2, new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            if (lisenter != null) {
                                lisenter.onItemSelectLisenter(1,baseInfoItemBeans2.get(index));
                            }
                        }

                    });
                }
                break;
            case 500002:
                final List<BaseInfoItemBean> baseInfoItemBeans3 = BaseResult.parseToList(data, BaseInfoItemBean.class);
                if (baseInfoItemBeans3 != null && baseInfoItemBeans3.size() > 0) {

                    showDialog(baseInfoItemBeans3, new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            if (lisenter != null) {
                                lisenter.onItemSelectLisenter(2,baseInfoItemBeans3.get(index));
                            }
                        }

                    });
                }
                break;
            case 500003:
                final List<BaseInfoItemBean> baseInfoItemBeans4 = BaseResult.parseToList(data, BaseInfoItemBean.class);
                // These two flags bypass the dialog and pass the whole non-empty list, along with
                // its flag, to ongetdatafromserver.
                if (baseInfoItemBeans4 != null && baseInfoItemBeans4.size() > 0 && ongetdatafromserver != null) {
                    ongetdatafromserver.onGetDataFromServerLisenter(500003,baseInfoItemBeans4);
                }
                break;
            case 500004:
                final List<BaseInfoItemBean> baseInfoItemBeans5 = BaseResult.parseToList(data, BaseInfoItemBean.class);
                if (baseInfoItemBeans5 != null && baseInfoItemBeans5.size() > 0  && ongetdatafromserver != null) {
                    ongetdatafromserver.onGetDataFromServerLisenter(500004,baseInfoItemBeans5);
                }
                break;
        }
    }

    /**
     * Builds a fresh AlertDialog from dialog_view each time and shows it before the wheel is
     * filled, then fills it with each bean's text.
     */
    public void showDialog(final List<BaseInfoItemBean> beans, final OnItemSelectedListener listener) {


        View view = View.inflate(getContext(), R.layout.dialog_view, null);

        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_ocancel = (Button) view.findViewById(R.id.btn_ocancel);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setView(view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK reports the wheel's selected index only when there were options; in every
                // case the dialog then closes.
                if (listener != null && beans != null && beans.size() > 0) {
                    listener.onItemSelected(loopView.getSelectedItem());
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();

                }


            }
        });
        btn_ocancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (alertDialog.isShowing()) {

                    alertDialog.dismiss();
                }


            }
        });

        ArrayList<String> list = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (BaseInfoItemBean bean : beans) {
                list.add(bean.getText());

            }
        }


        // The wheel is given items only when at least one exists.
        if (list.size() > 0) {
            loopView.setItems(list);

        }
        int selectPosition = 0;
        // Pre-selects the row whose text equals name; the loop does not break, so with duplicate
        // texts the last match wins, and with no match row 0 stays selected.
        if (name != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(name)) {
                    selectPosition = i;
                }
            }
        }


        loopView.setCurrentPosition(selectPosition);


    }

    /**
     * Text of the value being edited, set by UserHealthFileEnum and kept until the next call.
     */
    String name;


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        // Any failed request, whatever its flag, only shows the failure message as a toast, and
        // only while a context is attached.
        super.onFaileResult(msg, code, flag);

        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    public interface onItemSelect {

        void onItemSelectLisenter(int type,BaseInfoItemBean baseInfoItemBean);

    }


    /**
     * Returns new BaseInfoItemBean copies of list, so the server's beans are left untouched. With
     * a comma in ids, every item whose id matches a part is marked selected and the rest keep
     * their copied flag; with a single id, exactly that item is selected and all others are
     * cleared. For example, ids "2,5" selects items 2 and 5 and leaves the rest as they were,
     * while ids "5" selects only item 5. When ids is null or empty, the copied flags are kept.
     */
    public List<BaseInfoItemBean> getList(List<BaseInfoItemBean> list, String ids) {


        List<BaseInfoItemBean> lists = new ArrayList<>();
        for (BaseInfoItemBean bean : list) {
            BaseInfoItemBean tmpObj = new BaseInfoItemBean();
            tmpObj.setId(bean.getId());
            tmpObj.setText(bean.getText());
            tmpObj.setSelected(bean.isSelected());
            lists.add(tmpObj);
        }

        if (ids != null && ids.length() > 0) {
            if (ids.contains(",")) {
                String[] split = ids.split(",");
                for (int i = 0; i < lists.size(); i++) {
                    for (String id : split) {
                        if (lists.get(i).getId().equals(id)) {
                            lists.get(i).setSelected(true);
                        }

                    }
                }
            }else{

                for (int i = 0; i < lists.size(); i++) {

                    if (lists.get(i).getId().equals(ids)) {
                        lists.get(i).setSelected(true);
                    }else{
                        lists.get(i).setSelected(false);
                    }


                }
            }
        }
        return lists;

    }

    public void submit() {
        if (baseInfoAdapter == null) {
            return;
        }
        // The adapter's bean holds the user's edits. Five optional text fields are set to "" in
        // the bean itself, not only in the request map.
        BaseInfoBean baseInfoBean = baseInfoAdapter.getBaseInfoBean();
        if(baseInfoBean.getDegreeOfEducation() == null){
            baseInfoBean.setDegreeOfEducation("");
        }
        if(baseInfoBean.getNation() == null){
            baseInfoBean.setNation("");
        }
        if(baseInfoBean.getMaritalStatus() == null){
            baseInfoBean.setMaritalStatus("");
        }
        if(baseInfoBean.getWorkUnit() == null){
            baseInfoBean.setWorkUnit("");
        }
        if(baseInfoBean.getOccupation() == null){
            baseInfoBean.setOccupation("");
        }
        // 选到区才算选完地区，否则保留原来的地区
        if(s_id_district != null && !s_id_district.equals("")){
            baseInfoBean.setProvince(s_id_province);
            baseInfoBean.setCity(s_id_city);
            baseInfoBean.setArea(s_id_district);
        }
        // Every field is sent through emptyIfNull. OtherNation and OtherOccupation are always sent
        // as "".
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("TrueName", emptyIfNull(baseInfoBean.getTrueName()));
        param.put("UserID", uid);
        param.put("Sex", emptyIfNull(baseInfoBean.getSex()));
        param.put("IdentityCard", emptyIfNull(baseInfoBean.getIdentityCard()));
        param.put("Phone", emptyIfNull(baseInfoBean.getPhone()));
        param.put("BirthDate", emptyIfNull(baseInfoBean.getBirthDate()));
        param.put("Nationality", emptyIfNull(baseInfoBean.getNationality()));
        param.put("NativePlace", emptyIfNull(baseInfoBean.getNativePlace()));
        param.put("Nation", emptyIfNull(baseInfoBean.getNation()));
        param.put("OtherNation", "");
        param.put("MaritalStatus", emptyIfNull(baseInfoBean.getMaritalStatus()));
        param.put("DegreeOfEducation", emptyIfNull(baseInfoBean.getDegreeOfEducation()));
        param.put("ResidentAddress", emptyIfNull(baseInfoBean.getResidentAddress()));
        param.put("Occupation", emptyIfNull(baseInfoBean.getOccupation()));
        param.put("OtherOccupation", "");
        param.put("WorkUnit", emptyIfNull(baseInfoBean.getWorkUnit()));
        param.put("MedicalCostType", emptyIfNull(baseInfoBean.getMedicalCostType()));
        param.put("OtherMedicalCostType", emptyIfNull(baseInfoBean.getOtherMedicalCostType()));
        param.put("MedicalUnit", emptyIfNull(baseInfoBean.getMedicalUnit()));
        param.put("SpecialType", emptyIfNull(baseInfoBean.getSpecialType()));
        param.put("OtherSpecialType", emptyIfNull(baseInfoBean.getOtherSpecialType()));
        param.put("Province", emptyIfNull(baseInfoBean.getProvince()));
        param.put("City", emptyIfNull(baseInfoBean.getCity()));
        param.put("Area", emptyIfNull(baseInfoBean.getArea()));

        LogUtils.showLog("xxxxooo",baseInfoBean.getProvince()+":"+baseInfoBean.getCity()+":"+baseInfoBean.getArea());
        // Flag 110108 sends the reply to the toast branch in onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 110108, false, "正在加载...",
                param, "https://api.clinic.example/API/UserHealthFile/EditEssentialUser");
    }

    private void showChooseDialog(List<CityBean> addressList ){

        // The dialog is built once, anchored at the bottom centre with its own animation and
        // closable by an outside touch, and reused afterwards. Each call resets it to the given
        // list with no highlighted row.
        if(checkGoodsTypesDialog == null){
            checkGoodsTypesDialog = new CheckAddressTypesDialog(getContext() ,R.style.popup_dialog_style);
            Window win = checkGoodsTypesDialog.getWindow();
            win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager mWindowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            checkGoodsTypesDialog.setCanceledOnTouchOutside(true);
            win.setWindowAnimations(R.style.DialogAnim);
            checkGoodsTypesDialog.show();
        }else{
            checkGoodsTypesDialog.show();
        }
        checkGoodsTypesDialog.setData(addressList ,-1);
        checkGoodsTypesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a level tab shows that level's cached list with the remembered index. A
                // level not yet loaded yields null from mapList.
                switch (v.getId()){
                    case R.id.tv1:
                        selectNum = 0 ;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(-1) ,selectId0);
                        break ;
                    case R.id.tv2:
                        selectNum = 1 ;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(0) ,selectId1);
                        break ;
                    case R.id.tv3:
                        selectNum = 2 ;
                        checkGoodsTypesDialog.setViewVisibility(selectNum);
                        checkGoodsTypesDialog.setData(mapList.get(1) ,selectId2);
                        break ;
                }

            }
        });

        checkGoodsTypesDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a pick, selectNum moves to the next level, the picked tab is labelled and
                // the next tab is shown. For example, picking province row 4 (with no
                // SingleNodeCityID) sets selectId0 to 4, requests cities, and leaves selectNum at
                // 1 for the city list that arrives under flag 1021.
                checkGoodsTypesDialog.setselect(position);
                if(selectNum == 0){
                    selectId0 = position ;
                    s_id_province = checkGoodsTypesDialog.getSelectIds(position) ;
                    s_id_province_name = checkGoodsTypesDialog.getSelectName(position);
                    // Changing the province drops the chosen district and the cached district
                    // list. Until a new district is picked, submit keeps the stored address, and
                    // showSelectAddr starts again from provinces.
                    s_id_district = "";
                    mapList.remove(1);
                    if(!TextUtils.isEmpty(checkGoodsTypesDialog.getSingleNodeCityID(position))){
                        isZhiXiaShi = true ;
                        // On the SingleNodeCityID path the city id and name are cleared, so the
                        // label reads "Province//District" with an empty middle part.
                        s_id_city = "";
                        s_id_city_name = "";
                        setListByArea(checkGoodsTypesDialog.getSingleNodeCityID(position)+"");
                    }else{
                        isZhiXiaShi = false ;
                        setListByCity(s_id_province);
                    }

                }else if(selectNum == 1 ){
                    selectId1 = position  ;
                    s_id_city = checkGoodsTypesDialog.getSelectIds(position) ;
                    s_id_city_name = checkGoodsTypesDialog.getSelectName(position);
                    // A new city clears the district, so submit cannot pair it with a district
                    // from the old city.
                    s_id_district = "";
                    setListByArea(s_id_city);
                }else if(selectNum == 2){
                    // Choosing a district completes the selection: the address text is pushed to
                    // the adapter and the dialog closes. selectNum then moves on to 3, and
                    // showSelectAddr sets it back to 2.
                    selectId2 = position  ;
                    s_id_district = checkGoodsTypesDialog.getSelectIds(position);
                    s_id_district_name = checkGoodsTypesDialog.getSelectName(position);
                    String addr = s_id_province_name+"/"+s_id_city_name+"/"+s_id_district_name ;
                    baseInfoAdapter.showSelectAddr(addr);
                    checkGoodsTypesDialog.dismiss();
                }
                checkGoodsTypesDialog.setTextSt(selectNum ,position);
                checkGoodsTypesDialog.setViewVisibility(selectNum+1);
                selectNum++ ;

            }
        });
    }

    /**
     * The three region requests differ only in ParentID and flag: "0" for the top level with flag
     * 1020, a province id with flag 1021, and a city id or SingleNodeCityID with flag 1022. The
     * flag decides which level the reply fills.
     */
    public void getListByProvince(){
        selectNum = 0 ;
        Map<String,String> param = AppUtils.getInstance(getContext()).getBaseMap() ;
        param.put("ParentID" ,"0") ;
        HttpUtilsByString.getDataFromServerByPost(this ,1020 ,false ,"正在加载..." ,param ,"http://api.clinic.example/Api/SysAreas/GetList");
    }
    public void setListByCity(String id){
        Map<String,String> param = AppUtils.getInstance(getContext()).getBaseMap() ;
        param.put("ParentID" ,id) ;
        HttpUtilsByString.getDataFromServerByPost(this ,1021 ,false ,"正在加载..." ,param ,"http://api.clinic.example/Api/SysAreas/GetList");
    }
    public void setListByArea(String id){
        Map<String,String> param = AppUtils.getInstance(getContext()).getBaseMap() ;
        param.put("ParentID" ,id) ;
        HttpUtilsByString.getDataFromServerByPost(this ,1022 ,false ,"正在加载..." ,param ,"http://api.clinic.example/Api/SysAreas/GetList");
    }
    /**
     * Level the region dialog is on (0 province, 1 city, 2 district); item clicks read it to
     * decide which ids to update.
     */
    int selectNum = 0 ;
    public interface onGetDataFromServer {
        void onGetDataFromServerLisenter(int flag,List<BaseInfoItemBean> list);
    }
}
