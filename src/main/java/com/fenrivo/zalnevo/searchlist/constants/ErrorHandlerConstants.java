/*
 * Holds a support contact email string and a static register method taking an Activity.
 */
package com.fenrivo.zalnevo.searchlist.constants;

import android.app.Activity;

public class ErrorHandlerConstants {

    public static final String EMAIL_ADDRESS = "support@mail.example";

    public static void register(Activity activity) {

    }

}
