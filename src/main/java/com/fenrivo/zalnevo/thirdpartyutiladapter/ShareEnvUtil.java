/*
 * Shows a bottom share dialog and routes each tap to QQ, Qzone, WeChat chat or WeChat Moments
 * through Umeng ShareAction, or to a WeChat mini-program card through the WeChat open SDK. Every
 * showShareBtn overload first writes title, description, URL, image and tracking key into shared
 * fields, and the dialog's listener reads those fields only when a button is tapped. QQ and Qzone
 * shares wait on TbbPermissionUtil.storagePermission, while WeChat and Moments start at once.
 * Calling setMiniProgramInfo before a WeChat tap sends that tap to toMiniProgram, which builds a
 * cover thumbnail into a byte stream before sending the request. The inner ShareUtil wraps content
 * into UMWeb or UMImage and reports each outcome to a ShareStatusListener or a toast.
 */
package com.fenrivo.zalnevo.thirdpartyutiladapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import fenrivo.sdk.utils.FrescoBitmapCallback;
import fenrivo.sdk.utils.FrescoLoadUtil;

import fenrivo.sdk.utils.ImageUtils;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ShareBottomDialog;
import com.fenrivo.zalnevo.searchlist.utils.ShareStatusListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareEnvUtil {
    private Activity mContext;
    private ShareUtil mShareUtil;
    /**
     * Only setMiniProgramInfo sets this, and nothing resets it, so after one call every later
     * WeChat tap on this instance takes the mini-program path.
     */
    private boolean bIsToWxMiniProgram = false;
    /**
     * toMiniProgram reads miniProgWebPageUrl, miniProgOriginalId, miniProgPage, miniProgMsgTitle
     * and miniProgMsgDesc with getString, and reads miniProgShareImage only if present; it may
     * also remove miniProgShareImage from this caller-supplied object.
     */
    private JSONObject wxMiniProgContent;
    /**
     * Its drawing cache is cropped into the cover, but only when the JSON has no
     * miniProgShareImage key.
     */
    private View mViewToCaptureCover;

    public void setMiniProgramInfo( JSONObject wxMiniProgContent, View viewToCaptureCover) {
        bIsToWxMiniProgram = true;
        this.wxMiniProgContent = wxMiniProgContent;
        this.mViewToCaptureCover = viewToCaptureCover;
    }


    /**
     * The status listener is handed to ShareUtil, which calls it from Umeng's share callbacks.
     */
    public ShareEnvUtil(Activity context, ShareStatusListener statusListener) {
        this.mContext = context;
        this.mShareUtil = new ShareUtil(context, statusListener);
    }

	/**
	 * Passes an empty tracking key, so trackShareEvent records nothing for taps from this dialog.
	 */
	public void showShareBtn(final String title ,final String desc ,final String url,final int imgId) {
		showShareBtn(title,desc,url,imgId,"");
	}

	
	/**
	 * mShareImgUrl is reset to "" so a URL from an earlier call is not reused; a nonzero imgId
	 * makes the listener share this resource image, and with imgId 0 it uses the empty URL.
	 */
	public void showShareBtn(final String title ,final String desc ,final String url,final int imgId,String trackTitle) {
		mShareTitle = title;
		mShareDesc = desc;
		mShareUrl = url;
		this.imgId = imgId;
		mShareImgUrl = "";
		this.trackTitle = trackTitle;
        ShareBottomDialog dialog = new ShareBottomDialog(mContext);
        dialog.setListener(listener);
        dialog.show();
	}
	
	/**
	 * These fields are overwritten by each showShareBtn call, so an open dialog acts on the values
	 * of the most recent call.
	 */
	private String mShareTitle;
	private String mShareDesc;
	private String mShareUrl;
	private String mShareImgUrl;
	private int imgId;

	private String trackTitle;
	
    private ShareBottomDialog.OnShareClickListener listener = new ShareBottomDialog.OnShareClickListener() {
        @Override
        public void onQQClick() {
        	// URL overloads always store imgId 0, so a nonzero value means the resource-id
        	// overload set the fields.
        	if (imgId != 0){
        		shareQQ(mShareTitle,mShareDesc,mShareUrl,imgId);
        	}else {
        		shareQQ(mShareTitle,mShareDesc,mShareUrl,mShareImgUrl);
        	}
            // Runs as soon as shareQQ returns, whether or not the permission callback has run or
            // the share succeeds.
            trackShareEvent(trackTitle, "分享到QQ");
        }

        @Override
        public void onWeChatClick() {
        	// Returns before the tracking call below, because toMiniProgram records its own
        	// mini-program event at its end.
        	if (bIsToWxMiniProgram){
        		doShare();
        		return;
        	}
        	if (imgId != 0){
        		mShareUtil.shareWechat(mShareTitle,mShareDesc,mShareUrl,imgId);
        	}else {
        		mShareUtil.shareWechat(mShareTitle,mShareDesc,mShareUrl,mShareImgUrl);
        	}
            trackShareEvent(trackTitle, "分享到微信");
        }

        @Override
        public void onMomentClick() {
        	// Unlike QQ and Qzone, Moments is shared directly without the storage permission step.
        	if (imgId != 0){
        		mShareUtil.shareMonment(mShareTitle,mShareDesc,mShareUrl,imgId);
        	}else {
        		mShareUtil.shareMonment(mShareTitle,mShareDesc,mShareUrl,mShareImgUrl);
        	}
            trackShareEvent(trackTitle, "分享到朋友圈");
        }

        @Override
        public void onQQzoneClick() {
        	if (imgId != 0){
        		shareQzone(mShareTitle,mShareDesc,mShareUrl,imgId);
        	}else {
        		shareQzone(mShareTitle,mShareDesc,mShareUrl,mShareImgUrl);
        	}
            trackShareEvent(trackTitle, "分享到QQ空间");
        }
    };

	public void showShareBtn(final String title ,final String desc ,final String url,final String imgUrl) {
		showShareBtn(title,desc,url,imgUrl,"");
		
	}

    /**
     * @param shareTitle 分享的title
     * @param shareText 分享的text
     * @param shareUrl 分享的url
     * @param shareImg 分享的imgurl
     * @param trackPage 联合键，用来区分同一个事件内不同的来源标记
     */
    public void showShareBtn(final String shareTitle, final String shareText, final String shareUrl, final String shareImg, final String trackPage) {
        // imgId is forced to 0 so the listener takes the image-URL branch for every platform.
        mShareTitle = shareTitle;
        mShareDesc = shareText;
        mShareUrl = shareUrl;
        mShareImgUrl = shareImg;
        imgId = 0;
        trackTitle = trackPage;
        ShareBottomDialog dialog = new ShareBottomDialog(mContext);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * The caller's listener is attached instead of the default one, so the stored fields are read,
     * and taps tracked, only by whatever that listener itself does.
     */
    public void showShareBtn(final String shareTitle, final String shareText, final String shareUrl, final String shareImg, final String trackPage, ShareBottomDialog.OnShareClickListener customerShareListener) {
        mShareTitle = shareTitle;
        mShareDesc = shareText;
        mShareUrl = shareUrl;
        mShareImgUrl = shareImg;
        imgId = 0;
        trackTitle = trackPage;
        ShareBottomDialog dialog = new ShareBottomDialog(mContext);
        dialog.setListener(customerShareListener);
        dialog.show();
    }

    public void showShareBtn(boolean isImBtn, final String title ,final String desc ,final String url,final String imgUrl, final PublishListener.GeneralCallback callback) {
        showShareBtn(isImBtn,title,desc,url,imgUrl,"",callback);
    }

    public void showShareBtn(boolean isSendToIM, final String shareTitle, final String shareText, final String shareUrl, final String shareImg, final String trackPage, final PublishListener.GeneralCallback callback) {
        mShareTitle = shareTitle;
        mShareDesc = shareText;
        mShareUrl = shareUrl;
        mShareImgUrl = shareImg;
        imgId = 0;
        trackTitle = trackPage;
        // isSendToIM is passed on to the dialog; the system-button handler below reports (0, 0,
        // null) to the callback and then closes the dialog.
        ShareBottomDialog dialog = new ShareBottomDialog(mContext,isSendToIM);
        dialog.setListener(listener);
        dialog.setSystemListener(new ShareBottomDialog.OnShareImgClickListener() {
            @Override
            public void onQSystemClick() {
                if(callback!=null){
                    callback.onGeneralCallback(0,0,null);
                }
                // The guard prevents dismissing a dialog that is no longer shown.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void showShareBtn(boolean isImBtn, final String title ,final String desc ,final String url,final String imgUrl, final ShareBottomDialog.OnBlockClickListener listener) {
        showShareBtn(isImBtn,title,desc,url,imgUrl,"",listener);
    }

    public void showShareBtn(boolean isSendToIM, final String shareTitle, final String shareText, final String shareUrl, final String shareImg, final String trackPage, final ShareBottomDialog.OnBlockClickListener blockClickListener) {
        mShareTitle = shareTitle;
        mShareDesc = shareText;
        mShareUrl = shareUrl;
        mShareImgUrl = shareImg;
        imgId = 0;
        trackTitle = trackPage;
        // Uses the three-argument dialog constructor with false as its second argument and
        // attaches the block-click listener next to the default share listener.
        ShareBottomDialog dialog = new ShareBottomDialog(mContext,false,isSendToIM);
        dialog.setListener(listener);
        dialog.setBlockListener(blockClickListener);
        dialog.show();
    }


	/**
	 * A null or empty key skips the event; for example showShareBtn(title, desc, url, imgId)
	 * stores "", so no event is sent.
	 */
	private void trackShareEvent(String trackKey, String type) {
		if (TextUtils.isEmpty(trackKey)){
			return;
		}
    	SensorsEventKey.E126EventKey(mContext, type, trackKey);
    }
    
    private void shareQQ(final String title, final String desc, final String url,final int imageId ){
    	// The share runs only when the permission utility invokes this callback; the callback
    	// ignores its arguments and shares on every invocation.
    	TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
    		@Override
    		public void onGeneralCallback(int i, int state, Object o) {
    			mShareUtil.shareQQ(title,desc,url,imageId);
    		}
    	});
    }
    
    private void shareQzone(final String title, final String desc, final String url,final int imageId ){
    	TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
    		@Override
    		public void onGeneralCallback(int i, int state, Object o) {
    			mShareUtil.shareQzone(title,desc,url,imageId);
    		}
    	});
    }
    
    /**
     * Same permission-gated flow as the resource-id version, with the image given as a URL string.
     */
    private void shareQQ(final String title, final String desc, final String url,final String shareimgurl ){
    	TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
    		@Override
    		public void onGeneralCallback(int i, int state, Object o) {
    			mShareUtil.shareQQ(title,desc,url,shareimgurl);
    		}
    	});
    }
    
    private void shareQzone(final String title, final String desc, final String url,final String shareimgurl ){
    	TbbPermissionUtil.storagePermission(mContext, new PublishListener.GeneralCallback() {
    		@Override
    		public void onGeneralCallback(int i, int state, Object o) {
    			mShareUtil.shareQzone(title,desc,url,shareimgurl);
    		}
    	});
    }
    
    /**
     * Used only as the fallback of shareWXImage when no local image path is given; the dialog
     * listener calls ShareUtil directly.
     */
    private void shareWechat(final String title, final String desc, final String url,final String shareimgurl ){
    	mShareUtil.shareWechat(title, desc, url, shareimgurl);
    }
    
    /**
     * Used only as the fallback of shareWXCirCleImage; an empty title there makes ShareUtil share
     * the image alone.
     */
    private void shareMonment(final String title, final String desc, final String url,final String shareimgurl ){
	    mShareUtil.shareMonment(title, desc, url, shareimgurl);
    }
    
    /**
     * 微信分享本地图片
     */
    public void shareWXImage(String title, String desc, String url,String shareimgurl,String localImagePath ){
		// With a local path the file is shared as a plain image, used as its own thumbnail;
		// otherwise a link card with title, description and URL is shared.
		if(!TextUtils.isEmpty(localImagePath)) {
			UMImage umimage = new UMImage(mContext,localImagePath);
			umimage.setThumb(new UMImage(mContext, localImagePath));
			mShareUtil.shareWXImage(umimage);
		} else {
			shareWechat(title,desc,url,shareimgurl);
		}
    }

    /**
     * Entry point for the mini-program share; it is called again from the download callbacks, and
     * a missing required JSON key ends in this toast with nothing sent.
     */
    private void doShare(){
        try {
            toMiniProgram();
        } catch (JSONException e) {
            MyToast.showToast(mContext, "获取分享信息失败，请稍侯重试");
        }
    }

    /**
     * Holds the compressed cover; once non-null, toMiniProgram skips cover building, so later
     * mini-program shares from this instance reuse the first cover.
     */
    ByteArrayOutputStream output = null;
    private void toMiniProgram() throws JSONException {
        if(this.wxMiniProgContent == null){
            MyToast.showToast(mContext,"缺少分享参数，请检查");
            return;
        }
        if(output == null){
            Bitmap bitmap = null;
            // Cover priority: the miniProgShareImage URL first, then a capture of
            // mViewToCaptureCover, then the bundled zalnevo_xcx image.
            if(this.wxMiniProgContent.has("miniProgShareImage")){
                String shareImageUrl = wxMiniProgContent.getString("miniProgShareImage");
                // Only values starting with "http" are downloaded; any other value is removed and
                // doShare retries, which then falls to the view capture or the bundled image.
                if(!TextUtils.isEmpty(shareImageUrl) && shareImageUrl.startsWith("http")){
                    FrescoLoadUtil.getInstance().loadImageBitmap( shareImageUrl, new FrescoBitmapCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Uri uri, Bitmap dataResult) {
                            // After output is filled, the re-entered doShare skips the whole cover
                            // block, so a downloaded image is sent without the 100KB thumbnail
                            // step below.
                            output = new ByteArrayOutputStream();
                            ImageUtils.compressBitmapToStream(dataResult, output);
                            doShare();
                        }
                        @Override
                        public void onFailure(Uri uri, Throwable throwable) {
                            MyToast.showToast(mContext,"图片下载失败，已为您切换到默认图");
                            // Removing the key makes the retry take the view or default-image path
                            // instead of downloading again.
                            wxMiniProgContent.remove("miniProgShareImage");
                            doShare();
                        }
                        @Override
                        public void onCancel(Uri uri) {
                        }
                    });
                    // The request is sent later from the Fresco callback's doShare, so this pass
                    // stops here.
                    return;
                }else {
                    wxMiniProgContent.remove("miniProgShareImage");
                    doShare();
                    return;
                }
            }else if(mViewToCaptureCover!=null){
                // The view's width is passed for both size arguments, and the cache is destroyed
                // right after cropping.
                bitmap = ImageUtils.cropBitmap(mViewToCaptureCover.getDrawingCache(), mViewToCaptureCover.getWidth(),mViewToCaptureCover.getWidth());
                mViewToCaptureCover.destroyDrawingCache();
            }

            // A missing capture or one with a zero byte count falls back to the bundled
            // zalnevo_xcx image.
            if (bitmap == null || bitmap.getByteCount() == 0) {
                bitmap =  BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zalnevo_xcx);
            }
            if(output == null){
                output = new ByteArrayOutputStream();
            }

            ImageUtils.compressBitmapToStream(bitmap, output);

            // 超过100KB时改用缩略图
            if (output.size() > 1024*100) {
                // The compressed bytes are decoded back into a bitmap so the thumbnail is made
                // from what was actually compressed, then written into a fresh stream.
                Bitmap srcBitmap = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.toByteArray().length);
                output = new ByteArrayOutputStream();
                try {
                    byte[] result = ImageUtils.createBitmapThumbnail(srcBitmap, 100);
                    output.write(result);
                } catch (IOException e) {
                    // If making or writing the thumbnail throws, the cover bitmap is compressed
                    // again into the new stream so thumbData is not left empty.
                    if (bitmap == null || bitmap.getByteCount() == 0) {
                        bitmap =  BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.zalnevo_xcx);
                    }
                    if (output == null) {
                        output = new ByteArrayOutputStream();
                    }
                    ImageUtils.compressBitmapToStream(bitmap, output);
                }
            }
        }
        // TextUtils.equals tolerates a null MainApp.mAppSource, which selects the non-bbs app id.
        String appId = TextUtils.equals("bbs",MainApp.mAppSource)?"YOUR_BBS_WX_APP_ID":"YOUR_WX_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, appId);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // getString throws JSONException on a missing key, which doShare catches, so no request is
        // sent without all five fields.
        miniProgram.webpageUrl = wxMiniProgContent.getString("miniProgWebPageUrl"); // 兼容低版本的网页链接
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = wxMiniProgContent.getString("miniProgOriginalId");     // 小程序原始id
        miniProgram.path = wxMiniProgContent.getString("miniProgPage");            // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = wxMiniProgContent.getString("miniProgMsgTitle");                    // 小程序消息title
        msg.description = wxMiniProgContent.getString("miniProgMsgDesc");               // 小程序消息desc
        // Always the cached stream's bytes, whichever path filled it.
        msg.thumbData = output.toByteArray();                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
        // sendReq returning false only shows a toast; the tracking below still runs.
        if (!wxapi.sendReq(req)) {
            MyToast.showToast(mContext, "分享失败");
        }
        // Recorded whether or not sendReq succeeded.
        if (!TextUtils.isEmpty(trackTitle)) {
            SensorsEventKey.E126EventKey(mContext, "分享到微信小程序", trackTitle);
        }

    }

    /**
     *微信分享本地图片到朋友圈
     */

    public void shareWXCirCleImage(String title, String desc, String url,String shareimgurl,String localImagePath ){

        // With an empty path this falls back to shareMonment, which shares a link card, or the
        // image alone when the title is empty.
        if(!TextUtils.isEmpty(localImagePath)) {
            UMImage umimage = new UMImage(mContext,localImagePath);
            umimage.setThumb(new UMImage(mContext, localImagePath));
            mShareUtil.shareWXCircleImage(umimage);
        } else {
            shareMonment(title,desc,url,shareimgurl);
        }
    }

    /**
     * Holds the Activity and optional status listener; every public method ends in a ShareAction
     * that uses mShareListener.
     */
    class ShareUtil {
        private Activity mContext;
        private ShareStatusListener mListener;

        /**
         * mListener stays null here, so success shows a toast and failures notify no one.
         */
        public ShareUtil(Activity context) {
            this.mContext = context;
        }
        
        public ShareUtil(Activity context, ShareStatusListener listener) {
            this(context);
            this.mListener = listener;
        }

        /**
         * The String and int overloads only wrap the image in UMImage and pass it to the UMImage
         * version, so platform logic lives in one method per platform.
         */
        public void shareQQ(String title, String desc, String url, String image) {
            shareQQ(title, desc, url, new UMImage(mContext, image));
        }

        public void shareQQ(String title, String desc, String url, int image) {
            shareQQ(title, desc, url, new UMImage(mContext, image));
        }

        /**
         * Builds a web link card whose thumbnail is the given image and shares it to QQ.
         */
        public void shareQQ(String title, String desc, String url, UMImage umImage) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(desc);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(mShareListener)
                    .withMedia(web)
                    .share();
        }


        public void shareQzone(String title, String desc, String url, String image) {
            shareQzone(title, desc, url, new UMImage(mContext, image));
        }

        public void shareQzone(String title, String desc, String url, int image) {
            shareQzone(title, desc, url, new UMImage(mContext, image));
        }

        /**
         * Same link-card construction as QQ, sent to the Qzone platform.
         */
        public void shareQzone(String title, String desc, String url, UMImage umImage) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(desc);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(mShareListener)
                    .withMedia(web)
                    .share();
        }
        public void shareWechat(String title, String desc, String url, String image) {
            shareWechat(title, desc, url, new UMImage(mContext, image));
        }

        public void shareWechat(String title, String desc, String url, int image) {
            shareWechat(title, desc, url, new UMImage(mContext, image));
        }
        /**
         * Same link-card construction, sent to WeChat chat.
         */
        public void shareWechat(String title, String desc, String url, UMImage umImage) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(desc);
            new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(mShareListener)
            .withMedia(web)
            .share();
        }
        
        public void shareMonment(String title, String desc, String url,String image){
            shareMonment(title,desc,url,new UMImage(mContext,image));
        }

        public void shareMonment(String title, String desc, String url, int image){
            shareMonment(title,desc,url,new UMImage(mContext,image));
        }

        public void shareMonment(String title, String desc, String url,UMImage umImage) {
            // An empty or null title switches to a pure image share, with the image set as its own
            // thumbnail; url and desc are ignored.
            if (TextUtils.isEmpty(title)){//若无title则触发图片分享
                umImage.setThumb(umImage);
                new ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(mShareListener)
                        .withMedia(umImage)
                        .share();
            }else {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setThumb(umImage);
                web.setDescription(desc);
                new ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(mShareListener)
                        .withMedia(web)
                        .share();
            }
        }

        /**
         * A null image is ignored, and a NullPointerException raised while building or starting
         * the share is swallowed, so the listener is not told.
         */
        public void shareWXImage(UMImage umImage) {
            if(umImage == null) return;
            try {
                new ShareAction(mContext).withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(mShareListener)
                        .share();
            } catch (NullPointerException ignored) {}
        }

        /**
         * Same guards as shareWXImage, sent to Moments.
         */
        public void shareWXCircleImage(UMImage umImage) {
            if(umImage == null) return;
            try {
                new ShareAction(mContext).withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(mShareListener)
                        .share();
            } catch (NullPointerException ignored) {}
        }

        /**
         * One listener instance is attached to every ShareAction this class starts.
         */
        protected UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // With a status listener the app decides the feedback; without one a success toast
                // is shown.
                if(mListener != null) {
                    mListener.onSuccess();
                } else {
                    MyToast.showToast(mContext, R.string.share_success);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // An error message containing "2008" shows the share_no_app text, any other the
                // generic share_error text; onFail is called in both cases.
                if(t.getMessage().contains("2008")){
                    MyToast.showToast(mContext,mContext.getString(R.string.share_no_app));
                }else{
                    MyToast.showToast(mContext, mContext.getString(R.string.share_error));
                }
                if(mListener != null) {
                    mListener.onFail();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                // A cancel shows a toast only; the status listener gets neither onSuccess nor
                // onFail.
                MyToast.showToast(mContext, mContext.getString(R.string.share_user_cancel));
            }
        };
    }
}
