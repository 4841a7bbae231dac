package com.dortefen.zijiban;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.common.listener.TMServiceListener;
import com.dortefen.zijiban.common.widget.picture.activity.TMSelectPicPopupWindow;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.dortefen.zijiban.util.TMSharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dortefen.zijiban.common.vender.storage.TMSharepreference;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationVO;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserLoginVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and the start runner: starts the backend replacement once per JVM,
 * points the app at it (before Robolectric creates TMApplication), starts activities as Android
 * would and lets the main looper and the network run.
 */
public final class TMTestHost {
    private static StubServer server;
    private static long phones = 13710000000L;

    private TMTestHost() {
    }

    /** Starts the replacement server in-process, unless zijiban.server already names one. */
    public static synchronized void useServer() {
        if (server == null && System.getProperty("zijiban.server") == null) {
            server = StubServer.start(0);
            System.setProperty("zijiban.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** The in-process replacement server, or null when zijiban.server names another one. */
    public static StubServer server() {
        return server;
    }

    /** The launcher activity, as the manifest names it, created and resumed. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, created and resumed; null if none. */
    public static Activity next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Runs the main looper, letting network replies arrive, until the condition holds or time is up. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // The main looper's clock moves on with the real time spent waiting.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** One answer of an app service, waited for with the main looper running. */
    public static class Result<T> implements TMServiceListener<T> {
        public T value;
        public String error;
        private boolean done;

        @Override
        public void serviceSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void serviceFailed() {
            error = "network failure";
            done = true;
        }

        @Override
        public void serviceError(String message) {
            error = message;
            done = true;
        }

        /** Waits for the answer, whatever it is. */
        public Result<T> await() throws Exception {
            if (!waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            }, 10000)) {
                throw new AssertionError("no answer");
            }
            return this;
        }

        /** Waits for the answer and gives its value; an error fails. */
        public T get() throws Exception {
            if (await().error != null) {
                throw new AssertionError(error);
            }
            return value;
        }
    }

    /** A new user registered by phone through the app's user service. */
    public static TMRespUserVO user(String nickName, String gender) throws Exception {
        String phoneNo = String.valueOf(++phones);
        Result<TMRespUserLoginVO> result = new Result<TMRespUserLoginVO>();
        new TMUserServiceImpl().postTMUser("portrait/" + phoneNo + ".jpg", nickName, gender, "001002009", "", phoneNo,
                "001004004", phoneNo, result);
        return result.get().getTmRespUserVO();
    }

    /** A content the user releases through the app's release service (shown on home). */
    public static TMRespContentVO release(TMRespUserVO user, long circleId, String text, String pictures, String position) throws Exception {
        Result<TMRespContentListVO> result = new Result<TMRespContentListVO>();
        new TMContentServiceImpl().postTMContent(circleId, text, pictures, "116.40", "39.90", position,
                TMApplication.TMCityCode, "003001001", user.getUserId(), result);
        return result.get().getTmRespContentVOList().get(0);
    }

    /** The user kept as the login presenter keeps it after a login. */
    public static void login(TMRespUserVO user) {
        TMSharepreference preference = new TMSharepreference(RuntimeEnvironment.getApplication());
        preference.setSharedPreference();
        preference.setStorageUserId(user.getUserId());
        TMApplication.TM_RESP_USER_VO = user;
    }

    /** Whether a visible text of the activity contains the given one within five seconds. */
    public static boolean shows(final Activity activity, final String text) throws Exception {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String shown : visibleTexts(activity)) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        }, 5000);
    }

    /** Taps the view and returns the screen it opened. */
    public static Activity tap(Activity from, View view) throws Exception {
        view.performClick();
        return awaitNext(from);
    }

    /** The names (titles, content texts) the list's rows show, in order. */
    public static List<String> names(Activity screen, int list) throws Exception {
        List<String> names = new ArrayList<String>();
        scan(screen, list, null, names);
        return names;
    }

    /** Waits until the list shows a row with this name, and gives that row (scrolled into sight). */
    public static View row(Activity screen, int list, String name) throws Exception {
        View[] row = new View[1];
        assertTrue(name + " is listed", waitFor(() -> (row[0] = scan(screen, list, name, new ArrayList<String>())) != null, 5000));
        return row[0];
    }

    /** Goes through the list's rows, a ListView scrolled to each: puts their names in names and gives the first row showing name. */
    public static View scan(Activity screen, int list, String name, List<String> names) throws Exception {
        ViewGroup group = (ViewGroup) screen.findViewById(list);
        boolean scrolls = group instanceof ListView;
        for (int i = 0; i < (scrolls ? ((ListView) group).getCount() : group.getChildCount()); i++) {
            if (scrolls) {
                ((ListView) group).setSelection(i);
                pass(20);
            }
            View row = group.getChildAt(scrolls ? i - ((ListView) group).getFirstVisiblePosition() : i);
            if (row == null) { // an answer changed the list while it was gone through: again from the top
                names.clear();
                i = -1;
                continue;
            }
            int before = names.size();
            collectNames(row, names);
            if (name != null && names.subList(before, names.size()).contains(name)) {
                return row;
            }
        }
        return null;
    }

    private static void collectNames(View view, List<String> names) {
        if (view.getId() == R.id.search_title_text || view.getId() == R.id.search_topic_title_text
                || view.getId() == R.id.information_flow_item_content_text) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectNames(((ViewGroup) view).getChildAt(i), names);
        }
    }

    /** Taps the row's follow / join button and waits for the toast. */
    public static void press(View row, String before, String toast) throws Exception {
        TextView button = (TextView) row.findViewById(R.id.search_status_text);
        assertEquals(before, button.getText().toString());
        ShadowToast.reset();
        button.performClick();
        assertEquals("查看", button.getText().toString());
        assertTrue(waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Follows the second person of a list of two by the row's button, then unfollows in the profile that the button now opens; gives what the button shows on return. */
    public static String followThenUnfollowInTheProfile(Activity screen, int list) throws Exception {
        assertTrue(waitFor(() -> names(screen, list).size() == 2, 5000));
        String second = names(screen, list).get(1);
        press(row(screen, list, second), "关注", "关注成功");
        row(screen, list, second).findViewById(R.id.search_status_text).performClick();
        Activity profile = awaitNext(screen);
        assertTrue(shows(profile, second));
        click(profile, R.id.other_like_rl);
        click(profile, R.id.other_title_back_rl);
        back(screen, profile);
        return ((TextView) row(screen, list, second).findViewById(R.id.search_status_text)).getText().toString();
    }

    /** The names of the people the user follows, as the server gives them through the user service. */
    public static List<String> followed(TMRespUserVO user) throws Exception {
        Result<TMRespUserUserRelationListVO> result = new Result<TMRespUserUserRelationListVO>();
        new TMUserServiceImpl().getTMUserMyAttentionList(user.getUserId(), 1, 100, result);
        List<String> names = new ArrayList<String>();
        for (TMRespUserUserRelationVO vo : result.get().getTmRespUserUserRelationVOList()) {
            names.add(vo.getNickName());
        }
        return names;
    }

    /** Runs the main looper for the given time, as the user would wait. */
    public static void pass(long millis) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, millis);
    }

    // ---- What a user does on a screen, and what the app and the server then hold.

    private static final Random RANDOM = new Random();

    /**
     * What a new app process starts with: no user in memory, and the per-user preferences not yet bound
     * to a user (Robolectric keeps the app's static fields from one test to the next).
     */
    public static void freshProcess() {
        TMApplication.TM_RESP_USER_VO = null;
        TMSharedPreferencesUtil.setSharedPreNull();
    }

    /** The user allows what the screens ask for (storage, phone state, camera). */
    public static void allowPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A mobile number no earlier test has used. */
    public static String newPhone() {
        return "15" + String.format("%09d", RANDOM.nextInt(1000000000));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the main thread run what the tap posted (ButterKnife takes one tap per loop). */
    public static void tap(View view) {
        assertTrue("tappable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The TextView showing this text under the view. */
    public static TextView findText(View view, String text) {
        TextView found = (TextView) find(view, TextView.class, text);
        assertNotNull("no \"" + text + "\" shown", found);
        return found;
    }

    /** The first view of this type under the view (with this text, when a text is given), or null. */
    public static View find(View view, final Class<? extends View> type, final String text) {
        return find(view, v -> type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString())));
    }

    /** Taps the item with this text in the dialog on top (an action sheet, a menu). */
    public static void tapInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        tap(findText(dialog.getWindow().getDecorView(), text));
    }

    /** Waits, running the main looper and the network, until the latest toast is this text. */
    public static void expectToast(final String text) throws Exception {
        boolean shown = waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000);
        assertTrue("toast \"" + text + "\", latest was \"" + ShadowToast.getTextOfLatestToast() + "\"", shown);
    }

    /** Waits until the activity has started another one; returns its intent. */
    public static Intent awaitStarted(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, 10000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", intent);
        return intent;
    }

    /** Waits until the activity has started another one, then creates and resumes that one. */
    public static Activity awaitNext(Activity activity) throws Exception {
        return start(awaitStarted(activity));
    }

    /** Waits until the ImageView shows a picture. */
    public static void awaitImage(final Activity activity, final int id) throws Exception {
        assertTrue("a picture shows", waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(id)).getDrawable() != null;
            }
        }, 10000));
    }

    /** What the image host holds under the storage key, fetched as the app fetches images. */
    public static byte[] stored(String key) throws IOException {
        try (okhttp3.Response response = OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new okhttp3.Request.Builder().url(TMApplication.IMAGE_BASE_PATH + key).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /** Lets what a test left in flight (requests, their replies) finish before the next test starts. */
    public static void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
            }
        }, 10000);
        pass(300);
    }

    /** A small PNG in the device's Pictures folder, as a photo the user took earlier. */
    public static File pictureOnDevice(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x33, 0x99, 0xcc));
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Taps the view that opens the picture chooser (TMSelectPicPopupWindow), chooses "从相册选择", picks the
     * picture in the photo picker and confirms; each screen's result goes back to the one that started it.
     * The picture must be the newest in the Pictures folder. A screen that asks for an upload token when it
     * opens has it before the user picks, as a person's tap comes later than the token's reply.
     */
    public static void pickPicture(final Activity screen, int viewId, File picture) throws Exception {
        for (final Field token : screen.getClass().getDeclaredFields()) {
            if (token.getName().equals("token")) {
                token.setAccessible(true);
                assertTrue("the upload token came", waitFor(() -> token.get(screen) != null, 10000));
            }
        }
        tap(screen, viewId);
        ShadowActivity.IntentForResult chooserRequest = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity(); // the same start, in the list of all started screens
        assertEquals(TMSelectPicPopupWindow.class.getName(), chooserRequest.intent.getComponent().getClassName());
        Activity chooser = start(chooserRequest.intent);
        tap(findText(chooser.getWindow().getDecorView(), "从相册选择"));

        ShadowActivity.IntentForResult pickerRequest = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).getNextStartedActivity();
        Activity picker = start(pickerRequest.intent);
        GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class, null);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(findText(picker.getWindow().getDecorView(), "完成(1/1)"));
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(Collections.singletonList(picture.getAbsolutePath()), picked);

        shadowOf(chooser).receiveResult(pickerRequest.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(chooser.isFinishing());
        shadowOf(screen).receiveResult(chooserRequest.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * Waits for the SMS code the server issued to this phone (it logs the code instead of texting it),
     * and for its reply to reach the app.
     */
    public static String smsCode(final String phone) throws Exception {
        assertTrue("an SMS code for " + phone, waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(phone) != null;
            }
        }, 10000));
        settle();
        return server.smsCode(phone);
    }

    /** A code of the same length that is not this one, as a user who mistyped it. */
    public static String wrongCode(String code) {
        return code.replaceAll("\\d", code.startsWith("0") ? "1" : "0");
    }

    /** The account the user is signed in with on a platform's app (the ShareSDK stand-in's settings). */
    public static void platformAccount(String platform, String userId, String userName, String userIcon, String gender) {
        System.setProperty("zijiban.sharesdk." + platform + ".userId", userId);
        System.setProperty("zijiban.sharesdk." + platform + ".userName", userName);
        System.setProperty("zijiban.sharesdk." + platform + ".userIcon", userIcon);
        System.setProperty("zijiban.sharesdk." + platform + ".gender", gender);
    }

    public static void forgetPlatformAccounts() {
        for (String platform : new String[]{"QQ", "Wechat", "SinaWeibo"}) {
            for (String key : new String[]{"userId", "userName", "userIcon", "gender"}) {
                System.clearProperty("zijiban.sharesdk." + platform + "." + key);
            }
        }
    }

    /** A service call of the app's own, made from a test. */
    public interface ServiceCall<T> {
        void call(TMServiceListener<T> listener);
    }

    /** Makes the call through the app's service and waits for its answer; fails on an error. */
    public static <T> T answer(ServiceCall<T> call) throws Exception {
        Result<T> result = new Result<T>();
        call.call(result);
        return result.get();
    }

    /** A user who registered earlier with this login type and token; returns the user id. */
    public static long registeredUser(final String phone, final String type, final String token, final String nickName) throws Exception {
        return answer(new ServiceCall<TMRespUserLoginVO>() {
            @Override
            public void call(TMServiceListener<TMRespUserLoginVO> listener) {
                new TMUserServiceImpl().postTMUser("old-portrait.jpg", nickName, "001001002", "001002005", "老用户",
                        token, type, phone, listener);
            }
        }).getTmRespUserVO().getUserId();
    }

    /** The user with this phone as the server holds it now (null if none), read through a phone login. */
    public static TMRespUserVO serverUser(final String phone) throws Exception {
        return answer(new ServiceCall<TMRespUserLoginVO>() {
            @Override
            public void call(TMServiceListener<TMRespUserLoginVO> listener) {
                new TMUserServiceImpl().postTMUserLogin(phone, "001004004", null, null, listener);
            }
        }).getTmRespUserVO();
    }

    /** The titles of the circles the server says this user has joined, sorted. */
    public static List<String> joinedCircles(final long userId) throws Exception {
        List<String> titles = new ArrayList<String>();
        for (TMRespCircleVO circle : answer(new ServiceCall<TMRespCircleListVO>() {
            @Override
            public void call(TMServiceListener<TMRespCircleListVO> listener) {
                new TMCircleServiceImpl().getTMCircleIJoinList(userId, userId, 1, 50, listener);
            }
        }).getTmRespCircleVOList()) {
            titles.add(circle.getTitle());
        }
        Collections.sort(titles);
        return titles;
    }

    /** A tap on a view, then the moment before the next tap (bound clicks ignore taps until the looper runs). */
    public static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        pass(20);
    }

    /** The screen a tap on the view opens, created and resumed. */
    public static Activity open(Activity screen, int id) throws Exception {
        click(screen, id);
        return awaitNext(screen);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        if (!waitFor(condition, 10000)) {
            throw new AssertionError("the condition does not come to hold");
        }
    }

    /** The texts of the visible TextViews (buttons and edits included) under the activity's content. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Each visible view that has an id or a text: its type, id name and text. */
    public static List<String> visibleViews(Activity activity) {
        List<String> views = new ArrayList<String>();
        describe(activity.getWindow().getDecorView(), views);
        return views;
    }

    /** The first view under the root (itself included) that passes the test; null if none. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first TextView under the root showing exactly this text; null if none. */
    public static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static void describe(View view, List<String> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            views.add(view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()) + (text.isEmpty() ? "" : ": " + text));
        } else if (!text.isEmpty()) {
            views.add(view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The home screen as the app opens it after the user's login, once its feed has loaded. */
    public static TMHomeActivity home(TMRespUserVO user) throws Exception {
        login(user);
        final TMHomeActivity home = (TMHomeActivity) start(new Intent(RuntimeEnvironment.getApplication(), TMHomeActivity.class));
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) home.findViewById(R.id.home_fragment_information_flow_listview)).getAdapter() != null;
            }
        }, 5000)) {
            throw new AssertionError("the feed does not load");
        }
        return home;
    }

    /** Hands the finished screen's result to the screen that started it for one, as Android does. */
    public static void back(Activity parent, Activity child) throws Exception {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        pass(100);
    }

    /** A small PNG written to the device's pictures folder, where the photo picker finds it; its path. */
    public static String picture(String name) throws Exception {
        return pictureOnDevice(name).getAbsolutePath();
    }

    /** The row of the list showing the text, scrolled into sight; null when no row shows it. */
    public static View row(ListView list, String text) throws Exception {
        return row(list, R.id.information_flow_item_content_text, text);
    }

    /** The row of the list whose text view of this id shows the text, scrolled into sight; null when none does. */
    public static View row(ListView list, int id, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.setSelection(i);
            TMTestHost.pass(20);
            for (int k = 0; k < list.getChildCount(); k++) {
                View content = list.getChildAt(k).findViewById(id);
                if (content != null && text.equals(((TextView) content).getText().toString())) {
                    return list.getChildAt(k);
                }
            }
        }
        return null;
    }

    /** Taps the row of the list that shows the text (scrolled into sight), within five seconds; false if none does. */
    public static boolean tapRow(final ListView list, final String text) throws Exception {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    list.setSelection(i);
                    ShadowLooper.idleMainLooper();
                    View row = list.getChildAt(i - list.getFirstVisiblePosition());
                    List<String> texts = new ArrayList<String>();
                    if (row != null) {
                        collect(row, texts);
                    }
                    if (texts.contains(text)) {
                        return list.performItemClick(row, i, list.getItemIdAtPosition(i));
                    }
                }
                return false;
            }
        }, 5000);
    }

    /** Checks the pictures in the photo picker's grid (which lists the pictures folder) and taps its done button. */
    @SuppressWarnings("unchecked")
    public static void pick(Activity picker, String... paths) throws Exception {
        Field images = picker.getClass().getDeclaredField("images");
        images.setAccessible(true);
        boolean camera = picker.getIntent().getBooleanExtra("show_camera", false);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (String path : paths) {
            int at = ((List<String>) images.get(picker)).indexOf(path) + (camera ? 1 : 0);
            grid.performItemClick(null, at, at);
        }
        find(picker.getWindow().getDecorView(), Button.class).performClick();
    }

    /** The first view of the type under the given one, depth first; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, (Predicate<View>) type::isInstance));
    }

    /** Picks the entry of the menu dialog on screen (a list of texts); gives its entries. */
    public static List<String> menu(String entry) throws Exception {
        pass(20);
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            entries.add((String) menu.getAdapter().getItem(i));
        }
        int at = entries.indexOf(entry);
        menu.performItemClick(menu.getChildAt(at), at, at);
        return entries;
    }

    /** A finger dragged down the screen's list from its top, as for a pull-to-refresh. */
    public static void pullDown(Activity screen) throws Exception {
        View refresh = screen.findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        for (int y = 25; y <= 1000; y += 25) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 1000, 0));
        endAnimations(refresh);
        TMTestHost.pass(1000);
    }

    /** Ends the view animations under the view, as the host's frames would once their time is up. */
    public static void endAnimations(View view) throws Exception {
        if (view.getAnimation() != null) {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }
}
