/*
 * Shows a paged, pull-to-refresh list of a product's comments inside the product detail screen.
 * Nothing loads until setData supplies the product and triggers a refresh. A refresh resets
 * PageIndex to 1 and load-more advances it, and both paths call getData, which requests one page
 * of 20 under flag 1055. onSuccessResult appends each page and uses its size to decide whether
 * more pages exist. onFaileResult rolls PageIndex back so a failed page can be fetched again, and
 * VaryViewUtils switches the content area between loading, empty, error and data views.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Product;
import cn.dranora.dbmedical.Bean.ProductComment;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.activity.ProductDetailActivity;
import cn.dranora.dbmedical.adapter.ProductCommentListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class ProductCommentFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private ProductCommentListAdapter mAdapter;

    private VaryViewUtils varyViewUtils;

    private View view;
    private Product product;
    /**
     * 1-based number of the page to request next. Refresh, load-more and the failure rollback all
     * change it.
     */
    private int PageIndex = 1;

    private ProductDetailActivity goodsDetailActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_common_list_without_header, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsDetailActivity = (ProductDetailActivity) getActivity();
        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new ProductCommentListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Clears the old rows and restarts from page 1, so a refresh never mixes old and
                // new pages.
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Waits one second, then advances the page and loads it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PageIndex++;
                        getData();
                    }
                }, 1000);
            }
        });
    }

    public void setData(Product product) {
        this.product = product;
        // refresh() starts the list's refresh, which leads to onRefresh and a page-1 load for this
        // product.
        mRecyclerView.refresh();
    }


    /**
     * Needs the product set by setData. The page size of 20 must match the 20 that onSuccessResult
     * compares against to detect the last page.
     */
    private void getData() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        param.put("ProductID", product.getProductID());
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");


        HttpUtilsByString.getDataFromServerByPost(this, 1055, false, "正在提交...", param, "http://api.medmall.example/Api/OrderItemComment/GetList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1055:
                List<ProductComment> mDatas = BaseResult.parseToList(data, ProductComment.class);
                // A first-page reply clears the list and ends the refresh spinner. It then shows
                // the empty view when there are no comments, or the data view otherwise.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // A full page means more may follow, and a short or empty page ends paging.
                    // With 45 comments, pages 1 and 2 return 20 each and page 3 returns 5, which
                    // sets no-more.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getContext(), msg);
        // A failed later page undoes the increment from onLoadMore, so the next load-more asks for
        // the same page again. A failed first page shows the error view instead.
        if (PageIndex > 1) {
            PageIndex--;
            mRecyclerView.loadMoreComplete();
        } else {
            varyViewUtils.showErrorView();
        }
    }

    /**
     * Shows the loading view and, one second later, triggers a refresh that reloads from page 1.
     */
    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

}
