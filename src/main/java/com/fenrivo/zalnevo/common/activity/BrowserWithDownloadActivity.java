/*
 * Extends the browser screen with a toolbar download action. buildIntent reuses BrowserActivity's
 * intent, points it at this class and adds a separate download url. Choosing the action hands that
 * url to the system DownloadManager, which shows a notification when the file is done.
 */
package com.fenrivo.zalnevo.common.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

/**
 * The browser with a "download" item: shows a page (a contract's PDF in the viewer) and saves the
 * file behind it to the phone's downloads.
 */
public class BrowserWithDownloadActivity extends BrowserActivity {
    private static final String INTENT_EXTER_DOWNLOAD_URL = "downloadUrl";

    public static Intent buildIntent(Context context, String title, String url, String downloadUrl) {
        // Argument order differs: BrowserActivity.buildIntent takes url before title, while this
        // method takes title first.
        Intent intent = BrowserActivity.buildIntent(context, url, title);
        // setClass keeps the extras the base builder already put in and only changes the target
        // activity.
        intent.setClass(context, BrowserWithDownloadActivity.class);
        intent.putExtra(INTENT_EXTER_DOWNLOAD_URL, downloadUrl);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Added after the base menu so the base items stay; SHOW_AS_ACTION_ALWAYS keeps the item
        // in the toolbar rather than in the overflow menu.
        menu.add(Menu.NONE, R.id.action_download, Menu.NONE, R.string.t_download)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_download) {
            Uri uri = Uri.parse(getIntent().getStringExtra(INTENT_EXTER_DOWNLOAD_URL));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // The toast only confirms that the download was queued; completion is reported by the
            // system notification.
            MyToast.showToast(this, R.string.t_download_started);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
