/*
 * Binds TMMineFragment's views from its inflated layout and wires the clicks for its menu rows.
 * Seven rows share one handler, mineSetOnClick, which receives the clicked view. The information
 * row calls skipInfromationActivity instead. Each of the eight clickable views is also kept in its
 * own private field so unbind() can detach its listener. unbind() nulls the fourteen bound fields
 * on the target, removes those listeners and drops the target, so it can run only once per
 * binding.
 */
package com.dortefen.zijiban.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

public class TMMineFragment_ViewBinding<T extends TMMineFragment> implements Unbinder {
  protected T target;

  /**
   * The eight fields from here on keep the clickable views so unbind() can clear their listeners:
   * the seven menu rows in binding order, then the information row.
   */
  private View view2131624476;

  private View view2131624477;

  private View view2131624478;

  private View view2131624479;

  private View view2131624480;

  private View view2131624481;

  private View view2131624482;

  private View view2131624475;

  @UiThread
  public TMMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. castView throws if the view found
    // is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mine_fragment_release_rl, "field 'releaseRL' and method 'mineSetOnClick'");
    target.releaseRL = Utils.castView(view, R.id.mine_fragment_release_rl, "field 'releaseRL'", RelativeLayout.class);
    view2131624476 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so mineSetOnClick can tell the seven rows apart. Every row
        // uses this same call.
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_share_rl, "field 'shareRL' and method 'mineSetOnClick'");
    target.shareRL = Utils.castView(view, R.id.mine_fragment_share_rl, "field 'shareRL'", RelativeLayout.class);
    view2131624477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_collection_rl, "field 'collectionRL' and method 'mineSetOnClick'");
    target.collectionRL = Utils.castView(view, R.id.mine_fragment_collection_rl, "field 'collectionRL'", RelativeLayout.class);
    view2131624478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_integral_rl, "field 'integralRL' and method 'mineSetOnClick'");
    target.integralRL = Utils.castView(view, R.id.mine_fragment_integral_rl, "field 'integralRL'", RelativeLayout.class);
    view2131624479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_set_rl, "field 'setRL' and method 'mineSetOnClick'");
    target.setRL = Utils.castView(view, R.id.mine_fragment_set_rl, "field 'setRL'", RelativeLayout.class);
    view2131624480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_feedback_rl, "field 'feedbackRL' and method 'mineSetOnClick'");
    target.feedbackRL = Utils.castView(view, R.id.mine_fragment_feedback_rl, "field 'feedbackRL'", RelativeLayout.class);
    view2131624481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fragment_share_zijiban_rl, "field 'shareZiJiBanRL' and method 'mineSetOnClick'");
    target.shareZiJiBanRL = Utils.castView(view, R.id.mine_fragment_share_zijiban_rl, "field 'shareZiJiBanRL'", RelativeLayout.class);
    view2131624482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineSetOnClick(p0);
      }
    });
    // These display-only views are bound by type and get no listener.
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.mine_fragment_portrait_img, "field 'portraitImg'", TMRoundImageView.class);
    target.nicnameText = Utils.findRequiredViewAsType(source, R.id.mine_fragment_nicname_text, "field 'nicnameText'", TextView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.mine_fragment_attention_text, "field 'attentionText'", TextView.class);
    target.finsText = Utils.findRequiredViewAsType(source, R.id.mine_fragment_fins_text, "field 'finsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_fragment_information_rl, "field 'informationRL' and method 'skipInfromationActivity'");
    target.informationRL = Utils.castView(view, R.id.mine_fragment_information_rl, "field 'informationRL'", RelativeLayout.class);
    view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This row's handler takes no argument, so the clicked view is ignored.
        target.skipInfromationActivity();
      }
    });
    target.jiaochengtuMineText = Utils.findRequiredViewAsType(source, R.id.mine_jiaochengtu, "field 'jiaochengtuMineText'", TextView.class);
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.mine_fragment_grade_text, "field 'gradeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already cleared and throws here before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.releaseRL = null;
    target.shareRL = null;
    target.collectionRL = null;
    target.integralRL = null;
    target.setRL = null;
    target.feedbackRL = null;
    target.shareZiJiBanRL = null;
    target.portraitImg = null;
    target.nicnameText = null;
    target.attentionText = null;
    target.finsText = null;
    target.informationRL = null;
    target.jiaochengtuMineText = null;
    target.gradeText = null;

    // Listeners are removed through the kept view fields, because the target's fields were just
    // set to null.
    view2131624476.setOnClickListener(null);
    view2131624476 = null;
    view2131624477.setOnClickListener(null);
    view2131624477 = null;
    view2131624478.setOnClickListener(null);
    view2131624478 = null;
    view2131624479.setOnClickListener(null);
    view2131624479 = null;
    view2131624480.setOnClickListener(null);
    view2131624480 = null;
    view2131624481.setOnClickListener(null);
    view2131624481 = null;
    view2131624482.setOnClickListener(null);
    view2131624482 = null;
    view2131624475.setOnClickListener(null);
    view2131624475 = null;

    // Dropping the target last is what makes the check at the top of unbind() fail on any later
    // call.
    this.target = null;
  }
}
