/*
 * Shows the signed-in user's profile from the cached UserSession entity and lets the user change
 * the avatar, bind a mobile number, open password change, and link QQ, WeChat or Weibo accounts.
 * refreshUserInfo is the one place that renders the cached user into the views; it runs in
 * onCreate, after the mobile-binding screen returns, and after a successful account link. Each
 * social link runs an OAuth check through the Umeng share API, then bindAccount sends the platform
 * id with a type code (1 QQ, 2 WeChat, 3 Weibo). On success it sets the matching flag on the
 * cached user, saves it and re-renders. Avatar changes go through the image selector, come back in
 * onActivityResult and are uploaded by uploadAvatar, while every result is also forwarded to the
 * share API so pending OAuth callbacks can finish.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.http.ApiResponse;
import com.fenrivo.cehomesdk.http.ResponseCallback;
import com.fenrivo.cehomesdk.uicomp.dialog.LoadingDialog;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.user.UploadAvatarRequest;
import com.fenrivo.zalnevo.session.UserSession;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.searchlist.api.BindAccountRequest;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.config.ImageSelectorConfig;
import com.fenrivo.zalnevo.searchlist.utils.RequestSender;
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils;
import com.fenrivo.zalnevo.utils.DateUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserInfoActivity extends MyToolBarNomalActivity {

    /**
     * Request code for BindMobileActivity; when that request returns, whatever its result code,
     * the profile is re-rendered so a newly bound number shows.
     */
    public static final int REQUEST_BIND_MOBILE = 2;
    @BindView(R.id.rl_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.rl_mobile)
    RelativeLayout mRlMobile;
    @BindView(R.id.rl_change_password)
    RelativeLayout mRlChangePassword;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mSdAvatar;

    @BindView(R.id.tv_nick_name)
    TextView mTvNickerName;

    @BindView(R.id.iv_bind_qq)
    ImageView mIvQQ;
    @BindView(R.id.iv_bind_wechat)
    ImageView mIvWeChat;
    @BindView(R.id.iv_bind_weibo)
    ImageView mIvWeibo;
    @BindView(R.id.btn_user_info_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_right_three)
    ImageView mIvArrow;

    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_fenrivo_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_register_time)
    TextView mTvRegisterTime;

    /**
     * Cleared when the image selector is launched and set again only when a request-code-66 result
     * arrives, so repeated taps cannot open a second picker while one is pending.
     */
    private boolean isAvatarPickerReady = true;
    private UMShareAPI shareApi;
    private LoadingDialog progressDialog;

    @OnClick(R.id.rl_avatar)
    public void avatarRl() {
        if (!isAvatarPickerReady) {
            return;
        }
        isAvatarPickerReady = false;
        ImageSelectorActivity.start(this,
                ImageSelectorConfig.AVATAR_SELECT_OPTION,
                2,
                true,
                false,
                true,
                null);
    }

    @OnClick(R.id.rl_mobile)
    public void rlMobile() {
        MobclickAgent.onEvent(this,"UserCenterBindMobile");
        UserEntity user = UserSession.getInstance().getUser();
        // The binding screen opens only when no number is stored; once a number is bound, tapping
        // the row only logs the analytics event.
        if (TextUtils.isEmpty(user.getMobile())) { //手机号为空
            startActivityForResult(BindMobileActivity.createIntent(this), REQUEST_BIND_MOBILE);
        }
    }
    @OnClick(R.id.rl_change_password)
    public void rlChangePassword() {
        startActivity(ChangePasswordActivity.createIntent(this));
    }

    @OnClick(R.id.iv_bind_qq)
    public void ivBindQQ() {
        bindQq();
    }

    @OnClick(R.id.iv_bind_wechat)
    public void ivBindWechat() {
        bindWechat();
    }

    @OnClick(R.id.iv_bind_weibo)
    public void ivBindWeibo() {
        bindWeibo();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the content and throws if a required one is absent.
        setContentView(R.layout.fragment_user_info);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title);

        PushAgent.getInstance(this).onAppStart();

        // Kept in a field because the three bind methods and onActivityResult all use this
        // instance.
        shareApi = UMShareAPI.get(this);

        progressDialog = new LoadingDialog(this);

        // Runs last so the views are already bound and the dialog exists before the cached user is
        // rendered.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // With no logged-in user the views keep their layout defaults.
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        UserEntity user = UserSession.getInstance().getUser();
        mSdAvatar.setImageURI(Uri.parse(user.getImagePath2()));
        mTvNickerName.setText(user.getNickName());

        mTvLevel.setText(user.getBbsGradeName());
        // Appending an empty string turns the value into text, so setText never treats it as a
        // string resource id.
        mTvCoin.setText(user.getBbsIntegral() + "");

        mTvRegisterTime.setText(DateUtils.format(user.getCreated(), "yyyy-MM-dd"));

        if (!TextUtils.isEmpty(user.getMobile())) { //手机号不为空

            try {
                // Keeps the first three characters, puts four asterisks in place of the next four
                // and keeps everything from index 7, e.g. 12345678901 gives 123****8901. The first
                // part's length works out to 3 for any string of at least three characters. A
                // number shorter than seven characters makes substring throw, the catch swallows
                // it, and the label and arrow stay as they were.
                mTvMobile.setText(user.getMobile().substring(0, user.getMobile().length()
                        - user.getMobile().substring(3).length()) + "****" + user
                        .getMobile().substring(7));

                // The arrow is hidden once a number is bound, matching rlMobile, which does not
                // open the binding screen then.
                mIvArrow.setVisibility(View.INVISIBLE);
            } catch (Throwable e) {

            }

        } else {
            mTvMobile.setText(R.string.not_bind);
            mIvArrow.setVisibility(View.VISIBLE);
        }

        // Any value other than 1 shows the unlinked icon; the WeChat and Weibo checks below follow
        // the same rule.
        if (user.getIsQqBundle() == 1) { // 1 已和第三方绑定
            mIvQQ.setBackgroundResource(R.mipmap.icon_bind_qq);
        } else {
            mIvQQ.setBackgroundResource(R.mipmap.icon_unbind_qq);

        }

        if (user.getIsWeChatBundle() == 1) { // 1 已和第三方绑定
            mIvWeChat.setBackgroundResource(R.mipmap.icon_bind_wechat);
        } else {
            mIvWeChat.setBackgroundResource(R.mipmap.icon_unbind_wechat);

        }

        if (user.getIsMicroBlogBundle() == 1) { // 1 已和第三方绑定
            mIvWeibo.setBackgroundResource(R.mipmap.icon_bind_weibo);
        } else {
            mIvWeibo.setBackgroundResource(R.mipmap.icon_unbind_weibo);

        }
    }

    private void bindWeibo() {
        // An account that is already linked is not linked again, so the tap does nothing; QQ and
        // WeChat behave the same.
        if (UserSession.getInstance().getUser().getIsMicroBlogBundle() == 1) {
            return;
        }
        //检测微博是否安装
        if (!shareApi.isInstall(this, SHARE_MEDIA.SINA)) {
            ToastUtils.makeTextRes(UserInfoActivity.this, R.string.weibo_not_install,
                    0).show();
            return;
        }
        // On success the Weibo uid is sent as bind type 3; a missing map or empty uid shows a
        // generic login error, and cancelling does nothing.
        shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (map == null || TextUtils.isEmpty(map.get("uid"))) {
                    ToastUtils.makeTextRes(UserInfoActivity.this, R.string.other_login_error,
                            0).show();
                    return;
                }
                bindAccount(map.get("uid"), 3);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                ToastUtils.makeText(UserInfoActivity.this, throwable.getMessage(),
                        0).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {

            }
        });
    }

    private void bindWechat() {
        if (UserSession.getInstance().getUser().getIsWeChatBundle() == 1) {
            return;
        }
        //检测微信是否安装
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.makeTextRes(UserInfoActivity.this, R.string.wechat_not_install,
                    0).show();
            return;
        }
        shareApi.doOauthVerify(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {

                // Skips binding if the screen is already finishing when the authorization result
                // arrives.
                if (UserInfoActivity.this == null || UserInfoActivity.this.isFinishing()) {
                    return;
                }
                // WeChat is bound by its unionid as type 2; a result without that key is retried
                // instead of reported as an error.
                if (map != null && map.containsKey("unionid")) {
                    bindAccount(map.get("unionid"), 2);
                } else {

                    // Without a unionid, an existing authorization is deleted, otherwise
                    // authorization is requested again; both calls get this same listener, so
                    // their outcome comes back through it.
                    if (UMShareAPI.get(UserInfoActivity.this).isAuthorize(UserInfoActivity
                            .this, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(UserInfoActivity.this).deleteOauth(UserInfoActivity
                                .this, SHARE_MEDIA.WEIXIN, this);

                    } else {
                        UMShareAPI.get(UserInfoActivity.this).doOauthVerify(UserInfoActivity
                                .this, SHARE_MEDIA.WEIXIN, this);
                    }

                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                ToastUtils.makeText(UserInfoActivity.this, throwable.getMessage(),
                        0).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {

            }
        });
    }

    private void bindQq() {
        if (UserSession.getInstance().getUser().getIsQqBundle() == 1) {
            return;
        }
        //检测QQ是否安装
        if (!shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.makeTextRes(UserInfoActivity.this, R.string.qq_not_install,
                    0).show();
            return;
        }
        // QQ is bound by its openid as type 1; unlike the other two, onError shows nothing when
        // there is no message.
        shareApi.doOauthVerify(UserInfoActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (map == null || TextUtils.isEmpty(map.get("openid"))) {
                    ToastUtils.makeTextRes(UserInfoActivity.this, R.string.other_login_error,
                            0).show();
                    return;
                }
                bindAccount(map.get("openid"), 1);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                if (throwable == null || TextUtils.isEmpty(throwable.getMessage())) {
                    return;
                }
                ToastUtils.makeText(UserInfoActivity.this,
                        throwable.getMessage(),
                        0).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {

            }
        });
    }

    /**
     * Shows the loading dialog, then sends the user id, sign, platform id and type code. Only
     * response code 0 counts as success: the matching bundle flag on the cached user becomes 1,
     * the user is saved back to the session and the icons are re-rendered. Any other code shows
     * the server message.
     */
    private void bindAccount(String openId, final int type) {
        showProgress();
        RequestSender.send(
                new BindAccountRequest(UserSession.getInstance().getUser().getuId(), openId, type,
                        UserSession.getInstance().getUser().getSign()),
                new ResponseCallback() {

                    @Override
                    public void onResponse(ApiResponse response) {
                        // If the screen is finishing when the response arrives, nothing is
                        // updated, including the cached user's flag.
                        if (UserInfoActivity.this == null || UserInfoActivity.this.isFinishing()) {
                            return;
                        }
                        dismissProgress();
                        if (response.code == 0) {
                            UserEntity user = UserSession.getInstance().getUser();
                            if (type == 1) {
                                user.setIsQqBundle(1);
                            } else if (type == 2) {
                                user.setIsWeChatBundle(1);
                            } else if (type == 3) {
                                user.setIsMicroBlogBundle(1);
                            }
                            // Saving stores the flag in the session, so later reads, including
                            // refreshUserInfo on the next line, see the account as linked.
                            UserSession.getInstance().saveUser(user);
                            refreshUserInfo();
                        } else {
                            ToastUtils.makeText(UserInfoActivity.this, response.message,
                                    0).show();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the avatar row for any result of the picker request, including a cancelled
        // one, before the result code is checked.
        if (requestCode == 66) { // 头像相册选择
            isAvatarPickerReady = true;
        }
        if (requestCode == REQUEST_BIND_MOBILE) {
            refreshUserInfo();
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 66) { // 头像相册选择
                // The returned paths are joined with no separator and uploaded as one file; with a
                // one-entry list this is just that path.
                ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                StringBuilder sb = new StringBuilder();
                for (String p : pathList) {
                    sb.append(p);
                }

                uploadAvatar(new File(sb.toString()));
            }
        }
        // Every result, not only OAuth ones, is passed on so the share API can finish pending
        // authorizations and call the listeners set up in the bind methods.
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads the file under the id from getBbsId; it needs a logged-in session and a screen that
     * is not finishing.
     */
    private void uploadAvatar(final File file) {
        if (this == null || isFinishing()) {
            return;
        }
        if (!UserSession.getInstance().isLogin()) { //未登录
            return;
        }

        showProgress();
        RequestSender.send(
                new UploadAvatarRequest(UserSession.getInstance().getUser().getBbsId(), file),
                new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (UserInfoActivity.this == null || UserInfoActivity.this.isFinishing()) {
                            return;
                        }
                        if (response.code == 0) {
                            // On success the returned middle-size avatar URL is evicted from
                            // Fresco's cache so views loading that URL fetch the new image, the
                            // local file is shown here at once, and a broadcast tells other
                            // screens that the avatar changed.
                            String url = ((UploadAvatarRequest.UploadAvatarResponse) response).entity.getAvatarMiddle();
                            Uri uri = Uri.parse(url);
                            Fresco.getImagePipeline().evictFromCache(uri);

                            mSdAvatar.setImageURI(Uri.fromFile(file));

                            sendBroadcast(new Intent("zalnevo_change_avater"));

                        } else {
                            // An empty server message falls back to a fixed upload-failed prompt.
                            ToastUtils.makeText(UserInfoActivity.this, TextUtils.isEmpty(response.message) ? "上传失败,请重试！" : response.message, 0).show();
                        }
                        dismissProgress();
                    }
                });
    }

    /**
     * Both dialog helpers check for null because progressDialog is created only in onCreate.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Showing the dialog is skipped once the activity is finishing.
        if (this == null || isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are paired with page start and end so analytics can time this screen
        // under its simple class name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
