/*
 * Shows the user's orders as five swipeable tabs, and has a header button that asks the server for
 * a product and opens its detail page. onCreate reads the starting tab from the "position" extra.
 * It wires the tab strip to the ViewPager, then fills the pager, so the indicator and the pager
 * follow one selected index. The header button sends request 80017, and onSuccessResult routes the
 * reply by that same flag. A failed request shows the server text as an error toast.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.OrderIndicatorAdapter;
import cn.dranora.dbmedical.fragment.MyDaiPingJiaOrderListFragment;
import cn.dranora.dbmedical.fragment.MyOrderListFragment;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.IndicatorFragmentAdapter;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    OrderIndicatorAdapter orderIndicatorAdapter;


    private List<Fragment> fragmentList;

    /**
     * There are five labels, and this count sets both the number of indicator tabs and the number
     * of pages built in initViewPager, so a new label needs a matching fragment.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    IndicatorFragmentAdapter orderFragmentAdapter;
    /**
     * Index of the tab to open first, read from the "position" intent extra; it is 0, the first
     * tab, when the extra is absent.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setActionBar("我的订单");
        position = getIntent().getIntExtra("position", 0);


        initIndicator();
        initViewPager();


    }


    private void initIndicator() {
        // 初始化magicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);

        orderIndicatorAdapter = new OrderIndicatorAdapter(titles, mViewPager);
        commonNavigator.setAdapter(orderIndicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator, so
        // the highlight follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }


    private void initViewPager() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }

        // The first four tabs (indices 0 to 3) share MyOrderListFragment, and each gets its own
        // tab index. The last tab, "待评价", gets its own fragment type below, so the pages end up in
        // label order.
        for (int i = 0; i < titles.length - 1; i++) {
            MyOrderListFragment op = MyOrderListFragment.newInstance(i);
            fragmentList.add(op);
        }

        MyDaiPingJiaOrderListFragment pj = new MyDaiPingJiaOrderListFragment();
        fragmentList.add(pj);

        orderFragmentAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(orderFragmentAdapter);
        // The pager is moved first and then the indicator is told directly, so a non-zero start
        // such as 2 ("待发货") is highlighted from the start.
        mViewPager.setCurrentItem(position);
        magicIndicator.onPageSelected(position);
    }


    @Override
    @OnClick({R.id.right})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right:
                goPushDevice();
                break;
        }
    }


    //访问接口，获取商品的ID
    private void goPushDevice() {
        // Only the base parameter map is sent, and the reply comes back through onSuccessResult
        // with flag 80017.
        Map<String, String> map = AppUtils.getInstance(mContext).getBaseMap();

        HttpUtilsByString.getDataFromServerByPost(this, 80017, true,
                "正在加载...", map, "http://api.medical-app.example/Api/Product/GetPushDevice");
    }

    @Override
    public void onSuccessResult(String responseInfo, int code, int flag) {
        super.onSuccessResult(responseInfo, code, flag);
        switch (flag) {
            case 80017:
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    int cd = jsonObject.optInt("Code");

                    // Only a Code of 0 opens the detail page. ProductID is passed on as a string,
                    // so 15 becomes "15", and any other code does nothing here.
                    if (cd == 0) {
                        JSONObject jsb = jsonObject.optJSONObject("Data");
                        int id = jsb.optInt("ProductID");
                        ChangeToUtil.toProductDetail(mContext, String.valueOf(id));
                    }

                } catch (JSONException e) {
                    // A malformed reply is only logged, and the user stays on this screen.
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onFaileResult(String responseInfo, int code, int flag) {
        super.onFaileResult(responseInfo, code, flag);
        ToastUtils.showErrorToast(mContext, responseInfo);
    }
}
