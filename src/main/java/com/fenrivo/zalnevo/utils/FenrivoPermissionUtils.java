/*
 * Requests runtime permissions through RxPermissions and reacts to the single granted-or-refused
 * result it delivers.
 */
package com.fenrivo.zalnevo.utils;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import fenrivo.sdk.utils.IntentUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

public class FenrivoPermissionUtils {
    /**
     * 请求拨打打电话的权限
     */
    public static void callPhone(final Activity activity, final String phone) {
        // When granted, the call intent for phone is started; when refused, a toast asks the user
        // to enable the call permission in the app settings.
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        activity.startActivity(IntentUtils.getCallItent(phone));
                    } else {
                        MyToast.makeToast(activity, "请在应用设置中打开拨打电话权限", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 请求存储卡权限
     */
    public static void requestStoragePermission(final Activity activity) {
        // Only a refusal produces feedback, a toast pointing to the app settings; a grant does
        // nothing further here.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (!isGranted) {
                        MyToast.makeToast(activity, "请在应用设置中打开应用所需要的权限", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
