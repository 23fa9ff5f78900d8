/*
 * Picker that lists the departments of the hospital passed in the "hospitalID" extra and returns
 * the tapped department to the caller. Requests are POSTs with flag 20004, and PageIndex is shared
 * between the loading listener and the result callbacks. Refresh sets PageIndex to 1 and load-more
 * raises it at once, with no delay. A tap sets the result with the department's name and id and
 * finishes the screen.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Department;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CheckDepartmentListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：科室列表
 */

public class CheckDepartmentListActivity extends BaseActivity {
    /**
     * Same value as CheckPostActivity's result code, so a caller that starts both must tell the
     * replies apart by request code.
     */
    public static final int RESULT_CODE_FOR_CHECK_DEPARTMENT_LIST = 800;

    /**
     * Sent as the "ID" parameter; it is null if the extra is missing.
     */
    private String hospitalID;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    int PageIndex = 1;
    CheckDepartmentListAdapter departmentAdapter;
    VaryViewUtils varyViewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_department_list);
        ButterKnife.bind(this);
        setActionBar("科室列表");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        hospitalID = getIntent().getStringExtra("hospitalID");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);


        departmentAdapter = new CheckDepartmentListAdapter(mContext);
        mRecyclerView.setAdapter(departmentAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllDepartment();
            }

            @Override
            public void onLoadMore() {
                PageIndex = PageIndex + 1;
                getAllDepartment();
            }
        });
        // The first load is a direct call with PageIndex still at its initial 1, so no refresh
        // header is shown for it.
        getAllDepartment();
    }

    /**
     * 获取所有科室
     */
    private void getAllDepartment() {
        // Starts from the shared base parameter map and adds the hospital id, an empty keyword and
        // the paging values.
        Map<String, String> mMap = AppUtils.getInstance(this).getBaseMap();
        mMap.put("ID", hospitalID);
        mMap.put("Keyword", "");
        mMap.put("Page", String.valueOf(PageIndex));
        // Pages hold up to 30 rows, but the success handler treats 20 or more as a full page, so a
        // reply of 20 to 30 rows keeps load-more enabled and fewer than 20 ends it.
        mMap.put("PageSize", "30");
        HttpUtilsByString.getDataFromServerByPost(mContext, 20004, false, "", mMap, "http://api.medical-app.example/Api/Public/DepartmentList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20004://所有科室
                List<Department> mDatas = BaseResult.parseToList(data, Department.class);
                // Only a reply to page 1 clears the adapter and chooses between the empty view and
                // the data view; later pages just append.
                if (PageIndex == 1) {
                    departmentAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0)
                        varyViewUtils.showEmptyView();
                    else
                        varyViewUtils.showDataView();
                }
                if (null != mDatas && mDatas.size() > 0) {
                    departmentAdapter.addAllData(mDatas);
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
        ToastUtils.showErrorToast(mContext, msg);
        // The page index is replaced by whatever PageFailure.handle returns for the list, the view
        // switcher and the current page.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    /**
     * Rebound after every successful reply; each tap ends the picker with the chosen department.
     */
    void bindAdapterEvent() {
        departmentAdapter.setmOnItemClickListener(new CheckDepartmentListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Department data, int postion) {
                Intent intent = new Intent();
                intent.putExtra("departmentName", data.getName());
                intent.putExtra("departmentID", data.getDepartmentID());
                // The result must be set before finish() so the caller's onActivityResult receives
                // the extras.
                setResult(RESULT_CODE_FOR_CHECK_DEPARTMENT_LIST, intent);
                finish();
            }
        });
    }

    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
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
