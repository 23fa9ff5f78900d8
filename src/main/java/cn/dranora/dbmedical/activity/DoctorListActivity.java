/*
 * Shows a paged, filterable list of doctors in a pull-to-refresh list and lets the user narrow it
 * by area, hospital, department and doctor type through drop-down popups. Every network call goes
 * through HttpUtilsByString with an integer flag, and every successful reply comes back to
 * onSuccessResult, which switches on that flag. Flag 20002 fills the doctor list, 20003 and 20004
 * fill the hospital and department lists, and 110004, 110005, 110007 and 110008 fill the
 * two-column area and department pickers. The filter state lives in fields that all three
 * doctor-list requests read, so each selection handler first updates those fields, then resets
 * PageIndex to 1, then requests again. When the screen is started with isSelectDoc 0, tapping a
 * doctor posts it on EventBus and closes the screen instead of opening the detail page.
 */
package cn.dranora.dbmedical.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.BingZhong;
import cn.dranora.dbmedical.Bean.Department;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.Bean.KeShi;
import cn.dranora.dbmedical.Bean.Province;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.DepartmentAdapter;
import cn.dranora.dbmedical.adapter.DoctorBingZhongSelectAdapter;
import cn.dranora.dbmedical.adapter.DoctorListAdapter;
import cn.dranora.dbmedical.adapter.DoctorTypeAdapter;
import cn.dranora.dbmedical.adapter.HospitalAdapter;
import cn.dranora.dbmedical.adapter.KeShiAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.Locations;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：医生列表页面
 */

public class DoctorListActivity extends BaseActivity {

    /**
     * 1-based page number sent as "Page". A refresh and every filter change set it back to 1, and
     * load-more increments it. onSuccessResult clears the old rows and ends the refresh animation
     * only when it is 1.
     */
    int PageIndex = 1;


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    DoctorListAdapter mAdapter;
    /**
     * Holds only the most recently parsed page; the rows already on screen accumulate inside
     * mAdapter.
     */
    List<Doctor> mDatas = new ArrayList<>();
    List<Department> keshiList = new ArrayList<>();
    /**
     * Starts with no data so that choosing "all hospitals" can clear and notify it before any
     * department reply has arrived; the 20004 reply replaces it.
     */
    DepartmentAdapter keshiAdapter = new DepartmentAdapter(this, null);
    @BindView(R.id.tv_diqu)
    TextView diqu;

    @BindView(R.id.tv_shaixuan)
    TextView shaixuan;


    @BindView(R.id.ll_keshi)
    LinearLayout ll_keshi;

    @BindView(R.id.ll_hospital)
    LinearLayout ll_hospital;

    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.tv_keshi)
    TextView tv_keshi;

    /**
     * These three lists are built in code in onCreate rather than inflated; the hospital and
     * department replies attach their adapters here.
     */
    ListView lv_list_hospital; //医院
    ListView lv_list_keshi; //科室
    ListView lv_list_bingzhong; //病种

    HospitalAdapter hospitalAdapter;
    DoctorBingZhongSelectAdapter bingzhongAdapter;

    /**
     * Filled by the 20003 reply with an "all" entry inserted at index 0, so a popup row position
     * maps straight to hospitalList.get(i).
     */
    List<Hospital> hospitalList;
    List<BingZhong> bingzhongList;
    /**
     * Read by ProvinceAdapter to highlight the chosen province. It survives between openings of
     * the area popup, so reopening the popup loads the cities of the last tapped province.
     */
    private int provinceClickPosition = 0;
    private int hospitalSelectPosition = 0;
    private int keshiSelectPosition = 0;
    private int isRecommend = 0;  //是否推荐0否1是
    /**
     * The ID fields use "0" for "no filter", which matches the ID given to the inserted "all"
     * hospital and department entries.
     */
    private String diseaseID = "0";
    private String hospitalID = "0";  //医院ID
    private String departmentID = "0";   //医生科室ID
    private String PlatDepartmentID = "0";   //平台科室ID
    /**
     * Set from the tapped row index in the type popup, so rows 0, 1 and 2 give "0", "1" and "2".
     */
    private String DoctorType = "0";  //医生身份0全部，1签约，2名医
    /**
     * Defaults to -1 when the intent carries no such extra, which gives normal browsing.
     */
    int isSelectDoc;  //是否是选择转诊界面，0：选择转诊医生

    View view, popLL[];
    ListView listViews[];
    /**
     * Dismissed by the department click handler on lv_list_keshi.
     */
    private PopupWindow popwindow;
    /**
     * Holds whichever popup was opened last. Each show method replaces it, so the dismiss calls in
     * the reply handlers close the current popup.
     */
    PopupWindow window;

    /**
     * Created by showAreasDialog; the 110004 and 110005 handlers use them without a null check, so
     * those replies are only requested after the popup has been inflated.
     */
    ListView listView_sheng, listView_shi;

    /**
     * Stay null until showKeShiDialog runs; the 110007 and 110008 handlers skip binding while they
     * are null.
     */
    ListView liveOneKeshi = null;
    ListView liveTwoKeshi = null;
    String provinceId = "0";
    String cityId = "0";
    /**
     * Sent with every doctor request. A second-level department named "全部" or a hospital change
     * sets it to "1", and any other second-level department sets it to "0".
     */
    String ParentID = "1";


    //显示各种状态界面的辅助类
    VaryViewUtils varyViewUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        ButterKnife.bind(this);
        setActionBar("医生列表");

        // The recommend flag is passed through unchanged as IsRecommend on every doctor request.
        isRecommend = getIntent().getIntExtra("isRecommend", 0);
        isSelectDoc = getIntent().getIntExtra("isSelectDoc", -1);

        // In doctor-selection mode the type is fixed to "1" and its filter row is hidden, so the
        // user cannot widen the list to other types.
        if (isSelectDoc == 0) {
            DoctorType = "1";
            ll_shaixuan.setVisibility(View.GONE);
        }


        lv_list_bingzhong = new ListView(this);
        lv_list_bingzhong.setDivider(null);
        lv_list_bingzhong.setDividerHeight(0);
        lv_list_bingzhong.setBackgroundResource(R.color.root_color);

        lv_list_hospital = new ListView(this);
        lv_list_hospital.setDivider(null);
        lv_list_hospital.setDividerHeight(0);
        lv_list_hospital.setBackgroundResource(R.color.root_color);

        lv_list_keshi = new ListView(this);
        lv_list_keshi.setDivider(null);
        lv_list_keshi.setDividerHeight(0);
        lv_list_keshi.setBackgroundResource(R.color.root_color);

        popLL = new View[]{ll_hospital, ll_keshi};
        // Only collected here; the popups below inflate their own list views.
        listViews = new ListView[]{lv_list_bingzhong, lv_list_hospital, lv_list_keshi};


        varyViewUtils = new VaryViewUtils(mContext);
        // Swaps the R.id.vary_content area between the loading, empty, error and data states; its
        // retry click goes through RefreshClickListener.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new DoctorListAdapter(mContext, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down reloads page 1, and scrolling to the end asks for the next page. Both use
        // getAllDoctor, so the current filters always apply.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllDoctor();
            }

            @Override
            public void onLoadMore() {
                PageIndex++;
                getAllDoctor();
            }
        });
        // Starts the first page load through the listener's onRefresh instead of calling
        // getAllDoctor directly.
        mRecyclerView.refresh();
        // Fetches hospitals up front so the hospital list already has data before its popup is
        // opened.
        getAllHospital();


    }

    /**
     * Called after each doctor-page reply, so the listener is set again on every page; the
     * handlers read isSelectDoc at tap time.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Doctor data, int postion) {
                // Selection mode hands the chosen Doctor to whoever subscribes on the default
                // EventBus, then closes this screen. Otherwise the detail page opens with the
                // doctor's ID.
                if (isSelectDoc == 0) {
                    EventBus.getDefault().post(data);
                    finish();
                } else {
                    ChangeToUtil.toDoctorDetailActivity(DoctorListActivity.this, data.getID());
                }

            }

            @Override
            public void onCallPhone(View view, final Doctor data, int postrion) {
                // Plays the translate animation on the tapped view and dials WorkPhone only when
                // that animation ends. The listener is attached right after start, and it still
                // receives the end callback because the animation runs on later frames.
                AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(DoctorListActivity.this, R.anim.translate);
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ChangeToUtil.toCall(mContext, data.getWorkPhone());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });
    }

    /**
     * Greys out all four filter labels. onClick calls this before highlighting the tapped one, so
     * only one label is highlighted at a time.
     */
    public void chongziColor() {

        diqu.setTextColor(Color.parseColor("#FF999999"));
        tv_hospital.setTextColor(Color.parseColor("#FF999999"));
        tv_keshi.setTextColor(Color.parseColor("#FF999999"));
        shaixuan.setTextColor(Color.parseColor("#FF999999"));

    }

    /**
     * ButterKnife routes the four filter headers here. Each branch recolours its label and opens
     * its popup, which then replaces window.
     */
    @OnClick({R.id.ll_diqu, R.id.ll_hospital, R.id.ll_shaixuan, R.id.ll_keshi})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_diqu:
                chongziColor();
                diqu.setTextColor(Color.parseColor("#FF03A9F3"));
                showAreasDialog();
                break;
            case R.id.ll_hospital:
                chongziColor();
                showHospitailDialog();
                tv_hospital.setTextColor(Color.parseColor("#FF03A9F3"));
                break;
            case R.id.ll_shaixuan:
                chongziColor();
                shaixuan.setTextColor(Color.parseColor("#FF03A9F3"));

                showShaiXuanDialog();
                break;

            case R.id.ll_keshi:
                chongziColor();
                tv_keshi.setTextColor(Color.parseColor("#FF03A9F3"));
                showKeShiDialog();
                break;

            default:
                break;
        }
    }


    //获取一级科室
    public void getLevelOneKeshi() {
        // ParentID "0" asks for the top-level departments, and the reply returns under flag
        // 110007. The second level uses the same endpoint with a parent ID.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", String.valueOf(0));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                110007, false,
                "", param, "http://api.medical-service.example/Api/Public/GetPlatformDepartmentByParentID");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        // The flag is the integer passed to getDataFromServerByPost, so each request method's flag
        // selects its branch here.
        switch (flag) {
            case 20002:
                mDatas = BaseResult.parseToList(data, Doctor.class);

                Log.d(TAG, "onSuccessResult: 全部医生" + data);

                // A first-page reply replaces the list: it clears the old rows, ends the
                // pull-to-refresh animation, and shows the empty view when nothing came back.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // 20 is the PageSize sent. A full page means more may follow, while a short or
                    // empty page ends loading. For example, 45 matching doctors arrive as pages of
                    // 20, 20 and 5, and the third reply sets no-more.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
                break;

            // This reply arrives once from onCreate, when only lv_list_hospital exists, and again
            // each time the hospital popup opens, when it also binds that popup's list.
            case 20003:  //医院列表
                LogUtils.showLog("suoyou", data);
                hospitalList = BaseResult.parseToList(data, Hospital.class);
                Hospital hospital = new Hospital();
                // ID "0" makes the inserted first row mean "no hospital filter" when it is sent as
                // HospitalID.
                hospital.setID("0");
                hospital.setName("全部医院");
                hospitalList.add(0, hospital);
                hospitalAdapter = new HospitalAdapter(this, hospitalList);
                lv_list_hospital.setAdapter(hospitalAdapter);
                if (lv_dialog_hospitail != null) {
                    lv_dialog_hospitail.setAdapter(hospitalAdapter);
                    lv_dialog_hospitail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // i indexes hospitalList including the "all" row at 0. For example,
                            // tapping row 3 picks the third hospital from the server list.
                            Hospital hospital = hospitalList.get(i);
                            hospitalAdapter.setClickPosition(i);
                            hospitalAdapter.notifyDataSetChanged();
                            hospitalID = hospital.getID();
                            tv_hospital.setText(hospital.getName());
                            // A new hospital makes the old department choice meaningless, so the
                            // label and department IDs go back to "all".
                            tv_keshi.setText("全部科室");
                            departmentID = "0";
                            PlatDepartmentID = "0";
                            ParentID = "1";
                            //如果选择了全部，就不去加载科室了
                            if (i != 0) {
                                getAllDepartment();
                            } else {
                                keshiList.clear();
                                keshiAdapter.notifyDataSetChanged();
                            }
                            // The doctor list restarts from page 1 so that pages from the old
                            // filter are not mixed in.
                            PageIndex = 1;

                            getAllDoctor();
                            if (window != null && window.isShowing()) {
                                window.dismiss();
                            }
                        }
                    });
                }

                break;

            case 20004: //科室列表
                // The department list gets its own "all" row at index 0 with DepartmentID "0",
                // which clears the department filter when picked.
                keshiList = BaseResult.parseToList(data, Department.class);
                Department department = new Department();
                department.setDepartmentID("0");
                department.setName("全部科室");
                keshiList.add(0, department);
                keshiAdapter = new DepartmentAdapter(this, keshiList);
                lv_list_keshi.setAdapter(keshiAdapter);
                lv_list_keshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        Department department = keshiList.get(position);
                        PlatDepartmentID = department.getDepartmentID();
                        PageIndex = 1;
                        getAllDoctor();
                        popwindow.dismiss();
                        tv_keshi.setText(department.getName());
                    }
                });
                break;

            case 110004:
                // Province replies fill the left column; the matching city reply comes back under
                // flag 110005.
                final List<Province> provinces = BaseResult.parseToList(data, Province.class);
                // The highlighted province's cities load at once, so the right-hand column is
                // filled without a tap.
                getCity(provinces.get(provinceClickPosition).getID());
                listView_sheng.setItemChecked(0, true);
                // The true flag turns on highlighting of provinceClickPosition in ProvinceAdapter.
                final ProvinceAdapter provinceAdapter = new ProvinceAdapter(provinces, getApplicationContext(), true);
                listView_sheng.setAdapter(provinceAdapter);
                listView_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Records the tapped province, then redraws so the highlight moves, then
                        // loads its cities into the right column.
                        listView_sheng.setItemChecked(position, true);
                        provinceId = provinces.get(position).getID();
                        provinceClickPosition = position;
                        provinceAdapter.notifyDataSetChanged();
                        getCity(provinces.get(position).getID());

                    }
                });
                break;

            case 110005:
                // Cities share the Province type and the adapter, but are drawn without
                // highlighting.
                final List<Province> citys = BaseResult.parseToList(data, Province.class);
                ProvinceAdapter mprovinceAdapter = new ProvinceAdapter(citys, getApplicationContext(), false);
                listView_shi.setAdapter(mprovinceAdapter);
                listView_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Picking a city sets the city filter and the area label, then reloads
                        // page 1 of doctors for that province and city.
                        cityId = citys.get(position).getID();
                        diqu.setText(citys.get(position).getName());
                        // A new city resets the hospital filter, and the doctor list restarts from
                        // page 1.
                        tv_hospital.setText("医院");
                        hospitalID = "0";
                        PageIndex = 1;
                        getDoctorByProvinceIdAndCityId();
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                    }
                });
                break;

            case 110007:   //获取一级科室

                // Top-level departments fill the left column of the department popup.
                final List<KeShi> keShis = BaseResult.parseToList(data, KeShi.class);
                final KeShiAdapter keShiAdapter = new KeShiAdapter(keShis, this, true);
                if (liveOneKeshi != null) {
                    liveOneKeshi.setAdapter(keShiAdapter);
                    // The first entry's sub-departments are requested right away so the right
                    // column is never empty on open.
                    getLeveTwoKeShi(keShis.get(0).getID());

                    liveOneKeshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {

                            // Stores the tapped row, passes it to the adapter for its selected
                            // state, and loads that entry's sub-departments.
                            keshiSelectPosition = position;
                            keShiAdapter.setPosition(keshiSelectPosition);
                            keShiAdapter.notifyDataSetChanged();

                            getLeveTwoKeShi(keShis.get(position).getID());

                        }
                    });
                }

                break;

            case 110008:  //获取二级科室

                // Second-level departments fill the right column; a tap there applies the
                // department filter.
                final List<KeShi> keShiTwo = BaseResult.parseToList(data, KeShi.class);
                final KeShiAdapter keShiAdapterTwo = new KeShiAdapter(keShiTwo, this, false);

                if (liveTwoKeshi != null) {
                    liveTwoKeshi.setAdapter(keShiAdapterTwo);


                    liveTwoKeshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                long id) {

                            if (keShiTwo.get(position).getName().equals("全部")) {

                                ParentID = "1";
                            } else {
                                ParentID = "0";
                            }

                            // The integer ID becomes a string by concatenation; for example, ID 12
                            // is sent as "12".
                            PlatDepartmentID = keShiTwo.get(position).getID() + "";
                            tv_keshi.setText(keShiTwo.get(position).getName());

                            PageIndex = 1;
                            getDoctorBykeshi();

                            if (window != null && window.isShowing()) {
                                window.dismiss();
                            }

                        }
                    });
                }


                break;


        }
    }

    /**
     * Sends the parent department's ID as ParentID and is answered under flag 110008.
     */
    public void getLeveTwoKeShi(int id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", String.valueOf(id));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                110008, false,
                "", param, "http://api.medical-service.example/Api/Public/GetPlatformDepartmentByParentID");
    }

    /**
     * Uses the same area endpoint as getShengInfo, but with the province ID as parent instead of
     * "0", and is answered under flag 110005.
     */
    private void getCity(String provinceId) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", provinceId);
        HttpUtilsByString.getDataFromServerByPost(mContext,
                110005, false,
                "", param, "http://api.medical-service.example/Api/SysAreas/GetList");

    }

    /**
     * Every failed request, including picker lists, shows the message and switches the content
     * area to the error view, whose retry reloads the doctor list.
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        varyViewUtils.showErrorView();
    }

    /**
     * Builds the same parameter set as getAllDoctor and getDoctorBykeshi, and shares flag 20002
     * with them, so all three replies go through the same paging code.
     */
    private void getDoctorByProvinceIdAndCityId() {

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("PlatDepartmentID", String.valueOf(PlatDepartmentID));
        param.put("ParentID", ParentID);
        param.put("DiseaseID", "0");
        param.put("HospitalID", String.valueOf(hospitalID));
        param.put("ProvinceID", provinceId);
        param.put("CityID", cityId);
        param.put("IsRecommend", String.valueOf(isRecommend));
        param.put("Keyword", "");
        param.put("DoctorID", "");
        param.put("Page", String.valueOf(PageIndex));
        // Must stay equal to the page-size check in the 20002 branch, which decides whether more
        // pages exist.
        param.put("PageSize", String.valueOf(20));
        param.put("DoctorType", String.valueOf(DoctorType));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                20002, false, "正在获取...", param,
                "http://api.medical-service.example/Api/Doctor/List");
    }

    /**
     * Sent after a second-level department tap, with PlatDepartmentID and ParentID already
     * updated.
     */
    private void getDoctorBykeshi() {

        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("PlatDepartmentID", PlatDepartmentID);
        param.put("ParentID", ParentID);
        param.put("DiseaseID", "0");
        param.put("HospitalID", String.valueOf(hospitalID));
        param.put("ProvinceID", provinceId);
        param.put("CityID", cityId);
        param.put("IsRecommend", String.valueOf(isRecommend));
        param.put("Keyword", "");
        param.put("DoctorID", "");
        param.put("Page", String.valueOf(PageIndex));
        param.put("PageSize", String.valueOf(20));
        param.put("DoctorType", String.valueOf(DoctorType));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                20002, false, "正在获取...", param,
                "http://api.medical-service.example/Api/Doctor/List");
    }

    /**
     * Used by refresh, load-more, hospital, department and type changes. Keyword and DoctorID are
     * always empty and DiseaseID is always "0" here.
     */
    private void getAllDoctor() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("PlatDepartmentID", String.valueOf(PlatDepartmentID));
        param.put("ParentID", ParentID);
        param.put("DiseaseID", "0");
        param.put("HospitalID", String.valueOf(hospitalID));
        param.put("ProvinceID", String.valueOf(provinceId));
        param.put("CityID", String.valueOf(cityId));
        param.put("IsRecommend", String.valueOf(isRecommend));
        param.put("Keyword", "");
        param.put("DoctorID", "");
        param.put("Page", String.valueOf(PageIndex));
        param.put("PageSize", String.valueOf(20));
        param.put("DoctorType", String.valueOf(DoctorType));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                20002, false, "正在获取...", param,
                "http://api.medical-service.example/Api/Doctor/List");
    }

    //获取所有医院
    private void getAllHospital() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The stored location is optional; coordinates are sent only when one was saved under
        // "location".
        Locations location = (Locations) mUserInfo.readObject("location");
        if (location != null) {
            param.put("Longitude", String.valueOf(location.getLon()));
            param.put("Latitude", String.valueOf(location.getLat()));
        }
        param.put("ProvinceID", provinceId);
        param.put("CityID", cityId);
        param.put("Keyword", "");
        param.put("Page", "1");
        // Asks for every hospital on a single page, so no paging is needed for this list.
        param.put("PageSize", String.valueOf(Integer.MAX_VALUE));
        HttpUtilsByString.getDataFromServerByPost(mContext,
                20003, false, "", param,
                "http://api.medical-service.example/Api/Hospital/List");
    }

    //获取所有科室
    private void getAllDepartment() {
        // Answered under flag 20004. It fetches at most 30 departments of the hospital held in
        // hospitalID.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", String.valueOf(hospitalID));
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "30");
        HttpUtilsByString.getDataFromServerByPost(mContext,
                20004, false, "", param,
                "http://api.medical-service.example/Api/Public/DepartmentList");
    }


    /**
     * 地区选择
     */
    public void showAreasDialog() {
        // Inflates the two-column layout and requests provinces; the 110004 and 110005 replies
        // fill the columns after the popup is already showing.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_areas,
                null);
        listView_sheng = (ListView) popupView.findViewById(R.id.lv_left);
        listView_sheng.setVerticalScrollBarEnabled(false);
        listView_shi = (ListView) popupView.findViewById(R.id.lv_right);

        getShengInfo();
        // Width is the full display width, and height is the display height minus 230 pixels.
        window = new PopupWindow(popupView, getSreccWidth(),
                getSreccHight() - 230);

        // A background drawable with focus and outside touch lets a tap outside the popup dismiss
        // it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // Every popup is anchored under the area label with a 20-pixel offset, whichever header
        // opened it.
        window.showAsDropDown(diqu, 20, 20);

    }

    /**
     * 科室选择
     */
    public void showKeShiDialog() {


        // Reuses the area layout; its two columns become the first- and second-level department
        // lists read by the 110007 and 110008 handlers.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_areas,
                null);
        liveOneKeshi = (ListView) popupView.findViewById(R.id.lv_left);
        liveOneKeshi.setVerticalScrollBarEnabled(false);
        liveTwoKeshi = (ListView) popupView.findViewById(R.id.lv_right);

        getLevelOneKeshi();
        window = new PopupWindow(popupView, getSreccWidth(),
                getSreccHight() - 230);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(diqu, 20, 20);

    }

    /**
     * Stays null until the hospital popup first opens; the 20003 handler checks it before binding.
     */
    ListView lv_dialog_hospitail;

    /**
     * 医院选择
     */
    public void showHospitailDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_hospitail,
                null);
        lv_dialog_hospitail = (ListView) popupView.findViewById(R.id.lv_dialog_hospitail);
        lv_dialog_hospitail.setVerticalScrollBarEnabled(false);


        // Requests hospitals again on each opening so that the reply binds this newly inflated
        // list view.
        getAllHospital();

        window = new PopupWindow(popupView, getSreccWidth(),
                getSreccHight() - 230);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(diqu, 20, 20);

    }

    /**
     * Kept as a field so the row click handler can move the selection mark.
     */
    DoctorTypeAdapter shaixuanAdapter;

    /**
     * 全部人员筛选弹窗
     */
    public void showShaiXuanDialog() {
        View popupView = getLayoutInflater().inflate(R.layout.dialog_hospitail,
                null);
        ListView lv_dialog_shaixuan = (ListView) popupView.findViewById(R.id.lv_dialog_hospitail);
        lv_dialog_shaixuan.setVerticalScrollBarEnabled(false);


        window = new PopupWindow(popupView, getSreccWidth(),
                getSreccHight() - 230);

        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAsDropDown(diqu, 20, 20);


        // The three fixed type rows reuse Hospital only to carry a name; their order defines the
        // DoctorType values "0", "1" and "2".
        List<Hospital> mHospitalList = new ArrayList<>();
        Hospital allDoctor = new Hospital();
        allDoctor.setName("全部医生");

        Hospital qianyueyisheng = new Hospital();
        qianyueyisheng.setName("签约医生");


        Hospital zhuanjia = new Hospital();
        zhuanjia.setName("专家名医");

        mHospitalList.add(allDoctor);
        mHospitalList.add(qianyueyisheng);
        mHospitalList.add(zhuanjia);


        shaixuanAdapter = new DoctorTypeAdapter(this, mHospitalList);

        lv_dialog_shaixuan.setAdapter(shaixuanAdapter);

        lv_dialog_shaixuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                shaixuanAdapter.setClickPosition(i);
                shaixuanAdapter.notifyDataSetChanged();

                // The row index becomes the type code; for example, tapping the second row gives i
                // = 1, DoctorType "1" and the label "签约医生".
                DoctorType = i + "";
                Log.d(TAG, "onItemClick: " + i);
                if (DoctorType.equals("0")) {
                    shaixuan.setText("全部");
                } else if (DoctorType.equals("1")) {
                    shaixuan.setText("签约医生");
                } else if (DoctorType.equals("2")) {
                    shaixuan.setText("专家名医");
                }

                PageIndex = 1;
                getAllDoctor();


                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });

    }


    //获取省份
    public void getShengInfo() {
        // ParentID "0" requests the top level of areas, and the reply returns under flag 110004.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext,
                110004, false, "", param,
                "http://api.medical-service.example/Api/SysAreas/GetList");
    }


    /**
     * Display width in pixels, used for sizing the popups.
     */
    public int getSreccWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;

    }

    /**
     * Display height in pixels; the popups subtract 230 from it.
     */
    public int getSreccHight() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getHeight();
        return width;

    }

    /**
     * Draws province and city rows. As an inner class, it reads the activity's
     * provinceClickPosition on each getView call, so notifyDataSetChanged after a tap moves the
     * highlight.
     */
    class ProvinceAdapter extends BaseAdapter {
        private List<Province> provinces;
        Context context;
        boolean isProvince;

        public ProvinceAdapter(List<Province> provinces, Context context, boolean isProvince) {
            this.provinces = provinces;
            this.context = context;
            this.isProvince = isProvince;
        }

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int i) {
            return provinces.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as its ID.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, so every row whose colours depend on position must set
            // both colours again.
            if (view == null) {
                view = View.inflate(context, R.layout.item_sheng, null);
            }

            TextView name = (TextView) view.findViewById(R.id.tv_sheng_name);
            // Only province rows are coloured. The chosen row gets the highlight text on white and
            // the others get grey; city rows keep their layout colours.
            if (isProvince) {
                if (i == provinceClickPosition) {
                    name.setTextColor(Color.parseColor("#FF03A9F3"));
                    name.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    name.setBackgroundColor(Color.parseColor("#FFEFEFEF"));
                    name.setTextColor(Color.parseColor("#FF333333"));
                }
            }

            name.setText(provinces.get(i).getName());
            return view;
        }
    }


    /**
     * Retry handler for the error view. It shows loading, then after 500 ms reloads page 1 through
     * the list's refresh.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 500);
        }
    }


}
