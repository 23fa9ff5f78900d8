/*
 * Shows a paged product list for one category, filtered by the search box and ordered by a sort
 * code picked from a header row. Every load goes through mRecyclerView.refresh() or load-more,
 * which set PageIndex and then call getListData. That POST is tagged 1024, and its reply lands in
 * onSuccessResult, which clears the adapter on page 1 and appends rows otherwise. OrderBy and
 * PageIndex are shared by the header taps, the request and the reply. A sort change reloads
 * through refresh.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ProductListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.right)
    TextView right;

    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.iv_jiage)
    ImageView iv_jiage;
    @BindView(R.id.iv_pingjia)
    ImageView iv_pingjia;
    @BindView(R.id.iv_xiaoliang)
    ImageView iv_xiaoliang;

    @BindView(R.id.ll_xiaoliang)
    LinearLayout ll_xiaoliang;
    @BindView(R.id.ll_jiage)
    LinearLayout ll_jiage;
    @BindView(R.id.ll_pingjia)
    LinearLayout ll_pingjia;


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    ProductListAdapter mAdapter;

    /**
     * Category filter sent as CategoryID; it becomes an empty string when the intent extra is
     * missing or empty, so the parameter map never gets a null here.
     */
    private String categoryId;
    VaryViewUtils varyViewUtils;
     View view;
    /**
     * Page number sent as Page, starting at 1. Refresh resets it to 1 and load-more raises it by
     * one. After a failed request it is replaced by what PageFailure.handle returns.
     */
    int PageIndex=1;
    /**
     * Sort code sent as Sort, starting at 0: 0 for tv_zonghe, 1 or 2 for ll_xiaoliang, 4 or 3 for
     * ll_jiage, 5 or 6 for ll_pingjia.
     */
    int OrderBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);

        setActionBar("商品列表");
        initRight("官方客服");
        categoryId = getIntent().getStringExtra("categoryId");
        if(TextUtils.isEmpty(categoryId)){
            categoryId="";
        }
        varyViewUtils =new VaryViewUtils(mContext);
        // Hands RefreshClickListener to the helper that switches between loading, empty and data
        // views inside vary_content.
        varyViewUtils.setVaryViewHelper(R.id.vary_content,mDecorView,new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter =new ProductListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, and onSuccessResult relies on PageIndex
                // being 1 to clear the old rows.
                PageIndex=1;
                getListData();

            }

            @Override
            public void onLoadMore() {
                // Waits one second before fetching the next page. PageIndex is only raised when
                // the runnable fires, so the request and the reply both see the new page number.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex=PageIndex+1;
                        getListData();
                    }
                }, 1000);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts the list; getListData reads the
                // keyword from et_search itself. Returning true consumes every editor action,
                // search or not.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mRecyclerView.refresh();
                }
                return true;
            }
        });


        // The first load also goes through refresh() instead of calling getListData directly, so
        // it takes the same onRefresh path as a pull-to-refresh.
        mRecyclerView.refresh();
    }


    /**
     * Attaches the item click handler, which opens the detail screen for the tapped product's ID;
     * onSuccessResult calls it after each list reply.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Product data, int postion) {
                ChangeToUtil.toProductDetail(ProductListActivity.this,data.getProductID());
            }
        });
    }


    /**
     * Each header tap updates OrderBy and calls setOrderByImage, which also reloads the list. The
     * right label instead opens the official chat and leaves the list as it is.
     */
    @OnClick({R.id.ll_xiaoliang,R.id.tv_zonghe,R.id.ll_jiage,R.id.ll_pingjia, R.id.right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                ChangeToUtil.toOfficialChat(mContext);
                break;

            case R.id.tv_zonghe:
                OrderBy=0;
                setOrderByImage();
                break;
            case R.id.ll_xiaoliang:
                // Toggles between 1 and 2: from any other code the first tap gives 1, the next
                // gives 2, then 1 again.
                if(OrderBy==1){
                    OrderBy=2;
                } else if (OrderBy==2){
                    OrderBy=1;
                }else {
                    OrderBy=1;
                }
                setOrderByImage();
                break;
            case R.id.ll_jiage:
                // Here the first tap gives 4, not 3; repeated taps then alternate between 3 and 4.
                if(OrderBy==4){
                    OrderBy=3;
                }else if(OrderBy==3){
                    OrderBy=4;
                }else {
                    OrderBy=4;
                }
                setOrderByImage();
                break;
            case R.id.ll_pingjia:
                // The first tap gives 5, and further taps alternate 6 and 5.
                if(OrderBy==5){
                    OrderBy=6;
                }else if(OrderBy==6){
                    OrderBy=5;
                }else {
                    OrderBy=5;
                }
                setOrderByImage();
                break;
        }
    }

    /**
     * Marks the active sort. Only the column owning the current code shows sx_bottom or sx_top,
     * the others show sx_none, and tv_zonghe is coloured actionBarBlue only for code 0. For
     * example, OrderBy 4 puts sx_bottom on iv_jiage. It ends with refresh(), so every sort change
     * reloads from page 1.
     */
    private void setOrderByImage(){
        if(OrderBy==0){
            iv_xiaoliang.setImageResource(R.mipmap.sx_none);
            iv_jiage.setImageResource(R.mipmap.sx_none);
            iv_pingjia.setImageResource(R.mipmap.sx_none);
            tv_zonghe.setTextColor(getResources().getColor(R.color.actionBarBlue));

        }else if(OrderBy==1){
            iv_xiaoliang.setImageResource(R.mipmap.sx_bottom);
            iv_jiage.setImageResource(R.mipmap.sx_none);
            iv_pingjia.setImageResource(R.mipmap.sx_none);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }else if(OrderBy==2){
            iv_xiaoliang.setImageResource(R.mipmap.sx_top);
            iv_jiage.setImageResource(R.mipmap.sx_none);
            iv_pingjia.setImageResource(R.mipmap.sx_none);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }else if(OrderBy==3){
            iv_xiaoliang.setImageResource(R.mipmap.sx_none);
            iv_jiage.setImageResource(R.mipmap.sx_top);
            iv_pingjia.setImageResource(R.mipmap.sx_none);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }else if(OrderBy==4){
            iv_xiaoliang.setImageResource(R.mipmap.sx_none);
            iv_jiage.setImageResource(R.mipmap.sx_bottom);
            iv_pingjia.setImageResource(R.mipmap.sx_none);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }else if(OrderBy==5){
            iv_xiaoliang.setImageResource(R.mipmap.sx_none);
            iv_jiage.setImageResource(R.mipmap.sx_none);
            iv_pingjia.setImageResource(R.mipmap.sx_bottom);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }else if(OrderBy==6){
            iv_xiaoliang.setImageResource(R.mipmap.sx_none);
            iv_jiage.setImageResource(R.mipmap.sx_none);
            iv_pingjia.setImageResource(R.mipmap.sx_top);
            tv_zonghe.setTextColor(getResources().getColor(R.color.main_black));

        }
        mRecyclerView.refresh();


    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        // 1024 matches the flag passed in getListData; replies with any other flag are ignored
        // here.
        switch (flag){
            case 1024:
                List<Product> mDatas = BaseResult.parseToList(data,Product.class);
                // A first page replaces the list: old rows are cleared and the refresh spinner
                // stops. The empty view is shown when the reply holds no rows.
                if(PageIndex==1){
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if(mDatas==null||mDatas.size()==0){
                        varyViewUtils.showEmptyView();

                    }else {
                        varyViewUtils.showDataView();
                    }

                }

                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);

                    // 20 equals the PageSize sent in getListData. A full page means more may
                    // follow, so load-more stays on. A page of 13 rows means it was the last one,
                    // and setNoMore(true) stops further loads.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }

                } else {
                    // An empty or unparseable reply ends paging on any page.
                    mRecyclerView.setNoMore(true);

                }

                bindAdapterEvent();

                break;
        }
    }


    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext,msg);
        // PageFailure.handle gets the list, the view helper and the current page, and its return
        // value becomes PageIndex for the next request.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    void getListData(){
        // Starts from the shared base parameters and adds the filters. BrandID, IsRecommend and
        // IsNew are always sent as 0, and PageSize as 20.
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("CategoryID", categoryId);
        param.put("BrandID","0");
        param.put("Keyword",getEditTextValue(et_search));
        param.put("Page", PageIndex+"");
        param.put("PageSize", "20");
        param.put("IsRecommend", "0");
        param.put("IsNew", "0");
        param.put("Sort", OrderBy+"");
        HttpUtilsByString.getDataFromServerByPost(this,1024,false,"正在加载...",param,"http://api.clinic.example/Api/Product/GetList");
    }



    /**
     * Retry action for the view helper: it shows the loading view, then after one second calls
     * refresh(), which reloads from page 1.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);            }
    }
}
