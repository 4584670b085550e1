/*
 * Shows the points rules screen, where both the back icon and the got-it button close the
 * activity. In the contact line, the phone number part is coloured, underlined and clickable.
 * Tapping it opens a confirm dialog, and confirming dials the number from the service_tel_num
 * string resource.
 */
package com.fenrivo.zalnevo.userviews.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil
import com.fenrivo.zalnevo.widget.MyTipDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PointRulesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_rules)

        findViewById<TextView>(R.id.tv_title).text = "积分说明"
        findViewById<ImageView>(R.id.tv_back).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val des = "客服电话：400-000-0000"
        val spannableString = SpannableStringBuilder(des)
        // Both spans run from where the number starts to the end of des. The searched literal must
        // stay inside des, because indexOf would return -1 and setSpan throws on a negative start.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.c_486CDC)), des.indexOf("400-000-0000"), des.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {


                val dialog = MyTipDialog(this@PointRulesActivity, R.layout.dialog_choose)
                // The dialog text and the dialed number come from string resources, not from des,
                // so they have to be kept in step by hand.
                dialog.setText(getString(R.string.user_center_service_tel, getString(R.string.service_tel)), getString(R.string.ok), getString(R.string.cancel))
                dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
                    override fun onPositiveClick() {

                        // Dialing happens only on confirm. The negative handler below does
                        // nothing.
                        TbbPermissionUtil.phoneCall(this@PointRulesActivity, getString(R.string.service_tel_num))
                    }

                    override fun onNegativeClick() {

                    }
                })
                dialog.show()

                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // super is not called, so ClickableSpan's default link colour is never applied. The
            // colour comes from the ForegroundColorSpan, and this override only adds the
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

        }, des.indexOf("400-000-0000"), des.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tvContact).text = spannableString
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan.
        findViewById<TextView>(R.id.tvContact).movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.tvGotIt).setOnClickListener{
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
