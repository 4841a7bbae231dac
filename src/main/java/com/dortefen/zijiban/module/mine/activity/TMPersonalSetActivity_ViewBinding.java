/*
 * Connects TMPersonalSetActivity to its layout. The constructor looks up each required view in the
 * given source, stores the typed views in the activity's fields, and attaches debouncing click
 * listeners that call back into the activity. Each view that gets a listener is also kept in a
 * field of its own, so unbind can detach it. unbind reverses all of this in one pass, and a second
 * call finds no target and throws.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPersonalSetActivity_ViewBinding<T extends TMPersonalSetActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds one view with a listener attached, so unbind can remove that
   * listener without looking the view up again.
   */
  private View view2131624695;

  private View view2131624687;

  private View view2131624691;

  private View view2131624692;

  private View view2131624693;

  private View view2131624694;

  private View view2131624689;

  @UiThread
  public TMPersonalSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the description names the field and the method, so the error
    // message says what was being bound.
    view = Utils.findRequiredView(source, R.id.personal_set_exit_current_landing_btn, "field 'exitCurrentLandingBtn' and method 'tmPersonalSetOnClick'");
    // The cast checks that the view is a Button and reuses the same text to describe a type
    // mismatch.
    target.exitCurrentLandingBtn = Utils.castView(view, R.id.personal_set_exit_current_landing_btn, "field 'exitCurrentLandingBtn'", Button.class);
    view2131624695 = view;
    // The listener passes the clicked view on, so the presenter can tell which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_set_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_set_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back row calls backOnClick, which takes no view argument.
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_set_manage_rl, "field 'manageRL' and method 'tmPersonalSetOnClick'");
    target.manageRL = Utils.castView(view, R.id.personal_set_manage_rl, "field 'manageRL'", RelativeLayout.class);
    view2131624691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_set_zijiban_softwear_rl, "field 'softWearRL' and method 'tmPersonalSetOnClick'");
    target.softWearRL = Utils.castView(view, R.id.personal_set_zijiban_softwear_rl, "field 'softWearRL'", RelativeLayout.class);
    view2131624692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_set_clear_rl, "field 'clearCacheRL' and method 'tmPersonalSetOnClick'");
    target.clearCacheRL = Utils.castView(view, R.id.personal_set_clear_rl, "field 'clearCacheRL'", RelativeLayout.class);
    view2131624693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_set_update_rl, "field 'systemUpdateRL' and method 'tmPersonalSetOnClick'");
    target.systemUpdateRL = Utils.castView(view, R.id.personal_set_update_rl, "field 'systemUpdateRL'", RelativeLayout.class);
    view2131624694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
    // This toggle has no field in the activity, only the click method; the activity's initView
    // later replaces this listener with its own.
    view = Utils.findRequiredView(source, R.id.personal_set_double_state_btn, "method 'tmPersonalSetOnClick'");
    view2131624689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tmPersonalSetOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The toggle is not a bound field, so it is not nulled here; its listener is removed below
    // through its stored view.
    target.exitCurrentLandingBtn = null;
    target.backRL = null;
    target.manageRL = null;
    target.softWearRL = null;
    target.clearCacheRL = null;
    target.systemUpdateRL = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view2131624695.setOnClickListener(null);
    view2131624695 = null;
    view2131624687.setOnClickListener(null);
    view2131624687 = null;
    view2131624691.setOnClickListener(null);
    view2131624691 = null;
    view2131624692.setOnClickListener(null);
    view2131624692 = null;
    view2131624693.setOnClickListener(null);
    view2131624693 = null;
    view2131624694.setOnClickListener(null);
    view2131624694 = null;
    view2131624689.setOnClickListener(null);
    view2131624689 = null;

    // Cleared last, which makes any later unbind call fail the check above.
    this.target = null;
  }
}
