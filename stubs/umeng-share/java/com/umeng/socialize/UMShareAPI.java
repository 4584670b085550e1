// Stand-in for Umeng Share's UMShareAPI: plain, no share or sign-in client is installed here, so sign-in reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final String NOT_INSTALLED = "没有安装应用";
    /** Action codes handed to UMAuthListener. */
    static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private UMShareConfig mConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /**
     * Always false here, while Umeng Share checks whether the platform's app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Fails at once here; Umeng Share starts the platform's sign-in flow instead.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, action, new Throwable(NOT_INSTALLED));
        }
    }
}
