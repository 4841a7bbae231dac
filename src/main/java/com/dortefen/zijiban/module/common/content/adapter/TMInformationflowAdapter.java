/*
 * Shows each TMRespContentVO of a caller-supplied list as one row in a RecyclerView, inflated from
 * tm_information_flow_one_item. The constructor stores the list and works out a picture width from
 * the screen. onCreateViewHolder inflates a row and gives it full-width params, and the view
 * holder's constructor binds its views through ButterKnife. onBindViewHolder then fills the texts
 * and passes two image URLs to the ImageLoader singleton, each built from
 * TMApplication.IMAGE_BASE_PATH plus a sizing query.
 */
package com.dortefen.zijiban.module.common.content.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMExpandTextView;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

public class TMInformationflowAdapter extends RecyclerView.Adapter<TMInformationflowAdapter.TMInformationflowViewHolder> {
    LayoutInflater mInflater;
    Context mcontext;
    /**
     * Kept by reference, not copied: getItemCount and onBindViewHolder read it live, so a caller
     * that changes the list must notify the adapter.
     */
    List<TMRespContentVO> tmRespContentVOList;

    public TMInformationflowAdapter(Context context, List<TMRespContentVO> tmRespContentVOList) {
        this.mcontext = context;
        this.tmRespContentVOList = tmRespContentVOList;
        mInflater = LayoutInflater.from(context);
        Resources resources = mcontext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        // Picture width in pixels for the URL query in onBindViewHolder, read once here; a
        // 1080-pixel-wide screen gives 1080 - 48 = 1032.
        width = dm.widthPixels - 48;
        int h = dm.heightPixels;
    }

    @Override
    public TMInformationflowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with false lets the inflater resolve layout attributes while leaving the
        // attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.tm_information_flow_one_item, parent, false);

        // Replaces whatever params the layout produced, so each row fills the list's width and
        // wraps its own height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        TMInformationflowViewHolder viewHolder = new TMInformationflowViewHolder(view);
        return viewHolder;
    }

    int width;

    @Override
    public void onBindViewHolder(TMInformationflowViewHolder holder, int position) {

        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(position).getPortrait() + "?imageView2/1/h/84/w/84", holder.portraitImg);
        holder.nicnameText.setText(tmRespContentVOList.get(position).getNickName());
        holder.timeText.setText(tmRespContentVOList.get(position).getCreateTime());
        holder.contentText.setText(tmRespContentVOList.get(position).getContent());
        // Only the first picture is shown, so every item needs a non-empty picture list or get(0)
        // throws; with width 1032 the query ends in h/364/w/1032.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(position).getPictureList().get(0) + "?imageView2/1/h/364/w/" + width, holder.showOnePictureImg);
        holder.comefromText.setText(tmRespContentVOList.get(position).getTitle());
        holder.adressText.setText(tmRespContentVOList.get(position).getPosition());
        // String.valueOf turns the count into text, since a bare int given to setText is taken as
        // a string resource id.
        holder.commentNumText.setText(String.valueOf(tmRespContentVOList.get(position).getCommentNum()));
        holder.likesNumText.setText(String.valueOf(tmRespContentVOList.get(position).getLikeNum()));
    }

    @Override
    public int getItemCount() {
        return tmRespContentVOList.size();
    }

    class TMInformationflowViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.information_flow_item_comefrom_text)
        TextView comefromText;

        @BindView(R.id.information_flow_item_address_text)
        TextView adressText;

        @BindView(R.id.information_flow_item_comment_text)
        TextView commentNumText;

        @BindView(R.id.information_flow_item_likes_text)
        TextView likesNumText;

        public TMInformationflowViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; a layout missing one of these ids fails
            // here, when the row is created, not when it is bound.
            ButterKnife.bind(this, itemView);
        }

    }

}
