/*
 * Binds the collection activity's back row to its backRL field and sends its taps to backOnClick.
 * unbind nulls the field, removes the listener, and throws if run twice.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPersonalCollectActivity_ViewBinding<T extends TMPersonalCollectActivity> implements Unbinder {
  protected T target;

  /**
   * The back row, held so unbind can clear its listener once the target's field is gone.
   */
  private View view2131624629;

  @UiThread
  public TMPersonalCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_collect_title_back_rl, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.personal_collect_title_back_rl, "field 'backRL'", RelativeLayout.class);
    view2131624629 = view;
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
    // target is null only after an earlier unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRL = null;

    view2131624629.setOnClickListener(null);
    view2131624629 = null;

    this.target = null;
  }
}
