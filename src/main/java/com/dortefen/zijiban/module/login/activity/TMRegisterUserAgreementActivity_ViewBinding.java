/*
 * Binds the agreement page's web view field and the back row's click handler onto a
 * TMRegisterUserAgreementActivity from a source view. The constructor looks up both views by id;
 * unbind detaches the listener and nulls the references.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMRegisterUserAgreementActivity_ViewBinding<T extends TMRegisterUserAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set here.
   */
  private View backRlView;

  @UiThread
  public TMRegisterUserAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.regist_need_know_web_view, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.regist_need_know_title_back_rl, "method 'backOnClick'");
    backRlView = view;
    // The debouncing listener forwards clicks to backOnClick on the target captured in the
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    backRlView.setOnClickListener(null);
    backRlView = null;

    this.target = null;
  }
}
