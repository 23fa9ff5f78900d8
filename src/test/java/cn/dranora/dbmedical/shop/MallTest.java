package cn.dranora.dbmedical.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import java.util.List;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ConfirmOrderActivity;
import cn.dranora.dbmedical.activity.FreeUseIntroActivity;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.activity.ProductListActivity;
import cn.dranora.dbmedical.activity.ShareActivity;
import cn.dranora.dbmedical.activity.users.MainForUserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab, product list, product detail with its tabs, collect, share, reviews, chat, free trial. */
public class MallTest extends ShopTestBase {

    private MainForUserActivity mall() {
        loginAsPatient();
        MainForUserActivity main = start(MainForUserActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2));
        return main;
    }

    private ProductDetailActivity detail(String goodsId) {
        loginAsPatient();
        return start(intent(ProductDetailActivity.class).putExtra("goodsId", goodsId));
    }

    /** Carousel, top categories, recommended products and the cart badge. */
    @Test
    public void mallTabShowsCategoriesRecommendedProductsAndCartBadge() {
        MainForUserActivity main = mall();
        assertEquals("AppMallIndexTopCarousel", server().last("Advert/GetAdvertContent").get("Code"));
        assertEquals(3, rows(main.findViewById(R.id.xrv_category), R.id.tv_name).size());
        List<View> products = rows(main.findViewById(R.id.xrv_product), R.id.tv_title);
        assertEquals(2, products.size());
        assertEquals("电子血压计", text(products.get(0), R.id.tv_title));
        assertEquals("1", text(main, R.id.tv_msg_number));
    }

    /** The cart button of a product adds one and the badge follows. */
    @Test
    public void quickAddPutsTheProductInTheCart() {
        MainForUserActivity main = mall();
        click(rows(main.findViewById(R.id.xrv_product), R.id.tv_title).get(0).findViewById(R.id.iv_shopcar));
        assertEquals("已加入购物车", toast());
        assertEquals("101", server().last("Cart/Create").get("SkuID"));
        assertEquals("2", text(main, R.id.tv_msg_number));
    }

    /** A category opens the list of its products; a product opens its detail. */
    @Test
    public void categoryOpensItsProductList() {
        MainForUserActivity main = mall();
        click(rows(main.findViewById(R.id.xrv_category), R.id.tv_name).get(0));
        ProductListActivity list = next();
        assertEquals("1", server().last("Product/GetList").get("CategoryID"));
        List<View> products = rows(list.findViewById(R.id.recycler_view), R.id.tv_title);
        assertEquals(3, products.size());
        click(products.get(1));
        assertEquals("2", started().getStringExtra("goodsId"));
    }

    /** Sorting asks the server again (price first sorts high to low), a keyword narrows the list. */
    @Test
    public void productListSortsAndSearches() {
        loginAsPatient();
        ProductListActivity list = start(ProductListActivity.class);
        assertEquals(4, rows(list.findViewById(R.id.recycler_view), R.id.tv_title).size());
        click(list.findViewById(R.id.ll_jiage));
        assertEquals("4", server().last("Product/GetList").get("Sort"));
        click(list.findViewById(R.id.ll_jiage));
        assertEquals("3", server().last("Product/GetList").get("Sort"));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("血糖");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitHttp();
        List<View> products = rows(list.findViewById(R.id.recycler_view), R.id.tv_title);
        assertEquals(1, products.size());
        assertEquals("血糖仪套装", text(products.get(0), R.id.tv_title));
    }

    /** The detail fills the goods tab (prices, first reviews) and the reviews tab. */
    @Test
    public void productDetailShowsGoodsAndReviews() {
        ProductDetailActivity d = detail("1");
        assertEquals("电子血压计", text(d, R.id.tv_title));
        assertEquals("￥199.0", text(d, R.id.tv_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_goumai).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_free_use).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_comment_empty).getVisibility());
        click(d.findViewById(R.id.tv_comment));
        View reviews = page(d, R.id.viewPager, 2);
        assertEquals(2, rows(reviews.findViewById(R.id.recycler_view), R.id.tv_content).size());
    }

    /** Collect toggles on the server and on the label. */
    @Test
    public void collectTogglesTheLabel() {
        ProductDetailActivity d = detail("2");
        click(d.findViewById(R.id.tv_shoucang));
        assertEquals("已收藏", text(d, R.id.tv_shoucang));
        assertEquals(1, rowOf("Product", "ProductID", 2).get("IsCollection"));
        click(d.findViewById(R.id.tv_shoucang));
        assertEquals("收藏", text(d, R.id.tv_shoucang));
    }

    /** Share hands the product page, title and abstract to the share screen. */
    @Test
    public void shareOpensTheShareScreen() {
        ProductDetailActivity d = detail("1");
        click(d.findViewById(R.id.tv_share));
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("电子血压计", share.getStringExtra("title"));
        assertTrue(share.getStringExtra("url").endsWith("/ArticleH5/Product?id=1"));
    }

    /** Official customer service opens a chat with the service account. */
    @Test
    public void officialChatOpensTheServiceSession() {
        ProductDetailActivity d = detail("1");
        click(d.findViewById(R.id.tv_zixun_guanfang));
        assertEquals("kefu", started().getStringExtra("account"));
    }

    /** A pushed device offers only the free trial; the agreement must be ticked before ordering. */
    @Test
    public void freeTrialNeedsTheAgreement() {
        ProductDetailActivity d = detail("45");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_free_use).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_goumai).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_price).getVisibility());
        click(d.findViewById(R.id.tv_free_use));
        FreeUseIntroActivity intro = next();
        click(intro.findViewById(R.id.btn_next));
        assertTrue(toast().startsWith("请同意"));
        assertFalse(shadowOf(intro).getNextStartedActivity() != null);
        click(intro.findViewById(R.id.cb_argement));
        click(intro.findViewById(R.id.btn_next));
        ConfirmOrderActivity confirm = next();
        assertEquals("健康监护仪（免费试用）", text(confirm, R.id.tv_pro_title));
    }

    /** A product the server does not know shows the server's message. */
    @Test
    public void unknownProductShowsTheServerMessage() {
        detail("99");
        assertEquals("数据不存在", toast());
    }

    /** Scrolling to the end of a full page of 20 asks for page 2 and appends it. */
    @Test
    public void productListPagesOnScroll() {
        for (int i = 100; i < 120; i++) {
            java.util.Map<String, Object> p = new java.util.LinkedHashMap<>(rowOf("Product", "ProductID", 3));
            p.put("ProductID", i);
            p.put("Title", "商品" + i);
            server().table("Product").add(p);
        }
        loginAsPatient();
        ProductListActivity list = start(ProductListActivity.class);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(20, items(rv));
        rv.scrollToPosition(items(rv) + 1);
        rows(rv, R.id.tv_title);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        waitHttp();
        assertEquals("2", server().last("Product/GetList").get("Page"));
        assertEquals(24, items(rv));
    }
}
