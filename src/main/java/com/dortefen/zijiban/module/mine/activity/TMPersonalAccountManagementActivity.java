/*
 * Account management screen that shows the signed-in user's nickname, follow and fan counts,
 * portrait and phone number, and whether each of three third-party accounts is bound. On create it
 * asks the presenter for profile and account data, and the presenter answers through
 * loadPersonalInformation and getTMUserAccounts. Tapping a third-party row either starts a bind
 * or, after a confirmation dialog, requests unbinding. A started bind is remembered in bindType so
 * that bindSuccess knows which label to flip. Each row's label text doubles as its state, because
 * boundOnClick reads it to choose between bind and unbind.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.mine.presenter.TMPersonalAccountManagementPresenter;
import com.dortefen.zijiban.module.mine.view.ITMPersonalAccountManagementView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserAccountsVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMYouMengUtil;

/**
 * 账号管理
 */
public class TMPersonalAccountManagementActivity extends TMBaseActivity implements ITMPersonalAccountManagementView {
    @BindView(R.id.personal_account_management_title_back_rl)
    RelativeLayout backRL;
    @BindView(R.id.personal_account_management_qq_bound_text)
    TextView qqBoundText;
    @BindView(R.id.personal_account_management_weixin_bound_text)
    TextView weiXinBoundText;
    @BindView(R.id.personal_account_management_xinlang_bound_text)
    TextView xinLangBoundText;
    @BindView(R.id.personal_account_management_phone_bound_text)
    TextView phoneBoundText;
    @BindView(R.id.personal_account_managment_nicname_text)
    TextView nicNameText;
    @BindView(R.id.personal_account_managment_attention_text)
    TextView attentionText;
    @BindView(R.id.personal_account_managment_fins_text)
    TextView finsText;
    @BindView(R.id.personal_account_managment_portrait_img)
    ImageView portraitImg;
    /**绑定类型**/
    String bindType;


    /**
     * Built at field initialization with this activity passed as both arguments, so it exists
     * before onCreate runs.
     */
    TMPersonalAccountManagementPresenter tmPersonalAccountManagementPresenter = new TMPersonalAccountManagementPresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tm_personal_account_management_activity);
        // Runs after setContentView so the views to bind exist; the presenter callbacks below
        // write to these fields.
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        setTranslucentStatus();

        // Both requests read the user id from TMApplication.TM_RESP_USER_VO, which must already be
        // set when this screen opens or these lines throw.
        tmPersonalAccountManagementPresenter.loadPersonalInformation(TMApplication.TM_RESP_USER_VO.getUserId());
        tmPersonalAccountManagementPresenter.getTMUserAccounts(TMApplication.TM_RESP_USER_VO.getUserId());
    }

    /**
     * 返回事件
     */
    @OnClick(R.id.personal_account_management_title_back_rl)
    public void backOnClick() {
        finish();
    }

    /**
     * 绑定事件
     */
    @OnClick({R.id.personal_account_management_qq_bound_text, R.id.personal_account_management_weixin_bound_text, R.id.personal_account_management_xinlang_bound_text})
    public void boundOnClick(View view) {
        // The label decides the action. Text equal to 绑定 after trimming means unbound and starts a
        // bind; any other text, such as 已绑定 from setTextBound, opens the unbind confirmation.
        switch (view.getId()) {
            case R.id.personal_account_management_qq_bound_text:
                String qqType = new String("001004001"); //qq
                if ("绑定".equals(qqBoundText.getText().toString().trim())) {
                    // Recorded before the request because bindSuccess only signals success, not
                    // which account was bound.
                    bindType = "qqType";
                    tmPersonalAccountManagementPresenter.thridAccountBind(qqType);
                } else {
                    affirmRelieveBindAgain(TMApplication.TM_RESP_USER_VO.getUserId(), qqType, qqBoundText);
                }
                break;
            case R.id.personal_account_management_weixin_bound_text:
                String weiXinType = new String("001004002"); //微信
                if ("绑定".equals(weiXinBoundText.getText().toString().trim())) {
                    bindType = "weiXinType";
                    tmPersonalAccountManagementPresenter.thridAccountBind(weiXinType);
                } else {
                    affirmRelieveBindAgain(TMApplication.TM_RESP_USER_VO.getUserId(), weiXinType, weiXinBoundText);
                }
                break;
            case R.id.personal_account_management_xinlang_bound_text:
                String xinLangType = new String("001004003"); //新浪
                if ("绑定".equals(xinLangBoundText.getText().toString().trim())) {
                    bindType = "xinLangType";
                    tmPersonalAccountManagementPresenter.thridAccountBind(xinLangType);
                } else {
                    affirmRelieveBindAgain(TMApplication.TM_RESP_USER_VO.getUserId(), xinLangType, xinLangBoundText);
                }
                break;
        }
    }

    /**
     * 设置textview为绑定背景
     **/
    public void setTextBound(TextView text) {
        text.setBackgroundResource(R.drawable.tm_personal_account_management_activity_bound_text_bk);
        // The resulting 已绑定 no longer equals 绑定, so the next tap on this row takes the unbind
        // branch.
        text.setText("已" + "绑定");
        text.setTextColor(Color.parseColor("#6495ED"));
    }

    /**
     * 设置textview为未绑定背景
     **/
    public void setTextUnbound(TextView text) {
        text.setBackgroundResource(R.drawable.tm_personal_account_management_activity_unbound_text_bk);
        // Restores the exact text boundOnClick compares against, which makes the row bindable
        // again.
        text.setText("绑定");
        text.setTextColor(Color.parseColor("#fb3e20"));
    }

    /**
     * 设置状态栏
     */
    private void setTranslucentStatus() {
        // The translucent-status flag is set only on KitKat and later, while the tint manager
        // below is applied on every version.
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
    public void loadPersonalInformation(TMRespUserVO tmRespUserVO) {
        // A null or empty nickname shows the fixed fallback text instead.
        if (tmRespUserVO.getNickName() != null && !tmRespUserVO.getNickName().equals("")) {
            nicNameText.setText("" + tmRespUserVO.getNickName());
        } else {
            nicNameText.setText("没iyou");
        }

        // Counts are concatenated as returned; for example, an attention count of 12 shows 关注：12.
        attentionText.setText("关注：" + tmRespUserVO.getAttentionNum());
        finsText.setText("粉丝：" + tmRespUserVO.getFansNum());
        // Without a portrait path the image view keeps what the layout gives it. Otherwise the URL
        // is IMAGE_BASE_PATH, then the path, then a query asking for a 75 by 75 image.
        if (tmRespUserVO.getPortrait() != null && !tmRespUserVO.getPortrait().equals("")) {
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait() + "?imageView2/1/h/75/w/75", portraitImg);
        }
    }

    @Override
    public void getTMUserAccounts(TMRespUserAccountsVO tmRespUserAccountsVO) {
        // Each flag is compared against 001018001 with the constant first, so a null flag counts
        // as not bound. Matching rows switch to bound, and no row is switched back to unbound
        // here.
        if ("001018001".equals(tmRespUserAccountsVO.getQqIsBind())) {
            setTextBound(qqBoundText);
        }
        if ("001018001".equals(tmRespUserAccountsVO.getWbIsBind())) {
            setTextBound(xinLangBoundText);
        }
        if ("001018001".equals(tmRespUserAccountsVO.getWxIsBind())) {
            setTextBound(weiXinBoundText);
        }

        // The phone number is shown exactly as returned.
        phoneBoundText.setText(tmRespUserAccountsVO.getPhoneNo());
    }

    @Override
    public void bindSuccess() {
        // Compares against the value boundOnClick stored; if no bind was started, bindType is null
        // and no label changes.
        if ("qqType".equals(bindType)) {
            setTextBound(qqBoundText);
        }
        if ("weiXinType".equals(bindType)) {
            setTextBound(weiXinBoundText);
        }
        if ("xinLangType".equals(bindType)) {
            setTextBound(xinLangBoundText);
        }
    }

    /**
     * 提示再次解绑
     */
    public void affirmRelieveBindAgain(final long userId, final String type, final TextView text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您将解除绑定请问继续吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming sends the delete request, then at once flips the label and shows a
                // toast, without waiting on a presenter callback.
                tmPersonalAccountManagementPresenter.deleteTMUserBind(userId, type);
                setTextUnbound(text);
                Toast.makeText(TMPersonalAccountManagementActivity.this, "已解除绑定", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog, so the label and the binding stay as they
                // were.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page name on resume; onPause sends the same string so the two calls pair
        // up.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "账号管理页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "账号管理页");
    }
}
