/*
 * Binds evaluation records into rows of the visit-history layout and adds an options panel to each
 * row. The panel either invites an evaluation, showing the manager's avatar and name, or shows a
 * titled entry with an optional star rating. Each entity maps to one of four holder types from its
 * star flag and status. That type decides which panel is shown and whether a tap reports ITEM_EVAL
 * or ITEM_VIEW through the shared callback. setBizType must be called with a value of at least 1
 * before binding, because that value indexes the tab text array. A tap on the row root reports
 * ITEM_DETAIL with the entity.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.nps.EvaluateItemEntity;
import com.fenrivo.zalnevo.widget.RatingBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EvaluateItemAdapter extends EvaluateBaseAdapter{

    /**
     * Read again on every bind and every click; a null list gives zero rows.
     */
    private List<EvaluateItemEntity> mList;

    public EvaluateItemAdapter(Context context, List<EvaluateItemEntity> list){
        mContext = context;
        mList = list;
    }

    /**
     * Picks the label set: 1, 2 and 3 choose the text in getItemDesc, and bizType - 1 indexes the
     * tab text array while binding, so the default of 0 would index -1 and throw.
     */
    private int bizType;

    public void setBizType(int bizType){
        this.bizType = bizType;
    }

    /**
     * Even values are open records; odd values are records with status 1.
     */
    private final static int TYPE_5S = 0;
    private final static int TYPE_5S_DONE = 1;
    private final static int TYPE_NOR = 2;
    private final static int TYPE_NOR_DONE = 3;

    /**
     * Without stars an entity maps to TYPE_5S or TYPE_5S_DONE, and with stars to TYPE_NOR or
     * TYPE_NOR_DONE; a status of 1 picks the DONE variant. For example, a star entity with status
     * 0 gives TYPE_NOR (2).
     */
    private int getItemHolderType(int position){
        EvaluateItemEntity entity = mList.get(position);
        boolean use5s = entity.getUseStars();
        if(!use5s){
            if(entity.getStatus() == 1){
                return TYPE_5S_DONE;
            }else{
                return TYPE_5S;
            }
        }else{
            if(entity.getStatus() == 1){
                return TYPE_NOR_DONE;
            }else{
                return TYPE_NOR;
            }
        }
    }

    /**
     * Only bizType 1 depends on the row: holder type 0, a non-star open record, gets the
     * under-five-seconds label and every other type gets the over-five-seconds label. Values 2 and
     * 3 give fixed labels, and any other value gives a fallback label.
     */
    public String getItemDesc(int position){
        int itemHolderType = getItemHolderType(position);
        if(bizType == 1){
            return itemHolderType == 0 ? "小于5秒" : "大于5秒";
        }else if(bizType == 2){
            return "带看";
        }else if(bizType == 3){
            return "成交";
        }
        return "其它";
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Must return the subclass holder, because onBindViewHolder casts to it and reads the
        // options panel views.
        return new EvaluateItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_visit_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        EvaluateItemHolder itemHolder = (EvaluateItemHolder) holder;

        EvaluateItemEntity entity = mList.get(position);

        // The status bar is hidden again on every bind, because holders are reused.
        itemHolder.clStatus.setVisibility(View.GONE);
        // A product without a first-image record shows the local placeholder instead of loading a
        // URI.
        if(null != entity.getProductInfo().getFirstImgPathDto()) {
            itemHolder.sdImg.setImageURI(entity.getProductInfo().getFirstImgPathDto().getPathMid());
        }else{
            itemHolder.sdImg.setImageResource(R.mipmap.icon_placeholder_image_b);
        }

        itemHolder.tvTitle.setText(entity.getProductInfo().getTitleInfo());
        itemHolder.tvSubTitle.setText(entity.getProductInfo().getSubTitle());
        itemHolder.tvPrice.setText(entity.getProductInfo().getFormatPrice());

        // The listener captures the position of this bind and reads the entity from the list again
        // when tapped.
        itemHolder.clItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null){
                    mCallback.onGeneralCallback(position, ITEM_DETAIL, mList.get(position));
                }
            }
        });

        String[] arr = mContext.getResources().getStringArray(R.array.evaluate_tab_arr_text);
        // Requires bizType between 1 and the array length; for example, bizType 2 picks the second
        // entry.
        String curText = arr[bizType - 1];

        // The create time is in seconds, so 1700 becomes 1,700,000 ms before formatting. Zero or a
        // negative value clears the line so that text from a recycled row does not stay.
        if(entity.getCreateTime() <= 0){
            itemHolder.tvTriTitle.setText("");
        }else{
            itemHolder.tvTriTitle.setText((curText + "时间：" + TimeUtils.getFormatTime(entity.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss")));
        }

        // The type is stored on the holder so that the click handlers, which get the holder from
        // the view tag, use the type from the latest bind.
        int itemType = itemHolder.status = getItemHolderType(position);

        itemHolder.id = entity.getId();
        itemHolder.rbStar.setVisibility(entity.getUseStars() ? View.VISIBLE : View.GONE);
        // Reset to zero because holders are reused; only the titled-panel branch sets a real star
        // count.
        itemHolder.rbStar.setSelectedNumber(0);

        // Only an open star record shows the invite panel; every other type, including a non-star
        // open record, shows the titled panel.
        if(itemType == TYPE_NOR){
            itemHolder.clEvalWithManagerInfo.setVisibility(View.VISIBLE);
            itemHolder.clEvalEd.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(entity.getToUserPhotoUrl())) {
                itemHolder.sdManagerAvatar.setImageURI(entity.getToUserPhotoUrl());
            }else{
                itemHolder.sdManagerAvatar.setImageResource(R.mipmap.icon_uc_not_login_avatar);
            }
            itemHolder.tvManagerName.setText(entity.getToUser());

            itemHolder.tvToEvalManagerTitle.setText(("请您评价本次" + curText));

            // The tag links the panel to its holder so that the listener reads the current id and
            // status.
            itemHolder.clEvalWithManagerInfo.setTag(itemHolder);
            itemHolder.clEvalWithManagerInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallback == null){
                        return;
                    }
                    EvaluateItemHolder holder = (EvaluateItemHolder)v.getTag();
                    // Open types (TYPE_5S, TYPE_NOR) report ITEM_EVAL with the record id;
                    // completed types report ITEM_VIEW.
                    if(holder.status != TYPE_5S && holder.status != TYPE_NOR){
                        mCallback.onGeneralCallback(position, ITEM_VIEW, holder.id);
                    }else{
                        mCallback.onGeneralCallback(position, ITEM_EVAL, holder.id);
                    }
                }
            });
        }else{
            itemHolder.clEvalWithManagerInfo.setVisibility(View.GONE);
            itemHolder.clEvalEd.setVisibility(View.VISIBLE);
            itemHolder.tvEvalTitle.setText(entity.getTitle());
            if(entity.getUseStars()){
                itemHolder.rbStar.setSelectedNumber(entity.getStar());
            }
            // Status 1 shows the view-evaluation text and any other status shows the go-evaluate
            // text. This matches the action the tap sends: status 1 gives a DONE type and
            // therefore ITEM_VIEW.
            itemHolder.tvDetail.setText(entity.getStatus() == 1 ? "查看评价" : "去评价");

            itemHolder.clEvalEd.setTag(itemHolder);
            itemHolder.clEvalEd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallback == null){
                        return;
                    }
                    EvaluateItemHolder holder = (EvaluateItemHolder)v.getTag();
                    // Same rule as the invite panel: open types start an evaluation, and completed
                    // types open the existing one.
                    if(holder.status != TYPE_5S && holder.status != TYPE_NOR){
                        mCallback.onGeneralCallback(position, ITEM_VIEW, holder.id);
                    }else{
                        mCallback.onGeneralCallback(position, ITEM_EVAL, holder.id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount(){
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Adds the evaluation options panel below the common row views; status and id are rewritten on
     * each bind for the click handlers.
     */
    private class EvaluateItemHolder extends EvaluateBaseAdapter.EvaluateItemBaseHolder {

        ConstraintLayout clEvalEd;
        TextView tvEvalTitle;
        RatingBar rbStar;
        TextView tvDetail;

        ConstraintLayout clEvalWithManagerInfo;
        SimpleDraweeView sdManagerAvatar;
        TextView tvManagerName;
        TextView tvToEvalManagerTitle;
        RatingBar rbToEvalManagerStar;

        int status;
        int id;

        public EvaluateItemHolder(View itemView) {
            super(itemView);

            // Inflated without a parent, so the layout params are set by hand before the panel is
            // added to llOptions; each holder adds the panel once, when it is created.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_eval_options, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llOptions.addView(view);

            //detail part
            clEvalEd = view.findViewById(R.id.clEvalEd);
            tvEvalTitle = view.findViewById(R.id.tvEvalTitle);
            rbStar = view.findViewById(R.id.rbStar);
            tvDetail = view.findViewById(R.id.tvDetail);

            clEvalWithManagerInfo = view.findViewById(R.id.clEvalWithManagerInfo);
            sdManagerAvatar = view.findViewById(R.id.sdManagerAvatar);
            tvManagerName = view.findViewById(R.id.tvManagerName);
            tvToEvalManagerTitle = view.findViewById(R.id.tvToEvalManagerTitle);
            rbToEvalManagerStar =  view.findViewById(R.id.rbToEvalManagerStar);

            // For every row of this adapter, the status bar is hidden and the third title line is
            // shown.
            clStatus.setVisibility(View.GONE);
            tvTriTitle.setVisibility(View.VISIBLE);
        }

    }
}
