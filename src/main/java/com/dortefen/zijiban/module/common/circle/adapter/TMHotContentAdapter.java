/*
 * Shows content pictures in a RecyclerView, one image per entry, each loaded by ImageLoader from
 * TMApplication.IMAGE_BASE_PATH plus the entry's picture path. The image view carries its content
 * object as its tag. When a listener has been set, a tap passes the image view and its current
 * position to it.
 */
package com.dortefen.zijiban.module.common.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;

import java.util.List;

/**
 * 热门内容
 */
public class TMHotContentAdapter extends RecyclerView.Adapter<TMHotContentAdapter.HotContentViewHolder> {
    Context context;
    List<TMRespContentVO> contentVOList;
    private OnItemClickListener mOnItemClickListener;

    public TMHotContentAdapter(Context context, List<TMRespContentVO> contentVOList) {
        this.context = context;
        this.contentVOList = contentVOList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class HotContentViewHolder extends RecyclerView.ViewHolder {
        ImageView portraitImg;

        public HotContentViewHolder(View itemView) {
            super(itemView);
            portraitImg = (ImageView) itemView.findViewById(R.id.hot_content_item_portrait_img);
        }
    }

    @Override
    public HotContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the row layout's root are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_hot_content_item, null);
        HotContentViewHolder hotContentViewHolder = new HotContentViewHolder(view);
        return hotContentViewHolder;
    }

    @Override
    public void onBindViewHolder(final HotContentViewHolder holder, final int position) {
        // The suffix asks for a 96 by 96 version of the picture. The tag set next lets a click
        // handler get the content object from the view.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + contentVOList.get(position).getPicture() + "?imageView2/1/h/96/w/96", holder.portraitImg);
        holder.portraitImg.setTag(contentVOList.get(position));
        if (mOnItemClickListener != null) {
            holder.portraitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind, so the reported
                    // index follows the row if it moves without rebinding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.portraitImg, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return contentVOList.size();
    }

}
