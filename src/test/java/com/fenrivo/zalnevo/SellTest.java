package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Sell side: picking photos, the sell tab, publishing and editing a machine, my machines, the sold list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class SellTest {

    /** The phone's pictures as the media store lists them, newest first. */
    public static class Pictures extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String picture(String name) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        file.createNewFile();
        return file.getAbsolutePath();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String lastToast() {
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void picturesArePickedUpToTheLimitAndHandedBackInOrder() throws Exception {
        Pictures.paths.clear();
        Pictures.paths.addAll(Arrays.asList(picture("a.jpg"), picture("b.jpg"), picture("c.jpg")));
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();

        // as the photo pages ask for several pictures: multiple choice, at most 2, no camera tile
        ImageSelectorActivity.start(form, 2, ImageSelectorActivity.MODE_MULTIPLE, false, false, false, null);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.REQUEST_IMAGE, request.requestCode);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        RecyclerView grid = laidOut(picker.findViewById(R.id.folder_list));
        grid.getLayoutManager().findViewByPosition(1).performClick();
        grid.getLayoutManager().findViewByPosition(0).performClick();
        grid.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("最多选择2张", lastToast());
        assertEquals("完成(2/2)", ((TextView) picker.findViewById(R.id.done_text)).getText().toString());
        picker.findViewById(R.id.done_text).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(Pictures.paths.get(1), Pictures.paths.get(0)), result.getSerializableExtra("outputList"));

        // one picture for a named part: a tap hands it back at once
        ImageSelectorActivity.start(form, "铭牌", 40000);
        picker = Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("铭牌", ((TextView) picker.findViewById(R.id.toolbar_title)).getText().toString());
        laidOut(picker.findViewById(R.id.folder_list)).getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(Arrays.asList(Pictures.paths.get(2)), shadowOf(picker).getResultIntent().getSerializableExtra("outputList"));
    }
}
