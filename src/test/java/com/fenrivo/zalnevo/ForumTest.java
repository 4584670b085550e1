/*
 * Drives the app's forum and dealer-league screens end to end under Robolectric. Before each test,
 * network() brings up the API server and signs out; after each, closeScreens() closes the screens.
 * Tests sign in through the login controller when they need a user, reach screens from the forum
 * home's web page bridge, tap views and hand pickers' answers back with receiveResult. They then
 * check what the screens show and the request fields read back through lastSent. Helpers build on
 * one another: forumHome feeds threadList, which feeds threadPage, and leaguePage signs in before
 * opening a page. Tests that change the server's order list or the local cache restore it in a
 * finally block.
 */
package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsCommentActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsInputExperienceActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubBenfitActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubDrivingInfoActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsJobSubSalaryActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsLocationActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsPublishJobActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSearchActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSearchResultActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadSelectTypeActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsZanListActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMoreServiceActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMyMessageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsReplyListActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.controller.LoginController;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.bbs.MyBbsHomeActivity;
import com.fenrivo.zalnevo.js.BbsHomeMyJavaScriptinterface;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentAddOrEditActivity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentListActivity;
import com.fenrivo.zalnevo.league.activity.LeagueSettledDetailActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.fenrivo.zalnevo.league.fragment.LeagueHomePartnerFragment;
import com.fenrivo.zalnevo.league.activity.LeagueSettledActivity;
import com.fenrivo.zalnevo.league.activity.LeaguePendingSettlementActivity;
import com.fenrivo.zalnevo.league.activity.LeagueMyIncomeActivity;
import com.fenrivo.zalnevo.league.activity.LeagueAccountInfoActivity;
import com.fenrivo.zalnevo.league.activity.DealerOrderListActivity;
import com.fenrivo.zalnevo.league.activity.LeaguetAddDealerOrderInfoActivity;
import com.fenrivo.zalnevo.searchlist.activity.LeagueChooseImageActivity;
import com.zalnevo.generator.entity.BbsSearchFenrivoContentHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import fenrivo.sdk.uiview.springview.widget.SpringView;

/** The forum and the dealers' league, on the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForumTest {
    /**
     * JUnit makes a new instance for each test method, so this field is read again for each test.
     * It serves string lookups and the cache folder that pictureFiles writes to.
     */
    private final Application app = app();

    /** The API stand-in up and the app's HTTP client set up as MainApp does; each test starts signed out. */
    @Before
    public void network() {
        // The server comes up first, and only then is the stored user signed out.
        online();
        signOut();
        // Clearing the forum user matters for login(): its wait ends only once getBbsUser() is
        // non-null again. A user left over from an earlier test would end that wait before the new
        // login has loaded its own.
        ZalneVoGlobalExtend.getInst().setBbsUser(null);
    }

    /** Closes every screen the test opened (none answers the app's bus in a later test class) and signs out. */
    @After
    public void close() throws Exception {
        closeScreens();
    }

    /** Signs in through the app's login controller, as the login screen does (it also loads the forum user). */
    private static void login(String mobile) throws Exception {
        // Holds the action code the login callback reports; null means the callback has not run
        // yet.
        final AtomicReference<Integer> done = new AtomicReference<>();
        LoginController.initLoginController(app());
        // Every test account uses the same password; the callback keeps only its action argument
        // and ignores step and param.
        LoginController.getInst().doLogin(mobile, "123456", (action, step, param) -> done.set(action));
        // The callback alone is not enough. Tests that act as a forum user need the second
        // condition as well, which holds them until ZalneVoGlobalExtend has a forum user again.
        await(() -> done.get() != null && ZalneVoGlobalExtend.getInst().getBbsUser() != null);
    }

    /** Runs the main looper until the screen shows the list with rows; the list, laid out. */
    private static RecyclerView awaitRows(Activity screen, int listId) throws InterruptedException {
        // The checks run left to right, so a missing view or adapter stops the condition before
        // the cast or the item count. answered() is also required, so a list filled before the
        // server's answer does not end the wait early.
        await(() -> screen.findViewById(listId) != null && ((RecyclerView) screen.findViewById(listId)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount() > 0 && answered());
        // The list is returned laid out, so callers can use findViewByPosition on its rows right
        // away.
        return laidOut(screen.findViewById(listId));
    }

    /** Whether the row of a list at a position shows the text (as one of its texts). */
    private static boolean rowShows(RecyclerView list, int position, String text) {
        // texts() ends each text with "|", as the search history asserts show ("挖机40|"). With one
        // more "|" in front, a match must cover a whole text. For example, texts "A|B|" become
        // "|A|B|": looking for "A" searches for "|A|" and matches, but looking for "AB" searches
        // for "|AB|" and does not.
        return ("|" + texts(row(list, position))).contains("|" + text + "|");
    }

    /** The bridge the forum's web page calls under the name the app gives it. */
    private static BbsHomeMyJavaScriptinterface bridgeOf(Activity page) {
        // Every screen passed here must have a WebView with this id; findViewById returns null
        // otherwise and shadowOf fails.
        WebView web = page.findViewById(R.id.webview);
        // The cast fails at once if the object registered under that name is of another class, so
        // the test would stop here rather than call the wrong bridge.
        return (BbsHomeMyJavaScriptinterface) shadowOf(web).getJavascriptInterface("tiebaobeiapp");
    }

    /** The forum home, as the "my forum" row of the home screen's Mine tab opens it. */
    private Activity forumHome() {
        // Starts HomeActivity straight from its own intent builder rather than from a launcher.
        // The tab number is the one that shows tv_my_bbs.
        Activity home = (HomeActivity) open(HomeActivity.buildIntent(app, 4));
        noRecentTap();   // a test may open the forum twice within the guard's 0.5 s
        home.findViewById(R.id.tv_my_bbs).performClick();
        // The tap starts the forum home; next() takes that started screen and checks that it is a
        // MyBbsHomeActivity.
        return next(home, MyBbsHomeActivity.class);
    }

    /** Runs the main looper until the screen shows the text; what it shows then. */
    private static String awaitShown(Activity screen, String text) throws InterruptedException {
        // Waits on shown(screen), which covers every text the screen shows, not only one view.
        await(() -> shown(screen).contains(text));
        // Read again after the wait, so callers get text that holds the searched-for string and
        // can check more parts of it.
        return shown(screen);
    }

    /** The forum home page's "机友交流" forum: its thread list, as the page's bridge opens it. */
    private Activity threadList() throws Exception {
        Activity home = forumHome();
        // Calls the bridge method directly from Java, as the page's script would. The title
        // argument names the forum that the thread tests look for.
        bridgeOf(home).jumpBbsThreadList(1, 0, "机友交流");
        return next(home, BbsThreadListActivity.class);
    }

    /** The page of a thread, opened from its row in the thread list. */
    private Activity threadPage(String subject) throws Exception {
        Activity threads = threadList();
        RecyclerView list = awaitRows(threads, R.id.recycleView);
        // rowWith gives the adapter position of the row with that subject. findViewByPosition
        // needs the row laid out, which awaitRows made sure of.
        list.getLayoutManager().findViewByPosition(rowWith(list, subject)).performClick();
        // The thread list starts the thread page for a result, so this reads the next
        // started-for-result intent instead of using next().
        Intent opened = shadowOf(threads).getNextStartedActivityForResult().intent;
        // open() builds the thread page from that intent; the cast checks that the row leads to
        // BbsThreadDetailActivity.
        return (BbsThreadDetailActivity) open(opened);
    }

    /**
     * Builds the request path from the module name; for example, "addFavor" gives
     * "/tbbapi.php?mod=addFavor". It returns the fields of the last request sent there.
     */
    private static Map<?, ?> sentToForum(String mod) {
        return lastSent("/tbbapi.php?mod=" + mod);
    }

    @Test
    public void theMineTabsForumOpensAForumsThreadListAndAThread() throws Exception {
        // Goes through the forum home, the thread list and the thread's row, using the same
        // helpers as the other thread tests.
        Activity thread = threadPage("三一215开了一万小时的感受");
        // The check is the URL the thread page's WebView loaded last, so it holds only if the page
        // loaded nothing after the thread.
        assertEquals("https://m.forum.example/thread-1-1-1.html",
                shadowOf((WebView) thread.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aSignedOutUsersForumHomeIsShownNotPaused() throws Exception {
        // network() signed the user out, so this forum home belongs to a signed-out user.
        Activity home = forumHome();
        WebView page = home.findViewById(R.id.webview);
        // Both lifecycle checks run on the WebView's shadow: it must have been resumed and never
        // paused while the screen stayed in front.
        assertTrue(shadowOf(page).wasOnResumeCalled());
        assertFalse("the page was paused while shown", shadowOf(page).wasOnPauseCalled());
        // The last load is the onShow() script call, so the page was told it is shown after its
        // content loaded.
        assertEquals("javascript:onShow()", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLikedThreadCountsTheLikeAndShowsInMyLikes() throws Exception {
        login("13800000004");
        RecyclerView list = awaitRows(threadList(), R.id.recycleView);
        // The like counter of the thread's own row, found by subject so the row order of the list
        // does not matter.
        TextView likes = list.getLayoutManager().findViewByPosition(rowWith(list, "三一215开了一万小时的感受")).findViewById(R.id.tv_like_num);
        likes.performClick();
        // The counter's text is compared with the app's own format string, so a change of wording
        // in the resources does not break the test.
        await(() -> likes.getText().toString().equals(app.getString(R.string.bbs_like_num_format, "1")));
        assertEquals(app.getString(R.string.bbs_like_num_format, "1"), likes.getText().toString());
        // The like also reaches the forum: the last addFavor request carries operate "add".
        assertEquals("add", sentToForum("addFavor").get("operate"));

        // Opens the forum home a second time in this test; this is the case the noRecentTap() call
        // in forumHome() is there for.
        Activity messages = openPage(forumHome(), BbsMyMessageActivity.class);
        messages.findViewById(R.id.tv_like).performClick();
        // Tapping the likes tab starts the list of liked threads, which is read once it has rows.
        RecyclerView liked = awaitRows(next(messages, BbsZanListActivity.class), R.id.lv_listview);
        // The message shows the row's texts if the assert fails.
        assertTrue(texts(row(liked, 0)), rowShows(liked, 0, "三一215开了一万小时的感受"));
    }

    @Test
    public void aReplyFromAThreadPageReachesTheForumAndShowsOnThePage() throws Exception {
        login("13800000003");
        Activity thread = threadPage("三一215开了一万小时的感受");
        // Calls the bridge as the thread page's reply button would; the arguments are given
        // exactly as the page passes them.
        bridgeOf(thread).jumpBbsComment(1, 0, "", 0);
        // The reply screen is started for a result, and the same intent is handed back to
        // receiveResult below.
        Intent asked = shadowOf(thread).getNextStartedActivityForResult().intent;
        Activity reply = (BbsCommentActivity) open(asked);
        ((TextView) reply.findViewById(R.id.et_comment_content)).setText("我也开了八千小时");
        // Sending goes through the toolbar menu item, not a button in the layout.
        shadowOf(reply).clickMenuItem(R.id.bbs_action_send);
        // The reply screen finishes itself once the forum has taken the post.
        await(reply::isFinishing);

        assertEquals("我也开了八千小时", sentToForum("newPost").get("content"));
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // Robolectric does not deliver the result between the two screens by itself, so the test
        // passes RESULT_OK back to the thread page by hand.
        shadowOf(thread).receiveResult(asked, Activity.RESULT_OK, null);
        // The thread page reacts to the result by running appendComment on its web page, so the
        // new reply shows without reloading the thread.
        assertEquals("javascript:appendComment(503)", shadowOf((WebView) thread.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aThreadWithPicturesPostedFromTheForumHomeShowsFirstInItsForum() throws Exception {
        login("13800000001");
        Activity home = forumHome();
        bridgeOf(home).jumpBbsNewThread();
        Activity pick = next(home, BbsSendThreadSelectTypeActivity.class);
        ExpandableListView forums = pick.findViewById(R.id.expandable_listview);
        // The groups of the forum picker load from the server, so the expand must wait for them.
        await(() -> forums.getExpandableListAdapter() != null && forums.getExpandableListAdapter().getGroupCount() > 0 && answered());
        forums.expandGroup(0);
        // The list is laid out by hand so getChildAt returns the rows.
        forums.layout(0, 0, 1080, 1920);
        // After only group 0 is expanded, flat position 0 is that group's header and position 1
        // its first child.
        forums.performItemClick(forums.getChildAt(1), 1, 0);   // 机友交流 / 挖掘机

        // The picker starts the compose screen for a result; the compose screen is built from that
        // intent.
        Activity compose = (BbsSendThreadActivity) open(shadowOf(pick).getNextStartedActivityForResult().intent);
        ((TextView) compose.findViewById(R.id.et_thread_title)).setText("新手开挖机注意什么");
        // Each tap on the add row shows a dialog with a menu; the menu's ListView is read from the
        // latest dialog's window.
        compose.findViewById(R.id.ll_add_content_layout).performClick();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);   // 添加文字
        ((TextView) compose.findViewById(R.id.et_text)).setText("先看油水再开工");
        compose.findViewById(R.id.ll_add_content_layout).performClick();   // two pictures from the phone, each uploaded
        menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 of the same menu asks for pictures; the picker it starts is answered below with
        // the file paths.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);   // 选择图片
        // The "outputList" extra holds file paths, as pictureFiles writes them to the cache
        // folder.
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", pictureFiles("oil.png", "track.png")));
        // Child 0 of the content blocks is the text, and children 1 and 2 are the two pictures.
        android.view.ViewGroup blocks = compose.findViewById(R.id.ll_thread_content_layout);
        // A picture block's progress view goes GONE once its upload has ended. Sending waits for
        // both, so the content can carry two attach tags.
        await(() -> blocks.getChildCount() == 3 && blocks.getChildAt(1).findViewById(R.id.browser_progress).getVisibility() == View.GONE
                && blocks.getChildAt(2).findViewById(R.id.browser_progress).getVisibility() == View.GONE);
        shadowOf(compose).clickMenuItem(R.id.bbs_action_send);
        await(compose::isFinishing);

        Map<?, ?> sent = sentToForum("newThread");
        assertEquals("新手开挖机注意什么", sent.get("subject"));
        // The content must be the typed text, a newline, then exactly two attach tags with numeric
        // ids, such as "先看油水再开工\n[attach]7[/attach][attach]8[/attach]".
        assertTrue((String) sent.get("content"), ((String) sent.get("content")).matches("先看油水再开工\n(\\[attach]\\d+\\[/attach]){2}"));
        assertEquals("11", sent.get("secondId"));
        // After sending, the compose screen starts the detail page of the new thread.
        assertEquals(BbsThreadDetailActivity.class.getName(), shadowOf(compose).getNextStartedActivity().getComponent().getClassName());
        // threadList() goes through a new forum home, so the list is read from the server again.
        Activity threads = threadList();
        RecyclerView list = awaitRows(threads, R.id.recycleView);
        ((SpringView) threads.findViewById(R.id.springview_threadlist)).callFresh();   // a page under a minute old shows until pulled
        await(() -> rowShows(list, 0, "新手开挖机注意什么"));
    }

    @Test
    public void aSearchFromTheForumHomeFindsThreadsByKeyword() throws Exception {
        Activity search = openPage(forumHome(), BbsSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("E02");
        search.findViewById(R.id.tv_search).performClick();

        // Each search starts a result screen; next() takes it and awaitRows waits for its rows.
        RecyclerView found = awaitRows(next(search, BbsSearchResultActivity.class), R.id.fenrivo_recycle_view);
        // The keyword must match exactly one thread.
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(texts(row(found, 0)), rowShows(found, 0, "小松PC200报E02故障怎么办"));
        // The keyword goes to the server as typed.
        assertEquals("E02", sentToForum("searchThreadByKeyword").get("keyword"));
    }

    @Test
    public void aLongSearchHistoryScrollsBothWaysAndIsCleared() throws Exception {
        Activity search = openPage(forumHome(), BbsSearchActivity.class);
        for (int i = 1; i <= 40; i++) {   // more searches than the history shows at once
            ((TextView) search.findViewById(R.id.et_search)).setText("挖机" + i);
            search.findViewById(R.id.tv_search).performClick();
            // Taking each result screen right after its search keeps the started screens in step
            // with the searches.
            next(search, BbsSearchResultActivity.class);
        }
        // A new search screen reads the stored history afresh.
        Activity again = openPage(forumHome(), BbsSearchActivity.class);
        ListView history = again.findViewById(R.id.listview);
        // Forty searches plus the clear row make at least 41 items.
        await(() -> history.getAdapter() != null && history.getAdapter().getCount() > 40 && history.getChildCount() > 0);
        // The newest search is shown first.
        assertEquals("挖机40|", texts(history.getChildAt(0)));
        // The history is longer than the list's height, so the clear row starts off-screen.
        assertTrue(history.getLastVisiblePosition() < history.getCount() - 1);
        while (history.getLastVisiblePosition() < history.getCount() - 1) {   // down to the clear row
            // Scrolls a third of the height at a time. Idling the main looper lets the list lay
            // out the rows that scroll in before the next check.
            history.scrollListBy(history.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String clear = app.getString(R.string.bbs_clear_search_history) + "|";
        // At the bottom, the last child on screen is the clear row.
        assertEquals(clear, texts(history.getChildAt(history.getChildCount() - 1)));
        history.scrollListBy(-history.getHeight() / 3);   // up again: the clear row leaves, older searches come back
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling back up, a reused row must show the item at its own position.
        int first = history.getFirstVisiblePosition();
        // Compares the first child on screen with the adapter's item at the first visible
        // position, so a row that kept the old text of a reused view would fail.
        assertEquals(((BbsSearchFenrivoContentHistoryEntity) history.getAdapter().getItem(first)).getHistoryStr() + "|",
                texts(history.getChildAt(0)));

        // Scrolls down again, because the clear row is tapped only where it shows.
        while (history.getLastVisiblePosition() < history.getCount() - 1) {
            history.scrollListBy(history.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(clear, texts(history.getChildAt(history.getChildCount() - 1)));
        // Clicks the clear row at its adapter position, count minus one.
        history.performItemClick(history.getChildAt(history.getChildCount() - 1), history.getCount() - 1, 0);
        // Clearing empties the adapter entirely, the clear row included.
        assertEquals(0, history.getAdapter().getCount());
    }

    /** Taps a row of a form, picks the given rows in the picker it opens and hands the picker's answer back. */
    private static void choose(Activity form, int rowId, Class<? extends Activity> picker, int... rows) throws Exception {
        form.findViewById(rowId).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity list = picker.cast(open(asked));
        for (int row : rows) {
            // Rows are awaited again before each tap, because a tap may replace the list with the
            // next level. For example, the rows 0, 0 in the city pick first choose a province and
            // then a city in the list that follows.
            RecyclerView options = awaitRows(list, R.id.cr_recycleview);
            options.getLayoutManager().findViewByPosition(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker must finish itself after the last given tap; a picker that still needs a tap
        // fails here.
        assertTrue(list.isFinishing());
        // Passes the picker's own result code and intent back to the form, as Android would when
        // the picker closes.
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void aJobWantedPostFilledThroughItsPickersReachesTheJobForum() throws Exception {
        login("13800000004");
        Activity home = forumHome();
        bridgeOf(home).jumpBbsNewThread();
        Activity pick = next(home, BbsSendThreadSelectTypeActivity.class);
        ExpandableListView forums = pick.findViewById(R.id.expandable_listview);
        await(() -> forums.getExpandableListAdapter() != null && forums.getExpandableListAdapter().getGroupCount() > 2 && answered());
        forums.expandGroup(2);
        forums.layout(0, 0, 1080, 1920);
        // With only group 2 expanded, groups 0 and 1 stay at positions 0 and 1 and group 2's
        // header is at 2. Its children start at 3, so position 4 is its second child.
        forums.performItemClick(forums.getChildAt(4), 4, 0);   // 招聘求职 / 求职信息
        Activity job = (BbsPublishJobActivity) open(shadowOf(pick).getNextStartedActivityForResult().intent);

        choose(job, R.id.ll_job_city, BbsLocationActivity.class, 0, 0);   // 山东, 济南
        // Row 2 of the driving-age picker and row 1 of the salary picker; the sent fields checked
        // at the end expect "3" and "2" for them.
        choose(job, R.id.ll_job_driving_age, BbsJobSubDrivingInfoActivity.class, 2);
        choose(job, R.id.ll_job_salary, BbsJobSubSalaryActivity.class, 1);
        experience(job, "开过三一和卡特");
        experience(job, null);   // sent back unchanged: the picks above stay unsaved, so leaving asks
        // Back is pressed while the picks are unsaved.
        job.onBackPressed();
        // The form stays open and asks first, rather than finishing.
        assertFalse(job.isFinishing());
        // The dialog is found by its cancel button; its text must be the app's unsaved-changes
        // message.
        assertEquals(job.getString(R.string.not_save_text),
                ((TextView) dialogWith(R.id.btn_dialog_cancel).findViewById(R.id.tv_dialog_content)).getText().toString());
        // Cancel keeps the form open with its picks, so the test can go on filling it in.
        dialogWith(R.id.btn_dialog_cancel).findViewById(R.id.btn_dialog_cancel).performClick();
        ((TextView) job.findViewById(R.id.et_job_title)).setText("五年挖机师傅求土方活");
        ((TextView) job.findViewById(R.id.et_job_mobile)).setText("13800000004");
        // The city row shows the province and city joined without a space.
        assertEquals("山东济南", ((TextView) job.findViewById(R.id.tv_job_city)).getText().toString());

        // Sending goes through the toolbar menu, and the form finishes once the post is accepted.
        shadowOf(job).clickMenuItem(R.id.bbs_action_send);
        await(job::isFinishing);
        Map<?, ?> sent = sentToForum("newOptionThread");
        assertEquals("五年挖机师傅求土方活", sent.get("subject"));
        // The location is sent as a code, not as the shown name.
        assertEquals("3701", sent.get("location"));
        assertEquals("3", sent.get("ages"));
        assertEquals("2", sent.get("salary"));
        assertEquals("开过三一和卡特", sent.get("experience"));
        assertEquals(BbsThreadDetailActivity.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the job form's experience screen, types the text there (null: keeps what it shows) and sends it back. */
    private static void experience(Activity form, String text) {
        form.findViewById(R.id.ll_job_experience).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity experience = (BbsInputExperienceActivity) open(asked);
        // With null the field is left as it is, so the screen sends back whatever it already
        // shows.
        if (text != null) ((TextView) experience.findViewById(R.id.et_experience)).setText(text);
        shadowOf(experience).clickMenuItem(R.id.bbs_action_send);
        // The experience screen's result is handed back to the form by hand, as in choose().
        shadowOf(form).receiveResult(asked, shadowOf(experience).getResultCode(), shadowOf(experience).getResultIntent());
    }

    /** Picks the job form's benefits anew: taps the given rows of the benefit picker and sends the picked ones back. */
    private static void benefits(Activity form, int... rows) throws Exception {
        form.findViewById(R.id.ll_job_wel_require).performClick();
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The cast makes sure the row opens the benefit picker.
        Activity picker = (BbsJobSubBenfitActivity) open(asked);
        // Unlike choose(), taps only toggle rows here and the picker does not close itself. It is
        // sent through its menu below.
        for (int row : rows) {
            RecyclerView options = awaitRows(picker, R.id.cr_recycleview);
            options.getLayoutManager().findViewByPosition(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Sending the picker returns the rows picked at that moment. Calling this again with the
        // same row unpicks it, as the test below does.
        shadowOf(picker).clickMenuItem(R.id.bbs_action_send);
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aBenefitUnpickedBeforeSendingIsNotPosted() throws Exception {
        login("13800000004");
        Activity home = forumHome();
        bridgeOf(home).jumpBbsNewThread();
        Activity pick = next(home, BbsSendThreadSelectTypeActivity.class);
        ExpandableListView forums = pick.findViewById(R.id.expandable_listview);
        await(() -> forums.getExpandableListAdapter() != null && forums.getExpandableListAdapter().getGroupCount() > 2 && answered());
        forums.expandGroup(2);
        forums.layout(0, 0, 1080, 1920);
        forums.performItemClick(forums.getChildAt(4), 4, 0);   // 招聘求职 / 求职信息
        Activity job = (BbsPublishJobActivity) open(shadowOf(pick).getNextStartedActivityForResult().intent);

        ((TextView) job.findViewById(R.id.et_job_title)).setText("挖机师傅求长期活");
        choose(job, R.id.ll_job_city, BbsLocationActivity.class, 0, 0);
        choose(job, R.id.ll_job_driving_age, BbsJobSubDrivingInfoActivity.class, 2);
        choose(job, R.id.ll_job_salary, BbsJobSubSalaryActivity.class, 1);
        // The experience screen is driven inline here, the same way experience() does it.
        job.findViewById(R.id.ll_job_experience).performClick();
        Intent asked = shadowOf(job).getNextStartedActivityForResult().intent;
        Activity experience = (BbsInputExperienceActivity) open(asked);
        ((TextView) experience.findViewById(R.id.et_experience)).setText("开过三一");
        shadowOf(experience).clickMenuItem(R.id.bbs_action_send);
        shadowOf(job).receiveResult(asked, shadowOf(experience).getResultCode(), shadowOf(experience).getResultIntent());
        ((TextView) job.findViewById(R.id.et_job_mobile)).setText("13800000004");
        benefits(job, 0);   // 包吃住
        assertEquals("包吃住", ((TextView) job.findViewById(R.id.tv_job_wel_require)).getText().toString());
        benefits(job, 0);   // unpicked again: none
        // With no benefit picked, the row falls back to the app's prompt text.
        assertEquals(app.getString(R.string.bbs_job_choose), ((TextView) job.findViewById(R.id.tv_job_wel_require)).getText().toString());

        shadowOf(job).clickMenuItem(R.id.bbs_action_send);
        await(job::isFinishing);
        Map<?, ?> sent = sentToForum("newOptionThread");
        assertEquals("挖机师傅求长期活", sent.get("subject"));
        // An empty benefit is still sent, as an empty string rather than being left out.
        assertEquals("", sent.get("benefit"));
    }

    @Test
    public void myMessagesListTheThreadsSomeoneRepliedToMe() throws Exception {
        login("13800000001");
        Activity messages = openPage(forumHome(), BbsMyMessageActivity.class);
        // The replies tab starts the list of threads that others replied to.
        messages.findViewById(R.id.tv_reply).performClick();
        Activity replies = next(messages, BbsReplyListActivity.class);
        awaitShown(replies, "三一215开了一万小时的感受");
        // The request carries the signed-in user's uid.
        assertEquals("501", sentToForum("getReplyMe").get("uid"));
    }

    @Test
    public void aUsersHomePageShowsHisThreads() throws Exception {
        Activity home = forumHome();
        // The bridge opens a user's home page by user id, as the forum page's user link would.
        bridgeOf(home).jumpBbsUserHome(502);
        Activity page = next(home, BbsMyHomePageActivity.class);
        String shown = awaitShown(page, "小松PC200报E02故障怎么办");
        // The page shows both the user's thread and the user's own shown name.
        assertTrue(shown, shown.contains("李娜机械"));
    }

    @Test
    public void aFriendFoundBySearchOpensHisHomePage() throws Exception {
        Activity search = openPage(forumHome(), BbsSearchActivity.class);
        ((android.widget.RadioButton) search.findViewById(R.id.rb_search_friend)).setChecked(true);
        ((TextView) search.findViewById(R.id.et_search)).setText("王强");
        search.findViewById(R.id.tv_search).performClick();

        Activity result = next(search, BbsSearchResultActivity.class);
        RecyclerView found = awaitRows(result, R.id.fenrivo_recycle_view);
        assertEquals(1, found.getAdapter().getItemCount());
        // The only result row opens that user's home page.
        found.getLayoutManager().findViewByPosition(0).performClick();
        Activity page = next(result, BbsMyHomePageActivity.class);
        awaitShown(page, "王强修理厂");
        // A user search goes to its own module, with the keyword as typed.
        assertEquals("王强", sentToForum("searchUserByKeyword").get("keyword"));
    }

    @Test
    public void moreServicesListTheForumsAndOpenOnesThreads() throws Exception {
        Activity home = forumHome();
        // The bridge opens the list of all forums.
        bridgeOf(home).jumpBbsMoreService();
        Activity services = next(home, BbsMoreServiceActivity.class);
        RecyclerView forums = awaitRows(services, R.id.recycleview);
        // The forum's row is found by its name.
        forums.getLayoutManager().findViewByPosition(rowWith(forums, "维修保养")).performClick();
        Activity threads = next(services, BbsThreadListActivity.class);
        awaitShown(threads, "小松PC200报E02故障怎么办");
    }


    /**
     * The league's screens as the app's web pages open them: by class name through the page bridge's openPage, with
     * string extras only (here the forum home's page, Mine -> my forum). Nothing else in the app starts them.
     */
    private <T extends Activity> T leaguePage(String mobile, Class<T> type, String... params) throws Exception {
        login(mobile);
        // Signs in first, so the league screen loads that account's data.
        return openPage(forumHome(), type, params);
    }

    /** The list of the league list's tab on show, once it has rows. */
    private static RecyclerView leagueTab(Activity league) throws InterruptedException {
        ViewPager pages = league.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the item at the current page to reach the view of the tab
        // on show.
        View tab = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
        // The list id comes from the im module's resources, not the app's.
        RecyclerView list = tab.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        // The server's answer must have arrived and filled rows before the list is returned.
        await(() -> list.getAdapter().getItemCount() > 0 && answered());
        return list;
    }

    /** The row of a machine in a league list. */
    private View machineRow(RecyclerView list, String eqId) {
        // The row is found by the machine number text, formatted with the app's own string, so
        // rows can be found in any order.
        return list.getLayoutManager().findViewByPosition(rowWith(list, app.getString(R.string.equment_num, eqId)));
    }

    /** Taps the first row of the drawer on show (a list of several choices), then its OK. */
    private static void firstRowAndOk(androidx.fragment.app.FragmentActivity form) throws InterruptedException {
        // The drawer is a fragment that may not have its view yet right after the tap.
        await(() -> drawer(form) != null && drawer(form).getView() != null);
        View drawer = drawer(form).getView();
        RecyclerView rows = drawer.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);   // some drawers read their rows on a thread
        // The drawer's list may not be laid out yet, so it is measured and laid out by hand before
        // getChildAt(0) can return a row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        // The drawer's action button confirms the picked row.
        drawer.findViewById(R.id.tv_action).performClick();
        // Idling the main looper lets the form take the drawer's answer before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the form and picks the first answer of the menu it shows. */
    private static void firstAnswer(Activity form, int rowId) {
        form.findViewById(rowId).performClick();
        // The menu is the ListView inside the latest dialog's window, the same way the compose
        // test finds it.
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // A view from getView taken out of the adapter is passed as the clicked view; only item 0
        // is picked.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
    }

    /** Writes small pictures as the phone's picker would give them: their paths. */
    private ArrayList<String> pictureFiles(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Files go to the app's cache folder; the same name is written over on a second call.
            java.io.File file = new java.io.File(app.getCacheDir(), name);
            // A new TYPE_INT_RGB image is all black. ImageIO writes it as a real PNG file, so the
            // upload code gets a valid picture.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Taps a picture tile of the form and hands back the pictures the phone's picker would give. */
    private void pictures(LeagueEquipmentAddOrEditActivity form, int tile, String... names) throws Exception {
        android.widget.GridView grid = form.findViewById(R.id.gridview_equipment_imgs);
        // Taps the tile by position with a view built for it from the adapter.
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, 0);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The pictures the phone's picker would give are handed back under "outputList".
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("outputList", pictureFiles(names)));
        await(() -> {   // the uploads: no tile shows its progress any more
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Each tile's view is built anew from the adapter and checked; the wait ends only
                // when none shows its progress wheel.
                if (grid.getAdapter().getView(i, null, grid).findViewById(R.id.progress_wheel).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
    }

    @Test
    public void aMachineAddedFromAPageIsListed() throws Exception {
        login("13800000004");
        Activity page = forumHome();
        // Called after the forum home opens and before the form whose pickers read the brand and
        // place lists.
        dictionary();
        // a page gives the title and mobile; the user type, an int, it cannot give: the form's own 1, a dealer's
        LeagueEquipmentAddOrEditActivity form = openPage(page, LeagueEquipmentAddOrEditActivity.class,
                "PageTitle", "快速发布", "Mobile", "13800000004");
        ((TextView) form.findViewById(R.id.et_the_seller_name)).setText("刘洋");
        ((TextView) form.findViewById(R.id.et_the_seller_mobile_num)).setText("13800000004");
        ((TextView) form.findViewById(R.id.et_equipment_serial_num)).setText("SY75C2026A");
        form.findViewById(R.id.rl_league_device_info).performClick();
        // Uses AppTestSupport.choose, which picks rows by their text, not the local choose that
        // taps positions; each name is picked in turn.
        for (String row : new String[]{"挖掘机", "小型挖掘机", "三一", "SY75", "SY75C"}) AppTestSupport.choose(form, row);
        ((TextView) form.findViewById(R.id.et_equipment_price)).setText("18.5");
        form.findViewById(R.id.rl_factory_life_layout).performClick();
        // The factory year is picked by its text in the same way.
        AppTestSupport.choose(form, "2024年");
        form.findViewById(R.id.rl_address_layout).performClick();
        for (String row : new String[]{"江苏", "南京", "玄武区"}) AppTestSupport.choose(form, row);
        firstAnswer(form, R.id.rl_has_invoice_layout);
        firstAnswer(form, R.id.rl_has_certificate_layout);
        ((TextView) form.findViewById(R.id.et_equipment_hours)).setText("4200");
        // Each firstAnswer call picks answer 0 of the menu that row shows.
        firstAnswer(form, R.id.rl_is_dachui);   // an excavator: its hammer use and its work
        firstAnswer(form, R.id.rl_operating_type);
        firstAnswer(form, R.id.rl_official_paint_layout);
        firstAnswer(form, R.id.rl_not_debts_layout);
        firstAnswer(form, R.id.rl_not_sell_layout);
        firstAnswer(form, R.id.rl_out_address);   // a dealer's: where the machine stands, its structure
        form.findViewById(R.id.rl_structure).performClick();
        // Structure, maintenance history and accident are drawers: their first row is picked and
        // then confirmed.
        firstRowAndOk(form);
        form.findViewById(R.id.rl_maintenance_history_layout).performClick();
        firstRowAndOk(form);
        form.findViewById(R.id.rl_accident_layout).performClick();
        firstRowAndOk(form);
        form.findViewById(R.id.rl_equipment_desc_layout).performClick();
        // The description screen is started for a result; its answer is handed back by hand below.
        Intent descAsked = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity desc = (com.fenrivo.zalnevo.activity.repair.DetailInfoInputActivity) open(descAsked);
        ((TextView) desc.findViewById(R.id.et_content)).setText("一手车无大修");
        // The description screen confirms with its own OK button, not a menu item.
        desc.findViewById(R.id.btn_ok).performClick();
        shadowOf(form).receiveResult(descAsked, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        // the dealer's template picture (the plate), then the thirteen more an excavator needs
        pictures(form, 0, "plate.png");
        // Builds the names more0.png through more12.png.
        String[] more = new String[13];
        for (int i = 0; i < more.length; i++) more[i] = "more" + i + ".png";
        // Tile 1 takes all thirteen at once, and pictures() waits for every upload to end.
        pictures(form, 1, more);

        // The submit button's id comes from the im module's resources.
        form.findViewById(com.fenrivo.zalnevo.im.R.id.btn_submit).performClick();
        await(form::isFinishing);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // If the form did not finish, the assert message is the last toast's text, or empty when
        // no toast was shown.
        assertTrue(toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString(), form.isFinishing());
        // The title passed in the PageTitle extra stays on the form.
        assertEquals("快速发布", ((TextView) form.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = leagueTab(openPage(page, LeagueEquipmentListActivity.class));
        // The listed title joins the year, brand, model and category picked on the form.
        awaitShown((Activity) list.getContext(), "2024年 三一SY75C挖掘机");
    }

    /** A filled "other" picture replaced, then the other pictures' chooser confirmed as it opens: the new one stays. */
    @Test
    public void aReplacedOtherPictureStaysAfterTheOtherPicturesAreChosenAgain() throws Exception {
        login("13800000004");
        Activity page = forumHome();
        dictionary();
        LeagueEquipmentAddOrEditActivity form = openPage(page, LeagueEquipmentAddOrEditActivity.class,
                "PageTitle", "快速发布", "Mobile", "13800000004");
        pictures(form, 1, "first.png", "second.png");   // the plate, then two other pictures and the add tile
        pictures(form, 1, "replaced.png");                // a filled tile: its picture replaced
        android.widget.GridView grid = form.findViewById(R.id.gridview_equipment_imgs);
        // The add tile is the last one in the grid.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, 0);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("outputList", asked.getStringArrayListExtra("SelectedImages")));
        // Idling the main looper lets the grid rebuild from that answer.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String path = ((com.fenrivo.zalnevo.league.entity.LeagueAddImgEntity) grid.getAdapter().getItem(i)).getPath();
            // Only tiles with a path are counted, so the add tile and empty tiles are left out.
            if (path != null && !path.isEmpty()) shown.add(new java.io.File(path).getName());
        }
        assertEquals("[replaced.png, second.png]", shown.toString());   // the replaced tile in its place
    }

    @Test
    public void aMachineMarkedSoldShowsAsSold() throws Exception {
        RecyclerView list = leagueTab(leaguePage("13800000002", LeagueEquipmentListActivity.class));
        // Taps the sold button of that machine's row.
        machineRow(list, "5006").findViewById(R.id.tv_league_status_sold).performClick();
        // The tap asks first; the dialog's action button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        // The row is looked up again by machine number, because the list may rebind after the
        // change.
        await(() -> rowShows(list, rowWith(list, app.getString(R.string.equment_num, "5006")), "已售"));
        // A machine marked sold no longer offers the sold button.
        assertEquals(View.GONE, machineRow(list, "5006").findViewById(R.id.tv_league_status_sold).getVisibility());
    }

    @Test
    public void editingAMachineOffersACallToTheService() throws Exception {
        RecyclerView list = leagueTab(leaguePage("13800000002", LeagueEquipmentListActivity.class));
        // Editing does not open a form; the tap shows a dialog instead.
        machineRow(list, "5002").findViewById(R.id.tv_league_status_edit).performClick();
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        // The dialog's text must be the app's edit tip.
        assertEquals(app.getString(R.string.t_edit_equipment_tip),
                ((TextView) offer.findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    public void myIncomeShowsTheSettledAndPendingSumsAndThePendingDeals() throws Exception {
        Activity income = leaguePage("13800000002", LeagueMyIncomeActivity.class);
        // Waits until the income sums show; the settled and pending sums both appear on the same
        // screen.
        String shown = awaitShown(income, "8000");
        assertTrue(shown, shown.contains("4800"));
        // Tapping the pending block opens the list of pending deals.
        income.findViewById(R.id.league_pending_settlement_parent).performClick();
        awaitShown(next(income, LeaguePendingSettlementActivity.class), "5026");
    }

    @Test
    public void aSettlementShowsItsDetail() throws Exception {
        Activity income = leaguePage("13800000002", LeagueMyIncomeActivity.class);
        awaitShown(income, "8000");   // the settled sum opens its list once it shows
        income.findViewById(R.id.league_already_settlement_parent).performClick();
        Activity settled = next(income, LeagueSettledActivity.class);
        ViewPager pages = settled.findViewById(R.id.league_settled_viewPager);
        // Reaches the view of the tab on show, as leagueTab() does.
        RecyclerView rows = ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView()
                .findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        // The settlement rows come from the server, so the wait covers both rows and answered().
        await(() -> rows.getAdapter().getItemCount() > 0 && answered());
        // The settlement row is found by its amount text.
        rows.getLayoutManager().findViewByPosition(rowWith(rows, "结算金额：8000元")).performClick();

        RecyclerView list = awaitRows(next(settled, LeagueSettledDetailActivity.class), com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        // The detail lists exactly one machine.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)), rowShows(list, 0, "设备编号：5002"));
    }

    /**
     * The partner home (LeagueHomePartnerFragment) is in the build but no screen hosts it (README), so a plain activity
     * does here; its account info is the one league screen a page cannot open (it is handed the loaded account).
     */
    @Test
    public void thePartnerHomesAccountInfoShowsHisBankAccount() throws Exception {
        login("13800000002");
        // setup() creates, starts and resumes a bare AppCompatActivity to host the fragment.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the wait.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LeagueHomePartnerFragment()).commitNow();
        // Waits until the fragment shows the signed-in account's name.
        awaitShown(home, "李娜");
        home.findViewById(R.id.rl_info).performClick();
        // The account screen loads its data, so the test waits for the shown account number.
        String shown = awaitShown(next(home, LeagueAccountInfoActivity.class), "6222000000000002");
        assertTrue(shown, shown.contains("320102199001010022"));
    }

    @Test
    public void aDealersAccountInfoShowsHisBankHolderAndAccountInTheirRows() throws Exception {
        login("13800000004");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LeagueHomePartnerFragment()).commitNow();
        awaitShown(home, "刘洋");
        home.findViewById(R.id.rl_info).performClick();
        Activity info = next(home, LeagueAccountInfoActivity.class);
        // The card number row fills in after the account loads, so the wait is on that row not
        // being empty.
        await(() -> !text(info, R.id.tv_dealers_Car_No_display).isEmpty());
        assertEquals("刘洋", text(info, R.id.tv_dealers_account_name_display));
        // Each value must show in its own row, not anywhere on the screen.
        assertEquals("6222000000000004", text(info, R.id.tv_dealers_Car_No_display));
    }

    @Test
    public void aDealersBuyerRequestIsAddedAndListed() throws Exception {
        // A copy of the server's order list taken before the test, so the order added here can be
        // removed afterwards.
        List<Map<String, Object>> orders = kept("dealerOrders"), seed = new ArrayList<>(orders);
        try {
            login("13800000004");
            Activity page = forumHome();
            dictionary();
            LeaguetAddDealerOrderInfoActivity form = openPage(page, LeaguetAddDealerOrderInfoActivity.class);
            form.findViewById(R.id.rl_buyer_brand_layout).performClick();
            // The brand picker is a drawer fragment whose view may come later.
            await(() -> drawer(form) != null && drawer(form).getView() != null);
            View drawer = drawer(form).getView();
            ListView brands = drawer.findViewById(R.id.sticky_header_listview);
            // The brand list is read before any row is tapped.
            await(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0);
            // The first brand's name is kept, to be looked for in the order list later.
            String brand = ((com.zalnevo.db.entity.Brand) brands.getAdapter().getItem(0)).getName();
            brands.performItemClick(brands.getAdapter().getView(0, null, brands), 0, 0);
            // The drawer's action button confirms the brand; its id comes from the im module's
            // resources.
            drawer.findViewById(com.fenrivo.zalnevo.im.R.id.tv_action).performClick();
            form.findViewById(R.id.rl_buyer_tonnage_layout).performClick();
            // The tonnage is picked from its drawer, as in the machine form.
            firstRowAndOk(form);
            form.findViewById(R.id.btn_submit_find_buyer).performClick();
            await(form::isFinishing);
            assertTrue(form.isFinishing());

            // The new order shows in the dealer's order list under its brand.
            awaitShown(openPage(page, DealerOrderListActivity.class), brand);
        } finally {
            // Holds the monitor of the object kept under that system property while changing the
            // list.
            synchronized (System.getProperties().get("com.fenrivo.apiserver.db")) {
                // retainAll keeps only entries equal to ones in the copy, so the order added here
                // is dropped and the seeded ones stay.
                orders.retainAll(seed);
            }
        }
    }

    @Test
    public void aBuyerRequestWithoutABrandAsksForTheBrand() throws Exception {
        // online() returns the server, which is needed here to count the requests it received.
        ApiServer server = online();
        login("13800000004");
        Activity page = forumHome();
        dictionary();
        LeaguetAddDealerOrderInfoActivity form = openPage(page, LeaguetAddDealerOrderInfoActivity.class);
        form.findViewById(R.id.rl_buyer_tonnage_layout).performClick();
        firstRowAndOk(form);
        // Counts the add requests so far, since earlier tests may have sent some.
        int before = server.received("/unionerAndDealer/dealerOrder/add").size();
        form.findViewById(R.id.btn_submit_find_buyer).performClick();
        // Gives the form time to send a request, if it were going to.
        settle(500);
        // The form answers with the brand prompt as a toast.
        assertEquals(app.getString(R.string.err_input_brand), lastToast());
        // No add request reached the server.
        assertEquals(before, server.received("/unionerAndDealer/dealerOrder/add").size());
        // The form stays open for the brand to be picked.
        assertTrue(!form.isFinishing());
    }

    /** The records page left at once, before its first load (nothing cached yet, as after an install). */
    @Test
    public void theFindBuyerRecordsLeftAtOnceDoNotCrash() throws Exception {
        // The cache table of the dealer order records, read through the app's session.
        fenrivo.green.dao.DealerOrderRecordEntityDao cache =
                com.fenrivo.zalnevo.searchlist.MainApp.getDaoSession().getDealerOrderRecordEntityDao();
        // The rows cached before are saved here and put back in the finally block.
        List<com.zalnevo.generator.entity.DealerOrderRecordEntity> cached = cache.loadAll();
        // An empty cache makes the screen start as it does after an install.
        cache.deleteAll();
        try {
            login("13800000004");
            Activity records = openPage(forumHome(), DealerOrderListActivity.class);
            settle(200);   // its cache read is done; its first load is due half a second later
            records.onBackPressed();
            assertTrue(records.isFinishing());
            // The screen's ActivityController is reached through a field of its shadow, so the
            // test can drive the rest of its lifecycle.
            org.robolectric.android.controller.ActivityController<?> screen =
                    org.robolectric.util.ReflectionHelpers.getField(shadowOf(records), "controller");
            screen.pause().stop().destroy();   // as Android does with a finished screen
            // Waits past the delayed first load, so it comes due after the screen is destroyed.
            settle(1000);
        } finally {
            // Clears what the test left in the cache and puts the saved rows back.
            cache.deleteAll();
            cache.insertInTx(cached);
        }
    }

    @Test
    public void aPictureChosenOnAPagesLeagueChooserIsUploaded() throws Exception {
        // The extras a page would give: the key to hand back and the screen's title.
        Activity chooser = leaguePage("13800000004", LeagueChooseImageActivity.class, "key", "idCard", "title", "上传照片");
        // Tapping the picture starts the phone's picker for a result.
        chooser.findViewById(R.id.iv_edit_floor).performClick();
        Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("outputList", pictureFiles("card.png")));
        View delete = chooser.findViewById(R.id.iv_delete);
        // The delete button shows once the picture has uploaded.
        await(() -> delete.getVisibility() == View.VISIBLE);
        chooser.findViewById(R.id.edit_floor_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The key given in the extras comes back unchanged.
        assertEquals("idCard", shadowOf(chooser).getResultIntent().getStringExtra("IMAGE_KEY"));
        String url = shadowOf(chooser).getResultIntent().getStringExtra("IMAGE_URL");
        // The handed-back URL is the uploaded file's, which still ends in its .png name.
        assertTrue(url, url.contains(".png"));
    }

    @Test
    public void aPictureChosenAgainOnTheLeagueChooserIsHandedBackOnlyOnceItIsUploaded() throws Exception {
        Activity chooser = leaguePage("13800000004", LeagueChooseImageActivity.class, "key", "idCard", "title", "上传照片");
        View picture = chooser.findViewById(R.id.iv_edit_floor);
        View delete = chooser.findViewById(R.id.iv_delete);
        picture.performClick();
        Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("outputList", pictureFiles("card.png")));
        await(() -> delete.getVisibility() == View.VISIBLE);
        // another picture picked in its place: while it uploads, submitting does not hand back the first
        picture.performClick();
        asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("outputList", pictureFiles("card2.png")));
        // Submitted while the second picture is still uploading.
        chooser.findViewById(R.id.edit_floor_submit).performClick();
        assertTrue("handed back while uploading", !chooser.isFinishing());
        // The chooser warns with the app's upload-not-finished text.
        assertEquals(app.getString(R.string.error_upload_no_finish), lastToast());
        // Waits for the second upload to end.
        await(() -> delete.getVisibility() == View.VISIBLE);
        chooser.findViewById(R.id.edit_floor_submit).performClick();
        // Now submitting finishes the chooser, handing back the key given in the extras.
        assertTrue(chooser.isFinishing());
        assertEquals("idCard", shadowOf(chooser).getResultIntent().getStringExtra("IMAGE_KEY"));
    }
}
