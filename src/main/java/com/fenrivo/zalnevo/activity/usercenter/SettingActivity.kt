/*
 * Settings screen that sends each row click to an action: clearing the cache, user info,
 * reporting, about, privacy, logout and account cancellation. User info and reporting need a
 * login. Without one they open LoginActivity with request code 2 or 3, and a FenrivoBus
 * subscription for login-done events resumes the matching action when login completes. Logout runs
 * only after a confirmation dialog. It ends every session it touches, then announces itself
 * through both the bus and a system broadcast. The subscription is created in onCreate and
 * released in onDestroy.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.rxbus.FenrivoBus
import fenrivo.sdk.utils.VersionUtils

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.LoginActivity
import com.fenrivo.zalnevo.common.constants.Constants
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend
import com.fenrivo.zalnevo.entity.LoginResultEntity
import com.fenrivo.zalnevo.im.RongManager
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity
import com.fenrivo.zalnevo.searchlist.activity.ReportActivity
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil
import com.fenrivo.zalnevo.utils.UmengUtils
import com.fenrivo.zalnevo.widget.MyTipDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import rx.Subscription
import rx.functions.Action1

class SettingActivity : FenrivoToolbarBaseActivity(), View.OnClickListener {
    /**
     * Each screen keeps its own subscription, which its onDestroy unregisters.
     */
    private lateinit var loginSubscription: Subscription

    companion object {
        fun buildIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_setting)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        // The exit row is hidden for users who are not logged in, since there is nothing to log
        // out of.
        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            (findViewById<TextView>(R.id.btn_exit)).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn_clear_cache).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_user_info).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_report).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_exit).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_privacy).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_account_cancellation).setOnClickListener(this)
        initVersion()

        // Continue the action that required login once login is done
        loginSubscription = FenrivoBus.getDefault().register(Constants.BUS_LOGIN_DONE, LoginResultEntity::class.java).subscribe(Action1 {
            // Login may finish after this screen has started closing, so a late event is ignored
            // here instead of starting a new screen.
            if (isFinishing || isDestroyed) {
                return@Action1
            }
            // These codes match the ones passed to LoginActivity by lookUserInfo (2) and
            // reportIssue (3). Any other code does nothing here.
            if (it.requestCode == 2) {
                startActivity(UserInfoActivity.buildIntent(this))
            } else if (it.requestCode == 3) {
                startActivity(ReportActivity.buildIntent(this, "ReportTypeService"))
            }
        })
        // The cancellation row is shown whatever the login state, so onClick checks the login
        // itself.
        findViewById<TextView>(R.id.btn_account_cancellation).setVisibility(View.VISIBLE)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_clear_cache -> clearCache()
            R.id.btn_user_info -> lookUserInfo()
            R.id.btn_report -> reportIssue()
            R.id.rl_about -> aboutFenriVo()
            R.id.btn_exit -> logoutDialog()
            R.id.btn_privacy -> permInfo()
            R.id.btn_account_cancellation -> {
                // Without a login, the click only shows a toast and stops.
                if (!ZalneVoGlobal.getInst().isLogin) {
                    MyToast.showToast(this, "请在登录账号之后尝试")
                    return
                }
                accountCancellation()
            }
        }
    }

    private fun lookUserInfo() {
        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            // Request code 2 is what the login-done subscriber uses to open user info after a
            // successful login.
            LoginActivity.startActivityForResult(this, 2)
            return
        }
        startActivity(UserInfoActivity.buildIntent(this))
    }

    private fun initVersion() {
        // Shows the update dot only when a stored newer version is known. For example, a stored 42
        // against an installed 40 shows it. A missing key reads as 0 and hides it.
        if (SharedPrefUtil.getInst().getInt("SpUpdateMaxVersionCode", 0) > VersionUtils.getAppVersionCode(this)) {
            findViewById<ImageView>(R.id.iv_update_dot).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_update_dot).visibility = View.GONE
        }
    }

    private fun reportIssue() {
        if (!ZalneVoGlobalExtend.getInst().isLogin) {
            // Request code 3 makes the login-done subscriber open the service report once login
            // finishes.
            LoginActivity.startActivityForResult(this, 3)
            return
        }
        startActivity(ReportActivity.buildIntent(this, "ReportTypeService"))
    }

    private fun aboutFenriVo() {
        startActivity(AboutActivity.buildIntent(this))
    }

    private fun clearCache() {
        // The cache is cleared only on the positive button. The negative button just closes the
        // dialog.
        var dialog = MyTipDialog(this, R.layout.dialog_choose)
        dialog.setText(getString(R.string.clear_cache_dialog), getString(R.string.ok), getString(R.string.cancel))
        dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
            override fun onNegativeClick() {
            }
            override fun onPositiveClick() {
                ZalneVoGlobalExtend.getInst().clearAllCache()
                MyToast.showToast(this@SettingActivity, R.string.clear_cache_success)
            }
        })
        dialog.show()
    }

    /**
     * Sessions end in this order: the IM connection, the analytics alias, both global login states
     * and the push alias. Only then are listeners told, and the screen closes.
     */
    private fun signOut() {
        //调用logout()方法。退出融云
        RongManager.getInstance().logout()
        /**
         * 退出成功删除神策别名缓存
         */
        SensorsDataAPI.sharedInstance(this).logout()
        ZalneVoGlobalExtend.getInst().logout()
        ZalneVoGlobal.getInst().logout()
        //点击退出按钮删除别名
        UmengUtils(this).deleteAlias()
        // The same action name goes out on the in-app bus and as a system broadcast, so listeners
        // of either kind learn about the logout.
        FenrivoBus.getDefault()?.post("zalnevo_logout_success", "success")
        sendBroadcast(Intent("zalnevo_logout_success"))

        finish()
    }

    private fun logoutDialog() {
        var dialog = MyTipDialog(this, R.layout.dialog_choose)
        dialog.setText(getString(R.string.logout_is_true), getString(R.string.ok), getString(R.string.cancel))
        dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
            override fun onNegativeClick() {
            }
            override fun onPositiveClick() {
                // Sign-out runs only after the user confirms in the dialog.
                signOut()
            }
        })
        dialog.show()
    }

    private fun permInfo() {
        startActivity(Intent(this, PermSettingActivity::class.java))
    }

    private fun accountCancellation() {
        // Account cancellation is handled on a fixed web page inside the in-app browser, not on a
        // native screen.
        startActivity(NewBrowserActivity.buildIntent(this, "https://m.shop.example/my/logout"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the login-done subscription made in onCreate, so later login events no longer
        // start screens from here.
        FenrivoBus.getDefault().unregister(loginSubscription)
    }
}
