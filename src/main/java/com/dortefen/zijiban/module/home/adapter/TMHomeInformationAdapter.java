/*
 * Fills one home feed row per content item: author portrait, name, time, text, first picture,
 * source circle, position, comment and like counts, gender icon, age group label, a horizontal
 * strip of likers and the inline comments. getView reuses rows through the view tag and rebinds
 * everything on each call, including click listeners that capture the row index. Likes are toggled
 * locally: likeNum_list holds a parsed count per index, and the item's isLike, likeNum and
 * likeList are updated before the host is called back and notifyDataSetChanged redraws. Taps on a
 * comment, the comment area and the more button go to listeners set by the host, while taps on the
 * portrait, address and circle start activities directly.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMExpandTextView;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.content.activity.TMPositionActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.home.presenter.TMHomePresenter;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Item count follows the list passed in, which the adapter keeps by reference and changes when
 * likes are toggled.
 */
public class TMHomeInformationAdapter extends BaseAdapter {

    List<TMRespContentVO> tmRespContentVOList;

    Context context;

    /**
     * Picture width in pixels used in the first picture URL: the screen width minus 48, so a 1080
     * pixel wide screen gives 1032.
     */
    int width;

    /**
     * Parsed like count per item index, kept beside the string count stored in each item. The
     * constructor sizes it once to the list length, and set at an index past that size throws, so
     * the data list must not grow while this adapter uses it.
     */
    List<Integer> likeNum_list = new ArrayList<>();

    TMHomePresenter presenter;

    public TMHomeInformationAdapter(Context context, List<TMRespContentVO> data) {
        this.context = context;
        this.tmRespContentVOList = data;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels - 48;
        int height = dm.heightPixels;
        // Fills zeros so that getView can call set at every index; each row's real count is copied
        // in when that row binds.
        for (int i = 0; i < data.size(); i++) {
            likeNum_list.add(0);
        }
    }

    public void setCirclePresenter(TMHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Receives like toggles; it is optional because the like handler checks it for null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives taps on the comment area; getView calls it without a null check, so it must be set
     * before such a tap.
     */
    private OnItemCommentClickListener mOnItemCommentClickListener;

    /**
     * Receives taps on a single comment; like the comment area listener, it is called without a
     * null check.
     */
    private OnItemPositionCommentClickListener monItemPositionCommentClickListener;

    /**
     * Receives taps on the more button; it is also called without a null check.
     */
    private OnItemMoreClickListener mOnItemMoreClickListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;

    }

    public interface OnItemCommentClickListener {

        void onItemCommentClick(View view, int position);

    }

    public void setmOnItemCommentClickListener(OnItemCommentClickListener onItemClickListener) {

        this.mOnItemCommentClickListener = onItemClickListener;

    }

    public interface OnItemPositionCommentClickListener {

        /**
         * userId is the replied-to user's id narrowed to int, or 0 for a comment that replies to
         * no one; nickName is the commenter's name.
         */
        void onItemPositionCommentClick(View view, int position, int userId, String nickName);

    }

    public void setOnItemPositionCommentClickListener(OnItemPositionCommentClickListener onItemClickListeners) {

        this.monItemPositionCommentClickListener = onItemClickListeners;

    }

    public interface OnItemMoreClickListener {

        void onItemMoreClick(View view, int position);

    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemClickListener) {

        this.mOnItemMoreClickListener = onItemClickListener;

    }


    @Override
    public int getCount() {
        return tmRespContentVOList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final TMHomeInformationViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the root layout params from the XML are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.tm_information_flow_one_item, null);
            holder = new TMHomeInformationViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TMHomeInformationViewHolder) view.getTag();
        }

        // Resyncs the count from the item on each bind; getLikeNum must hold a decimal integer
        // string, or Integer.valueOf throws NumberFormatException.
        likeNum_list.set(i, Integer.valueOf(tmRespContentVOList.get(i).getLikeNum()));

        // Appends the portrait path to the image base path, followed by size parameters of 84 by
        // 84.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(i).getPortrait() +
                "?imageView2/1/h/84/w/84", holder.portraitImg);

        holder.nicnameText.setText(tmRespContentVOList.get(i).getNickName());
        holder.timeText.setText(tmRespContentVOList.get(i).getCreateTime());
        holder.contentText.setText(tmRespContentVOList.get(i).getContent());
        // Shows only the first picture and needs a non-empty picture list, or get(0) throws. The
        // width comes from the field above, so a 1080 pixel screen gives a URL ending in
        // ?imageView2/1/h/364/w/1032.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(i).getPictureList().get(0) +
                "?imageView2/1/h/364/w/" + width, holder.showOnePictureImg);

        holder.comefromText.setText(tmRespContentVOList.get(i).getTitle());
        holder.adressText.setText(tmRespContentVOList.get(i).getPosition());
        holder.commentNumText.setText(String.valueOf(tmRespContentVOList.get(i).getCommentNum()));
        holder.likesNumText.setText(String.valueOf(likeNum_list.get(i)));

        // 根据性别显示男女图标
        if ("001001001".equals(tmRespContentVOList.get(i).getGender())) {
            holder.sexRL.setBackgroundResource(R.mipmap.home_man_icon);
        } else {
            // Reached for any other code, including null, because equals is called on the literal.
            holder.sexRL.setBackgroundResource(R.mipmap.home_woman_icon);
        }

        // Builds the age group table again on every bind. A later match overwrites an earlier one,
        // and with no match the label is left empty.
        holder.agegroup.setText("");
        List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
        TMAddData.getAgeGroupData(ageGrouplist);
        for (int j = 0; j < ageGrouplist.size(); j++) {
            if (ageGrouplist.get(j).getValue().equals(tmRespContentVOList.get(i).getAgeGroup())) {
                holder.agegroup.setText(ageGrouplist.get(j).getText());
            }
        }

        // A fresh layout manager and TMLikeAdapter on each bind mean a reused row never keeps the
        // previous item's likers.
        holder.likeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));


        // "003002001" 表示已点赞
        if ("003002001".equals(tmRespContentVOList.get(i).getIsLike())) {
            holder.likeImg.setImageResource(R.mipmap.circle_yes);
            // For a liked item the strip is shown whatever the size of its like list.
            holder.likeListLL.setVisibility(View.VISIBLE);
        } else {
            holder.likeImg.setImageResource(R.mipmap.circle_yes_grey);
            holder.likeListLL.setVisibility(View.GONE);
            // Otherwise the strip appears only when someone has liked the item; either branch
            // replaces the GONE set just above.
            if (tmRespContentVOList.get(i).getLikeList().size() > 0) {
                holder.likeListLL.setVisibility(View.VISIBLE);
            } else {
                holder.likeListLL.setVisibility(View.GONE);
            }
        }

        // Toggles the like locally and redraws. The listener captures i and holder, and each
        // rebind replaces it, so it always acts on the item now shown in this row.
        holder.likesRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("003002001".equals(tmRespContentVOList.get(i).getIsLike())) {

                    // Unlike path: a count of 5, for example, becomes 4 in likeNum_list, in the
                    // item's likeNum string and on screen before the host is called, so a host
                    // that reads the item at i finds the new state.
                    tmRespContentVOList.get(i).setIsLike("003002002");
                    holder.likeImg.setImageResource(R.mipmap.circle_yes_grey);

                    likeNum_list.set(i, likeNum_list.get(i) - 1);
                    tmRespContentVOList.get(i).setLikeNum(String.valueOf(likeNum_list.get(i)));
                    holder.likesNumText.setText(String.valueOf(likeNum_list.get(i)));
                    //点赞事件处理
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.likesRL, i);
                    }
                    // Removes only the first liker whose portrait equals the current user's
                    // portrait, matching by portrait rather than by user id; nothing is removed if
                    // none match.
                    for (int j = 0; j < tmRespContentVOList.get(i).getLikeList().size(); j++) {
                        if (TMApplication.TM_RESP_USER_VO.getPortrait().equals(tmRespContentVOList.get(i).getLikeList().get(j).getLikePortrait())) {
                            tmRespContentVOList.get(i).getLikeList().remove(j);
                            break;
                        }
                    }
                    holder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));
                    // Redraws every row, and getView then resyncs likeNum_list from the likeNum
                    // string just written.
                    notifyDataSetChanged();
                } else {
                    holder.likeImg.setImageResource(R.mipmap.circle_yes);
                    tmRespContentVOList.get(i).setIsLike("003002001");

                    likeNum_list.set(i, likeNum_list.get(i) + 1);
                    tmRespContentVOList.get(i).setLikeNum(String.valueOf(likeNum_list.get(i)));
                    holder.likesNumText.setText(String.valueOf(likeNum_list.get(i)));
                    //点赞事件处理
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.likesRL, i);
                    }
                    // The new entry carries only the current user's portrait and goes to the front
                    // of the strip.
                    TMRespContentLikeVO tmRespContentLikeVO = new TMRespContentLikeVO();
                    tmRespContentLikeVO.setLikePortrait(TMApplication.TM_RESP_USER_VO.getPortrait());
                    tmRespContentVOList.get(i).getLikeList().add(0, tmRespContentLikeVO);

                    holder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));
                    notifyDataSetChanged();
                }
            }
        });
        // Clears the comment rows left by the previous item in a reused row before this item's
        // comments are added.
        holder.commentLL.removeAllViews();
        int c = tmRespContentVOList.get(i).getCommentList().size();
        final List<TMRespContentCommentVO> commentVOList = tmRespContentVOList.get(i).getCommentList();

        // 设置评论的点击
        if (c > 0) {
            holder.commentLL.setVisibility(View.VISIBLE);
            for (int j = 0; j < c; j++) {
                final int positionId = j;
                final View commentView = LayoutInflater.from(context).inflate(R.layout.tm_information_flow_item_comment, null);
                TextView commtentNickName = (TextView) commentView.findViewById(R.id.information_flow_item_commtent_nickname_text);

                LinearLayout layout = (LinearLayout) commentView.findViewById(R.id.information_flow_item_comment_ll);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A nonzero replied-to user id gives commenter 回复 replied-to: text, and otherwise
                // commenter: text; setClickableSpan tints both names.
                if (commentVOList.get(j).getBeCommentUserId() != 0) {
                    builder.append(setClickableSpan(commentVOList.get(j).getCommentNickName()));
                    builder.append(" 回复 ");
                    builder.append(setClickableSpan(commentVOList.get(j).getBeCommentNickName()));
                    builder.append(": ");
                    builder.append(commentVOList.get(j).getCommentContent());
                } else {
                    builder.append(setClickableSpan(commentVOList.get(j).getCommentNickName()));
                    builder.append(": ");
                    builder.append(commentVOList.get(j).getCommentContent());
                    commtentNickName.setText(commentVOList.get(j).getCommentNickName() + " : " + commentVOList.get(j).getCommentContent());
                }
                commtentNickName.setText(builder);
                holder.commentLL.addView(commentView);

                // Each comment row gets its own listener that captures its index j as positionId,
                // so a tap reports that comment.
                commentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int beCommentUserId = 0;
                        long beCommentUserIdLong = commentVOList.get(positionId).getBeCommentUserId();
                        // Narrowed to int because the listener takes an int id; a top-level
                        // comment passes 0.
                        beCommentUserId = (int) beCommentUserIdLong;
                        monItemPositionCommentClickListener.onItemPositionCommentClick(holder.commentLL, i, beCommentUserId, commentVOList.get(positionId).getCommentNickName());
                    }
                });
            }

        } else {
            holder.commentLL.setVisibility(View.GONE);
        }

        holder.commentRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemCommentClickListener.onItemCommentClick(holder.commentRL, i);
            }
        });

        holder.comeFromCircleRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, TMCircleDetailsActivity.class);
                // Opens the circle detail page with the item's circle id under the key circleId.
                it.putExtra("circleId", tmRespContentVOList.get(i).getCircleId());
                context.startActivity(it);
            }
        });

        holder.adressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent positionIntent = new Intent(context, TMPositionActivity.class);
                // Starts the position page with no extras, so that page is given nothing about
                // this item.
                context.startActivity(positionIntent);
            }
        });
        holder.portraitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent otherIntent = new Intent(context, TMOtherActivity.class);
                // Opens the author's profile with the item's user id under otherUserId, the same
                // key TMLikeAdapter uses for likers.
                otherIntent.putExtra("otherUserId", tmRespContentVOList.get(i).getUserId());
                context.startActivity(otherIntent);
            }
        });

        holder.showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemMoreClickListener.onItemMoreClick(holder.showMore, i);
            }
        });

        return view;
    }

    /**
     * 将文本设为主题色
     */
    private SpannableString setClickableSpan(String textStr) {
        // textStr must not be null. The color span covers the whole string, for example indexes 0
        // to 3 for a three-character name, and exclusive bounds keep text that the builder appends
        // next to it untinted.
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cTheme)), 0,
                textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the annotated fields by id
     * through the binding class, so each of these ids must exist in the inflated row.
     */
    class TMHomeInformationViewHolder {

        @BindView(R.id.information_flow_item_portrait_img)
        TMRoundImageView portraitImg;
        @BindView(R.id.information_flow_item_nicname_text)
        TextView nicnameText;
        @BindView(R.id.information_flow_item_time_text)
        TextView timeText;
        @BindView(R.id.information_flow_item_content_text)
        TMExpandTextView contentText;
        @BindView(R.id.information_flow_item_show_one_picture_img)
        ImageView showOnePictureImg;
        @BindView(R.id.information_flow_item_address_text)
        TextView adressText;
        @BindView(R.id.information_flow_item_comment_text)
        TextView commentNumText;
        @BindView(R.id.information_flow_item_likes_text)
        TextView likesNumText;
        @BindView(R.id.information_flow_item_likes_img)
        ImageView likeImg;
        @BindView(R.id.information_flow_item_sex_or_agegroup_rl)
        RelativeLayout sexRL;
        @BindView(R.id.information_flow_item_agegrop_text)
        TextView agegroup;
        @BindView(R.id.information_flow_item_show_more)
        RelativeLayout showMore;
        @BindView(R.id.information_flow_item_likes_list_ll)
        LinearLayout likeListLL;
        @BindView(R.id.information_flow_item_likes_recyclerview)
        RecyclerView likeRecyclerView;
        @BindView(R.id.information_flow_item_comment_rl)
        RelativeLayout commentRL;
        @BindView(R.id.information_flow_item_likes_rl)
        RelativeLayout likesRL;
        @BindView(R.id.information_flow_item_comment_ll)
        LinearLayout commentLL;
        @BindView(R.id.information_flow_item_comefrom_text)
        TextView comefromText;
        @BindView(R.id.information_flow_item_comefrom_rl)
        RelativeLayout comeFromCircleRL;

        public TMHomeInformationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
