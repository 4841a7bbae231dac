/*
 * Binds the list and swipe-refresh layout of TMRecommendFinsActivity and forwards clicks on
 * title_left_rl to its backOnClick through a debounced listener. unbind clears both fields and the
 * listener, and it throws if it is called a second time.
 */
package com.dortefen.zijiban.module.common.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMRecommendFinsActivity_ViewBinding<T extends TMRecommendFinsActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TMRecommendFinsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myFinsListview = Utils.findRequiredViewAsType(source, R.id.recommend_fins_listview, "field 'myFinsListview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recommend_fins_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back view has no field on target, so backView is its only reference, kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeat call fails here before it touches
    // backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myFinsListview = null;
    target.swipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
