/*
 * Renders the product detail screen's main part: title, prices, image banner, collect state, a
 * five-comment preview and an HTML detail page in a WebView behind a slide-open layout. It must be
 * hosted by ProductDetailActivity, cast in onAttach. That activity receives title-bar changes when
 * the slide layout opens or closes, and page changes from the comment link. Views are bound in
 * onCreateView, and setData must come after that, since it fills every view and requests the
 * comment preview under flag 1055. Tapping collect sends flag 1035, and onSuccessResult handles
 * both replies against the stored product.
 */
package cn.dranora.dbmedical.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.ProductComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.adapter.ProductCommentListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.GlideProductImageLoader;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.SlideDetailsLayout;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;
import java.util.Map;

public class ProductInfoFragment extends BaseFragment implements SlideDetailsLayout.OnSlideDetailsListener {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.slideDetailsLayout)
    SlideDetailsLayout slideDetailsLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_ori_price)
    TextView tv_ori_price;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.recycler_view_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment_empty)
    TextView tv_comment_empty;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    ProductCommentListAdapter commentListAdapter;
    private Product product;
    /**
     * Set in onAttach, and the cast there only succeeds when the host is a ProductDetailActivity.
     */
    public ProductDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ProductDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_info, null);
        ButterKnife.bind(this, rootView);
        // Strikes through the market price so it reads as the crossed-out price beside the sale
        // price.
        tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_ori_price.getPaint().setAntiAlias(true);
        slideDetailsLayout.setOnSlideDetailsListener(this);
        return rootView;
    }

    /**
     * Reads product, so it is only called from setData after the product has been stored.
     */
    private void initBannerView() {
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new GlideProductImageLoader());
        banner.setImages(product.getProductAlbums());
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each call creates a new adapter, so every setData starts the comment preview from an
        // empty list before getComment's reply fills it.
        commentListAdapter = new ProductCommentListAdapter(getActivity());
        mRecyclerView.setAdapter(commentListAdapter);
    }


    @OnClick({R.id.tv_pull})
    public void pullClick() {
        // Has the same effect as sliding the layout open by hand, and onStatusChanged then updates
        // the title bar.
        slideDetailsLayout.smoothOpen(true);
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // OPEN and every other status pass opposite flag sets to the host's operaTitleBar.
        if (status == SlideDetailsLayout.Status.OPEN) {
            activity.operaTitleBar(true, true, false);
        } else {
            activity.operaTitleBar(false, false, true);
        }
    }

    public void setData(Product product) {
        this.product = product;
        tv_title.setText(product.getTitle());
        // Hides both price labels for the product whose ID is "45". Every other product shows its
        // sale and market prices with a ￥ prefix.
        if (product.getProductID().equals("45")) {
            tv_price.setVisibility(View.GONE);
            tv_ori_price.setVisibility(View.GONE);
        } else {
            tv_price.setText("￥" + product.getSalePrice());
            tv_ori_price.setText("￥" + product.getMarketPrice());
        }
        initBannerView();
        initRecyclerView();
        webView.loadUrl(product.getH5ContentUrl());
        // The initial collect state comes from the product, and later changes come from the 1035
        // reply.
        setCollect();
        getComment();
    }


    private void setCollect() {
        // Selected state and label both follow IsCollection: 1 means collected, and any other
        // value means not collected.
        tv_shoucang.setSelected(product.getIsCollection() == 1);
        tv_shoucang.setText(product.getIsCollection() == 1 ? "已收藏" : "收藏");
    }

    @OnClick({R.id.tv_comment, R.id.tv_share, R.id.tv_shoucang})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // Asks the host activity to change to its page 2.
                activity.changePage(2);
                break;
            case R.id.tv_share:
                ChangeToUtil.toShareActivity(getContext(), product.getH5Url(), product.getTitle(), product.getAbstract());
                break;
            case R.id.tv_shoucang:
                shoucang();
                break;

        }
    }


    /**
     * Sends only the SKU, so the server decides whether to add or remove the collection. The 1035
     * reply says which it did.
     */
    private void shoucang() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("SkuID", product.getSkuID());

        HttpUtilsByString.getDataFromServerByPost(this, 1035, false, "正在提交...", param, "http://api.medmall.example/Api/ProductCollection/AddOrDelete");
    }

    private void getComment() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("ProductID", product.getProductID());
        // Only the first page of five comments is fetched, as a preview.
        param.put("Page", "1");
        param.put("PageSize", "5");

        HttpUtilsByString.getDataFromServerByPost(this, 1055, false, "正在提交...", param, "http://api.medmall.example/Api/OrderItemComment/GetList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1035:
                // An AddOrDelete of 1 in the reply's Data marks the product collected, and any
                // other value marks it not collected. The button is then redrawn.
                Map<String, Object> dataMap = (Map<String, Object>) BaseResult.parseToMap(data).get("Data");
                int AddOrDelete = (Integer) dataMap.get("AddOrDelete");
                product.setIsCollection(AddOrDelete == 1 ? 1 : 0);
                setCollect();
                break;
            case 1055:
                List<ProductComment> commentList = BaseResult.parseToList(data, ProductComment.class);
                // An empty list hides the RecyclerView and shows the empty-comment text. Otherwise
                // the comments are appended to the adapter created in setData.
                if (commentList.size() == 0) {
                    tv_comment_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    tv_comment_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    commentListAdapter.addAllData(commentList);
                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A failure of either request is only shown as an error toast, and the product's state is
        // left as it was.
        ToastUtils.showErrorToast(getContext(), msg);
    }
}
