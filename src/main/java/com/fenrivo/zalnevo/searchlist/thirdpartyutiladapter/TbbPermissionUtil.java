/*
 * Gates phone, storage, location, camera and microphone actions behind Android runtime
 * permissions, and checks or opens the app's notification settings. Each public *Permission method
 * first asks hasPermission whether the grant is already held. If it is not, the method shows an
 * explanatory dialog through PermissionDialogController. When that dialog reports type 0, the
 * method hands off to the matching direct* method, which asks the system through RxPermissions on
 * the UI thread. Denials usually end in a toast; location instead advances the shared
 * PopupController queue so that later popups still appear.
 */
package com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import fenrivo.sdk.utils.IntentUtils;

import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.userequipment.controller.PermissionDialogController;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class TbbPermissionUtil {

    /**
     * Keys passed to showPermDetailDialog together with the matching description string resource,
     * so the dialog knows which permission it is explaining.
     */
    private static final String PERM_CAMERA = "perm_camera";
    private static final String PERM_STORAGE= "perm_storage";
    private static final String PERM_PHONE = "perm_phone";

    public static final String PERM_LOCATION = "perm_location";

    private static final String PERM_AUDIO = "perm_audio";

    public static final String NOTIFICATION_CHECK_TAG = "NOTIFICATION_CHECK_TAG";

    /**
     * With no callback and an empty number, a grant made through the dialog leads to nothing
     * further, because neither branch at the end of the three-argument overload applies.
     */
    public static void phoneCall(final Activity activity, final String number){
        phoneCall(activity, number, null);
    }

    /**
     * When the dialog route succeeds and the number is empty, mCallback is invoked instead of
     * dialing. This lets a caller use the method only to obtain the phone permission.
     */
    public static void phoneCall(final Activity activity, final String number, final PublishListener.GeneralCallback mCallback){
        // When the permission is already held, the call starts at once and mCallback is never
        // invoked, even if number is empty.
        if(hasPermission(activity, Manifest.permission.CALL_PHONE)){
            activity.startActivity(IntentUtils.getCallItent(number));
            return;
        }


        // The dialog expects the GeneralCallback from the imageupload package rather than the
        // caller's PublishListener type, so the callers' callbacks are wrapped, not passed on
        // directly.
        new PermissionDialogController(activity).showPermDetailDialog(activity, PERM_PHONE, R.string.perm_phone_desc, new com.fenrivo.imageupload.PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int position, Object args) {
                switch (type){
                    // Types -1 and 1 share the refusal toast. Any type other than -1, 0 or 1 falls
                    // through the switch and does nothing.
                    case -1:
                    case 1:
                        showToast(activity, "请在应用设置中打开铁甲二手机的电话权限");
                        break;
                    case 0:
                        // The inner callback runs only on a system grant, because
                        // directPhonePermission shows its own toast on denial and never calls
                        // back.
                        directPhonePermission(activity, new PublishListener.GeneralCallback() {
                            @Override
                            public void onGeneralCallback(int type, int position, Object args) {
                                if(!TextUtils.isEmpty(number)){
                                    activity.startActivity(IntentUtils.getCallItent(number));
                                }else if(mCallback != null){
                                    mCallback.onGeneralCallback(0, 0, null);
                                }
                            }
                        });
                        break;
                }

            }
        });
    }

    /**
     * Skips the explanatory dialog and goes straight to the system prompt. runOnUiThread runs the
     * request immediately if already on the UI thread, otherwise it posts it there.
     */
    public static void directPhonePermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(activity).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        // request with one permission emits a single Boolean. On true the callback
                        // receives (0, 0, true); on false only the toast below is shown and the
                        // callback is not called.
                        if(granted){
                            if(mCallback != null){
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        }else{
                            showToast(activity, "请在设置->权限设置中打开铁甲二手机的电话权限");
                        }
                    }
                });
            }
        });

    }
    /**
     * Already granted means an immediate (0, 0, true) callback and no dialog. Otherwise the
     * callback fires only after both the dialog and the system prompt are accepted.
     */
    public static void storagePermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        if(hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if(mCallback != null){
                mCallback.onGeneralCallback(0, 0, true);
            }
            return;
        }

        new PermissionDialogController(activity).showPermDetailDialog(activity, PERM_STORAGE, R.string.perm_storage_desc, new com.fenrivo.imageupload.PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int position, Object args) {
                switch (type){
                    case -1:
                    case 1:
                        showToast(activity, "请在设置->权限设置中打开铁甲二手机的存储权限");
                        break;
                    case 0:
                        // The caller's callback goes through unchanged, so it sees the same (0, 0,
                        // true) result as in the already-granted path.
                        directStoragePermission(activity, mCallback);
                        break;
                }

            }
        });
    }

    public static void directStoragePermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        if(granted){
                            if(mCallback != null){
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        }else{
                            showToast(activity, "请在设置->权限设置中打开铁甲二手机的存储权限");
                        }
                    }
                });
            }
        });

    }

    /**
     * Only coarse location is checked here, so a coarse grant alone counts as held and skips the
     * dialog, even though the direct request also asks for fine location.
     */
    public static void locationPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        if(hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)){
            if(mCallback != null){
                mCallback.onGeneralCallback(0, 0, true);
            }
            // next() runs on the already-granted path as well. For dialog types -1, 0 and 1, the
            // popup queue is therefore advanced exactly once, whatever the outcome.
            PopupController.getInst().next();
            return;
        }

        new PermissionDialogController(activity).showPermDetailDialog(activity, PERM_LOCATION, R.string.perm_location_desc, new com.fenrivo.imageupload.PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int position, Object args) {
                switch (type){
                    case -1:
                    case 1:
                        //不允许权限,则默认后面的动作是为了继续完成应用其他功能,显示下一个弹窗
                        PopupController.getInst().next();
                        break;
                    case 0:
                        // In this branch next() is not called here; directLocationPermission calls
                        // it when the fine-location result arrives, which avoids advancing the
                        // queue twice.
                        directLocationPermission(activity, mCallback);
                        break;
                }

            }
        });
    }

    public static void directLocationPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // requestEach emits one Permission per requested name, so this body runs once for
                // coarse and once for fine location. The callback fires at most once, with the
                // coarse Permission (not a Boolean), and next() is called only after the fine result.
                new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Permission>() {
                    @Override
                    public void call(final Permission granted) {
                        // If coarse location is denied, no callback fires and no toast appears;
                        // the caller simply never hears back.
                        if(granted.granted && Manifest.permission.ACCESS_COARSE_LOCATION.equals(granted.name)){     //授权了
                            if(mCallback != null){
                                mCallback.onGeneralCallback(0, 0, granted);
                            }
                        }
                        //统一显示下一个弹窗
                        if(Manifest.permission.ACCESS_FINE_LOCATION.equals(granted.name)){
                            PopupController.getInst().next();
                        }
                    }
                });
            }
        });

    }

    /**
     * Same flow as storagePermission, with CAMERA checked and requested.
     */
    public static void cameraPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        if(hasPermission(activity, Manifest.permission.CAMERA)){
            if(mCallback != null){
                mCallback.onGeneralCallback(0, 0, true);
            }

            return;
        }

        new PermissionDialogController(activity).showPermDetailDialog(activity, PERM_CAMERA, R.string.perm_camera_desc, new com.fenrivo.imageupload.PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int position, Object args) {
                switch (type){
                    case -1:
                    case 1:
                        // Refusal in the dialog ends here without calling mCallback, so the caller
                        // gets no signal that the camera is unavailable.
                        showToast(activity, "请在设置->权限设置中打开二手机的相机权限");
                        break;
                    case 0:
                        directCameraPermission(activity, mCallback);
                        break;
                }

            }
        });
    }

    public static void directCameraPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        if(granted){     //授权了
                            if(mCallback != null){
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        }else{
                            showToast(activity, "请在设置->权限设置中打开二手机的相机权限");
                        }
                    }
                });
            }
        });

    }


    /**
     * Same flow as storagePermission for RECORD_AUDIO; the dialog text comes from perm_mic_desc.
     */
    public static void audioPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        if(hasPermission(activity, Manifest.permission.RECORD_AUDIO)){
            if(mCallback != null){
                mCallback.onGeneralCallback(0, 0, true);
            }

            return;
        }

        new PermissionDialogController(activity).showPermDetailDialog(activity, PERM_AUDIO, R.string.perm_mic_desc, new com.fenrivo.imageupload.PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int position, Object args) {
                switch (type){
                    case -1:
                    case 1:
                        showToast(activity, "请在设置->权限设置中打开二手机的录音权限");
                        break;
                    case 0:
                        directAudioPermission(activity, mCallback);
                        break;
                }

            }
        });
    }

    /**
     * Unlike the other direct methods, this one calls back once per permission result, granted or
     * not, passing the Permission object. For example, camera granted and storage denied produce
     * two calls, one with name CAMERA and granted true and one with name WRITE_EXTERNAL_STORAGE
     * and granted false. It shows no toast.
     */
    public static void directCamStoragePermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(activity).requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Permission>() {
                    @Override
                    public void call(final Permission granted) {
                        if(mCallback != null){
                            mCallback.onGeneralCallback(0, 0, granted);
                        }
                    }
                });
            }
        });

    }

    /**
     * Identical in shape to directCameraPermission, with RECORD_AUDIO and its own denial toast.
     */
    public static void directAudioPermission(final Activity activity, final PublishListener.GeneralCallback mCallback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean granted) {
                        if(granted){     //授权了
                            if(mCallback != null){
                                mCallback.onGeneralCallback(0, 0, true);
                            }
                        }else{
                            showToast(activity, "请在设置->权限设置中打开二手机的录音权限");
                        }
                    }
                });
            }
        });

    }

    /**
     * The grant is checked for a fixed package rather than context.getPackageName():
     * "com.fenrivo.zalnevo" when MainApp.mAppSource equals "esj", otherwise
     * "com.fenrivo.cehomebbs".
     */
    public static boolean hasPermission(Context context, String permission){
        return PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(permission, MainApp.mAppSource.equals("esj") ? "com.fenrivo.zalnevo" : "com.fenrivo.cehomebbs");
    }

    /**
     * Quietly drops the message if the activity is null or finishing, so late Rx results after the
     * screen closes raise no toast.
     */
    private static void showToast(final Activity activity, final String msg){
        if(activity == null || activity.isFinishing()){
            return;
        }

        // Posting to the UI thread lets this be called from the Rx subscriber callbacks without
        // assuming which thread they run on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(activity, msg);
            }
        });
    }

    /**
     * 检测是否有通知栏权限
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到开启权限的系统界面
     */
    public static void toNotificationSetting(Context context) {
        // Because the intent is launched with startActivityForResult, context must be an Activity,
        // or the cast throws ClassCastException. Request code 29 is what the activity's
        // onActivityResult receives on return.
        Intent intent = new Intent();
        // From Android O onward the app's own notification settings page can be opened directly
        // using EXTRA_APP_PACKAGE. Older releases fall back to the general app details screen,
        // addressed with a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        ((Activity)context).startActivityForResult(intent, 29);
    }

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

}
