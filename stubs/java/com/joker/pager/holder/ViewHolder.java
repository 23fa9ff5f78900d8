// Stand-in for the joker BannerPager's com.joker.pager.holder.ViewHolder (the library is not served): the
// holder of one page view, bound to its element. Only subclassed by HomeForUserFragment's unused holder.
package com.joker.pager.holder;

import android.view.View;

public abstract class ViewHolder<T> {
    protected final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void onBindView(View view, T data, int position);
}
