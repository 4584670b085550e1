/*
 * Gates Android runtime permissions behind an explanation dialog and then the system prompt, and
 * also helps with notification settings. Each public xxxPermission method first checks
 * hasPermission and, if already granted, reports success through the GeneralCallback at once.
 * Otherwise PermissionDialogController shows a description, and a status of 0 leads to the
 * matching directXxx method, which asks the system through RxPermissions on the UI thread.
 * Refusals end in a toast via showToast, except on the location paths, which instead call
 * PopupController.getInst().next(). Success normally arrives as onGeneralCallback(0, 0, true), but
 * the location and camera-plus-storage requests pass the RxPermissions Permission object instead.
 */
package com.fenrivo.zalnevo.thirdpartyutiladapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import fenrivo.sdk.utils.IntentUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.userequipment.controller.PermissionDialogController;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 铁甲二手机权限工具类
 */
public class TbbPermissionUtil {
    public static final String NOTIFICATION_CHECK_TAG = "NOTIFICATION_CHECK_TAG";
    private static final String PERM_PHONE = "perm_phone";
    /**
     * These keys are passed to showPermDetailDialog together with a description string resource,
     * telling the dialog which permission it is explaining.
     */
    private static final String PERM_STORAGE = "perm_storage";
    public static final String PERM_LOCATION = "perm_location";
    private static final String PERM_CAMERA = "perm_camera";
    private static final String PERM_AUDIO = "perm_audio";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Delegates to the three-argument overload with a null callback.
     */
    public static void phoneCall(final Activity context, String phoneStr) {
        phoneCall(context, phoneStr, null);
    }

    /**
     * Starts the activity built by IntentUtils.getCallItent(destNumber) and does no CALL_PHONE
     * check of its own; directPhonePermission is the separate path that requests that permission.
     */
    public static void phoneCall(final Activity context, final String destNumber, final PublishListener.GeneralCallback mCallback) {
        context.startActivity(IntentUtils.getCallItent(destNumber));
    }

    /**
     * Skips the explanation dialog and asks the system for CALL_PHONE directly. The request is
     * posted to the UI thread first, so callers on any thread get the same behaviour.
     */
    public static void directPhonePermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(context).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // request() emits one Boolean, and the callback runs only when it is true;
                        // a denial gives a toast and no callback.
                        if (granted) {
                            if (mCallback != null) {
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        } else {
                            showToast(context, "请在设置->权限设置中打开铁甲二手机的存储权限");
                        }
                    }
                });

            }
        });
    }

    /**
     * Both WRITE and READ external storage must already be held for the fast path; if either one
     * is missing, the dialog is shown and both are requested again.
     */
    public static void storagePermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        if (hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(0, 0, true);
            }
            return;
        }
        new PermissionDialogController(context).showPermDetailDialog(context, PERM_STORAGE, R.string.perm_storage_desc,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int callCode, Object data) {
                        // Status -1 or 1 ends with a toast and no callback, and 0 moves on to the
                        // system prompt. Any other status does nothing, so the caller hears
                        // nothing back.
                        if (status == -1 ||
                                status == 1) {
                            showToast(context, "请在设置->权限设置中打开铁甲二手机的存储权限");
                        } else if (status == 0) {
                            directStoragePermission(context, mCallback);
                        }
                    }
                });
    }

    public static void directStoragePermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RxPermissions.request folds both permissions into one Boolean that is true only
                // when every listed permission is granted.
                new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (mCallback != null) {
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        } else {
                            showToast(context, "请在设置->权限设置中打开铁甲二手机的存储权限");
                        }
                    }
                });
            }
        });
    }

    public static void locationPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        // Only ACCESS_COARSE_LOCATION is checked here, even though the direct request also asks
        // for ACCESS_FINE_LOCATION.
        if (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(0, 0, true);
            }
            // PopupController is advanced on this already-granted path as well, so each finished
            // outcome of this method moves it forward once.
            PopupController.getInst().next();
            return;
        }
        new PermissionDialogController(context).showPermDetailDialog(context, PERM_LOCATION, R.string.perm_location_desc,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int callCode, Object data) {
                        // Declining the dialog gives neither a toast nor a callback; it only
                        // advances PopupController.
                        if (status == -1 ||
                                status == 1) {
                            PopupController.getInst().next();
                        } else if (status == 0) {
                            directLocationPermission(context, mCallback);
                        }
                    }
                });
    }

    /**
     * Same flow as the overload above, except the caller supplies the description string resource.
     */
    public static void locationPermission(final Activity context, int descRes, final PublishListener.GeneralCallback mCallback) {
        if (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(0, 0, true);
            }
            PopupController.getInst().next();
            return;
        }
        new PermissionDialogController(context).showPermDetailDialog(context, PERM_LOCATION, descRes,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int callCode, Object data) {
                        if (status == -1 ||
                                status == 1) {
                            PopupController.getInst().next();
                        } else if (status == 0) {
                            directLocationPermission(context, mCallback);
                        }
                    }
                });
    }

    public static void directLocationPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One-element arrays serve as mutable flags, because the anonymous Action1 may
                // only capture effectively final locals; each run of the request gets a fresh
                // pair.
                final boolean[] notified = {false};
                final boolean[] advanced = {false};
                // requestEach emits one Permission per name. For example, if coarse is denied and
                // fine is granted, the first emission advances PopupController and the second
                // fires the callback with the fine-location Permission.
                new RxPermissions(context).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // The callback fires at most once, for the first granted permission; if
                        // both are denied it never fires.
                        if (permission.granted && !notified[0]) {
                            notified[0] = true;
                            if (mCallback != null) {
                                mCallback.onGeneralCallback(0, 0, permission);
                            }
                        }
                        // Runs once per request, granted or not.
                        if (!advanced[0]) {
                            advanced[0] = true;
                            PopupController.getInst().next();
                        }
                    }
                });
            }
        });
    }

    /**
     * Camera follows the same dialog-then-prompt pattern as storage, with its own description and
     * toast text.
     */
    public static void cameraPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        if (hasPermission(context, Manifest.permission.CAMERA)) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(0, 0, true);
            }
            return;
        }
        new PermissionDialogController(context).showPermDetailDialog(context, PERM_CAMERA, R.string.perm_camera_desc,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int callCode, Object data) {
                        if (status == -1 ||
                                status == 1) {
                            showToast(context, "请在设置->权限设置中打开二手机的相机权限");
                        } else if (status == 0) {
                            directCameraPermission(context, mCallback);
                        }
                    }
                });
    }

    /**
     * The callback runs only on grant; a denial shows the camera toast.
     */
    public static void directCameraPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(context).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (mCallback != null) {
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        } else {
                            showToast(context, "请在设置->权限设置中打开二手机的相机权限");
                        }
                    }
                });
            }
        });
    }

    /**
     * Audio checks RECORD_AUDIO and, after dialog status 0, hands off to directAudioPermission.
     */
    public static void audioPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        if (hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            if (mCallback != null) {
                mCallback.onGeneralCallback(0, 0, true);
            }
            return;
        }
        new PermissionDialogController(context).showPermDetailDialog(context, PERM_AUDIO, R.string.perm_mic_desc,
                new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int callCode, Object data) {
                        if (status == -1 ||
                                status == 1) {
                            showToast(context, "请在设置->权限设置中打开二手机的录音权限");
                        } else if (status == 0) {
                            directAudioPermission(context, mCallback);
                        }
                    }
                });
    }

    /**
     * No pre-check and no dialog here: every Permission emitted for CAMERA and
     * WRITE_EXTERNAL_STORAGE is forwarded. The callback can therefore fire twice, once per
     * permission, granted or not, and the caller must read permission.granted.
     */
    public static void directCamStoragePermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(context).requestEach(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (mCallback != null) {
                            mCallback.onGeneralCallback(0, 0, permission);
                        }
                    }
                });
            }
        });
    }

    /**
     * The audio prompt has no pre-check of its own; a denial gives the recording-permission toast
     * instead of a callback.
     */
    public static void directAudioPermission(final Activity context, final PublishListener.GeneralCallback mCallback) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(context).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (mCallback != null) {
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        } else {
                            showToast(context, "请在设置->权限设置中打开二手机的录音权限");
                        }
                    }
                });
            }
        });
    }

    public static boolean hasPermission(Context context, String permission) {
        // The package name to check is chosen by MainApp.mAppSource: the value "esj" selects one
        // package name and any other value selects the other. A null mAppSource would throw here.
        return context.getPackageManager().checkPermission(permission, MainApp.mAppSource.equals("esj") ? "com.fenrivo.zalnevo" : "com.fenrivo.cehomebbs")
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void showToast(final Activity context, final String str) {
        // A null or finishing activity is skipped silently, so a toast is never posted to a screen
        // that is going away.
        if (context == null || context.isFinishing()) {
            return;
        }
        // The toast is posted to the UI thread, so this helper works from RxPermissions and dialog
        // callbacks on any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(context, str);
            }
        });
    }

    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reports whether this app's notifications are enabled, on all
        // API levels it supports.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void toNotificationSetting(Context context) {
        Intent intent = new Intent();

        // On API 26 and above this opens the app's notification settings, keyed by the APP_PACKAGE
        // extra. Older versions fall back to the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        ((Activity) context).startActivityForResult(intent, 29);
    }
}
