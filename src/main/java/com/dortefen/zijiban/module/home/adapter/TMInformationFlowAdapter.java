/*
 * Feeds a ListView of content posts, choosing among ten row layouts by how many pictures a post
 * carries, from none up to nine, and binding author details, post text, grade and age badges,
 * liker avatars, inline comments and picture thumbnails into a holder kept in each row's tag.
 * getView builds a holder and looks up its views through itemLayoutInit only when it inflates a
 * new row, then itemLayoutSetValue fills that holder again on every call, so each visibility and
 * text it touches is set explicitly per bind. The adapter works on the caller's list object: a
 * like tap edits the item in place and calls notifyDataSetChanged, while other taps either start
 * an activity directly or pass the row position to a listener the host registered. The distance
 * and details strings given at construction switch extra display modes on for the adapter's whole
 * life.
 */
package com.dortefen.zijiban.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMExpandTextView;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.common.widget.view.TMSpannableClickable;
import com.dortefen.zijiban.common.widget.view.TMUrlUtils;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.content.activity.TMImagePagerActivity;
import com.dortefen.zijiban.module.common.content.activity.TMPositionActivity;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowFiveHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowFourHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowNineHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowOneHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowSevenHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowSixHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowThreeHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInforMationFlowTwoHolder;
import com.dortefen.zijiban.module.common.content.holder.TMInformationFlowEightHolder;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.rest.content.vo.TMRespContentCommentVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter, so view recycling depends on getItemViewType and getViewTypeCount agreeing, and
 * the per-row holder travels in the row view's tag rather than in a RecyclerView holder.
 */
public class TMInformationFlowAdapter extends BaseAdapter {

	/**
	 * Backing list held by reference; the data methods below change it without calling
	 * notifyDataSetChanged, so a caller that edits it through them must refresh the list
	 * afterwards.
	 */
	List<TMRespContentVO> tmRespContentVOList;
	/**
	 * Reassigned from context each time getView inflates a new row.
	 */
	LayoutInflater inflater;
	Context context;
	/**
	 * Mode flags compared by exact string equality in itemLayoutSetValue: details equal to
	 * "details" shows the full post text, distance equal to "distance" fills the distance label.
	 * Any other value, null included, leaves that mode off.
	 */
	String details;
	String distance;
	/**
	 * The like and content callbacks are checked for null before use; the comment, comment-row and
	 * show-more callbacks are called without a check, so a host must register those before such a
	 * tap can happen.
	 */
	private OnItemClickListener mOnItemClickListener;
	private OnItemCommentClickListener mOnItemCommentClickListener;
	private OnItemPositionCommentClickListener monItemPositionCommentClickListener;
  private OnItemMoreClickListener mOnItemMoreClickListener;
	private OnItemContentClickListener mOnItemContentClickListener;
	private OnItemComeFromClickListener mOnItemComeFromClickListener;
	private OnItemPositionClickListener mOnItemPositionClickListener;
	private OnItemOtherClickListener mOnItemOtherClickListener;

	/**
	 * Appends to the shared list; the ListView shows the new row only after the caller calls
	 * notifyDataSetChanged.
	 */
	public void addItemData(TMRespContentVO tmRespContentVO) {
		tmRespContentVOList.add(tmRespContentVO);
	}

	/**
	 * Appends every element of the argument to the current backing list, which therefore has to be
	 * a mutable list; the parameter shadows the field, hence the this prefix.
	 */
	public void addAllData(List<TMRespContentVO> tmRespContentVOList) {
		this.tmRespContentVOList.addAll(tmRespContentVOList);
	}

	/**
	 * Replaces the backing reference without copying, so later edits the caller makes to that list
	 * appear here and like taps edit the caller's own item objects.
	 */
	public void setAllData(List<TMRespContentVO> tmRespContentVOList) {
		this.tmRespContentVOList=tmRespContentVOList;
	}

	/**
	 * Empties the backing list in place, which empties the caller's list too since it is the same
	 * object.
	 */
	public void roomAll() {
		tmRespContentVOList.clear();
	}

	/**
	 * Removes by index through List.remove(int); an index outside 0 to size minus one throws
	 * IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		tmRespContentVOList.remove(position);
	}

	/**
	 * Returns the live backing list, so changes made through it affect what the adapter shows.
	 */
	public List<TMRespContentVO> getAll() {
		return tmRespContentVOList;
	}

	/**
	 * Typed access to one row's item; getItem returns null, so hosts reach items through this
	 * method.
	 */
	public TMRespContentVO getItemTmRespContentVO(int position) {
		return tmRespContentVOList.get(position);
	}

	/**
	 * Plain mode: distance and details stay null, so neither extra display mode is active.
	 */
	public TMInformationFlowAdapter(Context context,
                                  List<TMRespContentVO> tmRespContentVOList) {
		super();
		this.context = context;
		this.tmRespContentVOList = tmRespContentVOList;

	}

	//距离
	public TMInformationFlowAdapter(Context context,
                                  List<TMRespContentVO> tmRespContentVOList,String distance) {
		super();
		this.context = context;
		this.tmRespContentVOList = tmRespContentVOList;
		// Only the exact value "distance" turns on the distance label in itemLayoutSetValue.
		this.distance = distance;

	}

	//详情
	public TMInformationFlowAdapter(Context context,
			List<TMRespContentVO> tmRespContentVOList, String details,int index) {
		super();
		this.context = context;
		this.tmRespContentVOList = tmRespContentVOList;
		// Only the exact value "details" selects the full-text view and hides show more in
		// itemLayoutSetValue.
		this.details = details;

	}


	/**
	 * Fired from the like tap after the item's like flag and count have changed but before the
	 * liker list is edited, with the like area view and the row position.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * Fired when a row's comment button area is tapped, with that area and the row position.
	 */
	public interface OnItemCommentClickListener {
		void onItemCommentClick(View view, int position);
	}

	public void setmOnItemCommentClickListener(
                    OnItemCommentClickListener mOnItemCommentClickListener) {
		this.mOnItemCommentClickListener = mOnItemCommentClickListener;
	}

	/**
	 * Fired when an inline comment row is tapped; PositionComment is that comment's index in the
	 * post's comment list, and userId and nicName are its author's.
	 */
	public interface OnItemPositionCommentClickListener {
		void onItemPositionCommentClick(View view, int position, int PositionComment, long userId, String nicName);
	}

	public void setOnItemPositionCommentClickListener(
					OnItemPositionCommentClickListener monItemPositionCommentClickListener) {
		this.monItemPositionCommentClickListener = monItemPositionCommentClickListener;
	}

	/**
	 * Fired by the show-more view, which details mode hides.
	 */
	public interface OnItemMoreClickListener {
		void onItemMoreClick(View view, int position);
	}

	public void setOnItemMoreClickListener(
                    OnItemMoreClickListener mOnItemMoreClickListener) {
		this.mOnItemMoreClickListener = mOnItemMoreClickListener;
	}

	/**
	 * The come-from, position and other listener types below each have a setter named after the
	 * interface that only stores the reference.
	 */
	public interface OnItemComeFromClickListener{
		void onItemComeFromClick(View view,int position);
	}

	public interface OnItemContentClickListener{
		void onItemContentClick(View view,int position);
	}

	public void setOnItemContentClickListener(OnItemContentClickListener mOnItemContentClickListener){
		this.mOnItemContentClickListener=mOnItemContentClickListener;
	}

	/**
	 * Stores the come-from listener; the circle label tap in itemLayoutSetValue starts the circle
	 * details activity directly.
	 */
	public void OnItemComeFromClickListener(OnItemComeFromClickListener mOnItemComeFromClickListener){
		this.mOnItemComeFromClickListener=mOnItemComeFromClickListener;
	}


	public interface OnItemPositionClickListener{
		void onItemPositionClick(View view,int position);
	}

	public void OnItemPositionClickListener(OnItemPositionClickListener mOnItemPositionClickListener){
		this.mOnItemPositionClickListener=mOnItemPositionClickListener;
	}

	public interface OnItemOtherClickListener{
		void onItemOtherClick(View view,int position);
	}

	public void OnItemOtherClickListener(OnItemOtherClickListener mOnItemOtherClickListener){
		this.mOnItemOtherClickListener=mOnItemOtherClickListener;
	}

	/**
	 * Row count follows the live backing list size.
	 */
	@Override
	public int getCount() {
		return tmRespContentVOList.size();
	}

	/**
	 * Always null; rows are read through getItemTmRespContentVO instead.
	 */
	@Override
	public Object getItem(int i) {
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int i) {
		return 0;
	}

	//在这个方法里面判断type，去加载我们写的item样式
	@Override
	public int getItemViewType(int position) {

		// The type is the post's picture count, or 0 when the picture list is null. Example: three
		// pictures give type 3 and the three-picture layout, and an empty list also gives 0.
		// ListView hands back a recycled row only for a position of the same type, which is what
		// lets getView cast the tagged holder to the matching subclass.
		return  tmRespContentVOList.get(position).getPictureList()!=null ? tmRespContentVOList.get(position).getPictureList().size() : 0;
	}

	//加载几种样式，一定不要少了，否则会报错
	@Override
	public int getViewTypeCount() {
		// Declares types 0 to 9, one for each picture count from none up to nine; ListView sizes
		// its recycler pools from this number.
		return 10;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {

		// Computed once so the layout chosen at inflation and the per-type binding in
		// itemLayoutSetValue agree for this position.
		int type = getItemViewType(i);
		TMInforMationFlowHolder tmInforMationFlowHolder = null;
		// A null view means ListView has no recycled row of this type to offer, so the layout and
		// holder are built here once.
		if (view == null) {
			inflater = LayoutInflater.from(context);
			switch (type) {
				case 1:
					// Inflating against the list with attachToRoot false gives the row the list's
					// layout params without attaching it; ListView adds the returned view itself.
					view = inflater.inflate(R.layout.tm_information_flow_one_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowOneHolder();
					break;
				case 2:
					view = inflater.inflate(R.layout.tm_information_flow_two_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowTwoHolder();
					break;
				case 3:
					view = inflater.inflate(R.layout.tm_information_flow_three_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowThreeHolder();
					break;
				case 4:
					view = inflater.inflate(R.layout.tm_information_flow_four_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowFourHolder();
					break;
				case 5:
					view = inflater.inflate(R.layout.tm_information_flow_five_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowFiveHolder();
					break;
				case 6:
					view = inflater.inflate(R.layout.tm_information_flow_six_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowSixHolder();
					break;
				case 7:
					view = inflater.inflate(R.layout.tm_information_flow_seven_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowSevenHolder();
					break;
				case 8:
					view = inflater.inflate(R.layout.tm_information_flow_eight_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInformationFlowEightHolder();
					break;
				case 9:
					view = inflater.inflate(R.layout.tm_information_flow_nine_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowNineHolder();
					break;
				default:
					// Type 0, a post without pictures, reuses the one-picture layout and hides its
					// image once at creation; itemLayoutSetValue has no case 0, so nothing later
					// shows that image again on this row.
					view = inflater.inflate(R.layout.tm_information_flow_one_item, viewGroup,false);
					tmInforMationFlowHolder = new TMInforMationFlowOneHolder();
					view.findViewById(R.id.information_flow_item_show_one_picture_img).setVisibility(View.GONE);
					break;
			}

			// Looks up all views into the holder before tagging, so recycled rows skip every
			// findViewById.
			itemLayoutInit(tmInforMationFlowHolder,view,type,i);
			view.setTag(tmInforMationFlowHolder);

		} else {
			// Recycled row of the same type: its tag already holds a fully bound holder of the
			// right subclass.
			tmInforMationFlowHolder = (TMInforMationFlowHolder) view.getTag();
		}

		// Runs for new and recycled rows alike, so all per-post content is rewritten on every
		// call.
		itemLayoutSetValue(tmInforMationFlowHolder,type,i);

			return view;
	}


	/**
	 * Writes one post into a holder and wires its click handlers. The holder may have shown
	 * another post before, so visibility and text are set explicitly rather than left to layout
	 * defaults. Handlers capture i and read tmRespContentVOList when tapped, so they act on
	 * whatever item sits at that index at tap time.
	 */
	private void itemLayoutSetValue(final TMInforMationFlowHolder tmInforMationFlowHolder, int type, final int i) {


		//距离
		if ("distance".equals(distance)) {
			// Concatenating an empty string turns whatever getDistance returns into text; outside
			// distance mode this label is not touched here.
			tmInforMationFlowHolder.distanceText.setText(tmRespContentVOList.get(i).getDistance()+"");
			tmInforMationFlowHolder.distanceImg.setImageResource(R.mipmap.distance);
		}

		// Details mode swaps the collapsible content view for a plain full-text view and hides the
		// show-more control.
		if ("details".equals(details)) {
			tmInforMationFlowHolder.detailsContentText.setVisibility(View.VISIBLE);

			tmInforMationFlowHolder.contentText.setVisibility(View.GONE);
			// A topic title counts only when it is non-null and non-empty; the content is tested
			// the same way on the next line.
			if (!"".equals(tmRespContentVOList.get(i).getTopicTitle()) && tmRespContentVOList.get(i).getTopicTitle() != null) {
				if (!"".equals(tmRespContentVOList.get(i).getContent()) && tmRespContentVOList.get(i).getContent() != null) {

					tmInforMationFlowHolder.detailsContentText.setText(tmRespContentVOList.get(i).getTopicTitle() + tmRespContentVOList.get(i).getContent());

					// The concatenation set just above is replaced by what
					// TMUrlUtils.formatUrlString builds from the title, content, topic id, content
					// id and row index.
					tmInforMationFlowHolder.detailsContentText.setText(TMUrlUtils.formatUrlString(
									tmRespContentVOList.get(i).getTopicTitle(), tmRespContentVOList.get(i).getContent(), tmRespContentVOList.get(i).getTopicId(), tmRespContentVOList.get(i).getContentId(), i));

					// LinkMovementMethod is what lets clickable spans in the formatted text
					// receive taps; without it they are drawn but do not react.
					tmInforMationFlowHolder.detailsContentText.setMovementMethod(LinkMovementMethod.getInstance());

				} else {

					// With a title but no content, details mode shows the raw title, without
					// formatting or link handling.
					tmInforMationFlowHolder.detailsContentText.setText(tmRespContentVOList.get(i).getTopicTitle());


				}
			} else {

				// Without a usable title the content is shown as it is, unformatted.
				tmInforMationFlowHolder.detailsContentText.setText(tmRespContentVOList.get(i).getContent());
			}

			tmInforMationFlowHolder.showMore.setVisibility(View.GONE);

		}else {
			// List mode shows the expandable content view, and every branch below ends with
			// formatUrlString output, passing an empty string for whichever of title or content is
			// missing.
			tmInforMationFlowHolder.detailsContentText.setVisibility(View.GONE);
			tmInforMationFlowHolder.contentText.setVisibility(View.VISIBLE);
			if (!"".equals(tmRespContentVOList.get(i).getTopicTitle()) && tmRespContentVOList.get(i).getTopicTitle() != null) {
				if (!"".equals(tmRespContentVOList.get(i).getContent()) && tmRespContentVOList.get(i).getContent() != null) {

					tmInforMationFlowHolder.contentText.setText(tmRespContentVOList.get(i).getTopicTitle()+tmRespContentVOList.get(i).getContent());


					tmInforMationFlowHolder.contentText.setText(TMUrlUtils.formatUrlString(
									tmRespContentVOList.get(i).getTopicTitle(), tmRespContentVOList.get(i).getContent(), tmRespContentVOList.get(i).getTopicId(), tmRespContentVOList.get(i).getContentId(), i));

				} else {
					
					tmInforMationFlowHolder.contentText.setText(tmRespContentVOList.get(i).getTopicTitle());

					tmInforMationFlowHolder.contentText.setText(TMUrlUtils.formatUrlString(
									tmRespContentVOList.get(i).getTopicTitle(), "", tmRespContentVOList.get(i).getTopicId(), tmRespContentVOList.get(i).getContentId(), i));

				}
			} else {

				tmInforMationFlowHolder.contentText.setText(tmRespContentVOList.get(i).getContent());


				tmInforMationFlowHolder.contentText.setText(TMUrlUtils.formatUrlString(
								"", tmRespContentVOList.get(i).getContent(), tmRespContentVOList.get(i).getTopicId(), tmRespContentVOList.get(i).getContentId(), i));

			}

			
		}


			//头像
			ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPortrait()+"?imageView2/1/h/84/w/84", tmInforMationFlowHolder.portraitImg);

		// The portrait above is loaded asynchronously by Universal Image Loader from
		// IMAGE_BASE_PATH plus the portrait path plus a query suffix with height and width 84.
		tmInforMationFlowHolder.nicnameText.setText(tmRespContentVOList.get(i).getNickName());

		tmInforMationFlowHolder.timeText.setText(tmRespContentVOList.get(i).getCreateTime());

		// 等级
		List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<>();
		// The grade table is rebuilt into a fresh list on every bind; getGrade fills the list it
		// is given.
		TMAddData.getGrade(gradeGrouplist);
		// Resource 0 clears any badge left by the post this recycled row showed before, so a post
		// with no matching grade shows none.
		tmInforMationFlowHolder.gradeText.setBackgroundResource(0);
		for (int j = 0; j < gradeGrouplist.size(); j++) {
			if (gradeGrouplist.get(j).getValue().equals(tmRespContentVOList.get(i).getGrade())) {

				// The matching entry's text is parsed with Integer.valueOf and used as a drawable
				// resource id, so grade entries must carry a numeric resource id as their text.
				// With no matching entry the row shows no grade badge.
				tmInforMationFlowHolder.gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist
             .get(j).getText()));
			}
		}

		// The circle label appears only for posts with a non-empty title, and shows that title.
		if (tmRespContentVOList.get(i).getTitle() != null && !"".equals(tmRespContentVOList.get(i).getTitle())) {

			tmInforMationFlowHolder.comeFromCircleRL.setVisibility(View.VISIBLE);

			tmInforMationFlowHolder.comefromText.setText(tmRespContentVOList.get(i).getTitle());
		} else {
			tmInforMationFlowHolder.comeFromCircleRL.setVisibility(View.GONE);
		}

		tmInforMationFlowHolder.adressText.setText(tmRespContentVOList.get(i).getPosition());

		// String.valueOf is needed because setText with an int would treat the number as a string
		// resource id.
		tmInforMationFlowHolder.commentNumText.setText(String.valueOf(tmRespContentVOList.get(i).getCommentNum()));

		// The like count is stored as a string; the like tap parses and rewrites this same value.
		tmInforMationFlowHolder.likesNumText.setText(tmRespContentVOList.get(i).getLikeNum());

		// Gender value 001001001 selects the men background and icon; every other value, null
		// included, falls to the women pair.
		if ("001001001".equals(tmRespContentVOList.get(i).getGender())) {
			tmInforMationFlowHolder.sexRL.setBackgroundResource(R.drawable.men_background);
			tmInforMationFlowHolder.sexText.setBackgroundResource(R.mipmap.icon_man);
		} else {
			tmInforMationFlowHolder.sexRL.setBackgroundResource(R.drawable.women_background);
			tmInforMationFlowHolder.sexText.setBackgroundResource(R.mipmap.icon_woman);
		}

		// 年龄段
		List<TMComBoBoxEntity> ageGrouplist = new ArrayList<>();
		// The age text is cleared before the lookup so a recycled row never keeps the previous
		// post's age, and with no matching entry it stays empty.
		TMAddData.getAgeGroupData(ageGrouplist);
		tmInforMationFlowHolder.agegroup.setText("");
		for (int j = 0; j < ageGrouplist.size(); j++) {
			// With no matching entry the age text stays empty.
			if (ageGrouplist.get(j).getValue().equals(tmRespContentVOList.get(i).getAgeGroup())) {

				tmInforMationFlowHolder.agegroup.setText(ageGrouplist.get(j).getText());
			}
		}

		//点赞人头列表

		tmInforMationFlowHolder.likeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		// A new horizontal layout manager and TMLikeAdapter are attached on every bind, since the
		// recycled RecyclerView may still hold another post's likers.
		tmInforMationFlowHolder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));

		//点赞判断

		if ("003002001".equals(tmRespContentVOList.get(i).getIsLike())) {
			// Like flag 003002001 selects the filled icon and shows the liker strip even when the
			// list is empty; otherwise the icon is grey and the strip shows only when the liker
			// list has entries.
			tmInforMationFlowHolder.likeImg.setImageResource(R.mipmap.circle_yes);
			tmInforMationFlowHolder.likeListLL.setVisibility(View.VISIBLE);

		} else {
			tmInforMationFlowHolder.likeImg.setImageResource(R.mipmap.circle_yes_grey);
			tmInforMationFlowHolder.likeListLL.setVisibility(View.GONE);
			// getLikeList is dereferenced here and below without a null check, so each item has to
			// carry a list, possibly empty.
			if (tmRespContentVOList.get(i).getLikeList().size() > 0) {
				tmInforMationFlowHolder.likeListLL.setVisibility(View.VISIBLE);
			} else {
				tmInforMationFlowHolder.likeListLL.setVisibility(View.GONE);
			}
		}

		// Like toggle: it edits the item in the shared list, updates this row's views at once, and
		// asks for a refresh so the next bind redraws from the updated item.
		tmInforMationFlowHolder.likesRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Requested before the edits; the rebind it triggers runs on a later layout pass,
				// and the second call after the edits makes sure a refresh follows them.
				TMInformationFlowAdapter.this.notifyDataSetChanged();

				// Currently liked: switch the flag to 003002002, lower the count and drop the
				// signed-in user's liker entry.
				if ("003002001".equals(tmRespContentVOList.get(i).getIsLike())) {
					//是

					tmRespContentVOList.get(i).setIsLike("003002002");
					tmInforMationFlowHolder.likeImg.setImageResource(R.mipmap.circle_yes_grey);
					// Integer.valueOf throws NumberFormatException for a non-numeric count.
					// Example: "5" becomes 4, written back to both the item and the label.
					int likeNum = Integer.valueOf(tmRespContentVOList.get(i).getLikeNum());
					likeNum = likeNum - 1;

					tmRespContentVOList.get(i).setLikeNum(String.valueOf(likeNum));
					tmInforMationFlowHolder.likesNumText.setText(String.valueOf(likeNum));

					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(tmInforMationFlowHolder.likesRL, i);
					}

					// Removes the first entry whose user id or portrait equals the signed-in
					// user's; the break stops after one removal so the loop does not step past the
					// element that shifted into slot j. With no match the list is unchanged while
					// the count has still dropped.
					for (int j = 0; j < tmRespContentVOList.get(i).getLikeList().size(); j++) {
						if (TMApplication.TM_RESP_USER_VO.getUserId().
                        equals(tmRespContentVOList.get(i).getLikeList().get(j).getLikeUserId()) ||
                        TMApplication.TM_RESP_USER_VO.getPortrait().
                        equals(tmRespContentVOList.get(i).getLikeList().get(j).getLikePortrait())) {
							tmRespContentVOList.get(i).getLikeList().remove(j);
							break;
						}
					}
					// A fresh adapter makes the strip reflect the removal without waiting for the
					// full rebind.
					tmInforMationFlowHolder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));

					TMInformationFlowAdapter.this.notifyDataSetChanged();
				} else {
					//否
					tmInforMationFlowHolder.likeImg.setImageResource(R.mipmap.circle_yes);
					// Not liked: set the flag to 003002001, raise the count, and put an entry for
					// the signed-in user at index 0 so it is first in the strip. Example: "0"
					// becomes 1.
					tmRespContentVOList.get(i).setIsLike("003002001");
					int likeNum = Integer.valueOf(tmRespContentVOList.get(i).getLikeNum());
					likeNum = likeNum + 1;

					tmRespContentVOList.get(i).setLikeNum(String.valueOf(likeNum));
					tmInforMationFlowHolder.likesNumText.setText(String.valueOf(likeNum));

					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(tmInforMationFlowHolder.likesRL, i);
					}

					// The entry carries only the portrait and user id, the two fields the removal
					// branch matches on.
					TMRespContentLikeVO tmRespContentLikeVO = new TMRespContentLikeVO();

					tmRespContentLikeVO.setLikePortrait(TMApplication.TM_RESP_USER_VO.getPortrait());
					tmRespContentLikeVO.setLikeUserId(TMApplication.TM_RESP_USER_VO.getUserId());

					tmRespContentVOList.get(i).getLikeList().add(0, tmRespContentLikeVO);

					tmInforMationFlowHolder.likeRecyclerView.setAdapter(new TMLikeAdapter(context, tmRespContentVOList.get(i).getLikeList()));

					TMInformationFlowAdapter.this.notifyDataSetChanged();


				}
			}
		});


		//评论列表

		tmInforMationFlowHolder.commentLL.removeAllViews();

		// The area was emptied just above because a recycled row still holds the comment views of
		// the post it showed before. The comment list is read without a null check, and an empty
		// list hides the whole area.
		final int commentSize = tmRespContentVOList.get(i).getCommentList().size();

		final List<TMRespContentCommentVO> commentVOList = tmRespContentVOList.get(i).getCommentList();

		if (commentSize > 0) {

			tmInforMationFlowHolder.commentLL.setVisibility(View.VISIBLE);
			for (int k = 0; k < commentSize; k++) {
				// One inflated row per comment, inflated without a parent, so addView on commentLL
				// gives it default layout params.
				View commentView = LayoutInflater.from(context).inflate(R.layout.tm_information_flow_item_comment, null);
				final TextView commtentNickName = (TextView) commentView.findViewById(R.id.information_flow_item_commtent_nickname_text);
				LinearLayout layout = (LinearLayout) commentView.findViewById(R.id.information_flow_item_comment_ll);

				final SpannableStringBuilder builder = new SpannableStringBuilder();

				// A non-zero replied-to id gives "author 回复 target: content" with both names
				// clickable, leaving out the target name when it is empty. Id 0 with a non-empty
				// author name gives "author: content". A null id, or id 0 with no author name,
				// leaves the builder empty and the row blank.
				if (commentVOList.get(k).getBeCommentUserId() != null) {
					if (commentVOList.get(k).getBeCommentUserId() != 0) {

						// Each name becomes a span that opens that user's profile when tapped.
						builder.append(setClickableSpan(commentVOList.get(k).getCommentNickName(), commentVOList.get(k).getCommentUserId()));

						builder.append(" 回复 ");
						if (commentVOList.get(k).getBeCommentNickName() != null && !"".equals(commentVOList.get(k).getBeCommentNickName())) {
                                builder.append(setClickableSpan(commentVOList.get(k).getBeCommentNickName(),
                                commentVOList.get(k).getBeCommentUserId()));
						}
						builder.append(": ");
						builder.append(commentVOList.get(k).getCommentContent());

					}else if (commentVOList.get(k).getCommentNickName() != null && !"".equals(commentVOList.get(k).getCommentNickName())) {

						builder.append(setClickableSpan(commentVOList.get(k).getCommentNickName(),
                        commentVOList.get(k).getCommentUserId()));
						builder.append(": ");
						builder.append(commentVOList.get(k).getCommentContent());
						// This plain text is overwritten when the builder is set a few lines
						// below.
						commtentNickName.setText(commentVOList.get(k).getCommentNickName() + " : " + commentVOList.get(k).getCommentContent());
					}
				}

				// Effectively final copy of k so the click listener can capture the comment's
				// index.
				final int commentPosition = k;

				commtentNickName.setMovementMethod(LinkMovementMethod.getInstance());
				// The builder, possibly empty, is what the comment row finally shows.
				commtentNickName.setText(builder);
				tmInforMationFlowHolder.commentLL.addView(commentView);

				commtentNickName.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Called without a null check, so a host must register
						// OnItemPositionCommentClickListener before comment rows can be tapped;
						// the view passed is the whole comment area.
						monItemPositionCommentClickListener.
                    onItemPositionCommentClick(tmInforMationFlowHolder.commentLL, i, commentPosition,
                              commentVOList.get(commentPosition).getCommentUserId(), commentVOList.get(commentPosition).getCommentNickName());
					}
				});
			}
		}else {
			tmInforMationFlowHolder.commentLL.setVisibility(View.GONE);
		}

		tmInforMationFlowHolder.commentRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Comment button callback, also called without a null check.
				mOnItemCommentClickListener.onItemCommentClick(tmInforMationFlowHolder.commentRL, i);
			}
		});


		
		//来自圈子

		tmInforMationFlowHolder.comeFromCircleRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens circle details for the post's circle id, passing the row index as an extra
				// and also writing it to ACache under the key position before startActivity.
				Intent it = new Intent(context, TMCircleDetailsActivity.class);
				it.putExtra("circleId", tmRespContentVOList.get(i).getCircleId());
				it.putExtra("comeForm","comeForm");
				it.putExtra("whichPostion",i);

				ACache mCache = ACache.get(context);
				mCache.put("position", String.valueOf(i));

				context.startActivity(it);
			}
		});

		//地址

		tmInforMationFlowHolder.adressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The address label itself is the tap target; it opens the position screen with
				// the post's position text.
				Intent positionIntent = new Intent(context, TMPositionActivity.class);
				positionIntent.putExtra("position",tmRespContentVOList.get(i).getPosition());
				context.startActivity(positionIntent);
			}
		});

		//头像
		tmInforMationFlowHolder.portraitImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Portrait tap opens the author's profile screen with the author's user id.
				Intent otherIntent = new Intent(context, TMOtherActivity.class);
				otherIntent.putExtra("otherUserId",tmRespContentVOList.get(i).getUserId());
				context.startActivity(otherIntent);
			}
		});
		//内容
		tmInforMationFlowHolder.contentLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The content area tap is forwarded only when a content listener is set.
				if (mOnItemContentClickListener != null) {
					mOnItemContentClickListener.onItemContentClick(tmInforMationFlowHolder.contentLL, i);
				}
			}
		});
     //显示更多

		tmInforMationFlowHolder.showMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Show-more tap, forwarded without a null check.
				mOnItemMoreClickListener.onItemMoreClick(tmInforMationFlowHolder.showMore,i);
			}
		});

		//底部最后一条横越全屏
		//防止重用
		tmInforMationFlowHolder.isShow.setVisibility(View.GONE);
		// The isShow view appears only under the last row; it is reset to GONE just above so a
		// recycled row moved away from the end hides it again. Example: with 10 items only i equal
		// to 9 shows it.
		if(i+1==tmRespContentVOList.size()){
				tmInforMationFlowHolder.isShow.setVisibility(View.VISIBLE);
		}

		//如果没有点赞，也没有评论，那么底部的点赞评论就隐藏掉
		if(commentSize==0&&tmRespContentVOList.get(i).getLikeList().size()==0){

			// Hidden only when there are no comments and the liker list is empty; the like count
			// string plays no part in this test.
			tmInforMationFlowHolder.bottomLikeAndCommentLL.setVisibility(View.GONE);

		}else{

			tmInforMationFlowHolder.bottomLikeAndCommentLL.setVisibility(View.VISIBLE);
		}

		// An empty count string leaves likeNumInt at 0; any other value has to parse as an int.
		String likeNumStr= tmRespContentVOList.get(i).getLikeNum().trim();
		int likeNumInt=0;

		if(likeNumStr!=null&&!likeNumStr.equals("")){

			likeNumInt=Integer.parseInt(likeNumStr);
		}

		//如果既有评论又有点赞，那么显示那条横线
		if(commentSize>0&&likeNumInt>0){
			// The divider shows only when both sections have content. Example: 2 comments with
			// count "3" show it, 2 comments with count "0" hide it.
			tmInforMationFlowHolder.ruleView.setVisibility(View.VISIBLE);
		}else{
			tmInforMationFlowHolder.ruleView.setVisibility(View.GONE);
		}

		//图片缩放参数
		String intercept="?imageView2/1";
		// The thumbnail suffix is intercept plus a height and width part: 240 square for the two-
		// and four-picture layouts, 218 square for three and five through nine, while the
		// one-picture layout uses height 364 with the screen width.
		String interceptTwoWideAndHigh="/h/240/w/240";   //这个是我展示图片选择宽高
		String interceptThreeWideAndHigh="/h/218/w/218"; //这个是我展示图片选择宽高

		//--------------------------------------实现图片类
		switch (type){
			// Each case reads exactly as many pictures as its type number, which equals the list
			// size, so indexes 0 up to type minus 1 stay in range; type 0 has no case and binds no
			// picture.
			case 1:
				TMInforMationFlowOneHolder tmInforMationFlowOneHolder = (TMInforMationFlowOneHolder) tmInforMationFlowHolder;  //设置布局类型
				// The single picture is requested at full screen width, and the same suffix goes
				// to ShowBigOnclick.
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
               tmRespContentVOList.get(i).getPictureList().get(0)+intercept+"/h/364/w/"+ TMToolsUtil.screenWidth(context), tmInforMationFlowOneHolder.showOnePictureImg);

				//显示一图点击跳转
				tmInforMationFlowOneHolder.showOnePictureImg.setOnClickListener(new ShowBigOnclick(i,0,intercept,"/h/364/w/"+TMToolsUtil.screenWidth(context)));

				break;
			case 2:

				TMInforMationFlowTwoHolder tmInforMationFlowTwoHolder = (TMInforMationFlowTwoHolder) tmInforMationFlowHolder;
				 ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptTwoWideAndHigh, tmInforMationFlowTwoHolder.showOnePictureImg);
				 ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptTwoWideAndHigh, tmInforMationFlowTwoHolder.showTwoPictureImg);

				//显示两图点击跳转
				tmInforMationFlowTwoHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptTwoWideAndHigh));
				tmInforMationFlowTwoHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptTwoWideAndHigh));

				break;
			case 3:

				TMInforMationFlowThreeHolder tmInforMationFlowThreeHolder = (TMInforMationFlowThreeHolder) tmInforMationFlowHolder;

				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInforMationFlowThreeHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
            tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInforMationFlowThreeHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInforMationFlowThreeHolder.showThreePictureImg);

				//显示三图点击跳转
				tmInforMationFlowThreeHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowThreeHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowThreeHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));

				break;
			case 4:

				// Four pictures use the 240 square size, like the two-picture layout.
				TMInforMationFlowFourHolder tmInforMationFlowFourHolder = (TMInforMationFlowFourHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptTwoWideAndHigh, tmInforMationFlowFourHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptTwoWideAndHigh, tmInforMationFlowFourHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptTwoWideAndHigh, tmInforMationFlowFourHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptTwoWideAndHigh, tmInforMationFlowFourHolder.showFourPictureImg);

				//显示四图点击跳转
				tmInforMationFlowFourHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptTwoWideAndHigh));
				tmInforMationFlowFourHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptTwoWideAndHigh));
				tmInforMationFlowFourHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptTwoWideAndHigh));
				tmInforMationFlowFourHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptTwoWideAndHigh));
				break;
			case 5:

				// Cases 5 to 9 share one pattern: one image per picture at the 218 size, and each
				// click listener carries that picture's index for the pager.
				TMInforMationFlowFiveHolder tmInforMationFlowFiveHolder = (TMInforMationFlowFiveHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInforMationFlowFiveHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInforMationFlowFiveHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInforMationFlowFiveHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptThreeWideAndHigh, tmInforMationFlowFiveHolder.showFourPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(4)+intercept+interceptThreeWideAndHigh, tmInforMationFlowFiveHolder.showFivePictureImg);

				//显示五图点击跳转
				tmInforMationFlowFiveHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowFiveHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowFiveHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowFiveHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowFiveHolder.showFivePictureImg.setOnClickListener( new ShowBigOnclick(i,4,intercept,interceptThreeWideAndHigh));
				break;

			case 6:
				TMInforMationFlowSixHolder tmInforMationFlowSixHolder = (TMInforMationFlowSixHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showFourPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(4)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showFivePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(5)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSixHolder.showSixPictureImg);

				//显示六图点击跳转
				tmInforMationFlowSixHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSixHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSixHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSixHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSixHolder.showFivePictureImg.setOnClickListener( new ShowBigOnclick(i,4,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSixHolder.showSixPictureImg.setOnClickListener( new ShowBigOnclick(i,5,intercept,interceptThreeWideAndHigh));
				break;

			case 7:

				TMInforMationFlowSevenHolder tmInforMationFlowSevenHolder = (TMInforMationFlowSevenHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showFourPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(4)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showFivePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(5)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showSixPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(6)+intercept+interceptThreeWideAndHigh, tmInforMationFlowSevenHolder.showSevenPictureImg);

				//显示七图点击跳转
				tmInforMationFlowSevenHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showFivePictureImg.setOnClickListener( new ShowBigOnclick(i,4,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showSixPictureImg.setOnClickListener( new ShowBigOnclick(i,5,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowSevenHolder.showSevenPictureImg.setOnClickListener( new ShowBigOnclick(i,6,intercept,interceptThreeWideAndHigh));
				break;
			case 8:

				TMInformationFlowEightHolder tmInformationFlowEightHolder = (TMInformationFlowEightHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showFourPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(4)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showFivePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
         tmRespContentVOList.get(i).getPictureList().get(5)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showSixPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(6)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showSevenPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(7)+intercept+interceptThreeWideAndHigh, tmInformationFlowEightHolder.showEightPictureImg);

				//显示八图点击跳转
				tmInformationFlowEightHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showFivePictureImg.setOnClickListener( new ShowBigOnclick(i,4,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showSixPictureImg.setOnClickListener( new ShowBigOnclick(i,5,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showSevenPictureImg.setOnClickListener( new ShowBigOnclick(i,6,intercept,interceptThreeWideAndHigh));
				tmInformationFlowEightHolder.showEightPictureImg.setOnClickListener( new ShowBigOnclick(i,7,intercept,interceptThreeWideAndHigh));
				break;

			case 9:

				TMInforMationFlowNineHolder tmInforMationFlowNineHolder = (TMInforMationFlowNineHolder) tmInforMationFlowHolder;
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(0)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showOnePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(1)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showTwoPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(2)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showThreePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(3)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showFourPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(4)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showFivePictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(5)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showSixPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(6)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showSevenPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
           tmRespContentVOList.get(i).getPictureList().get(7)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showEightPictureImg);
				ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH+
          tmRespContentVOList.get(i).getPictureList().get(8)+intercept+interceptThreeWideAndHigh, tmInforMationFlowNineHolder.showNinePictureImg);

				//显示九图点击跳转
				tmInforMationFlowNineHolder.showOnePictureImg.setOnClickListener( new ShowBigOnclick(i,0,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showTwoPictureImg.setOnClickListener( new ShowBigOnclick(i,1,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showThreePictureImg.setOnClickListener( new ShowBigOnclick(i,2,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showFourPictureImg.setOnClickListener( new ShowBigOnclick(i,3,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showFivePictureImg.setOnClickListener( new ShowBigOnclick(i,4,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showSixPictureImg.setOnClickListener( new ShowBigOnclick(i,5,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showSevenPictureImg.setOnClickListener( new ShowBigOnclick(i,6,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showEightPictureImg.setOnClickListener( new ShowBigOnclick(i,7,intercept,interceptThreeWideAndHigh));
				tmInforMationFlowNineHolder.showNinePictureImg.setOnClickListener( new ShowBigOnclick(i,8,intercept,interceptThreeWideAndHigh));
				break;
		}


	}

	/**
	 * Runs once per inflated row: it finds the views every layout shares, then the picture views
	 * of the layout chosen for this type. The holder's runtime class was picked in getView from
	 * the same type, so each cast matches, and type 0 binds no picture views.
	 */
	private void itemLayoutInit(TMInforMationFlowHolder tmInforMationFlowHolder, View view, int type, int position) {

		tmInforMationFlowHolder.contentLL=(LinearLayout)view.findViewById(R.id.information_flow_item_content_ll);
		tmInforMationFlowHolder.isShow = (TextView)view.findViewById(R.id.information_flow_is_show);

		//详情内容
		tmInforMationFlowHolder.detailsContentText = (TextView) view.findViewById(R.id.information_flow_details_item_content_text);

		//距离
		tmInforMationFlowHolder.distanceImg = (ImageView) view.findViewById(R.id.information_flow_item_distance_img);
		tmInforMationFlowHolder.distanceText = (TextView) view.findViewById(R.id.information_flow_item_distance_text);
		//头像
		tmInforMationFlowHolder.portraitImg = (TMRoundImageView) view.findViewById(R.id.information_flow_item_portrait_img);
		//昵称
		tmInforMationFlowHolder.nicnameText = (TextView) view.findViewById(R.id.information_flow_item_nicname_text);
		//等级
		tmInforMationFlowHolder.gradeText = (TextView) view.findViewById(R.id.information_flow_item_grade_text);
		//时间
		tmInforMationFlowHolder.timeText = (TextView) view.findViewById(R.id.information_flow_item_time_text);
		//内容
		tmInforMationFlowHolder.contentText = (TMExpandTextView) view.findViewById(R.id.information_flow_item_content_text);
		//来自圈子
		tmInforMationFlowHolder.comefromText = (TextView) view.findViewById(R.id.information_flow_item_comefrom_text);
		//地址
		tmInforMationFlowHolder.adressText = (TextView) view.findViewById(R.id.information_flow_item_address_text);
		//评论数
		tmInforMationFlowHolder.commentNumText = (TextView) view.findViewById(R.id.information_flow_item_comment_text);
		//点赞数
		tmInforMationFlowHolder.likesNumText = (TextView) view.findViewById(R.id.information_flow_item_likes_text);
		//点赞图标
		tmInforMationFlowHolder.likeImg = (ImageView) view.findViewById(R.id.information_flow_item_likes_img);
		//性别年龄
		tmInforMationFlowHolder.sexRL = (RelativeLayout) view.findViewById(R.id.information_flow_item_sex_or_agegroup_rl);
		tmInforMationFlowHolder.sexText = (TextView) view.findViewById(R.id.sex_show);
		tmInforMationFlowHolder.agegroup = (TextView) view.findViewById(R.id.information_flow_item_agegrop_text);
		//显示更多图标
		tmInforMationFlowHolder.showMore = (RelativeLayout) view.findViewById(R.id.information_flow_item_show_more);
		//点赞列表布局
		tmInforMationFlowHolder.likeListLL = (LinearLayout) view.findViewById(R.id.information_flow_item_likes_list_ll);
		//点赞列表
		tmInforMationFlowHolder.likeRecyclerView = (RecyclerView) view.findViewById(R.id.information_flow_item_likes_recyclerview);
		//评论布局
		tmInforMationFlowHolder.commentRL = (RelativeLayout) view.findViewById(R.id.information_flow_item_comment_rl);
		//点赞布局
		tmInforMationFlowHolder.likesRL = (RelativeLayout) view.findViewById(R.id.information_flow_item_likes_rl);
		//评论列表
		tmInforMationFlowHolder.commentLL = (LinearLayout) view.findViewById(R.id.information_flow_item_comment_ll);
		//来自圈子
		tmInforMationFlowHolder.comeFromCircleRL = (RelativeLayout) view.findViewById(R.id.information_flow_item_comefrom_rl);

		//这一整条的布局

		tmInforMationFlowHolder.bottomLikeAndCommentLL = (LinearLayout) view.findViewById(R.id.information_flow_bottom_visible_or_gone_ll);

		// Kept as a plain View because only its visibility changes.
		tmInforMationFlowHolder.ruleView = view.findViewById(R.id.tm_information_flow_like_and_comment_rule);

		//--------------------------------------绑定图片类
		switch (type){
			case 1:
				TMInforMationFlowOneHolder tmInforMationFlowOneHolder = (TMInforMationFlowOneHolder) tmInforMationFlowHolder;  //设置布局类型
				tmInforMationFlowOneHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_one_picture_img);
				break;
			case 2:
				TMInforMationFlowTwoHolder tmInforMationFlowTwoHolder = (TMInforMationFlowTwoHolder) tmInforMationFlowHolder;
				tmInforMationFlowTwoHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_two_picture1_img);
				tmInforMationFlowTwoHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_two_picture2_img);
				break;
			case 3:
				TMInforMationFlowThreeHolder tmInforMationFlowThreeHolder = (TMInforMationFlowThreeHolder) tmInforMationFlowHolder;
				tmInforMationFlowThreeHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_three_picture1_img);
				tmInforMationFlowThreeHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_three_picture2_img);
				tmInforMationFlowThreeHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_three_picture3_img);
				break;
			case 4:
				TMInforMationFlowFourHolder tmInforMationFlowFourHolder = (TMInforMationFlowFourHolder) tmInforMationFlowHolder;
				tmInforMationFlowFourHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_four_picture1_img);
				tmInforMationFlowFourHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_four_picture2_img);
				tmInforMationFlowFourHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_four_picture3_img);
				tmInforMationFlowFourHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_four_picture4_img);
				break;
			case 5:
				TMInforMationFlowFiveHolder tmInforMationFlowFiveHolder = (TMInforMationFlowFiveHolder) tmInforMationFlowHolder;
				tmInforMationFlowFiveHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_five_picture1_img);
				tmInforMationFlowFiveHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_five_picture2_img);
				tmInforMationFlowFiveHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_five_picture3_img);
				tmInforMationFlowFiveHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_five_picture4_img);
				tmInforMationFlowFiveHolder.showFivePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_five_picture5_img);
				break;

			case 6:
				TMInforMationFlowSixHolder tmInforMationFlowSixHolder = (TMInforMationFlowSixHolder) tmInforMationFlowHolder;
				tmInforMationFlowSixHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture1_img);
				tmInforMationFlowSixHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture2_img);
				tmInforMationFlowSixHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture3_img);
				tmInforMationFlowSixHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture4_img);
				tmInforMationFlowSixHolder.showFivePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture5_img);
				tmInforMationFlowSixHolder.showSixPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_six_picture6_img);
				break;

			case 7:
				TMInforMationFlowSevenHolder tmInforMationFlowSevenHolder= (TMInforMationFlowSevenHolder) tmInforMationFlowHolder;
				tmInforMationFlowSevenHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture1_img);
				tmInforMationFlowSevenHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture2_img);
				tmInforMationFlowSevenHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture3_img);
				tmInforMationFlowSevenHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture4_img);
				tmInforMationFlowSevenHolder.showFivePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture5_img);
				tmInforMationFlowSevenHolder.showSixPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture6_img);
				tmInforMationFlowSevenHolder.showSevenPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_seven_picture7_img);
				break;

			case 8:
				TMInformationFlowEightHolder tmInformationFlowEightHolder= (TMInformationFlowEightHolder) tmInforMationFlowHolder;
				tmInformationFlowEightHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture1_img);
				tmInformationFlowEightHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture2_img);
				tmInformationFlowEightHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture3_img);
				tmInformationFlowEightHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture4_img);
				tmInformationFlowEightHolder.showFivePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture5_img);
				tmInformationFlowEightHolder.showSixPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture6_img);
				tmInformationFlowEightHolder.showSevenPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture7_img);
				tmInformationFlowEightHolder.showEightPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_eight_picture8_img);
				break;

			case 9:
				TMInforMationFlowNineHolder tmInforMationFlowNineHolder= (TMInforMationFlowNineHolder) tmInforMationFlowHolder;
				tmInforMationFlowNineHolder.showOnePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture1_img);
				tmInforMationFlowNineHolder.showTwoPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture2_img);
				tmInforMationFlowNineHolder.showThreePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture3_img);
				tmInforMationFlowNineHolder.showFourPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture4_img);
				tmInforMationFlowNineHolder.showFivePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture5_img);
				tmInforMationFlowNineHolder.showSixPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture6_img);
				tmInforMationFlowNineHolder.showSevenPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture7_img);
				tmInforMationFlowNineHolder.showEightPictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture8_img);
				tmInforMationFlowNineHolder.showNinePictureImg = (ImageView) view.findViewById(R.id.information_flow_item_show_nine_picture9_img);
				break;
		}


	}


	/**
	 * Builds a span over the whole text, coloured with the theme colour, whose tap opens the
	 * profile of the given user id. The colour is read through the application context, while the
	 * intent starts from the adapter's context.
	 */
	private SpannableString setClickableSpan(final String textStr, final Long id) {
		SpannableString subjectSpanText = new SpannableString(textStr);
		int itemColor = TMApplication.getContext().getResources().getColor(R.color.cTheme);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
		// edge.
		subjectSpanText.setSpan(new TMSpannableClickable(itemColor) {

			@Override
			public void onClick(View widget) {
				Intent it = new Intent(context, TMOtherActivity.class);
				it.putExtra("otherUserId",id);
				context.startActivity(it);
			}
		}, 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return subjectSpanText;
	}

	/**
	 * Wires a share button that a host passes in. The tap sends the content id as a string, the
	 * signed-in user's id, the content text as the share name, a fixed ident, a fixed share
	 * endpoint and a 218 square thumbnail of the first picture, so the post needs at least one
	 * picture.
	 */
	public void setShareOnClickListener(RelativeLayout shareRL,ImageView shareImageView,final  int position){


		shareRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, TMShareActivity.class);
				// Long.toString takes a primitive, so a null content id would fail while unboxing.
				intent.putExtra("shareGetId", Long.toString(tmRespContentVOList.get(position).getContentId()));
				intent.putExtra("shareGetUserId",TMApplication.TM_RESP_USER_VO.getUserId());
				intent.putExtra("shareGetName",tmRespContentVOList.get(position).getContent());
				intent.putExtra("shareGetIdent","ContentDetailIdent");
                intent.putExtra("shareGetUrl","http://www.app.example/content-rest/tmContentShareController/getTMContentMyShare/");
				intent.putExtra("shareGetImageUrl",TMApplication.IMAGE_BASE_PATH+tmRespContentVOList.get(position).
            getPictureList().get(0)+"?imageView2/1/h/218/w/218");
				context.startActivity(intent);
			}
		});


	}

	/**
	 * 图片显示进行跳转
	 */
	class  ShowBigOnclick implements View.OnClickListener{

		/**
		 * Row index and picture index captured at bind time, plus the two URL suffix parts the
		 * thumbnail was requested with.
		 */
		private  int i ;
		private  int index;
		 String intercept;
		 String hightAndWide;
		public ShowBigOnclick(int i,int index,String intercept,String hightAndWide) {
			this.i=i;
			this.index=index;
			this.intercept = intercept;
			this.hightAndWide = hightAndWide;
		}


		@Override
		public void onClick(View view) {
			// Collects every picture of the row, each URL carrying only the intercept part and no
			// size, and opens the pager at the tapped index sized to the screen. Example: tapping
			// the third of five pictures opens the pager at index 2 with five URLs.
			List<String> photos = new ArrayList<>();
			for (int k=0; k<tmRespContentVOList.get(i).getPictureList().size(); k++){
				photos.add(TMApplication.IMAGE_BASE_PATH + tmRespContentVOList.get(i).getPictureList().get(k) + intercept);
			}
			TMImagePagerActivity.ImageSize imageSize = new TMImagePagerActivity.ImageSize(TMToolsUtil.screenWidth(context), TMToolsUtil.screenHeigth(context));
			TMImagePagerActivity.startImagePagerActivity(context, photos, index, imageSize);
		}
	}


}
