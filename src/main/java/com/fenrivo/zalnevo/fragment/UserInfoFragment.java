/*
 * Profile screen that shows the logged-in user's details and lets them change the avatar, bind a
 * mobile number, change the password and link QQ, WeChat or Weibo accounts. refreshUserInfo fills
 * the views from the user held by ZalneVoGlobal; it runs on view creation, on each resume and
 * after a successful link. Each link flow checks the cached flag and that the client app is
 * installed, then runs OAuth through UMShareAPI and passes the returned id to bindThirdPart.
 * bindThirdPart sends that id to the server and sets the flag on the cached user. The avatar
 * result arrives in onActivityResult, which also forwards results to UMShareAPI so the OAuth
 * callbacks are delivered.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BindMobileActivity;
import com.fenrivo.zalnevo.activity.ChangePasswordActivity;
import com.fenrivo.zalnevo.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.api.UserApiBindThirdpart;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiChangeAvatar;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.utils.TimeUril;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UserInfoFragment extends Fragment implements View.OnClickListener{

    /**
     * Request code for the bind-mobile screen. No branch in onActivityResult checks it; the
     * refresh in onResume redraws the mobile row when that screen closes.
     */
    public static final int REQUEST_BIND_MOBILE = 2;

    private ImageView qqBindIcon;
    private ImageView wechatBindIcon;
    private ImageView weiboBindIcon;

    private RelativeLayout avatarLayout;
    private RelativeLayout mobileLayout;
    private RelativeLayout changePasswordLayout;


    private SimpleDraweeView avatarImage;
    private TextView nickNameView;
    private TextView mobileView;
    private ImageView rightArrowIcon;
    private TextView levelView;
    private TextView fenrivoCoinView;
    private TextView registerTimeView;

    /**
     * One dialog shared by the link and avatar-upload requests. It is created in onCreateView, and
     * showProgress and dismissProgress skip it while it is null.
     */
    private FenrivoProgressiveDialog progressDialog;

    /**
     * Runs OAuth for all three account links and must receive activity results, which
     * onActivityResult passes on.
     */
    private UMShareAPI shareApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, null);
        // shareApi and the dialog are created before refreshUserInfo runs and before any click can
        // reach code that uses them.
        shareApi = UMShareAPI.get(getActivity());
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        bindViews(view);
        refreshUserInfo();
        return view;
    }

    private void bindViews(View view) {
        avatarImage = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        nickNameView = (TextView) view.findViewById(R.id.tv_nick_name);
        mobileView = (TextView) view.findViewById(R.id.btn_user_info_mobile);
        avatarLayout = (RelativeLayout) view.findViewById(R.id.rl_avatar);
        mobileLayout = (RelativeLayout) view.findViewById(R.id.rl_mobile);
        changePasswordLayout = (RelativeLayout) view.findViewById(R.id.rl_change_password);

        rightArrowIcon = (ImageView) view.findViewById(R.id.iv_right_three);

        qqBindIcon = (ImageView) view.findViewById(R.id.iv_bind_qq);
        levelView = (TextView) view.findViewById(R.id.tv_level);
        fenrivoCoinView = (TextView) view.findViewById(R.id.tv_fenrivo_coin);
        registerTimeView = (TextView) view.findViewById(R.id.tv_register_time);
        qqBindIcon.setOnClickListener(this);
        wechatBindIcon = (ImageView) view.findViewById(R.id.iv_bind_wechat);
        wechatBindIcon.setOnClickListener(this);
        weiboBindIcon = (ImageView) view.findViewById(R.id.iv_bind_weibo);
        weiboBindIcon.setOnClickListener(this);

        avatarLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
    }

    /**
     * Does nothing when no one is logged in, so the views keep their inflated defaults.
     */
    private void refreshUserInfo() {
        if (ZalneVoGlobal.getInstance().isLoggedIn()) {
            UserEntity user = ZalneVoGlobal.getInstance().getUser();
            avatarImage.setImageURI(Uri.parse(user.getImagePath2()));
            nickNameView.setText(user.getNickName());
            levelView.setText(user.getBbsGradeName());
            // The integral is joined with an empty string because setText with an int would be
            // read as a string resource id.
            fenrivoCoinView.setText(user.getBbsIntegral() + "");
            registerTimeView.setText(TimeUril.formatTime(user.getCreated(), "yyyy-MM-dd"));
            //绑定了手机
            if(!TextUtils.isEmpty(user.getMobile())){
                try{
                    // Masks the middle digits. For an 11-character value such as 12345678901, the
                    // first part is substring(0, 11 - 8) = 123, then four stars, then substring(7)
                    // = 8901, giving 123****8901. A value shorter than 7 characters throws; the
                    // catch swallows it and the row keeps its previous text and arrow.
                    mobileView.setText(user.getMobile().substring(0,user.getMobile().length()-user.getMobile().substring(3).length())
                            +"****"+user.getMobile().substring(7));
                    // The arrow is hidden because onClick opens the bind screen only when no
                    // mobile is stored.
                    rightArrowIcon.setVisibility(View.INVISIBLE);

                }catch(Throwable e){

                }
            }else{
                mobileView.setText(R.string.not_bind);
                rightArrowIcon.setVisibility(View.VISIBLE);
            }

            //设置绑定过的第三方
            if(user.getIsQqBundle()==1){
                qqBindIcon.setBackgroundResource(R.mipmap.icon_bind_qq);
            }else{
                qqBindIcon.setBackgroundResource(R.mipmap.icon_unbind_qq);
            }

            if(user.getIsWeChatBundle()==1){
                wechatBindIcon.setBackgroundResource(R.mipmap.icon_bind_wechat);
            }else{
                wechatBindIcon.setBackgroundResource(R.mipmap.icon_unbind_wechat);
            }

            if(user.getIsMicroBlogBundle()==1){
                weiboBindIcon.setBackgroundResource(R.mipmap.icon_bind_weibo);
            }else{
                weiboBindIcon.setBackgroundResource(R.mipmap.icon_unbind_weibo);
            }

        }
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments from it.
     */
    public static Bundle newArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_avatar://上传头像
                //头像选择器
                ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.PAGE_SIZE, 2, true, false, true, null);
                break;
            case R.id.rl_mobile://绑定手机
                MobclickAgent.onEvent(getActivity(), "UserCenterBindMobile");
                // The bind screen opens only when no mobile is stored; for a bound number the
                // click records just the analytics event.
                if(TextUtils.isEmpty(ZalneVoGlobal.getInstance().getUser().getMobile()))
                    startActivityForResult(BindMobileActivity.createIntent(getActivity()), REQUEST_BIND_MOBILE);
                break;

            case R.id.iv_bind_weibo:
                bindWeibo();
                break;
            case R.id.iv_bind_qq:
                bindQq();
                break;
            case R.id.iv_bind_wechat:
                bindWeChat();
                break;
            case R.id.rl_change_password:
                startActivity(ChangePasswordActivity.createIntent(getActivity()));
                break;
        }
    }

    private void bindWeibo( ) {
        // A click on an already linked account is ignored. Otherwise the Weibo client must be
        // installed before OAuth starts.
        if(ZalneVoGlobal.getInstance().getUser().getIsMicroBlogBundle()!=1) {
            if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
                MyToast.makeToast(getActivity(),R.string.weibo_not_install,Toast.LENGTH_SHORT).show();
                return;
            }
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Weibo's account id is read from uid; a missing map or an empty value shows
                    // the login-error toast.
                    if (map != null && !TextUtils.isEmpty(map.get("uid"))) {
                        bindThirdPart(map.get("uid"), 3);
                    } else {
                        MyToast.makeToast(getActivity(),R.string.other_login_error,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    MyToast.makeToast(getActivity(),throwable.getMessage(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

    }

    private void bindWeChat( ) {
        // Same gate as Weibo: skipped when already linked, and stopped with a toast when WeChat is
        // not installed.
        if(ZalneVoGlobal.getInstance().getUser().getIsWeChatBundle()!=1) {
            if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                MyToast.makeToast(getActivity(),R.string.wechat_not_install,Toast.LENGTH_SHORT).show();
                return;
            }
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // This flow returns early if the activity is gone or finishing before it uses
                    // the result.
                    if(getActivity()==null||getActivity().isFinishing())
                        return;
                    // WeChat's id is taken from unionid and sent with platform code 2.
                    if (map != null && map.containsKey("unionid")) {
                        bindThirdPart(map.get("unionid"), 2);
                    } else {
                        MyToast.makeToast(getActivity(),R.string.other_login_error,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    MyToast.makeToast(getActivity(),throwable.getMessage(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

    }

    private void bindQq( ) {
        // Same gate as the other links, for QQ.
        if(ZalneVoGlobal.getInstance().getUser().getIsQqBundle()!=1) {
            if (!shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                MyToast.makeToast(getActivity(),R.string.qq_not_install,Toast.LENGTH_SHORT).show();
                return;
            }
            shareApi.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // QQ's id is read from openid; a missing or empty value shows the login-error
                    // toast.
                    if (map != null && !TextUtils.isEmpty(map.get("openid"))) {
                        bindThirdPart(map.get("openid"), 1);
                    } else {
                        MyToast.makeToast(getActivity(),R.string.other_login_error,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // An error with no throwable or no message shows no toast.
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        MyToast.makeToast(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

    }

    // thirdParty: 1 = QQ, 2 = WeChat, 3 = Weibo
    private void bindThirdPart(String thirdPartyId,final int thirdParty){
        // Shown before the request; the callback dismisses it only when the activity is still
        // alive.
        showProgress();
        ZalneVoHttpClient.send(
                new UserApiBindThirdpart(
                        ZalneVoGlobal.getInstance().getUser().getuId(),
                        thirdPartyId,
                        thirdParty,
                        ZalneVoGlobal.getInstance().getUser().getSessionId()),
                new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // If the activity has gone away, the response is dropped, success included, so the
                // cached flag is not set.
                if(getActivity()==null||getActivity().isFinishing())
                    return;
                dismissProgress();
                // Status 0 means success. The matching flag on the cached user is set to 1 and
                // stored back, so refreshUserInfo shows the linked icon and the bind method skips
                // this platform next time.
                if (response.status == 0) {
                    UserEntity user = ZalneVoGlobal.getInstance().getUser();

                    if(thirdParty== 1){
                        user.setIsQqBundle(1);
                    }else  if(thirdParty== 2){
                        user.setIsWeChatBundle(1);
                    }else  if(thirdParty== 3){
                        user.setIsMicroBlogBundle(1);
                    }

                    ZalneVoGlobal.getInstance().setUser(user);

                    refreshUserInfo();

                } else {
                    // On failure the server's message is shown and the cached user is left
                    // unchanged.
                    MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 66 starts an upload. The paths in outputList are
        // appended into one string and uploaded as a single file, so one path is expected.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            //上传头像
            ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
            StringBuilder stringBuilder = new StringBuilder();
            for (String outPath : outputList) {
                stringBuilder.append(outPath);
            }
            uploadAvatar(new File(stringBuilder.toString()));

        }
        // Forwarded for every request code, so UMShareAPI can complete the OAuth flows started by
        // the bind methods.
        if(shareApi!=null)
            shareApi.onActivityResult(requestCode,resultCode,data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here redraws the screen after the user returns from the bind-mobile,
        // change-password or OAuth screens.
        refreshUserInfo();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    private void uploadAvatar(final File outPath) {
        // Skipped when the screen is going away or no one is logged in, because the request needs
        // the user's bbs id.
        if (getActivity() == null || getActivity().isFinishing() || !ZalneVoGlobal.getInstance().isLoggedIn())
            return;
        showProgress();
        ZalneVoHttpClient.send(new BbsUserApiChangeAvatar(ZalneVoGlobal.getInstance().getUser().getBbsId(), outPath), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // On status 0 the response is cast to the avatar response type so the new avatar
                // address can be read.
                if (response.status == 0) {
                    BbsUserApiChangeAvatar.BbsUserApiChangeAvatarResponse avatarResponse = (BbsUserApiChangeAvatar.BbsUserApiChangeAvatarResponse) response;
                    String avatarMiddle = avatarResponse.avatar.getAvatarMiddle();


                    //不然中等头像无法替换
                    Fresco.getImagePipeline().evictFromCache(Uri.parse(avatarMiddle));

                    // The view is pointed at the evicted address, so the new image is fetched
                    // instead of the cached one.
                    avatarImage.setImageURI(Uri.parse(avatarMiddle));
                    // Announces the new avatar to receivers elsewhere in the app; the cached user
                    // is not updated here.
                    getActivity().sendBroadcast(new Intent("zalnevo_change_avater"));
                } else {
                    MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
                // Progress closes after either branch, but not when the early return above fires.
                dismissProgress();
            }
        });
    }

    /**
     * Does nothing while the dialog is null.
     */
    public void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void showProgress() {
        // Skips showing when the activity is gone or finishing, since a dialog cannot be shown on
        // it then.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog != null) progressDialog.show();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same class name, so the analytics SDK can
        // time this page.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }



}
