/*
 * Error codes for failures found on the client side, plus hooks that map a code to a message and
 * can rewrite an error response.
 */
package com.fenrivo.cehomesdk.vapi;

public interface FenriVoHttpError {
    final int NOT_AVAILABLE_NETWORK_ = -1;
    final int NETWORK_EXCEPTION = 2;
    final int JSON_EXCEPTION = 3;
    final int NOT_DATA_EXCEPTION = 4;
    String getErrorMessage(int error);
    FenrivoBasicResponse interceptError(FenrivoBasicResponse error);
}
