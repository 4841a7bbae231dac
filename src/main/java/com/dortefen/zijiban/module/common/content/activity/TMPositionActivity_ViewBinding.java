/*
 * Connects TMPositionActivity's bound fields and its back method to views in the layout, and
 * clears them again. The constructor assigns each required view to the target; unbind nulls those
 * fields, detaches the click listener and drops the target, so it can run once.
 */
package com.dortefen.zijiban.module.common.content.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMPositionActivity_ViewBinding<T extends TMPositionActivity> implements Unbinder {
    protected T target;

    private View view2131624847;

    @UiThread
    public TMPositionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup names the field it fills, and that name appears in the error if the view is
        // missing or of another type.
        target.numberText = Utils.findRequiredViewAsType(source, R.id.position_number_text, "field 'numberText'", TextView.class);
        target.informationFlowListView = Utils.findRequiredViewAsType(source, R.id.position_listview, "field 'informationFlowListView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.position_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        view2131624847 = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnclick'");
        // DebouncingOnClickListener forwards a tap to backOnclick and ignores rapid repeat taps.
        view2131624847.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backOnclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.numberText = null;
        target.informationFlowListView = null;
        target.swipeRefreshLayout = null;

        view2131624847.setOnClickListener(null);
        view2131624847 = null;

        this.target = null;
    }
}
