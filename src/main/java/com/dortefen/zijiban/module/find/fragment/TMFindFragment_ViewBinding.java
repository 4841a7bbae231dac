/*
 * Binds the views of a TMFindFragment: the constructor looks up five TextViews and a ViewPager by
 * id inside source and stores them in the target's fields. Unlike the activity binding, it
 * attaches no click listeners. unbind() clears the same six fields and drops the target, so the
 * fragment's view fields are null afterwards. A second unbind() throws IllegalStateException.
 */
package com.dortefen.zijiban.module.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMFindFragment_ViewBinding<T extends TMFindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TMFindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The call throws if source has no view with this id or if the view has another type, and the
    // quoted text names the field in that error.
    target.circleText = Utils.findRequiredViewAsType(source, R.id.find_circle_text, "field 'circleText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.find_topic_text, "field 'topicText'", TextView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.find_attention_text, "field 'attentionText'", TextView.class);
    target.finsText = Utils.findRequiredViewAsType(source, R.id.find_fins_text, "field 'finsText'", TextView.class);
    target.nearbyText = Utils.findRequiredViewAsType(source, R.id.find_nearby_text, "field 'nearbyText'", TextView.class);
    target.findViewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'findViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks an earlier unbind, which makes a repeated call fail loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleText = null;
    target.topicText = null;
    target.attentionText = null;
    target.finsText = null;
    target.nearbyText = null;
    target.findViewPager = null;

    this.target = null;
  }
}
