/*
 * Bottom-sheet dialog that shows one service evaluation, either still open or already submitted,
 * and posts the user's answer. Callers set the business id and an EvaluateItemEntity before show.
 * setUiBeforShow then fills the views, and getItemHolderType picks one of four layouts from the
 * entity's useStars flag and status. In the open star layout, tapping a star reveals that star's
 * tags, the comment box and, when NPS is enabled, a 1–10 score grid served by ScoreAdapter. Submit
 * checks the tags and score, sends InfoApiPublishEval, and reports success (code 0) or closing
 * (code -1) to the registered GeneralCallback.
 */
package com.fenrivo.zalnevo.nps;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.RatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluationDialog extends BottomBaseDialog<ServiceEvaluationDialog> {
    private TextView tvTitle,tvEqPrice;
    private ImageView ivClose;
    private ScrollView svContent;
    private TextView tvSubmit;
    private ConstraintLayout clEqInfo;
    private SimpleDraweeView sdEqImg,sdManagerAvatar;
    private TextView tvEqTitle,tvEqInfo;
    private TextView tvManagerName;
    private TextView tvEvalTip,tvEvalTip5s;
    private RatingBar rbEvalStar;
    private TextView tvEvalStarDesc;
    private FenrivoRecycleView rvTags;
    private EditText mEtSupplementary;
    private LinearLayout llPromotion;   // 推广
    private RecyclerView rvScore;
    private LinearLayout llPromoted;   // 采纳
    private TextView tvPromotedScore;
    /**
     * bizId is the id sent with the submission and handed to the callback after a successful
     * submit.
     */
    private int pageType,bizId;  // 评价页类型； 评价业务Id

    /**
     * Must be set before show, because setUI reads it without a null check.
     */
    private EvaluateItemEntity entity;  // 调用者传过来的数据

    private PublishListener.GeneralCallback mBtnClickListener;
    private EvalTagAdapter mAdapter;   // 标签
    private ScoreAdapter mScoreAdapter;    // 推广得分
    private FenrivoProgressiveDialog dlg;

    /**
     * TYPE_5S and TYPE_5S_DONE are tag-only evaluations, and TYPE_NOR and TYPE_NOR_DONE are star
     * ratings; each _DONE variant is the read-only view of a submitted evaluation.
     */
    private static final int TYPE_5S = 0;
    private static final int TYPE_5S_DONE = 1;
    private static final int TYPE_NOR = 2;
    private static final int TYPE_NOR_DONE = 3;
    /**
     * Becomes true on the first star tap, so the star-select event is sent once; it also picks
     * which page name, "评价页大" or "评价页小", is reported on close and submit.
     */
    private boolean bStartChosen = false;

    /**
     * Returns this so it can be chained with setData, as SesDigitalController does.
     */
    public ServiceEvaluationDialog setTypeAndId(int tp, int id){
        pageType = tp;
        bizId = id;
        return this;
    }
    public ServiceEvaluationDialog setData(EvaluateItemEntity entity){
        this.entity = entity;
        return this;
    }

    public ServiceEvaluationDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * Whatever the caller passes, false is forwarded, so a touch outside the sheet never dismisses
     * it.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }

    public void setOnMyOperItemClick(PublishListener.GeneralCallback listener){
        mBtnClickListener = listener;
    }

    @Override
    public View onCreateView() {
        // Hides the navigation bar while the dialog is showing.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        View view = View.inflate(mContext, R.layout.service_evaluation_dlg, null);

        tvTitle = view.findViewById(R.id.tvTitle);
        ivClose = view.findViewById(R.id.ivClose);
        svContent = view.findViewById(R.id.svContent);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        clEqInfo = view.findViewById(R.id.clEqInfo);
        sdEqImg = view.findViewById(R.id.sdEqImg);
        tvEqTitle = view.findViewById(R.id.tvEqTitle);
        tvEqInfo = view.findViewById(R.id.tvEqInfo);
        tvEqPrice = view.findViewById(R.id.tvEqPrice);
        sdManagerAvatar = view.findViewById(R.id.sdManagerAvatar);
        tvManagerName = view.findViewById(R.id.tvManagerName);

        tvEvalTip = view.findViewById(R.id.tvEvalTip);
        tvEvalTip5s = view.findViewById(R.id.tvEvalTip5s);
        rbEvalStar = view.findViewById(R.id.rbEvalStar);
        tvEvalStarDesc = view.findViewById(R.id.tvEvalStarDesc);

        rvTags = view.findViewById(R.id.rvTags);
        // Starts empty; tags are filled in later by setUI or by the star listener.
        mAdapter = new EvalTagAdapter(mContext, new ArrayList<>());
        rvTags.setLayoutManager(new GridLayoutManager(mContext, 2));  // 横向2列
        // 设置item之间的间隔
        int spacing = ScreenUtils.dip2px(mContext, 12); // 12dp的间隔
        rvTags.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        rvTags.setAdapter(mAdapter);

        mEtSupplementary = view.findViewById(R.id.mEtSupplementary);
        llPromotion = view.findViewById(R.id.llPromotion);
        rvScore = view.findViewById(R.id.rvScore);
        llPromoted = view.findViewById(R.id.llPromoted);
        tvPromotedScore = view.findViewById(R.id.tvPromotedScore);

        ivClose.setOnClickListener(noDoubleClickListener);
        tvSubmit.setOnClickListener(noDoubleClickListener);

        // Sets the base dialog's mTop to 108dp.
        mTop = dp2px(108);
        setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Created here so that doPublish can show it during the request; setUI runs again before
        // every show.
        dlg = new FenrivoProgressiveDialog(mContext);
        setUI(entity);
    }

    private void setUI(EvaluateItemEntity entity){
        // bizType must be between 1 and the array length, otherwise this index throws; the value
        // read here is not shown, and the title comes from entity.getTitle().
        String[] titleArr = mContext.getResources().getStringArray(R.array.evaluate_tab_arr_text);
        String title = titleArr[entity.getBizType()-1];

        tvTitle.setText(entity.getTitle());
        // Falls back to the placeholder when the product has no first image.
        if (entity.getProductInfo().getFirstImgPathDto()!=null){
            sdEqImg.setImageURI(entity.getProductInfo().getFirstImgPathDto().getPathMid());
        }else{
            sdEqImg.setImageResource(R.mipmap.icon_placeholder_image_b);
        }
        tvEqTitle.setText(entity.getProductInfo().getTitleInfo());
        tvEqInfo.setText(entity.getProductInfo().getSubTitle());
        tvEqPrice.setText(entity.getProductInfo().getFormatPrice());

        if (!TextUtils.isEmpty(entity.getToUserPhotoUrl())){
            sdManagerAvatar.setImageURI(entity.getToUserPhotoUrl());
        }else{
            sdManagerAvatar.setImageResource(R.mipmap.icon_placeholder_image_b);
        }
        tvManagerName.setText(entity.getToUser());

        int type = getItemHolderType();
        switch (type) {
            case TYPE_NOR_DONE:
            case TYPE_NOR:
                // The star layout starts with tags, comment box and submit hidden; the first star
                // tap reveals them.
                tvEvalTip5s.setVisibility(View.GONE);
                tvEvalStarDesc.setText("");
                rvTags.setVisibility(View.GONE);
                mEtSupplementary.setVisibility(View.GONE);
                tvSubmit.setVisibility(View.GONE);

            if (type == TYPE_NOR){
                rbEvalStar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
                    @Override
                    public void OnStarChanged(float score, int position) {
                        // Without templates, a star tap changes nothing: no tags, comment box or
                        // submit appear.
                        if (entity.getTemplateList()==null)return;

                        if (!bStartChosen){
                            bStartChosen = true;
                            SensorsEventKey.E111EventKey(mContext, "评价页小", getItemDesc(), "选星星");
                        }

                        // Takes the first template whose stars value contains the text of the
                        // 1-based star number; position is 0-based, so tapping the third star
                        // looks for "3".
                        for (int i = 0; i < entity.getTemplateList().size(); i++) {
                            EvaluateItemEntity.ServiceEvaluationTemplateDto dtoTmp = entity.getTemplateList().get(i);
                            if( dtoTmp.getStars()!=null && dtoTmp.getStars().contains((position+1) +"")){   // 1， 2， 3，4，5
                                tvEvalStarDesc.setVisibility(View.VISIBLE);
                                tvEvalStarDesc.setText(dtoTmp.getStarsDesc());
                                mAdapter.setTags(dtoTmp.getTags());
                                break;
                            }
                        }
                        // These views are shown even when no template matched; the tag list then
                        // keeps whatever it held before.
                        tvSubmit.setVisibility(View.VISIBLE);
                        rvTags.setVisibility(View.VISIBLE);
                        mEtSupplementary.setVisibility(View.VISIBLE);
                        // Must run before initPromotionScore, which returns early while the row is
                        // hidden. Each star tap builds a new ScoreAdapter, so an earlier score
                        // choice is cleared.
                        llPromotion.setVisibility(!entity.getUseNps() ? View.GONE : View.VISIBLE);
                        initPromotionScore();
                        // The 200ms delay lets the newly visible views lay out before the scroll
                        // view jumps to the bottom.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                svContent.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 200); //延迟200毫秒执行
                    }
                });
            }else{  // 已经评价完毕
                tvEvalTip.setVisibility(View.GONE);
                // Read-only view: the stars and the tags ignore taps.
                rbEvalStar.setClickAble(false);
                mAdapter.setClickAble(false);
                rvTags.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(entity.getTags())){
                    // The stored tag string is both the list and the selection, so every shown tag
                    // is highlighted.
                    mAdapter.setTags(entity.getTags());
                    mAdapter.setSelectedTags(entity.getTags());

                    // A single tag is shown in one column whose width is (screen width − 130dp)/2;
                    // on a 1080px screen at density 3 that is (1080 − 390)/2 = 345px.
                    if (mAdapter.getItemCount()==1){
                        rvTags.setLayoutManager(new GridLayoutManager(mContext, 1));
                        ViewGroup.LayoutParams cp = rvTags.getLayoutParams();
                        cp.width = (ScreenUtils.getScreenWidth(mContext)-dp2px(130))/2;
                        rvTags.setLayoutParams(cp);
                    }
                }
                if (!TextUtils.isEmpty( entity.getComment())){
                    mEtSupplementary.setVisibility(View.VISIBLE);
                    mEtSupplementary.setText(entity.getComment());
                    // The stored comment is shown only when one exists, and it cannot be edited.
                    mEtSupplementary.setEnabled(false);
                }
                tvEvalStarDesc.setVisibility(View.VISIBLE);
                tvEvalStarDesc.setText(entity.getStarDesc());
                rbEvalStar.setSelectedNumber(Integer.parseInt(String.valueOf(entity.getStar())));

                // The stored NPS score is shown only for evaluations that used NPS.
                if (entity.getUseNps()){
                    llPromoted.setVisibility(View.VISIBLE);
                    tvPromotedScore.setText(String.format("您的推荐意愿分数为%1$s分", entity.getNps()));
                }
            }

                break;

            case TYPE_5S_DONE:
            case TYPE_5S:
                // The tag-only layout hides stars, comment box and NPS row, so doPublish always
                // requires at least one tag here.
                tvEvalTip.setVisibility(View.GONE);
                tvEvalTip5s.setVisibility(View.VISIBLE);
                rbEvalStar.setVisibility(View.GONE);
                tvEvalStarDesc.setVisibility(View.GONE);
                mEtSupplementary.setVisibility(View.GONE);
                llPromotion.setVisibility(View.GONE);

                if (type == TYPE_5S){
                    if (entity.getTemplateList()!=null){
                        // Open tag-only evaluations use the first template's tags, so a non-null
                        // template list must hold at least one entry.
                        mAdapter.setTags(entity.getTemplateList().get(0).getTags());
                        rvTags.setVisibility(View.VISIBLE);
                    }
                }else{
                    mAdapter.setClickAble(false);
                    if (!TextUtils.isEmpty(entity.getTags())){
                        mAdapter.setTags(entity.getTags());
                        mAdapter.setSelectedTags(entity.getTags());

                        if (mAdapter.getItemCount()==1){
                            rvTags.setLayoutManager(new GridLayoutManager(mContext, 1));
                            ViewGroup.LayoutParams cp = rvTags.getLayoutParams();
                            cp.width = (ScreenUtils.getScreenWidth(mContext)-dp2px(130))/2;
                            rvTags.setLayoutParams(cp);
                        }
                        rvTags.setVisibility(View.VISIBLE);
                    }

                    // The read-only view hides submit; the open tag-only view leaves submit as the
                    // layout defines it.
                    tvSubmit.setVisibility(View.GONE);

                }
                break;
        }
    }

    private String getItemDesc(){
        // Both branches come down to status == 1, meaning the evaluation has been submitted.
        boolean bValue = (!entity.getUseStars() ? entity.getStatus()==1 :
                (entity.getStatus()==1?true:false));  // 是否已提交
        int nStatus = bValue ? 1 : 0;   // 0-5秒以内, 1-5秒以上, 2-星级未提交, 3-星级已提交
        // Star ratings map to 2 or 3 and tag-only ones to 0 or 1. Only bizType 1 uses nStatus, and
        // returns "小于5秒" only for 0; an open star rating gives 2, so it reports "大于5秒".
        if (entity.getUseStars()){  // 是否打分。true:5星评分; false:5秒评价
            nStatus = bValue ? 3 : 2;
        }

        if (entity.getBizType()==1){  // 3类评价
            return nStatus==0 ? "小于5秒" : "大于5秒";
        }else if(entity.getBizType()==2){
            return "带看";
        }else if(entity.getBizType()==3){
            return "成交";
        }else{
            return "其它";
        }

    }
    // 获得当前评价的展示类型
    private int getItemHolderType(){
        // Status 1 means submitted; any other status is treated as open.
        if (entity.getUseStars()){
            if (entity.getStatus()==1)return TYPE_NOR_DONE;
            return TYPE_NOR;
        }else{
            if ( entity.getStatus()==1)return TYPE_5S_DONE;
            return TYPE_5S;
        }
    }

    private NoDoubleClickListener  noDoubleClickListener = new NoDoubleClickListener(){
        @Override
        public void onNoDoubleClick(View v) {
            super.onNoDoubleClick(v);
            int id = v.getId();
            if (id == R.id.ivClose) {
                // Close events are reported only for open evaluations.
                int type = getItemHolderType();
                if (type == TYPE_5S || type == TYPE_NOR){
                    SensorsEventKey.E111EventKey(mContext, bStartChosen ? "评价页大" : "评价页小", getItemDesc(), "关闭");
                }
                // The dialog is dismissed before the callback receives code -1, which
                // SesDigitalController's listener ignores because it acts only on 0.
                dismiss();
                if (null != mBtnClickListener){
                    mBtnClickListener.onGeneralCallback(-1, 0, null);
                }
            } else if (id == R.id.tvSubmit) {   // 提交
                doPublish();
            }
        }

    };
    private void doPublish(){
        String strRecommendNum = "";
        // A score is required only while the NPS row is visible; nChoosen is 0-based, so the
        // seventh cell sends "7".
        if (llPromotion.getVisibility()==View.VISIBLE){  // 推广人必须提供
            if (mScoreAdapter.nChoosen==-1){
                MyToast.showToast((Activity) mContext, "请选择推荐意愿指数(1~10分)");
                return;
            }else{
                strRecommendNum = String.valueOf(mScoreAdapter.nChoosen+1);
            }
        }

        if (TextUtils.isEmpty(mAdapter.getChosenTags())){
            // Tags are mandatory for tag-only evaluations and for 1–3 stars; 4 or 5 stars may be
            // submitted without a tag.
            if((rbEvalStar.getVisibility()==View.VISIBLE && rbEvalStar.getSelectedNumber()<=3) || rbEvalStar.getVisibility()!=View.VISIBLE){  // 1-3星强制选标签
                MyToast.showToast((Activity) mContext, "请至少选择一个标签");
                return;
            }
        }

        int type = getItemHolderType();
        if (type == TYPE_5S || type == TYPE_NOR){
            SensorsEventKey.E111EventKey(mContext, bStartChosen ? "评价页大" : "评价页小", getItemDesc(), "提交");
        }
        // The progress dialog stays up until the response callback dismisses it.
        dlg.show();

        // Sends the selected star count, the comment text, the chosen tags, and the score string,
        // which is empty when the NPS row is hidden.
        InfoApiPublishEval infoRequest = new InfoApiPublishEval(bizId, rbEvalStar.getSelectedNumber(),
                mEtSupplementary.getText()!=null? mEtSupplementary.getText().toString() : "",
                mAdapter.getChosenTags(),
                strRecommendNum,"", "");
        FenrivoRequestClient.execute(infoRequest, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                // If the activity is gone or finishing, the response is dropped without touching
                // any views.
                if (mContext == null || ((Activity)mContext).isFinishing()) {
                    return;
                }
                dlg.dismiss();

                String msg = "";
                // Status 0 dismisses the dialog and passes bizId to the callback; any other status
                // shows the server message and leaves the dialog open for another try.
                if (baseResponse.mStatus==0){
                    msg = "评价成功";
                    dismiss();
                    if (mBtnClickListener!=null){
                        mBtnClickListener.onGeneralCallback(0, 0, bizId);
                    }
                }else{
                    msg = baseResponse.mMsg;
                }

                MyToast.showToast((Activity) mContext, msg);
            }
        });

    }

    private void initPromotionScore(){
        if (llPromotion.getVisibility() != View.VISIBLE) return;
        List<String> list = new ArrayList<>();
        int p = 0;

        // The post-increment makes p run from 1 to 10 inside the loop, so the list is "1" to "10".
        while(p++ < 10){
            list.add(String.valueOf(p));
        }

        mScoreAdapter = new ScoreAdapter(mContext, list);
        // Ten columns put all ten scores on one row.
        rvScore.setLayoutManager(new GridLayoutManager(mContext, 10));  // 横向10列
        rvScore.setAdapter(mScoreAdapter);
    }

    // 推荐意愿打分(1~10分)
    class ScoreAdapter  extends EvalTagAdapter {
        int nChoosen = -1;

        public ScoreAdapter(Context context, List<String> tagList) {
            super(context, tagList);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TextVH(LayoutInflater.from(mContext).inflate(R.layout.score_item_layout,null));
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast below needs each cell's view tag to hold its position as an Integer; this
            // method does not set it itself.
            super.onBindViewHolder(viewHolder, i);
            TextVH holder = (TextVH)viewHolder;

            holder.tvTagItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickAble)return;

                    int postion = (int) v.getTag();   // 下标
                    // Tapping the score that is already chosen changes nothing.
                    if (nChoosen == postion)return;

                    // itemMap is rebuilt with indices 0 to postion. The refresh range covers the
                    // larger of the old and new choice, so lowering from 7 to 3 redraws cells 0–6
                    // and clears the higher ones.
                    itemMap.clear();
                    for (int i = 0; i <= postion; i++) {
                        itemMap.put(mTagList.get(i), i);
                    }
                    notifyItemRangeChanged(0, Math.max(postion+1, nChoosen+1));

                    nChoosen = postion;
                }
            });

        }


    }
}
