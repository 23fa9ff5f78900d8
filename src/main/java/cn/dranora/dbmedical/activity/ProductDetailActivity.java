/*
 * Shows one product across three tabbed pages (product, detail and comments) and offers free
 * trial, buy, add-to-cart and chat actions. init builds the pager and requests the product by
 * goodsId under flag 1026. A successful load parses a Product, hands it to all three fragments and
 * chooses which action buttons are visible. The cart, buy and free-trial actions read the product
 * field, so they rely on that load having completed. Public methods let other code toggle swiping
 * and title bar visibility, switch pages and hold a quantity.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.view.NoScrollViewPager;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.GoodDetaiTitlePagerAdapter;
import cn.dranora.dbmedical.fragment.ProductCommentFragment;
import cn.dranora.dbmedical.fragment.ProductDetailFragment;
import cn.dranora.dbmedical.fragment.ProductInfoFragment;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.MyCallBack;

import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity implements MyCallBack.SuccessResult {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.title_tabs)
    PagerSlidingTabStrip titleTabs;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_gouwuche)
    TextView tv_gouwuche;
    @BindView(R.id.tv_goumai)
    TextView tv_goumai;
    @BindView(R.id.tv_lijiduihuan)
    TextView tv_lijiduihuan;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_free_use)
    TextView mTvFreeUse;

    /**
     * Product id read from the "goodsId" intent extra and sent as "id" in the details request.
     */
    String goodsId;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * The fragments are created together with the activity so that setData can pass the product to
     * each of them directly.
     */
    private ProductInfoFragment goodsInfoFragment = new ProductInfoFragment();
    private ProductDetailFragment goodsDetailFragment = new ProductDetailFragment();
    private ProductCommentFragment goodsCommentFragment = new ProductCommentFragment();
    /**
     * Tab titles, in the same order as fragmentList.
     */
    private String[] titles = {"商品", "详情", "评价"};

    /**
     * Quantity that starts at 1 and is only read or written through getNum and setNum.
     */
    private int num = 1;

    /**
     * Null until the details request succeeds. Each success under flag 1026 replaces it.
     */
    Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goodsId");
        init();
    }

    /**
     * 初始化分页并加载商品数据
     */
    public void init() {
        fragmentList.add(goodsInfoFragment);
        fragmentList.add(goodsDetailFragment);
        fragmentList.add(goodsCommentFragment);
        viewPager.setAdapter(new GoodDetaiTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titles));
        // A limit of 3 with three pages keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        titleTabs.setViewPager(viewPager);

        getGoodsData();
    }

    @OnClick({R.id.iv_back, R.id.tv_free_use, R.id.tv_goumai, R.id.tv_gouwuche, R.id.tv_zixun_guanfang})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_free_use:
                freeUse();
                break;
            case R.id.tv_goumai:
                goumai();
                break;
            case R.id.tv_gouwuche:
                addShopCar();
                break;
            case R.id.tv_zixun_guanfang:
                ChangeToUtil.toOfficialChat(mContext);
                break;
        }
    }

    /**
     * 免费试用
     */
    private void freeUse() {
        Intent localIntent = new Intent(mContext, FreeUseIntroActivity.class);
        // Passed as an intent extra, so Product must be Serializable or Parcelable.
        localIntent.putExtra("product", this.product);
        startActivity(localIntent);
    }

    /**
     * 设置分页是否禁止滑动以及标题和标签栏是否显示
     *
     * @param bScrollAble 是否禁止滑动
     * @param bIsTitle    是否显示标题
     * @param bIsTabs     是否显示标签栏
     */
    public void operaTitleBar(boolean bScrollAble, boolean bIsTitle, boolean bIsTabs) {
        // The first flag is passed straight to setNoScroll. The other two flags show or fully hide
        // (GONE) the title and the tab strip.
        viewPager.setNoScroll(bScrollAble);
        title.setVisibility(bIsTitle ? View.VISIBLE : View.GONE);
        titleTabs.setVisibility(bIsTabs ? View.VISIBLE : View.GONE);
    }

    /**
     * 填充商品数据
     */
    private void setData() {
        goodsInfoFragment.setData(this.product);
        goodsDetailFragment.setData(this.product);
        goodsCommentFragment.setData(this.product);
        // IsPush equal to 1 shows only the free-trial button. Any other value shows the cart and
        // buy buttons instead.
        if (this.product.getIsPush() == 1) {//推送商品只显示免费试用
            mTvFreeUse.setVisibility(View.VISIBLE);
            tv_gouwuche.setVisibility(View.GONE);
            tv_goumai.setVisibility(View.GONE);
        } else {
            mTvFreeUse.setVisibility(View.GONE);
            tv_gouwuche.setVisibility(View.VISIBLE);
            tv_goumai.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取商品详情
     */
    public void getGoodsData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", goodsId);
        HttpUtilsByString.getDataFromServerByPost(this, 1026, false, "正在加载...", param, "http://api.service.example/Api/Product/Details");
    }

    /**
     * 加入购物车
     */
    public void addShopCar() {
        // A product whose ID is "45" gets a toast instead of a cart request. goumai applies the
        // same check.
        if (this.product.getProductID().equals("45")) {
            Toast.makeText(mContext, "请到示例健康服务中心免费领取", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
            param.put("SkuID", this.product.getSkuID());
            // Always adds one unit of the product's SKU, whatever value num holds.
            param.put("Quantity", "1");
            HttpUtilsByString.getDataFromServerByPost(this, 1027, false, "正在加载...", param, "http://api.service.example/Api/Cart/Create");
        }

    }

    /**
     * 购买
     */
    private void goumai() {
        if (this.product.getProductID().equals("45")) {
            Toast.makeText(mContext, "请到示例健康服务中心免费领取", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("product", product);
            startActivity(intent);
        }
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1026: //商品详情
                // Parses the response into the product, then refreshes the fragments and the
                // button visibility from it.
                this.product = (Product) BaseResult.parseToT(data, Product.class);
                setData();
                break;
            case 1027://加入购物车
                ToastUtils.showToast(this, "已加入购物车");
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        Log.d(TAG, "onFaileResult: " + msg + "   " + code);
        ToastUtils.showErrorToast(this, msg);
        // Failure code 102 also closes the screen, while other failures only show the message.
        if (code == 102) {
            finish();
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void changePage(int i) {
        // The index follows fragmentList order: 0 is product, 1 is detail and 2 is comments.
        viewPager.setCurrentItem(i);
    }
}
