/*
 * Shows, inside another user's detail page, the circles that user has joined. onCreateView binds
 * the views, reads the user id from the arguments and starts one presenter request. getCircleList
 * receives the result, fills the ListView, stretches the list to the full height of its rows and
 * opens a circle's details when one is tapped. Arguments must be set before the view is created.
 */
package com.dortefen.zijiban.module.common.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.user.adapter.TMOtherJoinCircleListViewAdapter;
import com.dortefen.zijiban.module.common.user.presenter.TMOtherCirclePresenter;
import com.dortefen.zijiban.module.common.user.view.ITMOtherCircleView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.List;

/**
 * 他人详情页中：他人加入的圈子fragment
 */
public class TMOtherCircleFragment extends TMBaseV4Fragment implements ITMOtherCircleView{
    @BindView(R.id.other_join_circle_listview)
    ListView circleListView;
    TMOtherCirclePresenter tmOtherCirclePresenter=new TMOtherCirclePresenter(this);
    /** 个人详情页跳转到他人详情页时传取过来的他人用户ID*/
    Long otherUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here; if the key "otherInformationUserId" is missing,
        // Bundle.getLong returns 0 and that id is requested.
        View view = inflater.inflate(R.layout.tm_other_circle_fragment, null);
        //绑定单元
        ButterKnife.bind(this, view);

        /** 个人详情页跳转到他人详情页时传取过来的他人用户ID*/
        otherUserId=getArguments().getLong("otherInformationUserId");
        Log.i("检查","他人详情页，他人加入的圈子的fragment中的获得的UserId为：|"+Long.toString(otherUserId));
        // The same id is passed as both the first and second argument, with 1 and 20 fixed. The
        // request is made in onCreateView, so the list loads once per view creation, not on every
        // resume.
        tmOtherCirclePresenter.getCircleList( otherUserId, otherUserId, 1, 20);
        return view;
    }

    @Override
    public void getCircleList(final List<TMRespCircleVO> circleVOList) {

        //设置列表适配器
        circleListView.setAdapter(new TMOtherJoinCircleListViewAdapter(getActivity(), circleVOList));
        // Must come after setAdapter, because the height is measured from the adapter set here;
        // the list then shows every row at once instead of scrolling.
        setListViewHeightBasedOnChildren(circleListView);

        // The listener reads the circleVOList passed to this call; a later result replaces both
        // the adapter and the listener.
        circleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("检查", "他人详情页，他人加入的圈子的fragment中ListView点击事件有效");
                Intent it = new Intent(getActivity(),TMCircleDetailsActivity.class);
                // The position indexes circleVOList directly, which matches the adapter as long as
                // the adapter shows one row per list entry.
                it.putExtra("circleId", circleVOList.get(position).getCircleId());
                it.putExtra("comeForm", "MyJoinCircle"); // 数据来源请求参数，不同的页面请求时使用不同的参数
                startActivity(it);
            }
        });
    }

    /**
     * 新建一个方法，来测量listview的详细高度
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ls对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, so the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh without a recycled view and measured with 0,0, which is an
            // unspecified spec, giving its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the sum of the rows plus one divider between each pair. For example, three
        // 100px rows with a 2px divider give 300 + 2*2 = 304. With zero rows, the divider term is
        // zero.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // Setting the params again makes the list lay out with the new height.
        listView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts page tracking under the name that onPause ends.
        TMYouMengUtil.setUMFragmentOnResume("他人圈子Fragment页");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the page tracking started in onResume, using the same page name.
        TMYouMengUtil.setUMFragmentOnPause("他人圈子Fragment页");
    }
}
