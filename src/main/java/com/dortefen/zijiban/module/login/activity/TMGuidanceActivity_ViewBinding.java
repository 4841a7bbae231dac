/*
 * Wires TMGuidanceActivity's two annotated view fields: the constructor finds each required view
 * by id in the source view and casts it, and unbind nulls both fields and drops the target.
 */
package com.dortefen.zijiban.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMGuidanceViewPager;

public class TMGuidanceActivity_ViewBinding<T extends TMGuidanceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TMGuidanceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field for the error raised when the id is missing or the view has
        // another type.
        target.guidanceViewPager = Utils.findRequiredViewAsType(source, R.id.guidance_viewpager, "field 'guidanceViewPager'", TMGuidanceViewPager.class);
        target.flycoPageIndicaor = Utils.findRequiredViewAsType(source, R.id.guidance_carousel_figure_indicators, "field 'flycoPageIndicaor'", FlycoPageIndicaor.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guidanceViewPager = null;
        target.flycoPageIndicaor = null;
        this.target = null;
    }
}
