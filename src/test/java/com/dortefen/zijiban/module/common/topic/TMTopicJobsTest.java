/*
 * Exercises the topic screens reached from Home's Find tab against the server, asserting on what
 * each screen shows and, where it matters, on the circle service's view of the user afterwards.
 * topics and topic tap a Find tab link and then a recommended row; postOn builds on a topic page
 * to join it and reach the release screen through the gallery. Contents are seeded through the
 * content service or TMTestHost.release before the screens open, so the lists already hold them.
 * One test swaps the OkHttp client for one whose interceptor fails a topic feed request once, to
 * check the reload and paging path.
 */
package com.dortefen.zijiban.module.common.topic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dortefen.zijiban.R;
import com.dortefen.zijiban.TMTestHost;
import com.dortefen.zijiban.application.TMApplication;
import com.dortefen.zijiban.module.common.release.activity.TMReleaseActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMMyTakePartInTopicActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMRecommendTopicActivity;
import com.dortefen.zijiban.module.common.topic.activity.TMTopicDetailsActivity;
import com.dortefen.zijiban.module.home.activity.TMHomeActivity;
import com.dortefen.zijiban.module.home.adapter.TMInformationFlowAdapter;
import com.dortefen.zijiban.rest.circle.service.impl.TMCircleServiceImpl;
import com.dortefen.zijiban.rest.circle.vo.TMRespCircleListVO;
import com.dortefen.zijiban.rest.content.service.impl.TMContentServiceImpl;
import com.dortefen.zijiban.rest.content.vo.TMRespContentListVO;
import com.dortefen.zijiban.rest.content.vo.TMRespContentVO;
import com.dortefen.zijiban.rest.user.vo.TMRespUserVO;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.dortefen.zijiban.TMTestHost.home;
import static com.dortefen.zijiban.TMTestHost.release;
import static com.dortefen.zijiban.TMTestHost.shows;
import static com.dortefen.zijiban.TMTestHost.tap;
import static com.dortefen.zijiban.TMTestHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The topic jobs (J43-J47) from the Find tab: a topic's page, taking part, posting on it, recommended and my topics. */
@RunWith(RobolectricTestRunner.class)
public class TMTopicJobsTest {
    /**
     * Passed as the second argument of user(...) for the users these tests create.
     */
    private static final String MALE = "001001001", FEMALE = "001001002";

    @BeforeClass
    public static void server() {
        TMTestHost.useServer();
    }

    @Before
    public void permissions() {
        // Runs before each test so no permission prompt stands in front of the screens.
        TMTestHost.allowPermissions();
    }

    /** The Find tab's topic page "show all" link of this id, tapped from Home. */
    static Activity topics(TMRespUserVO me, int showAll) throws Exception {
        // showAll is a view id: the Find tab's recommended or my-topics link to tap.
        TMHomeActivity home = home(me);
        home.findViewById(R.id.home_tab_find_text).performClick();
        TMTestHost.pass(500);
        return tap(home, home.findViewById(showAll));
    }

    /** The topic's page, opened from the recommended topics the user finds on the Find tab. */
    static TMTopicDetailsActivity topic(TMRespUserVO me, String title) throws Exception {
        // Reaches only topics still recommended to this user, which leaves out the ones they took
        // part in, so callers pick topics this user has not posted into.
        Activity recommended = topics(me, R.id.find_recommend_topic_show_all_text);
        assertTrue(TMTestHost.tapRow((ListView) recommended.findViewById(R.id.recommend_topic_listview), title));
        Activity topic = TMTestHost.next(recommended);
        assertEquals(TMTopicDetailsActivity.class, topic.getClass());
        assertTrue(shows(topic, title));
        return (TMTopicDetailsActivity) topic;
    }

    /** The ids of the contents the feed holds, one per row; duplicates fall together. */
    private static Set<Long> contentIds(ListView feed) {
        Set<Long> ids = new HashSet<Long>();
        // The casts need the feed's adapter to be a HeaderViewListAdapter wrapping
        // TMInformationFlowAdapter; with no adapter yet this throws NullPointerException, which is
        // why callers check getAdapter() first. Content shown twice counts once in the set.
        for (TMRespContentVO content : ((TMInformationFlowAdapter) ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter()).getAll()) {
            ids.add(content.getContentId());
        }
        return ids;
    }

    @Test
    public void aTopicFeedThatFailedToLoadComesWithAPullDownAndPagesOn() throws Exception {
        TMRespUserVO author = user("连载的人", FEMALE);
        for (int day = 1; day <= 21; day++) { // in no circle and not on home, so no other list grows
            TMTestHost.Result<TMRespContentListVO> posted = new TMTestHost.Result<TMRespContentListVO>();
            // Posted through the service into circle 0; each text begins with the topic title, so
            // all 21 land on #每日连载#.
            new TMContentServiceImpl().postTMContent(0L, "#每日连载#第" + day + "天", "p/day.jpg", "", "", "",
                    TMApplication.TMCityCode, "003001002", author.getUserId(), posted);
            // Each post is awaited, so all 21 exist before the topic page opens.
            posted.get();
        }
        final AtomicBoolean failed = new AtomicBoolean();
        // The interceptor stays on the client, but compareAndSet lets it fail only the first topic
        // feed request; the pull down and every later call go through.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().contains("getTMContentByTopicIdList") && failed.compareAndSet(false, true)) {
                throw new IOException("no network");
            }
            return chain.proceed(chain.request());
        }).build());
        Activity recommended = topics(user("追连载的人", MALE), R.id.find_recommend_topic_show_all_text);
        assertTrue(TMTestHost.tapRow((ListView) recommended.findViewById(R.id.recommend_topic_listview), "#每日连载#"));
        Activity topic = TMTestHost.next(recommended);
        ListView feed = (ListView) topic.findViewById(R.id.topic_details_listview);
        // The first load fails, so the page shows the failure toast rather than rows.
        assertTrue(TMTestHost.waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        TMTestHost.pullDown(topic);
        // After the pull down the feed holds 20 distinct contents, one short of all 21.
        assertTrue(TMTestHost.waitFor(() -> feed.getAdapter() != null && contentIds(feed).size() == 20, 5000));
        // A fling far past the end reaches the last row and brings in the remaining content.
        feed.fling(100000);
        assertTrue(TMTestHost.waitFor(() -> contentIds(feed).size() == 21, 5000));
        // The adapter counts two rows besides the 21 contents, the extra views the
        // HeaderViewListAdapter wraps around them.
        assertEquals(21, feed.getAdapter().getCount() - 2);
        assertTrue(shows(topic, "#每日连载#"));
    }

    @Test
    public void aTopicPageShowsItsCircleCountsParticipantsHotContentsAndFeed() throws Exception {
        // Seeds a post in circle 8 whose text begins with the topic title, so the topic page has a
        // circle, a count and a feed row.
        release(user("猫奴", FEMALE), 8, "#晒晒我家毛孩子#我家猫会握手", "p/cat.jpg", "");
        TMTopicDetailsActivity topic = topic(user("看话题的人", MALE), "#晒晒我家毛孩子#");
        assertTrue(shows(topic, "萌宠"));
        assertTrue(shows(topic, "讨论 "));
        assertTrue(shows(topic, "条"));
        // Hot contents are drawn as children of their RecyclerView, so at least one child means at
        // least one hot content.
        assertTrue(((ViewGroup) topic.findViewById(R.id.topic_detail_hot_content_recyclerview)).getChildCount() > 0);
        assertEquals(View.VISIBLE, topic.findViewById(R.id.topic_take_part_in_rl).getVisibility());
        ListView feed = (ListView) topic.findViewById(R.id.topic_details_listview);
        // The feed fills asynchronously, so the row is polled for up to five seconds.
        assertTrue(TMTestHost.waitFor(() -> feed.getAdapter() != null && TMTestHost.row(feed, "#晒晒我家毛孩子#我家猫会握手") != null, 5000));
    }

    @Test
    public void takingPartJoinsTheTopicsCircleAndShowsTheReleaseButton() throws Exception {
        TMRespUserVO me = user("想参与的人", MALE);
        TMTopicDetailsActivity topic = topic(me, "#晨跑打卡#");
        // Before joining, the topic page hides its release entry.
        assertEquals(View.GONE, topic.findViewById(R.id.topic_details_release_rl).getVisibility());
        topic.findViewById(R.id.topic_detail_join_btn).performClick();
        assertTrue(TMTestHost.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, topic.findViewById(R.id.topic_detail_join_btn).getVisibility());
        assertEquals(View.VISIBLE, topic.findViewById(R.id.topic_details_release_rl).getVisibility());
        TMTestHost.Result<TMRespCircleListVO> joined = new TMTestHost.Result<TMRespCircleListVO>();
        new TMCircleServiceImpl().getTMCircleIJoinList(me.getUserId(), me.getUserId(), 1, 20, joined);
        // Joining the topic joined its circle; it is first in the list because this fresh user
        // joined no other.
        assertEquals("跑步", joined.get().getTmRespCircleVOList().get(0).getTitle());
    }

    /** The user takes part in the topic on its page and starts a post there from the gallery; gives the release screen. */
    private static Activity postOn(TMTopicDetailsActivity topic, String picture) throws Exception {
        // Needs the join button to be there, so the topic must not already be joined by this user.
        topic.findViewById(R.id.topic_detail_join_btn).performClick();
        assertTrue(TMTestHost.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        topic.findViewById(R.id.topic_details_release_text_rl).performClick();
        TMTestHost.pass(20);
        // The release entry opens choices on the page; the cancel text shows they are open before
        // the gallery is tapped.
        assertTrue(shows(topic, "取消"));
        Activity picker = tap(topic, topic.findViewById(R.id.topic_details_gallery_btn));
        TMTestHost.pick(picker, picture);
        TMTestHost.back(topic, picker);
        Activity post = TMTestHost.next(topic);
        assertEquals(TMReleaseActivity.class, post.getClass());
        return post;
    }

    @Test
    public void aPostOnATopicStartsFromTheGalleryWithTheTopicsTitle() throws Exception {
        String picture = TMTestHost.picture("topic-post.png");
        Activity post = postOn(topic(user("话题发帖人", FEMALE), "#随手拍#"), picture);
        // The gallery pick reaches the release screen as this intent extra, holding only the one
        // picked path.
        assertEquals(Arrays.asList(picture), post.getIntent().getStringArrayListExtra("selectPicturePathList"));
        assertTrue(shows(post, "#随手拍#"));
    }

    @Test
    public void theSameTopicPickedByHashShowsThePostOnTheTopicOnReturn() throws Exception {
        // The static map is shared across tests in the same run, so it is emptied first.
        TMApplication.creatMap.clear(); // a fresh run: no post released by an earlier test waits to be shown
        TMTopicDetailsActivity topic = topic(user("改写话题的人", MALE), "#晒晒我家毛孩子#");
        Activity post = postOn(topic, TMTestHost.picture("hash-again.png"));
        EditText text = (EditText) post.findViewById(R.id.release_content_et);
        text.setText("#");
        Activity topics = TMTestHost.next(post);
        assertTrue(TMTestHost.tapRow((ListView) topics.findViewById(R.id.topic_list_listview), "#晒晒我家毛孩子#"));
        TMTestHost.back(post, topics);
        text.append("狗狗学会了坐下");
        post.findViewById(R.id.release_btn).performClick();
        // The screen finishes only after the server answers, so it is polled for up to five
        // seconds.
        assertTrue(TMTestHost.waitFor(post::isFinishing, 5000));
        TMTestHost.back(topic, post);
        ListView feed = (ListView) topic.findViewById(R.id.topic_details_listview);
        // The row is looked for right after returning, without a pull down on the topic page.
        assertNotNull(TMTestHost.row(feed, "#晒晒我家毛孩子#狗狗学会了坐下"));
    }

    @Test
    public void recommendedTopicsLeaveOutTheOnesITookPartIn() throws Exception {
        TMRespUserVO me = user("挑话题的人", MALE);
        // Posting into this topic makes the user a participant of it.
        release(me, 2, "#本月读了什么#三体", "p/book.jpg", "");
        Activity recommended = topics(me, R.id.find_recommend_topic_show_all_text);
        assertEquals(TMRecommendTopicActivity.class, recommended.getClass());
        ListView list = (ListView) recommended.findViewById(R.id.recommend_topic_listview);
        assertTrue(TMTestHost.tapRow(list, "#今天吃什么#"));
        // false here means no row shows that title, so the taken-part topic is left out.
        assertFalse(TMTestHost.tapRow(list, "#本月读了什么#"));
    }

    @Test
    public void myTopicsListTheOnesIPostedIntoAndOpenOne() throws Exception {
        TMRespUserVO me = user("爱做饭的人", FEMALE);
        release(me, 5, "#今天吃什么#红烧肉", "p/pork.jpg", "");
        Activity mine = topics(me, R.id.find_my_take_part_in_topic_show_all_text);
        assertEquals(TMMyTakePartInTopicActivity.class, mine.getClass());
        ListView list = (ListView) mine.findViewById(R.id.take_part_in_topic_listview);
        // A topic this user never posted into is not listed.
        assertFalse(TMTestHost.tapRow(list, "#晨跑打卡#"));
        assertTrue(TMTestHost.tapRow(list, "#今天吃什么#"));
        Activity topic = TMTestHost.next(mine);
        assertEquals(TMTopicDetailsActivity.class, topic.getClass());
        assertTrue(shows(topic, "#今天吃什么#"));
    }
}
