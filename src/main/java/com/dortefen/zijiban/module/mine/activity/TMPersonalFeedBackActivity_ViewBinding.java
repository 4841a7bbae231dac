/*
 * Wires the feedback activity's views and click handlers. The constructor finds each required view
 * by id, casts it and stores it in the activity's fields. The back and commit views get debounced
 * listeners that call backOnClick and commitBtnOnClick. unbind later clears those fields and
 * listeners, and it can succeed only once.
 */
package com.dortefen.zijiban.module.mine.activity;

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

public class TMPersonalFeedBackActivity_ViewBinding<T extends TMPersonalFeedBackActivity> implements Unbinder {
  protected T target;

  private View backRLView;

  private View commitBtnView;

  @UiThread
  public TMPersonalFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_feed_back_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_feed_back_title_back_rl, "field 'backRL'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the target field is cleared.
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_feed_back_commit_btn, "field 'commitBtn' and method 'commitBtnOnClick'");
    target.commitBtn = Utils.castView(view, R.id.personal_feed_back_commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitBtnOnClick();
      }
    });
    // The text field has no click handler, so only the field is assigned and no view reference is
    // kept.
    target.commitEt = Utils.findRequiredViewAsType(source, R.id.personal_feed_back_commit_et, "field 'commitEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;
    target.commitBtn = null;
    target.commitEt = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    backRLView.setOnClickListener(null);
    backRLView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
