package cn.dranora.commonlibrary.view.varyView;

import android.content.Context;
import android.view.View;

/**
 * Swaps one container between the real data view and tip views; restoreLayout goes back to the
 * data view.
 */
public interface ICaseViewHelper {
    Context getContext();

    //数据展示View,该View就是要显示真实到UI处理的View
    View getDataView();

    //当前显示的View
    View getCurrentView();

    /**
     * Inflates the given layout id; the result can then be passed to showCaseLayout(View).
     */
    View inflate(int viewId);

    /**
     * show the tip view (loading, error, empty) by layout id
     *
     * @param viewId CaseView's id
     */
    void showCaseLayout(int viewId);

    /**
     * show the given tip view (loading, error, empty)
     *
     * @param view
     */
    void showCaseLayout(View view);

    //重置显示布局，如果当前是显示提示信息View,则转到真实数据显示View
    void restoreLayout();
}
