/*
 * Connects TMFindFinsFragment's annotated fields to views in its inflated layout and wires both
 * "more" links to showAllOnClick. The constructor looks up each view by id, casts it and assigns
 * it to the target. unbind clears those fields and removes both click listeners. A binding can be
 * cleared once; a second unbind throws.
 */
package com.dortefen.zijiban.module.common.user.fragment;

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

public class TMFindFinsFragment_ViewBinding<T extends TMFindFinsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the my-fans "more" link; the next field does the
   * same for the recommendation link.
   */
  private View view2131624275;

  private View view2131624277;

  @UiThread
  public TMFindFinsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.outerLayerRL = Utils.findRequiredViewAsType(source, R.id.find_fins_outer_layer_rl, "field 'outerLayerRL'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from source; the description names the field and
    // the method that need this view.
    view = Utils.findRequiredView(source, R.id.find_my_fins_show_all_text, "field 'myFinsShowAllText' and method 'showAllOnClick'");
    target.myFinsShowAllText = Utils.castView(view, R.id.find_my_fins_show_all_text, "field 'myFinsShowAllText'", TextView.class);
    view2131624275 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // the full-list activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_recommend_fins_show_all_text, "field 'recommendFinsShowAllText' and method 'showAllOnClick'");
    target.recommendFinsShowAllText = Utils.castView(view, R.id.find_recommend_fins_show_all_text, "field 'recommendFinsShowAllText'", TextView.class);
    view2131624277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllOnClick(p0);
      }
    });
    target.myFinsFragmentLL = Utils.findRequiredViewAsType(source, R.id.find_my_fins_fragment_ll, "field 'myFinsFragmentLL'", LinearLayout.class);
    target.recommendFinsFragmentLL = Utils.findRequiredViewAsType(source, R.id.find_recommend_fins_fragment_ll, "field 'recommendFinsFragmentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outerLayerRL = null;
    target.myFinsShowAllText = null;
    target.recommendFinsShowAllText = null;
    target.myFinsFragmentLL = null;
    target.recommendFinsFragmentLL = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // click callback.
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
    view2131624277.setOnClickListener(null);
    view2131624277 = null;

    this.target = null;
  }
}
