/*
 * Shows the user's own profile page: nickname, follow and fan counts, portrait, a grade badge, and
 * menu rows that open other screens. onCreateView binds the views, creates a TMMinePresenter with
 * this fragment as its view, asks it to load the current user's data, and shows a one-time
 * tutorial overlay. The ITMMineView callbacks loadUserInformation and skipOtherActivity fill the
 * header and start screens. A static presenter and flag let againRequestPort() reload the data
 * from outside while a view exists. A result from the information screen updates the nickname and
 * portrait straight from the returned Intent.
 */
package com.dortefen.zijiban.module.mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseV4Fragment;
import com.dortefen.zijiban.common.vender.cache.ACache;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.mine.activity.TMPersonalInformationActivity;
import com.dortefen.zijiban.module.mine.presenter.TMMinePresenter;
import com.dortefen.zijiban.module.mine.view.ITMMineView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的Fragment
 */

public class TMMineFragment extends TMBaseV4Fragment implements ITMMineView {

    @BindView(R.id.mine_fragment_release_rl)
    RelativeLayout releaseRL;
    @BindView(R.id.mine_fragment_share_rl)
    RelativeLayout shareRL;
    @BindView(R.id.mine_fragment_collection_rl)
    RelativeLayout collectionRL;
    @BindView(R.id.mine_fragment_integral_rl)
    RelativeLayout integralRL;
    @BindView(R.id.mine_fragment_set_rl)
    RelativeLayout setRL;
    @BindView(R.id.mine_fragment_feedback_rl)
    RelativeLayout feedbackRL;
    @BindView(R.id.mine_fragment_share_zijiban_rl)
    RelativeLayout shareZiJiBanRL;
    @BindView(R.id.mine_fragment_portrait_img)
    TMRoundImageView portraitImg;
    @BindView(R.id.mine_fragment_nicname_text)
    TextView nicnameText;
    @BindView(R.id.mine_fragment_attention_text)
    TextView attentionText;
    @BindView(R.id.mine_fragment_grade_text)
    TextView gradeText;
    @BindView(R.id.mine_fragment_fins_text)
    TextView finsText;
    @BindView(R.id.mine_fragment_information_rl)
    RelativeLayout informationRL;

    @BindView(R.id.mine_jiaochengtu)
    TextView jiaochengtuMineText;
    /**
     * Static so that the static againRequestPort() can reach it. Each onCreateView replaces it and
     * onDestroyView clears it, so only the presenter of a fragment with a live view is held.
     */
    private static TMMinePresenter tmMinePresenter;
    /**
     * Stays true until onCreateView and again after onDestroyView. Then againRequestPort() does nothing.
     */
    private static Boolean isFristIntoMineFragment = true;    //是否为第一次进入MineFragment页面

    /**
     * Request code for the information screen. onActivityResult matches it to pick out that
     * screen's result.
     */
    public static final int REQUEST = 0x115;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tm_mine_fragment, null);
        ButterKnife.bind(this, view);
        // The presenter must exist before the load call below and before any menu click reaches
        // mineSetOnClick.
        tmMinePresenter = new TMMinePresenter(this);
        setTranslucentStatus();
        tmMinePresenter.loadUserInfomation(TMApplication.TM_RESP_USER_VO.getUserId());
        // The flag is cleared only after the presenter is set, so againRequestPort() never sees a
        // false flag together with a null presenter.
        isFristIntoMineFragment = false;
        initView();
        return view;
    }

    private void initView () {
        //教程图
        final ACache mCache = ACache.get(getActivity());
        final String firstMine = mCache.getAsString("firstMine");
        // The tutorial shows only when the cache holds the marker "firstMine". The marker is then
        // overwritten so later visits hide it. Any other value, including null, hides it at once.
        if ("firstMine".equals(firstMine)) {
            jiaochengtuMineText.setVisibility(View.VISIBLE);
            jiaochengtuMineText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jiaochengtuMineText.setVisibility(View.GONE);
                }
            });
            mCache.put("firstMine", "");
        } else {
            jiaochengtuMineText.setVisibility(View.GONE);
        }
    }

        /**
         * 沉浸式状态栏
         */
    private void setTranslucentStatus() {
        // The window flag is set only on KitKat and later, but the tint manager below runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getActivity().getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }


    @OnClick(R.id.mine_fragment_information_rl)
    public void skipInfromationActivity() {
        Intent intent = new Intent(getActivity(), TMPersonalInformationActivity.class);
        startActivityForResult(intent, REQUEST);
    }


    /**
     * 发布,分享,收藏,积分,设置,意见反馈,分享到自己板,点击事件触发
     * @param v
     */
    @OnClick({R.id.mine_fragment_set_rl, R.id.mine_fragment_release_rl,
            R.id.mine_fragment_share_rl, R.id.mine_fragment_collection_rl,
            R.id.mine_fragment_integral_rl, R.id.mine_fragment_feedback_rl,
            R.id.mine_fragment_share_zijiban_rl})
    public void mineSetOnClick(View v) {
        // The clicked row is handed to the presenter to pick the screen. The presenter is null
        // after onDestroyView, so this relies on the view being alive.
        tmMinePresenter.skipOtherActivity(getActivity(), v);
    }

    @Override
    public void loadUserInformation(TMRespUserVO tmRespUserVO) {
        this.nicnameText.setText(tmRespUserVO.getNickName());
        this.attentionText.setText("关注：" + tmRespUserVO.getAttentionNum());
        this.finsText.setText("粉丝：" + tmRespUserVO.getFansNum());
        // The portrait address is the image base path plus the portrait value plus a fixed size
        // query.
        ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait() + "?imageView2/1/h/152/w/152", this.portraitImg);
        List<TMComBoBoxEntity> gradeGrouplist = new ArrayList<TMComBoBoxEntity>();
        // Each grade entry's text must parse as an int, which is used as the badge background
        // resource. The loop checks every entry, so with duplicate values the last match wins.
        // With no match, the badge keeps its previous background.
        TMAddData.getGrade(gradeGrouplist);
        for (int i = 0; i < gradeGrouplist.size(); i ++) {
            if (gradeGrouplist.get(i).getValue().equals(tmRespUserVO.getGrade())) {
                gradeText.setBackgroundResource(Integer.valueOf(gradeGrouplist.get(i).getText()));
            }
        }
    }

    @Override
    public void skipOtherActivity(Class activityClass) {
        Intent it = new Intent(getActivity(), activityClass);
        startActivity(it);
    }

    /**
     * 重新获取用户信息,刷新页面
     */
    public static void againRequestPort() {
        // Does nothing before the first onCreateView or after onDestroyView, because the flag is
        // true then and the presenter may be null.
        if (!isFristIntoMineFragment) {
            tmMinePresenter.loadUserInfomation(TMApplication.TM_RESP_USER_VO.getUserId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST:   //修改用户信息
                Log.d(">>>>>执行回调，显示的用户头像是什么",nicnameText.getText().toString());
                Bundle bundle = data.getExtras();
                if ("".equals(nicnameText.getText().toString()) && nicnameText.getText().toString() == null && nicnameText.getText().toString().length() == 0) {

                } else {
                    Log.d(">>>>>执行回调", bundle.getString("nicNameEt"));
                    // The new nickname comes from the nicNameEt extra and is limited to one line
                    // of at most 8 ems, ending in an ellipsis when longer.
                    nicnameText.setText(bundle.getString("nicNameEt"));
                    nicnameText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    nicnameText.setSingleLine(true);
                    nicnameText.setMaxEms(8);
                    // The portrait is replaced only when the result carries a bitmap extra.
                    // Otherwise the current image stays.
                    if (data.getParcelableExtra("bitmap") != null) {
                        portraitImg.setImageBitmap((Bitmap)data.getParcelableExtra("bitmap"));
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tmMinePresenter = null;
        isFristIntoMineFragment = true;
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is reported here and in onPause, so both calls refer to one page.
        TMYouMengUtil.setUMFragmentOnResume("我的Fragment页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TMYouMengUtil.setUMFragmentOnPause("我的Fragment页");
    }
}
