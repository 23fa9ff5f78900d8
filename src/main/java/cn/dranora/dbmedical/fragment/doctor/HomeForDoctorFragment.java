/*
 * Fills a doctor's home screen with a city label, two image carousels, a category grid, and short
 * recommended lists of articles, videos and shop products. Each list is bound to an adapter over a
 * list that is cleared and refilled in place. Data arrives asynchronously: every request is posted
 * with a numeric flag, and onSuccessResult dispatches on that flag to parse the JSON and refresh
 * the matching view. A Handler polls the stored location every 500 ms until one exists, or until
 * the user picks a city by hand. onResume refreshes the category grid and the cached user on each
 * return to the screen.
 */
package cn.dranora.dbmedical.fragment.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.UserInfo;
import cn.dranora.dbmedical.Bean.BannerBean;
import cn.dranora.dbmedical.Bean.CityBean;
import cn.dranora.dbmedical.Bean.HomeCategory;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.User;
import cn.dranora.dbmedical.MyApplication;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.CloudAskActivity;
import cn.dranora.dbmedical.activity.GaoJingTiXingForDoctorActivity;
import cn.dranora.dbmedical.activity.IdCardInfoRenZhengDoctorActivity;
import cn.dranora.dbmedical.activity.MyUserListActivity;
import cn.dranora.dbmedical.activity.ProductListActivity;
import cn.dranora.dbmedical.activity.SelectCityBySortActivity;
import cn.dranora.dbmedical.activity.YunTVListActivity;
import cn.dranora.dbmedical.activity.ZiXunActivity;
import cn.dranora.dbmedical.activity.doctor.MainForDoctorActivity;
import cn.dranora.dbmedical.adapter.HomeCategoryAdapter;
import cn.dranora.dbmedical.adapter.HomeProductListAdapter;
import cn.dranora.dbmedical.adapter.HomeTVGridAdapter;
import cn.dranora.dbmedical.adapter.HomeZiXunListAdapter;
import cn.dranora.dbmedical.adapter.UserHomeYunTVAdapter;
import cn.dranora.dbmedical.fragment.BaseFragment;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.GlideBannerImageLoader;
import cn.dranora.dbmedical.util.HomeCategorySPUtils;
import cn.dranora.dbmedical.util.HomeCategorySkipUtils;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.Locations;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeForDoctorFragment extends BaseFragment {
    /**
     * Given to homeCategoryAdapter once, so updates must clear and refill this same list rather
     * than replace it.
     */
    List<HomeCategory> categoryList;
    HomeCategoryAdapter homeCategoryAdapter;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_middle)
    Banner banner_middle;

    @BindView(R.id.ll_yun_shangcheng)
    LinearLayout ll_yun_shangcheng;

    @BindView(R.id.ll_yun_tv)
    LinearLayout ll_yun_tv;

    @BindView(R.id.gv_catrgory)
    GridView gv_catrgory;


    HomeProductListAdapter homeProductListAdapter;
    @BindView(R.id.lv_product)
    ListView lv_product;

    HomeZiXunListAdapter homeZiXunListAdapter;
    @BindView(R.id.lv_zixun)
    ListView lv_zixun;

    HomeTVGridAdapter homeTVGridAdapter;
    @BindView(R.id.gv_tv)
    GridView gv_tv;

    @BindView(R.id.ll_jian_kang_more)
    LinearLayout ll_jian_kang_more;

    @BindView(R.id.yun_tv_recycler)
    RecyclerView yun_tv_recycler;
    UserHomeYunTVAdapter yunTvAdapter;

    //商城商品
    List<Product> productlList;
    //资讯
    List<ZiXun> ziXunlList;
    //云TV
    List<ZiXun> TVlList;
    private User user;
    CityBean cityBean;
    Handler handler;
    Runnable runnable;
    /**
     * Request code sent with the city picker and matched again in onActivityResult.
     */
    final int SelectCityCode = 1001;
    /**
     * Only the middle carousel's response is kept here; the top carousel keeps its list in a local
     * captured by its click listener.
     */
    List<BannerBean> banners;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_for_doctor, container, false);
        ButterKnife.bind(this, view);
        //设置banner样式
        banner_middle.setImageLoader(new GlideBannerImageLoader());
        // The middle carousel is hidden from the start. The 20040 response loads images into it
        // and starts it without changing this visibility.
        banner_middle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置banner样式
        banner.setImageLoader(new GlideBannerImageLoader());
        handler = new Handler();

        // Polls for the location saved elsewhere under "location". Until it appears, the label
        // shows the failure text and the task re-posts itself every 500 ms. Once it appears,
        // polling stops; if the stored object is not a Locations or its read throws, the failure
        // text stays.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (mUserInfo.readObject("location") != null) {
                    handler.removeCallbacks(runnable);
                    try {
                        tv_city.setText(((Locations) mUserInfo.readObject("location")).getCityName());
                    } catch (Exception e) {
                        tv_city.setText("定位失败");
                    }
                } else {
                    tv_city.setText("定位失败");
                    handler.postDelayed(runnable, 500);
                }
            }
        };
        // Requests the user info before the first onResume. This leaves user null on that first
        // resume unless the reply has already come back, so the check there usually skips a second
        // request.
        goDataCheck();
        //延迟读取定位城市
        handler.postDelayed(runnable, 500);


        //类目信息
        categoryList = new ArrayList<>();
        // The true flag is passed through to the adapter unchanged; its meaning lies in the
        // adapter.
        homeCategoryAdapter = new HomeCategoryAdapter(getActivity(), categoryList, true);
        gv_catrgory.setAdapter(homeCategoryAdapter);

        //商城商品
        productlList = new ArrayList<>();
        homeProductListAdapter = new HomeProductListAdapter(getActivity(), productlList);
        lv_product.setAdapter(homeProductListAdapter);

        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes productlList directly, which works because the adapter was
                // built on this same list.
                ChangeToUtil.toProductDetail(getActivity(), productlList.get(position).getProductID());
            }
        });

        //云TV详细
        TVlList = new ArrayList<>();
        homeTVGridAdapter = new HomeTVGridAdapter(getActivity(), TVlList);
        gv_tv.setAdapter(homeTVGridAdapter);
        gv_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChangeToUtil.toTVDetail(getActivity(), TVlList.get(position).getArticleID());
            }
        });

        //资讯
        ziXunlList = new ArrayList<>();
        homeZiXunListAdapter = new HomeZiXunListAdapter(getActivity(), ziXunlList);
        lv_zixun.setAdapter(homeZiXunListAdapter);
        lv_zixun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChangeToUtil.toZiXunDetail(getActivity(), ziXunlList.get(position).getArticleID());
            }
        });

        // The five requests run in parallel. Their replies can arrive in any order, and each one
        // touches only its own view, so the order does not matter.
        getZiXun();
        //获取云Tv
        getTV();
        //获取商城数据
        getProductList();
        //获取顶部Banner数据
        getBannerList();
        //获取中间轮播图,及跳转事件
        getMiddleBannerPager();

    }

    /**
     * 获取中间轮播图,及跳转事件
     */
    private void getMiddleBannerPager() {
        // The base map comes from AppUtils, and each request adds its own keys to it. Flag 20040
        // marks the reply so onSuccessResult fills banner_middle.
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("Code", "APPContract");
        HttpUtilsByString.getDataFromServerByPost(this, 20040, false, "正在加载...", param, "http://api.medical-app.example/Api/Advert/GetAdvertContent");
    }

    @Override
    public void onResume() {
        super.onResume();
        // user is set only by the 1047 reply. This re-request therefore happens only after a first
        // successful load.
        if (user != null) goDataCheck();   // 回到首页时刷新缓存的用户（如改过的个人资料）

        // Runs on every resume, so a category list cached in local storage since the last visit is
        // used without a network call.
        getHomeCategory();
        // These listeners are set again on each resume. Each set replaces the previous listener,
        // so repeated resumes do not stack handlers.
        ll_yun_shangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myStartActivityOnly(ProductListActivity.class);
            }
        });

        ll_yun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivityOnly(YunTVListActivity.class);
            }
        });

        ll_jian_kang_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myStartActivityOnly(ZiXunActivity.class);
            }
        });
    }


    private void getHomeCategory() {
        //优先读取本地记录

        List<String> homeCategoryTitle = HomeCategorySPUtils.newIntance(getContext()).getCategoryTitle();
        // A null or empty cached title list counts as no cache, and the dictionary request (flag
        // 80014) is sent instead.
        if (homeCategoryTitle == null || homeCategoryTitle.isEmpty()) {
            //没有本地数据,获取网络数据
            Map<String, String> params = AppUtils.getInstance(getContext()).getBaseMap();
            params.put("id", "6");
            HttpUtilsByString.getDataFromServerByPost(HomeForDoctorFragment.this, 80014, false, "正在加载...", params, "http://api.medical-app.example/Api/Public/DictList");
        } else {
            //直接使用本地对象
            List<String> homeCategoryValue = HomeCategorySPUtils.newIntance(getContext()).getCategoryValue();
            List<String> homeCategoryIcon = HomeCategorySPUtils.newIntance(getContext()).getCategoryIcon();
            ArrayList<HomeCategory> homeCategories = new ArrayList<>();
            // Builds each entry from the three cached lists at the same index. The value and icon
            // lists must be at least as long as the title list.
            for (int i = 0; i < homeCategoryTitle.size(); i++) {
                HomeCategory temp = new HomeCategory();
                temp.setName(homeCategoryTitle.get(i));
                temp.setValue(homeCategoryValue.get(i));
                temp.setImgUrl(homeCategoryIcon.get(i));
                homeCategories.add(temp);
            }
            updateHomeCategory(homeCategories);
        }
    }

    /**
     * ButterKnife routes these view ids here. The base class's onClick runs first, and then each
     * id opens its own screen.
     */
    @OnClick({R.id.ll_chat, R.id.ll_gaojing, R.id.ll_my_user, R.id.ll_my_hospital,
            R.id.tv_zixun_more, R.id.iv_news, R.id.tv_tv_more, R.id.tv_city})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tv_more:
                myStartActivityOnly(YunTVListActivity.class);
                break;
            case R.id.tv_zixun_more:
                myStartActivityOnly(ZiXunActivity.class);
                break;
            case R.id.tv_city:
                // Opens the city picker for a result. The picked city comes back in
                // onActivityResult under SelectCityCode.
                this.myStartActivityOnlyForResult(SelectCityBySortActivity.class, SelectCityCode);
                break;
            case R.id.iv_news:
                ((MainForDoctorActivity) getActivity()).changeTab(1);
                break;
            case R.id.ll_chat:
                myStartActivityOnly(CloudAskActivity.class);
                break;
            case R.id.ll_gaojing:
                myStartActivityOnly(GaoJingTiXingForDoctorActivity.class);
                break;
            case R.id.ll_my_user:
                myStartActivityOnly(MyUserListActivity.class);
                break;
            case R.id.ll_my_hospital:
                HomeCategorySkipUtils.newIntance(getContext()).goDoctorActivitty("myhospital");
                break;
        }
    }

    /**
     * 请求用户信息
     */
    private void goDataCheck() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        // Reply flag 1047 stores the doctor id, the name and the User object, which other screens
        // can then read.
        HttpUtilsByString.getDataFromServerByPost(HomeForDoctorFragment.this, 1047, false, "正在加载...", params, "http://api.medical-app.example/Api/User/UserInfo");
    }

    /**
     * 请求最新资讯信息
     */
    private void getZiXun() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        // Asks for the first page of three recommended articles on channel 2. getTV sends the same
        // query to the same endpoint, but with ChannelID 3 and flag 10070.
        params.put("Page", "1");
        params.put("PageSize", "3");
        params.put("ChannelID", "2");
        params.put("CategoryID", "0");
        params.put("Keyword", "");
        params.put("IsRecommend", "1");
        HttpUtilsByString.getDataFromServerByPost(this, 1007, false, "正在加载...", params, "http://api.medical-app.example/Api/Article/GetList");
    }

    /**
     * 云TV
     */
    private void getTV() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        params.put("Page", "1");
        params.put("PageSize", "3");
        params.put("ChannelID", "3");
        params.put("CategoryID", "0");
        params.put("Keyword", "");
        params.put("IsRecommend", "1");
        HttpUtilsByString.getDataFromServerByPost(this, 10070, false, "正在加载...", params, "http://api.medical-app.example/Api/Article/GetList");
    }


    /**
     * 获取商城商品信息列表
     */
    public void getProductList() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        params.put("CategoryID", "0");
        params.put("BrandID", "0");
        params.put("Keyword", "");
        params.put("Page", "1");
        // PageSize 1 means at most one recommended product comes back. The 1024 handler stores
        // that first product.
        params.put("PageSize", "1");
        params.put("IsRecommend", "1");
        params.put("IsNew", "0");
        params.put("Sort", "0");
        params.put("IsPushDevice", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 1024, false, "正在加载...", params, "http://api.medical-app.example/Api/Product/GetList");
    }

    /**
     * 获取轮播图信息
     */
    public void getBannerList() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        // Uses the same advert endpoint as the middle carousel, with a different Code and flag
        // 1040.
        params.put("Code", "AppIndexTopCarousel");
        HttpUtilsByString.getDataFromServerByPost(this, 1040, false, "正在加载...", params, "http://api.medical-app.example/Api/Advert/GetAdvertContent");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        // The base class handles the result first. The switch then picks the handler by the flag
        // the request was posted with; a flag not listed is ignored.
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20040:
                //中间轮播图展示
                banners = BaseResult.parseToList(data, BannerBean.class);
                // The parsed BannerBean list goes straight to the carousel, which draws each item
                // through the GlideBannerImageLoader set in onCreateView.
                banner_middle.setImages(banners);
                banner_middle.start();
                //设置轮播图点击事件,实名认证跳转
                banner_middle.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Every middle carousel slide opens the same ID verification screen,
                        // whatever position is clicked.
                        Intent intent = new Intent(getContext(), IdCardInfoRenZhengDoctorActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 1007:
                // Clear, then addAll, keeps the list instance the adapter holds, so
                // notifyDataSetChanged redraws the new items.
                ziXunlList.clear();
                ziXunlList.addAll(BaseResult.parseToList(data, ZiXun.class));
                homeZiXunListAdapter.notifyDataSetChanged();
                break;
            case 10070:
                // A new horizontal layout manager and a new adapter are built on every 10070
                // reply, so an earlier adapter is thrown away. TVlList is also the list behind
                // homeTVGridAdapter, so both views read the same items.
                LinearLayoutManager yunTvlinearLayoutManager = new LinearLayoutManager(getActivity());
                yunTvlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                yun_tv_recycler.setLayoutManager(yunTvlinearLayoutManager);

                TVlList.clear();
                TVlList.addAll(BaseResult.parseToList(data, ZiXun.class));
                yunTvAdapter = new UserHomeYunTVAdapter(getActivity(), TVlList, new UserHomeYunTVAdapter.CallBack() {
                    @Override
                    public void getHeight(int height) {

                    }

                    @Override
                    public void ItemClick(int position) {
                        // Opens the video detail for the clicked item; the position is an index
                        // into the shared TVlList.
                        ChangeToUtil.toTVDetail(getActivity(), TVlList.get(position).getArticleID());
                    }
                }, true);
                yun_tv_recycler.setAdapter(yunTvAdapter);

                break;
            case 1024:
                productlList.clear();
                productlList.addAll(BaseResult.parseToList(data, Product.class));
                homeProductListAdapter.notifyDataSetChanged();
                //如果有数据,记录商城第一个产品
                new UserInfo(getActivity()).remove("Product_ZhuTui");
                if (productlList.size() != 0) {
                    Product product = productlList.get(0);
                    new UserInfo(getActivity()).saveObject(product, "Product_ZhuTui");
                }
                break;
            case 1040:
                // Final so the click listener below can index the same list the carousel was
                // given.
                final List<BannerBean> bannerList = BaseResult.parseToList(data, BannerBean.class);
                banner.setImages(bannerList);
                banner.start();
                //设置banner点击事件
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is used minus one, so position 1 maps to the first
                        // banner. A banner with an empty link does nothing.
                        if (!TextUtils.isEmpty(bannerList.get(position - 1).getLinkUrl())) {
                            // Only a banner whose link equals this gift-bag page opens a web view
                            // titled with the banner title; any other link is ignored.
                            if (bannerList.get(position - 1).getLinkUrl().equals("http://giftbag-host.example:53059/ArticleH5/HealthyGiftbag")) {//赠送礼包
                                ChangeToUtil.toWebView(getActivity(), bannerList.get(position - 1).getTitle(), bannerList.get(position - 1).getLinkUrl());
                            }
                        }
                    }
                });
                break;
            case 1047:
                user = BaseResult.parseToT(data, User.class);
                // The doctor id and the true name are saved as separate keys, and the whole object
                // is also handed to MyApplication.
                mUserInfo.save("Doctor_ID", user.getDoctorID());   //保存用户ID
                mUserInfo.save("name", user.getTrueName());
                MyApplication.getInstance().saveUser(user);
                break;
            case 80014:
                updateHomeCategoryFromNet(data);
                break;

        }
    }

    /**
     * Parses the network dictionary into HomeCategory items and runs them through the same
     * trim-and-append path as the cached data.
     */
    private void updateHomeCategoryFromNet(String data) {
        List<HomeCategory> categories = BaseResult.parseToList(data, HomeCategory.class);
        updateHomeCategory(categories);
    }

    /**
     * Rebuilds the grid as at most seven categories plus a trailing "更多" entry, so the grid never
     * holds more than eight cells.
     */
    private void updateHomeCategory(List<HomeCategory> categories) {
        categoryList.clear();
        // With 10 categories the loop removes indices 9, 8 and 7, leaving 7; with exactly 8 it
        // removes only index 7. Lists of seven or fewer are kept whole.
        if (categories.size() >= 8) {   //判断长度,裁剪
            for (int i = categories.size() - 1; i > 6; i--) {
                categories.remove(i);
            }
        }

        // The appended entry has value "more" and no image URL, so the adapter's click handling
        // can tell it apart by its value.
        HomeCategory homeCategory = new HomeCategory();
        homeCategory.setValue("more");
        homeCategory.setName("更多");
        categories.add(homeCategory);
        // The caller's list is trimmed and extended in place, then copied into categoryList.
        categoryList.addAll(categories);
        homeCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A null message shows no toast; any other message is shown as an error toast.
        if (msg != null) {
            ToastUtils.showErrorToast(getActivity(), msg);
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Removes any pending location poll so it cannot write to tv_city after the views are
            // torn down.
            handler.removeCallbacks(runnable);
        }
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //确保结果正常返回,不是返回或者取消操作
        if (resultCode == getActivity().RESULT_OK) {
            //通过请求码,确保是你要的数据
            switch (requestCode) {
                case SelectCityCode:
                    //获取选择的地址对象
                    cityBean = (CityBean) data.getSerializableExtra("cityBean");
                    //把地址名称显示在左上角
                    handler.removeCallbacks(runnable);
                    tv_city.setText(cityBean.getName());
                    //把选择的地址保持在sperference
                    mUserInfo.saveObject(cityBean, "mainSelectCity");
                    break;
            }
        }
    }
}
