/*
 * Shows a searchable list of MyUser records, 20 per page, with pull-to-refresh and load-more, and
 * opens MyUserDetailActivity for a tapped row. Each request sends the trimmed search text as
 * "Keyword", and pressing Enter in the search box reloads from page 1. PageIndex is shared by the
 * loading listener, the key listener and the callbacks, and getListData reads it when it builds
 * the request. Flag 80000 marks list responses. Flag 80001 marks a remark change, which on success
 * reloads page 1 and dismisses modifyUserRemarkDialog.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.MyUser;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyUserListAdapter;
import cn.dranora.dbmedical.dialog.ModifyUserRemarkDialog;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class MyUserListActivity extends BaseActivity implements View.OnKeyListener {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;

    MyUserListAdapter mAdapter;


    /**
     * Page number sent as "Page". A failed load-more rolls it back.
     */
    int PageIndex = 1;

    View view;


    VaryViewUtils varyViewUtils;


    /**
     * Dismissed in onSuccessResult after a remark change succeeds.
     */
    private ModifyUserRemarkDialog modifyUserRemarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_with_search);
        ButterKnife.bind(this);
        setActionBar("我的用户");
        et_search.setHint("搜索");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new MyUserListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });

        mRecyclerView.refresh();
        // The key listener on the search box drives the Enter-to-search behaviour in onKey.
        et_search.setOnKeyListener(this);

    }

    /**
     * Called after every successful list load.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new MyUserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MyUser data, int postion) {
                Intent in = new Intent(MyUserListActivity.this, MyUserDetailActivity.class);
                in.putExtra("userID", String.valueOf(data.getUserID()));
                // Both IDs are sent as strings under the extra names that MyUserDetailActivity
                // reads in onCreate.
                in.putExtra("userOldId", String.valueOf(data.getOldID()));
                startActivity(in);
            }
        });


    }


    /**
     * 修改用户备注
     */
    private void modifyUserRemark(int userid, String remark) {
        // Sends the user ID under "ID" and the new remark under "Code", on top of the base
        // parameter map.
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("ID", String.valueOf(userid));
        param.put("Code", remark);

        HttpUtilsByString.getDataFromServerByPost(this, 80001, true, "正在加载...", param, "http://server.example/Api/Doctor/ModifyUserRemark");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 80000:
                List<MyUser> mDatas = BaseResult.parseToList(data, MyUser.class);

                // The first page replaces the list, stops the refresh spinner and chooses between
                // the empty view and the data view.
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
                    // A full page of 20, the same as PageSize, means more may follow. For example,
                    // 45 users arrive as 20, 20 and 5, and the 5 ends paging.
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


            case 80001:

                ToastUtils.showOkToast(mContext, "修改成功");
                // Reloads from page 1 so that the changed remark appears in the list.
                PageIndex = 1;
                getListData();
                modifyUserRemarkDialog.dismiss();
                break;

        }


    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // Only a failed load-more on a page above 1 rolls back. If page 3 fails, PageIndex returns
        // to 2 and the next load-more asks for 3 again. Every other failure, including page 1 and
        // a remark change, shows the error view.
        if (flag == 80000 && PageIndex > 1) {
            PageIndex--;
            mRecyclerView.loadMoreComplete();
        } else {
            varyViewUtils.showErrorView();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        //keycode == 66即为回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // Acting only on the key-up of Enter gives one search per press, not one for the down
            // event and one for the up. Returning false leaves the key event unconsumed.
            PageIndex = 1;
            getListData();
        }
        return false;
    }


    void getListData() {

        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();
        param.put("Page", String.valueOf(PageIndex));
        param.put("PageSize", String.valueOf(20));
        // The keyword is trimmed, so a blank search box sends an empty string.
        param.put("Keyword", et_search.getText().toString().trim());
        HttpUtilsByString.getDataFromServerByPost(this, 80000, false, "正在加载...", param, "http://server.example/Api/Doctor/MyUserList");
    }


    /**
     * Retry handler for the vary views. It shows the loading view and, one second later, calls
     * refresh, which resets to page 1 through onRefresh.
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
