/*
 * Binds the views of a TMFindActivity: the constructor looks up five TextViews and a ViewPager by
 * id, stores them in the target's fields, and makes a click on the title_left_rl view call
 * target.backOnClick(). unbind() undoes this by clearing those fields, detaching the click
 * listener and dropping the target. unbind() can succeed only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.dortefen.zijiban.module.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMFindActivity_ViewBinding<T extends TMFindActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can later remove the listener set on the title_left_rl view.
   */
  private View view2131624847;

  @UiThread
  public TMFindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The call throws if source has no view with this id or if the view is not of the given type,
    // and the quoted text names the field in that error.
    target.circleText = Utils.findRequiredViewAsType(source, R.id.find_circle_text, "field 'circleText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.find_topic_text, "field 'topicText'", TextView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.find_attention_text, "field 'attentionText'", TextView.class);
    target.finsText = Utils.findRequiredViewAsType(source, R.id.find_fins_text, "field 'finsText'", TextView.class);
    target.nearbyText = Utils.findRequiredViewAsType(source, R.id.find_nearby_text, "field 'nearbyText'", TextView.class);
    target.findViewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'findViewPager'", ViewPager.class);
    view2131624847 = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls backOnClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleText = null;
    target.topicText = null;
    target.attentionText = null;
    target.finsText = null;
    target.nearbyText = null;
    target.findViewPager = null;

    // The listener is detached before the reference is dropped, because the anonymous listener
    // captures target.
    view2131624847.setOnClickListener(null);
    view2131624847 = null;

    this.target = null;
  }
}
