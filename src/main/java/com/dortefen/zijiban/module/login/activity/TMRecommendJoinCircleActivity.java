/*
 * Shows a grid of recommended circles for the logged-in user and lets them pick some to join
 * before going on to the home screen. onCreate binds the views and asks the presenter for page 0
 * with 20 items. The presenter replies through getTMCircleFirstRecommendList, which builds the
 * adapter on the first reply and refills it on later ones, and each 换一批 tap requests the next
 * page. The adapter holds the selection state and the chosen ids; on confirm the ids are joined
 * into a comma list and posted through the presenter. skipHomeActivity, the other view callback,
 * stores the registration flag for this user and replaces this screen with the home activity.
 */
package com.dortefen.zijiban.module.login.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.login.adapter.TMRecommendJoinCircleAdapter;
import com.dortefen.zijiban.module.login.presenter.TMRecommendJoinCirclePresenter;
import com.dortefen.zijiban.module.login.view.ITMRecommendJoinCircleView;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐加入圈子页面
 *
 */

public class TMRecommendJoinCircleActivity extends TMBaseActivity implements ITMRecommendJoinCircleView {
    //换一批
    @BindView(R.id.recommend_join_circle_change_one_group)
    TextView changeOneGroupText;

    //确定加入
    @BindView(R.id.recommend_circle_affirm_text)
    TextView affirmText;


    //展示推荐圈子的页面控件
    GridView gridView;


    //对应GridView获取初始数据的适配器
    TMRecommendJoinCircleAdapter adapter;

    //初始化后台推荐的数据
    List<TMRespCircleVO> list = new ArrayList<>();

    //保存用户"选择加入"的圈子编号
    List<Long> listCirlceId = new ArrayList<>();

    /**
     * Zero-based page index sent to the presenter; it only increases, by one on each 换一批 tap.
     */
    int page = 0;

    /**
     * Built when the field is initialised, with this activity serving as both context and view.
     */
    TMRecommendJoinCirclePresenter tmRecommendJoinCirclePresenter = new TMRecommendJoinCirclePresenter(this, this);

    //与推荐圈子一一对应的状态列表，初始均为false
    List<Boolean> passwordStateList = new ArrayList<>();

    //判断用户第一次是否加载了自己推荐的数据的标识
    Boolean isFristxx = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tm_recommend_join_circle_activity);
        setTranslucentStatus();
        // Binding runs after setContentView so the ids resolve; the grid is looked up by hand in
        // initView instead.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because its reply sets the adapter on gridView.
        initData();
    }

    public void initView() {
        gridView = (GridView) findViewById(R.id.recommend_join_circle_grid_view);
    }


    public void initData() {
        // TMApplication.TM_RESP_USER_VO must already hold the logged-in user here; page starts at
        // 0 with 20 items per page.
        tmRecommendJoinCirclePresenter.getTMCircleFirstRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
    }

    @OnClick(R.id.recommend_join_circle_change_one_group)
    public void changeOneGroupTextOnClick() {
        // Advances the page before requesting, so the first tap asks for page 1; the reply
        // replaces the grid contents rather than appending to them.
        page++;
        tmRecommendJoinCirclePresenter.getTMCircleFirstRecommendList(TMApplication.TM_RESP_USER_VO.getUserId(), page, 20);
    }



    @OnClick(R.id.recommend_circle_affirm_text)
    public void affirmJoinCircleTextOnClick() {
        String circleIds = "";
        //存储用户选择加入的圈子的编号
        listCirlceId = adapter != null ? adapter.getListCircleId() : new ArrayList<Long>();
        Log.i("检查", "选择加入的圈子的列表长度" + listCirlceId.size());
        if (listCirlceId.size() == 0 || listCirlceId.isEmpty()) {
            Toast.makeText(TMRecommendJoinCircleActivity.this, "您还没有选择喜欢的朋友圈哦\n快选择一些圈子加入吧", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("检查", "选择加入的圈子的列表长度" + listCirlceId.size() + "||" + new Gson().toJson(listCirlceId));
            // Builds a comma-separated id string with no trailing comma, so ids 5, 9 and 12 give
            // "5,9,12"; a single id is written alone.
            if (listCirlceId.size() == 1) {
                circleIds = Long.toString(listCirlceId.get(0));
            } else {
                for (int i = 0; i < listCirlceId.size(); i++) {
                    if (i != (listCirlceId.size() - 1)) {
                        circleIds += Long.toString(listCirlceId.get(i)) + ",";
                    } else {
                        circleIds += Long.toString(listCirlceId.get(i));
                    }
                }
                Log.i("检查", "批量加入圈子，圈子拼接字符串：" + circleIds);
            }
            // One request carries all chosen circles together with the user id.
            tmRecommendJoinCirclePresenter.postTMCircleUser(circleIds, TMApplication.TM_RESP_USER_VO.getUserId());
        }
    }



    /**
     * 设置状态栏 透明
     */

    private void setTranslucentStatus() {
        // The translucent status flag exists from KitKat onward, so older versions skip it but
        // still set up the tint manager below.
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

    @Override
    protected void onResume() {
        super.onResume();
        // The same name string is passed in onPause, keeping the resume and pause calls matched.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "推荐加入圈子页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "推荐加入圈子页");
    }

    @Override
    public void getTMCircleFirstRecommendList(TMRespCircleListVO vo) {
        Boolean isFrist = isFristxx;
        // The first reply creates the adapter with one false state per circle; later replies reuse
        // it.
        if (isFrist) {
            list = vo.getTmRespCircleVOList();
            for (int i = 0; i < list.size(); i++) {
                passwordStateList.add(false);
            }
            Log.i("检查", "第一次推荐加入圈子passwordStateList" + passwordStateList.size());
            adapter = new TMRecommendJoinCircleAdapter(this, list, passwordStateList);
            gridView.setAdapter(adapter);
            // Cleared here so that every later reply takes the refill branch.
            isFristxx = false;
        } else {
            // Clears the chosen ids, states and items before refilling, so selections from the
            // previous page are dropped and the states match the new items one for one; a 20-item
            // reply gets 20 false states.
            adapter.removeAlllistCirlceId();
            adapter.removeAllPassStateList();
            adapter.removeAllList();
            adapter.addAllList(vo.getTmRespCircleVOList());
            for (int i = 0; i < vo.getTmRespCircleVOList().size(); i++) {
                adapter.addItemToPassStateList(false);
            }
            // Without this the grid keeps drawing the replaced data.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void skipHomeActivity() {
        // Preferences are keyed by the user id, so the registration flag is stored per user.
        TMSharedPreferencesUtil tmSP = TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this);
        tmSP.setUserFristRegisterIsSuccess(true);
        startActivity(new Intent(this, TMHomeActivity.class));
        // finish removes this screen so that pressing back from home does not return here.
        finish();
    }
}
