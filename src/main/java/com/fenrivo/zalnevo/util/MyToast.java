/*
 * Builds a Toast from the toast_view layout and centers it on screen, but does not show it, so
 * callers must call show() themselves.
 */
package com.fenrivo.zalnevo.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.zalnevo.R;

/**
 * 定制化Toast
 * 
 */
public class MyToast {

	public static Toast makeText(Activity context, CharSequence text, int duration) {
		View view = context.getLayoutInflater().inflate(R.layout.toast_view, null);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
		tvContent.setText(text);
		Toast toast = new Toast(context);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		return toast;
	}

	/**
	 * Resolves the string resource through the Activity and passes it to the text overload.
	 */
	public static Toast makeText(Activity context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}
}
