/*
 * Shows a list of category titles in a RecyclerView, one text row for each entry of the list given
 * to the constructor, and colours the row at position index with the theme colour. Clicks on a
 * title go to the listener set through setOnItemClickListener, along with that row's position.
 * Each title view carries its category object as its tag.
 */
package com.dortefen.zijiban.module.common.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.rest.circle.vo.TMRespCategoryVO;

import java.util.List;

public class TMCategoryAdapter extends RecyclerView.Adapter<TMCategoryAdapter.CategoryViewHolder> {
    Context ct;
    private List<TMRespCategoryVO> categoryVOList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the highlighted row, starting at the first row. onBindViewHolder reads it only
     * while binding, so rows already on screen change colour only after they are rebound.
     */
    public int index =0;
    public TMCategoryAdapter(Context ct,List<TMRespCategoryVO> categoryVOList) {
        this.ct = ct;
        this.categoryVOList=categoryVOList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView categoryTitleText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryTitleText = (TextView) itemView.findViewById(R.id.category_name_text);
        }

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ct).inflate(R.layout.tm_cate_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        holder.categoryTitleText.setText(categoryVOList.get(position).getCategoryTitle());
        // the selected category is highlighted with the theme color
        if(position ==index){
            holder.categoryTitleText.setTextColor(ct.getResources().getColor(R.color.cTheme));
        }else{
            holder.categoryTitleText.setTextColor(ct.getResources().getColor(R.color.c323232));
        }
        // The listener is checked at bind time, so a listener set after rows are bound reaches
        // only rows bound later.
        if (mOnItemClickListener != null) {
            holder.categoryTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's position at click time rather than the bound position, so
                    // a row that has moved without being rebound still reports where it is now.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.categoryTitleText, position);
                }
            });
        }

        // The tag lets a click handler get the category object straight from the clicked view.
        holder.categoryTitleText.setTag(categoryVOList.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryVOList.size();
    }
}
