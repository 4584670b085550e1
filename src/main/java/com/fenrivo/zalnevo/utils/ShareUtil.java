/*
 * Sends share requests through the socialize library's ShareAction to the QQ, QZONE, WEIXIN and
 * WEIXIN_CIRCLE platforms, each with a title, text, target link and thumbnail, plus image-only
 * shares to the last two. Each platform has three overloads: a thumbnail given as a URL string or
 * a drawable id is wrapped in a UMImage and passed to the UMImage form, which builds and fires the
 * action. Every request reports to the single shareListener field, which shows a toast and then
 * forwards to the optional ShareStatusListener. The activity given at construction creates the
 * actions and images and hosts the toasts.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.widget.Toast;

import com.fenrivo.zalnevo.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    /**
     * Optional result callback; cancellations are not reported to it.
     */
    public interface ShareStatusListener {
        void onShareSuccess();
        void onShareError();
    }
    private Activity activity;
    private ShareStatusListener statusListener;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public ShareUtil(Activity activity, ShareStatusListener listener) {
        this(activity);
        // The one-argument constructor leaves statusListener null, so results then only show
        // toasts.
        statusListener = listener;
    }

    /**
     * Shared by every share call. Its callbacks read activity and statusListener when they fire,
     * not when this object is built, so the listener set in the constructor is seen. Cancel does
     * nothing.
     */
    protected UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.makeToast(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
            if (statusListener != null) {
                statusListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            // An error message containing "2008" shows share_no_app; any other error shows
            // share_error. Either way, onShareError follows.
            if (arg1.getMessage().contains("2008")) {
                MyToast.makeToast(activity, activity.getString(R.string.share_no_app), Toast.LENGTH_SHORT).show();
            } else {
                MyToast.makeToast(activity, activity.getString(R.string.share_error), Toast.LENGTH_SHORT).show();
            }
            if (statusListener != null) {
                statusListener.onShareError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
        }
    };

    /**
     * Wraps the thumbnail string in a UMImage and delegates, as do the string and int overloads
     * for the other platforms.
     */
    public void shareToQq(String title, String content, String targetUrl, String thumbnailUrl) {
        shareToQq(title, content, targetUrl, new UMImage(activity, thumbnailUrl));
    }

    public void shareToQq(String title, String content, String targetUrl, int icon) {
        shareToQq(title, content, targetUrl, new UMImage(activity, icon));
    }

    /**
     * Builds a fresh action on each call, setting the platform, the shared callback, title, text,
     * link and thumbnail, and share() starts it. The outcome arrives only through shareListener.
     */
    public void shareToQq(String title, String content, String targetUrl, UMImage thumbnail) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(thumbnail)
                .share();
    }

    public void shareToQzone(String title, String content, String targetUrl, String thumbnailUrl) {
        shareToQzone(title, content, targetUrl, new UMImage(activity, thumbnailUrl));
    }

    public void shareToQzone(String title, String content, String targetUrl, int icon) {
        shareToQzone(title, content, targetUrl, new UMImage(activity, icon));
    }

    /**
     * Same chain as shareToQq, with the QZONE platform.
     */
    public void shareToQzone(String title, String content, String targetUrl, UMImage thumbnail) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(thumbnail)
                .share();
    }

    public void shareToWechat(String title, String content, String targetUrl, String thumbnailUrl) {
        shareToWechat(title, content, targetUrl, new UMImage(activity, thumbnailUrl));
    }

    public void shareToWechat(String title, String content, String targetUrl, int icon) {
        shareToWechat(title, content, targetUrl, new UMImage(activity, icon));
    }

    /**
     * Same chain as shareToQq, with the WEIXIN platform.
     */
    public void shareToWechat(String title, String content, String targetUrl, UMImage thumbnail) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(thumbnail)
                .share();
    }

    public void shareToWechatCircle(String title, String content, String targetUrl, String thumbnailUrl) {
        shareToWechatCircle(title, content, targetUrl, new UMImage(activity, thumbnailUrl));
    }

    public void shareToWechatCircle(String title, String content, String targetUrl, int icon) {
        shareToWechatCircle(title, content, targetUrl, new UMImage(activity, icon));
    }

    /**
     * Same chain as shareToQq, with the WEIXIN_CIRCLE platform.
     */
    public void shareToWechatCircle(String title, String content, String targetUrl, UMImage thumbnail) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(content)
                .withTargetUrl(targetUrl)
                .withMedia(thumbnail)
                .share();
    }

    /**
     * Image-only share: no title, text or link is set, only the media.
     */
    public void shareImageToWechat(UMImage image) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    public void shareImageToWechatCircle(UMImage image) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

}
