/*
 * Collects a fault report (a contact mobile number, a report type and free text) and sends it as a
 * UserApiReport through ZalneVoHttpClient. onCreate reads the "ReportType" extra set by
 * buildIntent. initView uses that extra to choose a service report, which hides the device
 * section, or a device report, where the extra is taken as the device number. The text watcher
 * keeps mReportContent and the remaining-character label current. submit checks the phone and that
 * cached content before showing the progress dialog and sending the request. The type can still be
 * changed from a bottom menu, and a second dialog offers to call the service line.
 */
package com.fenrivo.zalnevo.searchlist.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import com.fenrivo.zalnevo.utils.DialogUtils

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal
import com.fenrivo.zalnevo.searchlist.R
import com.fenrivo.zalnevo.searchlist.api.UserApiReport
import com.fenrivo.zalnevo.searchlist.constants.NetWorkConstants
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.StringUtil
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil
import com.fenrivo.zalnevo.widget.DialogMenuItem
import com.fenrivo.zalnevo.widget.MyTipDialog

class ReportActivity : FenrivoToolbarBaseActivity() {
    /**
     * Raw "ReportType" extra: either the literal "ReportTypeService" or a device number as text,
     * and null when no extra was given.
     */
    private var mFromIntent: String? = null
    private var mDeviceType: String? = null
    /**
     * Sent as the report type; stays 0 if no extra arrived and the user never picks a type from
     * the menu.
     */
    private var mReportType: Int = 0
    /**
     * Device id sent with the report; stays 0 for service reports or an empty extra.
     */
    private var mEqid: Int = 0
    private var mMobile: String? = null
    /**
     * Cached report text, refreshed by mWatcher on each edit; submit reads this value rather than
     * the field.
     */
    private var mReportContent: String? = null
    /**
     * Created in onCreate, so showProgressDialog and hideProgressDialog must not run before it.
     */
    private lateinit var mFenrivoProgressiveDialog: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_activity_report)
        settingToolbar(R.id.toolbar, R.id.toolbar_title)
        // Must be read before initView, which branches on it.
        mFromIntent = intent.getStringExtra("ReportType")
        mFenrivoProgressiveDialog = FenrivoProgressiveDialog(this)
        initView()
    }

    @SuppressLint("StringFormatInvalid")
    private fun initView() {
        // Prefills the phone field only when a user is logged in and has a non-empty mobile.
        if (ZalneVoGlobal.getInst().isLogin && !TextUtils.isEmpty(ZalneVoGlobal.getInst().user.mobile)) {
            (findViewById(R.id.et_phone_nub) as EditText).setText(ZalneVoGlobal.getInst().user.mobile)
            val text = (findViewById(R.id.et_phone_nub) as EditText).text
            val index = text.length
            // This places the cursor after the prefilled number.
            Selection.setSelection(text, index)

        }
        // Report type codes: 1 = device, 2 = service, 9 = other
        if (mFromIntent != null) {
            if ("ReportTypeService" == mFromIntent) {
                (findViewById(R.id.device_layout) as LinearLayout).visibility = View.GONE
                mDeviceType = getString(R.string.report_service)
                (findViewById(R.id.et_report_type) as TextView).text = mDeviceType
                mReportType = NetWorkConstants.REPORT_SERVICE_TYPE
            } else {
                (findViewById(R.id.device_layout) as LinearLayout).visibility = View.VISIBLE
                mDeviceType = getString(R.string.report_device)
                (findViewById(R.id.et_report_type) as TextView).text = mDeviceType
                mReportType = NetWorkConstants.REPORT_DEVICE_TYPE
                // Any value other than the service marker is parsed with toInt, so an extra of
                // "1024" sets mEqid to 1024; an empty string leaves it at 0 but still shows as the
                // device number.
                if (!TextUtils.isEmpty(mFromIntent))mFromIntent?.let { mEqid = it.toInt() }
                (findViewById(R.id.tv_device_nub) as TextView).text = mFromIntent
            }
        }

        // Seeds mReportContent from whatever the field holds now, because mWatcher is attached
        // only at the end of this method and does not report this initial text.
        mReportContent = (findViewById(R.id.et_report_content) as EditText).text.toString()
        (findViewById(R.id.et_report_content) as EditText).setText(mReportContent)
        (findViewById(R.id.et_report_content) as EditText).setSelection(mReportContent!!.length)
        // Remaining character count, with the number itself highlighted
        val prompt = (getString(R.string.word, "" + (CONTENT_MAX_INPUT - mReportContent!!.length),
                "" + CONTENT_MAX_INPUT))
        val sb = SpannableString(prompt)
        // The span covers as many leading characters as the remaining count has digits: 12
        // characters typed gives 288 remaining, so characters 0 to 3 are coloured; 305 characters
        // gives -5, covering 2.
        sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.c_F74D30)),
                0,
                ("" + (CONTENT_MAX_INPUT - mReportContent!!.length)).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        (findViewById(R.id.tv_report_word_count) as TextView).text = sb
        (findViewById(R.id.clean_icon) as ImageView).setOnClickListener {
            (findViewById(R.id.et_report_content) as EditText).setText(getString(R.string.empty_string))
        }
        (findViewById(R.id.et_report_type) as TextView).setOnClickListener { showDialog() }
        (findViewById(R.id.btn_submit) as Button).setOnClickListener{ submit() }
        (findViewById(R.id.report_call_layout) as LinearLayout).setOnClickListener{ showPortaitMenu() }
        (findViewById(R.id.clean_phono_num) as ImageView).setOnClickListener {
            (findViewById(R.id.et_phone_nub) as EditText).setText(getString(R.string.empty_string))
        }
        (findViewById(R.id.et_report_content) as EditText).addTextChangedListener(mWatcher)
        (findViewById(R.id.et_report_content) as EditText).requestFocus()
        (findViewById(R.id.t_txt_report_service_call) as TextView).text = getString(R.string.report_call, getString(R.string.service_tel))
    }

    /**
     * Rebuilds the same remaining-count label as initView on every change, reading the EditText
     * rather than s, and refreshes mReportContent for submit.
     */
    private val mWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mReportContent = (findViewById(R.id.et_report_content) as EditText).text.toString()
            val prompt = getString(R.string.word, "" + (CONTENT_MAX_INPUT - mReportContent!!.length),
                    "" + CONTENT_MAX_INPUT)
            val sb = SpannableString(prompt)
            sb.setSpan(ForegroundColorSpan(resources.getColor(R.color.c_F74D30)),
                    0,
                    ("" + (CONTENT_MAX_INPUT - mReportContent!!.length)).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            (findViewById(R.id.tv_report_word_count) as TextView).text = sb
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Checks in order that the phone is non-empty, that it passes StringUtil.isRightMobile, and
     * that the cached content is non-empty; the first failure shows a toast and returns before any
     * request is made.
     */
    fun submit() {
        mMobile = (findViewById(R.id.et_phone_nub) as EditText).text.toString()

        if (TextUtils.isEmpty(mMobile)) {
            MyToast.showToast(this, R.string.err_input_mobile)
            return
        }
        if (!StringUtil.isRightMobile(mMobile)) {
            MyToast.showToast(this, R.string.err_wrong_mobile_format)
            return
        }
        if (TextUtils.isEmpty(mReportContent)) {
            MyToast.showToast(this, R.string.input_report_content)
            return
        }

        showProgressDialog()
        // User id and session id come from the global user; mEqid is 0 unless a device number was
        // passed in.
        val request = UserApiReport(ZalneVoGlobal.getInst().getUser().getuId(), mEqid, mMobile, mReportType, mReportContent, ZalneVoGlobal.getInst().getUser().getSessionId())
        ZalneVoHttpClient.execute(request) { response ->
            if (this.isFinishing()) {
                return@execute
            }
            hideProgressDialog()
            // Status 0 counts as success and closes the screen; any other status shows the
            // server's mMsg and keeps the form open for another try.
            if (response.mStatus == 0) {
                MyToast.showToast(this, R.string.report_success)
                finish()
            } else {
                MyToast.showToast(this, response.mMsg)
            }
        }
    }

    /**
     * Asks for confirmation before dialing R.string.service_tel_num through TbbPermissionUtil; the
     * cancel handler does nothing itself.
     */
    private fun showPortaitMenu() {
        val dialog = MyTipDialog(this, R.layout.dialog_choose)
        dialog.setText(getString(R.string.report_call, getString(R.string.service_tel)),
                getString(R.string.ok), getString(R.string.cancel))
        dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
            override fun onPositiveClick() {
                DialogUtils.getInstance().dismissDialog(this@ReportActivity)
                TbbPermissionUtil.phoneCall(this@ReportActivity, getString(R.string.service_tel_num))
                dialog.dismiss()
            }

            override fun onNegativeClick() {

            }
        })
        dialog.show()
    }

    fun showDialog() {
        val stringlist = resources.getStringArray(R.array.report_device_menu)
        val bottomDialogUtils = BottomDialogUtils(this, stringlist, null)
        bottomDialogUtils.setOnMyOperItemClick(object : BottomDialogUtils.OnMyOperItemClick {
            override fun onMyOperItemClick(item: DialogMenuItem?) {
                if (item == null) {
                    return
                }
                // The choice is matched by its label text, so any menu entry other than the device
                // or service labels maps to REPORT_ELSE. Picking a type here changes neither the
                // device section's visibility nor mEqid.
                mReportType = if (item.operName == getString(R.string.report_device)) {
                    NetWorkConstants.REPORT_DEVICE_TYPE
                } else if (item.operName == getString(R.string.report_service)) {
                    NetWorkConstants.REPORT_SERVICE_TYPE
                } else {
                    NetWorkConstants.REPORT_ELSE
                }
                (findViewById(R.id.et_report_type) as TextView).text = item.operName
                bottomDialogUtils.dismiss()
            }
        })
        // The bottom menu is shown without a title.
        bottomDialogUtils.isTitleShow(false).show()
    }

    fun hideProgressDialog() {
        mFenrivoProgressiveDialog.dismiss()
    }

    fun showProgressDialog() {
        mFenrivoProgressiveDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen the same way as back.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Used only to compute the remaining-character label.
         */
        private val CONTENT_MAX_INPUT = 300

        /**
         * The extra key must match the one read in onCreate; pass "ReportTypeService" for a
         * service report or the device number as text.
         */
        fun buildIntent(context: Context, wIntent: String): Intent {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("ReportType", wIntent)
            return intent
        }
    }

}
