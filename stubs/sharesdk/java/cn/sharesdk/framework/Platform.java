// Stand-in for ShareSDK's Platform: plain, no share client is installed here, so share() reports an error to the listener.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        if (mListener == null) {
            return;
        }
        boolean wechat = "Wechat".equals(mName) || "WechatMoments".equals(mName);
        // Always fails, unlike ShareSDK, which hands the parameters to the installed client and
        // can end in onComplete or onCancel.
        mListener.onError(this, ACTION_SHARE,
                wechat ? new WechatClientNotExistException() : new Throwable(mName + " client not installed"));
    }

    /** What to share; each platform's ShareParams extends this. */
    public static class ShareParams {
        private String text, title, titleUrl, url, imageUrl, site, siteUrl;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
