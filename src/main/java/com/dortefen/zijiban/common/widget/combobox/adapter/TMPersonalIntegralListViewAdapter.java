/*
 * Drives a three-layout list: row 0, row 1 and every later row each get their own layout, with the
 * type chosen by getItemViewType from the position alone. The number of rows comes from the list
 * stored under key 0 of the map. Rows from position 2 on show the key 0 entry and the key 1 entry
 * at the same position side by side, so the key 1 list needs at least as many entries as the key 0
 * list. In getView a new view is inflated and given a holder in its tag, or a recycled view's tag
 * is read back, and then the row is bound by type. Row 1 holds two tappable areas that swap text
 * colors.
 */
package com.dortefen.zijiban.common.widget.combobox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.zijiban.R;

import java.util.List;
import java.util.Map;

public class TMPersonalIntegralListViewAdapter extends BaseAdapter {

    Context context;
    private Map<Integer, List<String>> map;
    private LayoutInflater layoutInflater;

    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private final int TYPE_THREE = 2;
    /**
     * Must equal the number of distinct type values returned by getItemViewType. The list keeps
     * one recycle pool per type and expects each type in 0 to this count minus one.
     */
    private final int YYPE_COUNT = 3;

    public TMPersonalIntegralListViewAdapter(Context context, Map<Integer, List<String>> map) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.map = map;
    }

    @Override
    public int getViewTypeCount() {
        return YYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Position decides the type directly: 0 gives TYPE_ONE, 1 gives TYPE_TWO, and any other
        // position, for example 5, gives TYPE_THREE.
        switch (position) {
            case 0: {
                type = TYPE_ONE;
                break;
            }
            case 1: {
                type = TYPE_TWO;
                break;
            }
            default: {
                type = TYPE_THREE;
                break;
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        // The key 0 list also counts the first two rows, even though those rows display none of
        // its entries.
        return map.get(0).size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the key 0 entry at the same position, which is also the left text of rows from
        // position 2 on.
        return map.get(0).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views found in the first row's layout, stored in the row's tag so a reused view
     * skips findViewById.
     */
    static class ViewHolder0 {
        // 用户当前积分
        TextView currentIntegral;
        TextView percent;
    }

    static class ViewHolder1 {
        // 获得的积分/兑换
        TextView reward, convert;
        RelativeLayout rewardRl, convertRl;
    }

    static class ViewHolder2 {
        TextView convertIntegral, integral;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder0 vh0 = null;
        ViewHolder1 vh1 = null;
        ViewHolder2 vh2 = null;
        int type = getItemViewType(position);
        // A null view means no recycled row is available, so the layout for this type is inflated
        // and its holder is attached as the tag.
        if (convertView == null) {
            switch (type) {
                case TYPE_ONE: {
                    vh0 = new ViewHolder0();
                    convertView = layoutInflater.inflate(R.layout.tm_presonal_integral_current_integral_item, null);
                    vh0.currentIntegral = (TextView) convertView.findViewById(R.id.personal_integral_current_integral_text);
                    vh0.percent = (TextView) convertView.findViewById(R.id.personal_integral_percent_text);
                    convertView.setTag(vh0);
                    break;
                }
                case TYPE_TWO: {
                    vh1 = new ViewHolder1();
                    convertView = layoutInflater.inflate(R.layout.tm_personal_integral_reward_and_convert_item, null);
                    vh1.reward = (TextView) convertView.findViewById(R.id.personal_integral_reward_text);
                    vh1.convert = (TextView) convertView.findViewById(R.id.personal_integral_convert_text);
                    vh1.rewardRl = (RelativeLayout) convertView.findViewById(R.id.personal_integral_reward_rl);
                    vh1.convertRl = (RelativeLayout) convertView.findViewById(R.id.personal_integral_convert_rl);
                    convertView.setTag(vh1);
                    break;
                }
                case TYPE_THREE: {
                    vh2 = new ViewHolder2();
                    convertView = layoutInflater.inflate(R.layout.tm_personal_integral_obtain_integral_item, null);
                    vh2.convertIntegral = (TextView) convertView.findViewById(R.id.personal_integral_obtain_integral_left_text);
                    vh2.integral = (TextView) convertView.findViewById(R.id.personal_integral_obtain_integral_right_text);
                    convertView.setTag(vh2);
                    break;
                }
            }

        } else {
            // Since getViewTypeCount and getItemViewType tell the list the type, a recycled view
            // passed here was built for the same type, so its tag casts to the matching holder.
            switch (type) {
                case TYPE_ONE: {
                    vh0 = (ViewHolder0) convertView.getTag();
                    break;
                }
                case TYPE_TWO: {
                    vh1 = (ViewHolder1) convertView.getTag();
                    break;
                }
                case TYPE_THREE: {
                    vh2 = (ViewHolder2) convertView.getTag();
                    break;
                }
            }
        }
        switch (type) {
            case TYPE_ONE: {

                break;
            }
            case TYPE_TWO: {

                //积分/兑换
                final ViewHolder1 finalVh = vh1;
                // Listeners are set again on every bind and replace the earlier ones on a reused
                // view. Tapping the reward area colors its text red and the convert text gray; the
                // convert area does the reverse. No colors are reset here, so a recycled row keeps
                // the colors it was last given.
                vh1.rewardRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalVh.reward.setTextColor(Color.parseColor("#ff0000"));
                        finalVh.convert.setTextColor(Color.parseColor("#323232"));
                    }
                });
                vh1.convertRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalVh.reward.setTextColor(Color.parseColor("#323232"));
                        finalVh.convert.setTextColor(Color.parseColor("#ff0000"));
                    }
                });
                break;
            }
            case TYPE_THREE: {
                // For example, position 3 shows map.get(0).get(3) on the left and
                // map.get(1).get(3) on the right.
                vh2.convertIntegral.setText(map.get(0).get(position));
                vh2.integral.setText(map.get(1).get(position));
                break;
            }

        }
        return convertView;
    }
}
