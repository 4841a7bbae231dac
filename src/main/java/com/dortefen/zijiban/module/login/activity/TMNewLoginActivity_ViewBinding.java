/*
 * Connects TMNewLoginActivity's layout to its fields and click handlers. The constructor looks up
 * each required view in source and stores it on target. For the five clickable views it also keeps
 * a private reference and attaches a debouncing listener that forwards the click to the activity.
 * All three login rows go to loginOnClick with the clicked view, so that method must tell them
 * apart itself, while the code-send button and submit text call their own no-argument handlers.
 * unbind undoes this once: it nulls target's fields, detaches the listeners through the kept
 * references and clears target, so a second call throws.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

/**
 * 登录及注册页面  bindView
 *
 */
public class TMNewLoginActivity_ViewBinding<T extends TMNewLoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the two EditTexts get no such field because no
   * listener is attached to them.
   */
  private View view2131624530;

  private View view2131624531;

  private View view2131624532;

  private View view2131624526;

  private View view2131624527;

  @UiThread
  public TMNewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.new_login_qq_ll, "field 'qqLoginLL' and method 'loginOnClick'");
    // castView throws if the found view is not a LinearLayout.
    target.qqLoginLL = Utils.castView(view, R.id.new_login_qq_ll, "field 'qqLoginLL'", LinearLayout.class);
    view2131624530 = view;
    // The debouncing listener filters out quick repeat taps before doClick runs, so a double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, which is the only way loginOnClick can tell the three login rows
        // apart.
        target.loginOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_weixin_ll, "field 'weiXinLoginLL' and method 'loginOnClick'");
    target.weiXinLoginLL = Utils.castView(view, R.id.new_login_weixin_ll, "field 'weiXinLoginLL'", LinearLayout.class);
    view2131624531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_weibo_ll, "field 'weiBoLoginLL' and method 'loginOnClick'");
    target.weiBoLoginLL = Utils.castView(view, R.id.new_login_weibo_ll, "field 'weiBoLoginLL'", LinearLayout.class);
    view2131624532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_send_verification_code_btn, "field 'sendVerificationCodeBtn' and method 'newSendVerificationCodeOnClick'");
    target.sendVerificationCodeBtn = Utils.castView(view, R.id.new_login_send_verification_code_btn, "field 'sendVerificationCodeBtn'", Button.class);
    view2131624526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the login rows, this handler takes no argument, so the clicked view is not passed
        // on.
        target.newSendVerificationCodeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_login_submit_text, "field 'submitText' and method 'newSubmitOnClick'");
    target.submitText = Utils.castView(view, R.id.new_login_submit_text, "field 'submitText'", TextView.class);
    view2131624527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newSubmitOnClick();
      }
    });
    // The input fields are only looked up and type-checked; they have no click binding and so no
    // kept view reference.
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.new_login_phone_no_et, "field 'phoneNoEt'", EditText.class);
    // The code field is bound from new_password_et, so the layout id and the field name differ.
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'verificationCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qqLoginLL = null;
    target.weiXinLoginLL = null;
    target.weiBoLoginLL = null;
    target.sendVerificationCodeBtn = null;
    target.submitText = null;
    target.phoneNoEt = null;
    target.verificationCodeEt = null;

    // Each listener captures target, so detaching them lets the activity be released even if the
    // views outlive it.
    view2131624530.setOnClickListener(null);
    view2131624530 = null;
    view2131624531.setOnClickListener(null);
    view2131624531 = null;
    view2131624532.setOnClickListener(null);
    view2131624532 = null;
    view2131624526.setOnClickListener(null);
    view2131624526 = null;
    view2131624527.setOnClickListener(null);
    view2131624527 = null;

    // Cleared last so the null check above can reject a repeat call.
    this.target = null;
  }
}
