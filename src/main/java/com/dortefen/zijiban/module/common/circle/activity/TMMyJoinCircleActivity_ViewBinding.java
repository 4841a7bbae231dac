/*
 * Binds the list and footer views of the joined-circles screen to TMMyJoinCircleActivity, and
 * sends clicks on title_left_rl to backOnClick through ButterKnife helpers. The constructor fills
 * the five fields and attaches the listener, and unbind, which may run once, clears them and
 * removes the listener.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMMyJoinCircleActivity_ViewBinding<T extends TMMyJoinCircleActivity> implements Unbinder {
  protected T target;

  /**
   * The only view given a listener here. It is not stored on target, so this field is the sole
   * reference unbind can use to clear the listener.
   */
  private View backClickView;

  @UiThread
  public TMMyJoinCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.myJoinCircleListView = Utils.findRequiredViewAsType(source, R.id.my_join_circle_listview, "field 'myJoinCircleListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_join_circle_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshRL = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_rl, "field 'refreshRL'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_load_progress, "field 'progressBar'", ProgressBar.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
    View view;
    // Only the click method is bound for this id, and no field receives the view. findRequiredView
    // still throws if source lacks it.
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myJoinCircleListView = null;
    target.swipeRefreshLayout = null;
    target.refreshRL = null;
    target.progressBar = null;
    target.refreshMoreText = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
