/*
 * Shows the user's saved items as three tabs over a ViewPager, opening on the tab whose index
 * arrives in the position intent extra, or 0 when it is absent. initIndicator builds the tab strip
 * from titles and links it to the pager. initViewPager then fills the pager with one fragment per
 * title and selects the starting tab.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.OrderIndicatorAdapter;
import cn.dranora.dbmedical.fragment.MyCollectProductListFragment;
import cn.dranora.dbmedical.fragment.MyCollectZixunListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private String[] titles = {"资讯","云TV", "商品"};
    IndicatorFragmentAdapter orderFragmentAdapter ;

    OrderIndicatorAdapter orderIndicatorAdapter;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setActionBar("我的收藏");
        position = getIntent().getIntExtra("position", 0);
        //初始化指示器
        initIndicator();
        //初始化viewPager
        initViewPager();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is on, so the three titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        orderIndicatorAdapter = new OrderIndicatorAdapter(titles, mViewPager);
        commonNavigator.setAdapter(orderIndicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPager() {
        if(null == fragmentList){
            fragmentList = new ArrayList<>();
        }
        // Every title except the last gets a MyCollectZixunListFragment built with its tab index,
        // 0 and 1 here, and the last slot goes to the product list. Adding a title before 商品
        // therefore adds another such fragment.
        for (int i = 0;i <titles.length -1;i++){
            MyCollectZixunListFragment myCollectZixunListFragment = MyCollectZixunListFragment.newInstance(i);
            fragmentList.add(myCollectZixunListFragment);
        }
        MyCollectProductListFragment myCollectProductListFragment = MyCollectProductListFragment.newInstance(0);
        fragmentList.add(myCollectProductListFragment);
        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList) ;
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.setCurrentItem(position);
        // The indicator is told about the starting tab directly, so its highlight matches even
        // when setCurrentItem reports no page change, as happens when position is 0.
        magicIndicator.onPageSelected(position);
    }
}
