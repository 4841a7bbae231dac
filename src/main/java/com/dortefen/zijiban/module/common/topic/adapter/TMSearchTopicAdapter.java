/*
 * Backs a list view of topic search results with a caller-supplied mutable list of topic records,
 * held by reference rather than copied, so changes made through its methods or through the list
 * the getters return change what is shown. getView reuses a recycled row through a holder kept in
 * the view tag, then fills in the title, the heat count and a portrait loaded from the
 * application's image base path. None of the data methods calls notifyDataSetChanged, so callers
 * must refresh the list view themselves after changing the data.
 */
package com.dortefen.zijiban.module.common.topic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.rest.topic.vo.TMRespTopicVO;

import java.util.List;

public class TMSearchTopicAdapter extends BaseAdapter {

    Context context;
    List<TMRespTopicVO> tmRespTopicList;

    public TMSearchTopicAdapter(Context context, List<TMRespTopicVO> tmRespTopicList) {
        this.context = context;
        this.tmRespTopicList = tmRespTopicList;
    }

    /**
     * Appends to the shared list in place. The argument must be non-null, since addAll is called
     * on it.
     */
    public void addAllData(List<TMRespTopicVO> tmRespTopicList) {
        this.tmRespTopicList.addAll(tmRespTopicList);
    }

    /**
     * Clears the same backing list as removeAllTopicList.
     */
    public void roomAll() {
        tmRespTopicList.clear();
    }

    /**
     * Returns the live backing list, not a copy. getALLTopicList returns the same object.
     */
    public List<TMRespTopicVO> getAll() {
        return tmRespTopicList;
    }


    /**
     * 移除对象请求获得的信息列表
     */
    public void removeAllTopicList(){
        tmRespTopicList.clear();
    }

    /**
     * 加入   请求获得的信息
     */
    public void addItemTopicList(TMRespTopicVO x){
        tmRespTopicList.add(x);
    }

    /**
     * 获得 请求 获得所有信息
     */
    public List<TMRespTopicVO> getALLTopicList(){
        return tmRespTopicList;
    }

    @Override
    public int getCount() {
        // The row count follows the backing list's current size, so the list must not be null
        // while the adapter is attached.
        return tmRespTopicList.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        TMTopicViewHolder tmTopicViewHolder;
        // A null view means no row is available for recycling. A new row is then inflated, and its
        // child views are looked up once and cached in a holder set as the tag. Otherwise the
        // cached holder is read back from the tag.
        if(view == null){
            tmTopicViewHolder = new TMTopicViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.tm_search_topic_item,null);
            tmTopicViewHolder.titleText = (TextView) view.findViewById(R.id.search_topic_title_text);
            tmTopicViewHolder.peopleNumberText = (TextView) view.findViewById(R.id.search_topic_hot_text);
            tmTopicViewHolder.topicSearchPortratiImg = (TMRoundImageView) view.findViewById(R.id.search_topic_item_topic_torprait_img);
            view.setTag(tmTopicViewHolder);
        }else {
            tmTopicViewHolder = (TMTopicViewHolder) view.getTag();
        }
        tmTopicViewHolder.titleText.setText(tmRespTopicList.get(position).getTitle());
        tmTopicViewHolder.peopleNumberText.setText("热度："+tmRespTopicList.get(position).getHeatNum());
        // Requests an 84-by-84 thumbnail by appending image-processing query parameters to the
        // base path plus the topic's portrait path. The loader sets the image on the round view
        // asynchronously.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+tmRespTopicList.get(position).getPortrait()+ "?imageView2/1/h/84/w/84",tmTopicViewHolder.topicSearchPortratiImg);
        Log.i("检查","话题列表的第0项："+"|:"+new Gson().toJson(tmRespTopicList.get(0))+":|");
     return view;
    }
    /**
     * Holds one row's child views, cached in the row's tag so that recycled rows skip
     * findViewById.
     */
    class TMTopicViewHolder{
        TextView titleText;
        TextView peopleNumberText;
        TMRoundImageView topicSearchPortratiImg;
    }
}
