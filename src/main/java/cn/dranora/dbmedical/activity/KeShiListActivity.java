/*
 * Shows a searchable, paged list of departments, 20 per page, for the hospital whose ID arrives in
 * the intent. Refresh, the Enter key in the search box and the retry listener load page 1, and
 * load-more raises PageIndex after a one-second delay. Responses arrive in onSuccessResult under
 * flag 20004, which replaces the rows on page 1 and appends them on later pages. It also decides
 * whether more pages exist, and onFaileResult steps the page back after a failed load-more.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.dranora.dbmedical.Bean.Department;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.KeShiListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class KeShiListActivity extends BaseActivity {

    View view;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;

    KeShiListAdapter mAdapter;

    VaryViewUtils varyViewUtils;

    /**
     * Shared page counter. Refresh and search set it to 1, load-more raises it, and a failed
     * load-more lowers it.
     */
    int PageIndex = 1;
    /**
     * Sent as the "ID" parameter of every request, so all pages and searches stay within that
     * hospital.
     */
    private String HospitalID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_with_search);
        ButterKnife.bind(this);
        setActionBar("科室列表");

        HospitalID = getIntent().getStringExtra("HospitalID");

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new KeShiListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex rises only when the delayed task runs, one second after the load-more
                // gesture, not at the gesture itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-up only, so one Enter press reloads once. Returning false lets the EditText
                // still receive the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String searchContent = et_search.getText().toString().trim();
                    PageIndex = 1;
                    getListData();
                }
                return false;
            }
        });
        // Triggers onRefresh, which loads page 1. The loading listener is set above so that it
        // catches this call.
        mRecyclerView.refresh();
    }

    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new KeShiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Department data, int postion) {

            }
        });
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);

        List<Department> mDatas;
        switch (flag) {
            case 20004:
                mDatas = BaseResult.parseToList(data, Department.class);

                // On page 1, old rows are cleared and the state view depends only on this
                // response.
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
                    // Twenty or more rows means the page was full and another may exist. Fewer
                    // rows, for example 7, end load-more.
                    if (mDatas.size() >= 20)
                        mRecyclerView.loadMoreComplete();
                    else
                        mRecyclerView.setNoMore(true);
                } else {
                    mRecyclerView.setNoMore(true);
                }

                // The click listener is reinstalled after each successful page.
                bindAdapterEvent();


                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // A failed load-more rolls PageIndex back, for example from 4 to 3, so the next load-more
        // asks for page 4 again.
        if (PageIndex > 1) {
            PageIndex--;
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.refreshComplete();
        }
        // Checked after any failed page: the error view appears whenever the adapter holds no
        // rows.
        if (mAdapter.getItemCount() == 0) {
            varyViewUtils.showErrorView();
        }
    }

    void getListData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("ID", HospitalID);
        // The keyword is read at request time, so load-more pages use the current search text.
        param.put("Keyword", getEditTextValue(et_search));
        param.put("Page", PageIndex + "");
        param.put("PageSize", 20 + "");
        HttpUtilsByString.getDataFromServerByPost(mContext, 20004, false, "", param,
                "http://api.medical.example/Api/Public/DepartmentList");
    }

    /**
     * Retry handler given to VaryViewUtils. After showing the loading view it waits one second and
     * calls refresh, which reloads page 1.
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
