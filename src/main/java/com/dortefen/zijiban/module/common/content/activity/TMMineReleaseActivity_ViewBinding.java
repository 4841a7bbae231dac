/*
 * Binds TMMineReleaseActivity's list and swipe layout fields and its back-button click from the
 * inflated view, and undoes all of it in unbind.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMMineReleaseActivity_ViewBinding<T extends TMMineReleaseActivity> implements Unbinder {
  protected T target;

  private View view2131624847;

  @UiThread
  public TMMineReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the view is missing or of another type, naming the field in the
    // message.
    target.mineReleaseListView = Utils.findRequiredViewAsType(source, R.id.mine_release_listview, "field 'mineReleaseListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_fragment_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    // Kept so unbind can remove the click listener it set.
    view2131624847 = view;
    // Debouncing drops a repeated click that comes right after the first, so backOnClick runs once
    // per tap.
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
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineReleaseListView = null;
    target.swipeRefreshLayout = null;

    view2131624847.setOnClickListener(null);
    view2131624847 = null;

    this.target = null;
  }
}
