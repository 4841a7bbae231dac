/*
 * Binds the activity's list view field and routes clicks on the title_left_rl view to backOnClick.
 * Unbind reverses both and clears the target reference.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMInforMtionFlowDetailsActivity_ViewBinding<T extends TMInforMtionFlowDetailsActivity> implements Unbinder {
  protected T target;

  private View titleLeftView;

  @UiThread
  public TMInforMtionFlowDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.informationFlowListView = Utils.findRequiredViewAsType(source, R.id.information_flow_details_listview, "field 'informationFlowListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    titleLeftView = view;
    // A debouncing listener, so rapid repeated clicks reach backOnClick once.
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
    // A second unbind finds target null and throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationFlowListView = null;

    // Removing the listener drops the anonymous listener's hold on target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
