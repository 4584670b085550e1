/*
 * Drives the app's buy-side screens under Robolectric against an ApiServer that records each
 * request it receives by path. Tests use that record to wait for and inspect requests, and read
 * the screens to check what the app shows. Most tests follow the same order: call the local
 * online(), open a screen, note how many requests a path already has, act, then wait until that
 * count grows and the answer has arrived. Only after that do they read the views. Helpers in this
 * class bind rows, walk view trees and simulate drags, while AppTestSupport supplies the shared
 * waiting and view-reading calls. The @After method resets the region preference and closes the
 * screens, so no state leaks into the next test.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.os.SystemClock;
import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.AMapActivity;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.Top30Activity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.CheckDealActivity;
import com.fenrivo.zalnevo.searchlist.activity.DealHistoryActivity;
import com.fenrivo.zalnevo.searchlist.activity.ManagerInfoActivity;
import com.fenrivo.zalnevo.searchlist.activity.ManagerListActivity;
import com.fenrivo.zalnevo.searchlist.activity.SellerInfoActivity;
import com.fenrivo.zalnevo.searchlist.activity.SellerListActivity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;
import com.fenrivo.zalnevo.fragment.HomeFragment;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil;
import com.fenrivo.zalnevo.searchlist.utils.AreaSharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Buy side: machine lists, search, filters, machine detail, deal prices (part "buy"). */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * The application context is shared by every test here, for building intents, reading strings
     * and finding popup windows.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * What the app sets up once the user has agreed to the terms (the launcher also copies the dictionary), for a user
     * who chose the whole country in the Buy tab's region picker before (else the lists show the located area).
     */
    private ApiServer online() throws Exception {
        // Takes the server from AppTestSupport's own online() and only adds to it, so both setups
        // apply.
        ApiServer server = AppTestSupport.online();
        dictionary();
        // Saves the region choice under the same "spLocationList" key that noRegionChosen() clears
        // and the location test empties.
        new AreaSharedPrefUtil().saveMultiArea("spLocationList", new MultiArea(0, new ArrayList<>()));
        return server;
    }

    /** Leaves no region choice (the preferences holder is app-wide), no screen and no user behind for the test classes after this one. */
    @After
    public void noRegionChosen() throws Exception {
        // Writing "" under the key is the same "no region chosen yet" state the location test sets
        // on purpose.
        SharedPrefUtil.Companion.getInst().putString("spLocationList", "");
        closeScreens();
    }

    /** The home screen opened on its Buy tab, as a user who agreed to the terms before. */
    private HomeActivity homeBuyTab(ApiServer server) throws Exception {
        // Set before the activity is built, so the home screen already sees the terms as agreed
        // when it starts.
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        // Counting first means the wait below needs a new search from this home screen, not one
        // left from an earlier step.
        int before = server.received("/equipment/elasticSearch").size();
        // setup() runs the activity through create, start and resume, so the Buy tab sends its
        // first search during this call.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.buildIntent(app, HomeFragment.HOME_BUYCAR_STEP_INDEX)).setup().get();
        // Waits for both a new request and its answer, so the list has data before it is read.
        await(() -> server.received("/equipment/elasticSearch").size() > before && answered());
        settle(400);
        return home;
    }

    /** The title and price of each machine row of the list, bound as the list binds them. */
    private static List<String> machines(RecyclerView list) {
        // Each entry is the row's title and price joined by one space, for example "2021年
        // 徐工XE60DA挖掘机 19.5". The price tests parse the text after the last space as a number.
        List<String> out = new ArrayList<>();
        // Goes by the adapter's item count, not the laid-out children, so rows scrolled out of
        // view are counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            TextView title = row.findViewById(R.id.tv_title);
            // Rows with no title view, or with the title hidden, are left out, so headers and
            // other non-machine rows do not count as machines.
            if (title != null && title.getVisibility() == View.VISIBLE) {
                out.add(title.getText() + " " + ((TextView) row.findViewById(R.id.tv_price)).getText());
            }
        }
        return out;
    }

    /** The "more" filter values of the last search the stand-in received. */
    private static String lastCondition(ApiServer server) {
        // Reads the last request recorded on the search path, which is the one that reflects the
        // most recent filter change.
        List<Map<String, Object>> all = server.received("/equipment/elasticSearch");
        // String.valueOf turns a missing condition into the text "null", so callers' contains()
        // checks fail quietly instead of throwing. An empty request list would still throw here.
        return String.valueOf(params(all.get(all.size() - 1)).get("condition"));
    }

    /** The machines the list shows, one string of texts a row (the first row is the tag bar). */
    private static List<String> rowsOf(NewCarListBySearchActivity list, ApiServer server, int requests) throws Exception {
        // The caller passes the request count to reach, usually the count before the search plus
        // one.
        await(() -> server.received("/equipment/elasticSearch").size() >= requests && answered());
        RecyclerView rows = list.findViewById(R.id.car_list_base_recycleview);
        settle(400);
        // Lays out the RecyclerView so getChildCount() below sees the bound rows.
        laidOut(rows);
        List<String> out = new ArrayList<>();
        // Starts at child 1 to skip the tag bar, and reads laid-out children only, so rows beyond
        // the laid-out area are not returned.
        for (int i = 1; i < rows.getChildCount(); i++) {
            out.add(texts(rows.getChildAt(i)));
        }
        return out;
    }

    /**
     * Builds the search result screen from an intent another screen started, running it through
     * setup() so its first search goes out.
     */
    private static NewCarListBySearchActivity searchResult(Intent started) {
        return Robolectric.buildActivity(NewCarListBySearchActivity.class, started).setup().get();
    }

    /**
     * Checks paging: the first page holds 10 machines, and a pull-up at the end of the list asks
     * for page 2 and appends the rest.
     */
    @Test
    public void theBuyTabListsMachinesAndPullingUpAtItsEndLoadsTheNextPage() throws Exception {
        ApiServer server = online();
        HomeActivity home = homeBuyTab(server);
        RecyclerView list = home.findViewById(R.id.car_list_base_recycleview);
        assertEquals(10, machines(list).size());   // page 1 of the 15 excavators on sale

        // Scrolls to the last item first, since the pull-up load is driven from the end of the
        // list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The count before the drag lets the wait below pick out the page-2 request by its index.
        int before = server.received("/equipment/elasticSearch").size();
        View spring = home.findViewById(R.id.car_list_base_springview);
        // Every event of the gesture carries the same times, so only the positions differ.
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
        // Forty moves of 10 px each, from y 240 up to y -150: with the down at 250, the finger
        // travels 400 px upward.
        for (int y = 240; y >= -150; y -= 10) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting the finger at -150 ends the drag, which is where the next-page request is
        // expected to start.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -150, 0));
        await(() -> server.received("/equipment/elasticSearch").size() > before && answered());
        settle(400);

        // The first request after the count taken before the drag is the next-page one. Its "page"
        // parameter arrives as a string.
        assertEquals("2", params(server.received("/equipment/elasticSearch").get(before)).get("page"));
        // 15 = the 10 shown before plus 5 more on page 2, so the new page is appended rather than
        // replacing the list.
        assertEquals(15, machines(list).size());
    }

    /**
     * The home screen's index page once the home configuration has reached it, the stand-in's configuration listing only
     * its first hot models and brands (the stand-in's data goes back after the test; the copy the app caches of it is put
     * back here, once the page has read it).
     */
    @SuppressWarnings("unchecked")
    private HomeActivity indexPageListing(ApiServer server, int models, int brands) throws Exception {
        // The server's data is reached through a system property holding a map, the one this
        // method edits.
        Map<String, Object> db = (Map<String, Object>) System.getProperties().get("com.fenrivo.apiserver.db");
        // Locks the data map while its lists are cut, so the server never reads them halfway
        // through an edit.
        synchronized (db) {
            Map<String, Object> config = (Map<String, Object>) ((Map<String, Object>) db.get("configs")).get("homePageConfiguration.json");
            List<?> hotModels = (List<?>) config.get("model"), hotBrands = (List<?>) config.get("brand");
            // subList(n, size).clear() removes every entry from index n on, in place. For example,
            // 4 kept of 6 models leaves entries 0 to 3. A count above the list's size throws
            // IndexOutOfBoundsException.
            hotModels.subList(models, hotModels.size()).clear();
            hotBrands.subList(brands, hotBrands.size()).clear();
        }
        // Saved before the page starts, because the page writes its fresh configuration over this
        // preference.
        String cached = SharedPrefUtil.Companion.getInst().getString("HOMEPAGE_CONFIG_DATA_V1", null);
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        String path = "/res/hweb/app_config/homePageConfiguration.json";
        // Counted before the activity starts, so the wait needs a configuration request made by
        // this page.
        int before = server.received(path).size();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.buildIntent(app, HomeFragment.HOME_INDEX_STEP_INDEX)).setup().get();
        // Only the request and its answer are awaited here, not the view's layout, which happens
        // after the restore.
        await(() -> server.received(path).size() > before && answered());
        settle(400);
        // A cache that was absent before is removed rather than written as null, so later tests
        // see the same absence.
        if (cached == null) SharedPrefUtil.Companion.getInst().remove("HOMEPAGE_CONFIG_DATA_V1");
        else SharedPrefUtil.Companion.getInst().putString("HOMEPAGE_CONFIG_DATA_V1", cached);
        // Lays out the index list so the header's nested lists are built before the tests read
        // them.
        laidOut((RecyclerView) home.findViewById(R.id.cr_home));
        return home;
    }

    @Test
    public void theIndexPageShowsFourHotModelsTheServerLists() throws Exception {
        ApiServer server = online();
        // Keeps 4 hot models and 5 brands, and reads the model list's texts in display order.
        RecyclerView models = laidOut((RecyclerView) indexPageListing(server, 4, 5).findViewById(R.id.rvModels));
        // texts() joins the shown texts with a trailing "|" after each, so four models give four
        // pieces.
        assertEquals("挖掘机|起重机|装载机|小挖|", texts(models));
    }

    @Test
    public void theIndexPageShowsThreeHotBrandsTheServerListsAndATappedOneOpensItsList() throws Exception {
        ApiServer server = online();
        // Keeps 6 models and 3 brands; only the brand count matters to this test.
        HomeActivity home = indexPageListing(server, 6, 3);
        RecyclerView brands = laidOut((RecyclerView) home.findViewById(R.id.rvBrands));
        // Exactly 3 laid-out children, the brands kept in the server's configuration.
        assertEquals(3, brands.getChildCount());
        // findViewByPosition(2) is the third brand, so the layout manager must have laid it out,
        // as done just above.
        brands.getLayoutManager().findViewByPosition(2).performClick();   // 小松
        // getNextStartedActivity consumes the intent, so a second call would not return this one.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCarListBySearchActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void theIndexPageShowsItsBrandsAndMachinesWhenTheServerListsNoHotModels() throws Exception {
        ApiServer server = online();
        // Zero models is the edge case where the header must still build without the hot-model
        // grid.
        RecyclerView index = indexPageListing(server, 0, 5).findViewById(R.id.cr_home);
        // No hot models gives a laid-out model list with no children, not a missing view.
        assertEquals(0, laidOut((RecyclerView) index.findViewById(R.id.rvModels)).getChildCount());
        assertEquals(5, laidOut((RecyclerView) index.findViewById(R.id.rvBrands)).getChildCount());
        // Row 1 of the index list is the first entry below the header. It must carry a machine
        // title view, so the machine list still renders.
        assertTrue(row(index, 1).findViewById(R.id.tv_title) != null);   // a machine below the header
    }

    @Test
    public void aPriceRangePickedInItsDropdownNarrowsTheList() throws Exception {
        ApiServer server = online();
        HomeActivity home = homeBuyTab(server);
        home.findViewById(R.id.ll_sub_filter_price).performClick();
        PopupWindow dropdown = shadowOf(app).getLatestPopupWindow();
        // Waits on the option text itself, since the dropdown view exists before its options do.
        await(() -> texts(dropdown.getContentView()).contains("10-30万"));   // its options come from the dictionary on a worker thread
        assertEquals("不限|10万以下|10-30万|30-50万|50万以上|自定义（万元）|OK|", texts(dropdown.getContentView()));
        RecyclerView grid = laidOut(find(dropdown.getContentView(), RecyclerView.class));
        // The tapped option is found by its text rather than by a fixed position in the grid.
        View range = null;
        // Walks every laid-out cell and keeps the last one whose texts contain the range. range
        // stays null, and the click below throws, if no cell matches.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("10-30万")) range = grid.getChildAt(i);
        }
        // Picking an option closes the choice at once. No confirm button is pressed here, unlike
        // the bar test.
        range.performClick();
        // The wait goes by the "402" value the search condition carries after this pick.
        await(() -> lastCondition(server).contains("\"402\"") && answered());
        settle(400);

        List<String> shown = machines(home.findViewById(R.id.car_list_base_recycleview));
        assertFalse(shown.isEmpty());
        for (String machine : shown) {
            // Parses the text after the last space as the price. For "2020年 柳工CLG856装载机 18.3" that
            // is 18.3, which is inside 10 to 30.
            double price = Double.parseDouble(machine.substring(machine.lastIndexOf(' ') + 1));
            assertTrue(machine, price >= 10 && price < 30);
        }
        assertEquals("10-30万", ((TextView) home.findViewById(R.id.tv_sub_filter_price)).getText().toString());
    }

    /** Drags a head of the price bar (0 to 50 万元 by 10, its 不限 stop at 60) from one value to another. */
    private static void drag(com.fenrivo.zalnevo.widget.DoubleHeadedDragBar bar, int from, int to) {
        // Measures at an exact 1000 px width so the head positions below are computed on a known
        // scale.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        // head is the padding at each end (10 dp in px) and step is the px per unit over 60 units.
        // At density 1, head is 10 and step is 980 / 60, about 16.33.
        float head = 10 * bar.getResources().getDisplayMetrics().density, step = (1000 - 2 * head) / 60;
        long t = SystemClock.uptimeMillis();
        // The down lands on the head at value `from`. At density 1, from 20 gives x = 10 + 20 ×
        // 16.33, about 336.7.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, head + from * step, 5, 0));
        // Up at the target value with no moves in between. The 50 ms gap gives the up a later time
        // than the down.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, head + to * step, 5, 0));
    }

    @Test
    public void aPriceOptionPickedAgainAfterARangeSetOnTheBarNarrowsTheListToThatOption() throws Exception {
        ApiServer server = online();
        HomeActivity home = homeBuyTab(server);
        View price = home.findViewById(R.id.ll_sub_filter_price);
        price.performClick();
        PopupWindow dropdown = shadowOf(app).getLatestPopupWindow();
        await(() -> texts(dropdown.getContentView()).contains("10-30万"));
        RecyclerView grid = laidOut(find(dropdown.getContentView(), RecyclerView.class));
        // The option is picked first, so the bar's range below replaces a range set by an option.
        row(grid, rowWith(grid, "10-30万")).performClick();
        await(() -> lastCondition(server).contains("\"402\"") && answered());

        price.performClick();   // the option picked, then a range of 20 to 40 set on the bar and confirmed
        com.fenrivo.zalnevo.widget.DoubleHeadedDragBar bar = find(dropdown.getContentView(), com.fenrivo.zalnevo.widget.DoubleHeadedDragBar.class);
        // Moves the left head from 0 to 20.
        drag(bar, 0, 20);
        // Moves the right head from its 不限 stop at 60 down to 40, giving a range of 20 to 40.
        drag(bar, 60, 40);
        dropdown.getContentView().findViewById(R.id.btn_ok).performClick();
        // The wait needs the new end price of 40 in the condition, which shows the bar's range
        // replaced the option.
        await(() -> lastCondition(server).contains("endPrice_40") && answered());
        // The start price is checked after the wait, on the same last request, so both ends came
        // in one search.
        assertTrue(lastCondition(server), lastCondition(server).contains("startPrice_20"));

        price.performClick();   // the option again: it filters by its own range, not the bar's
        // The grid found on the first open is used again, so the dropdown is expected to keep its
        // content view between openings.
        row(grid, rowWith(grid, "10-30万")).performClick();
        await(() -> lastCondition(server).contains("\"402\"") && answered());
        // The filter label shows the option's text again, not a range from the bar.
        assertEquals("10-30万", ((TextView) home.findViewById(R.id.tv_sub_filter_price)).getText().toString());
    }

    @Test
    public void aBrandPickedInTheDrawerNarrowsTheBuyTab() throws Exception {
        ApiServer server = online();
        HomeActivity home = homeBuyTab(server);
        // Before filtering, at least one row lacks the brand name, so the check after the pick
        // shows an actual narrowing.
        assertTrue(machines(home.findViewById(R.id.car_list_base_recycleview)).stream().anyMatch(m -> !m.contains("三一")));
        home.findViewById(R.id.ll_filter_brand).performClick();
        settle(400);
        // The brand row is clicked in the drawer's sticky-header list, matching the brand's text
        // exactly.
        clickRow(home.findViewById(R.id.drawer_stub), R.id.sticky_header_listview, "三一");
        Thread.sleep(400);   // the pick reaches the list 300 ms later (a timer of RxJava's own)
        // The brand shows up in the condition as a JSON object with the id "1" and the type
        // "brand".
        await(() -> lastCondition(server).contains("{\"id\":\"1\",\"type\":\"brand\"}") && answered());
        settle(400);

        List<String> shown = machines(home.findViewById(R.id.car_list_base_recycleview));
        assertFalse(shown.isEmpty());
        for (String machine : shown) assertTrue(machine, machine.contains("三一"));
        // The brand label on the filter bar shows the picked name.
        assertEquals("三一", ((TextView) home.findViewById(R.id.tv_filter_brand_name)).getText().toString());
    }

    @Test
    public void withThePositionAllowedTheBuyTabListsTheMachinesOfTheLocatedArea() throws Exception {
        ApiServer server = online();
        SharedPrefUtil.Companion.getInst().putString("spLocationList", "");   // no region chosen yet: the tab looks it up
        // the lookup the tab joins, without the map SDK's own answer (under the JVM a failure, which may come first)
        AMapLocationManagerUtil lookup = AMapLocationManagerUtil.getInstance(app, null);
        // Without this removal, a null entry stays in the listener list the lookup reports to.
        lookup.mGetAMapLocations.remove(null);
        ((AMapLocationClient) ReflectionHelpers.getField(lookup, "mAMapLocationClient")).unRegisterLocationListener(lookup);
        HomeActivity home = homeBuyTab(server);
        // the device is found in 山东省, as the position lookup names it
        AMapLocation fix = new AMapLocation("");
        fix.setProvince("山东省");
        // Feeds the fix straight to the lookup as its listener, so only this province reaches the
        // tab.
        lookup.onLocationChanged(fix);
        // Stops the lookup after the one fix, so no further updates come from the client.
        lookup.stopLocation();
        // The province appears in the condition with the id "37" and the type "province".
        await(() -> lastCondition(server).contains("{\"id\":\"37\",\"type\":\"province\"}") && answered());
        settle(400);

        // The region label shows 济南 although the fix named only the province.
        assertEquals("济南", ((TextView) home.findViewById(R.id.tvRegion)).getText().toString());
        List<String> rows = new ArrayList<>();
        // Keeps only rows containing 小时, the text the machine rows carry, so headers and empty
        // rows are not checked for the province.
        for (String row : rows(home.findViewById(R.id.car_list_base_recycleview))) if (row.contains("小时")) rows.add(row);
        assertFalse(rows.isEmpty());
        for (String row : rows) assertTrue(row, row.contains("山东"));
    }

    /** The detail screen of the Buy tab's first machine, opened by tapping its row. */
    private CarDetailActivity firstMachinesDetail(ApiServer server) throws Exception {
        HomeActivity home = homeBuyTab(server);
        RecyclerView list = home.findViewById(R.id.car_list_base_recycleview);
        // Position 0 must already be laid out; homeBuyTab's settle gives the list that time.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // next() takes the detail screen the home screen started.
        return next(home, CarDetailActivity.class);
    }

    @Test
    public void aMachineTappedInTheBuyTabOpensItsDetailPageAndItsPhotosOpenFullScreen() throws Exception {
        ApiServer server = online();
        CarDetailActivity page = firstMachinesDetail(server);
        // Reads the id from the extra the detail screen was started with, with 0 if the extra is
        // absent.
        int eqId = page.getIntent().getIntExtra(CarDetailActivity.INTENT_EXTER_EQID, 0);
        // The detail page loads a URL built from the machine's id.
        assertEquals("https://m.market.example/detail/" + eqId + ".html", loadedUrl(page));

        // Sends the page's bridge a JSON call to open three photos, starting at index 1
        // (zero-based), with a call button titled 免费通话.
        bridgeOf(page).execute("{\"method\":\"openBigImageView\",\"content\":{\"imageURLArray\":[\"https://img.market.example/eq/"
                + eqId + "_0.png\",\"https://img.market.example/eq/" + eqId + "_1.png\",\"https://img.market.example/eq/" + eqId
                + "_2.png\"],\"currentPhotoIndex\":\"1\",\"buttonTitle\":\"免费通话\",\"eqId\":\"" + eqId + "\",\"inputHintText\":\"请输入手机号\","
                + "\"waitHintText\":\"请稍候\",\"regexForInputPhone\":\"^1[0-9]{10}$\",\"buttonDisable\":false}}");
        // The photo screen is started for a result, so it is read from the for-result queue, not
        // the plain started-activity queue.
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity photos = Robolectric.buildActivity(PhotoBrowserActivity.class, opened).setup().get();
        // The index shown is one-based, so currentPhotoIndex "1" out of three images reads "2 /
        // 3".
        assertEquals("2 / 3", ((TextView) photos.findViewById(R.id.photo_index)).getText().toString());
        assertEquals("免费通话", ((TextView) photos.findViewById(R.id.call_center_tv)).getText().toString());
        // The right arrow moves to the next photo; from the second of three it reaches the last,
        // "3 / 3".
        photos.findViewById(R.id.photo_direction_right).performClick();
        assertEquals("3 / 3", ((TextView) photos.findViewById(R.id.photo_index)).getText().toString());
    }

    @Test
    public void theDetailPagesCallAsksForAMobileAndTheCallCentreAsksTheServerToCallBack() throws Exception {
        ApiServer server = online();
        CarDetailActivity page = firstMachinesDetail(server);
        int eqId = page.getIntent().getIntExtra(CarDetailActivity.INTENT_EXTER_EQID, 0);
        bridgeOf(page).execute("{\"method\":\"callCenterDetailDialog\",\"content\":{\"eqId\":\"" + eqId
                + "\",\"type\":\"general\",\"waitDetailText\":\"车主\"}}");
        Dialog ask = ShadowDialog.getLatestDialog();
        EditText mobile = ask.findViewById(R.id.etUserPhone);
        // Ten digits, one short of what the dialog accepts.
        mobile.setText("1380000000");
        ask.findViewById(R.id.btn_call).performClick();
        // A wrong number only shows a toast; the dialog stays open and no screen starts.
        assertEquals(app.getString(R.string.err_wrong_mobile_format), lastToast());
        assertTrue(ask.isShowing());

        // Eleven digits starting with 1 pass the dialog's check.
        mobile.setText("13800000009");
        ask.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        // Counted after the dialog starts the call centre but before it is built, because the call
        // request is sent by the call centre screen, not by the dialog.
        int before = server.received("/phone400/call").size();
        CallCenterActivity centre = Robolectric.buildActivity(CallCenterActivity.class, call).setup().get();
        await(() -> server.received("/phone400/call").size() > before && answered());
        // The first request after the count is this screen's, carrying the typed mobile and the
        // machine's id as strings.
        Map<?, ?> sent = params(server.received("/phone400/call").get(before));
        assertEquals("13800000009", sent.get("customerNumber"));
        assertEquals(String.valueOf(eqId), sent.get("eqId"));
        settle(400);
        assertTrue(((TextView) centre.findViewById(R.id.tv_call_center_msg)).getText().toString().contains("13800000009"));
        // The call centre stays open after the request is answered.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void aLongPressedRowAddsTheMachineToTheFavouritesAndFindsSimilarMachines() throws Exception {
        ApiServer server = online();
        signedIn("13800000001");
        HomeActivity home = homeBuyTab(server);
        RecyclerView list = home.findViewById(R.id.car_list_base_recycleview);
        // This tap starts the detail screen only so its intent can give the machine's id; that
        // screen is never built.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // its id, from the detail it opens
        // The id sets the favourite path checked below.
        int eqId = shadowOf(home).getNextStartedActivity().getIntExtra(CarDetailActivity.INTENT_EXTER_EQID, 0);
        // A long press shows the row's action overlay, whose buttons are found on the same row
        // view.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        settle(400);
        // Adding to favourites needs a signed-in user, hence the signedIn call above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.t_iv_add_to_fav).performClick();
        // The favourite request's path ends with the machine's id, so that path has no count to
        // compare and the wait is on it being non-empty.
        await(() -> !server.received("/personal/favorite/" + eqId).isEmpty() && answered());
        settle(400);
        assertEquals(app.getString(R.string.car_detail_favor_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_favor)).getText().toString());

        // The overlay is opened again after the favourite dialog, this time for the find-similar
        // button.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        settle(400);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.t_iv_find_similar).performClick();
        Intent similar = shadowOf(home).getNextStartedActivity();
        assertEquals(SimilarEqListActivity.class.getName(), similar.getComponent().getClassName());
        // Counted before the similar list is built, so the wait needs that screen's own request.
        int asked = server.received("/equipment/listSimilarEq").size();
        Activity others = Robolectric.buildActivity(SimilarEqListActivity.class, similar).setup().get();
        await(() -> server.received("/equipment/listSimilarEq").size() > asked && answered());
        settle(400);
        List<String> shown = machines(others.findViewById(R.id.fenrivo_recycleview));
        assertFalse(shown.isEmpty());
        for (String machine : shown) assertTrue(machine, machine.contains("挖掘机"));
    }

    @Test
    public void theDetailPagesPlaceOpensOnTheMap() throws Exception {
        ApiServer server = online();
        CarDetailActivity page = firstMachinesDetail(server);
        bridgeOf(page).execute("{\"method\":\"showMap\",\"content\":{\"locName\":\"三一SY75C挖掘机\",\"locAddr\":\"北京 北京市\","
                + "\"latitude\":\"39.9\",\"longitude\":\"116.4\"}}");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(AMapActivity.class.getName(), opened.getComponent().getClassName());
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end.
        org.robolectric.android.controller.ActivityController<AMapActivity> screen = Robolectric.buildActivity(AMapActivity.class, opened).setup();
        assertEquals("三一SY75C挖掘机", ((TextView) screen.get().findViewById(R.id.tv_loc_name)).getText().toString());
        assertEquals("北京 北京市", ((TextView) screen.get().findViewById(R.id.tv_loc_addr)).getText().toString());
        // Without this teardown the screen would stay resumed after the test.
        screen.pause().stop().destroy();   // the map view's own threads end with it
    }

    /** Opens the page of the detail page's manager or seller as the page's "more" link does, and its whole list on sale. */
    private Activity personsMachinesOnSale(ApiServer server, String role, int id, Class<? extends Activity> info,
                                           Class<? extends Activity> list, String path) throws Exception {
        CarDetailActivity page = firstMachinesDetail(server);
        int eqId = page.getIntent().getIntExtra(CarDetailActivity.INTENT_EXTER_EQID, 0);
        // Sends the bridge's "moreUserInfo" call with the role and person id as the detail page
        // would.
        bridgeOf(page).execute("{\"method\":\"moreUserInfo\",\"content\":{\"role\":\"" + role + "\",\"id\":" + id + ",\"eqId\":" + eqId + "}}");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(info.getName(), opened.getComponent().getClassName());
        // The person's path is the prefix plus the id, for example "/manager/get/" + 21 =
        // "/manager/get/21".
        int asked = server.received(path + id).size();
        Activity person = Robolectric.buildActivity(info, opened).setup().get();
        await(() -> server.received(path + id).size() > asked && answered());
        settle(400);
        // The button only starts the list screen; the caller builds that screen itself.
        person.findViewById(R.id.btn_all_on_sale).performClick();
        // peek leaves the intent queued, so the caller can still take it with
        // getNextStartedActivity.
        Intent all = shadowOf(person).peekNextStartedActivity();
        assertEquals(list.getName(), all.getComponent().getClassName());
        return person;
    }

    @Test
    public void theDetailPagesManagerShowsHisPageAndHisMachinesOnSale() throws Exception {
        ApiServer server = online();
        // Manager 21's page, with the manager list expected from its all-on-sale button.
        Activity manager = personsMachinesOnSale(server, "manager", 21, ManagerInfoActivity.class, ManagerListActivity.class, "/manager/get/");
        assertEquals("赵经理", ((TextView) manager.findViewById(R.id.tv_manager_name)).getText().toString());
        int before = server.received("/manager/equipment/find").size();
        Activity list = Robolectric.buildActivity(ManagerListActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        await(() -> server.received("/manager/equipment/find").size() > before && answered());
        settle(400);
        // The employee id is compared as a string whatever type the request carries it in.
        assertEquals("21", String.valueOf(params(server.received("/manager/equipment/find").get(before)).get("employeeId")));
        // rows() binds every adapter item, so all 8 are counted, not only those laid out.
        assertEquals(8, rows(list.findViewById(R.id.fenrivo_recycleview)).size());   // his machines on sale
    }

    @Test
    public void theDetailPagesSellerShowsHisPageAndHisMachinesOnSale() throws Exception {
        ApiServer server = online();
        // Seller 31's page, with the seller list expected from its all-on-sale button.
        Activity seller = personsMachinesOnSale(server, "seller", 31, SellerInfoActivity.class, SellerListActivity.class, "/seller/get/");
        assertEquals("鲁中工程机械", ((TextView) seller.findViewById(R.id.tv_seller_name)).getText().toString());
        int before = server.received("/seller/equipment/find").size();
        Activity list = Robolectric.buildActivity(SellerListActivity.class, shadowOf(seller).getNextStartedActivity()).setup().get();
        await(() -> server.received("/seller/equipment/find").size() > before && answered());
        settle(400);
        assertEquals("31", String.valueOf(params(server.received("/seller/equipment/find").get(before)).get("sellerId")));
        // 10 of 12 means the list shows its first page only.
        assertEquals(10, rows(list.findViewById(R.id.fenrivo_recycleview)).size());   // page 1 of his 12 on sale
    }

    /** Clicks the row with that text in a list of that id (a ListView or an ExpandableListView) of the drawer. */
    private static void clickRow(View root, int listId, String text) {
        for (ListView list : lists(root, listId)) {
            // measure(0, 0) passes UNSPECIFIED for both sides, letting the list pick its own size
            // before the fixed layout below.
            list.measure(0, 0);
            // A 10000 px tall layout lets most or all rows become children, so a row far down can
            // be found without scrolling.
            list.layout(0, 0, 1080, 10000);
            // Walks from the last child up, so a match in the rows wins over the same text in the
            // hot list at the top.
            for (int i = list.getChildCount() - 1; i >= 0; i--) {   // the row, not the hot list above the rows
                // Splits the row's texts on "|" and needs an exact piece, so "SY75" does not match
                // a row reading "SY75C".
                if (java.util.Arrays.asList(texts(list.getChildAt(i)).split("\\|")).contains(text)) {
                    // Turns the child index into an adapter position, which is what
                    // performItemClick and the item id need.
                    int position = list.getFirstVisiblePosition() + i;
                    // Only the first list, and the last matching row in it, is clicked; the method
                    // returns at once.
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        // The error shows the drawer's texts and how many lists had that id, to tell an absent row
        // from an absent list.
        throw new AssertionError("no row " + text + " in " + texts(root) + " lists " + lists(root, listId).size());
    }

    private static List<ListView> lists(View root, int id) {
        List<ListView> out = new ArrayList<>();
        // The root is included when it matches, so a caller may pass the list itself.
        if (root.getId() == id && root instanceof ListView) out.add((ListView) root);
        // Depth-first over the whole subtree, collecting every ListView with that id in tree
        // order.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(lists(((android.view.ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    @Test
    public void helpMeFindAMachineFromTheBuyTabSendsTheModelPickedInTheDrawerAndTheBudget() throws Exception {
        ApiServer server = online();
        signedIn("13800000001");
        HomeActivity home = homeBuyTab(server);
        home.findViewById(R.id.tvFindCar).performClick();
        HelpMeFindCarActivity form = next(home, HelpMeFindCarActivity.class);
        // The first submit, with no machine picked, must be refused before any request goes out.
        form.findViewById(R.id.btn_submit_find_car).performClick();
        assertEquals(app.getString(R.string.err_input_category), lastToast());   // no machine yet: nothing is sent

        form.findViewById(R.id.rl_find_device_info).performClick();
        settle(400);
        View drawer = form.findViewById(R.id.drawer_stub);
        // The category, then its sub-category, are picked in the expandable list before the brand
        // list is used.
        clickRow(drawer, R.id.expandable_listview, "挖掘机");
        settle(400);
        // This second click is on the row shown after the category above opened.
        clickRow(drawer, R.id.expandable_listview, "小型挖掘机");
        settle(400);
        clickRow(drawer, R.id.sticky_header_listview, "三一");
        settle(400);
        // The series SY75, then its model SY75C; exact matching keeps the two apart.
        clickRow(drawer, R.id.sticky_header_listview, "SY75");
        settle(400);
        // The last pick sets the model id sent below.
        clickRow(drawer, R.id.sticky_header_listview, "SY75C");
        settle(400);
        ((EditText) form.findViewById(R.id.et_equipment_budget)).setText("25");
        Thread.sleep(2100);   // the submit button drops a second click within 2 s (NoDoubleClickListener)
        // Counted after the pause and before the second submit, so the request after this index is
        // the submit's.
        int before = server.received("/buy/newMatch").size();
        form.findViewById(R.id.btn_submit_find_car).performClick();
        await(() -> server.received("/buy/newMatch").size() > before && answered());
        settle(400);

        // The first request after the count holds the mobile of the signed-in user and the ids
        // from the drawer, all as strings.
        Map<?, ?> sent = params(server.received("/buy/newMatch").get(before));
        assertEquals("13800000001", sent.get("mobile"));
        assertEquals("4", sent.get("categoryId"));
        assertEquals("1", sent.get("brandId"));
        assertEquals("10101", sent.get("modelId"));
        assertEquals("25", sent.get("priceStr"));
        assertEquals(app.getString(R.string.apply_success), lastToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void dealPricesOfTheModelPickedInTheDrawerOpenTheDealHistory() throws Exception {
        ApiServer server = online();
        signedIn("13800000001");
        CheckDealActivity form = Robolectric.buildActivity(CheckDealActivity.class, CheckDealActivity.buildIntent(app)).setup().get();
        settle(400);
        // Pressing query with no machine picked shows the toast and asks nothing.
        form.findViewById(R.id.t_btn_query).performClick();
        assertEquals(app.getString(R.string.not_input_device_info), lastToast());   // no machine yet: nothing is asked

        View drawer = form.findViewById(R.id.drawer_stub);
        form.findViewById(R.id.t_rl_device_type).performClick();
        settle(400);
        // Picks the whole category; no sub-category is opened here, unlike the find-machine
        // drawer.
        clickRow(drawer, R.id.expandable_listview, "挖掘机");   // the categories with deals, as a whole
        Thread.sleep(500);   // the pick reaches the form 400 ms later (a timer of RxJava's own)
        settle(400);
        form.findViewById(R.id.t_rl_device_info).performClick();
        settle(400);
        clickRow(drawer, R.id.sticky_header_listview, "三一");
        settle(400);
        clickRow(drawer, R.id.sticky_header_listview, "SY75");
        settle(400);
        // The second SY75 is the model row in the list of models with deals, reached after the
        // first SY75 opened the series.
        clickRow(drawer, R.id.sticky_header_listview, "SY75");   // the models with deals of that brand
        settle(400);
        // Counted just before the query, so the wait needs the request this press makes.
        int before = server.received("/home/equipment/getDealHistoryEqList").size();
        form.findViewById(R.id.t_btn_query).performClick();
        await(() -> server.received("/home/equipment/getDealHistoryEqList").size() > before && answered());
        settle(400);

        // The request carries the category and model ids from the drawer. This model id differs
        // from the one the find-machine drawer sends for SY75C.
        Map<?, ?> sent = params(server.received("/home/equipment/getDealHistoryEqList").get(before));
        assertEquals("4", sent.get("categoryId"));
        assertEquals("101", sent.get("modelId"));
        Activity deals = next(form, DealHistoryActivity.class);
        List<String> rows = rows(deals.findViewById(R.id.t_fenrivo_recycleview));
        assertTrue(String.valueOf(rows), rows.get(0).contains("三一SY75C挖掘机"));
    }

    /** The texts of each row of a list, bound as the list binds them. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Binds each adapter position and joins its texts, so rows out of the laid-out area are
        // read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(texts(bound(list, i)));
        return out;
    }

    @Test
    public void aKeywordTypedInTheSearchBoxListsTheMatchingMachines() throws Exception {
        ApiServer server = online();
        int before = server.received("/equipment/elasticSearch").size();
        // Built with no intent of its own, as the search box screen is opened directly here.
        SearchInputActivity input = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        EditText box = input.findViewById(R.id.actv_autotext);
        // Typing alone starts no list; the search button below does.
        box.setText("徐工");
        input.findViewById(R.id.tv_search).performClick();

        // The input screen hands off to the result list and finishes.
        Intent started = shadowOf(input).getNextStartedActivity();
        assertEquals(NewCarListBySearchActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(input.isFinishing());
        // The list must see one new search request beyond the count before typing.
        List<String> machines = rowsOf(searchResult(started), server, before + 1);

        // The typed word reaches the server unchanged as the keyword parameter.
        assertEquals("徐工", params(server.received("/equipment/elasticSearch").get(before)).get("keyword"));
        assertFalse(machines.isEmpty());
        for (String machine : machines) {
            assertTrue(machine, machine.contains("徐工"));
        }
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyState() throws Exception {
        ApiServer server = online();
        int before = server.received("/equipment/elasticSearch").size();
        // Builds the result screen straight from a bundle, with a keyword no machine matches and
        // "SearchInput" as the source.
        Intent intent = NewCarListBySearchActivity.buildIntent(ApplicationProvider.getApplicationContext(),
                new FilterParamBuilder().setSearchKeyword("没有这种设备").setSource("SearchInput").getBundle());
        List<String> rows = rowsOf(searchResult(intent), server, before + 1);

        // The only child after the tag bar is the empty-state row.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("没有找到相关设备"));
    }

    /** A native screen a web page opens by its class name through the page's bridge (openPage). */
    private <T extends Activity> T openedByAPage(Class<T> type) {
        // A browser screen on a web page is set up first, and openPage then starts the given class
        // through that page's bridge.
        return openPage(Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.buildIntent(app, "https://m.market.example/activity/index.html")).setup().get(), type);
    }

    @Test
    public void hotRecommendationsOpenedByAPageListTheMachinesMarkedHot() throws Exception {
        ApiServer server = online();
        // kept() gives the server's machine records, which the test may change for this one test.
        for (Map<String, Object> machine : kept("equipment")) {
            // Only the machine with id 5021 changes here, which adds one machine to the hot list.
            if (String.valueOf(machine.get("eqId")).equals("5021")) machine.put("hot", true);   // one more (put back after the test)
        }
        int before = server.received("/equipment/elasticSearch").size();
        // The hot list screen is started by class through the page's bridge, not by any native
        // screen.
        Activity hot = openedByAPage(com.fenrivo.zalnevo.activity.HotRecommendActivity.class);
        RecyclerView list = hot.findViewById(R.id.crv_hot_recommend);
        // Waits for the list to show rows, not only for the request, since the order of the rows
        // is checked next.
        await(() -> server.received("/equipment/elasticSearch").size() > before && !machines(list).isEmpty());

        // The hot list asks the search path with the hot-recommend string as its keyword.
        assertEquals(app.getString(R.string.hot_recommend), params(server.received("/equipment/elasticSearch").get(before)).get("keyword"));
        assertEquals(java.util.Arrays.asList("2021年 徐工XE60DA挖掘机 19.5", "2020年 柳工CLG856装载机 18.3", "2014年 徐工LW500装载机 8.7",
                "2022年 小松PC200挖掘机 72.4", "2018年 徐工LW500装载机 13.9"), machines(list));   // the machines on sale marked hot, newest first
    }

    /** Taps the text shown under the view (the region picker's rows listen on their text); false while none shows it. */
    private static boolean tapText(View root, String text) {
        // A RecyclerView is laid out before its children are read, or its rows would be missing.
        if (root instanceof RecyclerView) laidOut((RecyclerView) root);
        // Returns what performClick returns, so false if the matched text has no click listener.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root.performClick();
        // Stops at the first matching text in depth-first order, so a repeated text is tapped only
        // once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (tapText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aBuyingRequestOpenedByAPageSendsTheModelPickedInItsPickers() throws Exception {
        ApiServer server = online();
        signedIn("13800000001");
        // The buying request form is opened through a page's bridge, as the web page does.
        Activity form = openedByAPage(com.fenrivo.zalnevo.activity.ClueBuySubmitActivity.class);
        form.findViewById(R.id.rlDeviceInfo).performClick();
        // The device field opens the category and brand picker first.
        Activity brands = next(form);   // category and brand (excavators first)
        await(() -> pick(brands.findViewById(R.id.sticky_header_listview), "徐工"));
        // After the brand is picked, the form starts the model picker; waiting for that start
        // keeps next() from taking the wrong screen.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);   // the brand reaches the form, which asks for the model
        Activity models = next(form);
        await(() -> pick(models.findViewById(R.id.sticky_header_listview), "XE60"));
        await(() -> text(form, R.id.tvDeviceInfo).equals("挖掘机-徐工-XE60"));
        form.findViewById(R.id.rlArea).performClick();
        Activity area = next(form);
        // Waits until the province row exists and is tapped, since the lists may fill after the
        // screen opens.
        await(() -> tapText(area.findViewById(R.id.rvProvince), "山东"));
        await(() -> tapText(area.findViewById(R.id.rvCity), "济南"));
        await(() -> text(form, R.id.tvArea).equals("山东-济南"));
        ((EditText) form.findViewById(R.id.etPrice)).setText("30");
        ((EditText) form.findViewById(R.id.etMobile)).setText("13800000002");
        // This button sets the hours value sent below.
        form.findViewById(R.id.rbThreeYear).performClick();
        int before = server.received("/buy/newMatch").size();
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> server.received("/buy/newMatch").size() > before);

        Map<?, ?> sent = params(server.received("/buy/newMatch").get(before));
        // The eight values are joined with "|" into one string, so a failing assert shows them all
        // at once.
        assertEquals("4|2|201|37|3701|30|2|13800000002", sent.get("categoryId") + "|" + sent.get("brandId") + "|" + sent.get("modelId")
                + "|" + sent.get("provinceId") + "|" + sent.get("cityId") + "|" + sent.get("priceStr") + "|" + sent.get("hours") + "|" + sent.get("mobile"));
        await(form::isFinishing);
        assertEquals("发布成功，请前往卖车面面查看您发布的求购信息。", lastToast());
    }

    /** The buying request's device picked in its pickers: category and brand (excavators first), then the model the brand asks for. */
    private static void pickedDevice(Activity form, String brand, String model) throws Exception {
        // The same steps as the full request test, kept here so the following tests share them.
        form.findViewById(R.id.rlDeviceInfo).performClick();
        Activity brands = next(form);
        await(() -> pick(brands.findViewById(R.id.sticky_header_listview), brand));
        // Waits for the model picker the form starts once the brand arrives.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity models = next(form);
        await(() -> pick(models.findViewById(R.id.sticky_header_listview), model));
    }

    /** The buying request's city (山东-济南), budget and mobile filled in. */
    private static void filledIn(Activity form, String mobile) throws Exception {
        // Province first, then city; the form's area text reads "山东-济南" once both arrive.
        form.findViewById(R.id.rlArea).performClick();
        Activity area = next(form);
        await(() -> tapText(area.findViewById(R.id.rvProvince), "山东"));
        await(() -> tapText(area.findViewById(R.id.rvCity), "济南"));
        await(() -> text(form, R.id.tvArea).equals("山东-济南"));
        ((EditText) form.findViewById(R.id.etPrice)).setText("30");
        ((EditText) form.findViewById(R.id.etMobile)).setText(mobile);
    }

    @Test
    public void aBuyingRequestWhoseBrandIsPickedAgainWithoutAModelIsRefusedNotSentWithTheOldModel() throws Exception {
        ApiServer server = online();
        signedIn("13800000001");
        Activity form = openedByAPage(com.fenrivo.zalnevo.activity.ClueBuySubmitActivity.class);
        pickedDevice(form, "徐工", "XE60");
        await(() -> text(form, R.id.tvDeviceInfo).equals("挖掘机-徐工-XE60"));
        // The device field is opened a second time to change only the brand.
        form.findViewById(R.id.rlDeviceInfo).performClick();
        Activity brands = next(form);
        await(() -> pick(brands.findViewById(R.id.sticky_header_listview), "三一"));
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Leaving the model picker by its back button keeps the new brand and picks no model.
        next(form).findViewById(R.id.tv_back).performClick();   // the new brand's models left without a pick
        filledIn(form, "13800000001");
        int before = server.received("/buy/newMatch").size();
        form.findViewById(R.id.btnSubmit).performClick();
        // Waits for any pending answer, so a request sent by the submit would already be counted
        // below.
        await(AppTestSupport::answered);

        assertEquals("请选择机型品牌型号", lastToast());
        // The count is unchanged, so the form did not send the earlier model with the new brand.
        assertEquals(before, server.received("/buy/newMatch").size());   // XE60 is no 三一 model
        assertFalse(form.isFinishing());
    }

    @Test
    public void aSignedOutUsersBuyingRequestIsSentOnceAfterTheSignInItAsksFor() throws Exception {
        ApiServer server = online();
        // The login controller is set up before the form is used.
        com.fenrivo.zalnevo.activity.controller.LoginController.initLoginController(app);   // as the launcher does
        Activity form = openedByAPage(com.fenrivo.zalnevo.activity.ClueBuySubmitActivity.class);
        pickedDevice(form, "徐工", "XE60");
        await(() -> text(form, R.id.tvDeviceInfo).equals("挖掘机-徐工-XE60"));
        filledIn(form, "13800000001");
        int before = server.received("/buy/newMatch").size();
        form.findViewById(R.id.btnSubmit).performClick();
        // Submit by a signed-out user starts the login screen for a result.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(com.fenrivo.zalnevo.activity.LoginActivity.class.getName(), asked.getComponent().getClassName());
        await(AppTestSupport::answered);
        // The request is held until the sign-in result comes back.
        assertEquals(before, server.received("/buy/newMatch").size());   // nothing goes out before the sign-in

        // Builds the login screen from the same intent the form started.
        Activity login = open(asked);
        login.findViewById(R.id.txt_pwd_login).performClick();
        submitPassword(login, "13800000001", "123456");
        await(login::isFinishing);
        // Hands the login screen's result back to the form, as the system would when the login
        // screen closes.
        shadowOf(form).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        await(form::isFinishing);

        // Exactly one request after the sign-in, so the held request is sent once and not again.
        assertEquals(before + 1, server.received("/buy/newMatch").size());
        assertEquals("13800000001", params(server.received("/buy/newMatch").get(before)).get("mobile"));
        assertEquals("发布成功，请前往卖车面面查看您发布的求购信息。", lastToast());
    }

    /** The top-30 list as a page opens it (openPage by class name; nothing else starts it): a tapped model is searched and its machines listed. */
    @Test
    public void theTop30ListOpensFromAPageAndATappedModelIsSearchedInTheMachineList() throws Exception {
        ApiServer server = online();
        Activity top30 = openedByAPage(Top30Activity.class);
        RecyclerView list = top30.findViewById(R.id.mRcTop30);
        // The adapter holds exactly 30 entries.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("卡特彼勒320D液压", textAt(list, 0, R.id.mtvEqTitle));
        assertEquals("Top30", ((TextView) bound(list, 29).findViewById(R.id.mTvTop30)).getText().toString());

        int before = server.received("/equipment/elasticSearch").size();
        // Row 10 is the eleventh entry; its model text becomes the search keyword.
        row(list, 10).performClick();
        // The tapped row starts the search result screen, whose first search is awaited.
        List<String> machines = rowsOf(searchResult(shadowOf(top30).getNextStartedActivity()), server, before + 1);
        assertEquals("三一重工SY215C", params(server.received("/equipment/elasticSearch").get(before)).get("keyword"));
        assertFalse(machines.isEmpty());
        for (String machine : machines) assertTrue(machine, machine.contains("三一SY215C"));
    }

    /** A source picked in its dropdown stays in the search when a brand of the same category is then picked in the drawer. */
    @Test
    public void aSourcePickedInItsDropdownStaysInTheSearchWhenABrandIsPickedInTheDrawer() throws Exception {
        ApiServer server = online();
        HomeActivity home = homeBuyTab(server);
        home.findViewById(R.id.ll_sub_filter_source_type).performClick();
        // pick returns true once the option is tapped, so a missing option fails here.
        assertTrue(pick(shadowOf(app).getLatestPopupWindow().getContentView(), "个人发布"));
        // The source pick shows up in the condition as "eqSourceId_3".
        await(() -> lastCondition(server).contains("eqSourceId_3") && answered());
        settle(400);

        home.findViewById(R.id.ll_filter_brand).performClick();
        settle(400);
        clickRow(home.findViewById(R.id.drawer_stub), R.id.sticky_header_listview, "三一");
        Thread.sleep(400);   // the pick reaches the list 300 ms later (a timer of RxJava's own)
        await(() -> lastCondition(server).contains("{\"id\":\"1\",\"type\":\"brand\"}") && answered());
        settle(400);

        // The same last request that carries the brand still carries the source.
        assertTrue(lastCondition(server), lastCondition(server).contains("eqSourceId_3"));
    }

    @Test
    public void theClearIconEmptiesTheSearchBoxAndStartsNoSearch() throws Exception {
        online();
        SearchInputActivity input = Robolectric.buildActivity(SearchInputActivity.class).setup().get();
        EditText box = input.findViewById(R.id.actv_autotext);
        box.setText("徐工");
        // Waits for the suggestion request that typing starts, so the clear below acts after it
        // has been answered.
        await(AppTestSupport::answered);   // the suggestions for the typed word
        input.findViewById(R.id.iv_search_clear).performClick();

        assertEquals("", box.getText().toString());
        // Clearing the box starts no screen.
        assertEquals(null, shadowOf(input).getNextStartedActivity());
        assertFalse(input.isFinishing());
    }
}
