/*
 * A thin subclass of the AppCompat AlertDialog builder that adds no behavior and passes both
 * constructors straight to the parent.
 */
package fenrivo.sdk.uiview.progressbar;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class FenrivoDialogBuilder extends AlertDialog.Builder {
    public FenrivoDialogBuilder(Context context) {
        super(context);
    }

    public FenrivoDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
