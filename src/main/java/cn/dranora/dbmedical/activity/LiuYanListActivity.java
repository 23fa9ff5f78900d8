/*
 * Shows messages left by doctors as a paged list, 20 per page, with pull-to-refresh and load-more
 * on an XRecyclerView. Both gestures and the retry listener go through getListData. The response
 * returns in onSuccessResult under flag 80027, where page 1 replaces the rows and later pages
 * append to them. On failure, PageIndex is passed to PageFailure.handle, and its result becomes
 * the page to keep. Tapping a message opens the sending doctor's detail screen when a doctor ID is
 * present.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.DoctorLeaveWord;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.LiuYanListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class LiuYanListActivity extends BaseActivity {

    View view;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    LiuYanListAdapter mAdapter;
    /**
     * Holds only the most recently parsed page, not the whole list; the adapter keeps the
     * collected rows.
     */
    List<DoctorLeaveWord> mDatas;


    VaryViewUtils varyViewUtils;

    /**
     * Page counter shared by the loading callbacks and both result handlers.
     */
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        setActionBar("医生留言");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new LiuYanListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // PageIndex rises only when this task runs, one second after the load-more
                // gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PageIndex++;
                        getListData();
                    }
                }, 1000);
            }
        });
        // Loads page 1 through onRefresh of the listener set above.
        mRecyclerView.refresh();
    }

    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new LiuYanListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DoctorLeaveWord data, int postion) {
                // A message without a doctor ID shows a not-found toast instead of opening a
                // detail screen.
                if (TextUtils.isEmpty(data.getDoctorID())) {
                    ToastUtils.showErrorToast(mContext, "未找到该医生");
                } else {
                    ChangeToUtil.toDoctorDetailActivity(mContext, String.valueOf(data.getDoctorID()));
                }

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


        switch (flag) {
            case 80027:
                mDatas = BaseResult.parseToList(data, DoctorLeaveWord.class);

                // A page-1 response replaces earlier rows and chooses between the empty and data
                // views.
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
                    // A full page of 20 keeps load-more open. For example, 12 rows or none mark
                    // the end of the list.
                    if (mDatas.size() >= 20)
                        mRecyclerView.loadMoreComplete();
                    else
                        mRecyclerView.setNoMore(true);
                } else {
                    mRecyclerView.setNoMore(true);
                }

                // Reinstalls the item click listener after each successful page.
                bindAdapterEvent();


                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        // The returned value replaces PageIndex, so PageFailure.handle decides which page is
        // requested next.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    void getListData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Only paging is sent beyond the base parameters; this list has no keyword or filter.
        param.put("Page", PageIndex + "");
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 80027, false, "正在加载...", param,
                "http://api.medical.example/Api/LeaveMessage/ReceiveList");
    }

    /**
     * Retry handler for VaryViewUtils. It shows the loading view, then after one second calls
     * refresh, which reloads page 1.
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
