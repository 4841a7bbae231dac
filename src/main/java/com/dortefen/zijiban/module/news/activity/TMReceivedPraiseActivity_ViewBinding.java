/*
 * Looks up the received-praise list and its "show more" text in the source view, stores them in
 * the target activity, and forwards debounced clicks on that text and on the title bar's left area
 * to moreOnClick and backOnClick. Binding happens once in the constructor; unbind reverses it and
 * throws IllegalStateException if called again after target has been cleared.
 */
package com.dortefen.zijiban.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMReceivedPraiseActivity_ViewBinding<T extends TMReceivedPraiseActivity> implements Unbinder {
    protected T target;

    private View showMoreTextView;
    private View titleLeftView;

    @UiThread
    public TMReceivedPraiseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // ListView, so a layout mismatch fails at bind time instead of later.
        target.receivedPraiseListView = Utils.findRequiredViewAsType(source, R.id.received_praise_listview, "field 'receivedPraiseListView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.received_praise_show_more_text, "field 'showMoreText' and method 'moreOnClick'");
        target.showMoreText = Utils.castView(view, R.id.received_praise_show_more_text, "field 'showMoreText'", TextView.class);
        showMoreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.moreOnClick();
            }
        });
        // The back area has no target field; only this binding keeps the view, so that unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.title_left_rl, "method 'backOnClick'");
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.receivedPraiseListView = null;
        target.showMoreText = null;

        showMoreTextView.setOnClickListener(null);
        showMoreTextView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        // Nulling target last marks the binding as cleared, which the check at the top of unbind
        // relies on.
        this.target = null;
    }
}
