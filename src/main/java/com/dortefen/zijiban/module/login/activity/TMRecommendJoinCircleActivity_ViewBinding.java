/*
 * Binds TMRecommendJoinCircleActivity's two text buttons. The constructor finds each required view
 * in source, stores it on the activity's field, keeps it privately and attaches a debouncing
 * listener that calls the matching no-argument handler. unbind clears those fields, detaches both
 * listeners and nulls target, so a second call throws IllegalStateException. The grid is not bound
 * here; the activity looks it up itself.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

/**
 * 推荐加入圈子页面  bindView
 *
 */
public class TMRecommendJoinCircleActivity_ViewBinding<T extends TMRecommendJoinCircleActivity> implements Unbinder {
  protected T target;

  private View view2131624729;

  private View view2131624730;

  @UiThread
  public TMRecommendJoinCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing from source, and castView then requires a
    // TextView.
    view = Utils.findRequiredView(source, R.id.recommend_join_circle_change_one_group, "field 'changeOneGroupText' and method 'changeOneGroupTextOnClick'");
    target.changeOneGroupText = Utils.castView(view, R.id.recommend_join_circle_change_one_group, "field 'changeOneGroupText'", TextView.class);
    // Kept so unbind can detach the listener.
    view2131624729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOneGroupTextOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_circle_affirm_text, "field 'affirmText' and method 'affirmJoinCircleTextOnClick'");
    target.affirmText = Utils.castView(view, R.id.recommend_circle_affirm_text, "field 'affirmText'", TextView.class);
    view2131624730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.affirmJoinCircleTextOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeOneGroupText = null;
    target.affirmText = null;

    // Removing the listeners drops their captured reference to target.
    view2131624729.setOnClickListener(null);
    view2131624729 = null;
    view2131624730.setOnClickListener(null);
    view2131624730 = null;

    // Cleared last, since the null check above depends on it.
    this.target = null;
  }
}
