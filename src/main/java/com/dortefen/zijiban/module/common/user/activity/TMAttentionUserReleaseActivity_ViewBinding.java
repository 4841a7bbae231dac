/*
 * Assigns the activity's list and swipe-refresh fields from the source view and sends clicks on
 * the title's back area to backOnClick. unbind clears those fields and the click listener, and can
 * run only once per binding.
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

public class TMAttentionUserReleaseActivity_ViewBinding<T extends TMAttentionUserReleaseActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public TMAttentionUserReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.attentionUserReleaseListView = Utils.findRequiredViewAsType(source, R.id.attention_user_release_listview, "field 'attentionUserReleaseListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.attention_user_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    titleLeftView = view;
    // ButterKnife's debouncing listener calls doClick, which finishes the activity through
    // backOnClick.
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
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attentionUserReleaseListView = null;
    target.swipeRefreshLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
