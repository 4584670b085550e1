/*
 * Turns error codes from the shared HTTP layer into user-facing strings from the app's resources,
 * using the Context passed to the constructor. getErrorMessage returns one string for each code,
 * and for the no-network code it first checks live connectivity. interceptError returns the
 * response it receives without changing it.
 */
package com.fenrivo.zalnevo.api;

import android.content.Context;

import fenrivo.sdk.utils.NetworkUtils;
import com.fenrivo.cehomesdk.vapi.FenriVoHttpError;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;

/**
 * 将错误码转换为提示文字
 */
public class FenriVoHttpErrorHandler implements FenriVoHttpError {

    /**
     * Used both to read string resources and to check connectivity, so it must be non-null before
     * getErrorMessage runs.
     */
    private Context context;

    public FenriVoHttpErrorHandler(Context context){
        this.context = context;
    }

    @Override
    public String getErrorMessage(int code) {
        String result;
        switch (code) {
            case NOT_AVAILABLE_NETWORK_:
                // If a network is reported available, the failure is treated as a timeout; only a
                // real lack of connectivity shows the unavailable message.
                if (NetworkUtils.isNetworkAvaliable(context)) {
                    result = context.getString(R.string.network_timeout);
                } else {
                    result = context.getString(R.string.network_unavailable);
                }
                break;
            case NETWORK_EXCEPTION:
                result = context.getString(R.string.network_timeout);
                break;
            case JSON_EXCEPTION:
                result = context.getString(R.string.json_exception);
                break;
            case NOT_DATA_EXCEPTION:
                result = context.getString(R.string.network_result_null);
                break;
            case 404:
                result = context.getString(R.string.http_error_code_404);
                break;
            case 503:
                result = context.getString(R.string.http_error_code_503);
                break;
            // 502 and 408 reuse the timeout text instead of having strings of their own.
            case 502:
                result = context.getString(R.string.network_timeout);
                break;
            case 500:
                result = context.getString(R.string.http_error_code_500);
                break;
            case 408:
                result = context.getString(R.string.network_timeout);
                break;
            default:
                // Any code not listed gets the timeout text with the code appended, e.g. 401 gives
                // the timeout string followed by "[401]".
                result = context.getString(R.string.network_timeout) + "[" + code + "]";
                break;
        }
        return result;
    }

    @Override
    public FenrivoBasicResponse interceptError(FenrivoBasicResponse response) {
        return response;
    }
}
