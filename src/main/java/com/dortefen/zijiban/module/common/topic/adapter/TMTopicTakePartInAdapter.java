/*
 * Supplies a recycler view with portrait thumbnails of user topic records, one image per item.
 * onCreateViewHolder inflates the item layout and finds the image view once. onBindViewHolder
 * loads the portrait and, if a click listener is already set, attaches a handler that reports the
 * image view and the holder's position. The listener is read only at bind time, so it must be set
 * before items are bound.
 */
package com.dortefen.zijiban.module.common.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserTopicVO;

import java.util.List;

public class TMTopicTakePartInAdapter extends RecyclerView.Adapter<TMTopicTakePartInAdapter.TakePartInViewHolder> {

    Context context;
    List<TMRespUserTopicVO> userTopicVOList;
    private OnItemClickListener mOnItemClickListener;

    public TMTopicTakePartInAdapter(Context context, List<TMRespUserTopicVO> userTopicVOList) {
        this.context = context;
        this.userTopicVOList = userTopicVOList;
    }

    /**
     * Affects only items bound after this call. Items that are already bound keep whatever handler
     * they were given.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public TakePartInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_take_part_in_item, null);
        TakePartInViewHolder takePartInViewHolder = new TakePartInViewHolder(view);
        return takePartInViewHolder;
    }

    @Override
    public void onBindViewHolder(final TakePartInViewHolder holder, int position) {
        // Requests a 35-by-35 thumbnail by appending image-processing parameters to the base path
        // plus the record's portrait path.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + userTopicVOList.get(position).getPortrait() + "?imageView2/1/h/35/w/35", holder.portraitImg);
        if (mOnItemClickListener != null) {
            holder.portraitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time rather than the position it
                    // was bound with. The reported index therefore follows items that have shifted
                    // without being rebound.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.portraitImg, position);
                }
            });
        }
        // Stores the bound record on the image view, so it can be reached through getTag on the
        // view passed to onItemClick.
        holder.portraitImg.setTag(userTopicVOList.get(position));
    }

    @Override
    public int getItemCount() {
        return userTopicVOList.size();
    }

    class TakePartInViewHolder extends RecyclerView.ViewHolder {
        TMRoundImageView portraitImg;

        public TakePartInViewHolder(View itemView) {
            super(itemView);
            portraitImg = (TMRoundImageView) itemView.findViewById(R.id.take_part_in_item_img);
        }
    }

    /**
     * Callback that receives the clicked portrait view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
