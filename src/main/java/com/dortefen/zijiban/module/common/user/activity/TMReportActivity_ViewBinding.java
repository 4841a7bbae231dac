/*
 * Connects TMReportActivity's annotated fields and click methods to views found under a source
 * view. The constructor assigns each required view to the target's field and attaches debounced
 * listeners that call reportOnClick and backOnClick. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls every field it assigned and then the target, so
 * the binding can be cleared once and a second call throws.
 */
package com.dortefen.zijiban.module.common.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMReportActivity_ViewBinding<T extends TMReportActivity> implements Unbinder {
  protected T target;

  private View reportBtnView;
  private View backBtnView;

  @UiThread
  public TMReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.reasonLL = Utils.findRequiredViewAsType(source, R.id.report_reason_ll, "field 'reasonLL'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.report_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.junkMarketingBtn = Utils.findRequiredViewAsType(source, R.id.report_junk_marketing, "field 'junkMarketingBtn'", RadioButton.class);
    target.falseInformationBtn = Utils.findRequiredViewAsType(source, R.id.report_false_information, "field 'falseInformationBtn'", RadioButton.class);
    target.harmfulInformationBtn = Utils.findRequiredViewAsType(source, R.id.report_harmful_information, "field 'harmfulInformationBtn'", RadioButton.class);
    target.illegalInformationBtn = Utils.findRequiredViewAsType(source, R.id.report_illegal_information, "field 'illegalInformationBtn'", RadioButton.class);
    target.reportObsceneBtn = Utils.findRequiredViewAsType(source, R.id.report_obscene, "field 'reportObsceneBtn'", RadioButton.class);
    target.personalAttackBtn = Utils.findRequiredViewAsType(source, R.id.report_personal_attack, "field 'personalAttackBtn'", RadioButton.class);
    target.otherRBtn = Utils.findRequiredViewAsType(source, R.id.report_other, "field 'otherRBtn'", RadioButton.class);
    // report_btn serves both as the reportBtn field and as a click target, so it is found once as
    // a plain View and then cast.
    View view = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn' and method 'reportOnClick'");
    target.reportBtn = Utils.castView(view, R.id.report_btn, "field 'reportBtn'", Button.class);
    reportBtnView = view;
    // DebouncingOnClickListener suppresses repeat clicks that come in quick succession, so a fast
    // double tap reaches reportOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportOnClick();
      }
    });
    target.reportReasonET = Utils.findRequiredViewAsType(source, R.id.report_reason_et, "field 'reportReasonET'", EditText.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.report_name_text, "field 'nameText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.report_content_text, "field 'contentText'", TextView.class);
    // title_left_rl is bound only for its click and no target field keeps it, so backBtnView is
    // the only reference used later for unbinding.
    view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so this check makes a second call fail instead
    // of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reasonLL = null;
    target.radioGroup = null;
    target.junkMarketingBtn = null;
    target.falseInformationBtn = null;
    target.harmfulInformationBtn = null;
    target.illegalInformationBtn = null;
    target.reportObsceneBtn = null;
    target.personalAttackBtn = null;
    target.otherRBtn = null;
    target.reportBtn = null;
    target.reportReasonET = null;
    target.nameText = null;
    target.contentText = null;

    // Removing the listeners stops the clickable views from holding the anonymous classes that
    // refer to the target.
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
