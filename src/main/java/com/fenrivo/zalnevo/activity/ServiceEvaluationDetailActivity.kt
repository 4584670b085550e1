/*
 * Shows one service evaluation for the purchase view id passed in the intent, either as an
 * editable form (star score, tag choices, supplementary text) or as a read-only detail view,
 * depending on an intent flag. onCreate reads the extras and initViews sets up the views, then
 * schedules a pull-to-refresh that calls loadComments; its response goes to bindTagEntity, which
 * refills the tag lists shared with TagAdapter and fills the manager and equipment fields.
 * Pressing the button in editable mode runs submitComment, then submitTags; on success the screen
 * finishes and relaunches itself in detail mode with the broadcast flag set. The evaluated flag
 * lives in the companion object, so every instance shares it.
 */
package com.fenrivo.zalnevo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.fenrivo.cehomesdk.http.ApiResponse
import com.fenrivo.cehomesdk.http.ResponseCallback
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.adapter.TagAdapter
import com.fenrivo.zalnevo.api.InfoApiGetServiceComment
import com.fenrivo.zalnevo.api.SubmitEvaluationRequest
import com.fenrivo.zalnevo.entity.EvaluationEntity
import com.fenrivo.zalnevo.entity.ManagerBaseInfo
import com.fenrivo.zalnevo.entity.ServiceComentTagEntity
import com.fenrivo.zalnevo.entity.ServiceEvaluationEntity
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.info.DeviceInfo
import com.fenrivo.zalnevo.searchlist.utils.RequestSender
import com.fenrivo.zalnevo.searchlist.utils.ToastUtils
import com.fenrivo.zalnevo.widget.RatingBar

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.t_service_evaluation_detail.*

import rx.Observable

class ServiceEvaluationDetailActivity : MyToolBarNomalActivity(), View.OnClickListener, RatingBar.OnStarChangeListener {
    /**
     * Defaults to 0 when the launching intent carries no id, and that 0 is then sent in both
     * requests.
     */
    private var purchViewId: Int = 0
    private var showDetailAndNotComment: Boolean = false
    private var broadcastNeeded: Boolean = false
    /**
     * Zero means no star has been chosen, and submitComment refuses to submit it; the value comes
     * from star changes or from the loaded entity.
     */
    private var score = 0
    private lateinit var mTagAdapter: TagAdapter
    var tagEntity: ServiceComentTagEntity = ServiceComentTagEntity()
    private var serviceEvaluation: ServiceEvaluationEntity = ServiceEvaluationEntity()
    private var managerInfo: ManagerBaseInfo = ManagerBaseInfo()
    /**
     * These two lists are only cleared and refilled in place, never replaced, because these same
     * instances were given to TagAdapter in initViews.
     */
    private val tagNames = ArrayList<String>()
    private val evaluations = ArrayList<EvaluationEntity>()

    override fun onClick(v: View?) {
        // Throws if the view is null; only the submit button's id is handled, and other ids do
        // nothing.
        when (v!!.id) {
            R.id.t_btn_sub_comment -> {
                // In detail mode the button is labelled as a return action, so it just closes the
                // screen.
                if (showDetailAndNotComment)
                    finish()
                else
                    submitComment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_service_evaluation_detail)
        setupToolbar(R.id.toolbar, R.id.toolbar_title)
        // The boolean extras default to false, so an intent without them opens the editable form
        // with no broadcast.
        purchViewId = intent.getIntExtra(EXTRA_PURCH_VIEW_ID, 0)
        showDetailAndNotComment = intent.getBooleanExtra(EXTRA_SHOW_DETAIL_AND_NOT_COMMENT, false)
        broadcastNeeded = intent.getBooleanExtra(EXTRA_BROADCAST_NEEDED, false)
        initViews()
    }

    override fun onStarChanged(star: Float, position: Int) {
        // The float is truncated, so 3.5 stars becomes score 3; the button brightens once the
        // score is above zero and is never dimmed again here.
        score = star.toInt()
        if (score > 0)
            t_btn_sub_comment.alpha = 1.0f
    }


    /**
     * 初始化View
     */
    fun initViews() {
        mSVCommentDetail.setType(SpringView.Type.FOLLOW)
        mSVCommentDetail.setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true))
        mSVCommentDetail.setIntercept(true)
        // Only pull-to-refresh does anything: it reloads the comment data, and load-more is left
        // empty.
        mSVCommentDetail.setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                loadComments()
            }

            override fun onLoadmore() {

            }
        })
        // start the first refresh shortly after the views are set up
        Observable.timer(500, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe { mSVCommentDetail.callFresh() }
        // Detail mode shows the remark as text, and ConsumeTouchListener returns true for every
        // touch so the stars cannot be changed; no star listener is registered.
        if (showDetailAndNotComment) {
            mEtSupplementary.visibility = View.GONE
            mTvSupplementary.visibility = View.VISIBLE
            rb_market.setOnTouchListener(ConsumeTouchListener)
            t_btn_sub_comment.text = getString(R.string.t_return_home)
        } else {
            mEtSupplementary.visibility = View.VISIBLE
            mTvSupplementary.visibility = View.GONE
            t_btn_sub_comment.text = getString(R.string.t_anonymous_sub)
            rb_market.setmOnStarChangeListener(this)
            // Score is still 0 during onCreate, so the button always starts half transparent until
            // a star is picked.
            if (score == 0)
                t_btn_sub_comment.alpha = 0.5f
        }
        t_btn_sub_comment.setOnClickListener(this)
        mCommentDetailCr.layoutManager = GridLayoutManager(this, 2)
        mTagAdapter = TagAdapter(this, tagNames, showDetailAndNotComment)
        mTagAdapter.setEvaluationList(evaluations)
        mCommentDetailCr.adapter = mTagAdapter
    }

    private fun loadComments() {
        RequestSender.send(InfoApiGetServiceComment(purchViewId), object : ResponseCallback {
            override fun onResponse(response: ApiResponse) {
                // The refresh indicator is stopped before the status check, so it also stops when
                // the request fails.
                mSVCommentDetail.onFinishFreshAndLoad()
                if (response.statusCode == 0) {
                    // Status 0 is success, and the response is then cast to the comment response
                    // type to get the entity.
                    bindTagEntity((response as InfoApiGetServiceComment.GetServiceCommentResponse).getEntity())
                } else {
                    ToastUtils.makeText(this@ServiceEvaluationDetailActivity, response.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun bindTagEntity(tagEntity: ServiceComentTagEntity) {
        this.tagEntity = tagEntity
        // Throws if the entity has no equipment info; managerInfo below is unwrapped the same way.
        serviceEvaluation = tagEntity.eqInfo!!
        // Replaces any score the user had picked with the loaded score, in both modes.
        score = tagEntity.score
        if (tagNames.size > 0)
            tagNames.clear()
        if (evaluations.size > 0)
            evaluations.clear()
        val items = tagEntity.items
        if (items != null) {
            tagNames.addAll(items)
        }
        // Builds one EvaluationEntity per tag name with shown set to false, so every refresh
        // clears the tag selections.
        for (position in 0 until tagNames.size) {
            val evaluation = EvaluationEntity()
            evaluation.version = tagNames[position]
            evaluation.shown = false
            evaluations.add(evaluation)
        }
        mTagAdapter.notifyDataSetChanged()
        managerInfo = tagEntity.managerInfo!!
        if (!TextUtils.isEmpty(managerInfo.pictrueUrl))
            mIvManagerAvatar.setImageURI(managerInfo.pictrueUrl)
        mtvManagerName.text = managerInfo.name
        // Joins the deal count and the recent viewing count into a single intro line.
        mTvManagerIntro.text = "累计成交" + managerInfo.dealNum + "台   近30天带看" + managerInfo.seeNum + "次"
        mTvEqTitle.text = serviceEvaluation.eqTitle
        mTvTvEqIntro.text = serviceEvaluation.eqTimeInfo + " | " + serviceEvaluation.areaInfo
        // With a price of "8.5X", the text becomes "8.5" and the unit "X". A length of at least 2
        // leaves at least one character for the number.
        if (!TextUtils.isEmpty(serviceEvaluation.priceInfo) && serviceEvaluation.priceInfo.length > 1) {
            // the last character of the price is its unit
            mTvTvEqPrice.text = serviceEvaluation.priceInfo.substring(0, serviceEvaluation.priceInfo.length - 1)
            mTvTvEqPriceUnit.text = serviceEvaluation.priceInfo.substring(serviceEvaluation.priceInfo.length - 1, serviceEvaluation.priceInfo.length)
        }
        mTvSupplementary.text = tagEntity
                .remark
        if (showDetailAndNotComment)
            // The rating bar is set from the loaded score only in detail mode; the editable form
            // keeps whatever the user taps.
            rb_market.setSelectedNumber(score)
    }

    /**
     * Comma-separated versions of the selected tags.
     */
    private val selectedTags: String
        get() {
            // Walks the evaluations in order and appends the version of each entry whose shown
            // flag is true, putting a comma before every entry but the first. For example,
            // selected A and C give "A,C", and no selection gives an empty string.
            val stringBuilder = StringBuffer()
            if (evaluations.size > 0) {
                for (position in evaluations.indices) {
                    val evaluationEntity = evaluations[position]
                    if (evaluationEntity.shown) {
                        if (!TextUtils.isEmpty(stringBuilder.toString()))
                            stringBuilder.append(",")
                        stringBuilder.append(evaluationEntity.version)
                    }
                }
            }
            return stringBuilder.toString()
        }

    private fun submitComment() {
        // Blocks submission with a prompt until a star has been picked.
        if (score == 0) {
            ToastUtils.makeTextFromRes(this, R.string.t_service_score, Toast.LENGTH_SHORT).show()
            return
        }

        // The evaluation is recorded through DeviceInfo before the network request, so it is
        // recorded even if the submit later fails.
        DeviceInfo.recordEvaluation(this, managerInfo.name, "" + serviceEvaluation.eqId, "" + score, mEtSupplementary.text.toString())
        submitTags()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun submitTags() {
        // Sends the score, the joined selected tags and the supplementary text for this purchase
        // view id.
        val request = SubmitEvaluationRequest(purchViewId, score, selectedTags, mEtSupplementary
                .text
                .toString())

        RequestSender.send(request, object : ResponseCallback {
            override fun onResponse(response: ApiResponse) {
                if (response.statusCode == 0) {
                    ToastUtils.makeText(this@ServiceEvaluationDetailActivity, "评价成功", Toast.LENGTH_SHORT).show()
                    // Sets the shared flag that isEvaluated reports; a failure below resets it to
                    // false.
                    setEvaluated(true)
                    finish()
                    // On success this screen closes and reopens itself in detail mode with the
                    // broadcast flag set, so the "zalnevo_service_evaluated" broadcast is sent
                    // only when that new read-only screen is destroyed.
                    startActivity(ServiceEvaluationDetailActivity.createIntentWithBroadcast(this@ServiceEvaluationDetailActivity, true, purchViewId, true))
                } else {
                    setEvaluated(false)
                    ToastUtils.makeText(this@ServiceEvaluationDetailActivity, response.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun onDestroy() {
        // Both flags are true only for the screen relaunched after a successful submit, so the
        // broadcast goes out when that screen closes and not from the form itself.
        if (broadcastNeeded && showDetailAndNotComment)
            sendBroadcast(Intent("zalnevo_service_evaluated"))
        super.onDestroy()

    }

    companion object {
        const val EXTRA_SHOW_DETAIL_AND_NOT_COMMENT = "isShowDtailAndNotComment"
        const val EXTRA_PURCH_VIEW_ID = "purchViewId"
        const val EXTRA_BROADCAST_NEEDED = "broadCastNeeded"
        /**
         * A companion variable held for the whole process and shared by all instances, not kept
         * per screen or saved across restarts.
         */
        private var evaluated = false

        fun setEvaluated(evaluated: Boolean) {
            this.evaluated = evaluated
        }

        fun isEvaluated(): Boolean {
            return evaluated
        }

        /**
         * Sets no broadcast flag, so a screen opened with this intent never sends the evaluated
         * broadcast.
         */
        fun createIntent(context: Context, isShowDetailAndNotComment: Boolean, purchViewId: Int): Intent {
            val intent = Intent(context, ServiceEvaluationDetailActivity::class.java)
            intent.putExtra(EXTRA_SHOW_DETAIL_AND_NOT_COMMENT, isShowDetailAndNotComment)
            intent.putExtra(EXTRA_PURCH_VIEW_ID, purchViewId)
            return intent
        }

        fun createIntentWithBroadcast(context: Context, isShowDetailAndNotComment: Boolean, purchViewId: Int, broadcastNeeded: Boolean): Intent {
            val intent = Intent(context, ServiceEvaluationDetailActivity::class.java)
            intent.putExtra(EXTRA_SHOW_DETAIL_AND_NOT_COMMENT, isShowDetailAndNotComment)
            intent.putExtra(EXTRA_PURCH_VIEW_ID, purchViewId)
            intent.putExtra(EXTRA_BROADCAST_NEEDED, broadcastNeeded)
            return intent
        }
    }

}
