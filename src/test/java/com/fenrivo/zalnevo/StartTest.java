package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.GuideActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MainEntranceActivity;
import com.fenrivo.zalnevo.activity.StartPageAdActivity;
import com.fenrivo.zalnevo.activity.VersionUpdateActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.fragment.HomeNewIndexFragment;
import com.fenrivo.zalnevo.fragment.HomeUserCenterFragment;
import com.fenrivo.zalnevo.moduleadapter.views.FenrivoConversationList;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchInputActivity;
import com.fenrivo.zalnevo.searchlist.fragment.EqListFragment;
import com.fenrivo.zalnevo.searchlist.fragment.HomeNewSellCarFragment;
import com.fenrivo.zalnevo.userviews.activity.MyFavorActivity;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.common.controller.HistoryDataController;
import com.fenrivo.zalnevo.adapter.HomeViewPagerAdapter;
import com.fenrivo.zalnevo.fragment.HomeFragment;
import com.fenrivo.zalnevo.widget.IndicatorButton;
import com.fenrivo.zalnevo.widget.PrivacyAndServicetermDialog;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.utils.AreaSharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.service.VersionUpdateTask;
import com.zalnevo.generator.entity.AdvertisementEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, the home shell with its tabs, the Mine menu and the update offer (part "start"). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher and lets its 1.2 s wait pass; the screen it went on to, or null. */
    private static Intent launch(Intent intent) {
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * MainApp's start thread reads the consent once: it ends before the consent is given here, so that it does not
     * start the AMap SDK's position lookup, whose thread would not outlive this test (later lookups go unanswered).
     */
    private static void appStarted() throws Exception {
        // DBController keeps the first Application it was given (one a process on a device; one a test here)
        java.lang.reflect.Field context = DBController.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(DBController.getInst(), ApplicationProvider.getApplicationContext());
        MainApp.getDaoSession().getAdvertisementEntityDao().deleteAll();   // no start ad (the database outlives a test)
        // the thread may not have begun to run yet: look for it for a moment
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : t.getValue()) {
                    if (frame.getClassName().startsWith(MainApp.class.getName() + "$")) {
                        t.getKey().join(5000);
                        return;
                    }
                }
            }
        }
    }

    /** The consent was given before and the installed version was seen: the launcher goes straight on. */
    private static void startedBefore() throws Exception {
        ApiServer.start();
        appStarted();
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        SharedPrefUtil.Companion.getInst().putInt(DBController.SP_LAST_VERSION_CODE, 1);
        // the whole country was picked as the buy list's region, so it looks no position up either
        new AreaSharedPrefUtil().saveMultiArea("spLocationList", new MultiArea(0, new ArrayList<>()));
        signOut();   // a user signed in by an earlier test stays in the app's globals
    }

    /** The screens of a test are closed as the user leaves the app, so late answers and timers find them finished; a user signed in is signed out, the position lookup stopped and the area found forgotten. */
    @After
    public void leaveTheApp() throws Exception {
        closeScreens();
    }

    /** The consent dialog the launcher shows (answers to an earlier test's calls may show others). */
    private static Dialog consentDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof PrivacyAndServicetermDialog) return d;
        return null;
    }

    /** The home screen the launcher opens, after its first answers from the stand-in. */
    private HomeActivity home() throws Exception {
        startedBefore();
        HomeActivity home = (HomeActivity) open(launch(new Intent()));
        settle(1500);
        return home;
    }

    private static String startedClass(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class).setup().get();
        Dialog consent = consentDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingOpensTheGuideOnFirstStartThenHome() throws Exception {
        ApiServer.start();
        appStarted();
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class).setup().get();
        consentDialog().findViewById(R.id.btn_dialog_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm"));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // the guide is swiped to its last page, whose button enters home; the next start goes straight home
        GuideActivity pages = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = pages.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        pages.findViewById(R.id.start_btn_enter).performClick();
        assertEquals(HomeActivity.class.getName(), startedClass(pages));
        assertEquals(HomeActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
    }

    @Test
    public void anExpiredStartAdGoesHomeAndTheAdTheHomeScreenStoresShowsAtTheNextStart() throws Exception {
        startedBefore();
        long nowSeconds = System.currentTimeMillis() / 1000;
        fenrivo.green.dao.AdvertisementEntityDao ads = MainApp.getDaoSession().getAdvertisementEntityDao();
        ads.insert(new AdvertisementEntity(null, "https://api.server.example/ad.png",
                "https://api.server.example/ad.html", "开机广告", 0, nowSeconds, nowSeconds - 60));
        open(launch(new Intent()));   // expired: home
        // the home screen asks the server for the current ads and keeps them in place of the stored ones
        await(() -> ads.count() == 1 && ads.loadAll().get(0).getEndTime() > nowSeconds);
        Intent next = launch(new Intent());
        assertEquals(StartPageAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.market.example/ad/start.png", next.getStringExtra(StartPageAdActivity.INTENT_EXTRA_IMGURL));
        assertEquals("启动页", next.getStringExtra(StartPageAdActivity.INTENT_EXTRA_TITLENAME));
    }

    @Test
    public void aDeepLinkOpensTheScreenItNames() throws Exception {
        startedBefore();
        Intent next = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("tiebaobeiapp://open?commonUrl=https%3A%2F%2Fapi.server.example%2Fpage.html")));
        assertEquals(NewBrowserActivity.class.getName(), next.getComponent().getClassName());
        next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tiebaobeiapp://open?ThreadUrl=https%3A%2F%2Fbbs.server.example%2Fthread%2F7")));
        assertEquals(BbsThreadDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://bbs.server.example/thread/7", next.getStringExtra(BbsThreadDetailActivity.INTENT_EXTER_URL));
        next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tiebaobeiapp://open?unknown=1")));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("tabIndex"));
        next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tiebaobeiapp://open?tabIndex=4")));
        HomeActivity home = (HomeActivity) open(next);
        assertEquals(HomeFragment.HOME_USERCENTER_STEP_INDEX, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aPushClickOpensWhatTheMessageCarriesInsteadOfHome() throws Exception {
        startedBefore();
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class, new Intent()
                .putExtra("body", "{\"extra\":{\"commonUrl\":\"https://api.server.example/news.html\"}}")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.server.example/news.html", page.getStringExtra("browser_url"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());   // the launcher's wait opens no home after it
        // a message without a link that names a screen opens that screen
        Intent named = launch(new Intent().putExtra("body", "{\"activity\":\"" + MyFavorActivity.class.getName() + "\"}"));
        assertEquals(MyFavorActivity.class.getName(), named.getComponent().getClassName());
    }

    @Test
    public void aPushClickThatNamesNoPageOrCannotBeReadStillLeavesTheLauncher() throws Exception {
        startedBefore();
        // a message without a link or a screen starts the app anew: this launcher closes, the new one goes home
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class, new Intent().putExtra("body", "{}")).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), launch(shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        // a message that cannot be read: the launcher goes on as a plain start does
        assertEquals(HomeActivity.class.getName(), launch(new Intent().putExtra("body", "not json")).getComponent().getClassName());
    }

    @Test
    public void theBackKeyClosesTheDrawerThenAsksAgainBeforeLeaving() throws Exception {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(androidx.core.view.GravityCompat.END, false);
        home.onBackPressed();
        // the drawer slides shut as frames are drawn (Robolectric draws none: the frame's scroll step is run here)
        await(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(androidx.core.view.GravityCompat.END); });
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.END));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_toast), lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTabsSwitchThePagesAndMessagesAsksASignedOutUserToSignIn() throws Exception {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.view_pager);
        Class<?>[] pages = {HomeNewIndexFragment.class, EqListFragment.class, HomeNewSellCarFragment.class,
                FenrivoConversationList.class, HomeUserCenterFragment.class};
        int[] tabs = {R.id.rb_home, R.id.rb_buy_car, R.id.rb_sell_car, R.id.rb_message, R.id.rb_usercenter};
        assertEquals(0, pager.getCurrentItem());
        for (int i : new int[]{1, 2, 4, 0}) {
            home.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(((HomeViewPagerAdapter) pager.getAdapter()).getItem(i)));
            assertTrue(((IndicatorButton) home.findViewById(tabs[i])).isChecked());
        }
        assertEquals(null, startedClass(home));
        home.findViewById(R.id.rb_message).performClick();
        assertEquals(HomeFragment.HOME_REPLACEABLE_INDEX, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), startedClass(home));
    }

    @Test
    public void theIndexPageOpensTheSearchAHotBrandAndAMachine() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvSearch).performClick();
        assertEquals(SearchInputActivity.class.getName(), startedClass(home));

        RecyclerView list = home.findViewById(R.id.cr_home);
        await(() -> row(list, 1) != null && row(list, 1).findViewById(R.id.tv_title) != null && answered());   // a machine: the header and footer rows are there before the answers
        laidOut(list);
        RecyclerView brands = list.findViewById(R.id.rvBrands);
        laidOut(brands).getLayoutManager().findViewByPosition(2).performClick();   // 小松
        Intent brandList = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCarListBySearchActivity.class.getName(), brandList.getComponent().getClassName());
        List<String> machines = listed(brandList);
        assertFalse(machines.isEmpty());
        for (String m : machines) assertTrue(m, m.contains("小松"));
        laidOut((RecyclerView) list.findViewById(R.id.rvModels)).getLayoutManager().findViewByPosition(1).performClick();   // 起重机
        machines = listed(shadowOf(home).getNextStartedActivity());
        assertFalse(machines.isEmpty());
        for (String m : machines) assertTrue(m, m.contains("起重机"));

        View machine = list.getLayoutManager().findViewByPosition(1);
        String title = ((TextView) machine.findViewById(R.id.tv_title)).getText().toString();
        machine.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra(CarDetailActivity.INTENT_EXTER_EQID, 0) > 0);
        // the home screen's "last browsed" strip shows it next time
        assertEquals(title, new HistoryDataController().readLastBrowseHistory().getTitle());
    }

    /** The rows of the machine list an index-page entry opened, once the stand-in answered (the first row is the tag bar). */
    private static List<String> listed(Intent list) throws Exception {
        int before = ApiServer.start().received("/equipment/elasticSearch").size();
        RecyclerView rows = open(list).findViewById(R.id.car_list_base_recycleview);
        await(() -> ApiServer.start().received("/equipment/elasticSearch").size() > before);
        await(() -> answered() && laidOut(rows).getChildCount() > 1);
        List<String> out = new ArrayList<>();
        for (int i = 1; i < laidOut(rows).getChildCount(); i++) out.add(texts(rows.getChildAt(i)));
        return out;
    }

    @Test
    public void aSignedOutUserSignsInFromMineAndReachesTheEntryPicked() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.rb_usercenter).performClick();
        home.findViewById(R.id.tv_my_following).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        submitPassword(screen, "13800000001", "123456");
        await(screen::isFinishing);
        assertTrue(ZalneVoGlobal.getInst().isLogin());
        assertEquals(MyFavorActivity.class.getName(), startedClass(home));
        // the home screen heard the sign-in: the push alias is the user's id
        assertEquals(String.valueOf(ZalneVoGlobal.getInst().getUser().getuId()),
                SharedPrefUtil.Companion.getInst().getString("umeng_push_alias", null));
    }

    /** The Mine entries a signed-in user taps, each of which opens a screen of its own. */
    private static final int[] MINE_ENTRIES = {R.id.ll_login, R.id.tv_my_following, R.id.tv_bargain_record, R.id.tv_enquiry_record,
            R.id.tv_my_contracts, R.id.tvMyContract, R.id.tv_my_sold_items, R.id.tv_car_visiting_history, R.id.tv_browser_history,
            R.id.tv_deposit_list, R.id.tv_my_coupon, R.id.tv_my_auction, R.id.tv_my_service_evaluation, R.id.tv_tool_eveluate,
            R.id.tv_tool_errorcode_query, R.id.tv_tool_year_validate, R.id.tv_tool_repair, R.id.tv_tool_checkdeal,
            R.id.tvEqInfoCorrection, R.id.btn_feed_back, R.id.tv_my_bbs, R.id.tv_vip_card, R.id.clSetting};

    @Test
    public void everyMineEntryOpensAScreenTheManifestRegisters() throws Exception {
        HomeActivity home = home();
        signedIn("13800000001");
        home.findViewById(R.id.rb_usercenter).performClick();
        List<String> broken = new ArrayList<>();
        for (int id : MINE_ENTRIES) {
            home.findViewById(id).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            String name = home.getResources().getResourceEntryName(id);
            if (next == null) broken.add(name + " opens nothing");
            else if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) broken.add(name + " asks to sign in");
            else if (home.getPackageManager().resolveActivity(next, 0) == null) broken.add(name + " -> " + next.getComponent().getClassName() + " (not in the manifest)");
        }
        assertEquals(new ArrayList<String>(), broken);
    }

    private static VersionUpdateActivity offerUpdate(int forceUpdate) {
        CheckUpdateEntity entity = new CheckUpdateEntity();
        entity.setCurrentVersion(120);
        entity.setForceUpdate(forceUpdate);
        entity.setUpdateContent("修复已知问题");
        entity.setApkUrl("https://api.server.example/app.apk");
        return Robolectric.buildActivity(VersionUpdateActivity.class,
                VersionUpdateActivity.buildIntent(ApplicationProvider.getApplicationContext(), entity, true)).setup().get();
    }

    @Test
    public void anUpdateOfferShowsItsNotesAndLaterPutsItOff() {
        SharedPrefUtil.Companion.init(ApplicationProvider.getApplicationContext());
        VersionUpdateActivity activity = offerUpdate(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(120, SharedPrefUtil.Companion.getInst().getInt(VersionUpdateActivity.SP_UPDATE_MAX_VERSION_CODE, 0));
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPrefUtil.Companion.getInst().getBoolean("DELAY_UPDATE"));
        assertTrue(activity.isFinishing());
        // within the two hours, the next offer from home shows nothing
        assertTrue(offerUpdate(0).isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        SharedPrefUtil.Companion.init(ApplicationProvider.getApplicationContext());
        VersionUpdateActivity activity = offerUpdate(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anUpdateWhoseDownloadFailedIsDownloadedAgainWhenTappedAgain() throws Exception {
        ApiServer server = online();
        SharedPrefUtil.Companion.init(ApplicationProvider.getApplicationContext());
        VersionUpdateActivity activity = offerUpdate(1);
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action);
        int before = server.received("/app.apk").size();
        ok.performClick();   // the stand-in serves no package: the download fails
        await(() -> server.received("/app.apk").size() == before + 1 && answered());
        assertEquals("安装包下载失败，请检查您的网络信息", lastToast());
        ok.performClick();   // tapped again: no install of the file that failed, a download again
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        await(() -> server.received("/app.apk").size() == before + 2 && answered());
    }

    /** Runs the update check the home screen started; the screen it opened, or null (the stand-in answered without an offer). */
    private static Intent updateOffered(Intent check) throws Exception {
        int before = ApiServer.start().received("/checkupdate").size();
        await(AppTestSupport::answered);   // home's own answers, and what they open, come before
        while (shadowOf(app()).getNextStartedActivity() != null) ;   // what home opened before
        Robolectric.buildService(VersionUpdateTask.class, check).create().startCommand(0, 1);
        await(() -> ApiServer.start().received("/checkupdate").stream().skip(before).anyMatch(r -> "xt".equals(params(r).get("pushType"))) && answered());
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void theUpdateCheckOfTheHomeScreenOffersOnlyAVersionNewerThanTheApps() throws Exception {
        online();
        HomeActivity home = home();
        Intent check = shadowOf(home).getNextStartedService();
        assertEquals(VersionUpdateTask.class.getName(), home.getPackageManager().resolveService(check, 0).serviceInfo.name);
        assertEquals(null, updateOffered(check));   // the stand-in's releases: none above the app's version

        Map<String, Object> release = new java.util.LinkedHashMap<>();
        release.put("currentVersion", 3);
        release.put("downloadUrl", "https://api.server.example/app-3.apk");
        release.put("forceUpdate", 0);
        release.put("updateContent", "新增估价工具");
        kept("releases").add(release);
        open(updateOffered(check));
        assertEquals("新增估价工具", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEquipmentUpdateTheServerReportsAtStartIsKeptForTheBuyForms() throws Exception {
        ApiServer server = online();
        startedBefore();
        dictionary();   // the launcher finds its copy of the dictionary and asks the server what to update
        Map<String, Object> db = (Map<String, Object>) System.getProperties().get("com.fenrivo.apiserver.db");
        ((Map<String, Object>) db.get("dict")).put("eqUpdate", true);
        int before = server.received("/dict/updateClear").size();
        try {
            launch(new Intent());
            await(() -> server.received("/dict/updateClear").size() > before && answered());
            assertTrue(DBController.getInst().isEqUpdate());   // what the buy forms ask before they read their stored dictionary
        } finally {
            DBController.getInst().setEqUpdate(false);
        }
    }

    /** Faults found by the walk, each once (with the way to the first window it was seen on). */
    private final Map<String, String> faults = new LinkedHashMap<>();
    /** The screens and windows the walk has checked (a screen or dialog reached again is not walked again). */
    private final Set<String> walked = new HashSet<>();

    /**
     * The walk from the start on a phone of 360 by 740 dp: the consent is agreed to and the guide entered by touch, the
     * user signs in by touch from the Mine tab, then every tab is touched, and every control a tab shows; each screen,
     * dialog or popup that opens is checked and its controls touched in turn, up to three touches from the home screen.
     * A control (a view with a click handler, a text or an input) that is 0 px, lies off the screen outside a scrolling
     * view, or that a touch at its centre does not reach (another view lies over it) is a fault.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onAPhoneEveryControlWithinThreeTouchesShowsAndIsReachedByATouch() throws Exception {
        online();   // what the touches post goes back after the test
        appStarted();
        new AreaSharedPrefUtil().saveMultiArea("spLocationList", new MultiArea(0, new ArrayList<>()));   // no position lookup
        MainEntranceActivity launcher = Robolectric.buildActivity(MainEntranceActivity.class).setup().get();
        View consent = consentDialog().getWindow().getDecorView();
        check(consent, consent, "consent", false, new ArrayList<>());
        touch(consent, consent.findViewById(R.id.btn_dialog_action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        GuideActivity guide = next(launcher, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // laid out at the next frame
        View guideWindow = guide.getWindow().getDecorView();
        check(guideWindow, guideWindow, "guide", false, new ArrayList<>());
        touch(guideWindow, guide.findViewById(R.id.start_btn_enter));
        HomeActivity home = next(guide, HomeActivity.class);
        settle(1500);
        ViewPager pager = home.findViewById(R.id.view_pager);
        int[] tabs = {R.id.rb_home, R.id.rb_buy_car, R.id.rb_sell_car, R.id.rb_message, R.id.rb_usercenter};
        showTab(home, tabs[4], 4);
        touch(home.getWindow().getDecorView(), home.findViewById(R.id.ll_login));
        LoginActivity login = next(home, LoginActivity.class);
        View form = login.getWindow().getDecorView();
        check(form, form, "sign-in", false, new ArrayList<>());
        ((TextView) login.findViewById(R.id.et_pwd_login_mobile)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_pwd_login_password)).setText("123456");
        touch(form, login.findViewById(R.id.cbPrivacy));
        touch(form, login.findViewById(R.id.btn_pwd_login));
        await(login::isFinishing);
        settle(500);
        walked.add(LoginActivity.class.getName());
        for (int i = 0; i < tabs.length; i++) {
            int tab = i;
            Runnable onTab = () -> showTab(home, tabs[tab], tab);
            onTab.run();
            assertEquals(tab, pager.getCurrentItem());
            walk(home, home.getWindow().getDecorView(), "tab " + tab, 2, onTab);
        }
        assertTrue("faults:\n" + String.join("\n", faults.values()), faults.isEmpty());
    }

    /** Touches a tab of the home screen (its drawer shut) and lets its page slide in, as frames drawn would. */
    private static void showTab(HomeActivity home, int tabId, int index) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
        ViewPager pager = home.findViewById(R.id.view_pager);
        if (pager.getCurrentItem() != index) touch(home.getWindow().getDecorView(), home.findViewById(tabId));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
            pager.computeScroll();
        }
        while (shadowOf(home).getNextStartedActivity() != null) ;
    }

    /**
     * Checks a window; while touches are left, touches each control it shows (one row of a list for all) and walks the
     * screen or window that opens, then closes it; first runs the step that brings the window's page back.
     */
    private void walk(Activity screen, View window, String path, int touches, Runnable first) throws Exception {
        List<View> controls = new ArrayList<>();
        check(window, window, path, false, controls);
        Set<String> touched = new HashSet<>();
        for (int i = controls.size() - 1; touches > 0 && i >= 0 && !screen.isFinishing(); i--) {   // from the bottom: a back arrow last
            View control = controls.get(i);
            if (first != null) first.run();
            if (!control.isShown() || !touched.add(name(control))) continue;
            Set<View> before = windows();
            noRecentTap();
            touch(window, control);
            settle(300);
            String to = path + " > " + name(control);
            Intent next = shadowOf(screen).getNextStartedActivity();
            while (shadowOf(screen).getNextStartedActivity() != null) ;
            if (next != null && next.getComponent() != null && walked.add(next.getComponent().getClassName())) {
                Activity opened = open(next);
                settle(500);
                walk(opened, opened.getWindow().getDecorView(), to + " -> " + opened.getClass().getSimpleName(), touches - 1, null);
                ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(opened), "controller");
                controller.pause().stop().destroy();   // its window goes with it
            }
            for (View w : windows()) {
                if (before.contains(w) || w == window || !w.isAttachedToWindow()) continue;
                if (walked.add(AppTestSupport.texts(w) + w.getWidth())) walk(screen, w, to + " -> window", touches - 1, null);
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // closed as the back key does
                w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (window.getParent() == null) return;   // the window closed itself
            check(window, window, path, false, new ArrayList<>());   // what the touch showed in the window (a drawer, a section)
        }
    }

    /** Notes a fault once for a control (a list's rows share theirs), with the way to the window it was seen on first. */
    private void fault(String path, String where, String what) {
        faults.putIfAbsent(where.replaceAll(" at .*", "") + what, path + ": " + where + ": " + what);
    }

    /** The windows on screen: screens, dialogs, popups. */
    @SuppressWarnings("unchecked")
    private static Set<View> windows() {
        return new LinkedHashSet<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The control's id (or class) and text, as the faults name it. */
    private static String name(View v) {
        String id = v.getId() != View.NO_ID && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return v instanceof TextView && !(v instanceof android.widget.EditText) ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }

    /** A tap at the centre of the view, dispatched from the window's root as the screen delivers it. */
    private static void touch(View window, View v) {
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Notes the faults of the controls a window shows, and collects the controls that take a touch. */
    private void check(View window, View v, String path, boolean scrolled, List<View> controls) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean touchable = v.hasOnClickListeners() && v.isEnabled();
        if (touchable || v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof android.widget.EditText)) {
            int[] at = new int[2], origin = new int[2];
            v.getLocationInWindow(at);
            window.getLocationInWindow(origin);
            int left = at[0] - origin[0], top = at[1] - origin[1];
            String where = name(v) + " at " + left + "," + top + " " + v.getWidth() + "x" + v.getHeight() + " px";
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fault(path, where, "0 px");
            } else if (!scrolled && (left < 0 || top < 0 || left + v.getWidth() > window.getWidth() || top + v.getHeight() > window.getHeight())) {
                fault(path, where, "off the screen");
            } else if (touchable) {   // in a scrolling view, one that lies under a bar is scrolled out first
                View reached = reached(window, left + v.getWidth() / 2f, top + v.getHeight() / 2f);
                if (reached == v || within(reached, v) || within(v, reached)) controls.add(v);
                else if (!scrolled) fault(path, where, "a touch reaches " + (reached == null ? "nothing" : name(reached)));
            }
        }
        if (v instanceof ViewPager) {   // the page shown alone
            View page = current((ViewPager) v);
            if (page != null) check(window, page, path, scrolled, controls);
            return;
        }
        boolean scrolling = v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof RecyclerView || v instanceof android.widget.AbsListView
                || v instanceof fenrivo.sdk.uiview.springview.widget.SpringView;   // its footer is pulled in
        List<View> children = new ArrayList<>();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
        if (v instanceof DrawerLayout) {   // an open drawer lies over the screen's content
            for (View child : children) {
                if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                        && ((DrawerLayout) v).isDrawerVisible(child)) children = Collections.singletonList(child);
            }
        }
        for (View child : children) check(window, child, path, scrolled || scrolling, controls);
    }

    /** The page a pager shows. */
    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() >= 0 && page.getLeft() - pager.getScrollX() < pager.getWidth()) return page;
        }
        return null;
    }

    /** Whether the view lies within the other. */
    private static boolean within(View v, View outer) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == outer) return true;
        return false;
    }

    /** The view a touch at (x, y) of the view reaches: the topmost shown view there that takes touches, as a ViewGroup hands it on. */
    private static View reached(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = group.getChildCount() - 1; i >= 0; i--) children.add(group.getChildAt(i));
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));   // the raised first, then the last drawn
            for (View child : children) {
                View found = reached(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (found != null) return found;
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
