/*
 * Shows the logged-in user's profile (avatar, nickname, level, coins, registration date, masked
 * mobile number and QQ/WeChat/Weibo binding icons) and lets the user bind a mobile number, open
 * the password screen, or bind a third-party account. All displayed data comes from the
 * ZalneVoGlobalExtend singleton, and the bbs user entity takes priority over the plain user when
 * it exists. A bind tap checks the stored flag and whether the app is installed, runs UMShareAPI
 * OAuth, then hands the returned id and a channel code to bindOrhterUser. That method posts
 * UserApiBindThirdpart, sets the matching flag on success and re-renders through onReadData.
 * onActivityResult refreshes after mobile binding, uploads a picked avatar for request code 66,
 * and passes every result on to UMShareAPI.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import fenrivo.sdk.utils.TimeUtils

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.BindMobileActivity
import com.fenrivo.zalnevo.api.bbs.BbsUserApiChangeAvatar
import com.fenrivo.zalnevo.api.usercenter.UserApiBindThirdpart
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File

class UserInfoActivity : FenrivoToolbarBaseActivity() {

    companion object {

        /**
         * Builds an explicit intent with no extras, so the screen always reads its data from the
         * global user state instead of from the intent.
         */
        fun buildIntent(context: Context): Intent {
            return Intent(context, UserInfoActivity::class.java)
        }

        /**
         * Request code for BindMobileActivity; onActivityResult matches it to re-render the
         * profile after the bind screen closes.
         */
        const val REQUEST_MOBILE_CODE = 2
    }

    /**
     * Created in onCreate before any listener is attached, so every bind handler can use it; it
     * must also receive activity results for OAuth callbacks to fire.
     */
    private lateinit var mShareApi: UMShareAPI
    private var bActionDone = true
    /**
     * Shared by the bind and avatar requests; only touched through showProgressDialog and
     * hideProgressDialog, which skip it once the activity is finishing.
     */
    private lateinit var mFenrivoProgressiveDialog: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before settingToolbar and before initEvent and onReadData look up
        // views by id.
        setContentView(R.layout.fragment_user_info)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        mShareApi = UMShareAPI.get(this)
        mFenrivoProgressiveDialog = FenrivoProgressiveDialog(this)
        initEvent()
        onReadData()
    }

    /**
     * Function: 初始化事件
     */
    private fun initEvent() {
        (findViewById(R.id.rl_avatar) as RelativeLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
            }

        })
        (findViewById(R.id.rl_mobile) as RelativeLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Bind mobile only opens when no number is stored; once a number exists, taps on
                // this row do nothing.
                val user = ZalneVoGlobalExtend.getInst().user
                if (TextUtils.isEmpty(user.mobile)) {
                    startActivityForResult(BindMobileActivity.buildIntent(this@UserInfoActivity),
                            REQUEST_MOBILE_CODE)
                }
            }

        })
        (findViewById(R.id.rl_change_password) as RelativeLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(ForgetPassWordActivity.buildIntent(this@UserInfoActivity))
            }

        })
        (findViewById(R.id.iv_bind_qq) as ImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                bindQQ()
            }

        })
        (findViewById(R.id.iv_bind_wechat) as ImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                bindWeCaht()
            }

        })
        (findViewById(R.id.iv_bind_weibo) as ImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                bindWeiBo()
            }

        })
    }

    /**
     * Fills every profile view from global state and is safe to call repeatedly; it runs on
     * create, after mobile binding and after a successful third-party bind. When not logged in it
     * returns early and leaves the layout defaults in place.
     */
    private fun onReadData() {
        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            return
        }
        val user = ZalneVoGlobalExtend.getInst().user
        val bbsHomePageUserEntity = ZalneVoGlobalExtend.getInst().bbsUser
        // The bbs entity supplies avatar, name, group and credit when present; otherwise the
        // equivalent fields of the base user are used. Registration time and the mobile and
        // binding rows always come from the base user.
        if (bbsHomePageUserEntity != null) {
            (findViewById(R.id.iv_avatar) as SimpleDraweeView).setImageURI(Uri
                    .parse(bbsHomePageUserEntity.avatarMiddle));//头像地址
            (findViewById(R.id.tv_nick_name) as TextView).text = bbsHomePageUserEntity.userName
            (findViewById(R.id.tv_level) as TextView).text = bbsHomePageUserEntity.group;
            (findViewById(R.id.tv_fenrivo_coin) as TextView).text = bbsHomePageUserEntity.credit.toInt().toString()
        } else {
            (findViewById(R.id.iv_avatar) as SimpleDraweeView).setImageURI(Uri
                    .parse(user.imagePath2))//头像地址
            (findViewById(R.id.tv_nick_name) as TextView).text = user.nickName
            (findViewById(R.id.tv_level) as TextView).text = user.getBbsGradeName();
            (findViewById(R.id.tv_fenrivo_coin) as TextView).text = user.bbsIntegral.toString()
        }
        (findViewById(R.id.tv_register_time) as TextView).text = TimeUtils.formatHourAndMinByTimeZone(user.created, "yyyy-MM-dd")//注册时间


        // The mask keeps the first three characters and everything from index seven on, e.g.
        // "13812345678" has length 11 and substring(3) has length 8, so 11-8=3 gives "138" +
        // "****" + "5678". A number shorter than seven characters throws in substring; the catch
        // then leaves the label and arrow unchanged.
        if (!TextUtils.isEmpty(user.mobile)) {
            try {
                (findViewById(R.id.btn_user_info_mobile) as TextView).text = (user.mobile.substring(0, user.mobile.length - user.mobile.substring(3).length)
                        + "****" + user.mobile.substring(7))
                (findViewById(R.id.iv_right_three) as ImageView).visibility = View.INVISIBLE
            } catch (e: Throwable) {

            }

        } else {
            (findViewById(R.id.btn_user_info_mobile) as TextView).setText(R.string.not_bind)
            (findViewById(R.id.iv_right_three) as ImageView).visibility = View.VISIBLE
        }

        //qq 绑定情况
        if (user.isQqBundle == 1) {
            (findViewById(R.id.iv_bind_qq) as ImageView).setBackgroundResource(R.mipmap.icon_bind_qq)
        } else {
            (findViewById(R.id.iv_bind_qq) as ImageView).setBackgroundResource(R.mipmap.icon_unbind_qq)
        }
        //微信绑定情况
        if (user.isWeChatBundle == 1) {
            (findViewById(R.id.iv_bind_wechat) as ImageView).setBackgroundResource(R.mipmap.icon_bind_wechat)
        } else {
            (findViewById(R.id.iv_bind_wechat) as ImageView).setBackgroundResource(R.mipmap.icon_unbind_wechat)
        }
        //微博绑定情况
        if (user.isMicroBlogBundle == 1) {
            (findViewById(R.id.iv_bind_weibo) as ImageView).setBackgroundResource(R.mipmap.icon_bind_weibo)
        } else {
            (findViewById(R.id.iv_bind_weibo) as ImageView).setBackgroundResource(R.mipmap.icon_unbind_weibo)
        }
    }

    /**
     * 微博绑定
     */
    private fun bindWeiBo() {
        val user = ZalneVoGlobalExtend.getInst().user
        // Unlike the QQ and WeChat handlers, an existing Weibo binding returns without any toast.
        if (user.isMicroBlogBundle == 1)
            return

        if (!mShareApi.isInstall(this, SHARE_MEDIA.SINA)) {
            MyToast.showToast(this, R.string.weibo_not_install)
            return
        }
        mShareApi.doOauthVerify(this, SHARE_MEDIA.SINA, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>?) {
                // Weibo authorization must return a non-empty "uid"; it is sent with channel code
                // 3.
                if (map != null && !TextUtils.isEmpty(map.get("uid"))) {
                    bindOrhterUser(map.get("uid"), 3)
                } else {
                    MyToast.showToast(this@UserInfoActivity, R.string.other_login_error)
                }
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                MyToast.showToast(this@UserInfoActivity, throwable.message)
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

            }
        })
    }

    /**
     * 微信绑定
     */
    private fun bindWeCaht() {
        val user = ZalneVoGlobalExtend.getInst().user
        if (user.isWeChatBundle == 1) {
            MyToast.showToast(this, "微信已绑定")
            return
        }
        if (!mShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            MyToast.showToast(this, R.string.wechat_not_install)
            return
        }
        mShareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            // isFinishing is checked first so a late callback does not start a request or show a
            // toast on a closing screen.
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>?) {
                if (isFinishing) {
                    return
                }
                // WeChat must return a "unionid" key, sent with channel code 2; only key presence
                // is checked here, and an empty value is rejected later by bindOrhterUser.
                if (map != null && map.containsKey(("unionid"))) {
                    bindOrhterUser(map.get("unionid"), 2)
                } else {
                    // Without a unionid, the same listener is reused: while authorized, the
                    // authorization is deleted and that result comes back into onComplete; once no
                    // longer authorized, a fresh verification is started. The loop ends when a map
                    // containing unionid arrives or an error or cancel callback fires.
                    if (UMShareAPI.get(this@UserInfoActivity).isAuthorize(this@UserInfoActivity, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(this@UserInfoActivity).deleteOauth(this@UserInfoActivity,
                                SHARE_MEDIA.WEIXIN, this)
                    } else {
                        UMShareAPI.get(this@UserInfoActivity).doOauthVerify(this@UserInfoActivity,
                                SHARE_MEDIA.WEIXIN, this)
                    }
                }
            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                MyToast.showToast(this@UserInfoActivity, "微信绑定失败，请重试")
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

            }
        });
    }

    /**
     * qq绑定
     */
    private fun bindQQ() {
        val user = ZalneVoGlobalExtend.getInst().user
        if (user.isQqBundle == 1) {
            MyToast.showToast(this, "QQ已绑定")
            return
        }
        if (!mShareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            MyToast.showToast(this, R.string.qq_not_install)
            return
        }
        mShareApi.doOauthVerify(this, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            // QQ authorization must return a non-empty "openid"; it is sent with channel code 1.
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>?) {
                if (map != null && !TextUtils.isEmpty(
                        map.get("openid"))) {
                    bindOrhterUser(map.get("openid"), 1)
                } else {
                    MyToast.showToast(this@UserInfoActivity, R.string.other_login_error)
                }
            }

            // A failure toast appears only when the throwable carries a non-empty message;
            // otherwise the error passes silently.
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable?) {
                if (throwable != null && !TextUtils.isEmpty(throwable.message)) {
                    MyToast.showToast(this@UserInfoActivity, "QQ绑定失败，请重试")
                }
            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

            }
        })
    }

    /**
     * 绑定新用户
     *
     * @param thirdPartyId 渠道id
     * @param thirdParty   渠道
     */
    private fun bindOrhterUser(thirdPartyId: String?, thirdParty: Int) {
        // Guards against an empty id before the progress dialog opens, so no dialog is left
        // showing on this path.
        if (TextUtils.isEmpty(thirdPartyId)) {
            MyToast.showToast(this, R.string.str_bind_fail)
            return
        }
        showProgressDialog()
        val userApiBindThirdpart = UserApiBindThirdpart(ZalneVoGlobalExtend.getInst()
                .user.getuId(), thirdPartyId, thirdParty, ZalneVoGlobalExtend.getInst()
                .user.sign)
        ZalneVoHttpClient.execute(userApiBindThirdpart, object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                if (isFinishing) {
                    return
                }
                hideProgressDialog()
                // Status 0 means success: the matching flag is set to 1 and the user is written
                // back to the global store before onReadData redraws the icons. Any other status
                // shows the server message and changes no state.
                if (response.mStatus == 0) {
                    val user = ZalneVoGlobalExtend
                            .getInst().user
                    when (thirdParty) {
                        1 -> user.isQqBundle = 1
                        2 -> user.isWeChatBundle = 1
                        3 -> user.isMicroBlogBundle = 1
                    }
                    ZalneVoGlobalExtend.getInst().user = user
                    onReadData()
                } else {
                    MyToast.showToast(this@UserInfoActivity, response.mMsg)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 66 is matched without a named constant; bActionDone is reset for any result
        // with that code, including a cancel.
        if (requestCode == 66) {
            bActionDone = true
        }
        if (requestCode == REQUEST_MOBILE_CODE) {
            onReadData()
        }
        // Only an OK result with code 66 carries the picked image; data is force-unwrapped here,
        // so that result must include the "outputList" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            // 剪裁后的图片
            val outputList = data!!.getSerializableExtra("outputList") as java.util.ArrayList<String>
            val sb = StringBuilder()
            // All list entries are concatenated into one path, e.g. ["/sdcard/crop.jpg"] gives
            // "/sdcard/crop.jpg"; a single entry is used as-is.
            for (temp in outputList) {
                sb.append(temp)
            }
            changeUserAvatar(File(sb.toString()))
        }
        // Runs last for every request code so UMShareAPI can complete a pending OAuth flow started
        // by the bind handlers.
        mShareApi.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 更改头像
     */
    private fun changeUserAvatar(file: File) {
        if (isFinishing) {
            return
        }
        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            return
        }
        showProgressDialog()
        val bbsId = ZalneVoGlobalExtend.getInst().user.bbsId
        val changeAvatarApi = BbsUserApiChangeAvatar(bbsId, file)
        ZalneVoHttpClient.execute(changeAvatarApi, object : APIFinishCallback {
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                if (isFinishing) {
                    return
                }
                if (response.mStatus == 0) {
                    val avatarResponse = response as BbsUserApiChangeAvatar.BbsUserApiChangeAvatarResponse
                    val bbsHomePageUserEntity = avatarResponse.entity
                    val imageUrl = bbsHomePageUserEntity.getAvatarMiddle()
                    // The server URL is evicted from Fresco's cache so later screens loading that
                    // URL fetch the new image instead of the cached old one.
                    Fresco.getImagePipeline().evictFromCache(Uri.parse(imageUrl))
                    (findViewById(R.id.iv_avatar) as SimpleDraweeView).setImageURI(Uri
                            .fromFile(file))//头像地址
                    // Broadcasts the "zalnevo_change_avater" action so other registered receivers
                    // can refresh their avatar views.
                    sendBroadcast(Intent("zalnevo_change_avater"))

                } else {
                    MyToast.showToast(this@UserInfoActivity, if (TextUtils.isEmpty(response.mMsg))
                        "上传失败,请重试！"
                    else
                        response.mMsg)
                }
                // The dialog is hidden after both success and failure, but not when the activity
                // was finishing and the callback returned early.
                hideProgressDialog()
            }
        })
    }

    /**
     * The isFinishing guard keeps dialog calls off a window that is being torn down.
     */
    fun hideProgressDialog() {
        if (isFinishing) {
            return
        }
        mFenrivoProgressiveDialog.dismiss()
    }

    fun showProgressDialog() {
        if (isFinishing) {
            return
        }
        mFenrivoProgressiveDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar home arrow closes this screen instead of going to a parent activity.
        if (id == android.R.id.home) {

            finish()

            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
