/*
 * Shows a report screen for one piece of content: the intent supplies the reported nickname, the
 * content text and two ids, the user picks one reason from a radio group, and the chosen reason
 * code is kept in reportRequse. Picking the other option reveals a free-text area that must be
 * filled before sending. reportOnClick checks the selection and passes the current user id, both
 * intent ids, the code and the text to TMReportPresenter. The postTMTipoff view callback shows a
 * success toast and closes the screen. onCreate must inflate the layout and bind the views before
 * initView reads the bound fields.
 */
package com.dortefen.zijiban.module.common.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.module.common.user.presenter.TMReportPresenter;
import com.dortefen.zijiban.module.common.user.view.ITMReportView;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

public class TMReportActivity extends TMBaseFragmentActivity implements ITMReportView {

	@BindView(R.id.report_reason_ll)
	LinearLayout reasonLL;
	@BindView(R.id.report_radiogroup)
	RadioGroup radioGroup;
	@BindView(R.id.report_junk_marketing)
	RadioButton junkMarketingBtn;
	@BindView(R.id.report_false_information)
	RadioButton falseInformationBtn;
	@BindView(R.id.report_harmful_information)
	RadioButton harmfulInformationBtn;
	@BindView(R.id.report_illegal_information)
	RadioButton illegalInformationBtn;
	@BindView(R.id.report_obscene)
	RadioButton reportObsceneBtn;
	@BindView(R.id.report_personal_attack)
	RadioButton personalAttackBtn;
	@BindView(R.id.report_other)
	RadioButton otherRBtn;

	@BindView(R.id.report_btn)
	Button reportBtn;//确定
	/**
	 * Reason code of the checked radio button; it stays empty until the user picks one, which
	 * reportOnClick treats as nothing selected.
	 */
	String reportRequse = "";//举报理由
	@BindView(R.id.report_reason_et)
	EditText reportReasonET;//举报理由
	@BindView(R.id.report_name_text)
	TextView nameText;//被举报人
	@BindView(R.id.report_content_text)
	TextView contentText;//举报内容

	TMTitleFragment tmTitleFragment;//标题的Fragment
	/**
	 * Built during field initialization with this activity as its view, so it exists before
	 * onCreate runs.
	 */
	TMReportPresenter tmReportPresenter = new TMReportPresenter(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, since binding looks up every annotated
		// view in it and the generated binder throws when one is missing.
		setContentView(R.layout.tm_report_activity);
		ButterKnife.bind(this);
		setTranslucentStatus();
		initView();
	}

	private void initView() {
		// The title bar is a fragment declared in the layout under report_fragment; it is looked
		// up after setContentView, so it already exists.
		tmTitleFragment = (TMTitleFragment)getSupportFragmentManager().findFragmentById(R.id.report_fragment);
		tmTitleFragment.setTitleText("举报");
		tmTitleFragment.setLeftImage(R.mipmap.fanhui);
		// getStringExtra returns null when the extra is absent, and the concatenation then renders
		// that as the text null after the @ prefix.
		nameText.setText("举报@"+getIntent().getStringExtra("contentNickName"));
		contentText.setText(getIntent().getStringExtra("content"));
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each button id maps to one fixed reason code. Only the other option shows
				// reasonLL, and every other branch hides it again, so switching away from other
				// removes the text area.
				if(checkedId == otherRBtn.getId()){//其它
					//显示填写理由的输入区域
					reasonLL.setVisibility(View.VISIBLE);
					reportRequse = "001008007";
				}else if(checkedId == junkMarketingBtn.getId()){ //垃圾营销
					reportRequse = "001008001";
					reasonLL.setVisibility(View.GONE);
				}else if(checkedId == falseInformationBtn.getId()){//虚假信息
					reportRequse = "001008002";
					reasonLL.setVisibility(View.GONE);
				}else if(checkedId == harmfulInformationBtn.getId()){//有害信息
					reportRequse = "001008003";
					reasonLL.setVisibility(View.GONE);
				}else if(checkedId == illegalInformationBtn.getId()){//违法信息
					reportRequse = "001008004";
					reasonLL.setVisibility(View.GONE);
				}else if(checkedId == reportObsceneBtn.getId()){//黄色淫秽
					reportRequse = "001008005";
					reasonLL.setVisibility(View.GONE);
				}else if(checkedId == personalAttackBtn.getId()){//人身攻击
					reportRequse = "001008006";
					reasonLL.setVisibility(View.GONE);
				}
			}
		});
	}

	@OnClick({R.id.title_left_rl})
	public void backOnClick(){
		finish();
	}

	@OnClick({R.id.report_btn})
	public void reportOnClick(){
		// There are three cases: nothing checked shows a prompt, the other code also needs
		// non-empty text, and any remaining code is sent with an empty reason text.
		if("".equals(reportRequse)){
			TMToastUtil.show(TMReportActivity.this,"请选择举报原因");
		}else if("001008007".equals(reportRequse)){
			// Only a completely empty field is rejected; otherwise the text is sent as typed.
			if("".equals(reportReasonET.getText().toString())){
				TMToastUtil.show(TMReportActivity.this,"请填写举报原因");
			}else{
				// getLongExtra falls back to 0 when beTipOffId or contentId is missing from the
				// intent.
				tmReportPresenter.postTMTipoff(TMApplication.TM_RESP_USER_VO.getUserId(),getIntent().getLongExtra("beTipOffId",0),getIntent().getLongExtra("contentId",0),reportRequse,reportReasonET.getText().toString());
			}
		}else{
			tmReportPresenter.postTMTipoff(TMApplication.TM_RESP_USER_VO.getUserId(),getIntent().getLongExtra("beTipOffId",0),getIntent().getLongExtra("contentId",0),reportRequse,"");
		}
	}

	private void setTranslucentStatus() {
		// FLAG_TRANSLUCENT_STATUS exists from KitKat onward, so older versions skip the window
		// flag but still create the tint manager below.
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

	/**
	 * ITMReportView callback: shows a success toast and then finishes the activity.
	 */
	@Override
	public void postTMTipoff() {
		TMToastUtil.show(TMReportActivity.this,"举报成功");
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The same page label is passed in onResume and onPause so the two calls pair up.
		TMYouMengUtil.setUMActivityCustomNameOnResume(this,"报告页");
	}
	@Override
	protected void onPause() {
		super.onPause();
		TMYouMengUtil.setUMActivityCustomNameOnPause(this,"报告页");
	}
}
