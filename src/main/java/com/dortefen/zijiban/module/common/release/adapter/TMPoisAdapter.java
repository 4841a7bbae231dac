/*
 * Feeds a ListView with nearby places from the list the caller passes in. That list is held by
 * reference, not copied, so later changes to it appear on the next redraw. Row 0 shows only its
 * position text, and every later row also shows that entry's snippet below it.
 */
package com.dortefen.zijiban.module.common.release.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.vender.map.entity.TMPositionEntity;

import java.util.List;

/**
 * 附近地点的ListView
 */
public class TMPoisAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's list. getCount and getView read it directly, so it must not be null.
     */
    List<TMPositionEntity> poisList;

    public TMPoisAdapter(Context context, List<TMPositionEntity> pois) {
        this.context = context;
        this.poisList = pois;
    }


    /**
     * 重写父类中的方法getCount，返回总共有的项目
     */
    public int getCount() {
        return poisList.size();
    }

    /**
     * 重写父类中的方法getItem，返回某项的对应数据的对象
     */
    public Object getItem(int paramInt) {
        return null;
    }

    /**
     * 重写父类中的方法getItemId，返回数据项的id
     */
    public long getItemId(int paramInt) {
        return 0;
    }

    /**
     * 重写父类中的方法想，返回数据项的Veiw
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TMPoisViewHolder tmPoisViewHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its two
        // TextViews are cached in a holder stored as the view's tag. Recycled rows then skip
        // findViewById.
        if (convertView == null) {
            tmPoisViewHolder = new TMPoisViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_pois_item, parent, false);
            tmPoisViewHolder.adressText = (TextView) convertView.findViewById(R.id.pois_adress);
            tmPoisViewHolder.detailedText = (TextView) convertView.findViewById(R.id.pois_detailed_adress);
            convertView.setTag(tmPoisViewHolder);
        } else {
            tmPoisViewHolder = (TMPoisViewHolder)convertView.getTag();
        }

        // Both branches set the detail line's visibility because rows are recycled. Without the
        // VISIBLE call, a view that last served as row 0 would keep its detail hidden at a later
        // position.
        if(position == 0){
            tmPoisViewHolder.detailedText.setVisibility(View.GONE);
            tmPoisViewHolder.adressText.setText(poisList.get(0).getPosition());
        }else{
            tmPoisViewHolder.detailedText.setVisibility(View.VISIBLE);
            tmPoisViewHolder.adressText.setText(poisList.get(position).getPosition());
            tmPoisViewHolder.detailedText.setText(poisList.get(position).getSnippet());
        }
        return convertView;
    }

    /**
     * ListView当中的item对象的信息对象，内部类
     */
    public class TMPoisViewHolder {
        TextView adressText;
        TextView detailedText;
    }
}
