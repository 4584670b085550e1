/*
 * Holds a numeric status and a message for one API result; SUCCESS is 0. It is built either
 * directly or from JSON, where ret gives the status and msg the message.
 */
package fenrivo.sdk.rxvolley;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FenrivoBasicResponse {

    public static final int SUCCESS = 0;

    public final String mMsg;
    public int mStatus;

    public FenrivoBasicResponse(int status, String msg) {
        mStatus = status;
        mMsg = msg;
    }

    public FenrivoBasicResponse(JSONObject json) throws JSONException {
        try {
            final String ret = json.get("ret").toString();
            // Only digit strings are accepted, so "12" gives status 12 while "-1" or "1.0" give
            // JSON_EXCEPTION.
            if (TextUtils.isEmpty(ret) ||   !isNumeric(ret))
                mStatus = FenriVoHttpError.JSON_EXCEPTION;
            else
                mStatus = Integer.valueOf(ret);
        } catch (Exception e) {
            // A missing ret key, or a digit string too long for an int, lands here as
            // JSON_EXCEPTION.
            mStatus = FenriVoHttpError.JSON_EXCEPTION;
        }
        mMsg = json.optString("msg");
    }



    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String status = "status = " + mStatus;
        final String msg = "msg = " + mMsg;
        sb.append(status + " " + msg + " ");
        return sb.toString();
    }


    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}
