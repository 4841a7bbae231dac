/*
 * Connects each view field of the feed row holder to the view with the matching id inside the row,
 * and later clears those fields. ButterKnife.bind on the holder reaches this class by its name.
 * The constructor does all 19 lookups at once, so a row layout that lacks any of these ids, or
 * holds one of a different type, fails at bind time with an exception naming the field. unbind
 * nulls the same 19 fields and then drops the stored holder, so it can run only once.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMExpandTextView;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

public class TMHomeInformationAdapter$TMHomeInformationViewHolder_ViewBinding<T extends TMHomeInformationAdapter.TMHomeInformationViewHolder> implements Unbinder {
  /**
   * The holder whose fields were filled; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the inflated row root, and each lookup searches its
   * subtree by id and casts the view to the declared field type.
   */
  @UiThread
  public TMHomeInformationAdapter$TMHomeInformationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted string is the field description that appears in the error message if that id is
    // missing or has the wrong type.
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.information_flow_item_portrait_img, "field 'portraitImg'", TMRoundImageView.class);
    target.nicnameText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_nicname_text, "field 'nicnameText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_time_text, "field 'timeText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_content_text, "field 'contentText'", TMExpandTextView.class);
    target.showOnePictureImg = Utils.findRequiredViewAsType(source, R.id.information_flow_item_show_one_picture_img, "field 'showOnePictureImg'", ImageView.class);
    target.comefromText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comefrom_text, "field 'comefromText'", TextView.class);
    target.adressText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_address_text, "field 'adressText'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comment_text, "field 'commentNumText'", TextView.class);
    target.likesNumText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_text, "field 'likesNumText'", TextView.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_img, "field 'likeImg'", ImageView.class);
    target.sexRL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_sex_or_agegroup_rl, "field 'sexRL'", RelativeLayout.class);
    target.agegroup = Utils.findRequiredViewAsType(source, R.id.information_flow_item_agegrop_text, "field 'agegroup'", TextView.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.information_flow_item_show_more, "field 'showMore'", RelativeLayout.class);
    target.likeListLL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_list_ll, "field 'likeListLL'", LinearLayout.class);
    target.likeRecyclerView = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_recyclerview, "field 'likeRecyclerView'", RecyclerView.class);
    target.commentRL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comment_rl, "field 'commentRL'", RelativeLayout.class);
    target.likesRL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_rl, "field 'likesRL'", RelativeLayout.class);
    target.commentLL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comment_ll, "field 'commentLL'", LinearLayout.class);
    target.comeFromCircleRL = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comefrom_rl, "field 'comeFromCircleRL'", RelativeLayout.class);
  }

  /**
   * A subclass that overrides this must call through so the fields here are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.portraitImg = null;
    target.nicnameText = null;
    target.timeText = null;
    target.contentText = null;
    target.showOnePictureImg = null;
    target.comefromText = null;
    target.adressText = null;
    target.commentNumText = null;
    target.likesNumText = null;
    target.likeImg = null;
    target.sexRL = null;
    target.agegroup = null;
    target.showMore = null;
    target.likeListLL = null;
    target.likeRecyclerView = null;
    target.commentRL = null;
    target.likesRL = null;
    target.commentLL = null;
    target.comeFromCircleRL = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
