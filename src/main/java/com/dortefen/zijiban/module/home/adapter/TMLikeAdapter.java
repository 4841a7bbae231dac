/*
 * Shows one round portrait for each liker of a feed item, and tapping a portrait opens that
 * liker's profile. It reads the item's own like list, which it holds by reference.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;

import java.util.List;

public class TMLikeAdapter extends RecyclerView.Adapter<TMLikeAdapter.LikeViewHolder> {

    Context context;
    List<TMRespContentLikeVO> likeList;

    public TMLikeAdapter(Context context, List<TMRespContentLikeVO> likeList) {
        this.context = context;
        this.likeList = likeList;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML layout params of the row root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_likes_picture_item, null);
        LikeViewHolder holder = new LikeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LikeViewHolder holder, final int position) {
        // Loads the liker's portrait from the image base path with size parameters of 58 by 58.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + likeList.get(position).getLikePortrait()
                + "?imageView2/1/h/58/w/58", holder.likeImg);
        // The listener captures position at bind time, and the outer adapter installs a new
        // instance of this adapter after each like toggle, so the index matches the list it reads.
        holder.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TMOtherActivity.class);
                intent.putExtra("otherUserId", likeList.get(position).getLikeUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return likeList.size();
    }

    class LikeViewHolder extends RecyclerView.ViewHolder {

        TMRoundImageView likeImg;

        public LikeViewHolder(View itemView) {
            super(itemView);
            // Looked up by id directly; the cast throws if likes_picture_item is not a
            // TMRoundImageView.
            likeImg = (TMRoundImageView) itemView.findViewById(R.id.likes_picture_item);
        }
    }

}
