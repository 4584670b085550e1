package com.fenrivo.zalnevo.sso;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the login. The carrier's one-key sign-in (the SIM number check) is not available here, so
 * the login screen the caller built is started, for a result when a request code is given.
 */
public class SsoController {

    public static void doLogin(Activity activity, Intent loginIntent) {
        activity.startActivity(loginIntent);
    }

    public static void doLogin(Activity activity, Intent loginIntent, int requestCode) {
        activity.startActivityForResult(loginIntent, requestCode);
    }
}
