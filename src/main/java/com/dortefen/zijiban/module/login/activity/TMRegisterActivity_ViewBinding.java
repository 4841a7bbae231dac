/*
 * Connects TMRegisterActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's field and, for clickable views, sets a
 * DebouncingOnClickListener that calls the matching handler. Views that get listeners are also
 * kept in this object's view fields so unbind can detach them. unbind clears the activity's fields
 * and listeners and may run only once; a second call throws IllegalStateException.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

public class TMRegisterActivity_ViewBinding<T extends TMRegisterActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; it is null after unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Views that were given click listeners, kept only so unbind can remove those listeners. The
     * one for register_back has no matching activity field.
     */
    private View view2131624756;
    private View view2131624755;
    private View view2131624757;
    private View view2131624745;
    private View view2131624741;
    private View view2131624742;
    private View view2131624744;
    private View view2131624735;

    /**
     * Runs on the UI thread. Each lookup fails if its id is missing from source, and the
     * description string names the field and method for that error.
     */
    @UiThread
    public TMRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.register_user_agreement_txt, "field 'registerUserAgreementText' and method 'skipRegisterUserAgreenentActivityOnClick'");
        // The view is cast to the field's declared type, so a layout widget of a different type
        // fails here.
        target.registerUserAgreementText = Utils.castView(view, R.id.register_user_agreement_txt, "field 'registerUserAgreementText'", TextView.class);
        view2131624756 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipRegisterUserAgreenentActivityOnClick();
            }
        });
        // Views without handlers are looked up and typed in one call and are not kept for unbind.
        target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.register_nickname_et, "field 'nickNameEt'", EditText.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.register_remark_et, "field 'remarkEt'", EditText.class);
        target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.register_phoneno_et, "field 'phoneNoEt'", EditText.class);
        target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.register_verification_code_et, "field 'verificationCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_verification_code_btn, "field 'verificationCodeBtn' and method 'sendVerificationCodeOnClick'");
        target.verificationCodeBtn = Utils.castView(view, R.id.register_verification_code_btn, "field 'verificationCodeBtn'", Button.class);
        view2131624755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerificationCodeOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_submit_btn, "field 'register_submit_btn' and method 'submitOnClick'");
        target.register_submit_btn = Utils.castView(view, R.id.register_submit_btn, "field 'register_submit_btn'", Button.class);
        view2131624757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitOnClick();
            }
        });
        target.registerPhoneLl = Utils.findRequiredViewAsType(source, R.id.register_phone_ll, "field 'registerPhoneLl'", LinearLayout.class);
        target.agegroupText = Utils.findRequiredViewAsType(source, R.id.register_agegroup_text, "field 'agegroupText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_agegroup_rl, "field 'agegroupRl' and method 'agegroupOnClick'");
        target.agegroupRl = Utils.castView(view, R.id.register_agegroup_rl, "field 'agegroupRl'", RelativeLayout.class);
        view2131624745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agegroupOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_gender_male_text, "field 'genderMaleText' and method 'genderOnClick'");
        target.genderMaleText = Utils.castView(view, R.id.register_gender_male_text, "field 'genderMaleText'", TextView.class);
        view2131624741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because genderOnClick chooses by view id; both
                // gender labels use this route.
                target.genderOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_gender_female_text, "field 'genderFemaleText' and method 'genderOnClick'");
        target.genderFemaleText = Utils.castView(view, R.id.register_gender_female_text, "field 'genderFemaleText'", TextView.class);
        view2131624742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.genderOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_portrait_img, "field 'portraitImg' and method 'portraitOnClik'");
        target.portraitImg = Utils.castView(view, R.id.register_portrait_img, "field 'portraitImg'", TMRoundImageView.class);
        view2131624744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.portraitOnClik();
            }
        });
        // This view has no field in the activity and is only given a listener.
        view = Utils.findRequiredView(source, R.id.register_back, "method 'backOnClick'");
        view2131624735 = view;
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
        // A second unbind fails fast here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the activity's view fields so it no longer holds references to the layout after
        // unbinding.
        target.registerUserAgreementText = null;
        target.nickNameEt = null;
        target.remarkEt = null;
        target.phoneNoEt = null;
        target.verificationCodeEt = null;
        target.verificationCodeBtn = null;
        target.register_submit_btn = null;
        target.registerPhoneLl = null;
        target.agegroupText = null;
        target.agegroupRl = null;
        target.genderMaleText = null;
        target.genderFemaleText = null;
        target.portraitImg = null;

        // Each listener is removed before its view reference is dropped, so the views can no
        // longer call the activity's handlers.
        view2131624756.setOnClickListener(null);
        view2131624756 = null;
        view2131624755.setOnClickListener(null);
        view2131624755 = null;
        view2131624757.setOnClickListener(null);
        view2131624757 = null;
        view2131624745.setOnClickListener(null);
        view2131624745 = null;
        view2131624741.setOnClickListener(null);
        view2131624741 = null;
        view2131624742.setOnClickListener(null);
        view2131624742 = null;
        view2131624744.setOnClickListener(null);
        view2131624744 = null;
        view2131624735.setOnClickListener(null);
        view2131624735 = null;

        // Marks this binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
