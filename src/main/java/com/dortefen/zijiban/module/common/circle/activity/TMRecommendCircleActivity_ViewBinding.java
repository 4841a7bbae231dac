/*
 * Connects the activity's views: the constructor looks up the list and swipe layout by id into the
 * target's fields and wires title_left_rl to backOnClick, and unbind clears those fields and the
 * listener.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMRecommendCircleActivity_ViewBinding<T extends TMRecommendCircleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View titleLeftView;

  @UiThread
  public TMRecommendCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the view is missing or of the wrong type.
    target.recommendCircleListview = Utils.findRequiredViewAsType(source, R.id.recommend_circle_listview, "field 'recommendCircleListview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recommend_circle_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    titleLeftView = view;
    // The debouncing listener drops clicks that follow right after another, so backOnClick runs
    // once per burst.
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
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendCircleListview = null;
    target.swipeRefreshLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
