/*
 * Binds the activity's five view fields from the layout by resource id and wires the title bar's
 * back area to backOnClick through a DebouncingOnClickListener. The binding keeps the target and
 * the clicked view so that unbind can undo both.
 */
package com.dortefen.zijiban.module.common.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMTopicListActivity_ViewBinding<T extends TMTopicListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View view2131624847;

  @UiThread
  public TMTopicListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type, and the
    // description string names the field in that error.
    target.topicEt = Utils.findRequiredViewAsType(source, R.id.topic_list_search_et, "field 'topicEt'", EditText.class);
    target.topicListListView = Utils.findRequiredViewAsType(source, R.id.topic_list_listview, "field 'topicListListView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_list_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.refreshRL = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_rl, "field 'refreshRL'", RelativeLayout.class);
    target.refreshMoreText = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_loadmore_text, "field 'refreshMoreText'", TextView.class);
    view2131624847 = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    view2131624847.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind call fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the activity after unbinding.
    target.topicEt = null;
    target.topicListListView = null;
    target.swipeRefreshLayout = null;
    target.refreshRL = null;
    target.refreshMoreText = null;

    view2131624847.setOnClickListener(null);
    view2131624847 = null;

    this.target = null;
  }
}
