/*
 * Swaps one slot of the data view's parent between the data view and a case view (loading, empty
 * or error). The data view is only hidden, never removed. The case view is inserted right after it
 * using the data view's layout params. currentView records what is showing, so each switch first
 * removes the previous case view. Builder wires the views, the loading text and the refresh
 * listener once, at build.
 */
package cn.dranora.commonlibrary.view.varyView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the loading, empty or error view just after the data view in its parent, with the data view hidden (it
 * stays in the layout, so the screen can still find its views), and the data view back.
 * Tapping the empty or error view calls the refresh listener.
 */
public class VaryViewHelper implements ICaseViewHelper {

    /**
     * Its parent is the container that every case view is added to, so the data view must already
     * be attached before the first switch.
     */
    private View dataView;
    /**
     * Starts as dataView. It is compared by identity, both to skip a repeated switch and to find
     * which case view to remove.
     */
    private View currentView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public VaryViewHelper(View dataView) {
        this.dataView = dataView;
        this.currentView = dataView;
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public View inflate(int viewId) {
        // Passing a null root drops the layout root's own params. That is harmless because
        // showCaseLayout adds the view with the data view's params.
        return LayoutInflater.from(getContext()).inflate(viewId, null);
    }

    @Override
    public void showCaseLayout(int viewId) {
        // Inflates a fresh view on every call, so calling again with the same id still switches,
        // since the new view is never currentView.
        showCaseLayout(inflate(viewId));
    }

    @Override
    public void showCaseLayout(View view) {
        // A null case view (one the Builder was never given) or the view already shown leaves the
        // layout unchanged.
        if (view == null || view == currentView) return;
        ViewGroup parent = (ViewGroup) dataView.getParent();
        // Only a case view is removed here; the data view always stays in the parent.
        if (currentView != dataView) parent.removeView(currentView);
        dataView.setVisibility(view == dataView ? View.VISIBLE : View.GONE);
        if (view != dataView) {
            // A view can have only one parent, and detaching it first keeps addView from throwing
            // IllegalStateException.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            // Puts the case view just after the data view, for example at index 3 when the data
            // view is at 2. The layout params object is shared, not copied.
            parent.addView(view, parent.indexOfChild(dataView) + 1, dataView.getLayoutParams());
        }
        currentView = view;
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(dataView);
    }

    public void showLoadingView() {
        showCaseLayout(loadingView);
    }

    public void showEmptyView() {
        showCaseLayout(emptyView);
    }

    public void showErrorView() {
        showCaseLayout(errorView);
    }

    public void showDataView() {
        restoreLayout();
    }

    /** Stops the loading view's spinner (its ProgressBar is hidden), as the screen goes away. */
    public void stopProgressLoading() {
        // first returns null for a null loadingView, so nothing happens when no loading view was
        // set.
        ProgressBar progressBar = first(loadingView, ProgressBar.class);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /** The first view of the type in the view (itself or a descendant), or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Searches depth-first with the parent before its children, so the first match in tree
        // order wins. isInstance is false for null, so a null view yields null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class Builder {
        private View dataView;
        private View loadingView;
        private String loadingText;
        private View emptyView;
        private View errorView;
        private View.OnClickListener refreshListener;

        public Builder setDataView(View dataView) {
            this.dataView = dataView;
            return this;
        }

        /** loadingText goes into the loading view's first TextView. */
        public Builder setLoadingView(View loadingView, String loadingText) {
            this.loadingView = loadingView;
            this.loadingText = loadingText;
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setRefreshListener(View.OnClickListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

        /**
         * Text and listeners are applied only here, once. Setter calls on the Builder after build
         * do not reach the helper.
         */
        public VaryViewHelper build() {
            VaryViewHelper helper = new VaryViewHelper(dataView);
            helper.loadingView = loadingView;
            helper.emptyView = emptyView;
            helper.errorView = errorView;
            // Only the first TextView in tree order gets the text. Without a loadingText, the
            // layout's own text stays.
            TextView tv = first(loadingView, TextView.class);
            if (tv != null && loadingText != null) tv.setText(loadingText);
            // When a refresh listener is given, both emptyView and errorView must be set, since
            // both are dereferenced here.
            if (refreshListener != null) {
                emptyView.setOnClickListener(refreshListener);
                errorView.setOnClickListener(refreshListener);
            }
            return helper;
        }
    }
}
