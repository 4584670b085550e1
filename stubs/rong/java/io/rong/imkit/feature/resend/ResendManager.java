// Stand-in for RongCloud IMKit's resend queue: this stand-in queues no failed message for an automatic resend.
package io.rong.imkit.feature.resend;

public class ResendManager {
    private static final ResendManager sInstance = new ResendManager();

    public static ResendManager getInstance() {
        return sInstance;
    }

    public boolean needResend(int messageId) {
        return false;
    }
}
