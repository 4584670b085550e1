/*
 * Wraps a click-to-call flow. The setters record where the click happened and which eq or employee
 * is involved. doCall asks the server for the number to dial and shows it in a confirmation
 * dialog; on confirmation it opens the phone dialer and reports the call. Fields set before doCall
 * are shared by the lookup request, the dialog callback and the tracking calls that follow, and
 * the lookup replaces employeeId with the id the server returns.
 */
package com.fenrivo.zalnevo.callutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.CallCenterNewStyleDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

public class CallUtil {
    String eventName = "直呼";
    String event = "M01";
    String appType = "android";//app类型

    String eqId;
    String employeeId;

    String ip;
    String buttonName;
    String pagePlate;
    String pageName;

    String userPhone;
    String userName;

    Context mContext;

    /**
     * The context is later cast to Activity, so it must be one; any other Context fails with
     * ClassCastException in doCall.
     */
    public CallUtil(Context fragment) {
        mContext = fragment;
    }

    public CallUtil setEqId(String eqId) {
        this.eqId = eqId;
        return this;
    }

    public CallUtil setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
        return this;
    }

    public CallUtil setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public CallUtil setButtonName(String buttonName) {
        this.buttonName = buttonName;
        return this;
    }


    public CallUtil setPagePlate(String pagePlate) {
        this.pagePlate = pagePlate;
        return this;
    }


    public void doCall() {
        // Stops early when there is no context or the activity is already going away, so no
        // request is sent for a screen that cannot show the dialog.
        if (mContext == null || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) {
            return;
        }
        FenrivoRequestClient.execute(new ApiLoadDestNumber(eqId, employeeId),
                new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Checked again because the activity may have finished while the request was in
                // flight.
                if (!(((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                    int errorCode = response.mStatus;
                    // Any nonzero mStatus only shows a retry toast; no dialog is opened.
                    if (errorCode != 0) {
                        MyToast.showToast((Activity) mContext, "获取号码失败，请稍候再试");
                    } else {
                        ApiLoadDestNumber.ApiLoadDestNumberResponse getNumberResponse = (ApiLoadDestNumber.ApiLoadDestNumberResponse) response;
                        userName = getNumberResponse.cityManage;
                        userPhone = getNumberResponse.phone;
                        // The server's id replaces the caller's employeeId, so the tracking event
                        // sent after dialing reports the returned id.
                        employeeId = getNumberResponse.id;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new CallCenterNewStyleDialog((Activity) mContext).setMobileNumber(userPhone)
                                        .setManagerName(userName).setListener(new CallCenterNewStyleDialog.OnCallCenterListener() {
                                    @Override
                                    public void onCallClick(String phoneNumber) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, and the user still places the call, so no call
                                        // permission is needed; the stored userPhone is used, not
                                        // the phoneNumber argument.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + userPhone));
                                        mContext.startActivity(intent);
                                        onCallCallback();
                                    }
                                }).show();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Reports the call twice: once to the app's own event endpoint with a callback that ignores
     * the response, and once through SensorsEventKey.
     */
    private void onCallCallback() {
        FenrivoRequestClient.execute(new ApiTrackEvent()
                        .setEqId(eqId)
                        .setEmployeeId(employeeId)
                        .setUserId(ZalneVoGlobal.getInst().getUID())
                        .setPageName(pageName)
                        .setPagePlate(pagePlate)
                        .setButtonName(buttonName),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {

                    }
                });

        SensorsEventKey.E28_1EventKey(mContext, eqId, pageName, "", pagePlate, buttonName);
    }
}
