package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

/**
 * @Generated(value = "butterknife.internal.ProcessorCompiler")
 */
public class TMPhoneLoginActivity_ViewBinding<T extends TMPhoneLoginActivity> implements Unbinder {
  protected T target;

  private View view2131624515;

  private View view2131624518;

  private View view2131624519;

  @UiThread
  public TMPhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tm_phone_back, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.tm_phone_back, "field 'backRL'", RelativeLayout.class);
    view2131624515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verification_code_btn, "field 'sendVerificationCodeBtn' and method 'sendVerificationCodeOnClick'");
    target.sendVerificationCodeBtn = Utils.castView(view, R.id.send_verification_code_btn, "field 'sendVerificationCodeBtn'", Button.class);
    view2131624518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerificationCodeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitOnClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131624519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.phone_no_et, "field 'phoneNoEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.sendVerificationCodeBtn = null;
    target.submitBtn = null;
    target.phoneNoEt = null;
    target.verificationCodeEt = null;

    view2131624515.setOnClickListener(null);
    view2131624515 = null;
    view2131624518.setOnClickListener(null);
    view2131624518 = null;
    view2131624519.setOnClickListener(null);
    view2131624519 = null;

    this.target = null;
  }
}
