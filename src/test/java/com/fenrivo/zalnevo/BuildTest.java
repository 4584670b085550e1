package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    /** com.fenrivo.imageupload.R is a hand-written R class: its fixed id must name the app's string. */
    @Test
    public void firstCommitRClassIdResolvesToTheAppName() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(R.string.app_name, com.fenrivo.imageupload.R.string.app_name);
        assertEquals("二手机械", context.getString(com.fenrivo.imageupload.R.string.app_name));
    }
}
