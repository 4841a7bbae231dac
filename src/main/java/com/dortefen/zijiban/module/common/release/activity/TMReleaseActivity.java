/*
 * Runs the post-composing screen: text of at most 500 characters, one to nine pictures, an
 * optional location and a home-page display flag. Pictures upload as soon as they are known.
 * getTokenSuccess uploads the paths passed in by the Intent. Later picks upload only the newly
 * added paths, using the stored uploadToken. The presenter reports progress to the adapter and
 * each finished upload into uploadSuccessPictureMap. Publishing goes ahead only when every
 * selected path has a server key. mSelectPicturePathList and the static TMBimp.tmImageEntityList
 * are kept in step and cleared whenever the screen closes.
 */
package com.dortefen.zijiban.module.common.release.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.dagger.photopicker.PhotoPicker;
import cc.dagger.photopicker.PhotoPreviewActivity;
import cc.dagger.photopicker.picker.PhotoFilter;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dortefen.zijiban.R;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.base.TMBaseFragmentActivity;
import com.dortefen.zijiban.common.vender.image.TMBimp;
import com.dortefen.zijiban.common.vender.image.UILImageLoader;
import com.dortefen.zijiban.common.vender.image.entity.TMImageEntity;
import com.dortefen.zijiban.common.vender.map.entity.TMLocationEntity;
import com.dortefen.zijiban.common.vender.map.entity.TMPositionEntity;
import com.dortefen.zijiban.common.vender.systembartint.TMSystemBarTintManager;
import com.dortefen.zijiban.common.vender.upload.entity.FileUploadEntity;
import com.dortefen.zijiban.common.widget.view.TMTitleFragment;
import com.dortefen.zijiban.common.widget.view.TMToastCommom;
import com.dortefen.zijiban.module.common.release.adapter.TMReleasePictureGvAdapter;
import com.dortefen.zijiban.module.common.release.presenter.TMReleasePresenter;
import com.dortefen.zijiban.module.common.release.view.ITMReleaseView;
import com.dortefen.zijiban.module.common.topic.activity.TMTopicListActivity;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.util.TMImei;
import com.dortefen.zijiban.util.TMStringUtil;
import com.dortefen.zijiban.util.TMToastUtil;
import com.dortefen.zijiban.util.TMYouMengUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMReleaseActivity extends TMBaseFragmentActivity implements ITMReleaseView {

    /**
     * Request code for the storage-read permission. onActivityResult also handles 100 (place
     * picker), 200 (topic list), 201 (picture picker) and 1000 (picture preview).
     */
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    @BindView(R.id.release_content_et)
    EditText contentEt;
    @BindView(R.id.show_text_quantity_text)
    TextView textQuantityText;
    @BindView(R.id.release_picture_gv_recyclerView)
    RecyclerView pictureRecyclerView;
    @BindView(R.id.release_show_adress_rl)
    RelativeLayout showAdress;
    @BindView(R.id.release_position_text)
    TextView positionText;
    @BindView(R.id.release_checkok_synchronization_text)
    TextView synchronizationText;

    TMTitleFragment tmTitleFragment;
    TMReleasePictureGvAdapter tmReleasePictureGvAdapter;
    // 记录定位到的位置列表
    private List<TMPositionEntity> positionList;
    // 记录第一个的位置信息
    private TMPositionEntity TMPositionEntity;
    /**
     * 服务器上传token
     */
    String uploadToken;
    /**
     * 判断发布内容是否带入话题
     */
    Long newTopicId;
    /**
     * 存放已经上传成功的图片，本地路径与服务器图片key的映射
     */
    Map<String, String> uploadSuccessPictureMap = new HashMap<>();
    /**
     * 定位信息实体，传给位置选择页面
     */
    TMLocationEntity TMLocationEntity = new TMLocationEntity();
    /**
     * 是否显示首页
     */
    String show = "003001001";
    /**
     * ------------------------------进入POIS的------------------------
     */
    String longitude = ""; // 记录经度
    /**
     * Coordinates are kept as strings and sent as-is on publish. They are emptied when the place
     * text is "不显示位置".
     */
    String latitude = "";  // 记录纬度
    /**
     * Filled by mapLocationSuccess. If it is still null at publish, TMApplication.TMCityCode is
     * used instead.
     */
    private String CityCode; // 记录所在城市
    /**
     * 用于记录从拍照与相册选择的图片
     */
    ArrayList<String> mSelectPicturePathList;
    // 本次新选择、尚未在mSelectPicturePathList中的图片路径
    private List<String> selectTempList = new ArrayList<>();
    // 之前已选择但本次未再选中的图片路径
    private List<String> selectPictureTempList = new ArrayList<>();
    /**
     * The presenter gets this activity twice. Its results come back through the ITMReleaseView
     * callbacks below (getTokenSuccess, uploadFileSuccess, upLoadImageProgress,
     * mapLocationSuccess, releaseSuccess).
     */
    private TMReleasePresenter tmReleasePresenter = new TMReleasePresenter(this,this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_release_activity);
        ButterKnife.bind(this);
        setTranslucentStatus();
        //获取地理位置
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Location is started only when coarse location is granted. On denial
                        // nothing happens, so positionText keeps its layout text and CityCode
                        // falls back at publish.
                        tmReleasePresenter.initMapLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
        // 获取token
        tmReleasePresenter.getToken();
        initView();
    }

    private void initView() {
        initTitle();

        // The default here is -1. releaseSuccess reads the same extra with default 0, so without a
        // topicId extra the two only match if a topic list result sets newTopicId to 0.
        newTopicId = getIntent().getLongExtra("topicId", -1L);

        // Three pictures per row.
        pictureRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tmReleasePictureGvAdapter = new TMReleasePictureGvAdapter(this);
        pictureRecyclerView.setAdapter(tmReleasePictureGvAdapter);
        // The initial selection comes from the caller. getTokenSuccess uploads these paths once
        // the token arrives.
        mSelectPicturePathList = getIntent().getStringArrayListExtra("selectPicturePathList");

        tmReleasePictureGvAdapter.setOnItemClickListener(new TMReleasePictureGvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cell just past the last picture opens the gallery. With 2 pictures,
                // positions 0 and 1 open the preview and position 2 opens the picker.
                if (position == TMBimp.tmImageEntityList.size()) {
                    toGallery();
                } else {
                    // The preview returns under request 1000 with the remaining paths, and
                    // onActivityResult replaces the whole selection with them.
                    Intent intent = new Intent(TMReleaseActivity.this,
                            PhotoPreviewActivity.class);
                    intent.putExtra(
                            "photo_preview_current_item", position);
                    intent.putStringArrayListExtra(
                            "photo_preview_paths",
                            mSelectPicturePathList);
                    intent.putExtra("release", "release");
                    startActivityForResult(intent,
                            1000);
                }
            }
        });

        tmReleasePictureGvAdapter.setDeleteOnClick(new TMReleasePictureGvAdapter.DeletImageOnClick() {
            @Override
            public void deletImgOnClick(final String imagePath, final int position) {
                // Progress per local path, filled by upLoadImageProgress.
                Map<String, Double> imageCurrentPercent = tmReleasePictureGvAdapter.getImageCurrentPercentMap();

                // Deletion is allowed only at progress exactly 1.0. Anything lower, or no progress
                // reported yet, shows a wait toast.
                if (Double.valueOf(1d).equals(imageCurrentPercent.get(imagePath))) {
                    // 图片是否上传成功，是则可以删除图片，否：不可以删除图片
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            TMReleaseActivity.this);
                    builder.setMessage("确认删除这张图片吗？");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Dropping the key and the path means neither
                                    // isUploadPictureSuccess nor the publish key string needs this
                                    // picture any more.
                                    uploadSuccessPictureMap.remove(imagePath);
                                    for (int i = 0; i < mSelectPicturePathList
                                            .size(); i++) {
                                        if (imagePath
                                                .equals(mSelectPicturePathList
                                                        .get(i))) {
                                            mSelectPicturePathList.remove(i);
                                        }
                                    }
                                    // Lets the adapter drop the grid cell at the clicked position.
                                    tmReleasePictureGvAdapter
                                            .deleteImageAfter(position);
                                }
                            });
                    builder.setNegativeButton("取消", null);
                    builder.create().show();
                } else {
                    TMToastUtil.show(TMReleaseActivity.this, "请等待图片上传完成");
                }
            }

        });
        // When opened from a topic, the box is prefilled with the topic title and the cursor is
        // put at its end.
        if ("comeFromTopic".equals(getIntent().getStringExtra("comeFromTopic"))) {
            contentEt.setText(getIntent().getStringExtra("topicTitle"));
            Spannable text = contentEt.getText();
            Selection.setSelection(text, text.length());
        }
        // The watcher is attached after the prefill, so a prefilled "#" title does not open the
        // topic list.
        contentEt.addTextChangedListener(textWatcher);
    }

    /**
     * 图片上传进度监听
     *
     * @param fileName     图片文件名称
     * @param filePath     图片上传的路径
     * @param currentBytes 当前进度
     */
    @Override
    public void upLoadImageProgress(String fileName, String filePath, double currentBytes) {
        // Progress is keyed by the local file path, which is the same key the delete handler looks
        // up.
        tmReleasePictureGvAdapter.setImageProgress(
                filePath, currentBytes);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int i1,
                                      int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int i1,
                                  int i2) {
            // 监听是否输入 # 字符，自动跳转到话题列表界面
            String content = contentEt.getText().toString();
            // Fires only when the whole text is exactly "#", e.g. typing "#" into an empty box; a
            // "#" after other text does not. The result comes back under request 200.
            if (content.length() == 1 && "#".equals(content)) {
                Intent topicIntent = new Intent(TMReleaseActivity.this, TMTopicListActivity.class);
                startActivityForResult(topicIntent, 200);
            }

            // The counter shows only the overflow. 503 characters shows "-3/500"; 500 or fewer
            // hides it.
            if (content.length() > 500) {
                textQuantityText.setVisibility(View.VISIBLE);
                int contentLength = content.length() - 500;
                textQuantityText.setText("-" + contentLength + "/500");
            } else {
                textQuantityText.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * 将光标移动到文本末尾
     */
    public void setEditTextCursorLocation(EditText editText) {
        // Selection can only be set on a Spannable, so other text types leave the cursor as it is.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 初始化顶部Title栏
     */
    private void initTitle() {
        // The title fragment must be declared in tm_release_activity under this id.
        tmTitleFragment = (TMTitleFragment) getSupportFragmentManager().findFragmentById(R.id.release_title_fragment);
        tmTitleFragment.setLeftText("关闭");
        tmTitleFragment.setTitleText("发布");
    }

    /**
     * 返回键的点击事件
     */
    @OnClick(R.id.title_left_rl)
    public void backOnClick() {
        // Clearing the static TMBimp list as well stops these pictures from showing up the next
        // time the screen is opened.
        finish();
        TMBimp.tmImageEntityList.clear();
        mSelectPicturePathList.clear();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled and consumed. Repeats from holding the key go
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            TMBimp.tmImageEntityList.clear();
            mSelectPicturePathList.clear();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 跳转到系统相册选择图片
     */
    private void toGallery() {
        // 读取手机权限
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) &&
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED)) {

            // On API 16 and above without storage read, this asks for the permission instead of
            // opening the picker.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // 已有读取权限，打开图片选择器
            PhotoPicker.init(new UILImageLoader(), null);
            // The picker starts with the current selection already chosen and returns the full new
            // selection, at most 9 paths. That is why the 201 branch compares it against the old
            // list.
            PhotoPicker.load()
                    .showCamera(true)
                    .filter(PhotoFilter.build().showGif(false))
                    .gridColumns(3)
                    .multi().maxPickSize(9)
                    .selectedPaths(mSelectPicturePathList)
                    .start(TMReleaseActivity.this);
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // If the system says a rationale should be shown, a dialog comes first and its OK button
        // makes the request. Cancel just closes it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(TMReleaseActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    private void setTranslucentStatus() {
        // On KitKat and above the status bar is made translucent so the tint manager can colour
        // it.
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
     * 判断图片是否全部上传成功
     *
     * @return 返回布尔值，true表示全部上传成功，false表示有图片尚未上传成功
     */
    private boolean isUploadPictureSuccess() {
        // Only paths still selected are checked, so keys left over from removed pictures do not
        // matter. An empty selection returns true, but publish rejects it earlier.
        for (String filePath : mSelectPicturePathList) {
            if (!uploadSuccessPictureMap.containsKey(filePath)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 切换同步复选框的选中状态
     */
    @OnClick(R.id.release_is_synchronization_rl)
    public void isSynchronizationOnClick() {
        // Each tap flips show between the two codes and swaps the icon. The starting code goes
        // with the checkok icon. show is sent on publish and returned as isShowHome.
        if ("003001001".equals(show)) {
            synchronizationText.setBackgroundResource(R.mipmap.check);
            show = "003001002";
        } else {
            synchronizationText.setBackgroundResource(R.mipmap.checkok);
            show = "003001001";
        }
    }

    /**
     * 进入POIS选择位置
     */
    @OnClick(R.id.release_show_adress_rl)
    public void toPoisActivity() {
        // The place screen gets the current location entity, which is still the empty default if
        // no location has arrived yet. Its result comes back under request 100.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(TMReleaseActivity.this, TMPoisActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tmLocationEntity", TMLocationEntity);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the denied permissions.
                        TMToastUtil.show(TMReleaseActivity.this, permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * 发布按钮的点击事件
     */
    @OnClick(R.id.release_btn)
    public void getReleaseOnClick() {
        // Checks run in order: non-empty text, at most 500 characters, at least one picture, all
        // pictures uploaded. The first failure shows its toast and nothing is sent.
        String content = contentEt.getText().toString();
        if (TMStringUtil.isNotEmpty(content)) {
            if (content.length() > 500) {
                TMToastUtil.show(TMReleaseActivity.this, "文字不能超过500个字");
            } else {
                if (mSelectPicturePathList.size() > 0) {
                    if (isUploadPictureSuccess()) {
                        // The picture key string is built by TMStringUtil from the uploaded-key
                        // map and the current selection.
                        String pictureKeyStr = TMStringUtil.mapValuetoAddComma(uploadSuccessPictureMap,
                                mSelectPicturePathList);
                        String position = positionText.getText().toString();
                        // "不显示位置" is the text the place screen sets for "hide location". It is
                        // sent as an empty position with empty coordinates.
                        if ("不显示位置".equals(position)) {
                            position = "";
                            longitude = "";
                            latitude = "";
                        } else {
                            position = positionText.getText().toString();
                        }

                        if (CityCode == null) {
                            CityCode = TMApplication.TMCityCode;
                        }
                        // circleId defaults to 0 when the caller gave none.
                        tmReleasePresenter
                                .ReleaseSuccess(getIntent().getLongExtra("circleId",
                                        0L),
                                        content, pictureKeyStr, longitude,
                                        latitude, position,
                                        CityCode,
                                        show,
                                        TMApplication.TM_RESP_USER_VO.getUserId());
                    } else {
                        TMToastUtil.show(TMReleaseActivity.this,
                                "请等待完成图片上传");
                    }

                } else {
                    TMToastUtil.show(TMReleaseActivity.this, "请选择图片");
                }
            }
        } else {
            TMToastUtil.show(TMReleaseActivity.this, "说点什么吧");
        }
    }

    /**
     * 处理选择图片、选择位置、选择话题和预览图片的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                // Example on any pick: previous [a,b] and chosen [b,c] give selectTempList [c]
                // and selectPictureTempList [a]. The selection becomes [b,c], and only c is
                // uploaded.
                ArrayList<String> selectList = data.getStringArrayListExtra("select_result");

                // The temp lists are member fields, so they are cleared before each use.
                // selectTempList ends up holding only the paths the previous selection lacked.
                selectTempList.clear();
                selectPictureTempList.clear();
                selectTempList.addAll(selectList);
                selectPictureTempList.addAll(mSelectPicturePathList);
                // 只保留本次新选择的图片
                selectTempList.removeAll(mSelectPicturePathList);
                mSelectPicturePathList.addAll(selectTempList);
                selectPictureTempList.removeAll(selectList);
                mSelectPicturePathList.clear();
                mSelectPicturePathList.addAll(selectList);

                // A new static list is built from the chosen paths so the adapter's picture count
                // matches the selection.
                TMBimp.tmImageEntityList = new ArrayList<>();
                // 遍历
                for (String picturePath : selectList) {
                    TMBimp.tmImageEntityList.add(new TMImageEntity(picturePath));
                }
                tmReleasePictureGvAdapter.notifyDataSetChanged();

                // Only newly added paths are uploaded; pictures already in the selection keep
                // their earlier upload. Each file name is the device IMEI plus the current time in
                // milliseconds plus ".jpg".
                for (int i = 0; i < selectTempList.size(); i++) {
                    // 上传新选择的图片到服务器
                    String filePath = selectTempList.get(i);
                    String fileName = TMImei.getImei(this)
                            + System.currentTimeMillis() + ".jpg";
                    tmReleasePresenter.localUploadFile(uploadToken, filePath, fileName);

                }
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Missing coordinates become "0.0", since the defaults are 0 as doubles.
                positionText.setText(data.getStringExtra("position"));
                longitude = String.valueOf(data.getDoubleExtra("longitude", 0));
                latitude = String.valueOf(data.getDoubleExtra("latitude", 0));
            } else if (resultCode == 200) {
                positionText.setText("不显示位置");
            }
        } else if (requestCode == 200) {
            if (data != null) {
                // The topic title replaces the whole text, and the cursor is then moved to its
                // end.
                contentEt.setText(data.getStringExtra("topicListTitle"));
                // 把id值传过来，判断是否带入话题
                newTopicId = data.getLongExtra("topicListId", -1L);
                setEditTextCursorLocation(contentEt);
            }
        } else if (requestCode == 1000 && data != null) {
            // The preview returns the paths still kept. Keys of dropped paths stay in
            // uploadSuccessPictureMap, but the selection and the grid are rebuilt from the
            // returned list alone.
            ArrayList<String> deletePictureList = data.getStringArrayListExtra("photo_picker_paths");
            mSelectPicturePathList.clear();
            mSelectPicturePathList.addAll(deletePictureList);
            TMBimp.tmImageEntityList = new ArrayList<>();
            for (String picturePath : mSelectPicturePathList) {
                TMBimp.tmImageEntityList.add(new TMImageEntity(picturePath));
            }
            tmReleasePictureGvAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 发布成功的回调
     */
    @Override
    public void releaseSuccess(List<TMRespContentVO> respContentVOs) {
        // The shared lists are cleared before finishing so the next opening starts empty.
        TMBimp.tmImageEntityList.clear();
        mSelectPicturePathList.clear();
        // 判断是否获得积分，有则显示获得多少积分
        if (respContentVOs.get(0).getCredits() != null
                && respContentVOs.get(0).getCredits() > 0) {
            TMToastCommom tmToastCommom = TMToastCommom.createToastConfig();
            tmToastCommom.ToastShow(
                    this, null, "恭喜你获得了"
                            + respContentVOs.get(0).getCredits() + "积分"
            );
        }
        // 判断此话题是否从话题列表进来的和是否选择了话题
        if (getIntent().getLongExtra("topicId", 0) == (newTopicId)
                || "circleComeFrom".equals(getIntent().getStringExtra("circleComeFrom"))) {
            Intent it = new Intent();
            it.putExtra("isShowHome", show);
            // Result code 321 carries the display flag. The new content is also stored in
            // TMApplication.creatMap under its content id.
            setResult(321, it);
            TMApplication.creatMap.put(
                    respContentVOs.get(0).getContentId(), respContentVOs.get(0));
        }
        // Finishes whether or not a result was set.
        finish();
    }

    /**
     * 获取到上传token后，上传已选择的图片
     */
    @Override
    public void getTokenSuccess(String token) {
        // The token is kept for pictures picked later. Paths already selected (from the Intent)
        // upload now, each under an IMEI plus millisecond-time name.
        uploadToken = token;
        if (mSelectPicturePathList.size() > 0) {
            // 上传图片到服务器
            for (int i = 0; i < mSelectPicturePathList.size(); i++) {
                String filePath = mSelectPicturePathList.get(i);
                String fileName = TMImei.getImei(this)
                        + System.currentTimeMillis() + ".jpg";
                tmReleasePresenter.localUploadFile(token, filePath, fileName);
            }
        }
    }

    /**
     * 图片上传成功，记录服务器返回的key
     */
    @Override
    public void uploadFileSuccess(FileUploadEntity fileUploadEntity) {
        // Links the local path to the server key. isUploadPictureSuccess and the publish key
        // string both read this map.
        uploadSuccessPictureMap.put(fileUploadEntity.getFilePath(),
                fileUploadEntity.getKey());
    }

    /**
     * 定位成功，获取地理位置
     */
    @Override
    public void mapLocationSuccess(TMLocationEntity locationEntity) {
        // Kept so the place screen opens with this location's data.
        TMLocationEntity = locationEntity;
        // 从定位到的位置列表获得第一个位置
        positionList = locationEntity.getPositionList();
        // The first nearby place becomes the default shown text.
        TMPositionEntity = positionList.get(0);
        positionText.setText(TMPositionEntity.getPosition());
        // 记录当前城市码
        CityCode = locationEntity.getCityCode();
        longitude = String.valueOf(locationEntity.getLongitude());
        latitude = String.valueOf(locationEntity.getLatitude());
    }

    /**
     * 友盟页面统计监听
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same page name so the analytics tool can pair them.
        TMYouMengUtil.setUMActivityCustomNameOnResume(this, "发布页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TMYouMengUtil.setUMActivityCustomNameOnPause(this, "发布页");
    }
}
