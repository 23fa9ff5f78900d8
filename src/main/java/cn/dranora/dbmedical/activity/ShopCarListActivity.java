/*
 * Shows the user's cart list from the server and lets the user change quantities, select items,
 * delete the selected items or pass them to order confirmation. It keeps a running total of the
 * selected items. Every server call goes through HttpUtilsByString with a flag, and the replies
 * come back to onSuccessResult or onFaileResult: 1028 is the list load, 1029 a quantity edit and
 * 1030 a delete. Selection flags live on the ShopCar objects held by the adapter, so the
 * select-all control, the total, and the checkout and delete lists all read the same objects. The
 * adapter's click callbacks are attached only after a list reply arrives.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ShopCar;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.ShopCarListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCarListActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.cb_all)
    TextView cb_all;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_jiesuan)
    TextView tv_jiesuan;
    @BindView(R.id.tv_del)
    TextView tv_del;
    ShopCarListAdapter mAdapter;
    /**
     * Page counter for list loads; onRefresh resets it to 1, and the 1028 reply clears the adapter
     * only when it is 1.
     */
    int PageIndex = 1;
    VaryViewUtils varyViewUtils;
    View view;
    /**
     * False while browsing, true in edit mode, where the delete button replaces the checkout
     * button and the total.
     */
    private boolean isBianJi = false;
    /**
     * Whether every loaded item is selected, recomputed in onSelected.
     */
    private boolean isquanxuan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcar);
        ButterKnife.bind(this);
        setActionBar("购物车");
        initRight("编辑");
        varyViewUtils = new VaryViewUtils(mContext);
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, new RefreshClickListener());
        mRecyclerView.refresh();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Loading more is disabled, so list data normally arrives through onRefresh rather than
        // the onLoadMore path below.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new ShopCarListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadMore() {
                // Waits 1000 ms, then advances the page and requests it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex = PageIndex + 1;
                        getListData();

                    }
                }, 1000);
            }
        });
        // Starting a refresh triggers onRefresh, which sets PageIndex to 1 and requests the list,
        // so the first data load begins here.
        mRecyclerView.refresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called after every successful list reply, so the callbacks are registered again on each
     * load.
     */
    void bindAdapterEvent() {
        mAdapter.setmOnItemClickListener(new ShopCarListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, ShopCar data, int postion) {
                ChangeToUtil.toProductDetail(ShopCarListActivity.this, data.getProductID());
            }

            @Override
            public void onJia(View view, ShopCar data, int postion) {
                // Stores the row so the 1029 reply knows which item to update; the local quantity
                // is not changed until the server answers.
                currentPostion = postion;
                editNum(data, data.getQuantity() + 1);
            }

            @Override
            public void onJian(View view, ShopCar data, int postion) {
                // Decreasing stops at 1, so at quantity 1 the minus button does nothing.
                if (data.getQuantity() > 1) {
                    currentPostion = postion;
                    editNum(data, data.getQuantity() - 1);
                }

            }

            @Override
            public void onSelected(View view, ShopCar data, int postion) {
                // Scans until the first unselected item: any unselected item sets select-all to
                // false, otherwise every item leaves it true. With an empty list the loop does not
                // run and the previous value stays.
                for (ShopCar c : mAdapter.getmDatas()) {
                    Log.d(TAG, "onSelected: "+ c.isSelected());
                    if (c.isSelected()== false){
                        isquanxuan =false;
                        break;
                    }else {
                        isquanxuan =true;
                    }
                }
                cb_all.setSelected(isquanxuan);
            }
        });
    }

    private int currentPostion;

    @OnClick({R.id.right, R.id.cb_all, R.id.tv_del, R.id.tv_jiesuan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                // Flips the select-all control, copies its new state onto every item, then redraws
                // and recomputes the total.
                cb_all.setSelected(!cb_all.isSelected());
                for (ShopCar p : mAdapter.getmDatas()) {
                    p.setSelected(cb_all.isSelected());
                }
                mAdapter.notifyDataSetChanged();
                setTotalPrice();
                break;
            case R.id.right:
                ((TextView) findViewById(R.id.right)).setText(isBianJi ? "编辑" : "完成");
                tv_del.setVisibility(isBianJi ? View.GONE : View.VISIBLE);
                tv_jiesuan.setVisibility(isBianJi ? View.VISIBLE : View.GONE);
                tv_totalPrice.setVisibility(isBianJi ? View.VISIBLE : View.GONE);
                isBianJi = !isBianJi ? true : false;
                break;
            case R.id.tv_del:
                del();
                break;
            case R.id.tv_jiesuan:
                // Only selected items are passed, as a Serializable list under "shopcarList"; with
                // none selected a toast is shown and no screen opens.
                List<ShopCar> submitList = new ArrayList<>();
                for (ShopCar p : mAdapter.getmDatas()) {
                    if (p.isSelected()) {
                        submitList.add(p);
                    }
                }
                if (submitList.size() == 0) {
                    ToastUtils.showToast(this, "请选择要购买的商品");
                    return;
                }
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                intent.putExtra("shopcarList", (Serializable) submitList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 1028:
                // On page 1 the adapter is cleared and the empty or data view is chosen before
                // rows are added, so a refresh replaces the list rather than appending to it.
                List<ShopCar> mDatas = BaseResult.parseToList(data, ShopCar.class);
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
                    // A page of 20 or more rows is treated as possibly having more; for example,
                    // 12 rows marks the list as ended.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                setTotalPrice();
                bindAdapterEvent();
                break;
            case 1029:
                Map<String, Object> map02 = BaseResult.parseToMap(data);
                // Reads the server's confirmed quantity from Data.Quantity and writes it to the
                // row saved in currentPostion, so the count shown is the server's value rather
                // than the requested one.
                int Quantity = (int) ((Map<String, Object>) map02.get("Data")).get("Quantity");
                mAdapter.getmDatas().get(currentPostion).setQuantity(Quantity);
                mAdapter.notifyDataSetChanged();
                setTotalPrice();
                break;
            case 1030:
                // After a delete the list is requested again with the current PageIndex, which the
                // 1028 reply uses to decide whether to clear first.
                getListData();
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        ToastUtils.showErrorToast(mContext, msg);
        switch (flag) {
            case 1028:
                varyViewUtils.showErrorView();
                mRecyclerView.refreshComplete();
                break;
        }
        // The total is recomputed after any failure, from whatever rows are still in the adapter.
        setTotalPrice();
    }

    void getListData() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Sends only the base parameter map; the reply is handled under flag 1028.
        HttpUtilsByString.getDataFromServerByPost(this, 1028, false, "正在加载...", param, "http://api.medapp.example/Api/Cart/GetList");
    }

    private void editNum(ShopCar p, int Quantity) {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        param.put("CartID", p.getCartID());
        param.put("Quantity", Quantity + "");
        HttpUtilsByString.getDataFromServerByPost(this, 1029, true, "正在加载...", param, "http://api.medapp.example/Api/Cart/Edit");
    }

    /**
     * 获取购物车数量
     */
    public void getShoppingCarNumber() {
        // Sends the same request with the same flag as getListData, so its reply reloads the list
        // through the 1028 branch.
        Map<String, String> param = AppUtils.getInstance(getApplicationContext()).getBaseMap();
        HttpUtilsByString.getDataFromServerByPost(this, 1028, false,
                "正在加载...", param, "http://api.medapp.example/Api/Cart/GetList");
    }

    private void del() {
        List<String> CartIDs = new ArrayList<>();
        for (ShopCar p : mAdapter.getmDatas()) {
            if (p.isSelected()) {
                CartIDs.add(p.getCartID());
            }
        }
        if (CartIDs.size() == 0) {
            ToastUtils.showToast(this, "请选择要删除的商品");
            return;
        }
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // The collected cart ids are sent as one JSON array string, for example ["a","b"].
        param.put("CartIDs", JSON.toJSONString(CartIDs));
        HttpUtilsByString.getDataFromServerByPost(this, 1030, false, "正在加载...", param, "http://api.medapp.example/Api/Cart/Deletes");
    }

    public void setTotalPrice() {
        BigDecimal totalPrice = BigDecimal.valueOf(0d);
        for (ShopCar p : mAdapter.getmDatas()) {
            if (p.isSelected()) {
                // Going through Double.toString keeps the price's short decimal form, so price
                // 19.9 times quantity 3 adds exactly 59.7 instead of a long binary expansion.
                BigDecimal price = new BigDecimal(Double.toString(p.getSalePrice()));
                totalPrice = totalPrice.add(price.multiply(BigDecimal.valueOf(p.getQuantity())));
            }
        }
        // With nothing selected the text reads "￥0.0", since the starting value has one decimal
        // place.
        tv_totalPrice.setText("￥" + totalPrice);
    }

    /**
     * Click handler for the empty or error view: it shows the loading view, then after 1000 ms
     * starts a refresh, which reloads page 1.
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
