/*
 * Binds the activity's annotated view fields and its back-click method to views found inside a
 * source view, and clears them on unbind. The constructor looks up each required view by id and
 * expected type and assigns it directly to the target's fields, so those fields must be accessible
 * from this package. The title's back area gets a debouncing listener that calls backOnClick.
 * unbind nulls each field it set and detaches that listener; calling it a second time throws
 * because target is already null.
 */
package com.dortefen.zijiban.module.common.topic.activity;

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

public class TMMyTakePartInTopicActivity_ViewBinding<T extends TMMyTakePartInTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener installed here.
   */
  private View titleLeftRlView;

  @UiThread
  public TMMyTakePartInTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the failure reported when the id is absent or the view has
    // a different type.
    target.recommendTopicListview = Utils.findRequiredViewAsType(source, R.id.take_part_in_topic_listview, "field 'recommendTopicListview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_take_part_in_topic_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshRL = Utils.findRequiredViewAsType(source, R.id.my_take_part_pull_to_refresh_rl, "field 'refreshRL'", RelativeLayout.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.my_take_part_pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_take_part_pull_to_refresh_load_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    titleLeftRlView = view;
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
    // target being null marks bindings already cleared, which makes unbind valid only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendTopicListview = null;
    target.swipeRefreshLayout = null;
    target.refreshRL = null;
    target.refreshMoreText = null;
    target.progressBar = null;

    titleLeftRlView.setOnClickListener(null);
    titleLeftRlView = null;

    this.target = null;
  }
}
