/*
 * Process-wide holder for one plain Dialog at a time: showDialog first dismisses any previous
 * dialog, then shows contentView at the given gravity and background colour, at full screen width
 * and with the MenuAnimation window style. dismissDialog closes that dialog and forgets it.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrivo.zalnevo.R;

public class DialogUtils {
    private static DialogUtils instance;
    private Dialog oldDialog;

    private DialogUtils() {
    }

    /**
     * Created lazily on first call and shared afterwards, so every caller works with the same
     * oldDialog.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public void showDialog(Activity activity, View contentView) {
        // Both shorter overloads use a transparent background; this one also places the dialog at
        // the bottom.
        showDialog(activity, contentView, Gravity.BOTTOM, Color.TRANSPARENT);
    }

    public void showDialog(Activity activity, View contentView, int gravity) {
        showDialog(activity, contentView, gravity, Color.TRANSPARENT);
    }

    public void showDialog(Activity activity, View contentView, int gravity, int backgroundColor) {

        if (activity instanceof Activity && activity.isFinishing()) {
            return;
        }
        dismissDialog(activity);

        oldDialog = new Dialog(activity, R.style.MenuDialog);
        oldDialog.setContentView(contentView);
        oldDialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
        // canceled when touched
        // outside the window's
        // bounds. If setting to true, the
        // dialog is set to be
        // cancelable if not already set.

        // 设置窗口位置
        Window dialogWindow = oldDialog.getWindow();
        dialogWindow.setGravity(gravity);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        dialogWindow.setWindowAnimations(R.style.MenuAnimation); // 添加动画
        WindowManager.LayoutParams wl = oldDialog.getWindow().getAttributes();
        // 获取和mainActivity一致的屏幕宽度
        int screenWidth = ((WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        // Multiplying by 1.0 keeps the full screen width.
        wl.width = (int) (screenWidth * 1.0);
        oldDialog.getWindow().setAttributes(wl);
        oldDialog.show();
    }

    public void dismissDialog(Activity activity) {
        // A null or finishing activity returns here early, which leaves oldDialog set.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (oldDialog != null && oldDialog.isShowing()) {
            try {
                oldDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        oldDialog = null;
    }
}
