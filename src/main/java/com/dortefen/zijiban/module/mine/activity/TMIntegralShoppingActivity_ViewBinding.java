/*
 * Binds the integral shopping activity's title text, back row, share text and web view to its
 * fields, and routes taps on the back row and share text to backOnClick and shareOnClick. The
 * constructor resolves every view inside source and throws if one is absent or of the wrong class,
 * so the layout must already be inflated. unbind reverses the work by nulling the target's fields
 * and detaching both listeners, and may run only once per binding.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMIntegralShoppingActivity_ViewBinding<T extends TMIntegralShoppingActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back row's listener; the target's own field is nulled
   * separately.
   */
  private View view2131624449;

  private View view2131624451;

  @UiThread
  public TMIntegralShoppingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.integral_shopping_title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_shopping_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.integral_shopping_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624449 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap runs backOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shopping_share_text, "field 'shareText' and method 'shareOnClick'");
    target.shareText = Utils.castView(view, R.id.integral_shopping_share_text, "field 'shareText'", TextView.class);
    view2131624451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.integral_shopping_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a second unbind throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.backRL = null;
    target.shareText = null;
    target.webView = null;

    view2131624449.setOnClickListener(null);
    view2131624449 = null;
    view2131624451.setOnClickListener(null);
    view2131624451 = null;

    this.target = null;
  }
}
