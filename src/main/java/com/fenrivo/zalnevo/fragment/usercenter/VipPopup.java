/*
 * Decides whether to show a VIP promotional image dialog to a logged-in user and handles how that
 * dialog closes. show() fetches the image URL and checks it with isPopup against stored
 * preferences: URL, app version code, user id and a hidden flag. A new dialog is queued with
 * PopupController and that state is written by updateCache. onDismiss reads the close code to set
 * the hidden flag, log an analytics event, notify CallbackListener and open a browser page. The
 * constructor initialises SharedPrefUtil, which the later reads and writes need.
 */
package com.fenrivo.zalnevo.fragment.usercenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.zalnevo.api.usercenter.VipPopupApi;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.HomePageAdDialog;

public class VipPopup implements HomePageAdDialog.DismissListener {

    public interface CallbackListener {
        void onAction(String vipCardUrl);
    }

    private Context mContext;

    private HomePageAdDialog homePageAdDialog;
    private CallbackListener callbackListener = null;
    private String imgUrl;

    public VipPopup(Context context) {
        mContext = context;
        // Initialised here so that the preference reads in isPopup and the writes in updateCache
        // have a store to use.
        SharedPrefUtil.Companion.init(mContext);
    }

    public void show() {
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            return;
        }
        ZalneVoHttpClient.execute(new VipPopupApi(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                if (baseResponse.mStatus != 0) {

                    return;
                }
                VipPopupApi.VipResponse result = (VipPopupApi.VipResponse) baseResponse;
                imgUrl = result.vipUrl;
                // An empty URL or a failed isPopup check shows nothing and leaves the cache as it
                // was.
                if (!TextUtils.isEmpty(imgUrl) && isPopup(imgUrl)) {
                    getDialog().setAdImage(imgUrl).setShowCB(true);
                    PopupController.getInst().add(getDialog());

                    if (getDialog().getCloseView() != null) {
                        // Gives the close view a top margin of 30 pixels; the cast assumes the
                        // close view sits inside a ConstraintLayout.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getDialog().getCloseView().getLayoutParams();
                        layoutParams.setMargins(0, 30, 0, 0);
                        getDialog().getCloseView().setLayoutParams(layoutParams);
                    }

                    // Writes the cache with hidden set to false, so the same URL keeps appearing
                    // on later shows until a dismiss with code -2 or -3 sets the flag.
                    updateCache(imgUrl);
                }
            }
        });
    }

    private void updateCache(String imgUrl) {
        if (ZalneVoGlobalExtend.getInst().getUser() == null) {
            return;
        }
        SharedPrefUtil.Companion.getInst().putString("vip_url", imgUrl);
        SharedPrefUtil.Companion.getInst().putInt("vip_ver", VersionUtils.getAppVersionCode(mContext));
        SharedPrefUtil.Companion.getInst().putBoolean("vip_hide", false);
        SharedPrefUtil.Companion.getInst().putInt("vip_user", ZalneVoGlobalExtend.getInst().getUser().getuId());
    }

    /**
     * Returns true if the URL, app version code or user id differs from the stored value, or if
     * the hidden flag is not set. With the same URL, version and user and the flag set, it returns
     * false; after an app update the version differs and it returns true again.
     */
    private boolean isPopup(String imgUrl) {
        if (ZalneVoGlobalExtend.getInst().getUser() == null) {
            return false;
        }
        if (!TextUtils.equals(SharedPrefUtil.Companion.getInst().getString("vip_url"), imgUrl)) {
            return true;
        }
        if (VersionUtils.getAppVersionCode(mContext) != SharedPrefUtil.Companion.getInst().getInt("vip_ver")) {
            return true;
        }
        if (SharedPrefUtil.Companion.getInst().getInt("vip_user") != ZalneVoGlobalExtend.getInst().getUser().getuId()) {
            return true;
        }
        if (!SharedPrefUtil.Companion.getInst().getBoolean("vip_hide")) {
            return true;
        }
        return false;
    }

    /**
     * Created once and reused, not cancelable, with this object as its dismiss listener.
     */
    private HomePageAdDialog getDialog() {
        if (homePageAdDialog == null) {
            homePageAdDialog = new HomePageAdDialog(mContext);
            homePageAdDialog.setCancelable(false);
            homePageAdDialog.setDismissListener(this);
        }
        return homePageAdDialog;
    }

    @Override
    public void onDismiss(int code) {
        String mobile = ZalneVoGlobalExtend.getInst().getUser().getMobile();
        // Codes -2 and -3 suppress future popups for the current URL, version and user; -2 also
        // counts as a click below.
        if (code == -2 || code == -3) {
            SharedPrefUtil.Companion.getInst().putBoolean("vip_hide", true);
        }

        // Codes -1 and -2 are treated as clicks: they log the click, pass the image URL to the
        // listener and open the report page. Every other code only logs a close.
        if (code != -1 && code != -2) {
            SensorsEventKey.E81EventKey(mContext, "首页", "关闭VIP弹窗", mobile);
        } else {
            SensorsEventKey.E81EventKey(mContext, "首页", "点击VIP弹窗", mobile);
            if (callbackListener != null) {
                callbackListener.onAction(imgUrl);
            }
            Context context = mContext;
            context.startActivity(NewBrowserActivity.buildIntent(context, "https://m.shop.example/app/report", "数据报告"));
        }
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
