/*
 * Looks up TMMyFinsActivity's list, swipe-refresh layout, refresh row, load-more text and progress
 * bar in a root view and assigns them to the activity's fields. It also sends clicks on the
 * title's left area to the activity's backOnClik. The constructor fills the fields, and unbind
 * later clears them and detaches that click listener.
 */
package com.dortefen.zijiban.module.common.user.activity;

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

public class TMMyFinsActivity_ViewBinding<T extends TMMyFinsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View titleLeftRlView;

  @UiThread
  public TMMyFinsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing from source or the
    // view is of another type.
    target.myFinsListview = Utils.findRequiredViewAsType(source, R.id.my_fins_listview, "field 'myFinsListview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_fins_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshRL = Utils.findRequiredViewAsType(source, R.id.my_fins_pull_to_refresh_rl, "field 'refreshRL'", RelativeLayout.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.my_fins_pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_fins_pull_to_refresh_load_progress, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClik'");
    titleLeftRlView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // calls backOnClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClik();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myFinsListview = null;
    target.swipeRefreshLayout = null;
    target.refreshRL = null;
    target.refreshMoreText = null;
    target.progressBar = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    titleLeftRlView.setOnClickListener(null);
    titleLeftRlView = null;

    this.target = null;
  }
}
