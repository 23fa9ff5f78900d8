/*
 * Shows the article categories fetched from the server and returns the one the user taps to the
 * caller. onCreate sets up a vertical list with pull-to-refresh and load-more turned off, then
 * requests the list. The reply fills categoryList and the adapter, or switches the content area to
 * an empty or error view. Tapping a row puts its ID and title in the result intent and finishes.
 */
package cn.dranora.dbmedical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXunCategory;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.PublishNewsCategoryAdapter;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 选择资讯分类
 */

public class PublishNewsCategoryActivity extends BaseActivity {
    

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    PublishNewsCategoryAdapter mAdapter;
    /**
     * Result code sent back with the chosen category; the caller matches on its request code, not
     * on this value.
     */
    public static final int RESULT_CODE_FOR_PUBLISH_NEWS_CATEGORY = 0x3DE;

    private VaryViewUtils varyViewUtils;
    /**
     * Filled from the server reply; row taps index into it by position.
     */
    private List<ZiXunCategory> categoryList;//栏目列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_news_category);
        ButterKnife.bind(this);
        setActionBar("选择分类");
        varyViewUtils = new VaryViewUtils(mContext);
        // VaryViewUtils switches the view with id vary_content between the data, empty and error
        // views.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, mDecorView, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // The whole list comes in one request, so neither paging nor refresh is turned on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        mAdapter = new PublishNewsCategoryAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new PublishNewsCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZiXunCategory zixunCategory, int position) {
                // Reads the category from categoryList by position instead of using the item
                // passed in, so the list and the adapter's data must stay in step.
                ZiXunCategory category = categoryList.get(position);
                Intent intent = new Intent();
                intent.putExtra("categoryID", category.getCategoryID());
                intent.putExtra("categoryTitle", category.getCategoryTitle());
                setResult(RESULT_CODE_FOR_PUBLISH_NEWS_CATEGORY, intent);
                finish();
            }
        });
        getCategory();

    }

    private void getCategory() {
        Map<String, String> map = AppUtils.getInstance(this).getBaseMap();
        // ChannelID is always sent as 2; flag 0x3F2 routes the reply to onSuccessResult.
        map.put("ChannelID", "2");
        HttpUtilsByString.getDataFromServerByPost(this, 0x3F2, true, "正在加载...", map, "https://api.clinic-portal.example/Api/ArticleCategory/GetList");
    }

    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        switch (flag) {
            case 0x3F2:
                // Parsed before the status check, so categoryList is set even when code is not 0.
                categoryList = BaseResult.parseToList(data, ZiXunCategory.class);
                // Only code 0 counts as success; any other code shows the error view.
                if (code == 0) {
                    // A null or empty list shows the empty view and leaves the adapter as it was.
                    if (categoryList == null || categoryList.isEmpty()) {
                        varyViewUtils.showEmptyView();
                        return;
                    }
                    mAdapter.setmDatas(categoryList);
                    mAdapter.notifyDataSetChanged();
                    varyViewUtils.showDataView();
                } else {
                    varyViewUtils.showErrorView();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A failed request shows its message and swaps the content for the error view, so the list
        // is not left blank.
        ToastUtils.showErrorToast(mContext, msg);

        varyViewUtils.showErrorView();
    }
}
