package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.zalnevo.activity.VersionUpdateActivity;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, the home shell with its tabs, the Mine menu and the update offer (part "start"). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
