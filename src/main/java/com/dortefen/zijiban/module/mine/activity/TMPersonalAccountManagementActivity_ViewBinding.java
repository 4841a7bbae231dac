/*
 * Binds the account management activity's views to its fields and routes clicks: the back row to
 * backOnClick and the three third-party rows to boundOnClick. The constructor resolves every view
 * inside source and throws if one is absent or of the wrong class, so it needs the inflated
 * layout. The four clickable views are kept in the binding so unbind can detach their listeners
 * after nulling all nine target fields. A second unbind throws.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPersonalAccountManagementActivity_ViewBinding<T extends TMPersonalAccountManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views in order: the back row, then the three third-party rows. Each is held only so
   * unbind can remove its listener.
   */
  private View view2131624613;

  private View view2131624620;

  private View view2131624622;

  private View view2131624624;

  @UiThread
  public TMPersonalAccountManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_account_management_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_account_management_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624613 = view;
    // Debounced, so taps are ignored until the main thread re-enables the listener after one has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_management_qq_bound_text, "field 'qqBoundText' and method 'boundOnClick'");
    target.qqBoundText = Utils.castView(view, R.id.personal_account_management_qq_bound_text, "field 'qqBoundText'", TextView.class);
    view2131624620 = view;
    // All three rows share boundOnClick and pass the tapped view, whose id is what the activity's
    // switch uses to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boundOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_management_weixin_bound_text, "field 'weiXinBoundText' and method 'boundOnClick'");
    target.weiXinBoundText = Utils.castView(view, R.id.personal_account_management_weixin_bound_text, "field 'weiXinBoundText'", TextView.class);
    view2131624622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boundOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_account_management_xinlang_bound_text, "field 'xinLangBoundText' and method 'boundOnClick'");
    target.xinLangBoundText = Utils.castView(view, R.id.personal_account_management_xinlang_bound_text, "field 'xinLangBoundText'", TextView.class);
    view2131624624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boundOnClick(p0);
      }
    });
    // The remaining five views only display data, so they are looked up and cast without
    // listeners.
    target.phoneBoundText = Utils.findRequiredViewAsType(source, R.id.personal_account_management_phone_bound_text, "field 'phoneBoundText'", TextView.class);
    target.nicNameText = Utils.findRequiredViewAsType(source, R.id.personal_account_managment_nicname_text, "field 'nicNameText'", TextView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.personal_account_managment_attention_text, "field 'attentionText'", TextView.class);
    target.finsText = Utils.findRequiredViewAsType(source, R.id.personal_account_managment_fins_text, "field 'finsText'", TextView.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.personal_account_managment_portrait_img, "field 'portraitImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so teardown is allowed once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.qqBoundText = null;
    target.weiXinBoundText = null;
    target.xinLangBoundText = null;
    target.phoneBoundText = null;
    target.nicNameText = null;
    target.attentionText = null;
    target.finsText = null;
    target.portraitImg = null;

    // Listeners are detached through the stored views because the target's fields were already
    // nulled above.
    view2131624613.setOnClickListener(null);
    view2131624613 = null;
    view2131624620.setOnClickListener(null);
    view2131624620 = null;
    view2131624622.setOnClickListener(null);
    view2131624622 = null;
    view2131624624.setOnClickListener(null);
    view2131624624 = null;

    this.target = null;
  }
}
