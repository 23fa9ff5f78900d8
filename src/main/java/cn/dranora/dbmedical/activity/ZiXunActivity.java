/*
 * Shows health articles as one tab per category. On create it asks the server for the category
 * list; when the list arrives, initIndicator builds the tab strip and initViewPager adds one list
 * fragment per category. Both are built from the same categoryList, so tab i matches page i. A
 * failed request swaps in an error view whose refresh click retries after a second, and the
 * "position" intent extra picks the first tab shown.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TvIndicatorAdapter;
import cn.dranora.dbmedical.fragment.ZiXunListFragment;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ZiXunActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    TvIndicatorAdapter indicatorAdapter;
    IndicatorFragmentAdapter orderFragmentAdapter;
    private List<Fragment> fragmentList;
    private VaryViewUtils varyViewUtils;
    private List<ZiXunCategory> categoryList;
    private int position;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so VaryViewUtils can switch the R.id.vary_content area between
        // the data view and the error view.
        view = getLayoutInflater().inflate(R.layout.activity_my_order, null);
        setContentView(view);
        ButterKnife.bind(this);
        setActionBar("健康资讯");
        // Defaults to the first tab when the caller passes no position.
        position = getIntent().getIntExtra("position", 0);

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());

        getCategory();

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.65f);
        indicatorAdapter= new TvIndicatorAdapter(categoryList,mViewPager);
        commonNavigator.setAdapter(indicatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the ViewPager's page events to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPager() {
        // The list is created once and then appended to, one fragment per category, each given its
        // index and its category ID.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        Log.d(TAG, "initViewPager: "+categoryList.size());
        //添加分类。
        for (int i = 0; i <categoryList.size(); i++) {
            ZiXunListFragment ziXunListFragment= ZiXunListFragment.newInstance(i,categoryList.get(i).getCategoryID());
            Log.d(TAG, "initViewPager: "+categoryList.get(i).getCategoryID());
            fragmentList.add(ziXunListFragment);
        }
        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.setCurrentItem(position);
        // The indicator is told the start page directly, so its highlight matches the page before
        // any swipe happens.
        magicIndicator.onPageSelected(position);
    }
    /**
     * 获取分类数据。
     */
    private void getCategory(){
        // Showing the data view first means a retry from the error view restores the content area
        // before the load starts.
        varyViewUtils.showDataView();
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ChannelID", "2");
        // Flag 1010 identifies this request in onSuccessResult; ChannelID is fixed at "2".
        HttpUtilsByString.getDataFromServerByPost(this,1010,true, "正在加载...", param,
                "http://api.healthcloud.example/Api/ArticleCategory/GetList");
    }
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 1010:
                categoryList=BaseResult.parseToList(data,ZiXunCategory.class);
                // The indicator is built before the pager, and both run only after categoryList is
                // set, since each of them reads it.
                initIndicator();
                initViewPager();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(this, msg);
        // Any failure, not only flag 1010, switches to the error view, whose refresh click is
        // RefreshClickListener.
        varyViewUtils.showErrorView();


    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The retry waits 1000 ms before calling getCategory again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getCategory();
                }
            }, 1000);
        }
    }
}
