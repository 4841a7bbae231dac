package com.dortefen.zijiban.module.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.content.activity.TMInforMtionFlowDetailsActivity;
import com.dortefen.zijiban.module.news.adapter.TMReceivedPraiseAdapter;
import com.dortefen.zijiban.module.news.presenter.TMReceivedPraisePresenter;
import com.dortefen.zijiban.module.news.view.ITMReceivedPraiseView;
import com.dortefen.zijiban.rest.content.vo.TMRespContentLikeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists received likes. It opens on the unread likes or on the latest 20, and allows
 * one "show more" load after the unread list.
 */
public class TMReceivedPraiseActivity extends TMBaseFragmentActivity implements ITMReceivedPraiseView{

    @BindView(R.id.received_praise_listview)
    ListView receivedPraiseListView;
    @BindView(R.id.received_praise_show_more_text)
    TextView showMoreText;

    TMTitleFragment fragment;
    List<TMRespContentLikeVO> tmRespContentLikeVOList;
    List<TMRespContentLikeVO> tmUnreadRespContentLikeVOList = new ArrayList<>();//未读收到的赞消息
    TMReceivedPraiseAdapter tmReceivedPraiseAdapter;
    TMReceivedPraisePresenter tmReceivedPraisePresenter = new TMReceivedPraisePresenter(this);
    Long lastLikeId;//查询更多时 记录用户最后一条赞的ID
    boolean unread = false;//是否是未读消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_received_praise_activity);
        ButterKnife.bind(this);

        setTranslucentStatus();
        initView();
        initOnItemOnClick();
        // A missing extra gives 0, which takes the normal 20-item path.
        int unreadLikeNum = getIntent().getIntExtra("unreadLikeNum", 0);

        // With unread likes, only that many are fetched from cursor 0. The unread flag makes the
        // callback keep them as the unread list that later pages are shown under.
        if (unreadLikeNum > 0) {
            tmReceivedPraisePresenter.getTMContentLikeReceived(TMApplication.TM_RESP_USER_VO.getUserId(), 0l, 1, unreadLikeNum);
            showMoreText.setVisibility(View.VISIBLE);
            unread = true;
        }else {
            tmReceivedPraisePresenter.getTMContentLikeReceived(TMApplication.TM_RESP_USER_VO.getUserId(), 0l, 1, 20);
        }

    }

    private void initOnItemOnClick() {
        receivedPraiseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it = new Intent(TMReceivedPraiseActivity.this, TMInforMtionFlowDetailsActivity.class);
                // Index i must be read from the adapter's list, not tmRespContentLikeVOList. The
                // shown list can have unread items placed before the latest page.
                it.putExtra("InforMationDetails",tmReceivedPraiseAdapter.getAll().get(i).getContentId());
                startActivity(it);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        fragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.received_praise_title_fragment);
        fragment.setTitleText("收到的赞");
        fragment.setLeftImage(R.mipmap.fanhui);
    }

    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        finish();
    }

    @OnClick(R.id.received_praise_show_more_text)
    public void moreOnClick() {//查询更早：一般是20条
        // The text is hidden and never shown again here, so "more" can run only once. unread is
        // cleared first so the response goes to the merge branch.
        showMoreText.setVisibility(View.GONE);
        unread = false;
        // lastLikeId is still null if no earlier response held any like.
        tmReceivedPraisePresenter.getTMContentLikeReceived(TMApplication.TM_RESP_USER_VO.getUserId(), lastLikeId, 1, 20);
    }

    @Override
    public void getTMContentLikeReceived(List<TMRespContentLikeVO> tmRespContentLikeVOList) {
        this.tmRespContentLikeVOList = tmRespContentLikeVOList;

        if (unread) {
            // The unread list only grows while unread is true, and a new adapter is built on it
            // each time.
            tmUnreadRespContentLikeVOList.addAll(tmRespContentLikeVOList);
            tmReceivedPraiseAdapter = new TMReceivedPraiseAdapter(this,tmUnreadRespContentLikeVOList);
            receivedPraiseListView.setAdapter(tmReceivedPraiseAdapter);
        }else {
            // Each "more" response gets a fresh list, so only the unread items plus this latest
            // page are shown.
            List<TMRespContentLikeVO> tmMoreRespContentLikeVOList = new ArrayList<>();
            tmMoreRespContentLikeVOList.addAll(tmRespContentLikeVOList);//显示最多20条 加载更多的list

            //将未读消息插入到list前面做显示
            for (int i = 0; i < tmUnreadRespContentLikeVOList.size(); i++) {
                // Inserting at index i keeps the unread items on top and in their order. For
                // example, unread [a,b] with page [c,d] gives [a,b,c,d].
                tmMoreRespContentLikeVOList.add(i,tmUnreadRespContentLikeVOList.get(i));
            }
            tmReceivedPraiseAdapter = new TMReceivedPraiseAdapter(this,tmMoreRespContentLikeVOList);
            receivedPraiseListView.setAdapter(tmReceivedPraiseAdapter);
        }

        // The cursor is the id of the last item in the latest page. An empty page leaves the
        // previous cursor unchanged.
        if (tmRespContentLikeVOList.size() > 0) {
            int receivedPraiseSize = tmRespContentLikeVOList.size();
            lastLikeId = tmRespContentLikeVOList.get(receivedPraiseSize - 1).getLikeId();
        }

    }


    private void setTranslucentStatus() {
        // The translucent status flag needs API 19. The tint manager is set up on every version.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(TMReceivedPraiseActivity.this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
