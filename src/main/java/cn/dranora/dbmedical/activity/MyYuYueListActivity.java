/*
 * Lists TiJianOrder records in a paged pull-to-refresh list with a keyword box. Refresh, load-more
 * and Enter in et_search each call getListData. It posts the keyword, the page, a page size of 20
 * and a fixed Status under request flag 1061. onSuccessResult pages the parsed orders into the
 * adapter and rebinds the item click, which opens TiJianTaoCanDetailActivity for the tapped order.
 * onFaileResult steps the page counter back so that a retry asks for the same page.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.TiJianOrder;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyYuYueListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MyYuYueListActivity extends BaseActivity {

    MyYuYueListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    VaryViewUtils varyViewUtils;
    View view;
    /**
     * Sent as "Page". Refresh and search reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_with_search);
        ButterKnife.bind(this);
        setActionBar("我的预约");

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyYuYueListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms on the main thread before asking for the next page.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-up of Enter counts, so one press sends one search instead of two.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    PageIndex = 1;
                    getListData();
                }
                return false;
            }
        });

        mRecyclerView.refresh();
    }

    /**
     * Called after every successful 1061 reply; each call replaces the adapter's click listener
     * with an equal one.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new MyYuYueListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TiJianOrder data, int postion) {
                Intent intent = new Intent(MyYuYueListActivity.this, TiJianTaoCanDetailActivity.class);
                // The order's PEID travels to the detail screen under the "tiJianId" extra.
                intent.putExtra("tiJianId", data.getPEID());
                startActivity(intent);
            }
        });

    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1061:
                //获取列表
                List<TiJianOrder> mDatas = BaseResult.parseToList(data, TiJianOrder.class);
                // For the first page, old rows are replaced and the refresh spinner is stopped
                // before the empty or data view is chosen.
                if (PageIndex == 1) {
                    mAdapter.clearData();
                    Log.d(TAG, "onSuccessResult: " + data);
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0) {
                        varyViewUtils.showEmptyView();
                    } else {
                        varyViewUtils.showDataView();
                    }
                }
                if (mDatas != null && mDatas.size() > 0) {
                    mAdapter.addAllData(mDatas);
                    // 20 matches the PageSize sent in getListData. A full page means another page
                    // may exist; anything shorter ends load-more.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                bindAdapterEvent();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // Only a failed list request touches paging. A failed load-more undoes its increment, so a
        // failure on page 3 leaves PageIndex at 2. A failed page 1 just stops the refresh spinner.
        if (flag == 1061) {
            if (PageIndex > 1) {
                PageIndex--;
                mRecyclerView.loadMoreComplete();
            } else {
                mRecyclerView.refreshComplete();
            }
        }
        ToastUtils.showErrorToast(mContext, msg);
        // The toast and the error view follow every failure, for any flag.
        varyViewUtils.showErrorView();
    }

    void getListData() {
        // Starts from the shared base parameter map and adds the search and paging fields.
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        map.put("keyword", getEditTextValue(et_search));
        map.put("Page", String.valueOf(PageIndex));
        map.put("PageSize", String.valueOf(20));
        map.put("Status", "-1");

        // The flag 1061 is what onSuccessResult and onFaileResult match to recognise this
        // request's reply.
        HttpUtilsByString.getDataFromServerByPost(mContext, 1061, false, "加载中...", map,
                "http://api.medical-app.example/Api/PEOrder/OrderList");

    }
}
