package fenrivo.sdk.rxvolley;

public interface FenriVoHttpError {

    /**
     * Error codes used as response statuses; none equals FenrivoBasicResponse.SUCCESS (0).
     */
    public static final int NOT_AVAILABLE_NETWORK_ = -1;
    public static final int NETWORK_EXCEPTION = 2;
    public static final int JSON_EXCEPTION = 3;
    public static final int NOT_DATA_EXCEPTION = 4;//返回数据为空

    FenrivoBasicResponse interceptError(FenrivoBasicResponse errorCode);

    String getErrorMessage(int errorCode);
}
