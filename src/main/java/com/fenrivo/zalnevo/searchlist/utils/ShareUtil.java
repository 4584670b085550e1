/*
 * Wraps the UMeng share SDK for one Activity. Each target (QQ, Qzone, WeChat, WeChat moments) has
 * overloads that take an image URL or a drawable resource id, build a UMImage and fall through to
 * the UMImage overload. That overload sends a web link card with a title, a description and a
 * thumbnail. The two image methods send a bare picture to WeChat or to moments. Every share
 * reports through the mShareListener field, which turns SDK callbacks into toasts and calls the
 * optional ShareStatusListener.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;

import com.fenrivo.zalnevo.searchlist.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/*
 * 分享的工具类
 */
public class ShareUtil {
    private Activity mContext;
    /**
     * Optional. When it is null, as with the single-argument constructor, errors still show toasts
     * but nobody is told of success or failure.
     */
    private ShareStatusListener mListener;

    public ShareUtil(Activity context) {
        this.mContext = context;
    }

    public ShareUtil(Activity context, ShareStatusListener listener) {
        this(context);
        this.mListener = listener;
    }

    /**
     * onSuccess follows the SDK's onResult and onFail follows onError; a cancelled share calls
     * neither.
     */
    public interface ShareStatusListener {
        void onSuccess();

        void onFail();
    }

    public void shareQQ(final String title, final String content, final String url, String imageUrl) {
        shareQQ(title, content, url, new UMImage(mContext, imageUrl));
    }

    public void shareQQ(final String title, final String content, final String url, int imageResId) {
        shareQQ(title, content, url, new UMImage(mContext, imageResId));
    }

    /**
     * Builds a UMWeb card from url, title and content with image as its thumbnail, then shares it
     * to QQ. The Qzone, WeChat and moments variants below differ only in the SHARE_MEDIA platform.
     */
    public void shareQQ(final String title, final String content, final String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(mContext)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this.mShareListener)
                .withMedia(web)
                .share();
    }

    public void shareQzone(final String title, final String content, final String url, String imageUrl) {
        shareQzone(title, content, url, new UMImage(mContext, imageUrl));
    }

    public void shareQzone(final String title, final String content, final String url, int imageResId) {
        shareQzone(title, content, url, new UMImage(mContext, imageResId));
    }

    public void shareQzone(final String title, final String content, final String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(mContext)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(this.mShareListener)
                .withMedia(web)
                .share();
    }

    public void shareWechat(final String title, final String content, final String url, String imageUrl) {
        shareWechat(title, content, url, new UMImage(mContext, imageUrl));
    }

    public void shareWechat(final String title, final String content, final String url, int imageResId) {
        shareWechat(title, content, url, new UMImage(mContext, imageResId));
    }

    public void shareWechat(final String title, final String content, final String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this.mShareListener)
                .withMedia(web)
                .share();
    }

    public void shareMonment(final String title, final String content, final String url, String imageUrl) {
        shareMonment(title, content, url, new UMImage(mContext, imageUrl));
    }

    public void shareMonment(final String title, final String content, final String url, int imageResId) {
        shareMonment(title, content, url, new UMImage(mContext, imageResId));
    }

    public void shareMonment(final String title, final String content, final String url, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(mContext)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this.mShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * A null image returns at once, and a NullPointerException thrown while sharing is swallowed.
     * In both cases neither onSuccess nor onFail is called.
     */
    public void shareWXImage(UMImage umImage) {
        if (umImage == null) {
            return;
        }
        try {
            new ShareAction(mContext)
                    .withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this.mShareListener).share();
        } catch (NullPointerException e) {
            // 忽略分享过程中的空指针异常
        }
    }

    /**
     * Same as shareWXImage but targets WeChat moments, with the same silent return on a null image
     * or a NullPointerException.
     */
    public void shareWXCircleImage(UMImage umImage) {
        if (umImage == null) {
            return;
        }
        try {
            new ShareAction(mContext)
                    .withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(this.mShareListener).share();
        } catch (NullPointerException e) {
            // 忽略分享过程中的空指针异常
        }
    }

    /**
     * Set up as an instance field, before the constructor body assigns mListener. This works
     * because the callbacks read mListener when they run, not when the object is built.
     */
    protected UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // onStart is ignored, so the listener hears nothing until the SDK reports a result, an
        // error or a cancel.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error whose message contains "2008" gets the share_no_app text, and any other
            // error gets the share_error text. The toast shows whether or not a listener is set.
            if (t.getMessage().contains("2008")) {
                MyToast.showToast(mContext, mContext.getString(R.string.share_no_app));
            } else {
                MyToast.showToast(mContext, mContext.getString(R.string.share_error));
            }
            if (mListener != null) {
                mListener.onFail();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
