/*
 * Singleton that drives WeChat payment and mini-program launches through the WeChat open SDK. init
 * must run first: it creates and registers the IWXAPI and keeps the context that later install
 * checks and broadcasts use. toWXPay asks the server for a prepay order. On success, startWX
 * stores the returned entity and sends a PayReq built from it. Failures are reported by
 * resultDeliver as a broadcast carrying a return code and a JavaScript callback string. The stored
 * entity is shared state, read later by getId and resultDeliver.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.UserApiStartPrepay;
import com.fenrivo.zalnevo.searchlist.entity.PrepayEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayController {
    private IWXAPI iwxapi;
    private String appKey;
    private Context mContext;
    private PrepayEntity mEntity;
    /**
     * Created eagerly at class load; its fields stay null until init runs.
     */
    private static WXPayController inst = new WXPayController();

    private WXPayController() {
    }

    public static void init(Context context, String id) {
        // Only the first call takes effect; later calls with another context or id are ignored, so
        // the app id stays fixed for the process.
        if (inst.iwxapi == null) {
            inst.iwxapi = WXAPIFactory.createWXAPI(context,id);
            inst.appKey = id;
            inst.mContext = context;
            // Registers the app id with WeChat so later requests sent through iwxapi are tied to
            // it.
            inst.iwxapi.registerApp(id);
        }
    }

    public static WXPayController getInst() {
        return inst;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public String getId() {
        // Meaningful only after startWX has stored an entity.
        return mEntity.getPrepayId();
    }

    public void toWXPay(String auctionId,String price){
        // -10 signals that the WeChat app (package com.tencent.mm) is not installed; no server
        // request is made in that case.
        if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            resultDeliver(-10);
            return;
        }
        ZalneVoHttpClient.execute(new UserApiStartPrepay(auctionId,price), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Status 0 is success, and the response is then cast to the prepay response type
                // to reach its entity; any other status is delivered as -1.
                if (response.mStatus==0){
                    final UserApiStartPrepay.UserApiPrepayResponse prepayResponse= (UserApiStartPrepay.UserApiPrepayResponse) response;
                    startWX(prepayResponse.mPrepayEntity);
                }else{
                    resultDeliver(-1);
                }
            }
        });
    }

    public void startWX(final PrepayEntity entity)
    {
        // Checked again because startWX is public and can be called directly with an entity
        // obtained elsewhere.
        if (!PackageInfoUtil.isAppInstalled(mContext, "com.tencent.mm")) {
            resultDeliver(-10);
            return;
        }
        // Stored before sending so resultDeliver can put this order's orderSn into the JS
        // callback.
        mEntity=entity;
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = inst.appKey;
                request.partnerId = entity.getPartnerId();
                request.prepayId= entity.getPrepayId();
                request.packageValue = entity.getPackageStr();
                request.nonceStr= entity.getNonceStr();
                // timeStamp is numeric in the entity but PayReq takes a string, hence the
                // concatenation with an empty string.
                request.timeStamp= entity.getTimeStamp()+"";
                request.sign= entity.getPaySign();
                iwxapi.sendReq(request);
            }
        };

        // The request is sent from a new background thread rather than the caller's thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void resultDeliver(int ret){
        Intent intent=new Intent();
        intent.setAction("zalnevo_auction_charge");
        intent.putExtra("retCode",ret);
        // Example: orderSn A1 with ret -1 gives
        // javascript:wechatPayCallback({"orderSn":"A1","code":"-1"}); with no stored entity the
        // orderSn is empty.
        intent.putExtra("JSCode","javascript:wechatPayCallback({\"orderSn\":\""+(mEntity==null?"":mEntity.getOrderSn())+"\",\"code\":\""+ret+"\"})");
        // Sent as a broadcast with action zalnevo_auction_charge, so the result reaches any
        // registered receiver rather than a direct caller.
        mContext.sendBroadcast(intent);
    }

    /**
     * 拉起微信小程序
     */
    public void launchMiniProgram(String originalId,String url) {
        WXLaunchMiniProgram.Req launchMiniProReq = new WXLaunchMiniProgram.Req();
        launchMiniProReq.userName = originalId;  // 填小程序原始id
        if (!TextUtils.isEmpty(url))
            launchMiniProReq.path = url;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        launchMiniProReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // Uses the api created in init, always targeting the release build of the mini program.
        iwxapi.sendReq(launchMiniProReq);
    }
}
