/*
 * Binds a list of circle records to search-result rows: each row shows a title, a member count, a
 * portrait loaded through ImageLoader, and a join-state label. The adapter reads straight from the
 * list it was given, so the add, clear and get methods change or expose that same list. Row views
 * are recycled through a holder kept in the view tag. A tap on the label is reported to an
 * optional OnItemClickListener along with the row position.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;

import java.util.ArrayList;
import java.util.List;

public class TMSearchAdapter extends BaseAdapter {

    Context ct ;
    /**
     * The constructor always replaces this with its argument, so the adapter shares the caller's
     * list instead of keeping a copy, and this initial empty list is dropped.
     */
    List<TMRespCircleVO> circleVOList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds only the count of the row bound most recently; every getView call overwrites it.
     */
    String peopleNum;
    public TMSearchAdapter(Context ct ,List<TMRespCircleVO> circleVOList){
        this.ct = ct ;
        this.circleVOList = circleVOList;
    }

    /**
     * Set this before rows are bound, because getView attaches the label click handler only when a
     * listener is present at binding time.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener ;
    }

    /**
     * These mutators change the backing list without notifying data-set observers, so the list
     * view keeps its old rows until notifyDataSetChanged or a redraw happens.
     */
    public void addAllData(List<TMRespCircleVO> data){
        circleVOList.addAll(data);
    }

    public void roomAll(){
        circleVOList.clear();
    }

    public List<TMRespCircleVO> getAll(){
        return this.circleVOList ;
    }

    public void removeAllCircleVOList(){
        circleVOList.clear();
    }
    public void addAllCircleVOList(List<TMRespCircleVO> list){
        circleVOList.addAll(list);
    }
    public void addItemCircleVOList(TMRespCircleVO tmRespCircleVO){
        circleVOList.add(tmRespCircleVO);
    }
    public List<TMRespCircleVO> getAllCircleVOList(){
        return circleVOList;
    }

    @Override
    public int getCount() {
        return circleVOList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TMSearchViewHolder tmSearchViewHolder;
        if (view == null){
            tmSearchViewHolder = new TMSearchViewHolder();
            view = LayoutInflater.from(ct).inflate(R.layout.tm_search_item,null);
            tmSearchViewHolder.sexText = (TextView) view.findViewById(R.id.search_sex_or_agegroup_text);
            tmSearchViewHolder.portraitImg = (TMRoundImageView) view.findViewById(R.id.search_portrait_img);
            tmSearchViewHolder.titleText = (TextView)view.findViewById(R.id.search_title_text);
            tmSearchViewHolder.peopleNumberText = (TextView) view.findViewById(R.id.search_people_number_text);
            tmSearchViewHolder.isIJoinCircleText = (TextView) view.findViewById(R.id.search_status_text);
            view.setTag(tmSearchViewHolder);
        }else{
            tmSearchViewHolder = (TMSearchViewHolder)view.getTag() ;
        }

        tmSearchViewHolder.titleText.setText(circleVOList.get(i).getTitle());
        peopleNum = circleVOList.get(i).getPeopleNum();
        tmSearchViewHolder.peopleNumberText.setText(peopleNum + "圈友已加入");
        // Builds the image URL from the application's base path, the record's portrait path and a
        // fixed resize query appended at the end.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + circleVOList.get(i).getPortrait() + "?imageView2/1/h/88/w/88",tmSearchViewHolder.portraitImg);
        // "001016001": the user has already joined this circle
        if ("001016001".equals(circleVOList.get(i).getIsIJoinCircle())){
            tmSearchViewHolder.isIJoinCircleText.setText("查看");
            tmSearchViewHolder.isIJoinCircleText.setTextColor(ct.getResources().getColor(R.color.cTheme));
            tmSearchViewHolder.isIJoinCircleText.setBackgroundResource(R.drawable.search_item_join_circle);
        }else{
            tmSearchViewHolder.isIJoinCircleText.setText("加入");
            tmSearchViewHolder.isIJoinCircleText.setBackgroundResource(R.mipmap.not_joined);
            tmSearchViewHolder.isIJoinCircleText.setTextColor(ct.getResources().getColor(R.color.cfb3e20));
        }
        if (mOnItemClickListener != null){
            final TMSearchViewHolder holder = tmSearchViewHolder;
            // The click handler keeps the final position i and holder from this bind, so the
            // callback reports the row the view showed when it was bound.
            tmSearchViewHolder.isIJoinCircleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label switches to the joined text and style before the listener is
                    // called, so the row changes as soon as it is tapped.
                    holder.isIJoinCircleText.setText("查看");
                    holder.isIJoinCircleText.setBackgroundResource(R.drawable.search_item_join_circle);
                    holder.isIJoinCircleText.setTextColor(ct.getResources().getColor(R.color.cTheme));
                    mOnItemClickListener.onItemClick(view,holder.peopleNumberText,i);
                }
            });
        }
        return view;
    }


    class TMSearchViewHolder{
        TMRoundImageView portraitImg ;
        TextView titleText ;
        TextView sexText ;
        TextView isIJoinCircleText ;
        TextView peopleNumberText ;
    }

    /**
     * The listener receives the clicked label, the row's member-count TextView so it can update
     * that text, and the row position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, TextView peopleNumberText, int position);
    }
}
