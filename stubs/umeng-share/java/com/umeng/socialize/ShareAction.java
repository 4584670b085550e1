// Stand-in for Umeng Share's ShareAction: plain, no share client is installed here, so share() reports an error.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private String mTitle, mText, mTargetUrl;
    private Object mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    /**
     * Always ends in onError right after onStart, unlike Umeng Share, which opens the platform's
     * client; with no callback it does nothing.
     */
    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
            mListener.onError(mPlatform, new Throwable(UMShareAPI.NOT_INSTALLED));
        }
    }
}
