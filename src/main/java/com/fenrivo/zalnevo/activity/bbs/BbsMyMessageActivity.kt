/*
 * Shows a "my messages" screen with two entries, replies and likes. Each tap logs an analytics
 * event, then opens the login screen if the shared login state says the user is signed out, and
 * otherwise opens the matching list screen. Analytics session tracking is paired across onResume
 * and onPause, and the toolbar's home button closes the screen.
 */
package com.fenrivo.zalnevo.activity.bbs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.LoginActivity
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

class BbsMyMessageActivity : MyToolBarNomalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bbs_activity_my_message)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)

        // Reports an app start to the push SDK every time this screen is created.
        PushAgent.getInstance(this).onAppStart()

        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            MobclickAgent.onEvent(this@BbsMyMessageActivity, "BbsMyMsgReplyBtn")
            // Login is checked when the entry is tapped, not when the screen is created, so
            // signing in elsewhere takes effect without recreating this screen.
            if (!ZalneVoGlobalExtend.getInst().isLogin) {
                startActivity(LoginActivity.buildIntent(this))
            } else {
                startActivity(BbsReplyListActivity.buildIntent(this@BbsMyMessageActivity))
            }
        }

        findViewById<TextView>(R.id.tv_like).setOnClickListener {
            MobclickAgent.onEvent(this@BbsMyMessageActivity, "BbsMyMsgZanBtn")
            if (!ZalneVoGlobalExtend.getInst().isLogin) {
                startActivity(LoginActivity.buildIntent(this))
            } else {
                startActivity(BbsZanListActivity.buildIntent(this@BbsMyMessageActivity))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home (up) arrow just finishes this screen; every other item goes to the base class.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    companion object {
        /**
         * Carries no extras, so the screen needs no input to start.
         */
        fun buildIntent(context: Context):Intent{
            return Intent(context, BbsMyMessageActivity::class.java)
        }
    }
}
