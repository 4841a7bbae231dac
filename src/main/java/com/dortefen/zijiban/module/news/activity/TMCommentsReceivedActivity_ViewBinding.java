/*
 * Wires TMCommentsReceivedActivity's annotated fields and click methods to views found in a source
 * view, and unbind reverses this. The constructor assigns the list and show-more fields and
 * attaches debouncing click listeners that call moreOnClick and backOnClick. It keeps the two
 * clicked views so unbind can detach their listeners before nulling everything.
 */
package com.dortefen.zijiban.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMCommentsReceivedActivity_ViewBinding<T extends TMCommentsReceivedActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the show-more click listener.
   */
  private View view2131624255;

  private View view2131624847;

  @UiThread
  public TMCommentsReceivedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commentsListView = Utils.findRequiredViewAsType(source, R.id.comments_received_listview, "field 'commentsListView'", ListView.class);
    // findRequiredView fails with this description when the id is missing from the source view, so
    // layout changes surface at bind time.
    view = Utils.findRequiredView(source, R.id.comments_received_show_more_text, "field 'showMoreText' and method 'moreOnClick'");
    target.showMoreText = Utils.castView(view, R.id.comments_received_show_more_text, "field 'showMoreText'", TextView.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    view2131624847 = view;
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
    // A second unbind throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentsListView = null;
    target.showMoreText = null;

    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624847.setOnClickListener(null);
    view2131624847 = null;

    this.target = null;
  }
}
