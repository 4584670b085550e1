/*
 * Shows one service evaluation, keyed by a purchase-view id, either as a read-only detail view or
 * as a form for rating and commenting. onCreate reads the launch extras, then initView sets up the
 * views and, after 500 ms, triggers the SpringView refresh. Its onRefresh calls requestListTask,
 * which fetches the evaluation and passes it to onDataRead to fill the views and the tag lists.
 * Those tag lists are shared with the adapter. In form mode the star bar sets mScore, and the
 * submit button runs subAddComment and then addComment. A successful submit replaces this screen
 * with a detail-mode copy that sends a broadcast in onDestroy.
 */
package com.fenrivo.zalnevo.activity.usercenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView
import fenrivo.sdk.uiview.springview.container.AliHeader
import fenrivo.sdk.uiview.springview.widget.SpringView
import fenrivo.sdk.rxvolley.APIFinishCallback
import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.adapter.usercenter.ServiceCommentDetailAdapter
import com.fenrivo.zalnevo.api.usercenter.InfoApiAddServiceComment
import com.fenrivo.zalnevo.api.usercenter.InfoApiGetServiceComment
import com.fenrivo.zalnevo.entity.ManagerBaseInfo
import com.fenrivo.zalnevo.entity.usercenter.EvaluationEntity
import com.fenrivo.zalnevo.entity.usercenter.ServiceComentTagEntity
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluationEntity
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient
import com.fenrivo.zalnevo.widget.RatingBar
import com.facebook.drawee.view.SimpleDraweeView

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class ServiceEvaluationDetailActivity : MyToolBarNomalActivity(),View.OnClickListener,RatingBar.OnStarChangeListener{
    /**
     * When true, the remark editor is hidden, the stars ignore touches, and the button just
     * finishes the activity.
     */
    private var  mIsShowDetailAndNotComent: Boolean = false
    /**
     * Holds the tag texts from the server. The adapter is built on this same instance, so
     * onDataRead clears and refills it in place rather than assigning a new list.
     */
    private var mListItems = ArrayList<String>();
    /**
     * Has one entry per item of mListItems, in the same order. statusInfo reads the shown flags
     * from these same objects, which are handed to the adapter.
     */
    private var mListTagEntity = ArrayList<EvaluationEntity>();
    private var eqEntity = ServiceEvaluationEntity()
    var entity = ServiceComentTagEntity()
    /**
     * Sent to both the get and add APIs; it is 0 when the extra is absent.
     */
    private var  mPurchViewId = 0;
    /**
     * A broadcast is sent in onDestroy only when this flag and detail mode are both true.
     */
    private var bIsBroadCastNeeded = false
    /**
     * 0 means unrated, and subAddComment refuses to submit with it. The star bar sets it, and
     * onDataRead overwrites it with the server score.
     */
    private  var mScore = 0;
    private var  mManagerInfoEntity = ManagerBaseInfo();
    companion object { const val INTENT_PURCHVIEWID = "purchViewId";
    const val INTENT_ISHOWDETAIL_NOT_COMMENT = "isShowDtailAndNotComment";
        const val  INTENT_BROADCAST_NEEDED = "broadCastNeeded"
        /**
         * Static, so it outlives this activity. addComment sets it true on success and false on
         * failure, and this class never resets it.
         */
        var BUS_AND_SERVICE_SUECCESS_REFRESH: Boolean = false//当出详情去评价后缓存刷新下
        /**
         * Leaves the broadcast extra unset, so onCreate reads it as false.
         */
        fun buildIntent(context: Context,isShowDetail: Boolean,purchViewId: Int) :Intent{
            val intent = Intent(context, ServiceEvaluationDetailActivity::class.java)
            intent.putExtra(INTENT_ISHOWDETAIL_NOT_COMMENT,isShowDetail)
            intent.putExtra(INTENT_PURCHVIEWID,purchViewId)
            return intent;
        }
        /**
         * addComment uses this overload with true, true to reopen the screen in detail mode after
         * a successful submit.
         */
        fun buildIntent(context: Context, isShowDetail: Boolean, purchViewId: Int, isBrocastNeeded: Boolean) : Intent{
            val intent = Intent(context, ServiceEvaluationDetailActivity::class.java)
            intent.putExtra(INTENT_ISHOWDETAIL_NOT_COMMENT,isShowDetail)
            intent.putExtra(INTENT_PURCHVIEWID,purchViewId);
            intent.putExtra(INTENT_BROADCAST_NEEDED,isBrocastNeeded);
            return intent;
        }
    }
    override fun onClick(v: View?) {
       // The !! throws if a null view is ever passed in.
       when(v!!.id){
           R.id.t_btn_sub_comment ->{
               if(mIsShowDetailAndNotComent){//显示详情
                   finish()
               }else{
                   subAddComment()
               }
           }
       }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.t_service_evaluation_detail)
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mPurchViewId = getIntent().getIntExtra(INTENT_PURCHVIEWID,0)
        mIsShowDetailAndNotComent = getIntent().getBooleanExtra(INTENT_ISHOWDETAIL_NOT_COMMENT,false)
        bIsBroadCastNeeded = getIntent().getBooleanExtra(INTENT_BROADCAST_NEEDED,false)
        initView()
    }

    /**
     * The float is truncated, so 3.5 stars gives a score of 3. The button becomes fully opaque
     * once the score is above 0.
     */
    override fun OnStarChanged(selectedNumber: Float, position: Int) {
        mScore = selectedNumber.toInt()
        if(mScore>0){
            (findViewById(R.id.t_btn_sub_comment) as TextView).alpha = 1.0f
        }
    }

    fun initView(){
        (findViewById(R.id.mSVCommentDetail) as SpringView).setType(SpringView.Type.FOLLOW);
        (findViewById(R.id.mSVCommentDetail) as SpringView).setHeader(AliHeader(this, R.mipmap.icon_spring_ali, true));
        (findViewById(R.id.mSVCommentDetail) as SpringView).setIntercept(true);
        (findViewById(R.id.mSVCommentDetail) as SpringView).setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
            }
            override fun onRefresh() {
                requestListTask();
            }
        })

        // The first load goes through this delayed refresh on the main thread. In this class,
        // onRefresh is the only caller of requestListTask.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : Action1<Long>{
            override fun call(t: Long) {
                (findViewById(R.id.mSVCommentDetail) as SpringView).callFresh();
            }
        });

        if(mIsShowDetailAndNotComent){
            (findViewById(R.id.mEtSupplementary) as EditText).visibility = View.GONE;
            (findViewById(R.id.mTvSupplementary) as TextView).visibility = View.VISIBLE;
            (findViewById(R.id.rb_market) as RatingBar).setOnTouchListener(object : View.OnTouchListener {
                // Returning true consumes every touch, so detail mode cannot change the stars.
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    return true;
                }
            })
            (findViewById(R.id.t_btn_sub_comment) as TextView).text = getString(R.string.t_return_home);
        }else{
            (findViewById(R.id.mEtSupplementary) as EditText).visibility = View.VISIBLE;
            (findViewById(R.id.mTvSupplementary) as TextView).visibility = View.GONE;
            (findViewById(R.id.t_btn_sub_comment) as TextView).text = getString(R.string.t_anonymous_sub);
            (findViewById(R.id.rb_market) as RatingBar).setmOnStarChangeListener(this)
            // On a fresh launch mScore is still 0 here, so the submit button starts dimmed until a
            // star is chosen.
            if(mScore == 0){
                (findViewById(R.id.t_btn_sub_comment) as TextView).alpha = 0.5f
            }
        }
        (findViewById(R.id.t_btn_sub_comment) as TextView).setOnClickListener(this);

        (findViewById(R.id.mCommentDetailCr) as FenrivoRecycleView).setLayoutManager(GridLayoutManager(this, 2));
        // The adapter must exist before any response reaches onDataRead, which calls
        // notifyDataSetChanged on it.
        mTagAdapter = ServiceCommentDetailAdapter(this, mListItems, mIsShowDetailAndNotComent);

        mTagAdapter.setSelectTag(mListTagEntity);
        ( findViewById(R.id.mCommentDetailCr) as FenrivoRecycleView).setAdapter(mTagAdapter);

    }
    /**
     * Reading this before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mTagAdapter:ServiceCommentDetailAdapter;
    private fun requestListTask() {
        ZalneVoHttpClient.execute(InfoApiGetServiceComment(mPurchViewId) ,object :APIFinishCallback{
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                (findViewById(R.id.mSVCommentDetail) as SpringView).onFinishFreshAndLoad()
                // Status 0 means success. The !! on entity throws if a success response has no
                // entity.
                if (response.mStatus == 0) {
                    val response = response as InfoApiGetServiceComment.GetServiceCommentResponse;
                    onDataRead(response.entity!!)
                } else {
                    MyToast.showToast( this@ServiceEvaluationDetailActivity,response.mMsg);
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun onDataRead(entity: ServiceComentTagEntity) {
        this.entity = entity
        // The !! here and on managerInfo below throw if the server omits either part.
        eqEntity = entity.eqInfo!!
        mScore = entity.score
        // Clearing both lists first keeps repeated pull-refreshes from adding duplicate tags.
        if(mListItems.size >0){
             mListItems!!.clear()
        }
        if(mListTagEntity.size > 0){
           mListTagEntity!!.clear()
        }
        if(entity.items != null)  mListItems!!.addAll(entity.items!! ) ;
        // Starts every tag as not shown. When the list is empty, 0..-1 is an empty range and the
        // loop does nothing.
        for(i in 0..mListItems.size-1){
          val item=  EvaluationEntity()
            item.version = mListItems[i]
            item.shown = false
            mListTagEntity.add(item)
        }
        mTagAdapter.notifyDataSetChanged();


        mManagerInfoEntity = entity.managerInfo!!
        //设置基本数据
        if (!TextUtils.isEmpty(mManagerInfoEntity.pictrueUrl ))  (findViewById(R.id.mIvManagerAvatar) as SimpleDraweeView).setImageURI(mManagerInfoEntity.pictrueUrl );
        (findViewById(R.id.mtvManagerName) as TextView).text = mManagerInfoEntity.name;
        (findViewById(R.id.mTvManagerIntro) as TextView).text = "累计成交" + mManagerInfoEntity.dealNum + "台   近30天带看" + mManagerInfoEntity.seeNum + "次";

        (findViewById(R.id.mTvEqTitle) as TextView).text = eqEntity!!.eqTitle
        (findViewById(R.id.mTvTvEqIntro) as TextView).text =  eqEntity.eqTimeInfo + " | " + eqEntity.areaInfo
        // Treats the last character as the unit. For "350k" the price shows "350" and the unit
        // shows "k". Requiring a length above 1 keeps the number part from being empty.
        if (!TextUtils.isEmpty(eqEntity.priceInfo) && eqEntity.priceInfo.length > 1) {
            (findViewById(R.id.mTvTvEqPrice) as TextView).text =  eqEntity.priceInfo.substring(0, eqEntity.priceInfo.length - 1)
            (findViewById(R.id.mTvTvEqPriceUnit) as TextView).text =  eqEntity.priceInfo.substring(eqEntity.priceInfo.length - 1, eqEntity.priceInfo.length)
        }
        (findViewById(R.id.mTvSupplementary) as TextView).text = entity.remark;
        // Only detail mode copies the server score onto the stars.
        if(mIsShowDetailAndNotComent){
            (findViewById(R.id.rb_market) as RatingBar).setSelectedNumber(mScore)
        }
    }

    /**
     * Joins the versions of the shown tags with commas, in list order. With tags A, B, C where A
     * and C are shown, the result is "A,C". It returns an empty string when none are shown.
     */
    private fun  statusInfo() :String{
        val  buffer =  StringBuffer()
        if(mListTagEntity.size > 0 ){
            for(i in 0..mListTagEntity.size-1){
                if(mListTagEntity[i].shown){
                    // A comma is added only once the buffer already has text, so there is no
                    // leading comma.
                    if(!TextUtils.isEmpty(buffer.toString())){
                        buffer.append(",")
                    }
                    buffer.append(mListTagEntity[i].version)
                }
            }

        }
        return  buffer.toString()
    }

    private fun subAddComment(){
        // Blocks submission until at least one star is chosen or a score came from the server.
        if(mScore == 0){
            MyToast.showToast(this,R.string.t_service_score)
            return;
        }
        /** 主经纪人详情-提交事件 */
        SensorsEventKey.E66EventKey(this, mManagerInfoEntity!!.name, eqEntity.eqId.toString()+"",mScore.toString()+"",(findViewById(R.id.mEtSupplementary) as EditText).text.toString())
            addComment()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * 主经纪人详情-去评价页面 提交到后台
     */
    private fun addComment(){
        // Sends the id, score, joined tag string, and current remark text in one request.
        ZalneVoHttpClient.execute(InfoApiAddServiceComment(mPurchViewId,mScore,statusInfo(),(findViewById(R.id.mEtSupplementary) as EditText).text.toString() ), object :APIFinishCallback{
            override fun OnRemoteApiFinish(response: FenrivoBasicResponse) {
                if (response.mStatus == 0) {
                    MyToast.showToast(this@ServiceEvaluationDetailActivity,"评价成功");
                    BUS_AND_SERVICE_SUECCESS_REFRESH = true
                    // Finishing and then starting a detail-mode copy with the broadcast flag
                    // replaces the form. That copy sends the broadcast when it is destroyed.
                    finish()
                    startActivity(buildIntent(this@ServiceEvaluationDetailActivity,true,mPurchViewId,true))
                }else{
                    BUS_AND_SERVICE_SUECCESS_REFRESH = false
                    MyToast.showToast(this@ServiceEvaluationDetailActivity,response.mMsg);
                }
            }
        })
    }

    override fun onDestroy() {
        // Only a detail-mode screen opened with the flag broadcasts, so the form screen itself
        // never does.
        if(bIsBroadCastNeeded && mIsShowDetailAndNotComent){
            sendBroadcast(Intent("zalnevo_service_evaluated"))
        }
        super.onDestroy()
    }
}
