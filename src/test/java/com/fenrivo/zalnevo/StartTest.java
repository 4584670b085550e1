package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.activity.GuideActivity;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.activity.MainEntranceActivity;
import com.fenrivo.zalnevo.activity.StartPageAdActivity;
import com.fenrivo.zalnevo.activity.VersionUpdateActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.zalnevo.generator.entity.AdvertisementEntity;

import java.time.Duration;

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
    private static void appStarted() throws InterruptedException {
        // the thread may not have begun to run yet: look for it for a moment
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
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
    private static void startedBefore() throws InterruptedException {
        ApiServer.start();
        appStarted();
        SharedPrefUtil.Companion.getInst().putBoolean("PrivacyAndServiceTerm", true);
        SharedPrefUtil.Companion.getInst().putInt(DBController.SP_LAST_VERSION_CODE, 1);
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        MainEntranceActivity activity = Robolectric.buildActivity(MainEntranceActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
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
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertTrue(SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm"));
        assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCurrentStartAdShowsBeforeHomeAndAnExpiredOneDoesNot() throws Exception {
        startedBefore();
        long nowSeconds = System.currentTimeMillis() / 1000;
        AdvertisementEntity ad = new AdvertisementEntity(null, "https://api.server.example/ad.png",
                "https://api.server.example/ad.html", "开机广告", 0, nowSeconds, nowSeconds - 60);
        MainApp.getDaoSession().getAdvertisementEntityDao().insert(ad);
        assertEquals(HomeActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
        ad.setEndTime(nowSeconds + 3600);
        MainApp.getDaoSession().getAdvertisementEntityDao().update(ad);
        Intent next = launch(new Intent());
        assertEquals(StartPageAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.server.example/ad.html", next.getStringExtra(StartPageAdActivity.INTENT_EXTRA_JUMPURL));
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
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("tabIndex", 0));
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
}
