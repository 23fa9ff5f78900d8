/*
 * Shows a searchable, paged list of hospitals, 20 per page, in an XRecyclerView. Pull-to-refresh,
 * the Enter key in the search box and the retry listener all set PageIndex to 1 and call
 * getListData, while load-more raises PageIndex. The response arrives in onSuccessResult under
 * flag 20006, which clears the adapter on page 1, appends the rows and decides whether more pages
 * exist. onFaileResult steps the page back. A tapped hospital is either posted on EventBus as a
 * selection or opened in its detail screen, depending on the isSelectHosptal intent extra.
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
import cn.dranora.commonlibrary.utils.LogUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HospitalListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.Locations;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HospitalListActivity extends BaseActivity implements View.OnKeyListener {

    View view;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    HospitalListAdapter mAdapter;

    VaryViewUtils varyViewUtils;

    /**
     * Page number of the request in flight or last loaded. It is shared by the loading callbacks,
     * the search key handler and both result handlers.
     */
    int PageIndex = 1;
    /**
     * Read from the intent. A value of 1 means the caller wants a hospital picked; any other
     * value, including the default -1, means plain browsing.
     */
    int isSelectHosptal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_with_search);
        ButterKnife.bind(this);
        setActionBar("医院列表");
        isSelectHosptal = getIntent().getIntExtra("isSelectHosptal", -1);

        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new HospitalListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // The page captured here lets the delayed task check whether PageIndex changed
                // during the one-second wait.
                final int page = ++PageIndex;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // A refresh, a search or another load-more during the wait changes
                        // PageIndex, so this stale request is skipped. For example, if page 3 was
                        // captured but PageIndex is now 1, no call is made.
                        if (PageIndex == page)
                            getListData();
                    }
                }, 1000);
            }
        });
        // Starts the first load through the LoadingListener's onRefresh, so it must come after the
        // listener is set.
        mRecyclerView.refresh();

        etSearch.setOnKeyListener(this);
    }

    /**
     * Reinstalled after every successful response. The listener reads isSelectHosptal when the
     * click happens.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new HospitalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Hospital data, int postion) {
                if (isSelectHosptal == 1) {
                    //说明是选择医院
                    EventBus.getDefault().post(data);
                    finish();
                } else {
                    ChangeToUtil.toHospitalDetailActivity(HospitalListActivity.this, data.getID());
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

        List<Hospital> mDatas;
        switch (flag) {
            case 20006:
                mDatas = BaseResult.parseToList(data, Hospital.class);

                // Page 1 means a new refresh or search, so old rows are removed and the empty or
                // data view is chosen from this response alone.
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
                    // A full page of 20 means another page may exist. For example, 20 rows keeps
                    // load-more on, while 13 rows or none marks the list as ended.
                    if (mDatas.size() >= 20)
                        mRecyclerView.loadMoreComplete();
                    else
                        mRecyclerView.setNoMore(true);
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
        // A failed load-more steps PageIndex back so the next load-more asks for the same page
        // again. For example, a failure on page 3 leaves PageIndex at 2.
        if (PageIndex > 1) {
            PageIndex--;
            mRecyclerView.loadMoreComplete();
        } else {
            mRecyclerView.refreshComplete();
            // The error view replaces the list only when no rows are shown yet, so earlier rows
            // stay visible after a failed refresh.
            if (mAdapter.getItemCount() == 0)
                varyViewUtils.showErrorView();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacting only to key-up handles one Enter press once. Returning false leaves the event
        // for the EditText's own handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String searchContent = etSearch.getText().toString().trim();
            // This value is only logged; getListData reads the keyword again when it builds the
            // request.
            LogUtils.showLog("文本框的内容>>" + searchContent);
            PageIndex = 1;
            getListData();
        }
        return false;
    }

    void getListData() {
        Map<String, String> param = AppUtils.getInstance(mContext).getBaseMap();

        // Coordinates are sent only when a location object was stored under "location"; otherwise
        // the request leaves them out.
        Locations location = (Locations) mUserInfo.readObject("location");
        if (location != null) {
            param.put("Longitude", String.valueOf(location.getLon()));
            param.put("Latitude", String.valueOf(location.getLat()));
        }
        // Province and city are fixed at 0, so this screen applies no region filter.
        param.put("ProvinceID", "0");
        param.put("CityID", "0");
        param.put("Keyword", etSearch.getText().toString().trim());
        param.put("Page", String.valueOf(PageIndex));
        param.put("PageSize", String.valueOf(20));
        HttpUtilsByString.getDataFromServerByPost(this, 20006, true, "正在加载...", param,
                "http://api.medical.example/Api/Hospital/List");
    }

    /**
     * Passed to VaryViewUtils in onCreate as the click handler for its state views. It shows the
     * loading view, then after one second calls refresh, which reloads page 1.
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
