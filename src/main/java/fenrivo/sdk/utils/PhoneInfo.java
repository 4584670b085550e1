package fenrivo.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Keyboard helpers in the older form some screens call; the work is SoftInputUtil's.
 */
public class PhoneInfo {

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInputMode(View view) {
        if (view != null && view.getContext() instanceof Activity) {
            SoftInputUtil.showSoftInputMode((Activity) view.getContext(), view);
        }
    }

    public static void hideSoftInputMode(Activity activity) {
        SoftInputUtil.hideSoftInputMode(activity);
    }

    public static void hideSoftInputMode(Context context, View view) {
        SoftInputUtil.hideSoftInputMode(context, view);
    }

    public static void showSoftInput(Activity activity) {
        SoftInputUtil.showSoftInput(activity);
    }
}
