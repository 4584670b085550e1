/*
 * Sets up a one-key registration screen: a toolbar whose back arrow closes it, a terms checkbox
 * whose text ends in a tappable link, and a radio group of at most two masked phone numbers read
 * from the device. onCreate fills numberList once, and that list decides which radio buttons show.
 * The register button checks in order that the terms box is ticked and that a number is selected,
 * then only shows a toast.
 */
package com.fenrivo.zalnevo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup

import fenrivo.sdk.activity.BaseNormalActivity

import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.searchlist.activity.NewBrowerActivity
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.PhoneNumberUtil
import com.fenrivo.zalnevo.searchlist.utils.StringUtil
import com.umeng.message.PushAgent

class OneKeyRegisterActivity:BaseNormalActivity(){
  companion object {
    /**
     * Builds a plain explicit intent with no extras; callers start it themselves.
     */
    fun buildIntent(context:Context):Intent{
      return Intent(context,OneKeyRegisterActivity::class.java)
    }
  }
  /**
   * Set in onCreate before any click can read it; only the first two entries are shown.
   */
  lateinit var numberList:List<String>
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.one_key_register_layout)

    PushAgent.getInstance(this).onAppStart()

    initTitleBar(R.string.title_activity_onekey_login)
    mToolbar.setNavigationIcon(R.mipmap.t_icon_back)
    mToolbar.setNavigationOnClickListener(View.OnClickListener {
      finish()
    })

    val str = this.resources.getString(R.string.service_terms)
    val spannableString = SpannableString(str)
    // The span ranges need at least four characters; for a 12-character string, indices 0–7 get
    // color c9 and 8–11 become the link.
    var length = str.length
    // The last four characters of the terms text are the clickable link
    spannableString.setSpan(ForegroundColorSpan(this.resources.getColor(R.color.c9))
        , 0, length - 4,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The link is drawn in color c1 with bold and underline turned off, replacing the default link
    // look.
    spannableString.setSpan(object : ClickableSpan() {
      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = this@OneKeyRegisterActivity.getResources().getColor(R.color.c1)
        ds.isFakeBoldText = false
        ds.isUnderlineText = false
      }

      override fun onClick(widget: View) {
        startActivity(NewBrowerActivity.buildIntent(this@OneKeyRegisterActivity,"https://h5.marketplace.example/res/hweb/aggreement.html", false))
      }
    }, length - 4, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // A transparent highlight hides the tint LinkMovementMethod draws over a pressed span.
    this.findViewById<CheckBox>(R.id.tv_service_terms).setHighlightColor(Color.TRANSPARENT)

    // append puts the spanned text after any text the layout already gives the checkbox.
    this.findViewById<CheckBox>(R.id.tv_service_terms).append(spannableString)
    // Without LinkMovementMethod the ClickableSpan would get no taps.
    this.findViewById<CheckBox>(R.id.tv_service_terms).setMovementMethod(LinkMovementMethod.getInstance())

    this.findViewById<CheckBox>(R.id.tv_service_terms).setLongClickable(false)
    // Returning true consumes long presses, so nothing else handles them.
    this.findViewById<CheckBox>(R.id.tv_service_terms).setOnLongClickListener(View.OnLongClickListener {
      true
    })

    numberList = PhoneNumberUtil.readPhoneNumber(applicationContext)
    // With no numbers the whole radio group is hidden, so the selection check below always finds
    // nothing chosen.
    if(numberList.isEmpty()){
      MyToast.showToast(this,"读取手机卡信息失败")
      this.findViewById<RadioGroup>(R.id.radioGroup).visibility= View.GONE
    }else {
      this.findViewById<RadioButton>(R.id.radioItem1).setText(StringUtil.phoneNumberHide(numberList[0]))
      // radioItem2 keeps its layout visibility unless a second number exists.
      if(numberList.size>1){
        this.findViewById<RadioButton>(R.id.radioItem2).setText(StringUtil.phoneNumberHide(numberList[1]))
        this.findViewById<RadioButton>(R.id.radioItem2).visibility = View.VISIBLE
      }
    }
    this.findViewById<Button>(R.id.btnRegister).setOnClickListener(View.OnClickListener {
      // return@OnClickListener leaves only this lambda, so an unticked box stops the number check.
      if(!this.findViewById<CheckBox>(R.id.tv_service_terms).isChecked){
        MyToast.showToast(this,this.resources.getString(R.string.regiester_tip))
        return@OnClickListener
      }

      // -1 means no button in the group is checked.
      if(this.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == -1){
        MyToast.showToast(this,"请选择要用来登录铁甲二手机的手机号")
      }else {
        MyToast.showToast(this, "等张三接口~ 等张三接口~ 等张三接口！！！")
      }
    })

  }
}
