/*
 * Binds ServiceEvaluationEntity rows: image, title, a combined time and area line, a manager
 * string, an optional reduced-price block, a video badge and a comment button. The button has
 * three states. showCommentBtn means view an existing comment, canCommentBtn means write one, and
 * neither means a grey button that only shows a toast. showCommentBtn is checked first, so it wins
 * when both flags are set. The button and a tap on the whole row both open
 * ServiceEvaluationDetailActivity with purchaseViewId and a boolean that picks the mode. The row
 * tap also sends an analytics event.
 */
package com.fenrivo.zalnevo.adapter.usercenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.activity.usercenter.ServiceEvaluationDetailActivity
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluationEntity
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The context property is used for startActivity calls, while mContext from the base adapter
 * supplies strings, colours and toasts.
 */
class ServiceEvaluationAdapter(var context: Context, list: MutableList<ServiceEvaluationEntity>) : ZalneVoRecycleViewBaseAdapter<ServiceEvaluationEntity>(context, list) {
    override fun getViewResource(): Int {
        return R.layout.t_item_service_evaluation
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getRecycleViewHolder(view: View): RecyclerView.ViewHolder {
        return CommentFindHolder(view)
    }

    @SuppressLint("ResourceAsColor")
    override fun dataRead(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast relies on getRecycleViewHolder always creating CommentFindHolder.
        val hodler = holder as CommentFindHolder
        val evaluationEntity = mList[position]
        hodler.mIv.setImageURI(evaluationEntity.midImageUrl)
        hodler.mTvtitle.text = evaluationEntity.eqTitle
        // Joins the two fields with " | ", so "A" and "B" give "A | B".
        hodler.mTvEqInfo.text = "${evaluationEntity.eqTimeInfo} | ${evaluationEntity.areaInfo}"
        hodler.mTvCityName.text = evaluationEntity.extManagerStr
        // The block is hidden when the price is empty or the literal text "null".
        if (TextUtils.isEmpty(evaluationEntity.reducedPriceStr) || evaluationEntity.reducedPriceStr == "null") {
            hodler.mLLCutPrice.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(evaluationEntity.reducedPriceStr)) {
                hodler.mLLCutPrice.visibility = View.VISIBLE
                // The text is the cut_price string followed by the raw value, so "200" is appended
                // directly after that label.
                hodler.mTvCutPrice.text = mContext.getString(R.string.cut_price) + evaluationEntity.reducedPriceStr
            } else {
                hodler.mLLCutPrice.visibility = View.GONE
            }
        }

        hodler.mIvVideo.visibility = if (evaluationEntity.showVideo) View.VISIBLE else View.GONE
        // Every branch sets the text, background, colour and click listener, so a recycled row
        // never keeps the previous entity's button state or listener.
        if (evaluationEntity.showCommentBtn) {
            hodler.mTvTvComment.text = mContext.getString(R.string.t_look_comment)
            hodler.mTvTvComment.setBackgroundResource(R.drawable.blue_text_style_new)
            hodler.mTvTvComment.setTextColor(ContextCompat.getColor(mContext, R.color.c1))

            hodler.mTvTvComment.setOnClickListener {
                // true opens the detail screen in view mode for an existing comment.
                context.startActivity(ServiceEvaluationDetailActivity.buildIntent(context, true, evaluationEntity.purchaseViewId))
            }
        } else {
            hodler.mTvTvComment.text = mContext.getString(R.string.t_my_service_comment)
            if (evaluationEntity.canCommentBtn) {
                hodler.mTvTvComment.setBackgroundResource(R.drawable.blue_text_style_new)
                hodler.mTvTvComment.setTextColor(ContextCompat.getColor(mContext, R.color.c1))
                hodler.mTvTvComment.setOnClickListener {
                    // false opens the detail screen so the user can write a new comment.
                    context.startActivity(ServiceEvaluationDetailActivity.buildIntent(context, false, evaluationEntity.purchaseViewId))
                }
            } else {
                hodler.mTvTvComment.setOnClickListener {
                    // The toast says an evaluation can only be given within 30 days.
                    MyToast.showToast(mContext as Activity, "30天内可以评价，下次早点呦～")
                }
                hodler.mTvTvComment.setBackgroundResource(R.drawable.grey_text_style)
                hodler.mTvTvComment.setTextColor(R.color.t_FFA4A9B4)
            }
        }

        // The row tap follows the same order of checks as the button, so it opens the same screen
        // mode or shows the same toast.
        hodler.mRlParentItem.setOnClickListener {
            var btnTitle = ""
            if (evaluationEntity.showCommentBtn) {
                // btnTitle records the button text for the event, and it stays "" in the toast
                // case.
                btnTitle = hodler.mTvTvComment.text.toString()
                context.startActivity(ServiceEvaluationDetailActivity.buildIntent(context, true, evaluationEntity.purchaseViewId))

            } else if (evaluationEntity.canCommentBtn) {
                btnTitle = hodler.mTvTvComment.text.toString()
                context.startActivity(ServiceEvaluationDetailActivity.buildIntent(context, false, evaluationEntity.purchaseViewId))
            } else {
                MyToast.showToast(mContext as Activity, "30天内可以评价，下次早点呦～")
            }

            // The event fires in all three cases, including the toast one, and eqId is turned into
            // a string by the template.
            SensorsEventKey.E67EventKey(mContext, btnTitle,  evaluationEntity.extManagerStr, "${evaluationEntity.eqId}")

        }
    }


    /**
     * Each view is found once when the holder is created, and item keeps a reference to the row's
     * root view.
     */
    class CommentFindHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvtitle: TextView = itemView.findViewById<View>(R.id.t_tv_comment_device_title) as TextView
        var mTvEqInfo: TextView = itemView.findViewById<View>(R.id.t_tv_device_info) as TextView
        var mTvCityName: TextView = itemView.findViewById<View>(R.id.t_tv_city_name) as TextView
        var mTvTvComment: TextView = itemView.findViewById<View>(R.id.t_tv_comment) as TextView
        var mIv: SimpleDraweeView = itemView.findViewById<View>(R.id.t_iv_comment_pic) as SimpleDraweeView
        var mIvVideo: ImageView = itemView.findViewById<View>(R.id.iv_video) as ImageView

        var mLLCutPrice: LinearLayout = itemView.findViewById<View>(R.id.ll_cut_price) as LinearLayout
        var mTvCutPrice: TextView = itemView.findViewById<View>(R.id.tv_cut_price) as TextView
        var item: View = itemView
        var mRlParentItem : RelativeLayout = itemView.findViewById<View>(R.id.mRlParentItem) as RelativeLayout
    }
}
