/*
 * Uses ButterKnife's Utils to find the back container, the share container and the title text in a
 * source view, assigns them to TMAddShareWebViewActivity fields, and routes clicks on the two
 * containers to backOnClick and shareOnClick. unbind reverses this: it clears the fields, detaches
 * both listeners and drops the target, after which a second call throws.
 */
package com.dortefen.zijiban.module.common.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMAddShareWebViewActivity_ViewBinding<T extends TMAddShareWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener this view was given.
   */
  private View view2131624608;

  private View view2131624610;

  @UiThread
  public TMAddShareWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain every view
    // bound here.
    view = Utils.findRequiredView(source, R.id.personal_about_zijiban_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_about_zijiban_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624608 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.personal_about_zi_ji_ban_title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_view_more_rl, "field 'webViewShareRL' and method 'shareOnClick'");
    target.webViewShareRL = Utils.castView(view, R.id.web_view_more_rl, "field 'webViewShareRL'", RelativeLayout.class);
    view2131624610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.titleText = null;
    target.webViewShareRL = null;

    view2131624608.setOnClickListener(null);
    view2131624608 = null;
    view2131624610.setOnClickListener(null);
    view2131624610 = null;

    this.target = null;
  }
}
