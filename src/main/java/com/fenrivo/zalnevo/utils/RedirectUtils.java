package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;

/**
 * Routes a tiebaobeiapp:// link to its screen. The link names its target with the same keys as
 * a push message's extras: commonUrl opens the web page, ThreadUrl the forum thread, tabIndex
 * the home screen on that tab; any other link opens the home screen.
 */
public class RedirectUtils {

    public static void parseResultThenJump(Activity activity, Uri data) {
        activity.startActivity(buildIntent(activity, data));
    }

    private static Intent buildIntent(Activity activity, Uri data) {
        if (data.isHierarchical()) {
            String commonUrl = data.getQueryParameter("commonUrl");
            if (!TextUtils.isEmpty(commonUrl)) {
                return NewBrowserActivity.buildIntent(activity, commonUrl, false);
            }
            String threadUrl = data.getQueryParameter("ThreadUrl");
            if (!TextUtils.isEmpty(threadUrl)) {
                return BbsThreadDetailActivity.buildIntent(activity, threadUrl, 0, true);
            }
            String tabIndex = data.getQueryParameter("tabIndex");
            if (!TextUtils.isEmpty(tabIndex) && TextUtils.isDigitsOnly(tabIndex)) {
                return HomeActivity.buildIntent(activity, Integer.parseInt(tabIndex));
            }
        }
        return HomeActivity.buildIntent(activity);
    }
}
