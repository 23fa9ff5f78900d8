/*
 * Looks up four views of TvDetailActivity's layout by id, stores them in its fields, and clears
 * those fields again on unbind. The constructor must run on the UI thread after the layout is set,
 * and unbind may run only once.
 */
package cn.dranora.dbmedical.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dranora.dbmedical.R;
import cn.dranora.dbmedical.view.webview.X5WebView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class TvDetailActivity_ViewBinding<T extends TvDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TvDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has another view
    // type, so layout changes must keep these four ids and their types.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNiceVideoPlayer = null;
    target.mWebView = null;
    target.ll_web = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
