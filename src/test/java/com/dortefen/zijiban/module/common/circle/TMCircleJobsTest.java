/*
 * Robolectric tests that drive the app's circle screens from Home against a server set up once for
 * the class, then check both what the screens show and what the server holds. Each test makes its
 * own users through TMTestHost.user, often releases content into a circle so that a feed has
 * something to show, and reaches screens by tapping. The helpers work together: circle opens a
 * circle's page through a feed label, feedShows and toastShown poll for up to five seconds, more
 * drives the page's menu, and joined reads the server's list of joined circles.
 */
package com.dortefen.zijiban.module.common.circle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.TMTestHost;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleCategoryActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMCircleDetailsActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMMyJoinCircleActivity;
import com.dortefen.zijiban.module.common.circle.activity.TMRecommendCircleActivity;
import com.dortefen.zijiban.module.common.release.activity.TMReleaseActivity;
import com.dortefen.zijiban.module.common.share.activity.TMShareActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dortefen.zijiban.TMTestHost.home;
import static com.dortefen.zijiban.TMTestHost.release;
import static com.dortefen.zijiban.TMTestHost.shows;
import static com.dortefen.zijiban.TMTestHost.tap;
import static com.dortefen.zijiban.TMTestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs (J35-J42) from the Home tab: categories, a circle's page, join, quit, share, my and recommended circles. */
@RunWith(RobolectricTestRunner.class)
public class TMCircleJobsTest {
    /**
     * Codes passed as the second argument of TMTestHost.user for authors and viewers.
     */
    private static final String MALE = "001001001", FEMALE = "001001002";

    /**
     * Runs once before any test, so all tests of the class share one server and state such as
     * joined circles can carry between them; the tests each use distinct user names.
     */
    @BeforeClass
    public static void server() {
        TMTestHost.useServer();
    }

    /**
     * Runs before every test, so each test starts with permissions granted.
     */
    @Before
    public void permissions() {
        TMTestHost.allowPermissions();
    }

    /** The item of a horizontal strip whose text view shows this name. */
    private static View stripItem(Activity screen, int strip, int text, String name) {
        // The strip is cast to ViewGroup and only its attached children are scanned, so an item
        // scrolled out of view is not found; the first matching child wins, and each child must
        // hold a TextView with the given id.
        ViewGroup list = (ViewGroup) screen.findViewById(strip);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = (TextView) list.getChildAt(i).findViewById(text);
            if (name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not in the strip");
    }

    /** The circle's page, opened from the circle label of a content released there, as the user finds it on Home. */
    private static TMCircleDetailsActivity circle(TMRespUserVO me, long circleId, String text) throws Exception {
        // Another user releases content into the circle so the viewer's Home feed has a row whose
        // circle label leads to that circle's page.
        release(user("圈里的作者", FEMALE), circleId, text, "p/c.jpg", "");
        TMHomeActivity home = home(me);
        ListView feed = (ListView) home.findViewById(R.id.home_fragment_information_flow_listview);
        // Position 1 is selected, and its view is found by subtracting the first visible position,
        // since getChildAt counts visible children only: with position 1 first visible, child 0 is
        // the row.
        feed.setSelection(1);
        TMTestHost.pass(100);
        Activity circle = tap(home, feed.getChildAt(1 - feed.getFirstVisiblePosition()).findViewById(R.id.information_flow_item_comefrom_rl));
        // The page's own feed must show the released text, which confirms the tap opened the right
        // circle.
        assertTrue(feedShows(circle, R.id.information_flow_listview, text));
        ((ListView) circle.findViewById(R.id.information_flow_listview)).setSelection(0);
        TMTestHost.pass(100);
        return (TMCircleDetailsActivity) circle;
    }

    /** Whether the feed list of the screen comes to show a row with the text. */
    static boolean feedShows(Activity screen, int list, String text) throws Exception {
        final ListView feed = (ListView) screen.findViewById(list);
        // The adapter check comes first because the list has no adapter until its data arrives;
        // the wait ends when a row with the text exists or after 5000 ms.
        return TMTestHost.waitFor(() -> feed.getAdapter() != null && TMTestHost.row(feed, text) != null, 5000);
    }

    /** Opens the "more" menu of the circle page and picks the entry; gives the entries. */
    private static List<String> more(Activity circle, String entry) throws Exception {
        // TMTestHost.menu picks the entry and gives every entry listed; the short pass lets the
        // picked action start before callers check its effect.
        circle.findViewById(R.id.circle_detail_more_rl).performClick();
        List<String> entries = TMTestHost.menu(entry);
        TMTestHost.pass(20);
        return entries;
    }

    /** The titles of the circles the user joined, as the server now gives them. */
    private static List<String> joined(TMRespUserVO user) throws Exception {
        TMTestHost.Result<TMRespCircleListVO> result = new TMTestHost.Result<TMRespCircleListVO>();
        // The user's id is passed twice and page 1 of size 20 is asked for, so at most the first
        // 20 joined circles are counted.
        new TMCircleServiceImpl().getTMCircleIJoinList(user.getUserId(), user.getUserId(), 1, 20, result);
        List<String> titles = new ArrayList<String>();
        for (TMRespCircleVO circle : result.get().getTmRespCircleVOList()) {
            titles.add(circle.getTitle());
        }
        return titles;
    }

    private static boolean toastShown(final String text) throws Exception {
        // Only the latest toast is compared, so a later toast with other text makes this fail even
        // if the wanted one was shown before it.
        return TMTestHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Left in the second after it reached the bottom, the circle's page shows no loading dialog over the screen below. */
    @Test
    public void aCirclePageLeftBeforeItsNextPageShowsNoLoadingDialog() throws Exception {
        TMCircleDetailsActivity circle = circle(user("到底就走的人", MALE), 3, "到底就走的人看到的动态");
        TextView footer = (TextView) circle.findViewById(R.id.id_pull_to_refresh_loadmore_text);
        ((ListView) circle.findViewById(R.id.information_flow_listview)).fling(100000);
        assertTrue(TMTestHost.waitFor(() -> "拖动加载".equals(footer.getText().toString()), 5000));
        // The dialog count is recorded before leaving; a loading dialog shown after the page has
        // finished would raise it within the 1500 ms waited below.
        int dialogs = ShadowDialog.getShownDialogs().size();
        circle.findViewById(R.id.circle_detail_back_rl).performClick();
        assertTrue(circle.isFinishing());
        TMTestHost.pass(1500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void categoriesShowTheirCirclesAndFeed() throws Exception {
        // Content in circle 6 lets the 美食 category's feed show a row for it.
        release(user("烘焙师", FEMALE), 6, "刚出炉的戚风蛋糕", "p/cake.jpg", "");
        TMHomeActivity home = home(user("逛分类的人", MALE));
        Activity category = tap(home, home.findViewById(R.id.home_fragment_headview_all_category_outer_rl));
        assertEquals(TMCircleCategoryActivity.class, category.getClass());
        assertTrue(shows(category, "摄影"));
        // Picking 美食 must replace the shown circles with that category's ones, so 甜品烘焙 and the
        // cake post appear and 摄影 is no longer visible.
        stripItem(category, R.id.category_recyclerview, R.id.category_name_text, "美食").findViewById(R.id.category_name_text).performClick();
        assertTrue(shows(category, "甜品烘焙"));
        assertTrue(shows(category, "刚出炉的戚风蛋糕"));
        assertFalse(TMTestHost.visibleTexts(category).contains("摄影"));
        // The tap goes to the item's rootView, the clickable part of a circle item.
        Activity circle = tap(category, stripItem(category, R.id.category_circle_recyclerview, R.id.categorytv_circle_name, "甜品烘焙")
                .findViewById(R.id.rootView));
        assertEquals(TMCircleDetailsActivity.class, circle.getClass());
        assertTrue(shows(circle, "甜品烘焙"));
    }

    @Test
    public void theCategoriesOpenedWithoutOneShowTheFirstCategorysFeed() throws Exception {
        release(user("拍照的老手", FEMALE), 1, "清晨的江面", "p/river.jpg", "");
        TMHomeActivity home = home(user("还没入圈的人", MALE));
        // This entrance is the one shown to a user who joined no circle; the screen must open on
        // 摄影 and that category's feed with the content of circle 1.
        Activity category = tap(home, home.findViewById(R.id.home_fragment_headview_no_join_circle_outer_ll));
        assertEquals(TMCircleCategoryActivity.class, category.getClass());
        assertTrue(shows(category, "摄影"));
        assertTrue(feedShows(category, R.id.circle_category_listview, "清晨的江面"));
    }

    @Test
    public void aCirclePageShowsItsInfoMembersHotContentsAndFeed() throws Exception {
        TMRespUserVO me = user("看圈子的人", MALE);
        TMCircleDetailsActivity circle = circle(me, 2, "读完了一本小说");
        assertTrue(shows(circle, "读书"));
        assertTrue(shows(circle, "圈友"));
        assertTrue(shows(circle, "条"));
        // At least one hot content item must be attached to the strip.
        assertTrue(((ViewGroup) circle.findViewById(R.id.circle_detail_hot_content_recyclerview)).getChildCount() > 0);
        // A user who has not joined sees the join button.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.circle_detail_join_btn).getVisibility());
    }

    @Test
    public void joiningShowsTheReleaseButtonOnceAndTheServerHoldsIt() throws Exception {
        TMRespUserVO me = user("入圈的人", MALE);
        TMCircleDetailsActivity circle = circle(me, 8, "猫咪晒太阳");
        TextView people = (TextView) circle.findViewById(R.id.circle_detail_circle_friend_text);
        // The label reads "圈友 N"; dropping the prefix gives N, so "圈友 12" parses to 12 and "圈友 13"
        // is expected after joining.
        int before = Integer.parseInt(people.getText().toString().replace("圈友 ", ""));
        circle.findViewById(R.id.circle_detail_join_btn).performClick();
        assertTrue(toastShown("加入成功"));
        // Waiting a second and checking the latest toast again catches a second join request,
        // whose answer 已加入该圈子 would replace 加入成功.
        TMTestHost.pass(1000);
        assertEquals("no second join answered 已加入该圈子", "加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, circle.findViewById(R.id.circle_detail_join_btn).getVisibility());
        assertEquals(View.VISIBLE, circle.findViewById(R.id.circle_detail_release_rl).getVisibility());
        assertEquals("圈友 " + (before + 1), people.getText().toString());
        // The server must list exactly the one joined circle, titled 萌宠 for circle 8.
        assertEquals(Arrays.asList("萌宠"), joined(me));
    }

    @Test
    public void quittingFromTheMoreMenuShowsTheJoinButtonAgainOnce() throws Exception {
        TMRespUserVO me = user("进出圈的人", FEMALE);
        TMCircleDetailsActivity circle = circle(me, 7, "周末爬山");
        // Before joining, the more menu offers only 加入圈子; after joining it offers 分享 and 退出圈子.
        assertEquals(Arrays.asList("加入圈子"), more(circle, "加入圈子"));
        assertTrue(toastShown("加入成功"));
        assertEquals(Arrays.asList("周末出游"), joined(me));
        assertEquals(Arrays.asList("分享", "退出圈子"), more(circle, "退出圈子"));
        assertTrue(toastShown("退出成功"));
        TMTestHost.pass(1000);
        // As with joining, a second quit request would replace the toast with 未加入该圈子.
        assertEquals("no second quit answered 未加入该圈子", "退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, circle.findViewById(R.id.circle_detail_join_btn).getVisibility());
        assertEquals(View.GONE, circle.findViewById(R.id.circle_detail_release_rl).getVisibility());
        assertTrue(joined(me).isEmpty());
    }

    @Test
    public void aJoinedCircleIsShared() throws Exception {
        TMRespUserVO me = user("分享圈子的人", MALE);
        TMCircleDetailsActivity circle = circle(me, 1, "街角的光影");
        circle.findViewById(R.id.circle_detail_join_btn).performClick();
        assertTrue(toastShown("加入成功"));
        more(circle, "分享");
        // TMTestHost.next gives the activity the circle page started.
        Activity share = TMTestHost.next(circle);
        assertEquals(TMShareActivity.class, share.getClass());
        // The share screen is told its source page and the circle's title through these extras.
        assertEquals("CircleDetailsActivity", share.getIntent().getStringExtra("shareGetIdent"));
        assertEquals("摄影", share.getIntent().getStringExtra("shareGetName"));
        share.findViewById(R.id.share_dialog_qq_friend_rl).performClick();
        // Picking QQ friend must finish the share screen and toast 分享成功.
        assertTrue(TMTestHost.waitFor(share::isFinishing, 5000));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCirclesListsTheJoinedOnesAndOpensOne() throws Exception {
        TMRespUserVO me = user("老圈友", FEMALE);
        // Circles 3 and 5 are joined through the service before Home opens, and each result is
        // read before going on, so the screen loads after both joins.
        for (long id : new long[]{3, 5}) {
            TMTestHost.Result<TMRespCircleUserVO> joined = new TMTestHost.Result<TMRespCircleUserVO>();
            new TMCircleServiceImpl().postTMCircleUser(id, me.getUserId(), joined);
            joined.get();
        }
        TMHomeActivity home = home(me);
        Activity mine = tap(home, home.findViewById(R.id.home_fragment_headview_my_circle_rl));
        assertEquals(TMMyJoinCircleActivity.class, mine.getClass());
        assertTrue(shows(mine, "跑步"));
        // 篮球 is not among the joined circles and must not be listed.
        assertFalse(TMTestHost.visibleTexts(mine).contains("篮球"));
        assertTrue(TMTestHost.tapRow((ListView) mine.findViewById(R.id.my_join_circle_listview), "家常菜"));
        Activity circle = TMTestHost.next(mine);
        assertEquals(TMCircleDetailsActivity.class, circle.getClass());
        assertTrue(shows(circle, "家常菜"));
    }

    @Test
    public void recommendedCirclesListOnlyUnjoinedOnesAndJoinFromTheList() throws Exception {
        TMRespUserVO me = user("找圈子的人", MALE);
        TMTestHost.Result<TMRespCircleUserVO> joined = new TMTestHost.Result<TMRespCircleUserVO>();
        // Circle 2 is joined first; the recommended list must leave out its title, 读书.
        new TMCircleServiceImpl().postTMCircleUser(2L, me.getUserId(), joined);
        joined.get();
        TMHomeActivity home = home(me);
        // Switching to the Find tab and waiting lets its recommend section load before its
        // show-all text is tapped.
        home.findViewById(R.id.home_tab_find_text).performClick();
        TMTestHost.pass(500);
        Activity recommended = tap(home, home.findViewById(R.id.find_recommend_circle_show_all_text));
        assertEquals(TMRecommendCircleActivity.class, recommended.getClass());
        ListView list = (ListView) recommended.findViewById(R.id.recommend_circle_listview);
        // Rows are only searched once the adapter holds at least one circle.
        assertTrue(TMTestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        assertNull(TMTestHost.row(list, R.id.search_title_text, "读书"));
        View row = TMTestHost.row(list, R.id.search_title_text, "篮球");
        // The row's status text acts as the join control.
        row.findViewById(R.id.search_status_text).performClick();
        assertTrue(toastShown("加入成功"));
        assertTrue(joined(me).contains("篮球"));
    }

    @Test
    public void aPostInAJoinedCircleStartsFromTheCamera() throws Exception {
        TMCircleDetailsActivity circle = circle(user("拍照的人", MALE), 4, "投篮练习");
        circle.findViewById(R.id.circle_detail_join_btn).performClick();
        assertTrue(toastShown("加入成功"));
        circle.findViewById(R.id.circle_detail_release_rl).performClick();
        TMTestHost.pass(20);
        // Tapping release opens a choice that shows 取消 among its options.
        assertTrue(shows(circle, "取消"));
        circle.findViewById(R.id.circle_detail_photograph_rl).performClick();
        // The camera intent's output Uri decides where the photo goes; its last path segment is
        // given to TMTestHost.picture, whose result is the path the release screen must get.
        Intent camera = shadowOf(circle).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        String photo = TMTestHost.picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        // The result carries no data, so the page must use the output Uri it chose itself.
        shadowOf(circle).receiveResult(camera, Activity.RESULT_OK, null);
        Activity post = TMTestHost.next(circle);
        assertEquals(TMReleaseActivity.class, post.getClass());
        assertEquals(Arrays.asList(photo), post.getIntent().getStringArrayListExtra("selectPicturePathList"));
        // The release screen gets the page's circle id, 4; the default 0 would mean the extra was
        // missing.
        assertEquals(4L, post.getIntent().getLongExtra("circleId", 0));
    }
}
