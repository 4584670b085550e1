/*
 * Shows centered toasts built from the app's own layouts instead of the default toast look. Each
 * show is first tried on the calling thread; if that throws, the toast is rebuilt and shown inside
 * runOnUiThread. The showToast overloads work out the text and the duration and then share one
 * path, while showComplexToast uses a second layout. isHarmonyOs is a separate reflection check on
 * the device's OS brand.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.zalnevo.searchlist.R;

public class MyToast {
    public static void showToast(final Activity activity, final CharSequence msg, final int duration) {
        // Null or finishing activities are skipped before any layout is inflated.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Creating a Toast throws on a thread without a Looper. The fallback shows it on the main
        // thread instead, and this thread goes on.
        try {
            makeText(activity, msg, duration).show();
        }catch (Exception e){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    makeText(activity, msg, duration).show();
                }
            });
        }

    }

    public static void showToast(Activity activity, CharSequence msg) {
        showToast(activity, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Activity activity, int msgId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The check is repeated here because getString is called on the activity before
        // delegating.
        showToast(activity, activity.getString(msgId), Toast.LENGTH_SHORT);
    }

    private static Toast makeText(Activity activity, CharSequence text, int duration){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The layout is inflated with no parent, so its root layout params are not applied, and
        // the toast provides the window.
        View layout = layoutInflater.inflate(R.layout.toast_view, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        tv_content.setText(text);
        // Each call builds a new Toast, so toasts shown earlier are neither reused nor cancelled.
        Toast toast = new Toast(activity);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        return toast;
    }

    /**
     * Resolves the string resource first and then hands the text to the CharSequence builder.
     */
    private static Toast makeText(Activity activity, int resId, int duration) {
        return makeText(activity, activity.getString(resId), duration);
    }
    //复杂的toast
    public static void showComplexToast(final Activity activity, final String msg, int duration) {
        try {
            // If this throws, the fallback shows the plain toast_view layout, not the success
            // layout, on the main thread.
            makeComplexText(activity, msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
    private static Toast makeComplexText(Activity activity, CharSequence text, int duration){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.ticket_commit_success_layout, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.t_tv_sucess_notice);
        // Null or empty text leaves the text already set in the success layout.
        if (!TextUtils.isEmpty(text)) {
            tv_content.setText(text);
        }
        Toast toast = new Toast(activity);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        return toast;
    }

    /**
     * 判断华为手机是否为鸿蒙系统
     * @return
     */
    public static boolean isHarmonyOs() {
        try {
            // The class is looked up by name through reflection, with the class object passed as
            // the receiver. A missing class, a missing method or any failed call lands in the
            // catch and returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The comparison ignores case, so "HARMONY" also counts.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
