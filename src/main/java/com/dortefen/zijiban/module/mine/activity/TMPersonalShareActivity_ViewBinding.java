/*
 * Finds the share activity's list, back area, swipe-refresh layout and load-more views in a source
 * view and stores them in the target's fields. Clicks on the back area reach target.backOnClick()
 * through a DebouncingOnClickListener. The constructor keeps the target and the back view.
 * unbind() later nulls the five fields, detaches the listener and drops the target, so a binding
 * can be unbound only once.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPersonalShareActivity_ViewBinding<T extends TMPersonalShareActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind() can remove its click listener. It is set in the constructor
   * and cleared in unbind().
   */
  private View view2131624697;

  @UiThread
  public TMPersonalShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or the view is of another
    // type, so the layout must hold all five views.
    target.shareListView = Utils.findRequiredViewAsType(source, R.id.personal_share_listview, "field 'shareListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.personal_share_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_share_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.personal_share_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshRL = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_rl, "field 'refreshRL'", RelativeLayout.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareListView = null;
    target.backRL = null;
    target.swipeRefreshLayout = null;
    target.refreshRL = null;
    target.refreshMoreText = null;

    view2131624697.setOnClickListener(null);
    view2131624697 = null;

    this.target = null;
  }
}
