/*
 * Hospital detail screen: it loads one hospital, either by the "hospitalID" extra or as a
 * recommended default when that extra is "-1". It then fills a banner and text fields and chains
 * requests for the hospital's doctors and departments. A follow button posts a follow change and
 * shows the state the server returns. Each request has a type code, and onSuccessResult branches
 * on it; the shared hospitalDetail field stays null until a detail response arrives.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Department;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HospitalDetailDepartGridAdapter;
import cn.dranora.dbmedical.adapter.HospitalDetailDoctorGridAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.GlideProductImageLoader;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.baidu.mapapi.BMapManager;
import com.youth.banner.Banner;

import java.util.List;
import java.util.Map;

public class HospitalDetailActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvHospitalName;
    @BindView(R.id.tv_dengji)
    TextView tv_dengji;
    @BindView(R.id.tv_desc)
    TextView tv_desc ;
    @BindView(R.id.tv_tese)
    TextView tv_tese ;
    @BindView(R.id.tv_address)
    TextView tv_address ;
    @BindView(R.id.tv_phone)
    TextView tv_phone ;
    @BindView(R.id.gv_doctor)
    GridView gv_doctor;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    /**
     * Read from the intent; "-1" selects the recommended-hospital request instead of the lookup by
     * ID.
     */
    private String hospitalID;
    /**
     * Set by the 20007 and 20008 responses; clicks, the follow request and the doctor and
     * department requests all depend on it.
     */
    private Hospital hospitalDetail;
    HospitalDetailDoctorGridAdapter doctorGridAdapter;
    HospitalDetailDepartGridAdapter hospitalGridAdapter;
    List<Department> keshiList;
    List<Doctor> doctorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);
        ButterKnife.bind(this);
        setActionBar("医院详情");

        hospitalID = getIntent().getStringExtra("hospitalID");
        LogUtils.showLog("demo_dev", "医院id>>>" + hospitalID);
        // hospitalID must not be null, because equals is called on it directly.
        if(!hospitalID.equals("-1")){
            requestHospitalDetail();
        }else{
            requestDefaultHospitalDetail();
        }


    }


    @Override
    @OnClick({R.id.tv_all_doctor,R.id.tv_guanzhu})
    public void onClick(View view) {
        super.onClick(view);
        // Clicks before the detail response arrives are ignored, since both actions need the
        // hospital's ID.
        if (hospitalDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all_doctor:
                Intent intent = new Intent(this, DoctorInHospitalListActivity.class);
                intent.putExtra("HospitalID", hospitalDetail.getID());
                startActivity(intent);
                break;
            case R.id.tv_guanzhu:
                guanzhu();
                break;
        }
    }

    private void requestHospitalDetail() {
        Map<String, String> param = AppUtils.getInstance(BMapManager.getContext()).getBaseMap();
        param.put("ID", String.valueOf(hospitalID));
        HttpUtilsByString.getDataFromServerByPost(this, 20007, true, "正在加载...", param, "http://api.app.example//Api/Hospital/Details");
    }
    private void requestDefaultHospitalDetail() {
        Map<String, String> param = AppUtils.getInstance(BMapManager.getContext()).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 20008, true, "正在加载...", param, "http://api.app.example//api/Hospital/RecommendDetails");
    }

    /**
     * Posts the follow change for this hospital; the resulting state is not set locally but read
     * from the 20009 response.
     */
    private void guanzhu() {
        Map<String, String> param = AppUtils.getInstance(BMapManager.getContext()).getBaseMap();
        param.put("Type", "1");
        param.put("ID", hospitalDetail.getID());
        HttpUtilsByString.getDataFromServerByPost(this, 20009, true, "正在提交...", param, "http://api.app.example//api/FollowRecord/EditFollow");
    }
    /**
     * Only HospitalID comes from this screen; page 1 with PageSize 3 asks for at most three
     * doctors.
     */
    private void getDoctorList() {
        Map<String, String> param = AppUtils.getInstance(BMapManager.getContext()).getBaseMap();
        param.put("DepartmentID", "0");
        param.put("DiseaseID", "0");
        param.put("HospitalID", hospitalDetail.getID());
        param.put("ProvinceID", "0");
        param.put("CityID", "0");
        param.put("IsRecommend", "0");
        param.put("Keyword", "");
        param.put("Page", String.valueOf(1));
        param.put("PageSize", "3");
        param.put("DoctorID", "");
        HttpUtilsByString.getDataFromServerByPost(this, 20002, false, "正在加载...", param, "http://api.app.example/Api/Doctor/List");
    }

    /**
     * Requests at most three departments for this hospital, under type 20004.
     */
    private void getDepartmentList() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", hospitalDetail.getID());
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "3");
        HttpUtilsByString.getDataFromServerByPost(mContext, 20004, false, "", param, "http://api.app.example/Api/Public/DepartmentList");
    }

    @Override
    public void onSuccessResult(String data, int code, int type) {
        super.onSuccessResult(data, code, type);
        switch (type) {
            case 20007:
            // The detail and recommended-detail responses are handled the same way.
            case 20008:
                hospitalDetail = BaseResult.parseToT(data, Hospital.class);
                updateUI();
                // The doctor and department requests run only after hospitalDetail is set, because
                // both send its ID.
                getDoctorList();
                getDepartmentList();
                break;
            case 20002:
                doctorList = BaseResult.parseToList(data, Doctor.class);
                doctorGridAdapter = new HospitalDetailDoctorGridAdapter(this, doctorList);
                gv_doctor.setAdapter(doctorGridAdapter);
                gv_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // doctorList is read at click time, and position indexes the same list the
                        // adapter was built from.
                        ChangeToUtil.toDoctorDetailActivity(HospitalDetailActivity.this,doctorList.get(position).getID());

                    }
                });
                break;
            case 20004:
                keshiList = BaseResult.parseToList(data, Department.class);
                hospitalGridAdapter = new HospitalDetailDepartGridAdapter(this, keshiList);
                break;
            case 20009:
                Map<String, Object> map = BaseResult.parseToMap(data);
                // The follow result sits under the "Data" key as an "IsFollow" entry.
                Map<String, Object> dataMap = (Map) map.get("Data");
                int isFollow = (int) dataMap.get("IsFollow");
                // Any value other than 1 is stored as 0, so setFollow sees only the two states.
                hospitalDetail.setIsFollow(isFollow == 1 ? 1 : 0);
                setFollow();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int type) {
        super.onFaileResult(msg, code, type);

        // Every failure, whatever its type, is only shown as a toast; no view state changes.
        ToastUtils.showErrorToast(mContext, msg);
    }

    private void updateUI() {
        // The image loader is set before the images and before start, which begins showing the
        // banner.
        banner.setImageLoader(new GlideProductImageLoader());
        banner.setImages(hospitalDetail.getAlbumsList());
        banner.start();

        tvHospitalName.setText(hospitalDetail.getName());
        tv_dengji.setText(hospitalDetail.getGradeName());
        tv_desc.setText(hospitalDetail.getAbstract());
        tv_tese.setText(hospitalDetail.getFeature());
        tv_address.setText("地址："+hospitalDetail.getAddress());
        tv_phone.setText("电话："+hospitalDetail.getContact());
        // The follow label is set here for the first load and again after each follow response.
        setFollow();
    }


    private void setFollow() {
        // The selected state and the text both depend on IsFollow == 1, so they always change
        // together.
        tv_guanzhu.setSelected(hospitalDetail.getIsFollow() == 1);
        tv_guanzhu.setText(hospitalDetail.getIsFollow() == 1 ? "已关注" : "关注医院");
    }

}
