/*
 * Shows and edits the profile of the user held in TMApplication.TM_RESP_USER_VO: nickname,
 * signature, portrait and five coded choices (gender, age group, constellation, education,
 * occupation). On create, the five option lists are filled, and then the presenter is asked for an
 * upload token and for the profile. The profile callback fills the form, turning stored codes into
 * display text. Tapping a row opens an action sheet built from that field's list. Tapping the
 * portrait starts a picture picker, whose file is uploaded with the token. Leaving by the title
 * back button or the hardware back key sends every field to the presenter, stores the nickname
 * locally and on the shared user object, and returns the nickname and any new bitmap to the
 * caller.
 */
package com.dortefen.zijiban.module.mine.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.widget.combobox.data.TMAddData;
import com.dortefen.zijiban.common.widget.combobox.entity.TMComBoBoxEntity;
import com.dortefen.zijiban.common.widget.picture.activity.TMSelectPicPopupWindow;
import com.dortefen.zijiban.common.widget.picture.model.TMSelectPicturesModel;
import com.dortefen.zijiban.common.widget.view.ActionSheetDialog;
import com.dortefen.zijiban.common.widget.view.TMRoundImageView;
import com.dortefen.zijiban.module.mine.presenter.TMPersonalInformationPresenter;
import com.dortefen.zijiban.module.mine.view.ITMPersonalInformationView;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMPicturePathUtil;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITMPersonalInformationView so that the presenter, which is built with this activity,
 * can deliver results through loadPersonalInformation, getTokenSuccess and uploadFileSuccess.
 */
public class TMPersonalInformationActivity extends TMBaseFragmentActivity implements ITMPersonalInformationView {


    /*
        获取控件
     */
    //布局
    @BindView(R.id.tm_personal_information_rl)
    RelativeLayout informationParentRL;

    //头部返回按钮
    @BindView(R.id.personal_information_title_back_rl)
    RelativeLayout backRL;
    //昵称输入框
    @BindView(R.id.personal_information_nicname_et)
    EditText nicNameEt;
    //性别布局
    @BindView(R.id.personal_information_sex_rl)
    RelativeLayout sexRL;
    //年龄布局
    @BindView(R.id.personal_information_agegroups_rl)
    RelativeLayout agegroupsRL;
    //星座布局
    @BindView(R.id.personal_information_constellation_rl)
    RelativeLayout constellationRL;
    //头像
    @BindView(R.id.personal_information_portrait_img)
    TMRoundImageView portraitImg;
    //学历
    @BindView(R.id.personal_information_education_rl)
    RelativeLayout educationRL;
    //职业
    @BindView(R.id.personal_information_occupation_rl)
    RelativeLayout occupationRL;
    //签名
    @BindView(R.id.personal_information_remark_et)
    EditText remarkEt;
    //性别的text
    @BindView(R.id.personal_information_sex_text)
    TextView sexText;
    //年龄的text
    @BindView(R.id.personal_information_agegroups_text)
    TextView agegroupsText;
    //星座的text
    @BindView(R.id.personal_information_constellation_text)
    TextView constellationText;
    //学历的text
    @BindView(R.id.personal_information_education_text)
    TextView educationText;
    //职业的text
    @BindView(R.id.personal_information_occupation_text)
    TextView occupationText;

    /**
     * 性别
     */
    List<TMComBoBoxEntity> sexList = new ArrayList<TMComBoBoxEntity>();
    /**
     * 年龄段
     */
    List<TMComBoBoxEntity> ageGroupList = new ArrayList<TMComBoBoxEntity>();
    /**
     * 星座
     */
    List<TMComBoBoxEntity> onstellationcList = new ArrayList<TMComBoBoxEntity>();
    /**
     * 学历
     */
    List<TMComBoBoxEntity> educationList = new ArrayList<TMComBoBoxEntity>();
    /**
     * 职业
     */
    List<TMComBoBoxEntity> professionList = new ArrayList<TMComBoBoxEntity>();

    //获取presenter类
    TMPersonalInformationPresenter personalInformationPresenter = new TMPersonalInformationPresenter(this);
    //七牛token
    private String token;
    //七牛key
    String portraitKey;

    /**
     * Nickname and signature as first loaded. Each stays null unless the loaded value was
     * non-blank, and each is the fallback sent when the user clears the matching box.
     */
    String startNicNameStr = null;
    String startRemarkStr = null;
    //记录表示(记录昵称为空)
    Boolean nicNameIsEmpty = false;
    //记录表示(记录签名为空)
    Boolean remarkIsEmpty = false;

    //存储从 TMSelectPicPopupWindow 活动传过来的图片
    Bitmap portraitBitmap;
    /**
     * Last profile delivered to loadPersonalInformation.
     */
    TMRespUserVO tmRespUserVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_personal_information_activity);
        // Binding must come before any view is touched, because the @BindView fields are null
        // until then.
        ButterKnife.bind(this);

        setTranslucentStatus();

        // initData must run before the profile arrives, because loadPersonalInformation reads
        // element 0 of each list as default text and would throw on an empty list.
        initData();

        // Both requests start here. The token is only stored once getTokenSuccess runs, so a
        // picture picked before then is uploaded with a null token.
        personalInformationPresenter.getToken();
        personalInformationPresenter.loadPersonalInformation(TMApplication.TM_RESP_USER_VO.getUserId());
    }


    @Override
    public void loadPersonalInformation(TMRespUserVO tmRespUserVO) {
        this.tmRespUserVO = tmRespUserVO;

        // Nickname and signature are shown only when non-blank after trimming. Otherwise the box
        // keeps its layout text and the start value stays null.
        if (tmRespUserVO.getNickName() != null && !"".equals(tmRespUserVO.getNickName().trim())) {
            nicNameEt.setText(tmRespUserVO.getNickName());
            startNicNameStr = tmRespUserVO.getNickName();
        }
        if (tmRespUserVO.getRemark() != null && !"".equals(tmRespUserVO.getRemark().trim())) {
            remarkEt.setText(tmRespUserVO.getRemark());
            startRemarkStr = tmRespUserVO.getRemark();
        }
        // Each coded field is mapped from its stored value to display text by filtrateListText. A
        // null or empty value shows the list's first entry instead, while a non-empty value
        // matching no entry yields null text.
        if (tmRespUserVO.getConstellatory() != null && !tmRespUserVO.getConstellatory().equals(""))
            constellationText.setText(filtrateListText(onstellationcList, tmRespUserVO.getConstellatory()));
        else
            constellationText.setText(onstellationcList.get(0).getText());

        if (tmRespUserVO.getAgeGroup() != null && !tmRespUserVO.getAgeGroup().equals(""))
            agegroupsText.setText(filtrateListText(ageGroupList, tmRespUserVO.getAgeGroup()));
        else
            agegroupsText.setText(ageGroupList.get(0).getText());

        if (tmRespUserVO.getGender() != null && !tmRespUserVO.getGender().equals(""))
            sexText.setText(filtrateListText(sexList, tmRespUserVO.getGender()));
        else
            sexText.setText(sexList.get(0).getText());

        if (tmRespUserVO.getEducationState() != null && !tmRespUserVO.getEducationState().equals(""))
            educationText.setText(filtrateListText(educationList, tmRespUserVO.getEducationState()));
        else
            educationText.setText(educationList.get(0).getText());

        if (tmRespUserVO.getVocation() != null && !tmRespUserVO.getVocation().equals(""))
            occupationText.setText(filtrateListText(professionList, tmRespUserVO.getVocation()));
        else
            occupationText.setText(professionList.get(0).getText());

        // The portrait path is joined to TMApplication.IMAGE_BASE_PATH plus a fixed query string.
        // When the path is null or empty, nothing is loaded and the layout's image stays.
        if (tmRespUserVO.getPortrait() != null && !tmRespUserVO.getPortrait().equals("")) {
            ImageLoader.getInstance().displayImage(TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait() + "?imageView2/1/h/150/w/150", portraitImg);
            Log.i(">>>检查", "getPortrait" + tmRespUserVO.getPortrait() + "|$$%%$$|" + TMApplication.IMAGE_BASE_PATH + tmRespUserVO.getPortrait() + "?imageView2/1/h/75/w/75");
        }
    }


    /**
     * 统一返回方法
     */
    @OnClick({R.id.personal_information_title_back_rl})
    public void backMineOnClick() {
        // Saving first sets nicNameIsEmpty and remarkIsEmpty, which the warnings below read, so
        // this call must stay ahead of them.
        putTMUserData();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String nicNameStr = nicNameEt.getText().toString().trim();
        Log.d(">>>点击返回按钮，记录昵称是什么", nicNameStr);
        // A blank box falls back to the loaded nickname, which can itself be null.
        if (nicNameStr == null || nicNameStr.length() == 0 || "".equals(nicNameStr)) {
            nicNameStr = startNicNameStr;
        }
        // The nickname is written to TMSharepreference and read back, so the global user object
        // takes whatever the store returns.
        new TMSharepreference(this).setStorageNicname(nicNameStr);
        String nickName = new TMSharepreference(this).getStorageNicname();
        TMApplication.TM_RESP_USER_VO.setNickName(nickName);
        Log.d(">>>>点击返回按钮，获取数据返回的时候", "nickName=" + nickName);
        Log.d(">>>>点击返回按钮，获取数据返回的时候", "nicNameStr=" + nicNameStr);

        // The caller receives the nickname under "nicNameEt" and, only if a picture was picked in
        // this session, the bitmap under "bitmap".
        bundle.putString("nicNameEt", nicNameStr);
        if (portraitBitmap != null) {
            bundle.putParcelable("bitmap", portraitBitmap);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        if (nicNameIsEmpty) {
            Toast.makeText(TMPersonalInformationActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        }

        if (remarkIsEmpty) {
            Toast.makeText(TMPersonalInformationActivity.this, "您的签名为空", Toast.LENGTH_SHORT).show();
        }

        // The success toast is shown in every case, including after either warning.
        Toast.makeText(TMPersonalInformationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

        finish();
    }

    /**
     * 个人信息各项的点击处理
     */
    @OnClick({2131624640, 2131624642, 2131624644, 2131624646, 2131624648, 2131624637, 2131624638, 2131624639})
    public void personalInforMationOnclick(View v) {
        // The switch matches by R.id names. Each list row opens setDiaLog with its own options and
        // text view, the portrait starts the picker with request code 1, and any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.personal_information_portrait_img:
                startActivityForResult(new Intent(this, TMSelectPicPopupWindow.class), 1);
                break;
            case R.id.personal_information_sex_rl:
                setDiaLog(sexList, sexText);
                break;
            case R.id.personal_information_agegroups_rl:
                setDiaLog(ageGroupList, agegroupsText);
                break;
            case R.id.personal_information_constellation_rl:
                setDiaLog(onstellationcList, constellationText);
                break;
            case R.id.personal_information_education_rl:
                setDiaLog(educationList, educationText);
                break;
            case R.id.personal_information_occupation_rl:
                setDiaLog(professionList, occupationText);
                break;

            default:
                break;
        }
    }


    /**
     * 初始化数据
     */
    public void initData() {
        //性别
        TMAddData.getSexData(sexList);
        //年龄段
        TMAddData.getAgeGroupData(ageGroupList);
        //星座
        TMAddData.getOnstellationcData(onstellationcList);
        //学历
        TMAddData.getEducationData(educationList);
        //职业
        TMAddData.getProfessionData(professionList);
    }

    /**
     * 筛选list返回相应的值
     *
     * @param list
     * @param text
     * @return
     */
    public String filtrateListValle(List<TMComBoBoxEntity> list, String text) {
        // Linear search by display text that returns the value of the first matching entry, or
        // null when none matches. For example, a text not present in sexList sends a null gender.
        // Each entry's getText must be non-null, or the equals call throws.
        String value = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getText().equals(text)) {
                value = list.get(i).getValue();
                return value;
            }
        }
        return value;
    }


    /**
     * 筛选list返回相应的text
     *
     * @param list
     * @param value
     * @return
     */
    public String filtrateListText(List<TMComBoBoxEntity> list, String value) {
        // Reverse of filtrateListValle: it maps a stored value to the first matching display text,
        // or null when none matches. A null value simply matches nothing, because equals(null) is
        // false.
        String text = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(value)) {
                text = list.get(i).getText();
                return text;
            }
        }
        return text;
    }

    /**
     * 设置沉浸模式
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        // 4.4以上系统状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KITKAT and later, the translucent-status flag is OR-ed into the existing window
            // flags, so flags already set on the window are kept. The tint manager below is set up
            // on every API level.
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        TMSystemBarTintManager tintManager = new TMSystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 确保一个透明的状态栏
        tintManager.setStatusBarTintResource(Color.TRANSPARENT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is keyed on resultCode. Only a picker result code of 1 is handled, so any
        // other code, including a cancel, does nothing.
        switch (resultCode) {

            case 1:
                // The picked bitmap is kept for the portrait view and the return bundle, while the
                // file path is uploaded with the stored token.
                TMSelectPicturesModel tmSelectPicturesModel = TMPicturePathUtil.getPicturePath(TMPersonalInformationActivity.this, data);
                portraitBitmap = tmSelectPicturesModel.getBitmap();
                personalInformationPresenter.uploadFile(this, token, tmSelectPicturesModel.getImagePath(), "local");
                break;
        }
    }


    //实现ITMPersonalInformationView接口方法

    @Override
    public void getTokenSuccess(String value) {
        // Kept for uploads started from onActivityResult.
        token = value;
    }

    @Override
    public void uploadFileSuccess(String key) {
        portraitKey = key;
        Log.i("检查", "key值" + key);
        // Only the portrait key is sent here; every other profile field is passed as null.
        personalInformationPresenter.putTMUser(TMApplication.TM_RESP_USER_VO.getUserId(),
                key, null, null, null, null, null, null, null);

        // The key is cached in the store named by the user id as a string.
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMinePortraitUrl(key);

        Toast.makeText(TMPersonalInformationActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
        // The view shows the locally picked bitmap instead of reloading from the server. If no
        // bitmap is held, the old image stays.
        if (portraitBitmap != null) {
            portraitImg.setImageBitmap(portraitBitmap);
        }

        // Same write-then-read pattern as the nickname, so the global user object's portrait comes
        // from the store.
        new TMSharepreference(this).setStoragePortrait(key);
        String portrait = new TMSharepreference(this).getStoragePortrait();
        TMApplication.TM_RESP_USER_VO.setPortrait(portrait);
    }

    /**
     * Collects the form and sends it to the presenter. A blank nickname or signature is replaced
     * by its start value and raises the matching flag, and nothing here resets the flags, so once
     * true they stay true. Coded fields go back from display text to values through
     * filtrateListValle.
     */
    public void putTMUserData() {
        String nicNameStr = nicNameEt.getText().toString().trim();
        String remarkStr = remarkEt.getText().toString().trim();

        if (nicNameStr == null || nicNameStr.length() == 0 || "".equals(nicNameStr)) {
            nicNameIsEmpty = true;
            nicNameStr = startNicNameStr;
        }

        if (remarkStr == null || remarkStr.length() == 0 || "".equals(remarkStr)) {
            remarkIsEmpty = true;
            remarkStr = startRemarkStr;
        }

        // Nickname, age and gender are also cached per user. Age and gender are cached as their
        // display text, not their coded values.
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMineNickName(nicNameStr);
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMineAge(agegroupsText.getText().toString());
        TMSharedPreferencesUtil.getIntance(Long.toString(TMApplication.TM_RESP_USER_VO.getUserId()), this).setMineSex(sexText.getText().toString());

        // The argument order is user id, portrait key (null here), nickname, age group,
        // constellation, signature, gender, education and occupation.
        personalInformationPresenter.putTMUser(TMApplication.TM_RESP_USER_VO.getUserId(), null, nicNameStr,
                filtrateListValle(ageGroupList, agegroupsText.getText().toString()),
                filtrateListValle(onstellationcList, constellationText.getText().toString()),
                remarkStr, filtrateListValle(sexList, sexText.getText().toString()),
                filtrateListValle(educationList, educationText.getText().toString()),
                filtrateListValle(professionList, occupationText.getText().toString()));

        Log.i(">>>>检查", nicNameEt.getText().toString() + "|" +
                filtrateListValle(ageGroupList, agegroupsText.getText().toString()) + "|" +
                filtrateListValle(onstellationcList, constellationText.getText().toString()) + "|" +
                remarkEt.getText().toString() + "|" + filtrateListValle(sexList, sexText.getText().toString()) + "|" +
                filtrateListValle(educationList, educationText.getText().toString()) + "|" +
                filtrateListValle(professionList, occupationText.getText().toString()));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same saving, nickname storage and result setup as backMineOnClick,
        // then leaves the default back handling to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            putTMUserData();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (portraitBitmap != null) {
                bundle.putParcelable("bitmap", portraitBitmap);
            }
            intent.putExtras(bundle);

            String nicNameStr = nicNameEt.getText().toString().trim();
            if (nicNameStr == null || nicNameStr.length() == 0 || "".equals(nicNameStr)) {
                nicNameStr = startNicNameStr;
            }

            new TMSharepreference(this).setStorageNicname(nicNameStr);
            String nickName = new TMSharepreference(this).getStorageNicname();
            TMApplication.TM_RESP_USER_VO.setNickName(nickName);


            // Here the nickname is put straight on the intent after putExtras, so it sits beside
            // the bundle extras under "nicNameEt".
            intent.putExtra("nicNameEt", nicNameStr);

            setResult(RESULT_OK, intent);

            if (nicNameIsEmpty) {
                Toast.makeText(TMPersonalInformationActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            }

            if (remarkIsEmpty) {
                Toast.makeText(TMPersonalInformationActivity.this, "您的签名为空", Toast.LENGTH_SHORT).show();
            }

            Toast.makeText(TMPersonalInformationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

            // When the window has a decor view, the keyboard is hidden and finish is not called
            // here. Only without a decor view does the activity finish directly. Either way, the
            // key event then goes on to super.onKeyDown.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                finish();
            }
        } //end if
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, the keyboard is hidden when focus is on an EditText and the touch
        // falls outside it, and then normal dispatch follows. Other actions go to the window first
        // and reach onTouchEvent only if nothing consumed them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // isShouldHideInput returns true only for a non-null EditText, so v cannot be
                    // null here.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its bounds,
     * compared in window coordinates. For example, a box at left 40, top 300, width 600 and height
     * 100 spans x 40..640 and y 300..400. A touch at (100, 350) returns false, one at (100, 450)
     * returns true, and one exactly at x 40 counts as outside because the checks are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an action sheet with a fixed title, cancelable by the back key or an outside touch,
     * with one blue item per list entry in list order. The TextView is handed to the
     * ActionSheetDialog constructor, and putTMUserData later saves whatever that view shows.
     */
    public void setDiaLog(List<TMComBoBoxEntity> list, TextView text) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TMPersonalInformationActivity.this, text);
        actionSheetDialog.builder()
                .setTitle("请选择操作")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (int i = 0; i < list.size(); i++) {
            actionSheetDialog.addSheetItem(list.get(i).getText(), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                        }
                    });
        } //end for
        actionSheetDialog.show();
    }

    //设置友盟统计
    protected void onResume() {
        // Reports this screen under a fixed page name to the analytics helper each time it
        // resumes.
        super.onResume();
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "个人信息界面页");
    }

    /**
     * Uses the same fixed page name as onResume, so each resume is paired with a pause under one
     * name.
     */
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "个人信息界面页");
    }
}
