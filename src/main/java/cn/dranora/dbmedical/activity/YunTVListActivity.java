/*
 * Shows the article categories of one channel as tabs over a ViewPager, with one list fragment per
 * category. onCreate reads the start tab from the intent, wires a loading and error view whose
 * refresh click retries, and requests the categories with tag 1010. The success branch stores the
 * list and only then builds the tab strip and the pager, so neither exists before a reply arrives.
 * A failure shows a toast and the error view instead.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import cn.dranora.dbmedical.fragment.YunTVListFragment;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class YunTVListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private View view;

    private List<ZiXunCategory> categoryList;

    TvIndicatorAdapter indicatorAdapter;
    IndicatorFragmentAdapter orderFragmentAdapter;

    private List<Fragment> fragmentList;

    /**
     * Index of the tab to open. It comes from the "position" extra and is 0 when the extra is
     * absent.
     */
    private int position;
    private VaryViewUtils varyViewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getLayoutInflater().inflate(R.layout.activity_my_order, null);
        setContentView(view);
        ButterKnife.bind(this);
        setActionBar("云TV");
        position = getIntent().getIntExtra("position", 0);
        varyViewUtils = new VaryViewUtils(mContext);
        // Retry clicks on the error view go to RefreshClickListener.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());
        getCategory();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.65f);
        // Reads categoryList as set by the 1010 reply, so this method must run after that reply
        // has arrived.
        indicatorAdapter = new TvIndicatorAdapter(categoryList, mViewPager);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPager() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Each fragment gets the ID of the category at the same index, so tab i and page i both
        // come from entry i of categoryList.
        for (int i = 0; i < categoryList.size(); i++) {
            YunTVListFragment yunTVListFragment = YunTVListFragment.newInstance(categoryList.get(i).getCategoryID());
            fragmentList.add(yunTVListFragment);
        }

        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(orderFragmentAdapter);
        // The intent's position selects the starting page. The indicator is told separately so
        // that its highlight matches the page.
        mViewPager.setCurrentItem(position);
        magicIndicator.onPageSelected(position);
    }

    /**
     * 获取数据分类
     */
    private void getCategory() {
        varyViewUtils.showDataView();
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ChannelID", "3");
        // Tag 1010 routes the reply to the category branch of onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(this, 1010, false, "正在加载...", param, "http://api.health-service.example/Api/ArticleCategory/GetList");

    }

    @Override
    public void onSuccessResult(String successMsg, int resultCode, int fieg) {
        super.onSuccessResult(successMsg, resultCode, fieg);
        switch (fieg) {
            case 1010://文章分类
                categoryList = (List<ZiXunCategory>) BaseResult.parseToList(successMsg, ZiXunCategory.class);
                initIndicator();
                initViewPager();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int resultCode, int fieg) {
        super.onFaileResult(msg, resultCode, fieg);
        ToastUtils.showErrorToast(this, msg);
        // The pager stays unbuilt, and the error view is shown so the user can retry.
        varyViewUtils.showErrorView();
    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The Handler is created on the main thread, where click callbacks run, so getCategory
            // runs there again one second after the tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCategory();
                }
            }, 1000);
        }
    }
}
