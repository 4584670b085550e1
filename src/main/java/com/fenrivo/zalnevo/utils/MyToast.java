/*
 * Builds a toast centred on screen from the app's toast_view layout, with the message set into its
 * tv_content text; the resource-id overload resolves the string first and delegates. The toast is
 * returned unshown, so callers must call show().
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.zalnevo.R;

public class MyToast {
    public static Toast makeToast(Activity activity, CharSequence msg, int duration) {
        View view = activity.getLayoutInflater().inflate(R.layout.toast_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(msg);
        Toast toast = new Toast(activity);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        return toast;
    }

    public static Toast makeToast(Activity activity, int resId, int duration) {
        return makeToast(activity, activity.getString(resId), duration);
    }

}
