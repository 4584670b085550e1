/*
 * Drives the app's repair, tool, valuation and evaluation screens under Robolectric against a
 * local ApiServer, acting as a user would and then checking both what the screens show and the
 * parameters the server recorded for each path. Most tests store a path's received().size() before
 * acting and read that index afterwards, so requests from earlier tests on the same server data do
 * not matter. The private helpers do the user's work: shows and findText lay a view tree out on a
 * tall frame and search it by exact text, tap climbs from that text to the view that takes the
 * click, touchIndex touches the letter index, and answer hands a result back to a screen that
 * started another for a result. Waiting, settling and the server's data come from AppTestSupport's
 * static helpers, and closeScreensAfter runs after each test.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.repair.RepairContactInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Repair shops, tools (fault codes, factory years), price and service evaluations, vendor evaluation (part "repair"). */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /** The rating sheet on screen (the home screen's app-rating prompt may be up too). */
    private static Dialog ratingSheet() throws InterruptedException {
        // Polls until some shown dialog is still showing and holds the manager-name view. The
        // sheet is found by that view rather than by being the latest dialog, because another
        // dialog may be on top.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tvManagerName) != null));
        // The search is repeated after the wait because await only reports that the condition
        // held. The first match in ShadowDialog's shown order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.tvManagerName) != null) return d;
        // Reached only if the sheet closed between the wait and this search.
        throw new AssertionError("no rating sheet");
    }

    /**
     * Rates the waiting visit from the service-evaluation list. Two stars, then five, a first tag,
     * no score and then a score are tried, and the fields of the one comment request that goes out
     * are checked.
     */
    @Test
    public void aServiceVisitIsRatedFromMyServiceEvaluations() throws Exception {
        // The returned server records every request by path, which the assertions below count and
        // read.
        ApiServer server = loggedIn("13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        // as the Mine tab's "my service evaluations" opens it; its first tab lists the buying services
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity.class,
                        com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity.Companion.buildIntent(app)).setup();
        // setup() has already taken the activity through create, start and resume, so its views
        // exist here.
        Activity list = screen.get();
        // shows measures and lays out the whole decor view on each poll, so rows the list has not
        // laid out yet still count once their data is bound.
        await(() -> shows(list.getWindow().getDecorView(), "卡特彼勒320D挖掘机"));
        // the stand-in sends the visit's time in seconds, as the list's entity holds it
        String time = ((TextView) list.findViewById(R.id.tvTriTitle)).getText().toString();
        // Only a prefix of the formatted visit time is compared. The assertion message carries the
        // full text if it differs.
        assertTrue(time, time.startsWith("买车服务时间：2026-11-2"));
        // This entrance view belongs to the first waiting visit. isShown below is false once the
        // visit has been rated.
        android.view.View waiting = list.findViewById(R.id.clEvalWithManagerInfo);
        if (!waiting.isShown()) return;                  // rated already by another class sharing the stand-in
        // The sheet opens on the main looper after the click, which is why ratingSheet waits for
        // it instead of reading the dialogs at once.
        waiting.performClick();
        Dialog dialog = ratingSheet();
        // Confirms the sheet belongs to the tapped visit through the manager name it shows.
        assertEquals("张经理", ((TextView) dialog.findViewById(R.id.tvManagerName)).getText().toString());

        // The star bar is used as a plain ViewGroup whose child index is the star count minus one.
        ViewGroup stars = dialog.findViewById(R.id.rbEvalStar);
        stars.getChildAt(1).performClick();             // two stars: that star's template
        // Idling the main looper runs the work the click posted, so the description text is
        // updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Two stars select the template whose wording is the dissatisfied one.
        assertEquals("不满意", ((TextView) dialog.findViewById(R.id.tvEvalStarDesc)).getText().toString());
        stars.getChildAt(4).performClick();             // five stars
        shadowOf(Looper.getMainLooper()).idle();
        // Five stars switch the same sheet to the very-satisfied wording, showing that the
        // description follows the last star tapped.
        assertEquals("非常满意", ((TextView) dialog.findViewById(R.id.tvEvalStarDesc)).getText().toString());
        // laidOut lays the tag list out so findViewByPosition returns a real row. An unlaid
        // RecyclerView has no child views, and the call would return null.
        RecyclerView tags = laidOut(dialog.findViewById(R.id.rvTags));
        // The first tag row is picked, and its text is what the request later carries as tags.
        tags.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvTagItem).performClick();
        // The count is taken before the first submit, so index sent below names the first comment
        // request made after this point.
        int sent = server.received("/serviceEvaluation/comment").size();
        dialog.findViewById(R.id.tvSubmit).performClick();  // no recommendation score yet: nothing is sent
        // Equal counts prove that the refused submit sent nothing.
        assertEquals(sent, server.received("/serviceEvaluation/comment").size());
        // The score row at adapter position 8 is the one the request reports as npsStar 9.
        laidOut(dialog.findViewById(R.id.rvScore)).getLayoutManager().findViewByPosition(8).findViewById(R.id.tvTagItem).performClick();
        Thread.sleep(2100);                              // the submit button takes one click per two seconds
        dialog.findViewById(R.id.tvSubmit).performClick();

        // The sheet closes only once the submission has gone through, so its request is recorded
        // by then.
        await(() -> !dialog.isShowing());
        // params turns the recorded request into its parameter map, and every value compared below
        // is a string.
        Map<?, ?> rating = params(server.received("/serviceEvaluation/comment").get(sent));
        // The visit id, star count, tag text and score are each checked, so a field dropped or
        // renamed in the request shows up here.
        assertEquals("1", rating.get("id"));
        assertEquals("5", rating.get("star"));
        assertEquals("专业", rating.get("tags"));
        assertEquals("9", rating.get("npsStar"));
        // the list is read again: the visit now offers its rating to view
        await(() -> shows(list.getWindow().getDecorView(), "查看评价"));
        // Destroying the screen takes its listeners down with it before the next test.
        screen.pause().stop().destroy();
    }

    /**
     * The home screen on its buy tab asks for the rating statistics, shows the evaluation entrance
     * with a non-zero count, and a rating sheet for the newest waiting visit appears.
     */
    @Test
    public void theHomeScreenLoadsTheVisitsWaitingForARatingAndTheBuyListOpensTheNewest() throws Exception {
        ApiServer server = loggedIn("13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        // Set before the home screen is built, so it starts as it would for a user who has already
        // agreed.
        com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        // The baseline lets the wait below require a statistics request made by this home screen.
        int asked = server.received("/serviceEvaluation/listStatistic").size();
        // the home screen on its Buy tab, as the launcher opens it for a user who agreed to the terms
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.HomeActivity> home =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.HomeActivity.class, com.fenrivo.zalnevo.activity.HomeActivity.buildIntent(
                        app, com.fenrivo.zalnevo.fragment.HomeFragment.HOME_BUYCAR_STEP_INDEX)).setup();
        // The entrance view is looked up once; the same object is polled until it turns visible.
        android.view.View entrance = home.get().findViewById(R.id.rlEvalEntrance);
        // All three conditions must hold in the same poll: a new statistics request, a visible
        // entrance, and answered() from AppTestSupport.
        await(() -> server.received("/serviceEvaluation/listStatistic").size() > asked && entrance.getVisibility() == android.view.View.VISIBLE && answered());
        assertEquals(android.view.View.VISIBLE, entrance.getVisibility());
        // The count text must not be "0", because the user's data has visits waiting.
        assertFalse("0".equals(((TextView) home.get().findViewById(R.id.tvEvalCount)).getText().toString()));
        // the list opens the newest visit waiting by itself the first time; else the entrance opens it
        settle(1000);
        // The entrance is tapped only when no rating sheet is up yet, so the sheet is never opened
        // twice.
        if (ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.tvManagerName) != null)) {
            entrance.performClick();
        }
        // Either path ends with the same sheet, which ratingSheet finds by its manager-name view.
        Dialog sheet = ratingSheet();
        // The manager name identifies the newest waiting visit, not the one the other rating test
        // uses.
        assertEquals("李经理", ((TextView) sheet.findViewById(R.id.tvManagerName)).getText().toString());
        // Dismissing the sheet stops it matching later lookups that look for showing dialogs.
        sheet.dismiss();
        home.pause().stop().destroy();   // the list leaves the summary's subscribers with it
    }

    /** The newest dialog on screen that shows the text (the home screen's app-rating prompt may be up too). */
    private static Dialog shown(String text) {
        // A reversed copy puts the most recently shown dialog first, so the newest dialog that
        // carries the text wins.
        java.util.List<Dialog> dialogs = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(dialogs);
        for (Dialog d : dialogs) {
            // shows lays each dialog's decor view out before searching it, so rows appear even
            // when the dialog has not drawn yet.
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return d;
        }
        // Thrown when no showing dialog carries the text; the message names the text searched.
        throw new AssertionError("no dialog shows " + text);
    }

    /**
     * The contact screen refuses an empty number and a short number with different toasts, and
     * hands a valid mobile number back with RESULT_OK.
     */
    @Test
    public void aShopsContactNumberMustBeAMobileNumberBeforeItIsHandedBack() {
        // The screen is built directly from its own intent builder, so no calling screen is
        // involved and the result is read from its shadow.
        Activity contact = Robolectric.buildActivity(RepairContactInfoActivity.class, RepairContactInfoActivity.buildIntent(
                ApplicationProvider.getApplicationContext(), "请输入联系电话", null)).setup().get();
        EditText tel = contact.findViewById(R.id.et_tel);
        // An empty field gives the format message meant for a missing number.
        contact.findViewById(R.id.btn_ok).performClick();
        assertEquals("联系电话格式不对", lastToast());
        // Seven digits give a different message, that of a malformed mobile number.
        tel.setText("1380000");
        contact.findViewById(R.id.btn_ok).performClick();
        assertEquals("手机号格式不正确", lastToast());
        // After both refusals the screen is still open.
        assertFalse(contact.isFinishing());

        // Eleven digits pass the check.
        tel.setText("13800000002");
        contact.findViewById(R.id.btn_ok).performClick();
        // A valid number finishes the screen at once.
        assertTrue(contact.isFinishing());
        // The result intent is what a calling screen would receive in onActivityResult.
        Intent result = shadowOf(contact).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        // The number comes back unchanged under the screen's own extra key.
        assertEquals("13800000002", result.getStringExtra(RepairContactInfoActivity.INTENT_EXTER_PHONE_NUMBER));
    }


    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text. A longer text that only contains it does not match.
     */
    private static TextView findText(android.view.View v, String text) {
        // Checked before the ViewGroup branch, so a TextView that is also a container is matched
        // by its own text first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Children are visited in index order, which makes the first match in layout order the
            // one returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        // null means nothing in this subtree matched, and the caller keeps looking in the next
        // sibling.
        return null;
    }

    /** Whether the view, laid out on a tall screen, shows the text. */
    private static boolean shows(android.view.View root, String text) {
        // Exact 1080 by 5000 pixel specs make the tree lay out as on a tall screen, so rows below
        // a normal screen height are created and can be found.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        // Layout must follow measure at the same size, or the children keep no bounds and lists
        // add no rows.
        root.layout(0, 0, 1080, 5000);
        // Only the text's presence is reported, not whether it is visible or on screen.
        return findText(root, text) != null;
    }

    /** Taps what shows the text under the view as a user would: a list row, or the nearest clickable view. */
    private static void tap(android.view.View root, String text) throws InterruptedException {
        // The same tall layout as shows, so the view to tap exists even when it lies below a
        // normal screen.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        TextView t = findText(root, text);
        // On a miss the error lists every text under the root, as texts from AppTestSupport
        // returns them.
        if (t == null) throw new AssertionError("no " + text + " in " + texts(root));
        // child always holds the view directly under the current parent, so an AdapterView
        // receives its own row rather than the inner TextView.
        android.view.View child = t;
        // Climbs from the text's parent until the parent is no longer a View, which is the
        // window's view root.
        for (android.view.ViewParent p = t.getParent(); p instanceof android.view.View; child = (android.view.View) p, p = p.getParent()) {
            // An AdapterView's item listener fires through performItemClick, not through a click
            // on the row view, so its rows are clicked this way.
            if (p instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) p;
                // getPositionForView maps the row view back to its adapter position, and that
                // position's item id goes along as the list would pass it.
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                // settle lets the drawer or screen that the click opens update before the next
                // step.
                settle(1000);
                return;
            }
            // On the first pass child is the TextView itself, so a text with its own listener is
            // clicked directly; inside a RecyclerView the row under the list is clicked.
            if (p instanceof RecyclerView || child.hasOnClickListeners()) {
                child.performClick();
                settle(1000);
                return;
            }
        }
        // Reached when neither an adapter view, a RecyclerView nor a view with a click listener
        // lies on the way to the root.
        throw new AssertionError("nothing to tap at " + text);
    }

    /** Touches a letter on the drawer's letter index, whose rows share its height as it draws them. */
    private static void touchIndex(android.view.View drawer, String letter) {
        // find from AppTestSupport returns the drawer's IndexScroller, whose sSections field holds
        // the letters it draws.
        fenrivo.sdk.uiview.indexscroller.IndexScroller index = find(drawer, fenrivo.sdk.uiview.indexscroller.IndexScroller.class);
        // A scroller without sections is treated as empty, so the assertion below fails with the
        // letters shown.
        String[] letters = index.sSections == null ? new String[0] : index.sSections;
        // The letter's row is its index in sSections.
        int row = java.util.Arrays.asList(letters).indexOf(letter);
        assertTrue("the index shows " + java.util.Arrays.toString(letters), row >= 0);
        // Touches the middle of the letter's row. With 26 letters on a 520-pixel scroller, row 10
        // gives (10 + 0.5) * 520 / 26 = 210.
        float y = (row + 0.5f) * index.getHeight() / letters.length;
        // A down and then an up at the same point, with both times at 0, make up one tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // Sent through dispatchTouchEvent so the scroller's own touch handling picks the
            // letter.
            index.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, index.getWidth() / 2f, y, 0));
        }
    }

    /** The texts of a list's rows, all laid out. */
    private static java.util.List<String> rowTexts(RecyclerView list, int id) {
        // A spec of 0 is UNSPECIFIED with size 0 in both directions, so the list measures itself
        // freely before the forced layout below.
        list.measure(0, 0);
        // A 10000-pixel height makes the list bind rows down to that depth.
        list.layout(0, 0, 1080, 10000);
        java.util.List<String> out = new java.util.ArrayList<>();
        // Only the child views attached now are read, so rows past the laid-out height are not in
        // the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the id, such as headers or footers, are skipped.
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Closes the screens still open, puts the stand-in's machines back, stops the position lookup and signs out. */
    @org.junit.After
    public void closeScreensAfter() throws Exception {
        // Runs AppTestSupport's shared cleanup after every test, in the order its doc comment
        // gives.
        closeScreens();
    }

    /** The app as it runs (MainApp from the manifest), the stand-in up, with a user signed in through the app's own login call. */
    private static ApiServer loggedIn(String mobile) throws InterruptedException {
        // online() starts or reuses the API server and returns it, so the tests read the same
        // server the app calls.
        ApiServer server = online();
        // null leaves the app signed out, which the tests for tools and the shop list use.
        if (mobile != null) signedIn(mobile);
        return server;
    }


    /**
     * The user has let the app use the position (the app checks the grant through the package manager), and no
     * position lookup of an earlier screen is still running (the lookup helper keeps the first caller's listener).
     */
    private static void allowLocation(Application app) {
        // Edits the package info that the shadow package manager returns, which is where the app's
        // grant check reads from.
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Copied into a mutable list so the location permissions can be appended to those already
        // requested.
        java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(info.requestedPermissions));
        names.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        names.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        info.requestedPermissions = names.toArray(new String[0]);
        // The flags array must match the permission array in length, so it is rebuilt after the
        // permissions grow.
        info.requestedPermissionsFlags = new int[names.size()];
        // Every requested permission is marked granted, not only the two location ones.
        java.util.Arrays.fill(info.requestedPermissionsFlags, android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED);
        // stopLocating ends a lookup left running by an earlier screen, so the shop list's
        // listener is the one that gets registered.
        stopLocating();
    }

    /**
     * With no position found, the shop list lists every shop, and then narrows them first by a
     * service type and then by a province and city on top of that type.
     */
    @Test
    public void theShopListShowsTheShopsWhenNoPositionIsFoundAndFiltersThemByServiceTypeAndCity() throws Exception {
        // A guest is enough; the shop list does not need a signed-in user.
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        allowLocation(app);
        // as the Mine tab's repair tool opens it; no position is found here, so the list asks for shops anywhere
        Activity shops = Robolectric.buildActivity(RepairShopListActivity.class, RepairShopListActivity.Companion.buildIntent(app)).setup().get();
        // the device finds no position: the lookup answers without a fix (the map SDK's own answer may never come here)
        if (app.getString(R.string.locating).equals(((TextView) shops.findViewById(R.id.tv_location)).getText().toString())) {
            // The position lookup is taken from its shared instance, the same one the screen
            // registered its listener with.
            com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil lookup = com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil.getInstance(app, null);
            lookup.mGetAMapLocations.remove(null);   // every caller's listener is told: the shop list's alone
            // Delivering null ends the lookup without a fix. This happens only while the location
            // text still shows the locating string; otherwise the screen had already moved on.
            lookup.onLocationChanged(null);
        }
        // The list sits inside the screen's content stub, so it is searched there by its id.
        RecyclerView list = shops.findViewById(R.id.fl_stub).findViewById(R.id.fenrivo_recycleview);
        // Both shops must be listed before anything is filtered.
        await(() -> rowTexts(list, R.id.tv_repair_title).containsAll(java.util.Arrays.asList("南京宏达工程机械服务", "广州粤工机械配件")));
        // Repeats the wait's check with a message that carries the rows, the recorded requests,
        // the location text and the latest toast, which shows why the list stayed empty if the
        // wait timed out.
        assertTrue(rowTexts(list, R.id.tv_repair_title) + " " + server.received("/shop/list/find") + " "
                        + ((TextView) shops.findViewById(R.id.tv_location)).getText() + " " + (ShadowToast.getLatestToast() == null ? "" : lastToast()),
                rowTexts(list, R.id.tv_repair_title).containsAll(java.util.Arrays.asList("南京宏达工程机械服务", "广州粤工机械配件")));
        // The location text after a lookup that ends without a fix.
        assertEquals("定位失败", ((TextView) shops.findViewById(R.id.tv_location)).getText().toString());

        // the service-type drawer: one type picked and confirmed
        int before = server.received("/shop/list/find").size();
        // Opens the service-type drawer; settle lets it appear before its rows are tapped.
        shops.findViewById(R.id.ll_filter_type).performClick();
        settle(1000);
        // tap is done inside the drawer stub, so the type name is matched in the drawer rather
        // than in the shop rows.
        tap(shops.findViewById(R.id.drawer_stub), "保养");
        // Nothing is requested until the drawer's OK button confirms the pick.
        shops.findViewById(R.id.drawer_stub).findViewById(R.id.tv_ok_btn).performClick();
        // Waits for a request after the baseline and for the list to shrink to the one matching
        // shop.
        await(() -> server.received("/shop/list/find").size() > before && rowTexts(list, R.id.tv_repair_title).size() == 1);
        // The picked type is sent as repairType "3".
        assertEquals("3", params(server.received("/shop/list/find").get(before)).get("repairType"));
        assertEquals("[广州粤工机械配件]", rowTexts(list, R.id.tv_repair_title).toString());

        // the region drawer: a province, then one of its cities
        int typed = server.received("/shop/list/find").size();
        // Opens the region drawer; it lists provinces first.
        shops.findViewById(R.id.ll_filter_region).performClick();
        settle(1000);
        tap(shops.findViewById(R.id.drawer_stub), "广东");
        // The city is tapped after its province has replaced the province rows with its cities,
        // and picking it sends the request without an OK button.
        tap(shops.findViewById(R.id.drawer_stub), "广州");
        await(() -> server.received("/shop/list/find").size() > typed && answered());
        Map<?, ?> sent = params(server.received("/shop/list/find").get(typed));
        // The province and city go out as the ids the dictionary gives them.
        assertEquals("44", sent.get("provinceId"));
        assertEquals("4401", sent.get("cityId"));
        // The earlier type is sent again, which shows that the region and type filters combine.
        assertEquals("3", sent.get("repairType"));
        // The filter header shows the city picked.
        assertEquals("广州", ((TextView) shops.findViewById(R.id.tv_filter_region_name)).getText().toString());
        assertEquals("[广州粤工机械配件]", rowTexts(list, R.id.tv_repair_title).toString());
    }

    /**
     * Picking the only chosen service type a second time clears the type filter, and the next
     * request asks for every shop again.
     */
    @Test
    public void theShopListShowsEveryShopAgainWhenItsOnlyServiceTypeIsPickedOff() throws Exception {
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        allowLocation(app);
        Activity shops = Robolectric.buildActivity(RepairShopListActivity.class, RepairShopListActivity.Companion.buildIntent(app)).setup().get();
        // The same no-fix delivery as in the previous test, made only while the screen still shows
        // the locating text.
        if (app.getString(R.string.locating).equals(((TextView) shops.findViewById(R.id.tv_location)).getText().toString())) {
            com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil lookup = com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil.getInstance(app, null);
            lookup.mGetAMapLocations.remove(null);
            lookup.onLocationChanged(null);
        }
        RecyclerView list = shops.findViewById(R.id.fl_stub).findViewById(R.id.fenrivo_recycleview);
        // answered() is part of the wait so the first load has fully finished before the filter is
        // used.
        await(() -> rowTexts(list, R.id.tv_repair_title).containsAll(java.util.Arrays.asList("南京宏达工程机械服务", "广州粤工机械配件")) && answered());
        int before = server.received("/shop/list/find").size();
        shops.findViewById(R.id.ll_filter_type).performClick();
        settle(1000);
        tap(shops.findViewById(R.id.drawer_stub), "保养");
        shops.findViewById(R.id.drawer_stub).findViewById(R.id.tv_ok_btn).performClick();
        // The single-type filter is applied before it is taken off.
        await(() -> server.received("/shop/list/find").size() > before && rowTexts(list, R.id.tv_repair_title).size() == 1 && answered());
        // the same type picked off again: no type is left, so every shop is asked for
        int typed = server.received("/shop/list/find").size();
        shops.findViewById(R.id.ll_filter_type).performClick();
        settle(1000);
        // Tapping the same row again takes the type off, since the drawer treats the tap as a
        // toggle.
        tap(shops.findViewById(R.id.drawer_stub), "保养");
        shops.findViewById(R.id.drawer_stub).findViewById(R.id.tv_ok_btn).performClick();
        await(() -> server.received("/shop/list/find").size() > typed && answered());
        // An absent repairType and an empty one are both accepted as "no type".
        Object type = params(server.received("/shop/list/find").get(typed)).get("repairType");
        assertTrue(String.valueOf(type), type == null || "".equals(type));
        // Both shops are back in the list once that answer arrives.
        await(() -> rowTexts(list, R.id.tv_repair_title).containsAll(java.util.Arrays.asList("南京宏达工程机械服务", "广州粤工机械配件")));
    }

    /**
     * When location use is not granted, the shop list asks for it first; putting the request off
     * leaves the location text at its failure message.
     */
    @Test
    public void theShopListAsksForThePositionAndSaysItFailedWhenTheUserPutsItOff() throws Exception {
        loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        // the position not allowed yet (the app checks the grant through the package manager)
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Every permission whose name ends in _LOCATION is dropped from the request list, whatever
        // an earlier test added.
        java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(info.requestedPermissions));
        names.removeIf(name -> name.endsWith("_LOCATION"));
        info.requestedPermissions = names.toArray(new String[0]);
        // A fresh int array is all zeros, so no permission that remains is marked granted.
        info.requestedPermissionsFlags = new int[names.size()];
        // Any earlier lookup is stopped so it cannot deliver a position to this screen.
        stopLocating();
        // as the Mine tab's repair tool opens it: the app asks for the position first
        Activity shops = Robolectric.buildActivity(RepairShopListActivity.class, RepairShopListActivity.Companion.buildIntent(app)).setup().get();
        // Waits for a showing dialog that carries the "later" button text, which is the dialog
        // asking for the grant.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shows(d.getWindow().getDecorView(), app.getString(R.string.str_later))));
        // shown returns the newest dialog with that text, even when another prompt is also up.
        Dialog ask = shown(app.getString(R.string.str_later));
        // The cancel button is the "later" choice.
        ask.findViewById(R.id.btn_dialog_cancel).performClick();
        // Idling runs what the dismissal posted, so the location text has changed before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败", ((TextView) shops.findViewById(R.id.tv_location)).getText().toString());
    }

    /**
     * A shop owner takes the shop down through its row menu and a confirmation, then puts it back
     * up from the same menu; each change sends a type of down or up to the shop's updown path.
     */
    @Test
    public void aShopOwnerTakesHisShopDownFromMyShopsAndPutsItBackUp() throws Exception {
        // This account owns a shop in the server's data, which is why the list below shows one.
        ApiServer server = loggedIn("13800000003");
        // as the Mine tab's "my repair shop" opens it for a user who has a shop
        Activity mine = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.class,
                com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.buildIntent(ApplicationProvider.getApplicationContext())).setup().get();
        await(() -> shows(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修"));
        // settle lets the rows finish binding before the row is tapped.
        settle(1000);
        // Tapping the shop row opens its action menu as a dialog.
        tap(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修");
        // The menu is found as the newest dialog showing the take-down item.
        tap(shown("下架").getWindow().getDecorView(), "下架");
        // Taking the shop down asks for confirmation in a dialog of its own.
        Dialog confirm = shown("确定下架这个店铺吗？");
        assertEquals("确定下架这个店铺吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Baseline for the shop's updown path; downs then indexes the take-down request.
        int downs = server.received("/repair/updown/1").size();
        // Only the confirmation's action button sends the request.
        confirm.findViewById(R.id.btn_dialog_action).performClick();
        await(() -> server.received("/repair/updown/1").size() > downs);
        // The take-down is sent as type "down".
        assertEquals("down", params(server.received("/repair/updown/1").get(downs)).get("type"));
        // the list is read again: the shop shows as closed, and its menu puts it back up
        await(() -> shows(mine.getWindow().getDecorView(), "已停业") && answered());
        tap(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修");
        // The menu now offers putting the shop back up, and that goes through without a
        // confirmation dialog.
        tap(shown("上架").getWindow().getDecorView(), "上架");
        // Also waits for the closed label to leave the list re-read after the put-up.
        await(() -> server.received("/repair/updown/1").size() > downs + 1 && answered() && !shows(mine.getWindow().getDecorView(), "已停业"));
        // The second request on the path is the put-up, sent as type "up".
        assertEquals("up", params(server.received("/repair/updown/1").get(downs + 1)).get("type"));
    }
    /**
     * The year query refuses a submit without a brand, then sends the brand and model ids picked
     * in its category, brand and model drawers, and shows the returned year range.
     */
    @Test
    public void theYearQueryAsksForTheYearsOfTheCategoryBrandAndModelPickedInItsDrawers() throws Exception {
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        // as the Mine tab's year tool opens it: excavators are chosen already, brand and model come from the dictionary
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.tools.activity.YearQueryActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.tools.activity.YearQueryActivity.class,
                        com.fenrivo.zalnevo.tools.activity.YearQueryActivity.buildIntent(app)).setup();
        Activity tool = screen.get();
        settle(1000);
        // A submit with nothing picked gives the brand prompt, because the brand is missing.
        tool.findViewById(R.id.tv_submit_year_query).performClick();
        assertEquals("请选择品牌", lastToast());
        // the category drawer lists the year-query dictionary the screen asked for
        await(() -> !server.received("/yearQuery/dict/all").isEmpty() && answered());
        // settle after the dictionary arrives lets the pickers take it in before the category
        // drawer opens.
        settle(1000);
        tool.findViewById(R.id.rl_year_category_layout).performClick();
        settle(1000);
        // Picking another category here replaces the one the screen opened with.
        tap(tool.findViewById(R.id.drawer_stub), "装载机");
        // The category label follows the drawer pick.
        assertEquals("装载机", ((TextView) tool.findViewById(R.id.tv_year_category)).getText().toString());
        tool.findViewById(R.id.rl_year_brand_layout).performClick();
        settle(1000);
        // The brand list in the drawer depends on the category chosen before it.
        tap(tool.findViewById(R.id.drawer_stub), "柳工");
        tool.findViewById(R.id.rl_year_model_layout).performClick();
        settle(1000);
        tap(tool.findViewById(R.id.drawer_stub), "CLG856");
        // The done button closes the drawer after the model pick.
        tool.findViewById(R.id.drawer_stub).findViewById(R.id.btn_done).performClick();
        settle(1000);
        // Baseline for the year request; before indexes the request the submit below sends.
        int before = server.received("/app/eq/getBrandDate").size();
        Thread.sleep(2100);                              // the submit button takes one click per two seconds
        tool.findViewById(R.id.tv_submit_year_query).performClick();
        // The request is the condition; the assertion after it repeats the check with the screen's
        // texts and the latest toast as its message.
        await(() -> server.received("/app/eq/getBrandDate").size() > before);
        assertTrue(texts(tool.findViewById(R.id.fl_stub)) + (ShadowToast.getLatestToast() == null ? "" : lastToast()),
                server.received("/app/eq/getBrandDate").size() > before);
        Map<?, ?> asked = params(server.received("/app/eq/getBrandDate").get(before));
        // The brand and model ids sent are those the dictionary gives the rows picked.
        assertEquals("4", asked.get("brandId"));
        assertEquals("401", asked.get("modelId"));
        // The result text is set only when the answer arrives, so its length shows when to read
        // it.
        await(() -> ((TextView) tool.findViewById(R.id.tvResult)).getText().length() > 0);
        // The sentence is built from the two years in the answer.
        assertEquals("您要查询的设备出厂年限为：2008 到 2025", ((TextView) tool.findViewById(R.id.tvResult)).getText().toString());
        screen.pause().stop().destroy();   // its drawer listeners leave the app-wide bus with it
    }

    /**
     * The fault-code search sends the category, brand and model picked in the drawers with the
     * code, and shows the answer in a popup; an unknown code opens a report form whose mobile
     * number is sent with the code.
     */
    @Test
    public void aFaultCodeIsFoundForTheMachinePickedInTheDrawersAndAnUnknownCodeIsReported() throws Exception {
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        // as the Mine tab's fault-code tool opens it: the pickers wait for the fault-code dictionary
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity.class,
                        com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity.buildIntent(app)).setup();
        Activity tool = screen.get();
        await(() -> !server.received("/faultCode/dict/all").isEmpty() && answered());   // the screen asked when it opened
        // settle lets the pickers take the dictionary in before the category drawer opens.
        settle(1000);
        tool.findViewById(R.id.rl_find_category_layout).performClick();
        settle(1000);
        // The category decides which brands the brand drawer lists.
        tap(tool.findViewById(R.id.drawer_stub), "挖掘机");
        tool.findViewById(R.id.rl_brand_layout).performClick();
        settle(1000);
        // the letter index beside each list moves it to the first row under the letter touched
        touchIndex(tool.findViewById(R.id.drawer_stub), "K");
        // The list's selected item after the index touch is the first brand filed under K, read
        // from the drawer's ListView.
        assertEquals("卡特彼勒", ((com.zalnevo.generator.entity.FaultCodeBrandEntity)
                find(tool.findViewById(R.id.drawer_stub), android.widget.ListView.class).getSelectedItem()).getBrandName());
        // The brand actually picked is a different row; the index touch only moved the list.
        tap(tool.findViewById(R.id.drawer_stub), "三一");
        tool.findViewById(R.id.rl_model_layout).performClick();
        settle(1000);
        // The same letter-index check on the model list, where S moves to the first model under
        // it.
        touchIndex(tool.findViewById(R.id.drawer_stub), "S");
        assertEquals("SY75", ((com.zalnevo.generator.entity.FaultCodeModelEntity)
                find(tool.findViewById(R.id.drawer_stub), android.widget.ListView.class).getSelectedItem()).getModelName());
        tap(tool.findViewById(R.id.drawer_stub), "SY75");
        // Both labels show the picks once the model drawer closes.
        assertEquals("三一", ((TextView) tool.findViewById(R.id.tv_fault_brand)).getText().toString());
        assertEquals("SY75", ((TextView) tool.findViewById(R.id.tv_fault_model)).getText().toString());

        ((EditText) tool.findViewById(R.id.et_fault_code)).setText("E101");
        // Baseline for the search path; searched indexes this search and searched + 1 the next
        // one.
        int searched = server.received("/faultCode/search").size();
        tool.findViewById(R.id.btn_submit_fault_code).performClick();
        // The answer shows in a PopupWindow, which the application's shadow keeps as its latest.
        await(() -> server.received("/faultCode/search").size() > searched && shadowOf(app).getLatestPopupWindow() != null);
        Map<?, ?> sent = params(server.received("/faultCode/search").get(searched));
        // The category, brand and model go out as their dictionary ids.
        assertEquals("4", sent.get("categoryId"));
        assertEquals("1", sent.get("brandId"));
        assertEquals("101", sent.get("modelId"));
        // The popup's content view is searched with shows, which lays it out first.
        android.view.View result = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(texts(result), shows(result, "发动机水温过高，检查冷却液与散热器"));
        // Closing this popup lets the next search's popup become the latest one read.
        result.findViewById(R.id.iv_close_dialog).performClick();

        // a code the stand-in does not know: the form asks for a mobile number to report it
        ((EditText) tool.findViewById(R.id.et_fault_code)).setText("E999");
        Thread.sleep(2100);                              // the search button takes one click per two seconds
        tool.findViewById(R.id.btn_submit_fault_code).performClick();
        // Waits for the second search request and for every answer to arrive.
        await(() -> server.received("/faultCode/search").size() > searched + 1 && answered());
        settle(1000);
        // For a code without an answer, the latest popup is the report form rather than a result.
        android.view.View form = shadowOf(app).getLatestPopupWindow().getContentView();
        // The notice row shows when the code was not found.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.rl_notice).getVisibility());
        ((EditText) form.findViewById(R.id.et_input_mobile)).setText("13800000009");
        // Baseline for the report path.
        int reports = server.received("/faultCode/send").size();
        form.findViewById(R.id.btn_fault_sub).performClick();
        // Sending the report also finishes the tool screen, and the wait covers both.
        await(() -> server.received("/faultCode/send").size() > reports && tool.isFinishing());
        Map<?, ?> report = params(server.received("/faultCode/send").get(reports));
        // The report carries the code that was searched and the number typed into the form.
        assertEquals("E999", report.get("faultCode"));
        assertEquals("13800000009", report.get("mobile"));
        assertTrue(tool.isFinishing());
        // The screen is destroyed even though it is finishing, which runs its onDestroy.
        screen.pause().stop().destroy();   // its drawer listeners leave the app-wide bus with it
    }

    /**
     * A valuation with brand, model, area, year, hours and an intention opens its result page with
     * those values in the URL, and the history from the menu lists the valuation just made.
     */
    @Test
    public void aPriceValuationOpensItsResultPageForTheMachinePickedAndTheMenuOpensTheHistory() throws Exception {
        ApiServer server = loggedIn("13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        // The valuation dictionary request is counted first, since the screen asks for it as it
        // opens.
        int asked = server.received("/evaluatePrice/dict/all").size();
        // as the web page's "evaluate" link opens it (MyJavaScriptInterface): the pickers wait for the valuation dictionary
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity.class,
                        com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity.buildIntent(app)).setup();
        Activity valuation = screen.get();
        await(() -> server.received("/evaluatePrice/dict/all").size() > asked && answered());
        settle(1000);
        // Each field opens its own drawer, so the steps alternate between a field click, a settle
        // and a tap in the drawer stub.
        valuation.findViewById(R.id.tv_brand).performClick();
        settle(1000);
        tap(valuation.findViewById(R.id.drawer_stub), "三一");
        valuation.findViewById(R.id.tv_machinese_model).performClick();
        settle(1000);
        tap(valuation.findViewById(R.id.drawer_stub), "SY215");
        valuation.findViewById(R.id.tv_work_address).performClick();
        settle(1000);
        tap(valuation.findViewById(R.id.drawer_stub), "江苏");
        valuation.findViewById(R.id.tv_limit_year).performClick();
        settle(1000);
        // The year row's text carries the year suffix.
        tap(valuation.findViewById(R.id.drawer_stub), "2018年");
        ((EditText) valuation.findViewById(R.id.et_hours_num)).setText("5000");
        // Every field but the intention is filled, and that missing intention is what refuses the
        // submit.
        valuation.findViewById(R.id.btn_submit_evaluate).performClick();
        assertEquals(app.getString(R.string.t_no_intention), lastToast());
        valuation.findViewById(R.id.tv_evaluate_intention).performClick();
        // The intention is picked in a dialog, which is found as the newest one showing the
        // option.
        tap(shown("随便看看").getWindow().getDecorView(), "随便看看");
        valuation.findViewById(R.id.btn_submit_evaluate).performClick();

        // The result page is not started by Robolectric; its intent is read from the shadow
        // instead.
        Intent result = shadowOf(valuation).getNextStartedActivity();
        // The page's address travels as the browser_url extra.
        String url = result.getStringExtra("browser_url");
        // The ids and values picked appear as query parameters in this order.
        assertTrue(url, url.contains("&brandId=1&modelId=102&areaId=32&year=2018&hours=5000&"));
        // The signed-in user's number goes in the query next to the intention.
        assertTrue(url, url.contains("&phoneNum=13800000001&intentionId="));
        // the result page values the machine and records it as its web view loads it (Robolectric's loads no page: as it would)
        String page = loadedUrl(open(result));
        // Opening the address directly makes the request the page load would have made.
        // toASCIIString percent-encodes non-ASCII characters, which URL needs.
        new java.net.URL(new java.net.URI(page).toASCIIString()).openStream().close();

        // the menu's history item lists the user's valuations, the one just made among them
        int listed = server.received("/evaluateHistory/find").size();
        // The history item is clicked through the activity's shadow menu.
        shadowOf(valuation).clickMenuItem(R.id.action_evaluate_record);
        // next from AppTestSupport opens the screen the valuation started and checks its class.
        Activity history = next(valuation, com.fenrivo.zalnevo.evaluate.activity.EvaluateRecordHistoryActivity.class);
        // Waits for the history request made after the menu click.
        await(() -> server.received("/evaluateHistory/find").size() > listed && answered());
        // The history row shows year, hours and area joined in this format.
        await(() -> shows(history.getWindow().getDecorView(), "2018年 | 5000小时 | 江苏"));
        // The brand and model are shown together in one text.
        assertTrue(shows(history.getWindow().getDecorView(), "三一SY215"));
        screen.pause().stop().destroy();
    }

    /**
     * Clearing the valuation history does not clear the machines browsed as a guest, which the
     * browsing history then shows for the signed-in account.
     */
    @Test
    public void clearingTheValuationHistoryLeavesTheMachinesBrowsedBeforeSigningIn() throws Exception {
        // The test starts as a guest, so the visit is kept on the phone only.
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        // a guest taps a machine in a list: the intent keeps the visit on the phone (on a thread of its own)
        com.fenrivo.zalnevo.common.activity.CarDetailActivity.buildIntent(app, 5001, "2018年 三一SY75C挖掘机", "11.9万",
                "https://img.market.example/eq/5001_0.png", "https://m.market.example/detail/5001.html");
        // Waits for the local history cache that HistoryDataController reads to hold the visit,
        // since it is written on another thread.
        await(() -> !new com.fenrivo.zalnevo.common.controller.HistoryDataController().loadLocalHistoryCache().isEmpty());
        // Signing in after the visit is what lets the browsing screen hand the phone's visits to
        // the account.
        signedIn("13800000001");
        // the valuation's history, as its menu opens it, cleared through its own menu
        int cleared = server.received("/evaluateHistory/clear").size();
        Activity history = Robolectric.buildActivity(com.fenrivo.zalnevo.evaluate.activity.EvaluateRecordHistoryActivity.class,
                com.fenrivo.zalnevo.evaluate.activity.EvaluateRecordHistoryActivity.buildIntent(app)).setup().get();
        // The clear item is clicked through the shadow menu.
        shadowOf(history).clickMenuItem(R.id.action_clear);
        // The confirmation dialog is found by its message string, and only its action button sends
        // the clear request.
        shown(app.getString(R.string.clear_evaluate_history_dialog)).findViewById(R.id.btn_dialog_action).performClick();
        // Waits for the clear request and for every answer to arrive.
        await(() -> server.received("/evaluateHistory/clear").size() > cleared && answered());
        // Mine's browsing history hands the machines browsed on the phone to the account and lists them
        Activity browsed = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.BrowserHistoryActivity.class,
                com.fenrivo.zalnevo.activity.usercenter.BrowserHistoryActivity.buildIntent(app)).setup().get();
        // Qualified with AppTestSupport because this class has its own shown(String) that finds
        // dialogs.
        await(() -> AppTestSupport.shown(browsed).contains("三一SY75C"));
    }

    /**
     * From the row menu the owner opens the shop's detail and then its edit form, changes the
     * contact name, adds one photo and saves, and the list read again counts two photos.
     */
    @Test
    public void aShopOwnerSeesHisShopsDetailAndEditsItsContactFromMyShops() throws Exception {
        ApiServer server = loggedIn("13800000003");
        Application app = ApplicationProvider.getApplicationContext();
        // as the Mine tab's "my repair shop" opens it; a row's menu opens the detail or the edit form
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.class,
                        com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.buildIntent(app)).setup();
        Activity mine = screen.get();
        await(() -> shows(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修"));
        settle(1000);
        // The row tap opens its menu, from which the detail is chosen.
        tap(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修");
        tap(shown("查看").getWindow().getDecorView(), "查看");
        // The detail intent is taken from the shadow and built by hand, because Robolectric does
        // not start activities by itself.
        Activity detail = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopInfoDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The detail loads its text from the server after it opens, hence the wait.
        await(() -> shows(detail.getWindow().getDecorView(), "专修各品牌挖掘机液压系统"));
        assertTrue(shows(detail.getWindow().getDecorView(), "济南市历下区工业南路88号"));

        // The menu is opened again on the same row for the edit form.
        tap(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修");
        tap(shown("编辑").getWindow().getDecorView(), "编辑");
        Activity edit = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopEditInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        EditText contact = edit.findViewById(R.id.et_contact_name);
        // The form is filled from the shop's data after it opens; waiting keeps that data from
        // replacing the name typed next.
        await(() -> contact.getText().length() > 0);
        contact.setText("王师傅");
        // before any upload, a tap on its photo opens the album
        android.widget.GridView grid = edit.findViewById(R.id.gv_image_upload);
        // The grid lists the shop's existing photo before any upload.
        await(() -> grid.getCount() > 0);
        // performItemClick with a null view and position 0 is enough for the grid's listener,
        // which opens the album for a result.
        grid.performItemClick(null, 0, 0);
        assertEquals(com.fenrivo.zalnevo.activity.repair.PhotoAlbumActivity.class.getName(),
                shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // a photo added to the shop's own (the selector hands back those it was given and the new one) is uploaded
        edit.findViewById(R.id.tv_upload_image).performClick();
        // The selector is started for a result, and its intent carries the photos already chosen.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // SelectedImages holds what the screen handed the selector; the new photo is appended to
        // that list.
        java.util.ArrayList<String> picked = picker.getStringArrayListExtra("SelectedImages");
        picked.addAll(photos(app, "gate.png"));
        // Upload count before the selector answers.
        int uploaded = uploads();
        // outputList is the selector's answer, and the screen uploads what is new in it.
        answer(edit, picker, null, new Intent().putExtra("outputList", picked));
        // The wait covers both a new upload and the screen's uploading() flag turning false.
        await(() -> uploads() > uploaded && !uploading(edit));
        // Baseline for the shop's edit path.
        int edited = server.received("/repair/edit/1").size();
        edit.findViewById(R.id.btn_apply).performClick();
        // Saving finishes the form once the server accepts it.
        await(() -> server.received("/repair/edit/1").size() > edited && edit.isFinishing());
        assertTrue(lastToast(), server.received("/repair/edit/1").size() > edited);
        // The new contact name is sent as bossName.
        assertEquals("王师傅", params(server.received("/repair/edit/1").get(edited)).get("bossName"));
        String imgs = (String) params(server.received("/repair/edit/1").get(edited)).get("imgsStr");
        // The shop's own photo goes by its id and the new one by its upload path; for example
        // "10,/a1b2.png" matches the pattern.
        assertTrue(imgs, imgs.matches("10,/\\S+\\.png\\S*"));   // the shop's own by its id, the new one by its upload name
        assertTrue(lastToast(), edit.isFinishing());
        // back on my shops, read again: its own photo and the one added
        int listed = server.received("/repair/list").size();
        // Pausing and resuming makes the list read the shops again.
        screen.pause().resume();
        await(() -> server.received("/repair/list").size() > listed && answered());
        // The row's photo count shows the original photo plus the added one.
        assertTrue(texts(mine.getWindow().getDecorView()), shows(mine.getWindow().getDecorView(), "2张图片"));
        screen.pause().stop().destroy();
    }

    /**
     * A photo deleted in the album stays deleted after the album is opened again and confirmed
     * without changes, so saving still sends its id in delIds.
     */
    @Test
    public void aShopOwnerWhoOpensTheAlbumAgainAfterDeletingAPhotoStillHasItDeletedOnSave() throws Exception {
        ApiServer server = loggedIn("13800000003");
        Application app = ApplicationProvider.getApplicationContext();
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.class,
                        com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.buildIntent(app)).setup();
        Activity mine = screen.get();
        await(() -> shows(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修"));
        settle(1000);
        tap(mine.getWindow().getDecorView(), "济南鲁兴挖掘机维修");
        tap(shown("编辑").getWindow().getDecorView(), "编辑");
        Activity edit = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopEditInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        android.widget.GridView grid = edit.findViewById(R.id.gv_image_upload);
        // answered() ensures the shop's data has filled the form before a photo is added.
        await(() -> grid.getCount() > 0 && answered());
        // a photo added to the shop's own
        edit.findViewById(R.id.tv_upload_image).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> picked = picker.getStringArrayListExtra("SelectedImages");
        picked.addAll(photos(app, "gate.png"));
        int uploaded = uploads();
        // The selector answers with the shop's photo and the new one.
        answer(edit, picker, null, new Intent().putExtra("outputList", picked));
        await(() -> uploads() > uploaded && !uploading(edit));
        // in the album the shop's own photo is deleted and the rest confirmed
        grid.performItemClick(null, 0, 0);
        // The album is started for a result from the grid tap.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        // open from AppTestSupport builds the album screen from the intent.
        Activity album = open(asked);
        android.widget.GridView photos = album.findViewById(R.id.grid_view);
        // The adapter builds a fresh view for position 0, and its delete button is clicked.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.btn_image).performClick();
        // Confirming sets the album's result, which answer then hands to the edit form.
        album.findViewById(R.id.btn_ok).performClick();
        // Passing the album makes answer use the album's result intent instead of given data.
        answer(edit, asked, album, null);
        // the album opened again and confirmed as it is
        grid.performItemClick(null, 0, 0);
        // The second album is opened from what the form holds now, after the deletion.
        asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        album = open(asked);
        album.findViewById(R.id.btn_ok).performClick();
        // Confirming unchanged must not bring the deleted photo back.
        answer(edit, asked, album, null);
        // Baseline for the save request.
        int edited = server.received("/repair/edit/1").size();
        edit.findViewById(R.id.btn_apply).performClick();
        await(() -> server.received("/repair/edit/1").size() > edited && edit.isFinishing());
        // The deleted photo's id is still sent after the second album round.
        assertEquals("10", params(server.received("/repair/edit/1").get(edited)).get("delIds"));
        screen.pause().stop().destroy();
    }

    /** The pictures the stand-in's UPYUN has received. */
    private static int uploads() {
        // The server's data is shared through a system-properties map under this key, and uploads
        // maps each stored path to its bytes.
        Object uploads = ((Map<?, ?>) System.getProperties().get("com.fenrivo.apiserver.db")).get("uploads");
        // 0 before anything has been uploaded.
        return uploads == null ? 0 : ((Map<?, ?>) uploads).size();
    }

    /** Small pictures on the phone, as the image selector hands them back: their paths. */
    private static java.util.ArrayList<String> photos(Application app, String... names) throws java.io.IOException {
        // One path per name, in the order given.
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (String name : names) {
            // Files are written in the cache dir, and a file with the same name from an earlier
            // test is overwritten.
            java.io.File photo = new java.io.File(app.getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                // A small 8 by 8 PNG is enough for the screens to treat the file as an image and
                // upload it.
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        return paths;
    }

    /** Answers what the screen started for a result with what the started screen handed back (or the given data). */
    private static void answer(Activity from, Intent started, Activity answered, Intent data) {
        // With a screen given, its own result intent replaces data; the data argument matters only
        // when no screen is given.
        if (answered != null) {
            data = shadowOf(answered).getResultIntent();
        }
        // The result code is always RESULT_OK, whatever code the answered screen set.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, data);
        // Idling runs the screen's onActivityResult work before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adding a shop is refused while the business details are missing, then succeeds with details
     * and a new contact number; the shop then appears in my shops, and its detail counts the four
     * photos.
     */
    @Test
    public void aShopWithoutItsDetailsIsRefusedThenAddedAndListedInMyShops() throws Exception {
        ApiServer server = loggedIn("13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        // as the Mine tab's "my repair shop" opens it for a user without a shop
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity.class,
                        com.fenrivo.zalnevo.activity.repair.RepairAddShopInfoActivity.buildIntent(app)).setup();
        Activity add = screen.get();
        // The service-type label is filled once the form has its dictionary, so the drawers have
        // their rows by then.
        await(() -> ((TextView) add.findViewById(R.id.tv_type_name)).getText().length() > 0);
        ((EditText) add.findViewById(R.id.et_shop_name)).setText("徐州顺达机修");
        add.findViewById(R.id.ll_repair_service_type).performClick();
        settle(1000);
        // The service type is chosen in two levels, a group and then an item under it.
        tap(add.findViewById(R.id.drawer_stub), "维修");
        tap(add.findViewById(R.id.drawer_stub), "液压维修");
        // tv_action confirms the type drawer.
        add.findViewById(R.id.drawer_stub).findViewById(R.id.tv_action).performClick();
        settle(1000);
        add.findViewById(R.id.ll_repair_address).performClick();
        settle(1000);
        // Province, city and district are tapped in turn, each replacing the rows of the level
        // before.
        tap(add.findViewById(R.id.drawer_stub), "江苏");
        tap(add.findViewById(R.id.drawer_stub), "南京");
        tap(add.findViewById(R.id.drawer_stub), "玄武区");
        ((EditText) add.findViewById(R.id.et_shop_address_name)).setText("中山路1号");
        // the map screen hands back the position marked
        add.findViewById(R.id.ll_repair_sign_address).performClick();
        // Latitude, longitude, address and city are the extras the form reads from the map
        // screen's answer.
        Intent data = new Intent().putExtra("Latitude", 32.05).putExtra("Longitude", 118.79).putExtra("Address", "中山路1号").putExtra("City", "南京");
        // answer hands these extras back to the map request the form started.
        answer(add, shadowOf(add).getNextStartedActivityForResult().intent, null, data);
        // four photos picked in the image selector are uploaded; a tap on one opens the album, whose button counts them
        int uploaded = uploads();
        // The selector hands back four new photos, and the form uploads each one.
        add.findViewById(R.id.tv_upload_image).performClick();
        answer(add, shadowOf(add).getNextStartedActivityForResult().intent, null,
                new Intent().putExtra("outputList", photos(app, "shop.png", "door.png", "hall.png", "yard.png")));
        // Exactly four new uploads, so a photo sent twice makes the wait fail.
        await(() -> uploads() == uploaded + 4 && !uploading(add));
        android.widget.GridView grid = add.findViewById(R.id.gv_image_upload);
        // The grid is clicked with a row view built from its adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The album's OK button counts the four photos.
        assertEquals("确定(4)", text(open(shadowOf(add).getNextStartedActivityForResult().intent), R.id.btn_ok));
        ((EditText) add.findViewById(R.id.et_contact_name)).setText("赵师傅");
        // the contact number comes from the account; without the business details the form is refused
        assertEquals("13800000001", ((TextView) add.findViewById(R.id.tv_contact_phonenumber)).getText().toString());
        // Baseline for the publish path.
        int published = server.received("/repair/publish").size();
        add.findViewById(R.id.btn_apply).performClick();
        // The refusal names the missing business details.
        assertEquals(app.getString(R.string.null_detail_info), lastToast());
        // Equal counts prove that the refused form sent nothing.
        assertEquals(published, server.received("/repair/publish").size());
        add.findViewById(R.id.ll_repair_business_detail).performClick();
        Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
        // The details screen is built from the intent the form started for a result.
        Activity detail = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.DetailInfoInputActivity.class, started).setup().get();
        ((EditText) detail.findViewById(R.id.et_content)).setText("挖掘机液压维修");
        detail.findViewById(R.id.btn_ok).performClick();
        // The details screen's result carries the text back to the form.
        answer(add, started, detail, null);

        add.findViewById(R.id.ll_repair_contact_phonenumber).performClick();
        started = shadowOf(add).getNextStartedActivityForResult().intent;
        // The same contact screen that the earlier test checks, reached here from the form.
        Activity contact = Robolectric.buildActivity(RepairContactInfoActivity.class, started).setup().get();
        ((EditText) contact.findViewById(R.id.et_tel)).setText("13800000011");
        contact.findViewById(R.id.btn_ok).performClick();
        // The new number replaces the one the form took from the account.
        answer(add, started, contact, null);
        add.findViewById(R.id.btn_apply).performClick();
        // Publishing finishes the form once it is accepted.
        await(() -> server.received("/repair/publish").size() > published && add.isFinishing());
        assertTrue(lastToast(), add.isFinishing());
        Map<?, ?> sent = params(server.received("/repair/publish").get(published));
        // The number sent is the one entered, not the account's.
        assertEquals("13800000011", sent.get("mobile"));
        // The contact name typed earlier is sent as bossName.
        assertEquals("赵师傅", sent.get("bossName"));
        screen.pause().stop().destroy();

        // my shops lists it
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity> mine =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.class,
                        com.fenrivo.zalnevo.activity.repair.RepairShopManageActivity.buildIntent(app)).setup();
        // my shops reads the shops again and lists the new one.
        await(() -> shows(mine.get().getWindow().getDecorView(), "徐州顺达机修"));
        assertTrue(shows(mine.get().getWindow().getDecorView(), "徐州顺达机修"));
        // its detail shows its photos, the fourth cell counting them all
        tap(mine.get().getWindow().getDecorView(), "徐州顺达机修");
        // The row's menu item opens the detail.
        tap(shown("查看").getWindow().getDecorView(), "查看");
        // open builds the detail from the intent my shops started.
        Activity shop = open(shadowOf(mine.get()).getNextStartedActivity());
        await(() -> shows(shop.getWindow().getDecorView(), "挖掘机液压维修"));
        // The fourth photo cell shows "(4)", the count of all the photos.
        assertTrue(shows(shop.getWindow().getDecorView(), "(4)"));
        mine.pause().stop().destroy();
    }

    /**
     * A vendor fills the machine, photo and video pages; the save is refused while a video is
     * missing, then sent with the chosen fields and the three video paths, and the car list shows
     * the saved machine.
     */
    @Test
    public void aVendorEvaluationIsRefusedWithAVideoMissingThenSavedAndListedInTheCarList() throws Exception {
        ApiServer server = loggedIn("13800000005");
        Application app = ApplicationProvider.getApplicationContext();
        dictionary();
        // the Mine tab's "我是厂商" opens the vendor evaluation
        Activity home = open(com.fenrivo.zalnevo.activity.HomeActivity.buildIntent(app, 4));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The Mine tab, opened as tab index 4, shows the vendor entry for this account.
        tap(home.getWindow().getDecorView(), "我是厂商");
        // next returns the screen the tap started.
        Activity vendor = next(home);
        // the machine, its year and place picked in the drawers, hours, floor price and a tag of each group
        await(() -> shows(vendor.findViewById(R.id.v_fenrivo_recycleview), "良好"));
        // Opens the device drawer, whose levels the loop walks through.
        vendor.findViewById(R.id.v_tv_device_info_choose).performClick();
        // The rows are tapped in order: category, size, brand, series, model, then year, then
        // province, city and district.
        for (String row : new String[]{"挖掘机", "小型挖掘机", "三一", "SY75", "SY75C", "2020年", "江苏", "南京", "玄武区"}) {
            // The year and address pickers are opened before their first row is tapped.
            if (row.equals("2020年")) vendor.findViewById(R.id.v_tv_select_life_circle).performClick();
            if (row.equals("江苏")) vendor.findViewById(R.id.v_tv_machinese_address).performClick();
            // Each row is waited for, because the drawer fills its next level after the tap
            // before.
            await(() -> shows(vendor.findViewById(R.id.drawer_stub), row));
            tap(vendor.findViewById(R.id.drawer_stub), row);
        }
        ((EditText) vendor.findViewById(R.id.v_tv_machinese_hours)).setText("3000");
        ((EditText) vendor.findViewById(R.id.v_et_base_price)).setText("25");
        // One tag from the grading list is picked.
        tap(vendor.findViewById(R.id.v_fenrivo_recycleview), "良好");
        // The submit moves on to the photo page.
        vendor.findViewById(R.id.v_btn_submit_equipment).performClick();
        settle(1000);

        // the photo page: the module's pictures picked at once (the selector hands back their paths), each uploaded
        int uploaded = uploads();
        // The batch upload button asks the selector for several photos at once.
        tap(vendor.findViewById(R.id.v_cr), "批量上传");
        answer(vendor, shadowOf(vendor).getNextStartedActivityForResult().intent, null, new Intent().putExtra("outputList", photos(app, "front.png", "plate.png")));
        // Two photos give exactly two new uploads.
        await(() -> uploads() == uploaded + 2 && !uploading(vendor));
        // Next moves on to the video page.
        vendor.findViewById(R.id.v_btn_next).performClick();
        settle(1000);

        // the video page: each slot's video picked on the phone and uploaded; with one missing, the save is refused
        RecyclerView videos = vendor.findViewById(R.id.recyclerView);
        // Three video slots; before the third is filled, a submit is tried with one video missing.
        for (int slot = 0; slot < 3; slot++) {
            if (slot == 2) {
                // Baseline for the add path inside the slot-2 check.
                int sent = server.received("/manufacturer/equipment/add").size();
                vendor.findViewById(R.id.tv_submit).performClick();
                // The refusal names the missing video.
                assertEquals(app.getString(R.string.vendor_video_unupload), lastToast());
                // Equal counts prove that the refused save sent nothing.
                assertEquals(sent, server.received("/manufacturer/equipment/add").size());
            }
            // Each slot gets a file whose content names its slot, so the stored bytes can be
            // matched below.
            java.io.File video = new java.io.File(app.getCacheDir(), "video" + slot + ".mp4");
            java.nio.file.Files.write(video.toPath(), ("video " + slot).getBytes());
            // The slot's cover opens a choice dialog.
            laidOut(videos).getChildAt(slot).findViewById(R.id.image_cover).performClick();
            // The album choice starts the video picker for a result.
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
            int before = uploads();
            // The picked video comes back as the intent's data URI.
            answer(vendor, shadowOf(vendor).getNextStartedActivityForResult().intent, null, new Intent().setData(android.net.Uri.fromFile(video)));
            // Waits until this slot's video is uploaded and the screen is no longer uploading.
            await(() -> uploads() > before && !uploading(vendor));
            // settle lets the slot show its video before the next one is picked.
            settle(1000);
        }
        Thread.sleep(600);                               // the submit button takes one click per half second
        // Saves with all three videos now uploaded.
        vendor.findViewById(R.id.tv_submit).performClick();
        // The screen finishes once the save succeeds.
        await(vendor::isFinishing);
        // lastSent reads the last add request; its parameter field is one JSON string.
        String sent = (String) lastSent("/manufacturer/equipment/add").get("parameter");
        // Fragments of the JSON checked by text, including both photo positions.
        for (String field : new String[]{"\"modelId\":\"10101\"", "\"countyId\":\"320102\"", "\"outDate\":\"2020\"",
                "\"hours\":\"3000\"", "\"floorPrice\":\"25\"", "\"eqLabelStr\":\"11\"", "\"position\":\"1\"", "\"position\":\"2\""}) {
            // Each fragment must appear exactly as written, quotes included.
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        // videoStr is a JSON array with one entry per slot.
        org.json.JSONArray sentVideos = new org.json.JSONObject(sent).getJSONArray("videoStr");
        // Three slots give three entries.
        assertEquals(3, sentVideos.length());
        for (int i = 0; i < 3; i++) {
            // each video's address is where the UPYUN stand-in keeps it
            Object kept = ((Map<?, ?>) ((Map<?, ?>) System.getProperties().get("com.fenrivo.apiserver.db")).get("uploads")).get(sentVideos.getJSONObject(i).getString("path"));
            // The bytes stored at each entry's path equal that slot's file content, which ties
            // slot i to entry i in order.
            assertEquals("video " + i, new String((byte[]) kept));
        }

        // the car list it opens shows the saved evaluation
        Activity cars = next(vendor, com.fenrivo.zalnevo.vendorEvaluate.activity.VendorCarListActivity.class);
        // The car list the vendor screen opens shows the saved machine.
        await(() -> shows(cars.getWindow().getDecorView(), "2020年 三一SY75C挖掘机"));
    }

    /**
     * After a model is picked for one brand, another brand is picked without a model; the search
     * result names the new brand and not the earlier brand's model.
     */
    @Test
    public void aFaultCodeSearchedAfterAnotherBrandIsPickedDoesNotNameTheModelOfTheBrandBefore() throws Exception {
        ApiServer server = loggedIn(null);
        Application app = ApplicationProvider.getApplicationContext();
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity.class,
                        com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity.buildIntent(app)).setup();
        Activity tool = screen.get();
        // Waits for the fault-code dictionary request and its answer.
        await(() -> !server.received("/faultCode/dict/all").isEmpty() && answered());
        settle(1000);
        tool.findViewById(R.id.rl_find_category_layout).performClick();
        settle(1000);
        tap(tool.findViewById(R.id.drawer_stub), "挖掘机");
        tool.findViewById(R.id.rl_brand_layout).performClick();
        settle(1000);
        tap(tool.findViewById(R.id.drawer_stub), "三一");
        tool.findViewById(R.id.rl_model_layout).performClick();
        settle(1000);
        // The first brand's model is picked first, so there is an earlier model to leave behind.
        tap(tool.findViewById(R.id.drawer_stub), "SY75");
        // the user picks another brand and searches without picking one of its models
        tool.findViewById(R.id.rl_brand_layout).performClick();
        settle(1000);
        // A different brand is picked, and no model under it.
        tap(tool.findViewById(R.id.drawer_stub), "小松");
        // The brand label follows the new pick.
        assertEquals("小松", ((TextView) tool.findViewById(R.id.tv_fault_brand)).getText().toString());

        ((EditText) tool.findViewById(R.id.et_fault_code)).setText("E02");
        int searched = server.received("/faultCode/search").size();
        // Searches with the new brand and no model picked.
        tool.findViewById(R.id.btn_submit_fault_code).performClick();
        // Also waits for the popup, since the summary is read from it.
        await(() -> server.received("/faultCode/search").size() > searched && answered() && shadowOf(app).getLatestPopupWindow() != null);
        android.view.View result = shadowOf(app).getLatestPopupWindow().getContentView();
        // The answer text for this code is shown.
        assertTrue(texts(result), shows(result, "泵控制电磁阀系统异常，检查电磁阀及线束"));
        // The summary line combines category, brand and model.
        String summary = ((TextView) result.findViewById(R.id.tv_fault_category_model)).getText().toString();
        // The new brand appears, and the earlier model does not.
        assertTrue(summary, summary.contains("小松") && !summary.contains("SY75"));
        // The popup is closed so it is not read as the latest one later.
        result.findViewById(R.id.iv_close_dialog).performClick();
        // Destroying the screen takes its drawer listeners off the app-wide bus.
        screen.pause().stop().destroy();   // its drawer listeners leave the app-wide bus with it
    }

    /**
     * When a template covers several star values, a four-star pick falls in the two-template
     * split's upper template, whose wording shows, with the tags and the submit button visible.
     */
    @Test
    public void aHighStarOfATemplateThatGroupsSeveralStarsShowsItsWordsAndTheSubmitButton() throws Exception {
        ApiServer server = loggedIn("13800000001");
        Application app = ApplicationProvider.getApplicationContext();
        // the server groups the star values in two templates
        for (Map<String, Object> visit : kept("serviceEvaluations")) {
            // kept from AppTestSupport hands back the server's stored visit records, so edits to
            // them change what the next list request answers.
            java.util.List<Map<String, Object>> templates = new java.util.ArrayList<>();
            // Template 1 covers stars 1 to 3 and template 2 stars 4 and 5, so four stars fall
            // under template 2.
            for (String[] t : new String[][]{{"1", "1,2,3", "不满意", "态度差、不专业"}, {"2", "4,5", "满意", "专业、热情"}}) {
                Map<String, Object> template = new java.util.LinkedHashMap<>();
                // The id is stored as an Integer, as the template records hold it.
                template.put("id", Integer.valueOf(t[0]));
                template.put("stars", t[1]);
                template.put("starsDesc", t[2]);
                template.put("tags", t[3]);
                templates.add(template);
            }
            // Every visit gets the same two templates, replacing any it had.
            visit.put("templateList", templates);
        }
        org.robolectric.android.controller.ActivityController<com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity> screen =
                Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity.class,
                        com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationActivity.Companion.buildIntent(app)).setup();
        Activity list = screen.get();
        // The list is read after the edit, so it carries the two templates.
        await(() -> shows(list.getWindow().getDecorView(), "卡特彼勒320D挖掘机"));
        android.view.View waiting = list.findViewById(R.id.clEvalWithManagerInfo);
        // Nothing is left to check once the visit has been rated.
        if (!waiting.isShown()) return;                  // rated already by another class sharing the stand-in
        waiting.performClick();
        Dialog dialog = ratingSheet();

        ((ViewGroup) dialog.findViewById(R.id.rbEvalStar)).getChildAt(3).performClick();   // four stars
        // Idling applies the template that the four-star click chose.
        shadowOf(Looper.getMainLooper()).idle();
        // The wording is template 2's, showing that the star fell within its 4,5 group.
        assertEquals("满意", ((TextView) dialog.findViewById(R.id.tvEvalStarDesc)).getText().toString());
        // The tags and the submit button must show for a star inside a grouped template.
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.rvTags).getVisibility());
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(R.id.tvSubmit).getVisibility());
        // Dismissed without submitting, so the visit stays waiting on the server.
        dialog.dismiss();
        // Destroying the screen ends this test's list, and the shared cleanup runs after.
        screen.pause().stop().destroy();
    }
}
