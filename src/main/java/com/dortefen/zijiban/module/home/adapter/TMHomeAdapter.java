/*
 * Displays a list of circle entries in a RecyclerView, each row showing a title and a portrait
 * image fetched through ImageLoader, and adds one trailing "join more" cell unless the list holds
 * exactly four entries. getItemCount decides whether that extra position exists, and
 * onBindViewHolder treats the position equal to the list size as that cell. Row taps are forwarded
 * to an optional listener, which only reaches rows bound after it was set.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public class TMHomeAdapter extends RecyclerView.Adapter<TMHomeAdapter.HomeViewHolder> {

    Context context;
    List<TMRespCircleVO> circleVOList;
    private OnItemClickListener mOnItemClickListener;

    public TMHomeAdapter(Context context, List<TMRespCircleVO> circleVOList) {
        this.context = context;
        this.circleVOList = circleVOList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_home_my_join_circle_item, null);
        HomeViewHolder homeViewHolder = new HomeViewHolder(view);
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeViewHolder holder, final int position) {

        //如果位置索引等于集合长度，则是加入更多按钮
        if (position == circleVOList.size()) {
            holder.nameText.setText("加入更多");
            // Holders are recycled, so any pending portrait load is cancelled and the drawable
            // cleared before the join icon is shown as background, or a late image could cover it.
            ImageLoader.getInstance().cancelDisplayTask(holder.portraitImg);
            holder.portraitImg.setImageDrawable(null);
            holder.portraitImg.setBackgroundResource(R.mipmap.join);

        } else {
            holder.nameText.setText(circleVOList.get(position).getTitle());
            // Clears the join icon a recycled holder may still carry from an earlier use as the
            // extra cell.
            holder.portraitImg.setBackgroundResource(0);
            // The URL is the base path plus the portrait value, with a resize query asking for a
            // 34 by 34 image.
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(position).getPortrait() + "?imageView2/1/h/34/w/34", holder.portraitImg);

        }
        //如果mOnItemClickListener不为空的话，就说明已经设置了点击事件
        if (mOnItemClickListener != null) {

            //给holder.circleRl设置点击事件
            holder.circleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the join cell, pos equals circleVOList.size(), which tells the listener
                    // it is not a circle.
                    mOnItemClickListener.onItemClick(holder.circleRl, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        int count = circleVOList.size();
        //正好4个圈子时不显示加入更多，否则最后多一个加入更多的位置
        count = count == 4 ? count : count + 1;
        return count;
    }

    //定义点击回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    class HomeViewHolder extends RecyclerView.ViewHolder {
        TMRoundImageView portraitImg;
        TextView nameText;
        LinearLayout noJoinCircleLl;
        RelativeLayout circleRl;

        public HomeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.home_circle_name_text);
            portraitImg = (TMRoundImageView) itemView.findViewById(R.id.home_circle_portrait_img);
            circleRl = (RelativeLayout) itemView.findViewById(R.id.home_circle_rl);
        }
    }
}
