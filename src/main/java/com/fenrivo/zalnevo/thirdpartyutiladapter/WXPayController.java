/*
 * Drives WeChat payment and mini-program launches through one shared IWXAPI. init must run first:
 * it creates the singleton, stores the app key and context, and registers the app. toWXPay then
 * asks the server for a prepay order and hands it to startWX, which sends a PayReq from a
 * background thread. Failures before WeChat is reached go out through resultDeliver as a broadcast
 * carrying a numeric code and a JavaScript callback string.
 */
package com.fenrivo.zalnevo.thirdpartyutiladapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.UserApiStartPrepay;
import com.fenrivo.zalnevo.searchlist.entity.PrepayEntity;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayController {
    private String appKey;
    private IWXAPI iwxapi;
    private Context mContext;
    private static WXPayController inst;
    /**
     * This holds the most recent prepay order passed to startWX, and getId and resultDeliver read
     * from it.
     */
    private PrepayEntity mEntity;

    private WXPayController(){}

    public static void init(Context context, String key) {
        // Once the instance exists, later init calls return here, so the first key and context
        // stay in use.
        if (inst != null) return;

        synchronized (WXPayController.class) {
            if (inst == null) inst = new WXPayController();
        }
        inst.appKey = key;
        inst.mContext = context;
        inst.getIwxapi();
    }

    public static WXPayController getInst() {
        return inst;
    }

    public IWXAPI getIwxapi() {
        // The IWXAPI is created and registered lazily, at most once, under a lock on this
        // instance, using the appKey and mContext stored by init.
        if (inst.iwxapi == null) {
            synchronized (WXPayController.this) {
                if (inst.iwxapi == null) {
                    inst.iwxapi = WXAPIFactory.createWXAPI(mContext, appKey);
                    inst.iwxapi.registerApp(appKey);
                }
            }
        }
        return iwxapi;
    }

    public String getId() {
        // Valid only after startWX has stored an entity; before that mEntity is null.
        return mEntity.getPrepayId();
    }

    public void toWXPay(String productNo, final String select) {
        // If the WeChat app package is not installed, -10 is delivered at once and no server
        // request is made.
        if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            resultDeliver(-10);
            return;
        }

        UserApiStartPrepay prepay = new UserApiStartPrepay(productNo, select);
        ZalneVoHttpClient.execute(prepay, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A response status of 0 means the server created the order, and the cast to the
                // prepay response is made only in that case; any other status delivers -1.
                if (response.mStatus == 0) {
                    UserApiStartPrepay.UserApiPrepayResponse resp = (UserApiStartPrepay.UserApiPrepayResponse) response;
                    startWX(resp.mPrepayEntity);
                } else
                    resultDeliver(-1);
            }
        });
    }

    public void startWX(final PrepayEntity entity) {
        // The install check is repeated so that callers with a ready PrepayEntity can call startWX
        // directly.
        if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            resultDeliver(-10);
            return;
        }

        // The entity is stored before sending, so a later resultDeliver can include its order
        // number.
        mEntity = entity;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = inst.appKey;
                request.partnerId = entity.getPartnerId();
                request.prepayId = entity.getPrepayId();
                request.packageValue = entity.getPackageStr();
                request.nonceStr = entity.getNonceStr();
                // The numeric timestamp is turned into a string by concatenation, because PayReq
                // carries it as text.
                request.timeStamp = "" + entity.getTimeStamp();
                request.sign = entity.getPaySign();
                iwxapi.sendReq(request);

            }
        };
        // sendReq runs on a new thread, so this method returns without waiting for the request to
        // go out.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public void resultDeliver(int resultState) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("zalnevo_auction_charge");
        broadcastIntent.putExtra("retCode", resultState);
        // For example, with no entity and code -10 the extra becomes
        // javascript:wechatPayCallback({"orderSn":"","code":"-10"}), with the code quoted as a
        // string.
        broadcastIntent.putExtra("JSCode", "javascript:wechatPayCallback({\"orderSn\":\"" + (mEntity == null ? "" : mEntity.getOrderSn()) + "\",\"code\":\"" + resultState + "\"})");
        mContext.sendBroadcast(broadcastIntent);
    }

    public void launchMiniProgram(String username, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        // An empty or null path leaves req.path unset; the request always targets the release
        // mini-program type.
        if (!TextUtils.isEmpty(path)) req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        iwxapi.sendReq(req);
    }
}
