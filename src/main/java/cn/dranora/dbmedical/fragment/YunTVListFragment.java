/*
 * Shows a searchable two-column grid of articles for one category, 20 per page. newInstance stores
 * the category ID in the arguments and onCreate reads it back, so the fragment must be created
 * through newInstance. onViewCreated builds the grid and its listeners and ends with
 * mRecyclerView.refresh(), which runs the refresh listener that resets PageIndex and calls
 * getData. Search, the retry view and load-more all re-enter that same path. Replies fill the grid
 * and switch VaryViewUtils between the data and empty views, while failures pass the page number
 * to PageFailure.
 */
package cn.dranora.dbmedical.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dranora.commonlibrary.bean.BaseResult;
import cn.dranora.commonlibrary.utils.AppUtils;
import cn.dranora.commonlibrary.utils.ToastUtils;
import cn.dranora.commonlibrary.utils.VaryViewUtils;
import cn.dranora.commonlibrary.view.SpaceItemDecoration;
import cn.dranora.dbmedical.Bean.ZiXun;
import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.adapter.TvListAdapter;
import cn.dranora.dbmedical.util.ChangeToUtil;
import cn.dranora.dbmedical.util.HttpUtilsByString;
import cn.dranora.dbmedical.util.PageFailure;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class YunTVListFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	XRecyclerView mRecyclerView;

	/**
	 * 1-based page number; set to 1 by refresh, raised by load-more, and possibly rewritten by
	 * PageFailure on failure.
	 */
	private int PageIndex=1;
	@BindView(R.id.et_search)
	EditText et_search;

	private VaryViewUtils varyViewUtils;
	private TvListAdapter mAdapter;

	private String categoryId;

	private View view;
	public static YunTVListFragment newInstance(String categoryId){
		YunTVListFragment fragment = new YunTVListFragment();
		Bundle bundle=new Bundle();
		bundle.putString("categoryId",categoryId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() holds the category only when newInstance set it, so this line depends on
		// that factory.
		categoryId=getArguments().getString("categoryId");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_common_list_with_search_without_header, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View viewParent, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(viewParent, savedInstanceState);
		varyViewUtils = new VaryViewUtils(getActivity());
		// RefreshClickListener becomes the click handler of the state views around vary_content,
		// so tapping the empty view retries the load.
		varyViewUtils.setVaryViewHelper(R.id.vary_content, viewParent, new RefreshClickListener());

		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(layoutManager);
		int space = getResources().getDimensionPixelSize(R.dimen.spacing_tiniest);
		// Adds spacing between the cells of the two-column grid.
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(space, 2));

		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(7);
		mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

		mAdapter = new TvListAdapter(getActivity());
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setmOnItemClickListener(new TvListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, ZiXun data, int postion) {
				ChangeToUtil.toTVDetail(getActivity(), data.getArticleID());
			}
		});
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mAdapter.clearData();
				PageIndex=1;
				getData();
			}

			@Override
			public void onLoadMore() {
				// Waits 1000 ms before raising PageIndex and asking for the next page.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						PageIndex=PageIndex+1;
						getData();
					}
				}, 1000);
			}
		});


		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// A search action restarts from page 1 through the refresh listener, so
					// getData picks up the new keyword; returning true consumes every editor
					// action, search or not.
					mRecyclerView.refresh();
				}

				return true;
			}
		});
		// Starts the first load only once the listeners above are in place.
		mRecyclerView.refresh();
	}

    private void getData() {
		Map<String, String> param  = AppUtils.getInstance(getActivity()).getBaseMap();
		param.put("Page",PageIndex+"");
		param.put("PageSize","20");
		param.put("ChannelID","3");
		param.put("CategoryID",categoryId);
		// The keyword is taken from the search box on each call, so later pages use whatever text
		// is there when they are requested.
		param.put("Keyword",getEditTextValue(et_search));
		param.put("IsRecommend","0");
		HttpUtilsByString.getDataFromServerByPost(this, 1007,false,"正在加载...", param,"http://api.mall.example/Api/Article/GetList");
    }

	@Override
	public void onSuccessResult(String data, int code, int flag) {
		super.onSuccessResult(data, code, flag);
		switch (flag){
			case 1007:
				final List<ZiXun> mDatas = BaseResult.parseToList(data, ZiXun.class);
				// Only a first-page reply chooses between the data and empty views; an empty page
				// 3 just ends load-more and keeps the rows already shown.
				if(PageIndex==1){
					mAdapter.clearData();
					mRecyclerView.refreshComplete();
					if(mDatas!=null&&mDatas.size()!=0){
						varyViewUtils.showDataView();
					}else{
						varyViewUtils.showEmptyView();
					}
				}
				if (mDatas != null && mDatas.size() > 0) {
					mAdapter.addAllData(mDatas);
					// A full page of 20 keeps load-more on; fewer, or none, stops it.
					if (mDatas.size() >= 20) {
						mRecyclerView.loadMoreComplete();
					}else{
						mRecyclerView.setNoMore(true);
					}
				}else{
					mRecyclerView.setNoMore(true);
				}
				break;
		}
	}

	@Override
	public void onFaileResult(String msg, int code, int flag) {
		super.onFaileResult(msg, code, flag);
		ToastUtils.showErrorToast(getContext(),msg);
		// PageIndex takes whatever PageFailure.handle returns for the current page, list and state
		// views.
		PageIndex = PageFailure.handle(mRecyclerView, varyViewUtils, PageIndex);
	}

	public class RefreshClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The loading view shows at once and the refresh follows 500 ms later.
			varyViewUtils.showLoadingView();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.refresh();
				}
			}, 500);
		}
	}
}
