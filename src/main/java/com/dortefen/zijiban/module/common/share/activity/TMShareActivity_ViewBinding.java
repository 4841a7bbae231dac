/*
 * Connects TMShareActivity's seven annotated views to the layout and routes their clicks. The five
 * platform rows call shareChoiceOnClick, and the dismiss text and back area call backOnClick. The
 * constructor looks up each required view, casts it into the target's field, keeps the view in a
 * field of its own and installs a DebouncingOnClickListener. unbind reverses all of this once; a
 * second call throws IllegalStateException.
 */
package com.dortefen.zijiban.module.common.share.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;

public class TMShareActivity_ViewBinding<T extends TMShareActivity> implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The view fields hold the bound views so unbind can detach their click listeners.
   */
  private View view2131624838;

  private View view2131624839;

  private View view2131624840;

  private View view2131624841;

  private View view2131624842;

  private View view2131624843;

  private View view2131624837;

  @UiThread
  public TMShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each block repeats the same steps: find, cast into the target field, remember, then attach a
    // listener. DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts
    // only one share.
    view = Utils.findRequiredView(source, R.id.share_dialog_qq_friend_rl, "field 'qqFriend' and method 'shareChoiceOnClick'");
    target.qqFriend = Utils.castView(view, R.id.share_dialog_qq_friend_rl, "field 'qqFriend'", RelativeLayout.class);
    view2131624838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChoiceOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_qq_zone_rl, "field 'qqQone' and method 'shareChoiceOnClick'");
    target.qqQone = Utils.castView(view, R.id.share_dialog_qq_zone_rl, "field 'qqQone'", RelativeLayout.class);
    view2131624839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChoiceOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_weixini_friend_rl, "field 'weixinFriend' and method 'shareChoiceOnClick'");
    target.weixinFriend = Utils.castView(view, R.id.share_dialog_weixini_friend_rl, "field 'weixinFriend'", RelativeLayout.class);
    view2131624840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChoiceOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_weixin_circle_rl, "field 'weixinCircle' and method 'shareChoiceOnClick'");
    target.weixinCircle = Utils.castView(view, R.id.share_dialog_weixin_circle_rl, "field 'weixinCircle'", RelativeLayout.class);
    view2131624841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChoiceOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_sina_weibo_rl, "field 'sinaWeiBo' and method 'shareChoiceOnClick'");
    target.sinaWeiBo = Utils.castView(view, R.id.share_dialog_sina_weibo_rl, "field 'sinaWeiBo'", RelativeLayout.class);
    view2131624842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareChoiceOnClick(p0);
      }
    });
    // The dismiss text and back area both go to backOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.share_dialog_dissmis_text, "field 'backText' and method 'backOnClick'");
    target.backText = Utils.castView(view, R.id.share_dialog_dissmis_text, "field 'backText'", TextView.class);
    view2131624843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_dialog_rl_back, "field 'backRL' and method 'backOnClick'");
    target.backRL = Utils.castView(view, R.id.share_dialog_rl_back, "field 'backRL'", RelativeLayout.class);
    view2131624837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's references to the views are cleared first, so it no longer holds them.
    target.qqFriend = null;
    target.qqQone = null;
    target.weixinFriend = null;
    target.weixinCircle = null;
    target.sinaWeiBo = null;
    target.backText = null;
    target.backRL = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    view2131624838.setOnClickListener(null);
    view2131624838 = null;
    view2131624839.setOnClickListener(null);
    view2131624839 = null;
    view2131624840.setOnClickListener(null);
    view2131624840 = null;
    view2131624841.setOnClickListener(null);
    view2131624841 = null;
    view2131624842.setOnClickListener(null);
    view2131624842 = null;
    view2131624843.setOnClickListener(null);
    view2131624843 = null;
    view2131624837.setOnClickListener(null);
    view2131624837 = null;

    // Nulling target last marks the binding cleared for the check at the top.
    this.target = null;
  }
}
