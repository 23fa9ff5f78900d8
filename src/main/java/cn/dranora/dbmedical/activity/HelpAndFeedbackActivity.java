/*
 * Help-and-feedback screen: loads one page of articles into a list and shows loading, empty, data
 * or error states through VaryViewUtils. A tapped article triggers a details request, and the
 * returned title and page URL open in a web view. The right action-bar button opens
 * FeedBackActivity. Each request carries a type code (1007 for the list, 80011 for details), and
 * onSuccessResult and onFaileResult branch on that code.
 */
package cn.dranora.dbmedical.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.HelpAndFeedbackListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class HelpAndFeedbackActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    HelpAndFeedbackListAdapter mAdapter;
    /**
     * Never incremented, so only page 1 is ever requested.
     */
    private int PageIndex = 1;
    private VaryViewUtils varyViewUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so the same root view can be handed to VaryViewUtils
        // below.
        View currentView = getLayoutInflater().inflate(R.layout.activity_common_list, null);
        setContentView(currentView);
        ButterKnife.bind(this);
        setActionBar("帮助与反馈");
        initRight("问题反馈");
        varyViewUtils = new VaryViewUtils(this);
        // Targets the vary_content area within this root view for switching between empty, error
        // and data states.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, currentView, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // With both paging and pull-to-refresh off, the list is filled only once, by the first
        // getZiXun call.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mAdapter = new HelpAndFeedbackListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new HelpAndFeedbackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZiXun data, int postion) {
                // Only the article id is used; the full record, including the page URL, arrives in
                // the 80011 response.
                getH5Url(data.getArticleID());
            }
        });
        getZiXun();
    }

    private void getH5Url(String articleID){
        Map<String, String> para = AppUtils.getInstance(this).getBaseMap();
        para.put("id", articleID);
        // Type 80011 sends the response to the details branch of onSuccessResult.
        HttpUtilsByString.getDataFromServerByPost(mContext, 80011, true, "正在加载...", para, "http://api.app.example/Api/Article/Details");
    }

    @Override
    @OnClick({R.id.right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right:
                myStartActivityOnly(FeedBackActivity.class);
                break;
        }
    }

    private void getZiXun() {
        Map<String, String> param = AppUtils.getInstance(this).getBaseMap();
        // Requests page PageIndex with up to 20 items; the remaining filters are fixed values.
        param.put("Page", PageIndex + "");
        param.put("PageSize", String.valueOf(20));
        param.put("ChannelID", "1");
        param.put("CategoryID", "1");
        param.put("Keyword", "");
        param.put("IsRecommend", "0");
        HttpUtilsByString.getDataFromServerByPost(this, 1007, true, "正在加载...", param, "http://api.app.example/Api/Article/GetList");
    }

    @Override
    public void onSuccessResult(String data, int code, int type) {
        super.onSuccessResult(data, code, type);
        switch (type) {
            case 1007:
                List<ZiXun> mList = BaseResult.parseToList(data, ZiXun.class);
                mAdapter.addAllData(mList);
                // A null or empty list shows the empty view; otherwise the data view is shown.
                if (mList == null || mList.size() == 0) {
                    varyViewUtils.showEmptyView();
                } else {
                    varyViewUtils.showDataView();
                }
                // Ends the list's refresh state after each load.
                mRecyclerView.refreshComplete();
                break;
            case 80011:
                // The parsed article supplies the title and H5 content URL that the web view
                // opens.
                ZiXun obj = BaseResult.parseToT(data, ZiXun.class);
                ChangeToUtil.toWebView(this,obj.getTitle(), obj.getH5ContentUrl());
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int type) {
        super.onFaileResult(msg, code, type);
        ToastUtils.showErrorToast(HelpAndFeedbackActivity.this, msg);
        // Only a failed list load switches to the error view; a failed details request only shows
        // the toast.
        if (type == 1007) {
            varyViewUtils.showErrorView();
        }
    }

}
