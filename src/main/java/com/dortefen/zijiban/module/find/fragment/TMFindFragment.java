/*
 * Shows a five-tab screen in which a ViewPager of five child fragments is paired with a row of
 * five TextViews that act as its labels. onCreateView inflates the layout, makes the host window's
 * status bar translucent, binds the views, wires the label clicks, fills the pager and selects
 * page 0. It must run in that order because each later step uses views bound earlier. A label
 * click only moves the pager, and the page-change listener then colors the current page's label
 * alone with cTheme and records that page in currIndex.
 */
package com.dortefen.zijiban.module.find.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.circle.fragment.TMFindCircleFragment;
import com.dortefen.zijiban.module.common.content.fragment.TMFindNearByFragment;
import com.dortefen.zijiban.module.common.topic.fragment.TMFindTopicFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMFindAttentionFragment;
import com.dortefen.zijiban.module.common.user.fragment.TMFindFinsFragment;
import com.dortefen.zijiban.module.home.adapter.TMFragmentPagerAdapter;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;

public class TMFindFragment extends TMBaseV4Fragment {
	@BindView(R.id.find_circle_text)
	TextView 		circleText;
	@BindView(R.id.find_topic_text)
	TextView 		topicText;
	@BindView(R.id.find_attention_text)
	TextView 		attentionText;
	@BindView(R.id.find_fins_text)
	TextView 		finsText;
	@BindView(R.id.find_nearby_text)
	TextView		nearbyText;
	@BindView(R.id.find_viewpager)
	ViewPager       findViewPager;


	/**
	 * One instance of each page is created with this fragment, and their order in InitFragment
	 * fixes page indices 0 to 4. That order must match the indices in InitTextView and the cases
	 * of onPageSelected.
	 */
	TMFindCircleFragment							tmFindCircleFragment = new TMFindCircleFragment();
	TMFindTopicFragment								tmFindTopicFragment = new TMFindTopicFragment();
	TMFindAttentionFragment							tmFindAttentionFragment = new TMFindAttentionFragment();
	TMFindFinsFragment								tmFindFinsFragment = new TMFindFinsFragment();
	TMFindNearByFragment							tmFindNearByFragment = new TMFindNearByFragment();
	private FragmentManager                   		fragmentManager;
	private ArrayList<Fragment>                     fragmentArrayList;
	/**
	 * Holds the page last handled by onPageSelected and starts at 0 to match the page that
	 * InitViewPager selects.
	 */
	private int                                currIndex = 0;

	TMTitleFragment fragment;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout_* attributes on the layout's root are not applied against
		// container.
		View view = inflater.inflate(R.layout.tm_find_list_activity, null);
		setTranslucentStatus();
		// Binding must come before the Init calls, because each of them uses the bound views.
		ButterKnife.bind(this, view);

		InitTextView();
		InitFragment();
		InitViewPager();

		return view;
	}

	private void InitViewPager() {
		// With five pages, a limit of 4 keeps every created page alive while swiping, instead of
		// destroying pages more than one step from the current page.
		findViewPager.setOffscreenPageLimit(4);
		// The selector is the constant 0, so only case 0 runs: page 0 is selected, circleText gets
		// cTheme and the other labels get c323232.
		switch (0){
			case 0:
				findViewPager.setCurrentItem(0);
				resetTextViewTextColor();
				circleText.setTextColor(getResources().getColor(R.color.cTheme));
				break;
			case 1:
				findViewPager.setCurrentItem(1);
				resetTextViewTextColor();
				topicText.setTextColor(getResources().getColor(R.color.cTheme));
				break;
			case 2:
				findViewPager.setCurrentItem(2);
				resetTextViewTextColor();
				attentionText.setTextColor(getResources().getColor(R.color.cTheme));
				break;
			case 3:
				findViewPager.setCurrentItem(3);
				resetTextViewTextColor();
				finsText.setTextColor(getResources().getColor(R.color.cTheme));
				break;
			case 4:
				findViewPager.setCurrentItem(4);
				resetTextViewTextColor();
				nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
				break;
			default:
				break;
		}
		// The listener is attached after the first selection, so that selection never reaches
		// onPageSelected, and the colors set above are the starting state.
		findViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void InitFragment() {
		fragmentArrayList = new ArrayList<>();
		fragmentArrayList.add(tmFindCircleFragment);
		fragmentArrayList.add(tmFindTopicFragment);
		fragmentArrayList.add(tmFindAttentionFragment);
		fragmentArrayList.add(tmFindFinsFragment);
		fragmentArrayList.add(tmFindNearByFragment);
		// The pages are held by the child fragment manager, so they follow this fragment's
		// lifecycle rather than the activity's.
		findViewPager.setAdapter(new TMFragmentPagerAdapter(getChildFragmentManager(),fragmentArrayList));
	}

	private void InitTextView() {
		// Each listener carries the page index of its label, and these indices must follow the
		// list order in InitFragment.
		circleText.setOnClickListener(new MyOnClickListener(0));
		topicText.setOnClickListener(new MyOnClickListener( 1));
		attentionText.setOnClickListener(new MyOnClickListener( 2));
		finsText.setOnClickListener(new MyOnClickListener( 3));
		nearbyText.setOnClickListener(new MyOnClickListener( 4));
	}

	public class MyOnClickListener implements View.OnClickListener{

		private int index = 0;
		public MyOnClickListener(int index){
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// This only moves the pager, and the label colors change in onPageSelected once the
			// selected page actually changes.
			findViewPager.setCurrentItem(index);
		}

	}

	/**
	 * 重置所有文本的选中状态
	 */
	private void resetTextViewTextColor() {
		// All five labels go back to c323232, and each caller then paints exactly one label
		// cTheme, so one highlight remains.
		circleText.setTextColor(getResources().getColor(R.color.c323232));
		topicText.setTextColor(getResources().getColor(R.color.c323232));
		attentionText.setTextColor(getResources().getColor(R.color.c323232));
		finsText.setTextColor(getResources().getColor(R.color.c323232));
		nearbyText.setTextColor(getResources().getColor(R.color.c323232));
	}

	/**
	 * ViewPager切换监听方法
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			// Each case highlights the label at position. For positions 1 to 4 the branches cover
			// every other currIndex, so nothing is repainted when position equals currIndex, while
			// case 0 paints before its checks and repaints anyway. For example, with currIndex 2
			// and a swipe to page 4, case 4 takes the currIndex == 2 branch, resets all labels,
			// turns nearbyText cTheme, and then currIndex becomes 4.
			switch (position){
				case 0:
					resetTextViewTextColor();
					circleText.setTextColor(getResources().getColor(R.color.cTheme));
					if (currIndex == 1){
						resetTextViewTextColor();
						circleText.setTextColor(getResources().getColor(R.color.cTheme));
					}else if (currIndex == 2){
						resetTextViewTextColor();
						circleText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 3){
						resetTextViewTextColor();
						circleText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 4){
						resetTextViewTextColor();
						circleText.setTextColor(getResources().getColor(R.color.cTheme));
					}
					break;
				case 1:
					if (currIndex == 0){
						resetTextViewTextColor();
						topicText.setTextColor(getResources().getColor(R.color.cTheme));
					}else if (currIndex == 2){
						resetTextViewTextColor();
						topicText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 3){
						resetTextViewTextColor();
						topicText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 4){
						resetTextViewTextColor();
						topicText.setTextColor(getResources().getColor(R.color.cTheme));
					}
					break;
				case 2:
					if (currIndex == 0){
						resetTextViewTextColor();
						attentionText.setTextColor(getResources().getColor(R.color.cTheme));
					}else if (currIndex == 1){
						resetTextViewTextColor();
						attentionText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 3){
						resetTextViewTextColor();
						attentionText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 4){
						resetTextViewTextColor();
						attentionText.setTextColor(getResources().getColor(R.color.cTheme));
					}
					break;
				case 3:
					if (currIndex == 0){
						resetTextViewTextColor();
						finsText.setTextColor(getResources().getColor(R.color.cTheme));
					}else if (currIndex == 1){
						resetTextViewTextColor();
						finsText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 2){
						resetTextViewTextColor();
						finsText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 4){
						resetTextViewTextColor();
						finsText.setTextColor(getResources().getColor(R.color.cTheme));
					}
					break;
				case 4:
					if (currIndex == 0){
						resetTextViewTextColor();
						nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
					}else if (currIndex == 1){
						resetTextViewTextColor();
						nearbyText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 2){
						resetTextViewTextColor();
						nearbyText.setTextColor(getResources().getColor(R.color.cTheme));

					}else if (currIndex == 3){
						resetTextViewTextColor();
						nearbyText.setTextColor(getResources().getColor(R.color.cTheme));
					}
					break;
			}

			// This is updated only after the switch, because the branches compare against the page
			// shown before this one.
			currIndex = position;
		}

		/**
		 * Scroll progress and scroll state are ignored, and only the final selection changes the
		 * labels.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private void setTranslucentStatus() {
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so below that the flag is skipped, but the
		// tint manager is still set up.
		if (Build.VERSION.SDK_INT >= 19) {
			Window win = getActivity().getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// OR-ing keeps the window's existing flags, and it changes the host activity's whole
			// window, not just this fragment's view.
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		TMSystemBarTintManager tintManager = new TMSystemBarTintManager(getActivity());
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause passes the same fixed label, so the TMYouMengUtil calls come in resume and pause
		// pairs for this page.
		TMYouMengUtil.setUMFragmentOnResume("\u53d1\u73b0Fragment\u9875");
	}

	@Override
	public void onPause() {
		super.onPause();
		TMYouMengUtil.setUMFragmentOnPause("\u53d1\u73b0Fragment\u9875");
	}
}
