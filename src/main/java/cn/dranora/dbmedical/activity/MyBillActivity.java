/*
 * Shows the signed-in account's bill history as swipeable tabs, with one MyBillFragment for each
 * bill category. onCreate reads the stored JUESE value into type, then builds the tab strip and
 * after it the pager, and both builders branch on that same value: JUESE_USER gets six tabs and
 * JUESE_DOCTOR four. ViewPagerHelper ties the MagicIndicator to the ViewPager, so each tab title
 * must sit at the same position as the fragment it labels.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.OrderIndicatorAdapter;
import cn.dranora.dbmedical.fragment.MyBillFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 个人账单
 */
public class MyBillActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragmentList;
    private String[] titles;
    IndicatorFragmentAdapter orderFragmentAdapter ;

    OrderIndicatorAdapter orderIndicatorAdapter;
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        setActionBar("我的账单");
        // type selects the tab set in both initIndicator and initViewPager, so it has to be read
        // before either of them runs.
        type= mUserInfo.read("JUESE");
        //初始化指示器
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        if("JUESE_USER".equals(type)){
            titles = new String[]{
                    "商城订单",
                    "购买体检套餐",
                    "咨询订单支出",
                    "优选医生支出",
                    "优选医生退款",
                    "购买服务"};

        }else if("JUESE_DOCTOR".equals(type)){
            titles = new String[]{"优选医生收入", "商城订单", "购买服务", "咨询订单收入"};
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is off, so the tabs keep their own widths and the strip can scroll, which
        // the six user titles need.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.65f);
        // The indicator adapter gets the array that titles holds at this moment. Assigning a new
        // array to titles later, as initViewPager does, does not change what the indicator shows.
        orderIndicatorAdapter = new OrderIndicatorAdapter(titles, mViewPager);
        commonNavigator.setAdapter(orderIndicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initViewPager() {
        if(null == fragmentList){
            fragmentList = new ArrayList<>();
        }
        // All eight fragments are created whatever the role, but each branch below adds only its
        // own. The position of each add must match the position of its title in the tab strip.
        MyBillFragment myBillFragment1 = MyBillFragment.newInstance(1);
        MyBillFragment myBillFragment6 = MyBillFragment.newInstance(6);
        MyBillFragment myBillFragment7 = MyBillFragment.newInstance(7);
        MyBillFragment myBillFragment8 = MyBillFragment.newInstance(8);
        MyBillFragment myBillFragment9 = MyBillFragment.newInstance(9);
        MyBillFragment myBillFragment11 = MyBillFragment.newInstance(11);
        MyBillFragment myBillFragment12 = MyBillFragment.newInstance(12);
        MyBillFragment myBillFragment13 = MyBillFragment.newInstance(13);
        if("JUESE_USER".equals(type)){
            titles = new String[]{"商城订单","购买体检套餐","咨询订单支出","优选医生支出"};
            fragmentList.add(myBillFragment1);
            fragmentList.add(myBillFragment6);
            fragmentList.add(myBillFragment7);
            fragmentList.add(myBillFragment13);
            fragmentList.add(myBillFragment12);
            fragmentList.add(myBillFragment8);
        }else if("JUESE_DOCTOR".equals(type)){
            titles = new String[]{"优选医生收入", "商城订单", "购买服务", "咨询订单收入"};
            fragmentList.add(myBillFragment11);
            fragmentList.add(myBillFragment1);
            fragmentList.add(myBillFragment8);
            fragmentList.add(myBillFragment9);
        }
        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList) ;
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.setCurrentItem(0);
    }
}
