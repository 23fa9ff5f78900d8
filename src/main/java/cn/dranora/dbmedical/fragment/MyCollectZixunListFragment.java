/*
 * Shows a paged list of the user's collected articles for one channel, and lets each row be opened
 * or removed from the collection. newInstance stores a type argument that onCreate reads back.
 * That type picks both the channel sent with each list request and which detail screen an item
 * opens. Pull-to-refresh and load-more both call getData, which posts the current PageIndex.
 * onSuccessResult tells replies apart by request flag: 1031 fills the list and 1032 confirms a
 * removal, matched to its row through the pendingCancels queue.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.MyCollectZiXunListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyCollectZixunListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private MyCollectZiXunListAdapter mAdapter;

    private View view;

    /**
     * Page number of the current list request. It starts at 1, is reset to 1 on refresh, and each
     * load-more raises it by one before calling getData.
     */
    private int PageIndex = 1;

    private VaryViewUtils varyViewUtils;

    /**
     * Collected items whose delete request is still waiting for a reply, oldest first. onCancel
     * adds to the tail, and every 1032 success or failure polls the head.
     */
    private final LinkedList<ZiXun> pendingCancels = new LinkedList<ZiXun>();

    /**
     * Read from the arguments in onCreate. 0 opens items as articles and any other value as TV
     * detail; type + 2 becomes the ChannelID of each list request.
     */
    private int type;


    /**
     * Type goes into the arguments Bundle rather than a field, so it survives the fragment being
     * recreated from its arguments.
     */
    public static MyCollectZixunListFragment newInstance(int type) {
        MyCollectZixunListFragment fragment = new MyCollectZixunListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_common_list_without_header, null);
        // Binding must happen here, before onViewCreated touches mRecyclerView, which is injected
        // from this inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        varyViewUtils = new VaryViewUtils(getActivity());
        // Hands the content area to the helper so it can be switched between the loading, empty,
        // error and data views called below; RefreshClickListener is its retry action.
        varyViewUtils.setVaryViewHelper(R.id.vary_content, view, new RefreshClickListener());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        mAdapter = new MyCollectZiXunListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new MyCollectZiXunListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZiXun data, int postion) {
                if (type == 0) {
                    ChangeToUtil.toZiXunDetail(getActivity(), data.getArticleID());
                } else {
                    ChangeToUtil.toTVDetail(getActivity(), data.getArticleID());
                }
            }

            @Override
            public void onCancel(View view, ZiXun data, int postion) {
                // Each delete response (flag 1032) removes the oldest item still waiting for a
                // reply, so several quick cancels each remove their own row.
                pendingCancels.add(data);
                cancelCollect(data);
            }
        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mAdapter.clearData();
                PageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more waits one second before asking for the next page. PageIndex is raised
                // inside the delayed task, so until then it still holds the last loaded page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PageIndex++;
                        getData();
                    }
                }, 1000L);
            }
        });
        // Starts the first load through the refresh path, which relies on the loading listener set
        // above to run onRefresh and fetch page 1.
        mRecyclerView.refresh();
    }


    private void getData() {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        // ChannelID is derived from type: type 0 sends "2" and type 1 sends "3".
        param.put("ChannelID", (type + 2) + "");
        param.put("Page", PageIndex + "");
        // This page size must match the 20-row threshold in onSuccessResult that decides whether
        // another page may exist.
        param.put("PageSize", "20");
        HttpUtilsByString.getDataFromServerByPost(this, 1031, false, "正在加载...", param, "http://api.app.example/Api/ArticleCollection/GetList");
    }


    //取消收藏
    private void cancelCollect(ZiXun ziXun) {
        Map<String, String> param = AppUtils.getInstance(getActivity()).getBaseMap();
        // The delete is keyed by the collection record ID, not by the article ID used to open
        // details.
        param.put("ID", ziXun.getCollectionID());
        HttpUtilsByString.getDataFromServerByPost(this, 1032, true, "正在加载...", param, "http://api.app.example/Api/ArticleCollection/Delete");
    }


    @Override
    public void onSuccessResult(String data, int code, int flag) {
        super.onSuccessResult(data, code, flag);
        List<ZiXun> mDatas;
        switch (flag) {
            case 1031:

                mDatas = BaseResult.parseToList(data, ZiXun.class);
                // On page 1 the list is cleared again and the refresh indicator is stopped. The
                // empty or data view is then chosen from this page alone.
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
                    // A full page of 20 leaves load-more enabled. A shorter page, for example 13
                    // rows, or an empty one marks the end of the list.
                    if (mDatas.size() >= 20) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                }
                break;
            case 1032:
                // The row is removed by the item queued in onCancel, not by a saved position.
                mAdapter.getmDatas().remove(pendingCancels.poll());
                mAdapter.notifyDataSetChanged();

                // The empty view replaces the list once the last collected item has been removed.
                if (mAdapter.getmDatas().size() == 0) {
                    varyViewUtils.showEmptyView();

                } else {
                    varyViewUtils.showDataView();

                }
                break;
        }
    }

    @Override
    public void onFaileResult(String msg, int code, int flag) {
        super.onFaileResult(msg, code, flag);
        // A failed delete still takes the head of the queue, so the next reply is matched to the
        // next pending item.
        if (flag == 1032) {
            pendingCancels.poll();
        }
        ToastUtils.showErrorToast(getActivity(), msg);
        if (flag == 1031) {
            // Only list failures go to PageFailure, and its return value becomes the new
            // PageIndex.
            PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
        }

    }

    /**
     * Retry action for the vary-view helper. It shows the loading view, then after one second
     * triggers refresh, which reloads from page 1.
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
            }, 1000L);
        }
    }
}
