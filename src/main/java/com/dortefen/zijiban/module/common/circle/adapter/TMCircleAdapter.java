/*
 * Shows circles in a RecyclerView, each row with a title and a portrait that ImageLoader loads
 * from TMApplication.IMAGE_BASE_PATH joined with the circle's portrait path. Tapping a row opens
 * TMCircleDetailsActivity for that circle, passing its id under the "circleId" extra. The row's
 * root layout also carries the circle object as its tag.
 */
package com.dortefen.zijiban.module.common.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.List;

public class TMCircleAdapter extends RecyclerView.Adapter<TMCircleAdapter.CategoryCircleViewHolder> {
    Context context;
    List<TMRespCircleVO> tmRespCircleList;
    private OnItemClickListener mOnItemClickListener;
    public TMCircleAdapter(Context context, List<TMRespCircleVO> tmRespCircleList) {
        this.context = context;
        this.tmRespCircleList = tmRespCircleList;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    static class CategoryCircleViewHolder extends RecyclerView.ViewHolder {
        TextView circleTietleText;
        ImageView circleImg;
        LinearLayout rootViewLayout;

        public CategoryCircleViewHolder(View itemView) {
            super(itemView);
            circleTietleText = (TextView) itemView.findViewById(R.id.categorytv_circle_name);
            circleImg = (ImageView) itemView.findViewById(R.id.category_circle_img);
            rootViewLayout = (LinearLayout) itemView.findViewById(R.id.rootView);
        }

    }

    @Override
    public CategoryCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_circle_item, parent, false);
        CategoryCircleViewHolder holder = new CategoryCircleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryCircleViewHolder holder, final int position) {
        holder.circleTietleText.setText(tmRespCircleList.get(position).getTitle());
        // The query suffix on the portrait path carries a height and width of 72 for the requested
        // image. For a portrait path "a.png", the URL ends in "a.png?imageView2/1/h/72/w/72".
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespCircleList.get(position).getPortrait() +  "?imageView2/1/h/72/w/72", holder.circleImg);
        // This click handler is set on every bind, whether or not a listener was given to
        // setOnItemClickListener. It reads the list at the position captured when the row was
        // bound.
        holder.rootViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, TMCircleDetailsActivity.class);
                it.putExtra("circleId", tmRespCircleList.get(position).getCircleId());
                context.startActivity(it);
            }
        });
        holder.rootViewLayout.setTag(tmRespCircleList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called while no list is set.
        return tmRespCircleList != null ? tmRespCircleList.size() : 0;
    }
}
