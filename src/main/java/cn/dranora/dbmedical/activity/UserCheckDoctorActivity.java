/*
 * Lets the user pick a doctor from a paged list filtered by province, city and hospital, and hands
 * the choice back to the caller through setResult with code 9999 and the doctor's name and ID.
 * Pull-to-refresh and load-more set PageIndex and call getAllDoctor. Every request carries a flag,
 * and onSuccessResult branches on it: 20002 for doctors, 1020 for provinces, 1021 for cities,
 * 20003 for hospitals. Tapping a filter tab sends its list request and opens the popup at once;
 * the popup's ListView gets its adapter and click listener only when the response arrives. A
 * selection stores the entry's ID in the shared filter fields, resets the filters below it, and
 * reloads page 1.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CityAdapter;
import cn.dranora.dbmedical.adapter.DoctorListAdapter;
import cn.dranora.dbmedical.adapter.HospitalAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.Locations;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class UserCheckDoctorActivity extends BaseActivity {


    /**
     * Passed to setResult when a doctor row is tapped, so the calling screen can tell this result
     * apart in onActivityResult.
     */
    public static final int RESULT_CODE_FOR_SELECTED_DOCTOR = 9999;

    @BindView(R.id.ll_city)
    LinearLayout ll_city;//城市
    @BindView(R.id.ll_province)
    LinearLayout ll_province;//省份
    @BindView(R.id.ll_hospital)
    LinearLayout ll_hospital;//医院


    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    DoctorListAdapter mAdapter;
    VaryViewUtils varyViewUtils;

    /**
     * Built once in bindAdapterEvent and reused for every popup; each matching response replaces
     * their adapter and item listener.
     */
    ListView lvProvince, lvcity, lvHospital;
    /**
     * Index 0 is province, 1 is city and 2 is hospital; showPopwindow(index) pairs the anchor tab
     * with the list at the same index.
     */
    View[] popLL;
    ListView[] popListView;


    List<CityBean> provinceList;//省份列表
    List<CityBean> cityList;//城市列表
    List<Hospital> hospitalList;

    private PopupWindow popwindow;
    CityAdapter provinceAdapter, cityAdapter;
    HospitalAdapter hospitalAdapter;

    /**
     * Sent as "Page"; when it is 1, the response replaces the list instead of appending to it.
     */
    int PageIndex = 1;
    /**
     * Read from the "isRecommend" intent extra, defaulting to 0, and sent unchanged as IsRecommend
     * with every doctor request.
     */
    private int isRecommend = 0;


    private String diseaseID = "0";//疾病ID
    private String hospitalID = "0";//医院ID
    private String departmentID = "0";//科室ID
    /**
     * Empty until the first province or city pick. After a pick these hold the entry's ID, with
     * "0" for the all entries.
     */
    private String provinceID = "";//省ID
    private String cityID = "";//城市ID

    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check_doctor);
        ButterKnife.bind(this);
        setActionBar("选择医生");

        isRecommend = getIntent().getIntExtra("isRecommend", 0);

        varyViewUtils = new VaryViewUtils(mContext);

        // The retry listener passed here is the RefreshClickListener below, which reloads the
        // doctor list after a delay.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new DoctorListAdapter(mContext, 2);
        mRecyclerView.setAdapter(mAdapter);
        bindAdapterEvent();
        // Refresh restarts at page 1 and load-more advances by one page. Both go through
        // getAllDoctor, and the result comes back under flag 20002.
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

        // Triggers onRefresh, so the first doctor page loads with the default filters.
        mRecyclerView.refresh();
    }


    /**
     * Runs from onCreate and after every successful doctor page. The three popup lists are created
     * only on the first call. popLL and popListView are only assigned here.
     */
    void bindAdapterEvent() {

        // Reassigned on each call because bindAdapterEvent runs again after every doctor page.
        // Tapping a row returns the doctor's name and ID and closes the screen.
        mAdapter.setmOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Doctor data, int postion) {
                Intent intent = new Intent();
                intent.putExtra("doctorName",data.getName());
                intent.putExtra("doctorID",data.getID());

                setResult(RESULT_CODE_FOR_SELECTED_DOCTOR,intent);
                finish();


            }

            @Override
            public void onCallPhone(View view, Doctor data, int postrion) {

            }
        });


        // Non-null after the first call, so later calls only rebind the item listener and keep the
        // existing popup lists.
        if (popListView != null) {
            return;
        }
        lvProvince = new ListView(this);
        lvProvince.setDivider(null);
        lvProvince.setDividerHeight(0);
        lvProvince.setBackgroundResource(R.color.root_color);
        lvcity = new ListView(this);
        lvcity.setDivider(null);
        lvcity.setDividerHeight(0);
        lvcity.setBackgroundResource(R.color.root_color);
        lvHospital = new ListView(this);
        lvHospital.setDivider(null);
        lvHospital.setDividerHeight(0);
        lvHospital.setBackgroundResource(R.color.root_color);
        // Must be assigned before any tab tap, because showPopwindow indexes these arrays.
        popLL = new View[]{ll_province, ll_city, ll_hospital};
        popListView = new ListView[]{lvProvince, lvcity, lvHospital};

    }

    @Override
    @OnClick({R.id.ll_city, R.id.ll_province, R.id.ll_hospital})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                // A real province is required before loading cities. Empty (nothing chosen) and
                // "0" (all provinces) are both rejected, because the province ID is used as
                // ParentID.
                if (TextUtils.isEmpty(provinceID) || provinceID.equals("0")) {
                    ToastUtils.showErrorToast(mContext, "请先选择省份");
                    break;
                }
                getListByCity(provinceID);
                showPopwindow(1);
                break;
            case R.id.ll_province:
                getListByProvince();
                showPopwindow(0);
                break;

            case R.id.ll_hospital:
                // Only empty IDs are rejected here, so after an all-provinces or all-cities pick
                // the hospital request is sent with "0".
                if (TextUtils.isEmpty(provinceID)) {
                    ToastUtils.showErrorToast(mContext, "请先选择省份");
                    break;
                }

                if (TextUtils.isEmpty(cityID)) {
                    ToastUtils.showErrorToast(mContext, "请先选择城市");
                    break;
                }

                getAllHospital();
                showPopwindow(2);
                break;

        }

    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {

            case 20002:

                List<Doctor> mDatas = BaseResult.parseToList(data, Doctor.class);
                // Page 1 clears old rows and ends the refresh animation. An empty first page
                // switches to the empty view.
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
                    // 20 matches the PageSize sent in getAllDoctor. A full page of 20 rows keeps
                    // load-more enabled; 13 rows means no further pages, so setNoMore(true) is
                    // called.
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

            case 1020:

                provinceList = BaseResult.parseToList(data, CityBean.class);
                CityBean provinceBean = new CityBean();
                provinceBean.setID("0");
                provinceBean.setName("全部省份");
                // The all entry sits at position 0, so the list position i passed to the click
                // listener indexes provinceList directly.
                provinceList.add(0, provinceBean);
                provinceAdapter = new CityAdapter(mContext, provinceList);
                lvProvince.setAdapter(provinceAdapter);

                lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        CityBean cityBean = provinceList.get(i);

                        // A new province invalidates the city and hospital chosen under the old
                        // one, so both reset to their all values.
                        tv_city.setText("全部城市");
                        cityID = "0";

                        tv_hospital.setText("全部医院");
                        hospitalID = "0";

                        tv_province.setText(cityBean.getName());
                        // Choosing the all-provinces entry stores "0"; the city tab then asks for
                        // a province first.
                        provinceID = cityBean.getID();
                        popwindow.dismiss();

                        PageIndex = 1;
                        getAllDoctor();
                    }
                });

                break;


            // Same pattern as the province list: an "all cities" entry at position 0, and a pick
            // clears the hospital before reloading page 1.
            case 1021:
                cityList = BaseResult.parseToList(data, CityBean.class);
                CityBean cityBean = new CityBean();
                cityBean.setID("0");
                cityBean.setName("全部城市");
                cityList.add(0, cityBean);
                cityAdapter = new CityAdapter(mContext, cityList);
                lvcity.setAdapter(cityAdapter);
                lvcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        tv_hospital.setText("全部医院");
                        hospitalID = "0";


                        CityBean cityBean = cityList.get(i);
                        tv_city.setText(cityBean.getName());
                        cityID = cityBean.getID();

                        popwindow.dismiss();

                        PageIndex = 1;
                        getAllDoctor();
                    }
                });
                break;

            case 20003:

                // Hospitals get an all entry at index 0 as well, so a pick of position 0 sends
                // HospitalID "0".
                hospitalList = BaseResult.parseToList(data, Hospital.class);
                hospitalList = BaseResult.parseToList(data, Hospital.class);
                Hospital hospital = new Hospital();
                hospital.setID("0");
                hospital.setName("全部医院");
                hospitalList.add(0, hospital);
                hospitalAdapter = new HospitalAdapter(this, hospitalList);
                lvHospital.setAdapter(hospitalAdapter);
                lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Hospital hospital = hospitalList.get(i);
                        tv_hospital.setText(hospital.getName());
                        hospitalID = hospital.getID();
                        popwindow.dismiss();
                        PageIndex = 1;
                        getAllDoctor();
                    }
                });
                break;


        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // Shown only when the first doctor page fails; a failed later page rolls back its counter.
        if (flag == 20002) {
            PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
        }

    }


    /**
     * 获取医生
     */
    private void getAllDoctor() {


        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();

        // The empty HospitalID put here is overwritten a few lines later by the second put with
        // the same key, so hospitalID is what gets sent.
        param.put("HospitalID", "");//选填
        param.put("DoctorID", "");//选填

        param.put("DepartmentID", String.valueOf(departmentID));
        param.put("DiseaseID", String.valueOf(diseaseID));
        param.put("HospitalID", String.valueOf(hospitalID));

        param.put("ProvinceID", provinceID);//选填
        param.put("CityID", cityID);//选填

        param.put("IsRecommend", String.valueOf(isRecommend));//选填，是否推荐
        param.put("Keyword", "");//选填
        param.put("Page", String.valueOf(PageIndex));//选填
        param.put("PageSize", String.valueOf(20));//选填


        HttpUtilsByString.getDataFromServerByPost(mContext, 20002, true, "正在获取...", param, "http://api.clinic-service.example/Api/Doctor/List");
    }


    private void showPopwindow(int index) {
        // Each tab tap creates a new popup as wide as its tab and 350 px tall. The popwindow field
        // always points at the latest one, which the item listeners dismiss.
        popwindow = new PopupWindow(popListView[index], popLL[index].getWidth(), 350);
        popwindow.setOutsideTouchable(true);
        // With a background drawable set, a touch outside the popup dismisses it.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(popLL[index]);
    }

    public void getListByProvince() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Uses the same endpoint as getListByCity; only ParentID and the flag differ, with "0"
        // asking for the province list.
        param.put("ParentID", "0");
        HttpUtilsByString.getDataFromServerByPost(mContext, 1020, false, "正在加载...", param, "http://api.clinic-service.example/Api/SysAreas/GetList");
    }

    public void getListByCity(String id) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ParentID", id);
        HttpUtilsByString.getDataFromServerByPost(mContext, 1021, false, "正在加载...", param, "http://api.clinic-service.example/Api/SysAreas/GetList");
    }

    private void getAllHospital() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Coordinates are added only when a stored location exists; otherwise the request goes out
        // without them.
        Locations location = (Locations) mUserInfo.readObject("location");
        if (location != null) {
            param.put("Longitude", String.valueOf(location.getLon()));
            param.put("Latitude", String.valueOf(location.getLat()));
        }

        param.put("ProvinceID", provinceID);//选填
        param.put("CityID", cityID);//选填
        param.put("Keyword", "");//选填
        param.put("Page", String.valueOf(1));//选填
        // Requests one page of Integer.MAX_VALUE rows so the whole hospital list arrives in a
        // single response.
        param.put("PageSize", String.valueOf(Integer.MAX_VALUE));//选填
        HttpUtilsByString.getDataFromServerByPost(mContext, 20003, false, "", param, "http://api.clinic-service.example/Api/Hospital/List");
    }


    /**
     * Retry action for the status views: shows the loading view, then triggers a refresh after
     * 1000 ms, which reloads page 1.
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
            }, 1000);

        }
    }
}
