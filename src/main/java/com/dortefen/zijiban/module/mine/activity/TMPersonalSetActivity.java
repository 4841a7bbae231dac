/*
 * Shows the personal settings screen. It binds the setting rows with ButterKnife, sends most taps
 * to TMPersonalSetPresenter, and gets navigation and version-check results back through the
 * ITMPersonalSetView methods. The message-reminder toggle is handled here instead: its on/off
 * state is kept in per-user shared preferences, and push is registered or unregistered with
 * XGPushManager. When a newer version is offered, a download starts with the shared handler and
 * progress dialog, and handler messages move the dialog's bar through the shared index field. A
 * static reference to the live instance is held from onCreate until that same instance is
 * destroyed.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseActivity;
import com.dortefen.zijiban.common.download.TMDwonLoadApp;
import com.dortefen.zijiban.common.download.TMVersionName;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.module.mine.presenter.TMPersonalSetPresenter;
import com.dortefen.zijiban.module.mine.view.ITMPersonalSetView;
import com.dortefen.zijiban.rest.version.vo.TMRespVersionPackVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;
import com.tencent.android.tpush.XGPushManager;

public class TMPersonalSetActivity extends TMBaseActivity implements ITMPersonalSetView {

    @BindView(R.id.personal_set_exit_current_landing_btn)
    Button exitCurrentLandingBtn;
    @BindView(R.id.personal_set_title_back_rl)
    RelativeLayout backRL;
    @BindView(R.id.personal_set_manage_rl)
    RelativeLayout manageRL;
    @BindView(R.id.personal_set_zijiban_softwear_rl)
    RelativeLayout softWearRL;
    @BindView(R.id.personal_set_clear_rl)
    RelativeLayout clearCacheRL;
    @BindView(R.id.personal_set_update_rl)
    RelativeLayout systemUpdateRL;
    /**
     * Found by hand in initView instead of being bound as a field; its background image shows the
     * current reminder state.
     */
    TextView doubleStateBtn;

    /**
     * Points at the most recently created instance; onDestroy clears it only if it still holds
     * that instance, so an older screen cannot wipe a newer one's reference.
     */
    public static TMPersonalSetActivity activity = null;
    private ProgressDialog progressDialog ;
    /**
     * Last progress value; the handler writes it and showWaitDialog reads it when the dialog is
     * first shown.
     */
    int  index = 0;


    /**
     * Built with this activity as both context and view, so presenter results come back through
     * the ITMPersonalSetView methods below.
     */
    TMPersonalSetPresenter tmPersonalSetPresenter = new TMPersonalSetPresenter(this,this);
    /**
     * Mirrors the saved reminder setting; it is loaded in onCreate before initView uses it to pick
     * the button image.
     */
    Boolean doubleStateTextIsClick = true;


    /**
     * Created along with the activity, so it is bound to that thread's looper and may update the
     * dialog when it handles a message.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A message with what 0 carries progress under the "index" key, e.g. 40 sets the bar
            // to 40; any other code only reaches the superclass call.
            switch (msg.what){
                case 0:
                    Bundle bundle = msg.getData();
                    index = bundle.getInt("index");
                    progressDialog.setProgress(index);
            }

            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tm_personal_set_activity);
        activity = this;
        // Created before any download, so versionUpdate can give this same dialog to TMDwonLoadApp
        // and to the handler.
        progressDialog = new ProgressDialog(activity);
        ButterKnife.bind(this);
        // Reads the saved reminder state from the preferences named by the user id, e.g. user 12
        // reads the "12" store; TMApplication.TM_RESP_USER_VO must be set here.
        doubleStateTextIsClick = TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),TMPersonalSetActivity.this).getSetActivityMessageBtnState();
        // initView runs after ButterKnife.bind, so its click listener replaces the one the binding
        // put on the toggle, and toggle taps are handled here rather than by the presenter.
        initView();
        setTranslucentStatus();
    }

    public void initView()
    {
        doubleStateBtn = (TextView) findViewById(R.id.personal_set_double_state_btn);

        if(doubleStateTextIsClick)
        {
            doubleStateBtn.setBackgroundResource(R.mipmap.button_on);
        }else {
            doubleStateBtn.setBackgroundResource(R.mipmap.button_off);
        }

        doubleStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag still holds the old state here: true means reminders were on and are
                // now being switched off.
                if(doubleStateTextIsClick)
                {
                    Toast.makeText(TMPersonalSetActivity.this,"关闭消息提醒成功",Toast.LENGTH_SHORT).show();
                    doubleStateBtn.setBackgroundResource(R.mipmap.button_off);
                    TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),TMPersonalSetActivity.this).setSetActivityMessageBtnState(false);
                    XGPushManager.unregisterPush(TMPersonalSetActivity.this);
                }else {
                    Toast.makeText(TMPersonalSetActivity.this,"开启消息提醒成功",Toast.LENGTH_SHORT).show();
                    doubleStateBtn.setBackgroundResource(R.mipmap.button_on);
                    TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()),TMPersonalSetActivity.this).setSetActivityMessageBtnState(true);
                    XGPushManager.registerPush(TMPersonalSetActivity.this);
                }
                // Flipped only after preferences and push registration are updated, so the next
                // tap takes the other branch.
                doubleStateTextIsClick = doubleStateTextIsClick?false:true;
            }
        });
    }



    @OnClick(R.id.personal_set_title_back_rl)
    public void backOnClick()
    {
        finish();
    }

    /**
     * Each listed id goes to the presenter, which picks the action from the clicked view.
     */
    @OnClick({R.id.personal_set_exit_current_landing_btn,R.id.personal_set_manage_rl,R.id.personal_set_zijiban_softwear_rl,R.id.personal_set_clear_rl,R.id.personal_set_update_rl,R.id.personal_set_double_state_btn})
    public void  tmPersonalSetOnClick(View view)
    {
        tmPersonalSetPresenter.tmPersonalSetActivityOnclick(view);
    }


    @Override
    public void skipOtherActivity(Class c) {
        startActivity(new Intent(this,c));

    }

    @Override
    public void skipOhterActivityWithBundle(Class c, Bundle bundle) {
        // The bundle travels as one extra under "ziJiBanUrlBundle", so the started activity must
        // read it by that key.
        startActivity(new Intent(this,c).putExtra("ziJiBanUrlBundle",bundle));
    }

    @Override
    public void versionUpdate(TMRespVersionPackVO tmRespVersionPackVO) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String currentVersion =  new TMVersionName(this).getVersionName();
        // Only this exact flag value offers the download; any other non-null value shows the
        // up-to-date message, and a null flag throws.
        if(tmRespVersionPackVO.getIsUpdateVersion().equals("005001001"))
        {
            // Download address is the response's file name appended to
            // TMApplication.IMAGE_BASE_PATH.
            final String path = TMApplication.IMAGE_BASE_PATH +tmRespVersionPackVO.getTmRespVersionVO().getFileName();
            //自定义标题(包括图片和文字)
            builder.setTitle("发现有升级新版本").setIcon(R.mipmap.banban).setMessage("是否升级更新？").setPositiveButton("是",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the download with the shared handler and dialog, then shows the
                    // dialog so its progress is visible.
                    TMDwonLoadApp tmDwonLoadApp = new TMDwonLoadApp(TMPersonalSetActivity.this,handler,progressDialog);
                    tmDwonLoadApp.downloadTheFile(path);
                    showWaitDialog();
                }

            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();

        }else {
            builder.setMessage("您的软件是最新版本\n当前版本:"+currentVersion).setPositiveButton("确认",null).create().show();
        }
    }

    /**
     * Shows a horizontal, non-cancelable bar that starts from the last known index, so the user
     * cannot dismiss it during the update.
     */
    public void showWaitDialog(){

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(index);
        progressDialog.setMessage("正在更新，请稍候...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

    }


    /**
     * 设置透明状态栏
     */
    private void setTranslucentStatus() {

        // 设置状态栏为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // ORs the flag into the window's current flags so the flags already set are kept.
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
        // Page name for the analytics helper; onPause reports the same name so the two calls pair
        // up.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this,"设置页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this,"设置页");
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
