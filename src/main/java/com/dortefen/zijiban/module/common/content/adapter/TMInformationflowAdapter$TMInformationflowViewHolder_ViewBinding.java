package com.dortefen.zijiban.module.common.content.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.widget.view.TMExpandTextView;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;

/**
 * @Generated(value = "butterknife.internal.ProcessorCompiler")
 */
public class TMInformationflowAdapter$TMInformationflowViewHolder_ViewBinding<T extends TMInformationflowAdapter.TMInformationflowViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public TMInformationflowAdapter$TMInformationflowViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.information_flow_item_portrait_img, "field 'portraitImg'", TMRoundImageView.class);
    target.nicnameText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_nicname_text, "field 'nicnameText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_time_text, "field 'timeText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_content_text, "field 'contentText'", TMExpandTextView.class);
    target.showOnePictureImg = Utils.findRequiredViewAsType(source, R.id.information_flow_item_show_one_picture_img, "field 'showOnePictureImg'", ImageView.class);
    target.comefromText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comefrom_text, "field 'comefromText'", TextView.class);
    target.adressText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_address_text, "field 'adressText'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_comment_text, "field 'commentNumText'", TextView.class);
    target.likesNumText = Utils.findRequiredViewAsType(source, R.id.information_flow_item_likes_text, "field 'likesNumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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

    this.target = null;
  }
}
