/*
 * Looks up the activity's eight bound views by id in the given source view, casts each one to its
 * field type and stores it in the target's fields; unbind clears them again. ButterKnife.bind in
 * TMHomeSearchActivity creates this binding, and the direct field writes need those fields to be
 * non-private and in this package.
 */
package com.dortefen.zijiban.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMHomeSearchActivity_ViewBinding<T extends TMHomeSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TMHomeSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error message.
    target.circleText = Utils.findRequiredViewAsType(source, R.id.search_circle_text, "field 'circleText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.search_topic_text, "field 'topicText'", TextView.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.search_user_text, "field 'userText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.search_content_text, "field 'contentText'", TextView.class);
    target.searchViewPager = Utils.findRequiredViewAsType(source, R.id.search_view_pager, "field 'searchViewPager'", ViewPager.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.search_back_rl, "field 'backRL'", RelativeLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.searchDeleltImg = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'searchDeleltImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleText = null;
    target.topicText = null;
    target.userText = null;
    target.contentText = null;
    target.searchViewPager = null;
    target.backRL = null;
    target.searchEt = null;
    target.searchDeleltImg = null;

    this.target = null;
  }
}
