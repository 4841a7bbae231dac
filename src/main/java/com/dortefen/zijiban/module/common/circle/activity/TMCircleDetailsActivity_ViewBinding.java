/*
 * Connects the views of the circle details screen to fields of TMCircleDetailsActivity and sends
 * clicks on five of them to its handler methods, using ButterKnife's helpers. The constructor
 * looks up each view in source by id, casts it to the declared type and stores it on target. For
 * the clickable views it also keeps the view in a private field, so unbind can detach that
 * listener later. unbind may run once after construction: it clears every bound field on target,
 * removes the five click listeners and drops the target reference.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMMySwipRefresh;

public class TMCircleDetailsActivity_ViewBinding<T extends TMCircleDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of the five view fields that follow holds a view given a click listener. They are kept
   * only so unbind can remove that listener.
   */
  private View backClickView;

  private View moreClickView;

  private View releaseClickView;

  private View galleryClickView;

  private View photographClickView;

  @UiThread
  public TMCircleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names the field
    // and method from the description string, so a layout without this view stops binding here.
    view = Utils.findRequiredView(source, R.id.circle_detail_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.circle_detail_back_rl, "field 'backRL'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current click is handled, so a fast double tap runs backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_detail_more_rl, "field 'circleDetailMoreRL' and method 'moreOnClick'");
    target.circleDetailMoreRL = Utils.castView(view, R.id.circle_detail_more_rl, "field 'circleDetailMoreRL'", RelativeLayout.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreOnClick();
      }
    });
    // Views with no click handler are found and cast in one step by findRequiredViewAsType. It
    // also throws if the view is missing or of another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.circle_detail_title_text, "field 'titleText'", TextView.class);
    target.releaseBackgroundRL = Utils.findRequiredViewAsType(source, R.id.circle_detail_release_background_rl, "field 'releaseBackgroundRL'", RelativeLayout.class);
    target.releasetText = Utils.findRequiredViewAsType(source, R.id.circle_detail_releaset_text, "field 'releasetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.circle_detail_release_rl, "field 'releaseRL' and method 'releasetOnClick'");
    target.releaseRL = Utils.castView(view, R.id.circle_detail_release_rl, "field 'releaseRL'", RelativeLayout.class);
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releasetOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_detail_gallery_rl, "field 'galleryBtn' and method 'galleryOnClick'");
    target.galleryBtn = Utils.castView(view, R.id.circle_detail_gallery_rl, "field 'galleryBtn'", RelativeLayout.class);
    galleryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_detail_photograph_rl, "field 'photographBtn' and method 'photoGraphOnClick'");
    target.photographBtn = Utils.castView(view, R.id.circle_detail_photograph_rl, "field 'photographBtn'", RelativeLayout.class);
    photographClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photoGraphOnClick();
      }
    });
    target.informationFlowListView = Utils.findRequiredViewAsType(source, R.id.information_flow_listview, "field 'informationFlowListView'", ListView.class);
    target.jiaochengtuJoinText = Utils.findRequiredViewAsType(source, R.id.circle_details_jiaochengtu_text, "field 'jiaochengtuJoinText'", TextView.class);
    // The refresh container is cast to the app's TMMySwipRefresh type, so the layout must use that
    // class for this id.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.circle_details_swipe_refresh, "field 'swipeRefreshLayout'", TMMySwipRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.circleDetailMoreRL = null;
    target.titleText = null;
    target.releaseBackgroundRL = null;
    target.releasetText = null;
    target.releaseRL = null;
    target.galleryBtn = null;
    target.photographBtn = null;
    target.informationFlowListView = null;
    target.jiaochengtuJoinText = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;
    galleryClickView.setOnClickListener(null);
    galleryClickView = null;
    photographClickView.setOnClickListener(null);
    photographClickView = null;

    this.target = null;
  }
}
