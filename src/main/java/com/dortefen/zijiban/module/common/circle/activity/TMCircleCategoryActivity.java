/*
 * Shows one interest category: a horizontal strip of categories and a strip of that category's
 * circles sit in the list header, above a content feed for the selected category. Startup binds
 * the views and asks the presenter for categories. The presenter answers through
 * loadCircleCategoryList, which builds both strips and requests the feed.
 * getTMContentByCircleCategoryIdList then installs the feed adapter with its like, reply, comment
 * and more-menu handlers. The feed list field is shared by those handlers and MoreOperation, which
 * edit it in place and record changed or removed items in TMApplication.updateMap and delectMap.
 */
package com.dortefen.zijiban.module.common.circle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.more.dialog.TMMoreDialog;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.circle.adapter.TMCategoryAdapter;
import com.dortefen.zijiban.module.common.circle.adapter.TMCircleAdapter;
import com.dortefen.zijiban.module.common.circle.presenter.TMCircleCategoryPresenter;
import com.dortefen.zijiban.module.common.circle.view.ITMCircleCategoryView;
import com.dortefen.zijiban.module.common.content.data.TMDelectComment;
import com.dortefen.zijiban.module.common.content.data.TMReplyComment;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMReportActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.circle.vo.TMRespCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleAndCategoryVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类页面
 */
public class TMCircleCategoryActivity extends TMBaseFragmentActivity implements ITMCircleCategoryView {

    /**
     * Host list for the content feed; the category and circle strips live in its header view, not
     * in separate layout rows.
     */
    @BindView(R.id.circle_category_listview)
    ListView informationFlowListView;

    //首次进入该类别时的首次的提示信息
    @BindView(R.id.circle_category_jiaochengtu_text)
    TextView jiaochengtu_circleCategoryText;

    //圈子分类ID
    private Long categoryId;

    private TMTitleFragment tmTitleFragment;

    //########　圈子分类相关　########
    private RecyclerView circleCategoryRecyclerView;

    private RecyclerView circleRecyclerView;

    private TMCategoryAdapter tmCategoryAdapter;

    private TMInformationFlowAdapter tmInformationflowAdapter;

    private List<TMRespContentVO> tmRespContentVOList;

    /**
     * Collection state last written by MoreOperation. It is shared by all items and only copied
     * onto the item being toggled, so it reflects the latest toggle, not any one item.
     */
    private String isCollection = "003003002";

    /**
     * Created with this activity as its view, so presenter results arrive through the
     * ITMCircleCategoryView callbacks below.
     */
    private TMCircleCategoryPresenter circleCategoryPresenter = new TMCircleCategoryPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_circle_category_activity);
        setTranslucentStatus();
        // setContentView must run before binding so the annotated views exist, and initView reads
        // those bound fields, so it comes last.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Defaults to 0 when the caller passes no categoryId; 0 is later treated as "use the first
        // category".
        categoryId = getIntent().getLongExtra("categoryId", 0);
        tmTitleFragment=(TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.circle_category_title);
        tmTitleFragment.setLeftImage(R.mipmap.fanhui);
        tmTitleFragment.setTitleText("兴趣分类");
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tm_circle_category_head_view_item, null);
        // The header is added before any adapter is set on the list, because on older platform
        // levels ListView throws if addHeaderView follows setAdapter.
        informationFlowListView.addHeaderView(headView);
        circleCategoryRecyclerView = (RecyclerView) headView.findViewById(R.id.category_recyclerview);
        circleRecyclerView = (RecyclerView) headView.findViewById(R.id.category_circle_recyclerview);
        //加载圈子类别以及圈子列表,在回调方法中给圈子列表加载数据
        circleCategoryPresenter.loadCircleCategoryList();
        ACache aCache=ACache.get(this);
        String firstSlideCategory=aCache.getAsString("firstSlideCategory");
        // The hint shows only when the cache holds exactly the marker string. Writing an empty
        // string back means later visits take the else branch and hide it, as does a missing entry
        // (null).
        if ("firstSlideCategory".equals(firstSlideCategory)){
            jiaochengtu_circleCategoryText.setVisibility(View.VISIBLE);
            jiaochengtu_circleCategoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jiaochengtu_circleCategoryText.setVisibility(View.GONE);
                }
            });
            aCache.put("firstSlideCategory","");
        }else {
            jiaochengtu_circleCategoryText.setVisibility(View.GONE);
        }
    }
    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatus() {

        // 为了兼容4.4，5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);

    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick () {
        this.finish();
    }
    @Override
    public void loadCircleCategoryList(TMRespCircleAndCategoryVO circleAndCategoryVO) {
        Log.d(">>>>>>加载圈子以及圈子类别列表",new Gson().toJson(circleAndCategoryVO));
        // Assumes the response holds at least one category, because this method and
        // initCircleCategory both read index 0.
        List<TMRespCategoryVO> tmRespCategoryVoList=circleAndCategoryVO.getTmRespCategoryVOList();
        // Must run before getCategoryIndex, which writes the selection into the tmCategoryAdapter
        // created here. It also already replaces a 0 categoryId with the first category's id.
        initCircleCategory(tmRespCategoryVoList);
        //初始化设置选中第index个圈子
        if("0".equals(categoryId.toString())){
            categoryId=tmRespCategoryVoList.get(0).getCategoryId();
        }
        int categoryIndex=getCategoryIndex(categoryId, tmRespCategoryVoList);
        // The same index sets both the scroll position of the category strip and which category's
        // circles fill the circle strip.
        circleCategoryRecyclerView.scrollToPosition(categoryIndex);
        //初始化圈子列表数据
        initCircle(tmRespCategoryVoList.get(categoryIndex).getTmRespCircleVOList());
    }
    /**
     * 初始化圈子数据
     */
    private void initCircle(List<TMRespCircleVO> tmRespCircleList){
        Log.d(">>>>>>初始化圈子信息",new Gson().toJson(tmRespCircleList));
        TMCircleAdapter tmCategoryCircleAdapter=new TMCircleAdapter(this,tmRespCircleList);
        circleRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayout.HORIZONTAL,false));
        circleRecyclerView.setAdapter(tmCategoryCircleAdapter);
    }

    /**
     * 设置选中第index个圈子
     */
    private int getCategoryIndex(Long categoryId,List<TMRespCategoryVO> tmRespCategoryVOList){
        // Linear search by id. For example, ids [3,7,9] with categoryId 7 give index 1 and mark
        // row 1 as selected in the adapter; an id not in the list returns 0 and leaves the
        // adapter's selection untouched.
        int index=0;
        for(int i=0;i<tmRespCategoryVOList.size();i++){
            if(tmRespCategoryVOList.get(i).getCategoryId().equals(categoryId)){
                index=i;
                // Setting index and then notifying makes the adapter redraw with the new row
                // highlighted; tmCategoryAdapter must already exist.
                tmCategoryAdapter.index=index;
                tmCategoryAdapter.notifyDataSetChanged();
                break;
            }
        }
        return index;
    }

    /**
     * 初始化圈子类别数据
     */
    private void initCircleCategory(final List<TMRespCategoryVO> tmRespCategoryVOList) {
        Log.d(">>>>初始化圈子类别",new Gson().toJson(tmRespCategoryVOList));
        // A fresh adapter replaces any earlier one, so the click listener below is attached to
        // this instance.
        tmCategoryAdapter=new TMCategoryAdapter(this,tmRespCategoryVOList);
        circleCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayout.HORIZONTAL,false));
        circleCategoryRecyclerView.setAdapter(tmCategoryAdapter);
        // The "AllCircleCategory" entry always opens on the first category, ignoring any
        // categoryId passed in; so does an entry that passes no categoryId (0).
        if("AllCircleCategory".equals(getIntent().getStringExtra("CircleCategory")) || categoryId.longValue() == 0){
            categoryId = tmRespCategoryVOList.get(0).getCategoryId();
            // The feed request is issued here, not in loadCircleCategoryList; its result comes
            // back through getTMContentByCircleCategoryIdList.
            circleCategoryPresenter.getTMContentByCircleCategoryIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,categoryId,5,5,1,20);
        }else{
            circleCategoryPresenter.getTMContentByCircleCategoryIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,categoryId,5,5,1,20);
        }
        //圈子类别点击事件回调
        tmCategoryAdapter.setOnItemClickListener(new TMCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap updates the highlight, rebuilds the circle strip from the tapped
                // category's own circles and requests that category's feed; the categoryId field
                // itself is not updated.
                tmCategoryAdapter.index=position;
                tmCategoryAdapter.notifyDataSetChanged();
                initCircle(tmRespCategoryVOList.get(position).getTmRespCircleVOList());
                circleCategoryPresenter.getTMContentByCircleCategoryIdList(TMApplication.TM_RESP_USER_VO.getUserId(),TMApplication.TMCityCode,tmRespCategoryVOList.get(position).getCategoryId(),5,5,1,20);
            }
        });
    }

    @Override
    public void getTMContentByCircleCategoryIdList(final List<TMRespContentVO> tmRespContentVOList) {
        Log.d(">>>>>>>>按圈子类别Id获取内容类别",new Gson().toJson(tmRespContentVOList));
        // Kept in the field so MoreOperation works on the same list the handlers below capture. A
        // new adapter is built for every result, replacing the previous feed.
        this.tmRespContentVOList=tmRespContentVOList;
        tmInformationflowAdapter = new TMInformationFlowAdapter(this, tmRespContentVOList);
        informationFlowListView.setAdapter(tmInformationflowAdapter);
        //内容点赞点击事件回调
        tmInformationflowAdapter.setOnItemClickListener(new TMInformationFlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Long contentId=tmRespContentVOList.get(position).getContentId();
                TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                // The tapped item is recorded in updateMap under its content id before the like
                // request is sent.
                TMApplication.updateMap.put(contentId,tmRespContentVO);

                circleCategoryPresenter.postTMContentLike(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
            }
        });
        //内容回复事件
        tmInformationflowAdapter.setmOnItemCommentClickListener(new TMInformationFlowAdapter.OnItemCommentClickListener() {
            @Override
            public void onItemCommentClick(View view, int position) {
                Long contentId=tmRespContentVOList.get(position).getContentId();
                TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                TMApplication.updateMap.put(contentId,tmRespContentVO);
                // A reply started from the comment button has no target user, hence -1L and an
                // empty nickname; the per-comment path below passes the real user.
                String comeForm= "commentBtn";
                new TMReplyComment(TMCircleCategoryActivity.this).replyBox(position,comeForm,-1L,"",tmInformationflowAdapter, tmRespContentVOList, informationFlowListView);
            }
        });
        //内容评论事件
        tmInformationflowAdapter.setOnItemPositionCommentClickListener(new TMInformationFlowAdapter.OnItemPositionCommentClickListener() {
            @Override
            public void onItemPositionCommentClick(View view, final int position, int commentPosition, final long userId, String commentNickName) {
                // Tapping one's own comment deletes it; tapping anyone else's comment opens a
                // reply addressed to that user.
                if(TMApplication.TM_RESP_USER_VO.getUserId().equals(userId)){
                    //删除当前点击的评论
                    new TMDelectComment(TMCircleCategoryActivity.this,tmInformationflowAdapter).delectComment(position,commentPosition);
                }else{
                    String comeForm = "commentPosition";
                    //回复@当前点击的评论的用户
                    new TMReplyComment(TMCircleCategoryActivity.this).replyBox(position,comeForm,userId,commentNickName,tmInformationflowAdapter, tmRespContentVOList, informationFlowListView);
                }
                // Both branches end by recording the item in updateMap, after the delete or the
                // reply box has been started.
                Long contentId=tmRespContentVOList.get(position).getContentId();
                TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                TMApplication.updateMap.put(contentId,tmRespContentVO);
            }
        });

        //更多功能按钮
        tmInformationflowAdapter.setOnItemMoreClickListener(new TMInformationFlowAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemMoreClick(View view, int position) {
                Long contentId=tmRespContentVOList.get(position).getContentId();
                MoreOperation(position,contentId);
            }
        });
    }
    @Override
    public void postTMContentLike(TMRespContentLikeVO tmRespContentLikeVO) {
        // A toast appears only for a non-null, positive credit count; for example, 5 shows
        // 恭喜你获得了5积分, while null or 0 shows nothing.
        if(tmRespContentLikeVO.getCredits()!=null) {
            if (tmRespContentLikeVO.getCredits() > 0) {
                TMToastCommom.createToastConfig().ToastShow(TMCircleCategoryActivity.this,null,"恭喜你获得了"+tmRespContentLikeVO.getCredits()+"积分");
            }
        }
    }
    @Override
    public void postTMContentCollection() {

    }
    @Override
    public void postTMContentShieid() {

    }
    @Override
    public void deleteTMContent() {

    }

    private void MoreOperation(final int position,final Long contentId){
        final List<String> moreList=new ArrayList<>();
        // The menu depends on ownership: the owner gets [删除, 分享], others get [收藏 or 取消收藏, 分享, 屏蔽,
        // 举报]. The click handler below maps rows 0 to 3 onto these entries by position, so any
        // reordering here must be matched there.
        if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmRespContentVOList.get(position).getUserId())){
            moreList.add("删除");
            moreList.add("分享");
        }else{
            // An item whose isCollection equals 003003001 is offered 取消收藏, and any other value 收藏;
            // the toggle below writes back these same two codes.
            if ("003003001".equals(tmRespContentVOList.get(position).getIsCollection())) {
                moreList.add(0,"取消收藏");
            }else{
                moreList.add(0,"收藏");
            }
            moreList.add("分享");
            moreList.add("屏蔽");
            moreList.add("举报");
        }
        final TMMoreDialog.Builder builder = new TMMoreDialog.Builder(this,moreList);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        builder.moreDialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id, long l) {
                // The argument named id is the row index in moreList; for owned content only rows
                // 0 and 1 exist.
                switch (id){
                    //我的->删除、其他人的->收藏/取消收藏
                    case 0:
                        // Ownership is checked again because row 0 means delete for the owner and
                        // the collect toggle for others.
                        if(TMApplication.TM_RESP_USER_VO.getUserId().equals(tmRespContentVOList.get(position).getUserId())){
                            builder.dialog.dismiss();
                            TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                            // The item goes into delectMap before it is removed, and later
                            // positions then shift down by one. The server delete is sent after
                            // the local removal.
                            TMApplication.delectMap.put(contentId,tmRespContentVO);
                            tmRespContentVOList.remove(position);
                            tmInformationflowAdapter.notifyDataSetChanged();
                            circleCategoryPresenter.deleteTMContent(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
                        }else{
                            if(!"003003001".equals(tmRespContentVOList.get(position).getIsCollection())){
                                TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                                TMApplication.updateMap.put(contentId,tmRespContentVO);
                                // The local state is flipped and the toast shown before the server
                                // request; the same postTMContentCollection call serves both
                                // collect and uncollect.
                                isCollection="003003001";
                                tmRespContentVOList.get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMCircleCategoryActivity.this,"收藏成功");
                                tmInformationflowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }else {
                                TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                                TMApplication.updateMap.put(contentId,tmRespContentVO);
                                isCollection="003003002";
                                tmRespContentVOList.get(position).setIsCollection(isCollection);
                                TMToastUtil.show(TMCircleCategoryActivity.this,"取消收藏成功");
                                tmInformationflowAdapter.notifyDataSetChanged();
                                builder.dialog.dismiss();
                            }
                            //收藏接口
                            circleCategoryPresenter.postTMContentCollection(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
                        }
                        break;
                    //我的分享、其他人的分享
                    case 1:
                        builder.dialog.dismiss();
                        Intent intent = new Intent(TMCircleCategoryActivity.this,TMShareActivity.class);
                        // The share screen receives the content id as a string, plus the current
                        // user, the content text and a marker for content-detail sharing.
                        intent.putExtra("shareGetId",Long.toString(tmRespContentVOList.get(position).getContentId()) );
                        intent.putExtra("shareGetUserId",TMApplication.TM_RESP_USER_VO.getUserId());
                        intent.putExtra("shareGetName",tmRespContentVOList.get(position).getContent());
                        intent.putExtra("shareGetIdent","ContentDetailIdent");
                        intent.putExtra("shareGetUrl","http://www.share-host.example/content-rest/tmContentShareController/getTMContentMyShare/");
                        // Reads the item's first picture, so it needs at least one; a fixed query
                        // suffix is appended to the image URL.
                        intent.putExtra("shareGetImageUrl",TMApplication.IMAGE_BASE_PATH+tmRespContentVOList.get(position).getPictureList().get(0)+"?imageView2/1/h/218/w/218");
                        TMCircleCategoryActivity.this.startActivity(intent);
                        break;
                    //其他人的屏蔽
                    case 2:
                        builder.dialog.dismiss();
                        //从列表中移除该内容
                        TMRespContentVO tmRespContentVO=tmRespContentVOList.get(position);
                        // Shielding removes the item locally in the same way as delete, recording
                        // it in delectMap first, and then calls the shield endpoint.
                        TMApplication.delectMap.put(contentId,tmRespContentVO);
                        tmRespContentVOList.remove(position);
                        tmInformationflowAdapter.notifyDataSetChanged();
                        //屏蔽接口
                        circleCategoryPresenter.postTMContentShieid(contentId,TMApplication.TM_RESP_USER_VO.getUserId());
                        break;
                    //其他人的举报
                    case 3:
                        builder.dialog.dismiss();
                        Intent it=new Intent(TMCircleCategoryActivity.this, TMReportActivity.class);
                        // The report screen gets the author's id as the reported user, along with
                        // the content's id, nickname and text.
                        it.putExtra("beTipOffId",tmRespContentVOList.get(position).getUserId());
                        it.putExtra("contentId",tmRespContentVOList.get(position).getContentId());
                        it.putExtra("contentNickName",tmRespContentVOList.get(position).getNickName());
                        it.putExtra("content",tmRespContentVOList.get(position).getContent());
                        TMCircleCategoryActivity.this.startActivity(it);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page name here must match the one in onPause so the two calls pair up for the same
        // page.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"圈子分类页");
    }

    @Override
    protected void onPause() {
        super.onPause();

        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"圈子分类页");
    }
}
