/*
 * Shows the user's saved addresses, fetched from the server, and lets the user add, edit, set a
 * default or delete one. When started with isChooseAddr, tapping an address sends it back to the
 * caller. Requests are told apart by flag: 1015 loads the list, 1016 sets a default and 1017
 * deletes, and onSuccessResult routes each reply by that flag. The edit, default and delete
 * callbacks first store the row in currentPosition, and the later 1016 or 1017 reply changes that
 * row of the local list. Add and edit run in AddAddressActivity, and a RESULT_OK from it reloads
 * the list.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.commonlibrary.utils.ViewFindUtils;
import cn.dranora.dbmedical.Bean.Address;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.AddressListAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class AddressManagerActivity extends BaseActivity {

    private XRecyclerView mRecyclerView;
    private AddressListAdapter mAdapter;
    public final int ADDRESS_CODE = 1;
    private VaryViewUtils varyViewUtils;
    private int PageIndex = 1;
    private boolean isChooseAddr;
    /**
     * Row index of the last edit, set-default or delete action, read when the matching server
     * reply arrives; only one pending row is tracked.
     */
    int currentPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        // Defaults to false, so item taps do nothing unless the caller asked to pick an address.
        isChooseAddr = getIntent().getBooleanExtra("isChooseAddr",false);
        setActionBar("地址管理");
        initRight("新增");
        initView();
        // The first load goes through the same refresh path as a pull-down: the adapter is cleared
        // and a 1015 request is sent.
        mRecyclerView.refresh();
    }

    public void initView() {
        varyViewUtils = new VaryViewUtils(mContext);
        // RefreshClickListener serves as the retry action behind the empty and error views.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView,new RefreshClickListener());
        mRecyclerView = ViewFindUtils.find(mDecorView, R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mAdapter = new AddressListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The adapter is emptied before the request, so a refresh never shows stale rows
                // next to new ones.
                mAdapter.clearData();
                PageIndex=1;
                getAddr();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getAddr();

                    }
                }, 1000);

            }
        });
    }
    @OnClick(R.id.right)
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.right:
                Intent intent = new Intent(this,AddAddressActivity.class);
                // Started for a result so that a saved address reloads the list in
                // onActivityResult.
                startActivityForResult(intent,ADDRESS_CODE);
                break;
        }
    }

    /**
     * Called after each successful list load, so the click listener is set only once data has
     * arrived and is replaced on every reload.
     */
    private void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Address data, int postion) {
                if(isChooseAddr){
                    Intent intent = new Intent();
                    intent.putExtra("address",data);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onEdit(View v, Address data, int postion) {
                currentPosition = postion;
                Intent intent = new Intent(AddressManagerActivity.this,AddAddressActivity.class);
                intent.putExtra("address",data);
                startActivityForResult(intent,ADDRESS_CODE);
            }

            @Override
            public void onSetDefault(View v, Address data, int postion) {
                currentPosition = postion;
                // A request is sent only if this address is not already the default.
                if (data.getIsDefault() == 0) {
                    setDfault(data);
                }
            }

            @Override
            public void OnDel(View v, Address data, int postion) {
                currentPosition = postion;
                del(data);
            }
        });

    }

    /**
     * Posts the address id with flag 1016; the reply is handled in onSuccessResult.
     */
    public void setDfault(Address data){
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", data. getID());
        HttpUtilsByString.getDataFromServerByPost(mContext,1016,false,"正在获取地址...",param,"http://api.clinic-app.example/Api/UserAddress/SetDefault");
    }

    /**
     * Posts the address id with flag 1017; the row is removed only when the server confirms.
     */
    public void del(Address data){
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("id", data. getID());
        HttpUtilsByString.getDataFromServerByPost(mContext,1017,false,"正在删除地址...",param,"http://api.clinic-app.example/Api/UserAddress/Delete");
    }
    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag){
            case 1015:
                mRecyclerView.refreshComplete();
                // Cleared again here because the reload from onActivityResult calls getAddr
                // without clearing, and would otherwise append duplicates.
                mAdapter.clearData();
                List<Address> mDatas = BaseResult.parseToList(data,Address.class);
                if(mDatas == null || mDatas.size() ==0){
                    varyViewUtils.showEmptyView();
                }else{
                    mAdapter.addAllData(mDatas);
                    varyViewUtils.showDataView();
                }
                bindAdapterEvent();
                break;
            case 1016:
                // Clears every flag and then marks the chosen row, which keeps a single default:
                // if row 0 was the default and row 2 is chosen, all rows become 0 and then row 2
                // becomes 1.
                for (Address bean : mAdapter.getmDatas()) {
                    bean.setIsDefault(0);
                }
                mAdapter.getmDatas().get(currentPosition).setIsDefault(1);
                mAdapter.notifyDataSetChanged();
                break;
            case 1017:
                // Removes by index; the rows after it move up by one.
                mAdapter.getmDatas().remove(currentPosition);
                mAdapter.notifyDataSetChanged();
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
        ToastUtils.showErrorToast(mContext,msg);
        // Only a failed list load switches to the error view; failed set-default or delete calls
        // just show the toast and leave the list unchanged.
        switch (flag){
            case 1015:
                mRecyclerView.refreshComplete();
                varyViewUtils.showErrorView();
                break;
        }
    }

    public class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shows the loading view, then refreshes after a 1000 ms delay.
            varyViewUtils.showLoadingView();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.refresh();
                }
            }, 1000);
        }
    }

    private void getAddr() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1015, false, "正在加载...", param, "http://api.clinic-app.example/Api/UserAddress/GetList");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK reloads the list.
        if(resultCode == RESULT_OK){
            getAddr();
        }
    }
}
