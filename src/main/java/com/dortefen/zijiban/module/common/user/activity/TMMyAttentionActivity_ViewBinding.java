/*
 * Connects TMMyAttentionActivity's annotated fields to views found under source, and sends clicks
 * on title_left_rl to backOnClik through a debouncing listener; unbind undoes both and then
 * refuses a second call.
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

public class TMMyAttentionActivity_ViewBinding<T extends TMMyAttentionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131624847;

  @UiThread
  public TMMyAttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description string names the field being filled, for the error raised when a required
    // view is missing or of another type.
    target.recommendTopicListview = Utils.findRequiredViewAsType(source, R.id.find_my_attention_listview, "field 'recommendTopicListview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.find_attention_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.id_rl_loading = Utils.findRequiredViewAsType(source, R.id.find_attention_pull_to_refresh_rl, "field 'id_rl_loading'", RelativeLayout.class);
    target.id_pull_to_refresh_load_progress = Utils.findRequiredViewAsType(source, R.id.find_attention_pull_to_refresh_load_progress, "field 'id_pull_to_refresh_load_progress'", ProgressBar.class);
    target.id_pull_to_refresh_loadmore_text = Utils.findRequiredViewAsType(source, R.id.find_attention_pull_to_refresh_loadmore_text, "field 'id_pull_to_refresh_loadmore_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClik'");
    view2131624847 = view;
    // DebouncingOnClickListener drops a click that follows too closely on one already handled, so
    // a double tap calls backOnClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClik();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendTopicListview = null;
    target.swipeRefreshLayout = null;
    target.id_rl_loading = null;
    target.id_pull_to_refresh_load_progress = null;
    target.id_pull_to_refresh_loadmore_text = null;

    view2131624847.setOnClickListener(null);
    view2131624847 = null;

    this.target = null;
  }
}
