/*
 * Opens TMOtherActivity for a second user while the first is logged in, and checks its tabs,
 * follow toggle, share, chat and avatar actions, plus a profile whose user does not exist. Each
 * test gets two fresh users from @Before and logs in the first; profile() starts the screen with
 * the second user's id and waits until that user's name shows. Server state is read back through
 * the user and circle services, and @After drains answers still in flight before the next test
 * starts.
 */
package com.dortefen.zijiban.module.common.user;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.TMTestHost;
import com.dortefen.zijiban.TMTestHost.Result;
import com.dortefen.zijiban.module.common.content.activity.TMImagePagerActivity;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.common.user.activity.TMOtherActivity;
import com.dortefen.zijiban.module.news.activity.TMWithOtherPersonalChatActivity;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.user.service.impl.TMUserServiceImpl;
import com.dortefen.zijiban.rest.user.vo.TMRespUserUserRelationListVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dortefen.zijiban.TMTestHost.find;
import static com.dortefen.zijiban.TMTestHost.login;
import static com.dortefen.zijiban.TMTestHost.release;
import static com.dortefen.zijiban.TMTestHost.user;
import static com.dortefen.zijiban.TMTestHost.click;
import static com.dortefen.zijiban.TMTestHost.open;
import static com.dortefen.zijiban.TMTestHost.shows;
import static com.dortefen.zijiban.TMTestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Another user's profile (J65-J69), as a feed's avatar opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class TMOtherActivityTest {
    /**
     * The logged-in visitor, created anew before each test.
     */
    private TMRespUserVO me;
    /**
     * The profile's owner; ownProfileHidesFollowAndChat points it at me.
     */
    private TMRespUserVO other;

    @BeforeClass
    public static void server() {
        TMTestHost.useServer();
    }

    /** Answers still on their way would land in the next test. */
    @After
    public void settle() throws Exception {
        TMTestHost.settle();
    }

    @Before
    public void users() throws Exception {
        me = user("访客", "001001001");
        other = user("主人", "001001002");
        // Only me logs in, so the profile is seen from the visitor's side.
        login(me);
    }

    private Activity profile() throws Exception {
        // The profile is chosen only by the otherUserId extra.
        Activity profile = TMTestHost.start(new Intent(RuntimeEnvironment.getApplication(), TMOtherActivity.class)
                .putExtra("otherUserId", other.getUserId()));
        assertTrue(shows(profile, "主人"));
        return profile;
    }

    private int following() throws Exception {
        Result<TMRespUserUserRelationListVO> r = new Result<TMRespUserUserRelationListVO>();
        // Counts the users me follows, read straight from the server rather than from the screen.
        new TMUserServiceImpl().getTMUserMyAttentionList(me.getUserId(), 1, 20, r);
        return r.get().getTmRespUserUserRelationVOList().size();
    }

    @Test
    public void profileTabsShowPostsCirclesAndTopics() throws Exception {
        Result<TMRespCircleUserVO> joined = new Result<TMRespCircleUserVO>();
        // Joining circle 1 and posting into it fills the owner's posts, circles and topics tabs.
        new TMCircleServiceImpl().postTMCircleUser(1L, other.getUserId(), joined);
        joined.get();
        release(other, 1L, "#随手拍#主人的动态", "a.jpg", "");
        Activity profile = profile();
        assertTrue(shows(profile, "#随手拍#主人的动态"));
        // Each tab is switched by clicking its row; the shows checks then find the tab's contents.
        click(profile, R.id.other_conceal_ciecle_rl);
        assertTrue(shows(profile, "摄影"));
        click(profile, R.id.other_conceal_topic_rl);
        assertTrue(shows(profile, "#随手拍#"));
    }

    @Test
    public void followThenUnfollow() throws Exception {
        Activity profile = profile();
        // The same button follows and unfollows; the toast comes at once, while the server count
        // is polled until it catches up.
        click(profile, R.id.other_like_rl);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> following() == 1);
        click(profile, R.id.other_like_rl);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> following() == 0);
    }

    /** A profile that did not load (here its user is gone) offers nothing to act on, and back closes it. */
    @Test
    public void aProfileThatFailedToLoadIgnoresItsButtonsAndCanBeLeft() throws Exception {
        Activity profile = TMTestHost.start(new Intent(RuntimeEnvironment.getApplication(), TMOtherActivity.class)
                .putExtra("otherUserId", other.getUserId() + 1000));
        TMTestHost.expectToast("用户不存在");
        // Tapping follow repeats the failure toast and nothing more.
        click(profile, R.id.other_like_rl);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.other_conceal_ciecle_rl);
        click(profile, R.id.other_more_rl);
        // The more menu still opens, but without its share entry.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享"));
        long now = SystemClock.uptimeMillis();
        // A press at x 300 and release at x 10 on the same row: a leftward swipe across the
        // screen, sent before the back key.
        profile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        profile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 200, 0));
        // Back is handled, finishes the screen and leaves the result canceled.
        assertTrue(profile.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(profile.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(profile).getResultCode());
        // The title's back row also leaves the result canceled.
        click(profile, R.id.other_title_back_rl);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(profile).getResultCode());
    }

    @Test
    public void ownProfileHidesFollowAndChat() throws Exception {
        other = me;
        Activity profile = TMTestHost.start(new Intent(RuntimeEnvironment.getApplication(), TMOtherActivity.class)
                .putExtra("otherUserId", me.getUserId()));
        // Own profile keeps the follow and chat rows in the layout but INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.other_like_rl).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.other_comment_rl).getVisibility());
    }

    @Test
    public void shareTheProfile() throws Exception {
        Activity profile = profile();
        click(profile, R.id.other_more_rl);
        // The share entry is found by its text inside the dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享").performClick();
        Activity share = TMTestHost.next(profile);
        assertEquals(TMShareActivity.class, share.getClass());
        click(share, R.id.share_dialog_weixini_friend_rl);
        // The share screen closes on its own after the chosen target, then the success toast is
        // checked.
        waitUntil(share::isFinishing);
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void chatWithTheUser() throws Exception {
        Activity chat = open(profile(), R.id.other_comment_rl);
        assertEquals(TMWithOtherPersonalChatActivity.class, chat.getClass());
        View root = chat.findViewById(R.id.with_ohter_personal_chat_rl);
        ((EditText) find(root, v -> v instanceof EditText)).setText("你好，主人");
        find(root, v -> v instanceof Button).performClick();
        // The sent message is echoed in the chat with the "我: " prefix.
        assertTrue(shows(chat, "我: 你好，主人"));
    }

    @Test
    public void avatarFullScreen() throws Exception {
        Activity profile = profile();
        // The avatar view is polled for before it is tapped.
        waitUntil(() -> profile.findViewById(R.id.orther_portrait_img) != null);
        profile.findViewById(R.id.orther_portrait_img).performClick();
        assertEquals(TMImagePagerActivity.class, TMTestHost.next(profile).getClass());
    }
}
