/*
 * Wires a TMReplacementActivity's two buttons, two portraits and two nickname texts from a source
 * view. The two buttons also get debouncing click listeners that call the activity's confirm and
 * cancel handlers. unbind nulls every bound field, removes both listeners, and refuses to run
 * twice.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

public class TMReplacementActivity_ViewBinding<T extends TMReplacementActivity> implements Unbinder {
  protected T target;

  /**
   * Button views kept so unbind can clear their listeners after the target's fields are nulled.
   */
  private View determineBtnView;
  private View cancleBtnView;

  @UiThread
  public TMReplacementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string names both so
    // a missing view can be reported for either use.
    view = Utils.findRequiredView(source, R.id.repace_determine_btn, "field 'repaceDetermineBtn' and method 'replacementOnClick'");
    target.repaceDetermineBtn = Utils.castView(view, R.id.repace_determine_btn, "field 'repaceDetermineBtn'", Button.class);
    determineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replacementOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.repace_cancle_btn, "field 'repaceCancleBtn' and method 'cancelOnClick'");
    target.repaceCancleBtn = Utils.castView(view, R.id.repace_cancle_btn, "field 'repaceCancleBtn'", Button.class);
    cancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOnClick();
      }
    });
    // The portraits and texts are bound only as fields, with no listeners.
    target.newPortraitImg = Utils.findRequiredViewAsType(source, R.id.replace_new_portrait_img, "field 'newPortraitImg'", TMRoundImageView.class);
    target.oldPortraitImg = Utils.findRequiredViewAsType(source, R.id.replace_old_portrait_img, "field 'oldPortraitImg'", TMRoundImageView.class);
    target.newNicnameText = Utils.findRequiredViewAsType(source, R.id.replace_new_nicname_text, "field 'newNicnameText'", TextView.class);
    target.oldNicnameText = Utils.findRequiredViewAsType(source, R.id.replace_old_nicname_text, "field 'oldNicnameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind: target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repaceDetermineBtn = null;
    target.repaceCancleBtn = null;
    target.newPortraitImg = null;
    target.oldPortraitImg = null;
    target.newNicnameText = null;
    target.oldNicnameText = null;

    // Listeners are removed before the references are dropped so the button views no longer call
    // into the target.
    determineBtnView.setOnClickListener(null);
    determineBtnView = null;
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;

    this.target = null;
  }
}
