/*
 * Lists the user's collected products in pages of 20 inside an XRecyclerView and lets the user
 * open or uncollect each one. Refresh resets to page 1, and load-more advances the page after a
 * one-second delay. The reply with flag 1034 appends rows and decides whether more can be loaded.
 * Tapping an item opens the product detail by product id, while cancelling posts a delete by
 * collection id with flag 1033. Products waiting for a delete reply are kept in a queue, so each
 * reply can be matched to the row it removes.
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
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyCollectProductListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyCollectProductListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    private MyCollectProductListAdapter mAdapter;
    private int PageIndex = 1;
    private View view;
    private VaryViewUtils varyViewUtils;


    private int type;

    public static MyCollectProductListFragment newInstance(int i) {
        MyCollectProductListFragment f = new MyCollectProductListFragment();
        Bundle b1 = new Bundle();
        b1.putInt("type", i);
        f.setArguments(b1);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs arguments set by newInstance; without them getArguments() is null and this line
        // throws.
        type = getArguments().getInt("type");

    }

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

        varyViewUtils = new VaryViewUtils(getActivity());
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyCollectProductListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setmOnItemClickListener(new MyCollectProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Product data, int postion) {

                // The detail screen is opened with the product id, not the collection id that is
                // used for deleting.
                ChangeToUtil.toProductDetail(getActivity(), data.getProductID());

            }

            @Override
            public void onCancel(View view, Product data, int postion) {
                // The product is queued before the request is sent, so the reply handler finds it
                // in the queue.
                pendingCancels.add(data);
                cancelCollect(data);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mAdapter.clearData();
                // Page 1 starts from an empty adapter, so refreshed rows are not shown twice.
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page number is raised only when the delayed task fires, one second
                        // after load-more is triggered.
                        PageIndex = PageIndex + 1;
                        getData();
                    }
                }, 1000);
            }
        });
        mRecyclerView.refresh();
    }

    private void getData() {
        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        params.put("Page", PageIndex + "");
        // Must match the 20 that onSuccessResult compares against to decide whether another page
        // may exist.
        params.put("PageSize", "20");

        HttpUtilsByString.getDataFromServerByPost(this, 1034, false, "正在加载...",
                params, "http://api.medapp.example/Api/ProductCollection/GetList");
    }

    /**
     * FIFO of products whose delete is still in flight. Each delete reply, success or failure,
     * takes one product from the head, so replies pair with requests only when they come back in
     * the order the requests were sent.
     */
    private final LinkedList<Product> pendingCancels = new LinkedList<>();
    private void cancelCollect(Product product) {

        Map<String, String> params = AppUtils.getInstance(getActivity()).getBaseMap();
        // The delete is keyed by the collection record's id rather than by the product id.
        params.put("ID", product.getCollectionID());

        HttpUtilsByString.getDataFromServerByPost(this, 1033, false, "正在加载...",
                params, "http://api.medapp.example/Api/ProductCollection/Delete");

    }


    @Override
    public void onSuccessResult(String data, int code,int flag) {
        super.onSuccessResult(data, code, flag);

        switch (flag) {
            case 1034:
                List<Product> mDatas=BaseResult.parseToList(data,Product.class);

                if(PageIndex==1){
                    mAdapter.clearData();
                    mRecyclerView.refreshComplete();

                    if(mDatas==null||mDatas.size()==0){
                        varyViewUtils.showEmptyView();
                    }else{
                        varyViewUtils.showDataView();
                    }
                }

                if (mDatas!= null && mDatas.size()> 0) {
                    mAdapter.addAllData(mDatas);

                    // A full page of 20 leaves load-more on. A shorter page, for example 7 rows,
                    // means the list has ended, so load-more is turned off.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;

            case 1033:
                // Removes the oldest queued product from the adapter's list. After cancelling A
                // and then B, the first success removes A and leaves B queued.
                mAdapter.getmDatas().remove(pendingCancels.poll());
                mAdapter.notifyDataSetChanged();

                // Removing the last collected product switches to the empty view.
                if(mAdapter.getmDatas().size()==0){
                    varyViewUtils.showEmptyView();
                }else{
                    varyViewUtils.showDataView();
                }

                break;

        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(getActivity(),msg);
        if (flag == 1033) {
            // A failed delete still drops the head of the queue, so the next reply is matched to
            // the next product; the failed row stays in the list.
            pendingCancels.poll();
        }
        if (flag == 1034) {
            // Keeps the page index that PageFailure.handle returns after a failed list request.
            PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
        }
    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Retry shows the loading view, then a second later refresh reloads from page 1
            // through onRefresh.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

}
