/*
 * Requests runtime permissions through RxPermissions and reacts to the answer in a subscriber.
 * phoneCall asks for CALL_PHONE and starts the dialing intent from IntentUtils only when the
 * permission is granted. initCheckPermissionUtils asks for storage write access and only shows a
 * toast when it is refused. Both answers arrive asynchronously, so callers get no result back from
 * either method.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.Manifest;
import android.app.Activity;

import fenrivo.sdk.utils.IntentUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 自定义的权限管理工具类
 */

public class FenrivoPermissionUtils {
    public static void phoneCall(final Activity context, final String number) {
        RxPermissions permissions = new RxPermissions(context);
        permissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Only a grant starts the call; any refusal shows a toast asking the user
                        // to enable the permission in the app settings.
                        if (granted) {
                            context.startActivity(IntentUtils.getCallItent(number));
                        } else {
                            MyToast.showToast(context, "请在应用设置中打开拨打电话权限");
                        }
                    }
                });
    }

    public static void initCheckPermissionUtils(final Activity context) {
        RxPermissions permissions = new RxPermissions(context);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            MyToast.showToast(context, "请在应用设置中打开应用所需要的权限");
                        }
                    }
                });
    }
}
