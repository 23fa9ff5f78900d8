package cn.dranora.dbmedical.util;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import cn.dranora.commonlibrary.utils.VaryViewUtils;

/**
 * 分页列表请求失败时的处理。
 */
public class PageFailure {

    /**
     * A failed later page steps the page index back and ends the load-more, keeping the rows already
     * shown, so the next scroll asks for that page again. A failed first page ends the refresh and shows
     * the error view, whose tap reloads. Returns the page index the list keeps.
     */
    public static int handle(XRecyclerView list, VaryViewUtils varyViewUtils, int pageIndex) {
        if (pageIndex > 1) {
            list.loadMoreComplete();
            return pageIndex - 1;
        }
        list.refreshComplete();
        varyViewUtils.showErrorView();
        return pageIndex;
    }
}
