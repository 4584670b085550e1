/*
 * Requests a user's auction account, with the user id in the URL path and request type code 2. The
 * static nested class reads the "balance" value into a string.
 */
package com.fenrivo.zalnevo.api.usercenter;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApiGetAuctionCashAvailable extends ZalneVoServerByVoApi {
    private final static String RELATIVE_URL = "/auction/account/@userId";
    private final static String REQUEST_PARMAS_USERID = "@userId";

    private int mUserId;

    public UserApiGetAuctionCashAvailable(int userId) {
        super(RELATIVE_URL);
        this.mUserId = userId;
    }

    @Override
    public String getUrl() {
        return super.getUrl().replace(REQUEST_PARMAS_USERID, Integer.toString(mUserId));
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public static class UserApiAuctionCashAvailable extends FenrivoBasicResponse{

        public String mCashAvailable;

        public UserApiAuctionCashAvailable(JSONObject object) throws JSONException {
            super(object);
            // "balance" is read from the top level of the reply, and when it is absent the field
            // stays null. The double is turned into text by concatenation, so 100 becomes "100.0"
            // and 12.5 stays "12.5".
            if(object.has("balance")){
                double cashAvailable = object.getDouble("balance");
                mCashAvailable = cashAvailable+"";
            }
        }
    }
}
