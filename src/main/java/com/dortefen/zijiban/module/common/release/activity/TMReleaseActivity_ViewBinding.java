/*
 * Connects TMReleaseActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that call the activity's four
 * click methods. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.dortefen.zijiban.module.common.release.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMReleaseActivity_ViewBinding<T extends TMReleaseActivity> implements Unbinder {
  protected T target;

  private View showAdressView;

  private View backView;

  private View synchronizationView;

  private View releaseView;

  @UiThread
  public TMReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong view type makes Butter Knife throw here, naming the field in the
    // message.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.release_content_et, "field 'contentEt'", EditText.class);
    target.textQuantityText = Utils.findRequiredViewAsType(source, R.id.show_text_quantity_text, "field 'textQuantityText'", TextView.class);
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_picture_gv_recyclerView, "field 'pictureRecyclerView'", RecyclerView.class);
    // The address row is both a bound field and a click target. The view is also kept privately so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.release_show_adress_rl, "field 'showAdress' and method 'toPoisActivity'");
    target.showAdress = Utils.castView(view, R.id.release_show_adress_rl, "field 'showAdress'", RelativeLayout.class);
    showAdressView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the place screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPoisActivity();
      }
    });
    target.positionText = Utils.findRequiredViewAsType(source, R.id.release_position_text, "field 'positionText'", TextView.class);
    target.synchronizationText = Utils.findRequiredViewAsType(source, R.id.release_checkok_synchronization_text, "field 'synchronizationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_is_synchronization_rl, "method 'isSynchronizationOnClick'");
    synchronizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isSynchronizationOnClick();
      }
    });
    // The publish button is debounced the same way, which keeps a double tap from sending two
    // publish requests.
    view = Utils.findRequiredView(source, R.id.release_btn, "method 'getReleaseOnClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReleaseOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.textQuantityText = null;
    target.pictureRecyclerView = null;
    target.showAdress = null;
    target.positionText = null;
    target.synchronizationText = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the finished activity.
    showAdressView.setOnClickListener(null);
    showAdressView = null;
    backView.setOnClickListener(null);
    backView = null;
    synchronizationView.setOnClickListener(null);
    synchronizationView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;

    this.target = null;
  }
}
