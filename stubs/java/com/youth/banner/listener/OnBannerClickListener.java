// Stand-in for youth Banner's com.youth.banner.listener.OnBannerClickListener (the library is not served):
// the old click listener, whose position counts the slides from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
