/*
 * Binds the about screen's back row and title text to the activity's fields and sends back-row
 * taps to backOnClick. unbind nulls both fields, removes the listener through the stored view, and
 * throws if called a second time.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPersonalAboutZiJiBanActivity_ViewBinding<T extends TMPersonalAboutZiJiBanActivity> implements Unbinder {
  protected T target;

  /**
   * The back row, kept only so unbind can clear its listener.
   */
  private View view2131624608;

  @UiThread
  public TMPersonalAboutZiJiBanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_about_zijiban_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_about_zijiban_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624608 = view;
    // Debounced, so taps that arrive before the main thread re-enables the listener are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.personal_about_zi_ji_ban_title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.titleText = null;

    view2131624608.setOnClickListener(null);
    view2131624608 = null;

    this.target = null;
  }
}
