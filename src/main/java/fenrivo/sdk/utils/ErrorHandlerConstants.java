/*
 * Holds one string constant and an empty static register(Activity) method.
 */
package fenrivo.sdk.utils;

import android.app.Activity;

public class ErrorHandlerConstants {
    public static final String EMAIL_ADDRESS = "dev@mail.example";

    public static void register(Activity activity) {
    }
}
