/*
 * Shows the user's coupons in three tabs over a ViewPager: not used, used and expired.
 * initIndicator builds the tab strip from three titled ZiXunCategory entries and ties it to the
 * pager. initViewPager then supplies three fragments in the same order, so tab i shows fragment i.
 * Each fragment loads its data through initData when its page is selected, and the first one is
 * loaded directly at start.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TvIndicatorAdapter;
import cn.dranora.dbmedical.fragment.BaseFragment;
import cn.dranora.dbmedical.fragment.NotUsedYouHuiJuanFragment;
import cn.dranora.dbmedical.fragment.TimeOutYouHuiJuanFragment;
import cn.dranora.dbmedical.fragment.UsedYouHuiJuanFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class YouHuiJuanActivity extends BaseActivity {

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
     * Never assigned in this class, so it stays 0 and the first tab opens.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the shared order-list layout, which provides the pager and indicator ids bound
        // below.
        view = getLayoutInflater().inflate(R.layout.activity_my_order, null);
        setContentView(view);
        ButterKnife.bind(this);
        setActionBar("我的优惠券");
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        categoryList = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.65f);
        ZiXunCategory DoNotUse = new ZiXunCategory();
        // The padding spaces are part of the titles and widen each tab.
        DoNotUse.setCategoryTitle("       未使用        ");
        ZiXunCategory Useed = new ZiXunCategory();
        Useed.setCategoryTitle("       已使用        ");
        ZiXunCategory expired = new ZiXunCategory();
        expired.setCategoryTitle("       已过期         ");
        categoryList.add(DoNotUse);
        categoryList.add(Useed);
        categoryList.add(expired);
        indicatorAdapter = new TvIndicatorAdapter(categoryList, mViewPager);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPager() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Clearing first keeps the list at exactly three entries if this method runs again.
        fragmentList.clear();
        fragmentList.add(new NotUsedYouHuiJuanFragment());
        fragmentList.add(new UsedYouHuiJuanFragment());
        fragmentList.add(new TimeOutYouHuiJuanFragment());
        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.setCurrentItem(position);
        magicIndicator.onPageSelected(position);

        // Setting the first page does not reach the page-change listener, which is only added
        // after this point. So the first fragment's data is loaded here directly.
        BaseFragment fragment = (BaseFragment) fragmentList.get(0);
        fragment.initData();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on each page change, so returning to a tab calls initData again. Each
                // fragment in the list must extend BaseFragment, or the cast throws.
                BaseFragment fragment = (BaseFragment) fragmentList.get(position);
                fragment.initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
