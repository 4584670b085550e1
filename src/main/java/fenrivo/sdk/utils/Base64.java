package fenrivo.sdk.utils;

/**
 * Base64 as the SDK's callers name it; the work is android.util.Base64's.
 */
public class Base64 {

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
