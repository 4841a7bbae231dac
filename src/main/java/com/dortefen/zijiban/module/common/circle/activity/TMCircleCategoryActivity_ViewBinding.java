/*
 * Wires TMCircleCategoryActivity's feed list, hint text and back-button click to views found in
 * the source view, and clears them all again on unbind.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMCircleCategoryActivity_ViewBinding<T extends TMCircleCategoryActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public TMCircleCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the view is missing or has the wrong type, naming the field in the
    // message.
    target.informationFlowListView = Utils.findRequiredViewAsType(source, R.id.circle_category_listview, "field 'informationFlowListView'", ListView.class);
    target.jiaochengtu_circleCategoryText = Utils.findRequiredViewAsType(source, R.id.circle_category_jiaochengtu_text, "field 'jiaochengtu_circleCategoryText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    // Kept so unbind can detach the click listener from this view.
    titleLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap finishes the activity only
    // once.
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
    // A second unbind throws, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationFlowListView = null;
    target.jiaochengtu_circleCategoryText=null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
