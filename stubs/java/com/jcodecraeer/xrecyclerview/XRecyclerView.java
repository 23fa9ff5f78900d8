// Stand-in for XRecyclerView's com.jcodecraeer.xrecyclerview.XRecyclerView (the library is not served):
// a RecyclerView whose adapter is wrapped with a refresh header at position 0, the added header views,
// then the items and a load-more footer. Pulling down at the top or refresh() calls onRefresh; scrolling
// to the end of a list longer than the screen calls onLoadMore.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -10000, TYPE_FOOTER = -10001, TYPE_HEADER = -10002;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final TextView mRefreshHeader;
    private final TextView mDefaultFoot;
    private View mFootView;
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, isLoadingData, isNoMore, refreshing;
    private int mArrowRes;
    private float mLastY = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = bar(context);
        mFootView = mDefaultFoot = bar(context);
    }

    private static TextView bar(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
        v.setVisibility(GONE);
        return v;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) mFootView.setVisibility(GONE);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /** The refresh animation (a ProgressStyle): this stand-in draws none, its header shows a text line. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The load-more animation (a ProgressStyle): this stand-in draws none, its footer shows a text line. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The arrow shown in the refresh header while the list is pulled down. */
    public void setArrowImageView(int resId) {
        mArrowRes = resId;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /** Replaces the load-more footer: it is shown while more is loading and hidden when loading ends. */
    public void setFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            setRefreshState(true, 0);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        setRefreshState(false, 0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footer(false);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footer(noMore);
    }

    private void footer(boolean noMoreShown) {
        if (mFootView == mDefaultFoot) {
            mDefaultFoot.setText(noMoreShown ? "没有更多了" : "正在加载...");
            mFootView.setVisibility(noMoreShown || isLoadingData ? VISIBLE : GONE);
        } else {
            mFootView.setVisibility(isLoadingData ? VISIBLE : GONE);
        }
    }

    private void setRefreshState(boolean on, int pulledHeight) {
        refreshing = on;
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        int full = (int) (50 * getResources().getDisplayMetrics().density);
        if (on) {
            lp.height = full;
            mRefreshHeader.setText("正在刷新...");
            mRefreshHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (pulledHeight > 0) {
            lp.height = pulledHeight;
            mRefreshHeader.setText(pulledHeight > full ? "释放立即刷新" : "下拉刷新");
            mRefreshHeader.setCompoundDrawablesWithIntrinsicBounds(mArrowRes, 0, 0, 0);
        }
        mRefreshHeader.setLayoutParams(lp);
        mRefreshHeader.setVisibility(on || pulledHeight > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mWrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                mWrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                mWrapAdapter.notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                mWrapAdapter.notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                mWrapAdapter.notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                mWrapAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(mWrapAdapter);
    }

    private int offset() {
        return mHeaderViews.size() + 1;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getScrollState() == SCROLL_STATE_IDLE) checkLoadMore();
    }

    /** Asks for more when the last row is in view, the list is longer than the screen and nothing is loading. */
    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        // Stops for any layout that is not a LinearLayoutManager (GridLayoutManager extends it, so
        // grids still load more). The library also loads more under a StaggeredGridLayoutManager;
        // this stub never does.
        if (mLoadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore || refreshing
                || !(lm instanceof LinearLayoutManager) || lm.getChildCount() == 0) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - 1 && lm.getItemCount() > lm.getChildCount()) {
            isLoadingData = true;
            footer(false);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && mRefreshHeader.getParent() != null) {
                    int h = mRefreshHeader.getVisibility() == VISIBLE ? mRefreshHeader.getLayoutParams().height : 0;
                    int nh = Math.max(0, (int) (h + dy / 2));
                    if (nh > 0 || h > 0) {
                        setRefreshState(false, nh);
                        if (nh > 0) return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && !refreshing && mRefreshHeader.getVisibility() == VISIBLE) {
                    if (mRefreshHeader.getLayoutParams().height > 50 * getResources().getDisplayMetrics().density) {
                        refresh();
                    } else {
                        setRefreshState(false, 0);
                    }
                }
        }
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return offset() + mAdapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER - (position - 1);
            int p = position - offset();
            // The wrapped adapter's own view types are passed through unchecked. A type equal to
            // TYPE_REFRESH or TYPE_FOOTER, or at or below TYPE_HEADER, is then built as a refresh,
            // footer or header row. The library throws IllegalStateException for item types in its
            // reserved range instead.
            if (p < mAdapter.getItemCount()) return mAdapter.getItemViewType(p);
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) return new ViewHolder(detach(mRefreshHeader)) {};
            if (viewType == TYPE_FOOTER) return new ViewHolder(detach(mFootView)) {};
            if (viewType <= TYPE_HEADER) return new ViewHolder(detach(mHeaderViews.get(TYPE_HEADER - viewType))) {};
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View v) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            // a header or footer inflated without a parent spans the list's width
            if (v.getLayoutParams() == null) v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return v;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (position >= offset() && p < mAdapter.getItemCount()) mAdapter.onBindViewHolder(holder, p);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            if (rv.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) rv.getLayoutManager();
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int t = getItemViewType(position);
                        return t == TYPE_REFRESH || t == TYPE_FOOTER || t <= TYPE_HEADER ? glm.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
