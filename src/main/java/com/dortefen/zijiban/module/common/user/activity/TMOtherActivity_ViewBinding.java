/*
 * Binds the views of a TMOtherActivity layout to that activity's fields and wires its clickable
 * rows to the activity's handlers. The constructor looks up each view by id under source, casts it
 * to the field's widget type and stores it on target. For the seven clickable views it also keeps
 * its own reference and attaches a debounced listener that forwards to a target method. unbind
 * reverses all of this by clearing the target's fields and detaching each listener, and it can
 * succeed only once per binding.
 */
package com.dortefen.zijiban.module.common.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMOtherActivity_ViewBinding<T extends TMOtherActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the six other View fields below serve the
   * same purpose.
   */
  private View withOtherChatRLView;

  private View otherMoreRLView;

  private View otherLikeRLView;

  private View backRlView;

  private View homepageRLView;

  private View ciecleRLView;

  private View topicRLView;

  @UiThread
  public TMOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View and then cast for the field, so the
    // same instance gets both the field value and the listener.
    view = Utils.findRequiredView(source, R.id.other_comment_rl, "field 'withOtherChatRL' and method 'withOtherChatRlOnClick'");
    target.withOtherChatRL = Utils.castView(view, R.id.other_comment_rl, "field 'withOtherChatRL'", RelativeLayout.class);
    withOtherChatRLView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once more, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withOtherChatRlOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_more_rl, "field 'otherMoreRL' and method 'ohterMoreOnClick'");
    target.otherMoreRL = Utils.castView(view, R.id.other_more_rl, "field 'otherMoreRL'", RelativeLayout.class);
    otherMoreRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ohterMoreOnClick();
      }
    });
    // Views without a handler are found and cast in one call and get no private reference, because
    // unbind only needs to null the target field.
    target.otherNicName = Utils.findRequiredViewAsType(source, R.id.other_tilte_other_nicname, "field 'otherNicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_like_rl, "field 'otherLikeRL' and method 'otherTitleThreeOnClick'");
    target.otherLikeRL = Utils.castView(view, R.id.other_like_rl, "field 'otherLikeRL'", RelativeLayout.class);
    otherLikeRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the chat, more and back handlers, this handler receives the tapped view.
        target.otherTitleThreeOnClick(p0);
      }
    });
    target.otherLikeText = Utils.findRequiredViewAsType(source, R.id.other_title_like_text, "field 'otherLikeText'", TextView.class);
    target.otherlv = Utils.findRequiredViewAsType(source, R.id.other_lv, "field 'otherlv'", ListView.class);
    target.concealMenuLL = Utils.findRequiredViewAsType(source, R.id.other_conceal_menu_ll, "field 'concealMenuLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.other_title_back_rl, "field 'backRl' and method 'backOnClick'");
    target.backRl = Utils.castView(view, R.id.other_title_back_rl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_conceal_homepage_rl, "field 'homepageRL' and method 'menuOnClick'");
    target.homepageRL = Utils.castView(view, R.id.other_conceal_homepage_rl, "field 'homepageRL'", RelativeLayout.class);
    homepageRLView = view;
    // The homepage, circle and topic rows all call the same menuOnClick and pass the tapped view,
    // so the activity can tell which row was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_conceal_ciecle_rl, "field 'ciecleRL' and method 'menuOnClick'");
    target.ciecleRL = Utils.castView(view, R.id.other_conceal_ciecle_rl, "field 'ciecleRL'", RelativeLayout.class);
    ciecleRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_conceal_topic_rl, "field 'topicRL' and method 'menuOnClick'");
    target.topicRL = Utils.castView(view, R.id.other_conceal_topic_rl, "field 'topicRL'", RelativeLayout.class);
    topicRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuOnClick(p0);
      }
    });
    target.homepageText = Utils.findRequiredViewAsType(source, R.id.other_conceal_homepage_text, "field 'homepageText'", TextView.class);
    target.circleText = Utils.findRequiredViewAsType(source, R.id.other_conceal_ciecle_text, "field 'circleText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.other_conceal_topic_text, "field 'topicText'", TextView.class);
    target.homepageNumberText = Utils.findRequiredViewAsType(source, R.id.other_conceal_homepage_number_text, "field 'homepageNumberText'", TextView.class);
    target.circleNumberText = Utils.findRequiredViewAsType(source, R.id.other_conceal_ciecle_number_text, "field 'circleNumberText'", TextView.class);
    target.topicNumberText = Utils.findRequiredViewAsType(source, R.id.other_conceal_topic_number_text, "field 'topicNumberText'", TextView.class);
    target.jiaochengtuAttentionText = Utils.findRequiredViewAsType(source, R.id.other_jiaochengtu, "field 'jiaochengtuAttentionText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the View
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields drops the activity's references to the layout once the binding
    // is released.
    target.withOtherChatRL = null;
    target.otherMoreRL = null;
    target.otherNicName = null;
    target.otherLikeRL = null;
    target.otherLikeText = null;
    target.otherlv = null;
    target.concealMenuLL = null;
    target.backRl = null;
    target.homepageRL = null;
    target.ciecleRL = null;
    target.topicRL = null;
    target.homepageText = null;
    target.circleText = null;
    target.topicText = null;
    target.homepageNumberText = null;
    target.circleNumberText = null;
    target.topicNumberText = null;
    target.jiaochengtuAttentionText = null;

    // Removing each listener breaks the path from the views back to target, because the anonymous
    // listeners capture it.
    withOtherChatRLView.setOnClickListener(null);
    withOtherChatRLView = null;
    otherMoreRLView.setOnClickListener(null);
    otherMoreRLView = null;
    otherLikeRLView.setOnClickListener(null);
    otherLikeRLView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    homepageRLView.setOnClickListener(null);
    homepageRLView = null;
    ciecleRLView.setOnClickListener(null);
    ciecleRLView = null;
    topicRLView.setOnClickListener(null);
    topicRLView = null;

    // Marks the binding as spent, so any later unbind throws instead of running again.
    this.target = null;
  }
}
