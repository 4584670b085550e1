package fenrivo.sdk.rxvolley;

/**
 * Receives the outcome of a request, success or error, as one FenrivoBasicResponse.
 */
public interface APIFinishCallback {
    void OnRemoteApiFinish(FenrivoBasicResponse response);
}
