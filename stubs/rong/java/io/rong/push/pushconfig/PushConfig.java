// Stand-in for RongCloud's vendor push settings.
package io.rong.push.pushconfig;

public class PushConfig {
    boolean hwPush, vivoPush;
    String miAppId, miAppKey, oppoAppKey, oppoAppSecret;

    /**
     * Lacks RongCloud's Meizu and FCM switches.
     */
    public static class Builder {
        private final PushConfig mConfig = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            mConfig.hwPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            mConfig.miAppId = appId;
            mConfig.miAppKey = appKey;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            mConfig.vivoPush = enable;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            mConfig.oppoAppKey = appKey;
            mConfig.oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return mConfig;
        }
    }
}
