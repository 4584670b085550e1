/*
 * Base class for this app's API requests: it fixes the server root, and each subclass passes its
 * relative path through the constructor. getSystemHeader adds client, device, app, time, token and
 * identity headers on top of the headers the parent class supplies.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.os.Build;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenriVoServerApiByV;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.AesUtil;

import java.util.Map;

/**
 * 加入了很多头，version,client等
 */
public class ZalneVoServerByVoApi extends FenriVoServerApiByV {

    public ZalneVoServerByVoApi(String relativeUrl) {
        super(relativeUrl);
    }

    @Override
    protected Map<String, String> getSystemHeader() {
        Map<String, String> header = super.getSystemHeader();

        // Seconds, not milliseconds: e.g. a clock of 12345678 ms gives the header "12345".
        String mTimestamp = System.currentTimeMillis() / 1000 + "";

        header.put("client", "2");
        header.put("version", Integer.toString(MainApp.mAppVersionCode));
        header.put("phoneModel", Build.MODEL);
        header.put("phoneBrand", Build.BRAND);

        header.put("appSource",MainApp.mAppSource);
        header.put("timestamp", mTimestamp);

        header.put("channel", "default_channel");

        // Built from a second clock reading, so the token changes on every call and its time may
        // differ slightly from the timestamp header.
        String base = "exampleapp@" + System.currentTimeMillis();
        String encryptStr = AesUtil.encrypt(base,"AES_KEY_16_BYTES");//通过aes加密唯一标识，

        header.put("token", encryptStr);
        // Without a global instance no identity headers are sent; when logged in, distinctId is
        // the user's uId, otherwise the locally kept id.
        if (ZalneVoGlobal.getInst() != null) {
            //如果已登录就发uid否则生成一个本地id
            if (ZalneVoGlobal.getInst().isLogin()){
                header.put("distinctId", "" + ZalneVoGlobal.getInst().getUser().getuId());
            }else{
                header.put("distinctId", "" + ZalneVoGlobal.getInst().destinctId());
            }

            if (ZalneVoGlobal.getInst().getUser() != null && !TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getSign())) {
                header.put("sign", ZalneVoGlobal.getInst().getUser().getSign());
            }
        }
        if (ZalneVoGlobal.getInst() != null) {
            header.put("visitorId", "" + ZalneVoGlobal.getInst().getSybmolVisitorId());
        }

        return header;
    }

    @Override
    protected String getServerUrl() {
        return "https://api.server.example/api";
    }

    protected  String getSessionId(){
        return null;
    }

    public void   setSessionId(String sessionId){

    };
}
