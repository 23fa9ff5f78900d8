/*
 * Grid layout manager that reports it cannot scroll vertically, so the RecyclerView does not
 * consume vertical drags and an enclosing scroller moves the page instead.
 */
package cn.dranora.dbmedical.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的网格：自身不竖向滚动，由外层页面滚动。
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
