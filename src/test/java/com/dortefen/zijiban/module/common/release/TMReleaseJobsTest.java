/*
 * Drives the release screen end to end under Robolectric against a server set once per class, then
 * checks what the screen shows and what the content service returns afterwards. Each test goes
 * through releaseScreen, which joins the user to a circle through the circle service, opens that
 * circle from Home and walks the release button and gallery to the release screen. The circle page
 * it opened is kept in a field so a test can step back to it. Posts are typed and released through
 * the screen's own buttons, and newestIn reads the circle's newest content back to compare text,
 * place, topic and picture count. Before each test the device's last known GPS fix is set, and a
 * test can replace it before the screen opens.
 */
package com.dortefen.zijiban.module.common.release;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.TMTestHost;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.module.common.release.activity.TMPoisActivity;
import com.dortefen.zijiban.module.common.release.activity.TMReleaseActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMTopicListActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleUserVO;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.dagger.photopicker.PhotoPreviewActivity;

import static com.dortefen.zijiban.TMTestHost.home;
import static com.dortefen.zijiban.TMTestHost.shows;
import static com.dortefen.zijiban.TMTestHost.tap;
import static com.dortefen.zijiban.TMTestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The release jobs (J48-J51) on the release screen, opened as the user opens it: from a joined circle's page,
 * its release button and the gallery; the server is read back through the app's content service.
 */
@RunWith(RobolectricTestRunner.class)
public class TMReleaseJobsTest {
    /**
     * Passed as the second argument of user(...) for every user these tests create.
     */
    private static final String MALE = "001001001";
    /**
     * Set by releaseScreen to the circle page it opened, so a test can return to that page after
     * the release screen closes; it holds only the latest call's page.
     */
    private Activity circle;

    @BeforeClass
    public static void server() {
        // Runs once for the class; every test here posts to and reads from that server, so
        // contents from earlier tests stay in the circles.
        TMTestHost.useServer();
    }

    /** The user allows the permissions; the device last knew itself next to Tian'anmen. */
    @Before
    public void device() {
        TMTestHost.allowPermissions();
        // Every test starts from this fix; a test that needs another spot overwrites it before
        // opening the release screen.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        // Robolectric's shadow LocationManager hands this fix back for the GPS provider's last
        // known location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The user, who joined the circle, opens it from Home's circle strip and starts a post with the pictures picked. */
    private TMReleaseActivity releaseScreen(TMRespUserVO me, long circleId, String circleTitle, String... pictures) throws Exception {
        // The join is awaited through get() so the circle is already among the user's joined
        // circles when Home loads its strip.
        TMTestHost.Result<TMRespCircleUserVO> joined = new TMTestHost.Result<TMRespCircleUserVO>();
        new TMCircleServiceImpl().postTMCircleUser(circleId, me.getUserId(), joined);
        joined.get();
        TMHomeActivity home = home(me);
        assertTrue(shows(home, circleTitle));
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.home_fragment_my_join_circle_recyclerView);
        // Taps the strip's first cell, which is the just-joined circle only while the user belongs
        // to no other circle; the page it opens is kept in the circle field.
        circle = tap(home, strip.getChildAt(0).findViewById(R.id.home_circle_rl));
        assertTrue(shows(circle, circleTitle));
        // The release button is clicked and the clock passed briefly before the gallery cell is
        // tapped, in the order a user follows.
        circle.findViewById(R.id.circle_detail_release_rl).performClick();
        TMTestHost.pass(20);
        Activity picker = tap(circle, circle.findViewById(R.id.circle_detail_gallery_rl));
        // With no pictures given nothing is picked, which is how aPostNeedsAPicture reaches the
        // screen with an empty grid.
        TMTestHost.pick(picker, pictures);
        TMTestHost.back(circle, picker);
        // Returning from the picker leads the circle page to start the release screen, which
        // next(circle) picks up; the longer pass lets it finish loading before tests read it.
        TMReleaseActivity release = (TMReleaseActivity) TMTestHost.next(circle);
        TMTestHost.pass(500);
        return release;
    }

    private static void type(Activity release, String text) {
        ((EditText) release.findViewById(R.id.release_content_et)).setText(text);
    }

    /** Taps the release button and gives the toast it leaves. */
    private static String releaseTapped(Activity release) throws Exception {
        // Clicked directly, then one second is passed so the server's answer and its toast can
        // arrive; when a check on the screen fails, the toast is that check's message instead.
        release.findViewById(R.id.release_btn).performClick();
        TMTestHost.pass(1000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest content of the circle as the server now gives it. */
    private static TMRespContentVO newestIn(TMRespUserVO me, long circleId) throws Exception {
        TMTestHost.Result<TMRespContentListVO> result = new TMTestHost.Result<TMRespContentListVO>();
        // Reads as the posting user in the app's city. Entry 0 is taken as the newest, so an empty
        // list makes get(0) throw IndexOutOfBoundsException rather than give null.
        new TMContentServiceImpl().getTMContentByCircleIdList(me.getUserId(), TMApplication.TMCityCode, circleId, 5, 5, 1, 20, result);
        return result.get().getTmRespContentVOList().get(0);
    }

    @Test
    public void aReleaseShowsOnTheCirclePageAndOnHome() throws Exception {
        String picture = TMTestHost.picture("release-cat.png");
        TMRespUserVO me = user("发帖的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 8, "萌宠", picture);
        // The place label already shows the spot near the device's fix before any place is picked.
        assertTrue(shows(release, "天安门"));
        type(release, "阳台上晒太阳的橘猫");
        // Only the start of the toast is fixed; the rest is not checked.
        assertTrue(releaseTapped(release).startsWith("恭喜你获得了"));
        assertTrue(release.isFinishing());
        // Uses the circle page kept by releaseScreen, which is still below the finishing release
        // screen.
        TMTestHost.back(circle, release);
        ListView feed = (ListView) circle.findViewById(R.id.information_flow_listview);
        assertNotNull(TMTestHost.row(feed, "阳台上晒太阳的橘猫"));
        TMRespContentVO content = newestIn(me, 8);
        assertEquals("阳台上晒太阳的橘猫", content.getContent());
        // With no place picked, the label's text is what the server stores as the position.
        assertEquals("天安门", content.getPosition());
        // A different user reads Home, so the row shows the post reached the shared feed, not only
        // the author's own view.
        TMHomeActivity home = home(user("首页的读者", MALE));
        View row = TMTestHost.row((ListView) home.findViewById(R.id.home_fragment_information_flow_listview), "阳台上晒太阳的橘猫");
        // The picture, loaded from the server by the app's ImageLoader: the one picked, 16 by 16.
        ImageView shown = (ImageView) row.findViewById(R.id.information_flow_item_show_one_picture_img);
        TMTestHost.waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aContentNotShownOnHomeStaysInItsCircle() throws Exception {
        TMRespUserVO me = user("低调的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 2, "读书", TMTestHost.picture("quiet.png"));
        // One tap on the sync toggle: the post still lands in the circle, as newestIn shows, but
        // another reader's Home feed has no row for it.
        release.findViewById(R.id.release_is_synchronization_rl).performClick();
        TMTestHost.pass(20);
        type(release, "只在圈里说的读书笔记");
        assertTrue(releaseTapped(release).startsWith("恭喜你获得了"));
        assertEquals("只在圈里说的读书笔记", newestIn(me, 2).getContent());
        TMHomeActivity home = home(user("首页的另一个读者", MALE));
        assertNull(TMTestHost.row((ListView) home.findViewById(R.id.home_fragment_information_flow_listview), "只在圈里说的读书笔记"));
    }

    @Test
    public void picturesAreAddedAndPreviewedAndDeletedOnceUploaded() throws Exception {
        String first = TMTestHost.picture("grid-1.png"), second = TMTestHost.picture("grid-2.png");
        TMRespUserVO me = user("多图的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 3, "跑步", first);
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.release_picture_gv_recyclerView);
        // One picked picture gives two cells: the picture and a trailing "+" cell, which is child
        // 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping the "+" cell opens the picker again.
        Activity picker = tap(release, grid.getChildAt(1).findViewById(R.id.release_picture_img));
        TMTestHost.pick(picker, second);
        TMTestHost.back(release, picker);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Child 1 is now the second picture, so the preview opens on it and reads "2/2".
        Activity preview = tap(release, grid.getChildAt(1).findViewById(R.id.release_picture_img));
        assertEquals(PhotoPreviewActivity.class, preview.getClass());
        assertTrue(shows(preview, "2/2"));
        // A picture still uploading asks to wait; once uploaded, its delete asks for a confirmation.
        View delete = grid.getChildAt(0).findViewById(R.id.release_delete_btn);
        TMTestHost.waitUntil(() -> {
            delete.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TMTestHost.pass(100);
        // From three cells back to two: one picture and the "+" cell.
        assertEquals(2, grid.getAdapter().getItemCount());
        type(release, "删掉一张的跑步照");
        releaseTapped(release);
        // Only the picture that was kept is released.
        assertEquals(1, newestIn(me, 3).getPictureList().size());
    }

    @Test
    public void aPictureAddedThroughThePlusCellCanBeDeleted() throws Exception {
        String first = TMTestHost.picture("plus-1.png"), second = TMTestHost.picture("plus-2.png");
        TMReleaseActivity release = releaseScreen(user("补图的人", MALE), 3, "跑步", first);
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.release_picture_gv_recyclerView);
        Activity picker = tap(release, grid.getChildAt(1).findViewById(R.id.release_picture_img));
        TMTestHost.pick(picker, second);
        TMTestHost.back(release, picker);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The cell that was the "+" now shows the added picture, with its delete button; the new "+" has none.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.release_delete_btn).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.release_delete_btn).getVisibility());
        // Closing the screen clears the shared picture list, as the user leaves it.
        TMTestHost.click(release, R.id.title_left_rl);
        assertTrue(release.isFinishing());
    }

    /** Opens the nearby places from the release screen and taps the one showing this text. */
    private static void place(Activity release, String text) throws Exception {
        // The address row opens the nearby places; tapRow gives false when no row shows the text,
        // which fails the test here.
        Activity pois = tap(release, release.findViewById(R.id.release_show_adress_rl));
        assertEquals(TMPoisActivity.class, pois.getClass());
        assertTrue(TMTestHost.tapRow((ListView) pois.findViewById(R.id.pois_lv), text));
        TMTestHost.back(release, pois);
    }

    @Test
    public void aPlacePickedNearbyIsReleasedWithTheContent() throws Exception {
        TMRespUserVO me = user("爱逛的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 7, "周末出游", TMTestHost.picture("place.png"));
        place(release, "故宫博物院");
        assertEquals("故宫博物院", ((TextView) release.findViewById(R.id.release_position_text)).getText().toString());
        type(release, "故宫的角楼");
        releaseTapped(release);
        // The picked place, not the default label, is what the server stores.
        assertEquals("故宫博物院", newestIn(me, 7).getPosition());
    }

    @Test
    public void theOnlyPlaceNearbyIsReleasedWithTheContent() throws Exception {
        // By Shenzhen Bay Park, the one place of the list within the search's reach: no "不显示位置" row is added.
        Location bay = new Location(LocationManager.GPS_PROVIDER);
        bay.setLatitude(22.5048);
        bay.setLongitude(113.9444);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, bay);
        TMRespUserVO me = user("海边散步的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 7, "周末出游", TMTestHost.picture("bay.png"));
        place(release, "深圳湾公园");
        assertEquals("深圳湾公园", ((TextView) release.findViewById(R.id.release_position_text)).getText().toString());
        type(release, "深圳湾的日落");
        releaseTapped(release);
        assertEquals("深圳湾公园", newestIn(me, 7).getPosition());
    }

    @Test
    public void hidingThePlaceReleasesNoPosition() throws Exception {
        TMRespUserVO me = user("不露行踪的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 5, "家常菜", TMTestHost.picture("noplace.png"));
        place(release, "不显示位置");
        assertEquals("不显示位置", ((TextView) release.findViewById(R.id.release_position_text)).getText().toString());
        type(release, "在家做的饺子");
        releaseTapped(release);
        // The label keeps the hiding text on screen, yet the server stores an empty position.
        assertEquals("", newestIn(me, 5).getPosition());
    }

    @Test
    public void aHashOpensTheTopicsAndThePickedOneIsReleasedOn() throws Exception {
        TMRespUserVO me = user("带话题的人", MALE);
        TMReleaseActivity release = releaseScreen(me, 7, "周末出游", TMTestHost.picture("hash.png"));
        // A lone "#" in the text is what opens the topic list; next(release) gives that activity.
        type(release, "#");
        Activity topics = TMTestHost.next(release);
        assertEquals(TMTopicListActivity.class, topics.getClass());
        assertTrue(TMTestHost.tapRow((ListView) topics.findViewById(R.id.topic_list_listview), "#周末去哪儿#"));
        TMTestHost.back(release, topics);
        EditText text = (EditText) release.findViewById(R.id.release_content_et);
        // The picked topic replaces the "#" with its full title.
        assertEquals("#周末去哪儿#", text.getText().toString());
        text.append("去了香山");
        releaseTapped(release);
        TMRespContentVO content = newestIn(me, 7);
        // The server keeps the two apart: the title goes to topicTitle and only the appended words
        // to content.
        assertEquals("#周末去哪儿#", content.getTopicTitle());
        assertEquals("去了香山", content.getContent());
    }

    @Test
    public void theTextMustBeGivenAndAtMost500Characters() throws Exception {
        TMReleaseActivity release = releaseScreen(user("话多的人", MALE), 4, "篮球", TMTestHost.picture("text.png"));
        // With nothing typed, release stops at the empty-text check.
        assertEquals("说点什么吧", releaseTapped(release));
        // Fills an array of 503 NUL chars and replaces each, giving 503 characters; the counter
        // shows 500 - 503 = -3.
        type(release, new String(new char[503]).replace('\0', '球'));
        assertTrue(shows(release, "-3/500"));
        assertEquals("文字不能超过500个字", releaseTapped(release));
    }

    @Test
    public void aPostNeedsAPicture() throws Exception {
        // No pictures are passed, so the screen opens with none.
        TMReleaseActivity release = releaseScreen(user("没选图的人", MALE), 6, "甜品烘焙");
        type(release, "忘了选图");
        // The text is given, so the missing picture is the check that fails.
        assertEquals("请选择图片", releaseTapped(release));
    }
}
