/*
 * Connects TMFindTopicFragment's annotated fields and its click method to the views of the
 * inflated layout. The constructor looks up each required view by id and casts it to the field's
 * type, and the ButterKnife helpers throw with the given field description if a view is missing or
 * of the wrong type. It also wires both show-all texts to showAllOnClick through debouncing
 * listeners. unbind reverses all of this by nulling the fields and listeners, and it can succeed
 * only once.
 */
package com.dortefen.zijiban.module.common.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMFindTopicFragment_ViewBinding<T extends TMFindTopicFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View recommendShowAllView;

  private View takePartInShowAllView;

  @UiThread
  public TMFindTopicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.outerLayerRL = Utils.findRequiredViewAsType(source, R.id.find_topic_outer_layer_rl, "field 'outerLayerRL'", RelativeLayout.class);
    target.takePartInTopicLL = Utils.findRequiredViewAsType(source, R.id.find_my_take_part_in_topic_fragment_ll, "field 'takePartInTopicLL'", LinearLayout.class);
    target.recommendTopicLL = Utils.findRequiredViewAsType(source, R.id.find_recommend_topic_fragment_ll, "field 'recommendTopicLL'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the missing-view
    // message names both.
    view = Utils.findRequiredView(source, R.id.find_recommend_topic_show_all_text, "field 'showRecommendText' and method 'showAllOnClick'");
    target.showRecommendText = Utils.castView(view, R.id.find_recommend_topic_show_all_text, "field 'showRecommendText'", TextView.class);
    recommendShowAllView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_my_take_part_in_topic_show_all_text, "field 'showtakePartInText' and method 'showAllOnClick'");
    target.showtakePartInText = Utils.castView(view, R.id.find_my_take_part_in_topic_show_all_text, "field 'showtakePartInText'", TextView.class);
    takePartInShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outerLayerRL = null;
    target.takePartInTopicLL = null;
    target.recommendTopicLL = null;
    target.showRecommendText = null;
    target.showtakePartInText = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous listener classes.
    recommendShowAllView.setOnClickListener(null);
    recommendShowAllView = null;
    takePartInShowAllView.setOnClickListener(null);
    takePartInShowAllView = null;

    // Nulling target marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
