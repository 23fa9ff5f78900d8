/*
 * Builds the mall home screen: a four-column category grid, a two-column product grid, a top
 * carousel and a cart count badge, each filled from a POST request. onViewCreated sets up the
 * grids and the carousel image loader first. It then sends the category, recommended-product and
 * carousel requests, and onResume sends the cart count request. Each reply reaches
 * onSuccessResult, which switches on the number given to getDataFromServerByPost (1023, 1024,
 * 1027, 1028, 1040) to pick the view to fill. A successful add-to-cart triggers a new cart count,
 * so the badge follows.
 */
package cn.dranora.dbmedical.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.dbmedical.Bean.BannerBean;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.ShoppingCarNumber;
import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ProductListActivity;
import cn.dranora.dbmedical.activity.ShopCarListActivity;
import cn.dranora.dbmedical.adapter.ProductGridAdapter;
import cn.dranora.dbmedical.adapter.ShangChengCategoryAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.GlideBannerImageLoader;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.view.ScrollGridLayoutManager;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;
import java.util.Map;

public class ShangChengFragment extends BaseFragment {
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.right)
	ImageView right;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.xrv_category)
	XRecyclerView xrv_category;
	@BindView(R.id.xrv_product)
	XRecyclerView xrv_product;
	ShangChengCategoryAdapter categoryAdapter;
	ProductGridAdapter productGridAdapter;
	/**
	 * Last parsed category and product lists; each is replaced when its reply arrives and handed
	 * to the matching adapter.
	 */
	private List<ZiXunCategory> categoryList;
	private List<Product> productList;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shangcheng, container, false);
		// Binding must come before onViewCreated touches any annotated view, including
		// mTvMsgNumber declared at the end of the class.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title.setText("商城");
		// The adapters are created before the requests below are sent, because onSuccessResult
		// writes straight into categoryAdapter and productGridAdapter.
		initCategoryView();
		initProductView();
		// The loader must be in place before the carousel reply calls banner.start.
		banner.setImageLoader(new GlideBannerImageLoader());
		getCategory();
		getProductList();
		getBannerList();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so coming back from another screen re-reads
		// the cart count.
		getShoppingCarNumber();
	}

	public void getShoppingCarNumber() {
        HttpUtilsByString.getDataFromServerByPost(this, 1028,false,"正在加载...", AppUtils.getInstance(getContext()).getBaseMap(),"http://api.mall.example/Api/Cart/GetList");
    }
	@OnClick(R.id.right)
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.right:
				myStartActivityOnly(ShopCarListActivity.class);
				break;
		}
	}


	private void initCategoryView() {
		// Both grids load one fixed set, so pull-to-refresh and load-more are turned off.
		xrv_category.setLayoutManager(new ScrollGridLayoutManager(getActivity(), 4));
		xrv_category.setPullRefreshEnabled(false);
		xrv_category.setLoadingMoreEnabled(false);

		categoryAdapter = new ShangChengCategoryAdapter(getActivity());
		xrv_category.setAdapter(categoryAdapter);
		categoryAdapter.setmOnItemClickListener(new ShangChengCategoryAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, ZiXunCategory data, int postion) {
				Intent intent = new Intent(getActivity(), ProductListActivity.class);
				// ProductListActivity receives the tapped category's ID under the "categoryId"
				// extra.
				intent.putExtra("categoryId", data.getCategoryID());
				startActivity(intent);
			}
		});
	}

	private void initProductView() {
		xrv_product.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		xrv_product.setPullRefreshEnabled(false);
		xrv_product.setLoadingMoreEnabled(false);


		productGridAdapter = new ProductGridAdapter(getActivity());
		xrv_product.setAdapter(productGridAdapter);
		productGridAdapter.setmOnItemClickListener(new ProductGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, Product data, int postion) {
				ChangeToUtil.toProductDetail(getActivity(), data.getProductID());
			}

			@Override
			public void onAddCart(View view, Product data, int postion) {
				addShopCar(data);
			}
		});
	}


    public void getCategory() {
		Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
		param.put("ParentID", "0");
		param.put("IsRecommend", "0");
		HttpUtilsByString.getDataFromServerByPost(this, 1023, false, "正在加载...", param, "http://api.mall.example/Api/ProductCategory/GetList");
	}

	public void getProductList() {
		Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
		// Only the first 20 recommended products are fetched; load-more is off, so no later page
		// is requested.
		param.put("Page", "1");
		param.put("PageSize", "20");
		param.put("IsRecommend", "1");
		HttpUtilsByString.getDataFromServerByPost(this, 1024, false, "正在加载...", param, "http://api.mall.example/Api/Product/GetList");
	}

    public void addShopCar(Product data) {
		Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
		param.put("SkuID", data.getSkuID());
		// Each tap adds a quantity of 1 of the product's SKU; the reply comes back under flag
		// 1027.
		param.put("Quantity", "1");
		HttpUtilsByString.getDataFromServerByPost(this, 1027,false,"正在加载...", param,"http://api.mall.example/Api/Cart/Create");
    }

	public void getBannerList() {
		Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
		param.put("Code", "AppMallIndexTopCarousel");
		HttpUtilsByString.getDataFromServerByPost(this, 1040,false,"正在加载...", param,"http://api.mall.example/Api/Advert/GetAdvertContent");
	}

	@Override
	public void onSuccessResult(String data, int code, int flag) {
		super.onSuccessResult(data, code, flag);
		switch (flag) {
			case 1023:
				categoryList = BaseResult.parseToList(data, ZiXunCategory.class);
				categoryAdapter.addAllData(categoryList);
				break;
			case 1024:
				productList = BaseResult.parseToList(data, Product.class);
				productGridAdapter.addAllData(productList);
				break;
			case 1027:
				ToastUtils.showToast(getActivity(),"已加入购物车");
				getShoppingCarNumber();
				break;
			case 1028:
				// Parsed with Gson directly rather than BaseResult.parseToList because the
				// top-level Code is needed as well as the Data list.
				ShoppingCarNumber shoppingCarNumber =new Gson().fromJson(data,ShoppingCarNumber.class);
				// Any Code other than 0 leaves the badge exactly as it was.
				if(shoppingCarNumber.Code== 0){
					if(shoppingCarNumber.Data!=null && !shoppingCarNumber.Data.isEmpty()){
						// The badge shows the sum of Quantity over all cart lines, not the number
						// of lines: quantities 2 and 3 give "5".
						int totalNumber= 0;
						for(int p=0;p<shoppingCarNumber.Data.size();p++){
							totalNumber+=shoppingCarNumber.Data.get(p).Quantity;
						}
						mTvMsgNumber.setText(String.valueOf(totalNumber));
						mTvMsgNumber.setVisibility(View.VISIBLE);
					}else{
						// A null or empty cart clears the text and hides the badge with INVISIBLE,
						// which keeps its layout space.
						mTvMsgNumber.setText("");
						mTvMsgNumber.setVisibility(View.INVISIBLE);
					}
				}
				break;
			case 1040:
				// Final so the click listener below reads the same list the carousel shows.
				final List<BannerBean> bannerList = BaseResult.parseToList(data, BannerBean.class);
				banner.setImages(bannerList);
				banner.start();
				banner.setOnBannerClickListener(new OnBannerClickListener() {
					@Override
					public void OnBannerClick(int position) {
						// banner click positions start at 1
						if(!TextUtils.isEmpty(bannerList.get(position-1).getLinkUrl())) {
							// Only entries with a non-empty link open a web view, titled with that
							// entry's title; other taps do nothing.
							ChangeToUtil.toWebView(ShangChengFragment.this.getActivity(), bannerList.get(position - 1).getTitle(), bannerList.get(position - 1).getLinkUrl());
						}
					}
				});
				break;
		}
	}

	@Override
	public void onFaileResult(String msg, int code, int flag) {
		super.onFaileResult(msg, code, flag);
		// One error toast serves every request flag; no list or badge state is reset on failure.
		ToastUtils.showErrorToast(getActivity(),msg);
	}
	@BindView(R.id.tv_msg_number)
	TextView mTvMsgNumber;
}
