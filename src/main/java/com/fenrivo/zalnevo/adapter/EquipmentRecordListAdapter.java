/*
 * Lists equipment records in a RecyclerView that mixes four kinds of rows: an optional tag-cloud
 * header, normal record rows, recommend rows for records whose eqId is -1, and a single
 * empty-state row. getItemViewType remaps the base adapter's type 0 to TYPE_RECOMMEND or
 * TYPE_EMPTY, and getItemCount adds the slot the empty row needs. onCreateViewHolder and
 * bindItemViewHolder handle those two types here and pass every other type to the base adapter.
 * The header exists only when tagEntities is non-empty, and it shifts data positions by one.
 * Listeners and empty text are read during binding, so set them before the list is shown.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.EquipmentRecordListEntity;
import com.fenrivo.zalnevo.entity.CarListTabCloudEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Desc: 全部列表adapter
 */
public class EquipmentRecordListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {

    /**
     * View types owned by this adapter. Only a base type of 0 is ever replaced by one of them, so
     * they must not clash with types the base adapter returns.
     */
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_RECOMMEND = 4;
    /**
     * Passed to the header's tag cloud on each header bind; may be null.
     */
    private TagCloudLayout.TagItemClickListener2 tagItemClickListener;
    /**
     * A non-empty list turns on the header row and makes the position-to-data offset 1.
     */
    private List<CarListTabCloudEntity> tagEntities;
    private OnEmptyClickListener emptyClickListener;
    private OnHelpFindCarClickListener helpFindCarClickListener;
    /**
     * Both must be non-empty for the empty row to be counted and typed; if either is empty, that
     * row is not shown.
     */
    private String emptyTitle,emptyDescription;

    public void setTagItemClickListener(TagCloudLayout.TagItemClickListener2 tagItemClickListener) {
        this.tagItemClickListener = tagItemClickListener;
    }

    public void setHelpFindCarClickListener(OnHelpFindCarClickListener helpFindCarClickListener) {
        this.helpFindCarClickListener = helpFindCarClickListener;
    }

    public void setEmptyClickListener(OnEmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    /**
     * getItemCount and getItemViewType read these values directly, so set them before the list is
     * shown or refresh the adapter afterwards.
     */
    public void setEmptyText(String emptyTitle,String emptyDescription) {
        this.emptyTitle = emptyTitle;
        this.emptyDescription = emptyDescription;
    }

    /**
     * tagEntities is kept as given; whether it is empty decides whether a header exists.
     */
    public EquipmentRecordListAdapter(Context context, List<EquipmentRecordListEntity> datas, List<CarListTabCloudEntity> tagEntities) {
        super(context, datas);
        this.tagEntities = tagEntities;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_car_list_horizontal;
    }

    /**
     * Layout of the single empty-state row.
     */
    protected int getEmptyLayoutId(){
        return R.layout.view_car_list_empty;
    }

    /**
     * Layout of each recommend row.
     */
    private int getTopLayoutId(){
        return R.layout.item_multequipment_findcar_top;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int shouldItemtype) {
        RecyclerView.ViewHolder holder;
        switch (shouldItemtype) {
            case TYPE_EMPTY:
                holder = new EmptyViewHolder(LayoutInflater.from(context).inflate(getEmptyLayoutId(), viewGroup, false));
                break;
            case TYPE_RECOMMEND:
                holder = new RecommendViewHolder(LayoutInflater.from(context).inflate(getTopLayoutId(), viewGroup, false));
                break;
            default:
                holder = super.onCreateViewHolder(viewGroup, shouldItemtype);
                break;
        }
        return holder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The type is recomputed from the position, so it matches what onCreateViewHolder built.
        // Recommend rows are bound by the dataList index from getDataPosition, while the empty row
        // is passed the raw position, which its bind does not use.
        final int type = getItemViewType(pos);
        if (type == TYPE_EMPTY) {
            bindEmptyViewHolder(holder, pos);
        } else if (type == TYPE_RECOMMEND) {
            bindRecommendViewHolder(holder, getDataPosition(pos));
        }else {
            super.bindItemViewHolder(holder, pos);
        }
    }

    protected void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
        // The icon is fixed; both texts come from setEmptyText.
        emptyHolder.emptyIcon.setImageResource(R.mipmap.icon_search_not_data);
        emptyHolder.emptyContentText.setText(emptyTitle);
        emptyHolder.emptySmallContentText.setText(emptyDescription);
        // The listener field is read at click time, so a listener set after binding still takes
        // effect.
        emptyHolder.callPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyClickListener != null) {
                    emptyClickListener.onEmptyClick();
                }
            }
        });
    }

    private void bindRecommendViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;
        // position is a dataList index here, not an adapter position.
        EquipmentRecordListEntity entity=dataList.get(position);
        recommendHolder.noDataTitleText.setText(entity.getEqTitle());
        recommendHolder.noDataDescText.setText(entity.getEqTimeInfo());
        // The divider lines show only on the last data item, and only if that item is a recommend
        // record. With five items where the last has eqId -1, index 4 shows both lines and indexes
        // 0 to 3 hide them. Every path sets both lines because holders are reused.
        final int lastPosition = dataList.size() - 1;
        if (position == lastPosition) {
            EquipmentRecordListEntity equipmentRecordListEntity = dataList.get(lastPosition);
            if (equipmentRecordListEntity.getEqId() != null
                    && equipmentRecordListEntity.getEqId() == -1) {
                recommendHolder.lineTop.setVisibility(View.VISIBLE);
                recommendHolder.lineBottom.setVisibility(View.VISIBLE);
            } else {
                recommendHolder.lineTop.setVisibility(View.GONE);
                recommendHolder.lineBottom.setVisibility(View.GONE);
            }
        } else {
            recommendHolder.lineTop.setVisibility(View.GONE);
            recommendHolder.lineBottom.setVisibility(View.GONE);
        }

        // Reports the data index captured at bind time.
        recommendHolder.helpFindCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(helpFindCarClickListener!=null){
                    helpFindCarClickListener.onHelpFindCarClick(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // offset is 1 when a tag header takes position 0 and 0 otherwise, so position minus offset
        // is the dataList index.
        int offset = (tagEntities != null && !tagEntities.isEmpty()) ? 1 : 0;
        // Only base type 0 is remapped. At the first data slot, where position equals offset, a
        // non-empty list is typed from its first record, and an empty list becomes TYPE_EMPTY if
        // both empty texts are set. Every later slot is typed from dataList.get(position -
        // offset). With tags and three records, position 1 reads record 0 and position 3 reads
        // record 2. With tags, no records and both texts set, position 1 is TYPE_EMPTY.
        return viewType == 0 ?
                (offset == position ?
                        (dataList != null && !dataList.isEmpty() ? resolveViewType(dataList.get(position - offset),viewType):
                                (!TextUtils.isEmpty(emptyTitle) && !TextUtils.isEmpty(emptyDescription) ? TYPE_EMPTY : viewType))
                            : resolveViewType(dataList.get(position - offset),viewType)) : viewType;
    }

    /**
     * A record with eqId -1 becomes TYPE_RECOMMEND; a null entity or a null id keeps the given
     * type.
     */
    private int resolveViewType(EquipmentRecordListEntity entity,int type){
        if(entity!=null && entity.getEqId()!=null && entity.getEqId() == -1 ){
            type = TYPE_RECOMMEND;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Adds the empty row's slot under the same condition getItemViewType uses for TYPE_EMPTY,
        // so the two must change together.
        if((dataList==null || dataList.isEmpty()) && !TextUtils.isEmpty(emptyTitle) && !TextUtils.isEmpty(emptyDescription)){
            count += 1;
        }
        return count;
    }



    @Override
    protected int getHeaderLayoutId() {
        // Uses the tag-cloud header layout only when tags exist, matching the offset in
        // getItemViewType; otherwise the base class chooses the layout.
        return (tagEntities != null && !tagEntities.isEmpty()) ? R.layout.item_equipment_view_header : super.getHeaderLayoutId();
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        // Wraps the header row so bindHeaderViewHolder can reach its tag cloud.
        return new HanderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        return new EquipmentRecordListViewHolder(view);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HanderViewHolder h = (HanderViewHolder) viewHolder;
        // A new tag adapter is built from tagEntities on every header bind, and the current
        // tagItemClickListener is attached, which may be null.
        h.tagCloudLayout.setAdapter(new CarListTagCloudAdapter(context, tagEntities));
        h.tagCloudLayout.setItemClickListener(tagItemClickListener);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        EquipmentRecordListViewHolder holder = (EquipmentRecordListViewHolder) viewHolder;
        EquipmentRecordListEntity entity = dataList.get(position);
        holder.picture.setImageURI(Uri.parse(entity.getMidImageUrl()));
        holder.titleText.setText(entity.getEqTitle());
        holder.priceText.setText(entity.getPriceInfo());
        holder.timeText.setText(entity.getUpdateTimeInfo());
        holder.hourNumText.setText(entity.getEqTimeInfo());
        // The area text is prefixed with " | " as a separator.
        holder.cityText.setText(" | " + entity.getAreaInfo());
        // An empty title hides the recommend strip; otherwise the strip is filled and shown.
        if (TextUtils.isEmpty(entity.getTitle())) {
            holder.recommendLayout.setVisibility(View.GONE);
        } else {
            holder.recommendTitleText.setText(entity.getTitle());
            holder.recommendLayout.setVisibility(View.VISIBLE);
        }

        // Each badge below is set to either visible or gone, so a recycled row never keeps the
        // previous record's badges.
        if (entity.getShowSelfSupport()) {
            holder.selfSupportIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selfSupportIcon.setVisibility(View.GONE);
        }
        if (entity.getShowRetreat()) {
            holder.retreatSevenIcon.setVisibility(View.VISIBLE);
        } else {
            holder.retreatSevenIcon.setVisibility(View.GONE);
        }
        if (entity.getShowExcluseive()) {
            holder.exclusiveIcon.setVisibility(View.VISIBLE);
        } else {
            holder.exclusiveIcon.setVisibility(View.GONE);
        }
        if (entity.getShowInspect()) {
            holder.testIcon.setVisibility(View.VISIBLE);
        } else {
            holder.testIcon.setVisibility(View.GONE);
        }
        if (entity.getShowQuality()) {
            holder.warrantyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.warrantyIcon.setVisibility(View.GONE);
        }
        if (entity.getShowSold()) {
            holder.soldIcon.setVisibility(View.VISIBLE);
        } else {
            holder.soldIcon.setVisibility(View.GONE);
        }
        // 一口价
        if (entity.getShowFixedPrice()) {
            holder.buyoutPriceIcon.setVisibility(View.VISIBLE);
        } else {
            holder.buyoutPriceIcon.setVisibility(View.GONE);
        }
        // 视频
        if (entity.getShowVideo()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        if (entity.getShowDealer()) {
            holder.dealerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dealerIcon.setVisibility(View.GONE);
        }
        if (entity.getShowFiveRetreat()) {
            holder.fiveRetreatIcon.setVisibility(View.VISIBLE);
        } else {
            holder.fiveRetreatIcon.setVisibility(View.GONE);
        }
        if (entity.getShowUnrightPay()) {
            holder.unrightPayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.unrightPayIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Holder for normal record rows; its views are looked up once when it is created.
     */
    public static class EquipmentRecordListViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layoutParent;
        public SimpleDraweeView picture;
        public TextView titleText;
        public TextView priceText;
        public TextView hourNumText;
        public TextView cityText;
        public TextView timeText;
        public ImageView testIcon;
        public ImageView warrantyIcon;
        public ImageView soldIcon;
        public ImageView exclusiveIcon;
        public ImageView selfSupportIcon;
        public ImageView retreatSevenIcon;
        public ImageView buyoutPriceIcon;
        public ImageView videoIcon;
        public ImageView dealerIcon;
        public ImageView fiveRetreatIcon;
        public ImageView unrightPayIcon;

        public TextView recommendTitleText;
        public LinearLayout recommendLayout;

        public EquipmentRecordListViewHolder(View itemView) {
            super(itemView);
            recommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_recomend);
            recommendTitleText =(TextView) itemView.findViewById(R.id.tv_recommend_title);
            layoutParent = (RelativeLayout)itemView.findViewById(R.id.rl_parent_layout);
            picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            hourNumText = (TextView) itemView.findViewById(R.id.tv_hour_num);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
            selfSupportIcon = (ImageView) itemView.findViewById(R.id.iv_self_sup);
            exclusiveIcon = (ImageView) itemView.findViewById(R.id.iv_exclusive_source);
            retreatSevenIcon = (ImageView) itemView.findViewById(R.id.iv_retreat_7);
            testIcon = (ImageView) itemView.findViewById(R.id.iv_test_equip);
            warrantyIcon = (ImageView) itemView.findViewById(R.id.iv_warranty_equip);
            soldIcon = (ImageView) itemView.findViewById(R.id.iv_sold);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.buyoutPriceIcon = (ImageView) itemView.findViewById(R.id.iv_buyout_price);
            this.videoIcon = (ImageView) itemView.findViewById(R.id.iv_video);
            this.dealerIcon = (ImageView) itemView.findViewById(R.id.league_iv_dealer);
            this.fiveRetreatIcon = (ImageView) itemView.findViewById(R.id.league_iv_five_retreat);
            this.unrightPayIcon = (ImageView) itemView.findViewById(R.id.league_iv_unright_pay);
        }
    }

    /**
     * Holder for the tag-cloud header row.
     */
    public static class HanderViewHolder extends RecyclerView.ViewHolder {
        public TagCloudLayout tagCloudLayout;

        public HanderViewHolder(View itemView) {
            super(itemView);
            tagCloudLayout = (TagCloudLayout) itemView.findViewById(R.id.tab_cloudlayout);
        }
    }

    /**
     * Holder for the single empty-state row.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public ImageView emptyIcon;
        public TextView emptyContentText;
        public TextView emptySmallContentText;
        public TextView callPhoneButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyIcon = (ImageView) itemView.findViewById(R.id.empty_icon);
            emptyContentText = (TextView) itemView.findViewById(R.id.empty_content);
            emptySmallContentText = (TextView) itemView.findViewById(R.id.empty_small_content);
            callPhoneButton = (TextView) itemView.findViewById(R.id.btn_call_phone);
        }
    }

    /**
     * Holder for recommend rows; lineTop and lineBottom are toggled only by
     * bindRecommendViewHolder.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        TextView noDataTitleText, noDataDescText, helpFindCarText, lineTop, lineBottom;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            noDataTitleText = (TextView) itemView.findViewById(R.id.tv_no_data_title);
            noDataDescText = (TextView) itemView.findViewById(R.id.tv_no_data_title_desc);
            helpFindCarText = (TextView) itemView.findViewById(R.id.tv_helpme_find_car);
            lineTop = (TextView) itemView.findViewById(R.id.line_top);
            lineBottom = (TextView) itemView.findViewById(R.id.line_bottom);
        }
    }

    /**
     * Called when the button in the empty row is tapped.
     */
    public interface OnEmptyClickListener{
        void onEmptyClick();
    }

    /**
     * position is the dataList index from getDataPosition, not the raw adapter position.
     */
    public interface OnHelpFindCarClickListener{
        void onHelpFindCarClick(int position);
    }

}
