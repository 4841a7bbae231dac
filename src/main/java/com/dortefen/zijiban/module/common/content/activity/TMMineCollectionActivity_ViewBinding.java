/*
 * Connects TMMineCollectionActivity's annotated fields and its back click to views found under
 * source, and undoes this in unbind. Each lookup is required and fails when an id is missing, so
 * the constructor must run after the activity's layout is set.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMMineCollectionActivity_ViewBinding<T extends TMMineCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View titleLeftView;

  @UiThread
  public TMMineCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mineCollectionListView = Utils.findRequiredViewAsType(source, R.id.mine_collection_listview, "field 'mineCollectionListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_collection_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    titleLeftView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid taps call
    // backOnClick once.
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
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineCollectionListView = null;
    target.swipeRefreshLayout = null;
    target.refreshMoreText = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
