/*
 * Shows how credits were earned in a ListView, one row per TMRespCreditsSourcesVO. Each row has a
 * label for the item's source type on the left and its credit amount on the right. getView reuses
 * a recycled row through the ViewHolder kept in its tag; otherwise it inflates the row layout and
 * caches the two TextViews. The label comes from a fixed lookup of type codes to texts, and the
 * amount is the credits value followed by 积分.
 */
package com.dortefen.zijiban.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsSourcesVO;

import java.util.List;

/**
 * 获取积分Fragment Adapter
 */

public class TMPersonalIntegralListViewAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference. getCount() and getView() read it directly, so the caller's list decides
     * how many rows there are and what they show.
     */
    List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList;

    public TMPersonalIntegralListViewAdapter(Context context, List<TMRespCreditsSourcesVO> tmRespCreditsSourcesVOList){
        this.context = context;
        this.tmRespCreditsSourcesVOList = tmRespCreditsSourcesVOList;
    }

    @Override
    public int getCount() {
        return tmRespCreditsSourcesVOList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_personal_integral_obtain_integral_item, null);

            viewHolder.sourcesTypeText = (TextView) convertView.findViewById(R.id.personal_integral_obtain_integral_left_text);
            viewHolder.creditsText = (TextView) convertView.findViewById(R.id.personal_integral_obtain_integral_right_text);

            convertView.setTag(viewHolder);
        } else {
            // A recycled view always has the ViewHolder attached when it was first inflated, so
            // this cast holds.
            viewHolder = (ViewHolder) convertView.getTag();;
        }

        // Each sourcesType code maps to one fixed label. The checks are independent and the codes
        // are distinct, so at most one of them sets the text. A code not listed leaves the label
        // empty in this pass.
        String type = tmRespCreditsSourcesVOList.get(position).getSourcesType();
        // Clearing first matters because rows are recycled. Without it, an unlisted code would
        // keep the label of whatever item this view showed before.
        viewHolder.sourcesTypeText.setText("");

        // sourcesType must be non-null, since equals is called on the value itself.
        if(type.equals("001019001")){
            viewHolder.sourcesTypeText.setText("登录");
        }
        if(type.equals("001019002")){
            viewHolder.sourcesTypeText.setText("注册");
        }
        if(type.equals("001019003")){
            viewHolder.sourcesTypeText.setText("发布内容");
        }
        if(type.equals("001019004")){
            viewHolder.sourcesTypeText.setText("点赞");
        }
        if(type.equals("001019005")){
            viewHolder.sourcesTypeText.setText("评论");
        }
        if(type.equals("001019006")){
            viewHolder.sourcesTypeText.setText("分享");
        }
        if(type.equals("001019007")){
            viewHolder.sourcesTypeText.setText("加入圈子");
        }
        if(type.equals("001019008")){
            viewHolder.sourcesTypeText.setText("意见反馈");
        }
        if(type.equals("001019009")){
            viewHolder.sourcesTypeText.setText("创建话题");
        }
        // No sign is added here, unlike the exchange list; for example, credits 20 gives "20积分".
        viewHolder.creditsText.setText(tmRespCreditsSourcesVOList.get(position).getCredits() + "积分");
        return convertView;
    }

    /**
     * Caches the row's two TextViews so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView sourcesTypeText;
        TextView creditsText;
    }
}
