/*
 * Picker that lists hospitals, sending the user's stored location when there is one, and returns
 * the tapped hospital with result code 700. Requests are POSTs with flag 20003. PageIndex is reset
 * to 1 by refresh and raised by load-more, and the success callback reads it to decide between
 * replacing and appending rows. Failures pass the page index through PageFailure.handle and take
 * back the value it returns.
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
import cn.dranora.dbmedical.Bean.Hospital;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.CheckHospitalListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;
import cn.dranora.dbmedical.util.Locations;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：所有医院列表
 */

public class CheckHospitalListActivity extends BaseActivity {
    /**
     * The caller matches this code in onActivityResult to read "hospitalName" and "hospitalID".
     */
    public static final int RESULT_CODE_FOR_CHECK_HOSPITAL_LIST = 700;

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    int PageIndex = 1;
    CheckHospitalListAdapter hospitalAdapter;
    VaryViewUtils varyViewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_hospital_list);
        ButterKnife.bind(this);
        setActionBar("医院列表");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);


        hospitalAdapter = new CheckHospitalListAdapter(mContext);
        mRecyclerView.setAdapter(hospitalAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getAllHospital();
            }

            @Override
            public void onLoadMore() {
                PageIndex = PageIndex + 1;
                getAllHospital();
            }
        });
        // The first load is called directly with PageIndex at 1, bypassing the refresh header.
        getAllHospital();
    }

    /**
     * 获取所有医院
     */
    private void getAllHospital() {
        Map<String, String> mMap = AppUtils.getInstance(this).getBaseMap();

        // readObject's value is cast to Locations; when nothing is stored, the longitude and
        // latitude parameters are left out of the request.
        Locations mLocations = (Locations) mUserInfo.readObject("location");
        if (mLocations != null) {
            mMap.put("Longitude", String.valueOf(mLocations.getLon()));
            mMap.put("Latitude", String.valueOf(mLocations.getLat()));
        }
        // Province, city and keyword are sent as empty strings.
        mMap.put("ProvinceID", "");
        mMap.put("CityID", "");
        mMap.put("Keyword", "");
        mMap.put("Page", String.valueOf(PageIndex));
        // The page size is sent as "2147483647". A reply of 20 or more rows still keeps load-more
        // enabled, which would then ask for page 2.
        mMap.put("PageSize", String.valueOf(Integer.MAX_VALUE));
        HttpUtilsByString.getDataFromServerByPost(mContext, 20003, false, "", mMap, "http://api.medical-app.example/Api/Hospital/List");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 20003:
                List<Hospital> mDatas = BaseResult.parseToList(data, Hospital.class);
                // A reply to page 1 clears the adapter, stops the refresh animation and picks the
                // empty or data view. Later pages skip this and append.
                if (PageIndex == 1) {
                    hospitalAdapter.clearData();
                    mRecyclerView.refreshComplete();
                    if (mDatas == null || mDatas.size() == 0)
                        varyViewUtils.showEmptyView();
                    else
                        varyViewUtils.showDataView();
                }
                if (null != mDatas && mDatas.size() > 0) {
                    hospitalAdapter.addAllData(mDatas);
                    // The full-page test is 20 rows: 20 or more calls loadMoreComplete, while
                    // fewer calls setNoMore(true).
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
        // PageIndex takes the value returned by PageFailure.handle for the current page.
        PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
    }

    /**
     * Rebound after each successful reply; a tap sets the result with the hospital's name and ID
     * and closes the picker.
     */
    void bindAdapterEvent() {
        hospitalAdapter.setmOnItemClickListener(new CheckHospitalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Hospital data, int postion) {
                Intent intent = new Intent();
                intent.putExtra("hospitalName", data.getName());
                intent.putExtra("hospitalID", data.getID());
                setResult(RESULT_CODE_FOR_CHECK_HOSPITAL_LIST, intent);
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
