/*
 * Shows exchange records in a ListView, one row per TMRespCreditsWhereaboutsVO: its description on
 * the left and its credits as a negative amount on the right. It reuses the earned-credits row
 * layout. getView inflates a row only when no recycled view is offered, caches the row's two
 * TextViews in a ViewHolder stored as the view's tag, and refills them from the item at the given
 * position on every call.
 */
package com.dortefen.zijiban.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.rest.integral.vo.TMRespCreditsWhereaboutsVO;

import java.util.List;

/**
 * 兑换记录Adapter
 */

public class TMPersonalExchangeecordAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, so the row count and contents follow the caller's list. A null list makes
     * getCount() throw.
     */
    List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList;

    public TMPersonalExchangeecordAdapter(Context context, List<TMRespCreditsWhereaboutsVO> tmRespCreditsWhereaboutsVOList){
        this.context = context;
        this.tmRespCreditsWhereaboutsVOList = tmRespCreditsWhereaboutsVOList;
    }

    @Override
    public int getCount() {
        return tmRespCreditsWhereaboutsVOList.size();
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
            // A recycled view always carries the ViewHolder set in the branch above, so the cast
            // holds.
            viewHolder = (ViewHolder) convertView.getTag();;
        }

        viewHolder.sourcesTypeText.setText(tmRespCreditsWhereaboutsVOList.get(position).getDescriptions());
        // The credits value is prefixed with a minus sign and followed by 积分; for example, credits
        // 50 gives "-50积分".
        viewHolder.creditsText.setText("-" + Long.toString(tmRespCreditsWhereaboutsVOList.get(position).getCredits()) + "积分");
        return convertView;
    }

    class ViewHolder {
        TextView sourcesTypeText;
        TextView creditsText;
    }
}
