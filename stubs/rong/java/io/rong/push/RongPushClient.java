// Stand-in for RongCloud's push client: keeps the vendor push settings; no vendor push channel exists here.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    static PushConfig sConfig;

    public static void setPushConfig(PushConfig config) {
        sConfig = config;
    }
}
