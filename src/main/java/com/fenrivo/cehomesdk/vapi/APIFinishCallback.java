/*
 * Receives the single result, success or error, of a remote API request.
 */
package com.fenrivo.cehomesdk.vapi;

public interface APIFinishCallback {
    public void OnRemoteApiFinish(FenrivoBasicResponse response);
}
