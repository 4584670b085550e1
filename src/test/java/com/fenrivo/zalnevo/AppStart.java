package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, "Start"): runs the app under Robolectric from its Application and the launcher activity
 * the manifest names, with the API stand-in up; agrees to the consent dialog as a user would, follows every screen
 * the app opens (the guide is swiped to its last page and entered) until the home screen, prints that screen's texts
 * and writes its screenshot to target/app-start.png. Surefire runs it only when asked (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names no launcher activity", launcher);
        launch.setClassName(context, launcher.activityInfo.name);
        System.out.println("application " + context.getClass().getName() + ", launcher " + launcher.activityInfo.name);
        Activity screen = open(launch);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("== consent ==");
            printTexts(consent.getWindow().getDecorView());
            consent.findViewById(R.id.btn_dialog_action).performClick();
        }
        // the launcher waits 1.2 s and the start ad counts down 3 s: follow each screen the app opens
        for (Intent next = waitForNext(screen); next != null; next = waitForNext(screen)) {
            System.out.println("-> " + next.getComponent().getClassName());
            screen = open(next);
        }
        System.out.println("== " + screen.getClass().getName() + " ==");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot " + out.getAbsolutePath());
    }

    /** Lets the screen run for up to 5 s (entering the guide at its last page); the next screen it opens, or null. */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            ViewPager guide = screen.findViewById(R.id.guide_viewpager);
            View enter = screen.findViewById(R.id.start_btn_enter);
            if (guide != null && enter != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
                enter.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
