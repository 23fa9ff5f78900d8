/*
 * Builds the patient-facing home screen: it binds the list, grid and carousel views, fills them
 * from server responses, and routes taps to other activities. onViewCreated creates each backing
 * list and its adapter and starts a half-second poll that writes the located city name into
 * tv_city. Every onResume sends a batch of POST requests, each tagged with an integer flag, and
 * onSuccessResult switches on that flag to refill the matching list, carousel or state. The
 * responses set shared state (user, isshopfuwu, banners), and click handlers read it to choose
 * which activity to open. clicktype carries the tapped middle-carousel position from the click to
 * the status response that decides the destination screen.
 */
package cn.dranora.dbmedical.fragment.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.GlideUtils;
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.BannerBean;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.Doctor;
import cn.dranora.dbmedical.Bean.DoctorAuthenticationInfo;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.QianYueInfo;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.DoctorListActivity;
import cn.dranora.dbmedical.activity.HospitalListActivity;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengDoctorActivity;
import cn.dranora.dbmedical.activity.MyDoctorListActivity;
import cn.dranora.dbmedical.activity.ProductListActivity;
import cn.dranora.dbmedical.activity.PromotionActivity;
import cn.dranora.dbmedical.activity.QianYueYongHuActivity;
import cn.dranora.dbmedical.activity.SelectCityBySortActivity;
import cn.dranora.dbmedical.activity.ShuJuCeLiangActivity;
import cn.dranora.dbmedical.activity.SigningedActivity;
import cn.dranora.dbmedical.activity.UserRenZhengErrorAcvitity;
import cn.dranora.dbmedical.activity.WeiShenHeActivity;
import cn.dranora.dbmedical.activity.YunTVListActivity;
import cn.dranora.dbmedical.activity.ZiXunActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;
import cn.dranora.dbmedical.adapter.HomeCategoryAdapter;
import cn.dranora.dbmedical.adapter.HomeDoctorGridAdapter;
import cn.dranora.dbmedical.adapter.HomeHospitalGridAdapter;
import cn.dranora.dbmedical.adapter.HomeProductListAdapter;
import cn.dranora.dbmedical.adapter.HomeProductTuiJianGridAdapter;
import cn.dranora.dbmedical.adapter.HomeTVGridAdapter;
import cn.dranora.dbmedical.adapter.HomeZiXunListAdapter;
import cn.dranora.dbmedical.adapter.UserHomeYunTVAdapter;
import cn.dranora.dbmedical.adapter.UserHomeYunYiYuanAdapter;
import cn.dranora.dbmedical.fragment.BaseFragment;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.GlideBannerImageLoader;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.Locations;

import com.joker.pager.holder.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病患用户主界面
 */
public class HomeForUserFragment extends BaseFragment {

    private static final String TAG ="HomeForUserFragment" ;
    /**
     * Top carousel; its images and click handling are set in the flag-1040 branch of
     * onSuccessResult.
     */
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Middle carousel filled by the flag-20040 response; a tap on it starts the status query whose
     * flag-110018 answer picks the next screen.
     */
    @BindView(R.id.banner_middle)
    Banner banner_middle;

    /**
     * Written by the location poll, and overwritten by a city picked in SelectCityBySortActivity
     * (see onActivityResult).
     */
    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.lv_product)
    ListView lv_product;

    @BindView(R.id.gv_tuijian)
    GridView gv_tuijian;

    @BindView(R.id.gv_tv)
    GridView gv_tv;

    /**
     * Horizontal list of TV items backed by TVlList through yunTvAdapter.
     */
    @BindView(R.id.yun_tv_recycler)
    RecyclerView yun_tv_recycler;

    @BindView(R.id.lv_zixun)
    ListView lv_zixun;

    @BindView(R.id.gv_catrgory1)
    GridView gv_catrgory;

    @BindView(R.id.gv_doctor)
    GridView gv_doctor;

    /**
     * Horizontal list of hospitals backed by hospitalList through yunYiYuanAdapter.
     */
    @BindView(R.id.hospital_recycler)
    RecyclerView hospital_recycler;


    /**
     * 云电视
     */
    @BindView(R.id.ll_yun_tv)
    LinearLayout ll_yun_tv;

    /**
     * 云商城
     */
    @BindView(R.id.ll_yun_shangcheng)
    LinearLayout ll_yun_shangcheng;

    /**
    * 云医生
     */
    @BindView(R.id.ll_yunyisheng)
    LinearLayout ll_yunyisheng_more;

    /**
     * 健康资讯
     */
    @BindView(R.id.ll_jian_kang_more)
    LinearLayout ll_jian_kang_more;


    /**
     * 云医院
     */
    @BindView(R.id.ll_yunyiyuan_more)
    LinearLayout ll_yunyiyuan_more;


    /**
     * Its layout text is saved in defaultHospitalTitle, and setIsBuyServer switches between that
     * text and a fixed title.
     */
    @BindView(R.id.tv_tuijian_hospital)
    TextView mTvRecommendHospital;

    @BindView(R.id.tv_recommend_doctor)
    TextView mTvRecommendDoctor;

    /**
     * 分类
     */
    HomeCategoryAdapter homeCategoryAdapter;
    /**
     * Backing list of the category grid; updateHomeCategory refills it in place, so after an
     * update it holds at most eight entries, the last being the "more" entry.
     */
    List<HomeCategory> categoryList;

    /**
     * 主推产品
     */
    HomeProductListAdapter homeProductListAdapter;
    /**
     * Backing list of lv_product; getProductList asks for a page size of 1, and the flag-1024
     * branch caches its first element.
     */
    List<Product> productlList;

    /**
     * 医生
     */
    HomeDoctorGridAdapter homeDoctorGridAdapter;
    /**
     * Backing list of the doctor grid, refilled by the flag-20002 response.
     */
    List<Doctor> doctorList;

    /**
     * Handed to both homeHospitalGridAdapter and yunYiYuanAdapter; refilled by the flag-20006
     * response, and read by position in the recycler callback.
     */
    List<Hospital> hospitalList;

    /**
     * 资讯
     */
    HomeZiXunListAdapter homeZiXunListAdapter;
    /**
     * Backing list of lv_zixun; its click listener looks entries up by the row index.
     */
    List<ZiXun> ziXunlList;


    /**
     * 云电视
     */
    HomeTVGridAdapter homeTVGridAdapter;
    /**
     * Handed to both yunTvAdapter and homeTVGridAdapter; the flag-10070 branch refills it and
     * notifies yunTvAdapter.
     */
    List<ZiXun> TVlList;
    /**
     * Stays null until the flag-1047 response is parsed, so code that reads it, such as the
     * recommended-hospital click, first checks for null.
     */
    private User user;

    /**
     * 推荐商品
     */
    HomeProductTuiJianGridAdapter homeTuiJianGridAdapter;
    /**
     * Backing list of gv_tuijian, refilled by the flag-1025 response.
     */
    List<Product> tuiJianlList;


    /**
     * Created in onViewCreated and shared by the poll loop, onDestroyView and onActivityResult,
     * which all remove the same runnable.
     */
    Handler handler;
    Runnable runnable;

    /**
     * Holds the last middle-carousel list from the flag-20040 response.
     */
    List<BannerBean> banners;

    /**
     * City returned by the city picker; it is also stored under "mainSelectCity".
     */
    CityBean cityBean;

    /**
     * Request code passed to myStartActivityOnlyForResult and matched in onActivityResult.
     */
    final int SelectCityCode = 1001;

    UserHomeYunYiYuanAdapter yunYiYuanAdapter;

    UserHomeYunTVAdapter yunTvAdapter;
    /**
     * Set by the flag-110014 response: true only when its Msg field is "1". It chooses the section
     * titles and the targets of the recommended doctor and hospital clicks.
     */
    private Boolean isshopfuwu = false;
    /**
     * Captured from the layout in onViewCreated so setIsBuyServer can restore the original titles
     * after showing the alternate ones.
     */
    private CharSequence defaultDoctorTitle;
    private CharSequence defaultHospitalTitle;
    /**
     * Position of the last middle-carousel tap; the flag-110018 handler reads it to choose between
     * its two branches.
     */
    int clicktype;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_home_for_user, container, false);
        // Binding happens here so that every @BindView field is set before onViewCreated uses it.
        ButterKnife.bind(this, view);

        System.out.print("");
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both carousels get the Glide-based loader before any setImages/start call in
        // onSuccessResult.
        banner.setImageLoader(new GlideBannerImageLoader());
        banner_middle.setImageLoader(new GlideBannerImageLoader());
        // Read before setIsBuyServer can change these titles, so they hold the layout's own text.
        defaultDoctorTitle = mTvRecommendDoctor.getText();
        defaultHospitalTitle = mTvRecommendHospital.getText();

        handler = new Handler();
        // Polls every 500 ms until a "location" object is stored. Each miss shows the fallback
        // text and re-posts itself, and the first hit cancels further runs and shows the city
        // name.
        runnable = new Runnable() {
            @Override
            public void run() {
                // A stored value that is not a Locations, or a getCityName failure, lands in the
                // catch below and shows the same fallback text as a missing value.
                if (mUserInfo.readObject("location") != null) {
                    handler.removeCallbacks(runnable);
                    try {
                        tv_city.setText(((Locations) mUserInfo.readObject("location")).getCityName());
                    } catch (Exception err) {
                        tv_city.setText("定位失败");
                    }

                } else {
                    tv_city.setText("定位失败");
                    // Re-posting from inside run keeps the poll going until a location appears or
                    // the callbacks are removed.
                    handler.postDelayed(runnable, 500);
                }
            }
        };
        // The first run happens 500 ms after the view is created, not at once.
        handler.postDelayed(runnable, 500);

        /**
         *  分类
         */
        categoryList = new ArrayList<>();
        homeCategoryAdapter = new HomeCategoryAdapter(getActivity(), categoryList,false);

        gv_catrgory.setAdapter(homeCategoryAdapter);


        /**
         * 精品推荐
         */
        productlList = new ArrayList<>();
        homeProductListAdapter = new HomeProductListAdapter(getActivity(), productlList);
        lv_product.setAdapter(homeProductListAdapter);


        /**
         * 去掉免费的标签
         */
        homeProductListAdapter.setFreeShow(false);

        // The row index i is used directly on productlList, which works because that same list
        // backs the adapter.
        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChangeToUtil.toProductDetail(getActivity(), productlList.get(i).getProductID());
            }
        });


        /**
         * 主推医生
         */
        doctorList = new ArrayList<>();
        homeDoctorGridAdapter = new HomeDoctorGridAdapter(getActivity(), doctorList);
        gv_doctor.setAdapter(homeDoctorGridAdapter);


        /**
         * 主推医院
         */
        hospitalList = new ArrayList<>();
        // Shares hospitalList with the recycler adapter below.
        homeHospitalGridAdapter = new HomeHospitalGridAdapter(getActivity(), hospitalList,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hospital_recycler.setLayoutManager(linearLayoutManager);
        // The height callback is left empty; the item callback opens the hospital detail for the
        // tapped position.
        yunYiYuanAdapter = new UserHomeYunYiYuanAdapter(getActivity(), hospitalList, new UserHomeYunYiYuanAdapter.CallBack() {
            @Override
            public void  getHeight(int height){

            }

            @Override
            public void ItemClick(int position) {
                // The position indexes hospitalList, which is the list this adapter displays.
                Hospital hospital = hospitalList.get(position);
                ChangeToUtil.toHospitalDetailActivity(getActivity(),hospital.getID());
            }
        },false);
        hospital_recycler.setAdapter(yunYiYuanAdapter);



        /**
         * 资讯
         */
        ziXunlList = new ArrayList<>();
        homeZiXunListAdapter = new HomeZiXunListAdapter(getActivity(), ziXunlList);
        lv_zixun.setAdapter(homeZiXunListAdapter);


        /**
         * 资讯
         */
        lv_zixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChangeToUtil.toZiXunDetail(getActivity(), ziXunlList.get(i).getArticleID());

            }
        });


        /**
         * 推荐电视
         */
        TVlList = new ArrayList<>();
        LinearLayoutManager yunTvlinearLayoutManager = new LinearLayoutManager(getActivity());
        yunTvlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        yun_tv_recycler.setLayoutManager(yunTvlinearLayoutManager);
        // Taps resolve the article ID from TVlList at the tapped position.
        yunTvAdapter = new UserHomeYunTVAdapter(getActivity(), TVlList, new UserHomeYunTVAdapter.CallBack() {
            @Override
            public void getHeight(int height) {

            }

            @Override
            public void ItemClick(int position) {
                ChangeToUtil.toTVDetail(getActivity(), TVlList.get(position).getArticleID());
            }
        },true);
        yun_tv_recycler.setAdapter(yunTvAdapter);
        // Built over the same TVlList, but the flag-10070 branch only notifies yunTvAdapter.
        homeTVGridAdapter = new HomeTVGridAdapter(getActivity(), TVlList);


        /**
         * 推荐商品
         */
        tuiJianlList = new ArrayList<>();
        homeTuiJianGridAdapter = new HomeProductTuiJianGridAdapter(getActivity(), tuiJianlList);
        gv_tuijian.setAdapter(homeTuiJianGridAdapter);
        // As with lv_product, the grid index maps straight onto tuiJianlList.
        gv_tuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i
                    , long l) {
                ChangeToUtil.toProductDetail(getActivity(), tuiJianlList.get(i).getProductID());
            }
        });



    }

    @Override
    public void onDestroyView() {
        // Stops the location poll so it cannot write to tv_city after the view is gone.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-sends the whole batch. The requests are not chained, so responses can
        // reach onSuccessResult in any order; isshopfuwu and user keep their earlier values until
        // their own responses come back.
        getisvip();

        getHomeCategory();
        flagClick=FLAG_GET_USER_INFO;

        getUserInfo();
        getAllDoctor();
        getZiXun();
        getTV();

        getProductList();
        getTuiJianProductList();
        getBannerList();
        getHospital();
        getMiddleBannerPager();

        // Listeners are attached again on each resume and replace the ones set before. The
        // carousel position is stored in clicktype before the request so the response handler can
        // read it.
        banner_middle.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                clicktype = position;
                getDoctorState(position);
            }
        });

        /**
         *     ll_yunyisheng_more
         */
        ll_yunyisheng_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 0 asks DoctorListActivity for the full list rather than the recommended
                // one (see goDoctorListActivity).
                goDoctorListActivity(0);
            }
        });


        /**
         *     ll_yunyiyuan_more
         */
        ll_yunyiyuan_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same intent as the tv_hospital_more case in onClick.
                Intent intent = new Intent(getContext(), HospitalListActivity.class);
                intent.putExtra("isSelectHosptal", 0);
                startActivity(intent);
            }
        });


        /**
         *     ll_yun_tv
         */
        ll_yun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivityOnly(YunTVListActivity.class);
            }
        });


        /**
         *     ll_yun_shangcheng
         */
        ll_yun_shangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivityOnly(ProductListActivity.class);
            }
        });


        /**
         *     ll_jian_kang_more
         */
        ll_jian_kang_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myStartActivityOnly(ZiXunActivity.class);
            }
        });

    }

    /**
     * Reads Build.BRAND, the manufacturer brand string of the device.
     */
    public String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Requests the middle-carousel adverts; the result arrives in onSuccessResult under flag
     * 20040.
     */
    private void getMiddleBannerPager() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Code", "APPContract");
        HttpUtilsByString.getDataFromServerByPost(this, 20040, false, "正在加载...", param, "http://api.medical.example/Api/Advert/GetAdvertContent");
    }

    /**
     * 获取服务签约状态
     */
    private void getisvip() {
        // Sends only the base parameters; the flag-110014 handler turns the response's Msg field
        // into isshopfuwu.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 110014, false, "正在加载...", param, "http://api.medical.example/Api/User/UserSignedExpirationTime");

    }

    /**
     * Result arrives as flag 1047, which stores the user fields and saves the User to the
     * application.
     */
    private void getUserInfo() {
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1047, false, "正在加载...", param, "https://api.medical.example/Api/User/UserInfo");
    }

    /**
     * Flag constants stored in flagClick; onResume resets flagClick to FLAG_GET_USER_INFO.
     */
    private final int FLAG_GO_CHECK_DATA = 199;

    private final int FLAG_GET_USER_INFO = 19;

    private int flagClick = FLAG_GET_USER_INFO;

    /**
     * 获取分类
     */
    private void getHomeCategory() {
        //从缓存获取
        List<String> categoryTitle = HomeCategorySPUtils.newIntance(getContext()).getCategoryTitle();
        // With no cached titles the categories come from the server (flag 80014); otherwise they
        // are rebuilt locally and no request is sent.
        if (categoryTitle == null || categoryTitle.isEmpty()) {
            Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
            param.put("id", "5");
            HttpUtilsByString.getDataFromServerByPost(this, 80014, false, "正在加载...", param, "http://api.medical.example/Api/Public/DictList");
        } else {
            List<String> values = HomeCategorySPUtils.newIntance(getContext()).getCategoryValue();
            List<String> imgUrls = HomeCategorySPUtils.newIntance(getContext()).getCategoryIcon();

            ArrayList<HomeCategory> mCategorys = new ArrayList<>();
            // The three cached lists are read as parallel lists indexed by title position, so
            // values and icons need at least as many entries as titles.
            for (int i = 0; i < categoryTitle.size(); i++) {
                HomeCategory category = new HomeCategory();
                category.setName(categoryTitle.get(i));
                category.setValue(values.get(i));
                category.setImgUrl(imgUrls.get(i));

                mCategorys.add(category);
            }

            updateHomeCategory(mCategorys);
        }
    }

    private void updateHomeCategory(List<HomeCategory> mCategorys) {
        // Keeps indices 0..6 when there are eight or more entries. For example, 10 entries lose
        // indices 9, 8 and 7, leaving 7, and the "more" entry makes 8. With 5 entries nothing is
        // removed and the grid shows 6.
        if (mCategorys.size() >= 8) {
            for (int i = mCategorys.size() - 1; i > 6; i--) {
                mCategorys.remove(i);
            }
        }
        // Sentinel entry whose value is "more", appended after any trimming so it is always last.
        HomeCategory category_more = new HomeCategory();
        category_more.setValue("more");
        category_more.setName("更多");
        mCategorys.add(category_more);

        // Refilled in place so the list given to homeCategoryAdapter in onViewCreated is the one
        // that changes.
        categoryList.clear();
        categoryList.addAll(mCategorys);
        homeCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * 是否购买咱们的服务
     */
    private void setIsBuyServer() {

        // Called from the flag-110014 branch after isshopfuwu is set; the false branch restores
        // the texts saved in onViewCreated.
        if (isshopfuwu){
            mTvRecommendDoctor.setText("我的医生");
            mTvRecommendHospital.setText("我的医院");

        } else {
            mTvRecommendDoctor.setText(defaultDoctorTitle);
            mTvRecommendHospital.setText(defaultHospitalTitle);
        }
    }

    /**
     * 主推医院
     */
    HomeHospitalGridAdapter homeHospitalGridAdapter;

    /**
     * One handler for the listed view IDs; super.onClick runs first, then the view ID picks the
     * action.
     */
    @OnClick({R.id.tv_doctor_more, R.id.tv_hospital_more, R.id.tv_zixun_more, R.id.tv_tuijian_more,
            R.id.iv_news, R.id.tv_city, R.id.tv_tv_more, R.id.ll_tuijian_doctor, R.id.tv_tuijian_hospital,
            R.id.ll_shujuceliang})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            /**
             * 医生更多
             */
            case R.id.tv_doctor_more:
                goDoctorListActivity(0);
                break;
            /**
             * 主推医生
             */
            case R.id.ll_tuijian_doctor:
                // Members who bought the service go to their own doctors, using the IDs stored
                // from the user-info response; other users get the recommended doctor list
                // (argument 1).
                if (isshopfuwu) {
                    goMyDoctorListActivity();
                } else {
                    goDoctorListActivity(1);
                }

                break;
            /**
             * 主推医院
             */
            case R.id.tv_tuijian_hospital:
                // The signed hospital ID needs both the service flag and a parsed user; if either
                // is missing, the plain hospital list opens instead.
                if (isshopfuwu && user != null) {
                    ChangeToUtil.toHospitalDetailActivity(getActivity(), user.getSignHospitalID() + "");
                } else {
                    myStartActivityOnly(HospitalListActivity.class);
                }

                break;
            /**
             * 医院更多
             */
            case R.id.tv_hospital_more:
                Intent intent = new Intent(getContext(), HospitalListActivity.class);
                intent.putExtra("isSelectHosptal", 0);
                startActivity(intent);
                break;
            /**
             * 精品商城更多
             */
            case R.id.tv_tuijian_more:
                myStartActivityOnly(ProductListActivity.class);
                break;
            /**
             * 资讯更多
             */
            case R.id.tv_zixun_more:
                myStartActivityOnly(ZiXunActivity.class);
                break;
            /**
             * 最新资讯
             */
            case R.id.iv_news:
                ((MainForUserActivity) getActivity()).changeTab(1);
                break;

            /**
             * 选择城市
             */
            case R.id.tv_city:
                // The chosen city comes back through onActivityResult under SelectCityCode.
                myStartActivityOnlyForResult(SelectCityBySortActivity.class, SelectCityCode);
                break;
            /**
             * viewtv更多
             */
            case R.id.tv_tv_more:
                myStartActivityOnly(YunTVListActivity.class);
                break;
            /**
             * 数据测量
             */
            case R.id.ll_shujuceliang:
                // Opens the measurement screen and, at the same time, posts a report whose
                // flag-110024 response text is shown in a toast.
                myStartActivityOnly(ShuJuCeLiangActivity.class);
                Map<String, String> signMap = AppUtils.getInstance(getContext()).getBaseMap();
                HttpUtilsByString.getDataFromServerByPost(this, 110024, false, "正在上传...", signMap, "http://api.medical.example//Api/PointsTask/MeasuredData");
                break;
            default:
                break;
        }
    }

    /**
     * Parses the server list and sends it through the same trimming and "more" step as the cached
     * path.
     */
    private void updateHomeCategoryFromNet(String data) {
        List<HomeCategory> mCategorys = BaseResult.parseToList(data, HomeCategory.class);
        updateHomeCategory(mCategorys);
    }

    /**
     * The IDs are the values saved from the last flag-1047 response, so they come from whatever
     * was stored most recently.
     */
    private void goMyDoctorListActivity() {
        Intent intent = new Intent(getContext(), MyDoctorListActivity.class);
        intent.putExtra("hospitalID", mUserInfo.read("sign_hospital"));
        intent.putExtra("DoctorID", mUserInfo.read("sign_Doctor"));
        startActivity(intent);
    }


    /**
     * 获取资讯
     */
    private void getZiXun() {
        // Asks for page 1 of recommended articles with PageSize 3; getTV calls the same endpoint
        // with a different ChannelID and uses flag 10070 to tell the responses apart.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", "1");
        param.put("PageSize", "3");
        param.put("ChannelID", "2");
        param.put("CategoryID", "0");
        param.put("Keyword", "");
        param.put("IsRecommend", "1");
        HttpUtilsByString.getDataFromServerByPost(this, 1007, false, "正在加载...", param, "http://api.medical.example/Api/Article/GetList");
    }


    /**
     * 获取云电视
     */
    private void getTV() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Page", "1");
        param.put("PageSize", "3");
        param.put("ChannelID", "3");
        param.put("CategoryID", "0");
        param.put("Keyword", "");
        param.put("IsRecommend", "1");
        HttpUtilsByString.getDataFromServerByPost(this, 10070, false, "正在加载...", param, "http://api.medical.example/Api/Article/GetList");
    }

    /**
     * 商品
     */
    public void getTuiJianProductList() {
        // Recommended products with PageSize 3, matched as flag 1025; getProductList differs by
        // PageSize 1, an IsPushDevice value and flag 1024.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("CategoryID", "0");
        param.put("BrandID", "0");
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "3");
        param.put("IsRecommend", "1");
        param.put("IsNew", "0");
        param.put("Sort", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 1025, false, "正在加载...", param, "http://api.medical.example/Api/Product/GetList");
    }

    /**
     * 商品
     */
    public void getProductList() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("CategoryID", "0");
        param.put("BrandID", "0");
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "1");
        param.put("IsRecommend", "1");
        param.put("IsNew", "0");
        param.put("Sort", "0");
        param.put("IsPushDevice", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 1024, false, "正在加载...", param, "http://api.medical.example/Api/Product/GetList");
    }

    /**
     * 获取顶部轮播图
     */
    public void getBannerList() {
        // Top-carousel adverts; the response is handled under flag 1040.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Code", "AppIndexTopCarousel");
        HttpUtilsByString.getDataFromServerByPost(this, 1040, false, "正在加载...", param, "http://api.medical.example/Api/Advert/GetAdvertContent");
    }

    /**
     * 获取主推医生
     */
    private void getAllDoctor() {
        // Page 1 with PageSize 3 and zero values for all filters; handled as flag 20002.
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("DepartmentID", "0");
        param.put("DiseaseID", "0");
        param.put("HospitalID", "0");
        param.put("ProvinceID", "0");
        param.put("CityID", "0");
        param.put("IsRecommend", "0");
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "3");
        param.put("DoctorID", "");
        HttpUtilsByString.getDataFromServerByPost(this, 20002, false, "正在加载...", param, "http://api.medical.example/Api/Doctor/List");
    }

    /**
     * 获取主推医院
     */
    private void getHospital() {
        // Coordinates are sent only if a location has been stored; without one the request goes
        // out without Longitude and Latitude.
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        Locations locations = (Locations) mUserInfo.readObject("location");
        if (locations != null) {
            param.put("Longitude", String.valueOf(locations.getLon()));
            param.put("Latitude", String.valueOf(locations.getLat()));
        }
        param.put("ProvinceID", "0");
        param.put("CityID", "0");
        param.put("Keyword", "");
        param.put("Page", "1");
        param.put("PageSize", "3");
        HttpUtilsByString.getDataFromServerByPost(this, 20006, false, "正在加载...", param, "http://api.medical.example/Api/Hospital/List");

    }

    /**
     * The flag given to each request chooses the branch. A flag with no case, including the two
     * FLAG_ constants, does nothing here beyond the superclass call.
     */
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            /**
             * 资讯
             */
            case 1007:
                // Each list branch follows the same steps: clear the shared list, add the parsed
                // items, then notify the adapter that holds that list.
                ziXunlList.clear();
                ziXunlList.addAll(BaseResult.parseToList(data, ZiXun.class));
                homeZiXunListAdapter.notifyDataSetChanged();

                break;
            /**
             * 云电视
             */
            case 10070:
                TVlList.clear();
                TVlList.addAll(BaseResult.parseToList(data, ZiXun.class));
                yunTvAdapter.notifyDataSetChanged();
                break;
            /**
             * 精品商城推荐
             */
            case 1025:
                tuiJianlList.clear();
                tuiJianlList.addAll(BaseResult.parseToList(data, Product.class));
                homeTuiJianGridAdapter.notifyDataSetChanged();
                break;
            case 1024:
                productlList.clear();
                productlList.addAll(BaseResult.parseToList(data, Product.class));
                homeProductListAdapter.notifyDataSetChanged();
                // The old cached product is removed first, so an empty result leaves no cached
                // entry. Any exception from either UserInfo call is caught and ignored.
                try {
                    new UserInfo(getActivity()).remove("Product_ZhuTui");
                    if (productlList.size() != 0) {
                        new UserInfo(getActivity()).saveObject(productlList.get(0), "Product_ZhuTui");
                    }
                } catch (Exception err) {

                }

                break;
            case 1040:
                // Declared final so the click listener below can index this exact list even after
                // later responses arrive.
                final List<BannerBean> bannerList = BaseResult.parseToList(data, BannerBean.class);
                banner.setImages(bannerList);
                banner.start();
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The carousel position is reduced by one before indexing, so position 1
                        // maps to bannerList index 0. An empty link shows a toast instead of
                        // opening the promotion page.
                        if (!TextUtils.isEmpty(bannerList.get(position - 1).getLinkUrl())) {
                            Log.d(TAG, "OnBannerClick: " + bannerList.get(position - 1).getLinkUrl());
                            Intent intent = new Intent(getContext(), PromotionActivity.class);
                            intent.putExtra("h5url", bannerList.get(position - 1).getLinkUrl());
                            intent.putExtra("title",bannerList.get(position - 1).getTitle());
                            startActivity(intent);
                        }else {
                            Toast.makeText(getContext(),"暂时未开放",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 1047:
                // The parsed fields are copied into mUserInfo, where goMyDoctorListActivity later
                // reads sign_hospital and sign_Doctor.
                user = BaseResult.parseToT(data, User.class);

                mUserInfo.save("sign_hospital", user.getSignHospitalID());
                mUserInfo.save("name", user.getTrueName());
                mUserInfo.save("isVip", user.getIsVip());
                mUserInfo.save("sign_Doctor", user.getSignDoctorID());

                String birthDate = user.getBirthDate();
                mUserInfo.save("BirthDate",birthDate);


                mUserInfo.save("AvatarURL", user.getAvatar());
                mUserInfo.save("SEX", user.getSex() + "");

                // Parses the same data again and saves that User to the application instance.
                goCheckActivity(data);
                break;
            /**
             * 主推医院
             */
            case 20006:
                hospitalList.clear();
                hospitalList.addAll(BaseResult.parseToList(data, Hospital.class));
                yunYiYuanAdapter.notifyDataSetChanged();
                break;
            /**
             * 分类
             */
            case 80014:
                // Server categories pass through updateHomeCategory, so they get the same cap and
                // "more" entry as cached ones.
                updateHomeCategoryFromNet(data);
                break;
            /**
             * 主推医生
             */
            case 20002:
                doctorList.clear();
                Log.d(TAG, "onSuccessResult: " + data);
                doctorList.addAll(BaseResult.parseToList(data, Doctor.class));
                homeDoctorGridAdapter.notifyDataSetChanged();
                break;
            case 110014:
                // Starts as "0", so a response that cannot be parsed leaves isshopfuwu false.
                String isvip="0";
                Log.d(TAG, "onSuccessResult: 123"+data);
                try {
                    JSONObject obj = new JSONObject(data);
                    isvip = obj.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(isvip.equals("1")){
                    isshopfuwu =true;
                }else{
                    isshopfuwu =false;
                }
                setIsBuyServer();
                break;
            case 110024:
                // The raw response string is shown to the user as it arrives.
                Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
                break;
            case 20040:
                List<BannerBean> bannerList1 = BaseResult.parseToList(data, BannerBean.class);
                // The list is kept in banners and set on banner_middle; that carousel's click
                // handler, set in onResume, reads only the position.
                banners = bannerList1;
                banner_middle.setImages(banners);
                banner_middle.start();
                break;
            /**
             * 认证状态
             */
            case 110018:
                // clicktype holds the tapped carousel position. Position 1 takes the first branch;
                // any other position falls through to the second block.
                Log.d(TAG, "onSuccessResult: "+data);
                // Status 0 to 3 each open a different screen, 4 and 5 show the Msg text as an
                // error toast, and other values do nothing. A JSON failure only prints the stack
                // trace.
                if (clicktype==1){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        JSONObject dataJson=jsonObject.getJSONObject("Data");
                        int status=dataJson.getInt("Status");
                        String msg=  jsonObject.getString("Msg");
                        switch (status){
                            case 0:
                                Intent intent =new Intent(getContext(),WeiShenHeActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                                Intent mIntent=new Intent(getContext(),SigningedActivity.class);
                                mIntent.putExtra("isDoctorEnter",0);
                                mIntent.putExtra("enterTpye",clicktype);
                                startActivity(mIntent);
                                break;
                            case 2:
                                // Status 2 parses the response into QianYueInfo and hands it to
                                // the error screen as the "data" extra.
                                QianYueInfo userinfo=BaseResult.parseToT(data,QianYueInfo.class);
                                Intent intent1 =new Intent(getContext(),
                                        UserRenZhengErrorAcvitity.class);
                                intent1.putExtra("enterTpye",clicktype);
                                intent1.putExtra("data",userinfo);
                                startActivity(intent1);
                                break;
                            case 3:
                                Intent intent2=new Intent(getContext(), QianYueYongHuActivity.class);
                                startActivity(intent2);
                                break;
                            case 4:
                                ToastUtils.showErrorToast(MyApplication.getInstance(),msg);
                                break;
                            case 5:
                                ToastUtils.showErrorToast(MyApplication.getInstance(),msg);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This break leaves the outer switch, so the second block does not also run
                    // for position 1.
                    break;
                }
                // Same status mapping as above, but with isDoctorEnter 1, DoctorAuthenticationInfo
                // as the status-2 payload, and IdCardInfoRenZhengDoctorActivity for status 3.
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    JSONObject dataJson=jsonObject.getJSONObject("Data");
                    int status=dataJson.getInt("Status");
                    String msg=  jsonObject.getString("Msg");
                    switch (status){
                        case 0:
                            Intent intent =new Intent(getContext(),WeiShenHeActivity.class);
                            startActivity(intent);
                            break;
                        case 1:
                            Intent mIntent=new Intent(getContext(),SigningedActivity.class);
                            mIntent.putExtra("isDoctorEnter",1);
                            mIntent.putExtra("enterTpye",clicktype);
                            startActivity(mIntent);
                            break;
                        case 2:
                            DoctorAuthenticationInfo   doctorinfo=BaseResult.parseToT(data,
                                    DoctorAuthenticationInfo.class);
                            Intent intent1 =new Intent(getContext(),
                                    UserRenZhengErrorAcvitity.class);
                            intent1.putExtra("enterTpye",clicktype);
                            intent1.putExtra("data",doctorinfo);
                            startActivity(intent1);
                            break;
                        case 3:
                            Intent intent2=new Intent(getContext(), IdCardInfoRenZhengDoctorActivity.class);
                            intent2.putExtra("enterUserRenZheng",0);
                            startActivity(intent2);
                            break;
                        case 4:
                            ToastUtils.showErrorToast(MyApplication.getInstance(),msg);
                            break;
                        case 5:
                            ToastUtils.showErrorToast(MyApplication.getInstance(),msg);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 保存用户信息
     */
    private void goCheckActivity(String data) {
        User user = BaseResult.parseToT(data, User.class);
        MyApplication.getInstance().saveUser(user);
    }


    /**
     * Adds nothing to the superclass handling, so failed requests leave the lists and state as
     * they were.
     */
    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
    }


    /**
     * Sends the carousel position as the ID parameter; unlike the other requests, the flag
     * argument here is true. The result is handled under flag 110018.
     */
    public void getDoctorState(int position) {
        Map<String, String> param = AppUtils.getInstance(getContext()).getBaseMap();
        param.put("ID",position+"");
        Log.d(TAG, "getDoctorState: "+position);
        HttpUtilsByString.getDataFromServerByPost(this, 110018, true, "正在加载...", param, "http://api.medical.example/Api/User/GetUserAttestationStatus");
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only successful results are handled; cancelled pickers leave tv_city and cityBean as
        // they were.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case SelectCityCode:
                    if (data != null) {
                        cityBean = (CityBean) data.getSerializableExtra("cityBean");
                        if (cityBean != null) {
                            LogUtils.showLog("mrrlb", "返回的城市>>>" + cityBean.getName());
                            // Stopping the poll first keeps a later location reading from
                            // replacing the chosen city in tv_city, and the city is then stored
                            // under "mainSelectCity".
                            handler.removeCallbacks(runnable);
                            tv_city.setText(cityBean.getName());

                            //保存所选城市
                            mUserInfo.saveObject(cityBean, "mainSelectCity");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 跳到医生列表
     *
     * @param state 0:全部 1：主推
     */
    private void goDoctorListActivity(int state) {
        // isSelectDoc is fixed at 1; state becomes the isRecommend extra, with 0 for all doctors
        // and 1 for the recommended ones.
        Intent intent = new Intent(getContext(), DoctorListActivity.class);
        intent.putExtra("isSelectDoc", 1);
        intent.putExtra("isRecommend", state);
        startActivity(intent);
    }

    /**
     * Page holder for a pager of BannerBean items; it finds its image and title views once and
     * fills them for each bound item.
     */
    class BannerPagerHolder extends ViewHolder<BannerBean> {

        private BannerPagerHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image);
            tv_banner_title=(TextView) itemView.findViewById(R.id.tv_banner_title);
        }

        private ImageView mImage;
        TextView tv_banner_title;

        @Override
        public void onBindView(View view, BannerBean data, int position) {
            // Loads the image URL through GlideUtils using the fragment's context, and sets the
            // title text.
            GlideUtils.loader(getContext(), data.getImgUrl(), mImage);
            tv_banner_title.setText(data.getTitle());
        }
    }

}
