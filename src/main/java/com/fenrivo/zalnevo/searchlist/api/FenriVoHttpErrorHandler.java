/*
 * Maps request error codes to user-facing messages from string resources. Network-unavailable
 * codes check connectivity first, so a device that is online sees a timeout message. Other codes
 * each pick a fixed message, several share the timeout text, and unknown codes get the timeout
 * text with the code added. Responses pass through interceptError unchanged.
 */
package com.fenrivo.zalnevo.searchlist.api;

import android.content.Context;

import fenrivo.sdk.rxvolley.FenriVoHttpError;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.utils.NetworkUtils;

import com.fenrivo.zalnevo.searchlist.R;

public class FenriVoHttpErrorHandler implements FenriVoHttpError {
    private Context mContext;

    public FenriVoHttpErrorHandler(Context ctx){
        mContext = ctx;
    }

    @Override
    public String getErrorMessage(int errorCode) {

        String msg;
        switch (errorCode){
            case NOT_AVAILABLE_NETWORK_:
                // Shows the timeout text when the network is actually available, and the
                // unavailable text only when it is not.
                if(NetworkUtils.isNetworkAvaliable(mContext)){
                    msg = mContext.getString(R.string.network_timeout);
                }else{
                    msg = mContext.getString(R.string.network_unavailable);
                }

                break;

            case NETWORK_EXCEPTION:
                msg = mContext.getString(R.string.network_timeout);
                break;

            case JSON_EXCEPTION:
                msg = mContext.getString(R.string.json_exception);
                break;

            case NOT_DATA_EXCEPTION:
                msg = mContext.getString(R.string.network_result_null);
                break;

            case 500:
                msg = mContext.getString(R.string.http_error_code_500);
                break;

            // 502 and 408 both share the generic timeout message.
            case 502:
                msg = mContext.getString(R.string.network_timeout);
                break;

            case 503:
                msg = mContext.getString(R.string.http_error_code_503);
                break;

            case 408:
                msg = mContext.getString(R.string.network_timeout);
                break;

            case 404:
                msg = mContext.getString(R.string.http_error_code_404);
                break;

            default:
                // Unlisted codes are made distinct by their number: code 401 yields the timeout
                // text followed by "[401]".
                msg = mContext.getString(R.string.network_timeout) + "[" + errorCode + "]";
                break;
        }

        return msg;
    }

    @Override
    public FenrivoBasicResponse interceptError(FenrivoBasicResponse response) {
        // Hands every response back unchanged.
        return response;
    }
}
