/*
 * Wires an activity's notice list and its "show more" text into the target's fields, and routes
 * clicks on that text and on the title bar's left area to moreOnClick and backOnClick. The
 * constructor does every lookup and listener setup; unbind undoes them and may run only once,
 * since a second call finds target null and throws.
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

public class TMNoticeActivity_ViewBinding<T extends TMNoticeActivity> implements Unbinder {
    protected T target;

    private View showMoreTextView;
    private View titleLeftView;

    @UiThread
    public TMNoticeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.noticeListView = Utils.findRequiredViewAsType(source, R.id.notice_lsitview, "field 'noticeListView'", ListView.class);
        View view;
        // One lookup serves both the showMoreText field and its click handler, so the view is also
        // kept in showMoreTextView for unbind to detach the listener later.
        view = Utils.findRequiredView(source, R.id.notice_show_more_text, "field 'showMoreText' and method 'moreOnClick'");
        target.showMoreText = Utils.castView(view, R.id.notice_show_more_text, "field 'showMoreText'", TextView.class);
        showMoreTextView = view;
        // DebouncingOnClickListener drops a click that follows too closely on the previous one, so
        // a quick double tap calls moreOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.moreOnClick();
            }
        });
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


        target.noticeListView = null;
        target.showMoreText = null;

        // Clearing the listeners drops the anonymous handlers that capture target, so these views
        // stop referencing the activity after unbind.
        showMoreTextView.setOnClickListener(null);
        showMoreTextView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        this.target = null;
    }
}
