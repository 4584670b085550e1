/*
 * Shows permission dialogs through the shared PopupController queue. Each dialog is added to the
 * queue, and its dismissal or button press calls next so the following popup can appear.
 * Constructing the controller runs startFlow at once, which shows the description dialog only
 * while the stored flag is unset and the app source is not "bbs". showPermDetailDialog asks about
 * one permission and reports the choice through a callback.
 */
package com.fenrivo.zalnevo.userequipment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.searchlist.widget.PermDescDialog;

/**
 * 权限管理
 */
public class PermissionDialogController {
    private Context mContext;
    private PublishListener.GeneralCallback callback;
    private static final String PERMISSION_TAG = "permission_tag";
    private static final String PRIVACY_TAG = "privacy_tag";

    public PermissionDialogController(Context context) {
        mContext = context;
        startFlow();
    }

    public void setListener(PublishListener.GeneralCallback callback) {
        this.callback = callback;
    }

    /*
     * 启动流程
     * */
    public void startFlow() {
        // Assumes mAppSource is non-null, since equals is called on it.
        if (MainApp.mAppSource.equals("bbs")) {
            //若来自bbs进入，不显示隐私权限弹窗
            return;
        }


        //仅首次显示权限描述
        if (!SharedPrefUtil.Companion.getInst().getBoolean(PERMISSION_TAG)) {
            // The flag is written before the dialog is queued, so the dialog is not shown again
            // even if the app closes while it is open.
            SharedPrefUtil.Companion.getInst().putBoolean(PERMISSION_TAG, true);
            showPermissionDescDialog(mContext, false);
        }
    }

    /**
     * 权限描述对话框
     */
    public void showPermissionDescDialog(Context context, boolean canceled) {
        PermDescDialog dialog = new PermDescDialog(context, R.layout.dialog_privacy);
        dialog.setOnclickListener(new PermDescDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        });
        // Advancing on dismiss lets the next queued popup appear however this dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PopupController.getInst().next();
            }
        });
        // startFlow passes false, so its dialog cannot be cancelled with the back key.
        dialog.setCancelable(canceled);
        PopupController.getInst().add(dialog);
    }

    /**
     * 权限描述详情对话框
     *
     * @param context
     * @param tag               权限tag，用于判断是否弹框
     * @param descId            权限描述
     * @param mGeneralCallback
     */
    public void showPermDetailDialog(Activity context, String tag, int descId, PublishListener.GeneralCallback mGeneralCallback) {
        long lastTime = SharedPrefUtil.Companion.getInst().getLong(tag);
        long currentTime = System.currentTimeMillis();

        // 24 * 60 * 60 * 1000 is 86,400,000 ms. If the tag is "perm_location" and that dialog was
        // shown less than this long ago, the dialog is skipped, the callback gets -1 and the queue
        // still advances. Other tags are asked every time.
        if (TextUtils.equals("perm_location", tag) && currentTime != 0 && (currentTime - lastTime) < 24 * 60 * 60 * 1000L) {
            if (mGeneralCallback != null) {
                mGeneralCallback.onGeneralCallback(-1, 0, null);
            }
            PopupController.getInst().next();
        } else {
            // The time is recorded when the dialog is queued, not when the user answers.
            SharedPrefUtil.Companion.getInst().putLong(tag, System.currentTimeMillis());
            dialog = new MyTipDialog(context, R.layout.dialog_choose);
            dialog.setTitleText(context.getString(R.string.str_perm_title));
            dialog.setText(context.getString(descId), context.getString(R.string.str_perm_allow), context.getString(R.string.str_later));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                // The callback receives 0 for the positive button and 1 for the negative one.
                @Override
                public void onPositiveClick() {
                    if (mGeneralCallback != null) {
                        mGeneralCallback.onGeneralCallback(0, 0, null);
                    }
                    PopupController.getInst().next();
                }

                @Override
                public void onNegativeClick() {
                    if (mGeneralCallback != null) {
                        mGeneralCallback.onGeneralCallback(1, 0, null);
                    }
                    PopupController.getInst().next();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            PopupController.getInst().add(dialog);
        }
    }

    /**
     * Holds the most recent detail dialog; each call to showPermDetailDialog replaces it.
     */
    MyTipDialog dialog ;
}
