/*
 * Connects TMFindCircleFragment to its inflated layout. The constructor looks up five required
 * views, casts them, and stores them in the fragment's package-visible fields. It also gives the
 * two "show all" texts click listeners that forward to showAllOnClick. unbind reverses all of this
 * and drops the target, so it can run only once per binding.
 */
package com.dortefen.zijiban.module.common.circle.fragment;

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

public class TMFindCircleFragment_ViewBinding<T extends TMFindCircleFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131624272;

  private View view2131624270;

  @UiThread
  public TMFindCircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.outerLayerRL = Utils.findRequiredViewAsType(source, R.id.find_circle_outer_layer_rl, "field 'outerLayerRL'", RelativeLayout.class);
    target.myJoinCircleLL = Utils.findRequiredViewAsType(source, R.id.find_my_join_circle_fragment_ll, "field 'myJoinCircleLL'", LinearLayout.class);
    target.recommendCircleLL = Utils.findRequiredViewAsType(source, R.id.find_recommend_circle_fragment_ll, "field 'recommendCircleLL'", LinearLayout.class);
    // One lookup serves both the field and the listener; the description string is used only in
    // the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.find_recommend_circle_show_all_text, "field 'showRecommendText' and method 'showAllOnClick'");
    target.showRecommendText = Utils.castView(view, R.id.find_recommend_circle_show_all_text, "field 'showRecommendText'", TextView.class);
    view2131624272 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_my_join_circle_show_all_text, "field 'showMyJoinText' and method 'showAllOnClick'");
    target.showMyJoinText = Utils.castView(view, R.id.find_my_join_circle_show_all_text, "field 'showMyJoinText'", TextView.class);
    view2131624270 = view;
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
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outerLayerRL = null;
    target.myJoinCircleLL = null;
    target.recommendCircleLL = null;
    target.showRecommendText = null;
    target.showMyJoinText = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // fragment through the listener.
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
    view2131624270.setOnClickListener(null);
    view2131624270 = null;

    this.target = null;
  }
}
