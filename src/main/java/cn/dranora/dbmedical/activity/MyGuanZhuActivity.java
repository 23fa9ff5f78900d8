/*
 * Shows the doctors and hospitals the user follows as two tabs over a ViewPager, starting on the
 * tab given by the position intent extra, or 0 when it is absent. initIndicator builds the tab
 * strip from titles and ties it to the pager. initViewPager then adds the doctor list and hospital
 * list fragments in that order and selects the starting tab.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.OrderIndicatorAdapter;
import cn.dranora.dbmedical.fragment.MyGuanZhuDoctorListFragment;
import cn.dranora.dbmedical.fragment.MyGuanZhuHospitalListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的关注
 */
public class MyGuanZhuActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragmentList;
    /**
     * Title order must match the order in which initViewPager adds the fragments: doctors first,
     * hospitals second.
     */
    private String[] titles = {"医生", "医院"};
    IndicatorFragmentAdapter orderFragmentAdapter ;

    OrderIndicatorAdapter orderIndicatorAdapter;
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setActionBar("我的关注");
        position = getIntent().getIntExtra("position", 0);
        //初始化指示器
        initIndicator();
        //初始化viewPager
        initViewPager();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width.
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
        MyGuanZhuDoctorListFragment myGuanZhuDoctorListFragment = new MyGuanZhuDoctorListFragment();
        fragmentList.add(myGuanZhuDoctorListFragment);
        MyGuanZhuHospitalListFragment myGuanZhuHospitalListFragment = new MyGuanZhuHospitalListFragment();
        fragmentList.add(myGuanZhuHospitalListFragment);
        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList) ;
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.setCurrentItem(position);
        // The indicator is told directly so its highlight is set even when the pager reports no
        // change, as for position 0.
        magicIndicator.onPageSelected(position);
    }
}
