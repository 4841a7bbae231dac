/*
 * Shows users of a circle in a RecyclerView, each with a round portrait and a grade badge. The
 * badge is chosen by matching the user's grade against the entries that TMAddData.getGrade fills
 * into a fresh list, then using the matching entry's text as a background resource id. When a
 * listener has been set, a tap on a portrait passes the portrait view and its current position to
 * it. The portrait carries the user object as its tag.
 */
package com.dortefen.zijiban.module.common.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserCircleVO;

import java.util.ArrayList;
import java.util.List;

public class TMTakePartInAdapter extends RecyclerView.Adapter<TMTakePartInAdapter.TakePartInViewHolder> {
    Context context;
    List<TMRespUserCircleVO> userCircleVOList;
    private OnItemClickListener mOnItemClickListener;

    public TMTakePartInAdapter(Context context, List<TMRespUserCircleVO> userCircleVOList) {
        this.context = context;
        this.userCircleVOList = userCircleVOList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class TakePartInViewHolder extends RecyclerView.ViewHolder {
       TMRoundImageView portraitImg;
       TextView gradeText;
        public TakePartInViewHolder(View itemView) {
            super(itemView);
            portraitImg = (TMRoundImageView) itemView.findViewById(R.id.take_part_in_item_img);
            gradeText = (TextView) itemView.findViewById(R.id.take_part_in_grade_text);
        }
    }

    @Override
    public TakePartInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_take_part_in_item, null);
        TakePartInViewHolder takePartInViewHolder = new TakePartInViewHolder(view);
        return takePartInViewHolder;
    }

    @Override
    public void onBindViewHolder(final TakePartInViewHolder holder, final int position) {
        // The suffix asks for a 70 by 70 portrait.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + userCircleVOList.get(position).getPortrait() + "?imageView2/1/h/70/w/70", holder.portraitImg);
        if (mOnItemClickListener != null) {
            holder.portraitImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows the row if it moved after
                    // binding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.portraitImg, position);
                }
            });
        }
        // each grade entry holds the grade value and, as text, the id of its background resource
        List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
        // The grade list is rebuilt on every bind.
        TMAddData.getGrade(gradeGrouplist);
        // Clears any badge left from the row this holder showed before, so a user whose grade
        // matches no entry shows no badge.
        holder.gradeText.setBackgroundResource(0);
        // The loop does not stop at the first match, so if several entries share the user's grade,
        // the last entry's background wins. A text that is not a number makes Integer.valueOf
        // throw NumberFormatException.
        for (int j = 0; j < gradeGrouplist.size(); j++) {
            if (gradeGrouplist.get(j).getValue().equals(userCircleVOList.get(position).getGrade())) {
                holder.gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(j).getText()));
            }
        }
        holder.portraitImg.setTag(userCircleVOList.get(position));
    }

    @Override
    public int getItemCount() {
        return userCircleVOList.size();
    }
}
