package fenrivo.sdk.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents to system apps.
 */
public class IntentUtils {

    /** Opens the dialer with the number filled in. */
    public static Intent getCallItent(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
