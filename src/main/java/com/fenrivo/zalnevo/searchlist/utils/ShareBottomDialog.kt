/*
 * Bottom sheet dialog that offers share targets, block actions and an image-share entry, and
 * routes each tap to a listener the caller supplies. Constructor flags decide which sections show,
 * and setUiBeforShow applies them and wires the clickable views to onClick. Callers attach
 * listeners through the three setters, and onClick forwards a tap to the matching listener and
 * then closes the dialog.
 */
package com.fenrivo.zalnevo.searchlist.utils

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrivo.zalnevo.searchlist.MainApp
import com.fenrivo.zalnevo.searchlist.R
import com.flyco.dialog.widget.base.BottomBaseDialog

class ShareBottomDialog : BottomBaseDialog<ShareBottomDialog>, View.OnClickListener {
    private var mListener:OnShareClickListener?=null
    private var mBlockListener:OnBlockClickListener?=null
    private var mSystemListener:OnShareImgClickListener?=null
    /**
     * Both flags start false, so the one- and two-argument constructors leave the block row hidden
     * and do not change the image-share entry.
     */
    private var isShowShareImg= false
    private var isShowBlockContent = false
    constructor(context: Context, animateView: View) : super(context,animateView)
    constructor(context: Context) : super(context)

    constructor(context: Context,showShareImg:Boolean) : super(context) {
        isShowShareImg=showShareImg
    }

    constructor(context: Context,showShareImg:Boolean,showBlockContent:Boolean) : super(context) {
        isShowBlockContent=showBlockContent
        isShowShareImg=showShareImg
    }

    override fun onCreateView(): View {

        return View.inflate(mContext, R.layout.dialog_share, null)
    }



    override fun setUiBeforShow() {
        // The block row is hidden unless the flag was passed as true; otherwise the layout's own
        // visibility stands.
        if (!isShowBlockContent){
            findViewById<LinearLayout>(R.id.ll_block).visibility=View.GONE
        }
        // The image-share entry is made visible only when its flag is set and MainApp.mAppSource
        // equals one fixed value; in every other case it keeps the visibility the layout gives it.
        if (isShowShareImg){
            if (MainApp.mAppSource=="esj"){
                findViewById<TextView>(R.id.tv_shareimg_lot).visibility=View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qq).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qqzone).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_monments).setOnClickListener(this)
        // ll_block and btn_share_canel have no branch in onClick, so tapping them only dismisses
        // the dialog.
        findViewById<LinearLayout>(R.id.ll_block).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_block_item).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_block_author).setOnClickListener(this)
        findViewById<Button>(R.id.btn_share_canel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shareimg_lot).setOnClickListener(this)
    }
    fun setListener(listener: OnShareClickListener){
        mListener=listener
    }
    fun setBlockListener(listener: OnBlockClickListener){
        mBlockListener=listener
    }
    fun setSystemListener(systemListener: OnShareImgClickListener){
        mSystemListener=systemListener
    }

    interface OnShareClickListener{
        fun onWeChatClick()
        fun onQQClick()
        fun onQQzoneClick()
        fun onMomentClick()
    }


    interface OnBlockClickListener{
        fun onBlockContentClick()
        fun onBlockUserClick()
    }

    interface OnShareImgClickListener{
        fun onQSystemClick()
    }

    /**
     * Each share or block branch dereferences its listener with !!, so the matching setter must
     * have been called before that view can be tapped.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_wechat -> {
                mListener!!.onWeChatClick()
            }
            R.id.tv_qq -> {
                mListener!!.onQQClick()
            }
            R.id.tv_qqzone -> {
                mListener!!.onQQzoneClick()
            }
            R.id.tv_monments -> {
                mListener!!.onMomentClick()
            }
            R.id.tv_shareimg_lot -> {
                mSystemListener!!.onQSystemClick()

            }
            R.id.tv_block_item -> {
                mBlockListener!!.onBlockContentClick()
            }
            R.id.tv_block_author -> {
                mBlockListener!!.onBlockUserClick()
            }
        }

        // Runs after any branch, so every tap closes the dialog, whether it matched a branch or
        // not.
        dismiss()
    }
}
