package com.dortefen.zijiban.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMHuanXinChatUtils;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局Application：保存登录用户等全局数据，初始化图片加载、网络请求和环信。
 */
public class TMApplication extends Application {
    private static final String TAG = "TMApplication";

    /**
     * System property that points every backend request at another server (scheme, host and
     * port; path and query stay), e.g. http://127.0.0.1:8080.
     */
    public static final String SERVER_PROPERTY = "zijiban.server";

    //当前登录的用户
    public static TMRespUserVO TM_RESP_USER_VO;
    //图片(七牛)地址前缀，后面接图片的key
    public static String IMAGE_BASE_PATH = "http://www.server.example/images/";
    //当前城市码；定位成功前使用默认值
    public static String TMCityCode = "010";
    //信鸽推送的设备token
    public static String XG_TOKEN;
    //七牛上传的配置(TMQiNiuUpload)
    public static Configuration uploadConfiguration;
    //第三方登录取消时置为"hideDialog"，登录页据此关闭加载框
    public static String hideDialog;
    //从详情页进入时为"comeFrmeDetails"
    public static String comeFrmeDetails;
    //在其他页面修改过的动态：contentId -> 动态
    public static Map<Long, TMRespContentVO> updateMap = new HashMap<>();
    //新发布的动态
    public static Map<Long, TMRespContentVO> creatMap = new HashMap<>();
    //删除(屏蔽)的动态
    public static Map<Long, TMRespContentVO> delectMap = new HashMap<>();

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        String server = System.getProperty(SERVER_PROPERTY);
        initImageLoader(server);
        OkHttpUtils.initClient(buildHttpClient(server));
        uploadConfiguration = buildUploadConfiguration(server);
        initHuanXin();
        restoreLoginUser();
    }

    /**
     * 全局Context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * The client handed to OkHttpUtils. With a server address (for example
     * "http://127.0.0.1:8080"), every request is sent to that scheme, host and port with its own
     * path and query; with null or an empty string the URLs stay as written.
     *
     * @throws IllegalArgumentException if server is set but is not an http(s) address
     */
    public static OkHttpClient buildHttpClient(String server) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        final HttpUrl target = parseServer(server);
        if (target != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = redirect(target, request.url());
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return builder.build();
    }

    /**
     * The Qiniu upload configuration: with a server address, uploads go over http to that host
     * and port; without one, the SDK's own zone.
     */
    static Configuration buildUploadConfiguration(String server) {
        HttpUrl target = parseServer(server);
        if (target == null) {
            return new Configuration.Builder().build();
        }
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{target.host() + ":" + target.port()}))
                .useHttps(false)
                .build();
    }

    /**
     * url with the scheme, host and port of target; path, query and fragment kept.
     */
    static HttpUrl redirect(HttpUrl target, HttpUrl url) {
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }

    private static HttpUrl parseServer(String server) {
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            throw new IllegalArgumentException(SERVER_PROPERTY + " is not an http(s) address: " + server);
        }
        return target;
    }

    /**
     * Universal-Image-Loader：内存和磁盘缓存。
     * With a server address set, image URLs are sent to that server the same way as the requests.
     */
    private void initImageLoader(String server) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .diskCacheSize(50 * 1024 * 1024);
        final HttpUrl target = parseServer(server);
        if (target != null) {
            builder.imageDownloader(new BaseImageDownloader(this) {
                @Override
                protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                    HttpUrl url = HttpUrl.parse(imageUri);
                    return super.getStreamFromNetwork(url == null ? imageUri : redirect(target, url).toString(), extra);
                }
            });
        }
        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * 初始化环信；之前登录过的会话由闪屏页加载。
     * The app's message listener is added here too, so a session kept from an earlier start
     * keeps the chat list up to date.
     */
    private void initHuanXin() {
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(this, options);
        // Removed first, so the listener is never registered twice.
        EMClient.getInstance().chatManager().removeMessageListener(TMHuanXinChatUtils.emMessageListener);
        EMClient.getInstance().chatManager().addMessageListener(TMHuanXinChatUtils.emMessageListener);
    }

    /**
     * A cold start straight to the home screen skips login, so the logged-in user stored by
     * the login screens (TMSharepreference, and the per-user preferences) is read back here.
     */
    private void restoreLoginUser() {
        TMSharepreference sharepreference = new TMSharepreference(this);
        Long userId = sharepreference.getStorageUserId();
        if (userId == null || userId == 0) {
            return;
        }
        TMRespUserVO userVO = new TMRespUserVO();
        userVO.setUserId(userId);
        userVO.setPortrait(sharepreference.getStoragePortrait());
        userVO.setNickName(sharepreference.getStorageNicname());
        TMSharedPreferencesUtil userPreferences = TMSharedPreferencesUtil.getIntance(Long.toString(userId), this);
        userVO.setPhoneNo(userPreferences.getMinePhoneNo());
        userVO.setPassword(userPreferences.getMinePassword());
        TM_RESP_USER_VO = userVO;
        Log.i(TAG, "恢复登录用户 userId=" + userId);
    }
}
