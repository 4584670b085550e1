/*
 * Binds a list of equipment search results into a RecyclerView, with an optional tag-cloud header
 * above the rows and an empty-state row. An entry whose eqId lies between -5 and -1 is a marker:
 * getItemViewType turns that id into a view type, onCreateViewHolder inflates a layout for it, and
 * onBindViewHolder sends it to a matching read method. Other entries are handed to the base
 * adapter, which this class supplies with EquipmentRecordListViewHolder and dataRead. Callers
 * register listener interfaces through setters, and the adapter passes them to each row when it
 * binds. The similar-items overlay state (mIsShowBg, mEqId) changes through
 * setIsShowSimilaAndNotify, which refreshes only the rows it affects.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.entity.FilterItemModelEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.animator.Utils;
import com.fenrivo.zalnevo.searchlist.entity.CarListTabCloudEntity;
import com.fenrivo.zalnevo.searchlist.entity.EqLabelEntity;
import com.fenrivo.zalnevo.searchlist.widget.MGridView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索列表的adapter类
 */
public class EquipmentRecordListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {
    /**
     * The eqId of the row whose similar-items overlay should be open; 0 means no row, and
     * setIsShowSimilaAndNotify skips refreshing when the old and new values are both 0.
     */
    public int mEqId;

    /**
     * Receives the tap on the call button of the empty-state row.
     */
    public interface  OnEmptyClickListener{
        void onPhoneCall();
    }
    private  OnEmptyClickListener mEmptyClickListener;
    public static final String SELL_CAR = "SellCar";

    /**
     * Texts for the empty-state row; that row is counted and typed only when both are non-empty.
     */
    private String mEmptyContent;
    private String mEmptySmallContent;

    /**
     * 接口
     */
    public interface OnListenerQueryBasePrice {
        /**
         * Card price and call views call this with iType 0 and false; the overlay's price button
         * calls it with iType 1 and true.
         */
        void onCallPhoneBasePrice(int iType, int iEqId, boolean bFindSimiliar);//打电话 or 看底价
    }

    public interface OnSimilarEqlistListener {
        /**
         * Receives the row's eqId as a decimal string, so eqId 42 arrives as "42".
         */
        void onIntentSimilarEqList(String id);//跳到相似的列表页面
    }
    /**
     * Handed to each FilterItemRecommendWordAdapter that recommendWord creates, so it should be
     * set before the recommend-word rows bind.
     */
    public interface OnChooseRecommendWordListener {
    	void onSelectAreaIntentActivity();
        void onRecommendWord(FilterItemModelEntity word);
    }

    public interface onNotityRecommendDataListener {
        void onNotity(FilterItemRecommendWordAdapter adapter);
    }

    /**
     * Receives the eqId as a decimal string; only the "esj" app source wires this button.
     */
    public interface OnAddToFavorListener {
        void onAddToFavor(String entityId);//加入我喜欢
    }

    /**
     * Called when the open overlay's background is tapped and the overlay closes.
     */
    public interface OnCloseRecommendedListener {
        void onLongPressCanceled();//关闭
    }
    /**
     * Called from a row's message view, which is shown only when the entry has an owner name and
     * its IM send flag is set.
     */
    public interface OnIMListener {
        void onIM(EquipmentRecordListEntity entity);//发消息
    }

    private OnListenerQueryBasePrice mListenerBasePrice;
    private OnSimilarEqlistListener mSimilarEqlistListener;
    private OnAddToFavorListener mAddToFavorListener;
    private OnCloseRecommendedListener mCloseRecommandedListener;
    private OnIMListener mOnIMListener;

    /**
     * Copied into each row holder as bFindSimiliarEnabled at bind time; while false, every row
     * hides its overlay whatever mEqId holds.
     */
    private boolean mIsShowBg = false;
    private TagCloudLayout.TagItemClickListener2 mListener;
    private OnHelpFindCarClickListener mHelpFindCarListener;
    private onNotityRecommendDataListener mNotityRecommendDataListener;
    /**
     * The header's tag data, stored as the caller's own list reference, so sortDateType reorders
     * the caller's list in place. Being non-null and non-empty is what turns the header on.
     */
    private List<CarListTabCloudEntity> mHanderData;

    public void setTagItemClickListener(TagCloudLayout.TagItemClickListener2 mListener) {
        this.mListener = mListener;
    }

    /**
     * Marker ids: an entry carrying one of these negative values as its eqId is drawn with the
     * matching special layout instead of a normal card.
     */
    private static final int TYPE_RECOMMEND_VIEW = -1;
    private static final int TYPE_RECOMMEND_WORD = -2;
    public static final int TYPE_AD = -3;
    public static final int TYPE_SELL_CAR = -4;
    /**
     * Shares -4 with TYPE_SELL_CAR, so onCreateViewHolder and onBindViewHolder treat an entry with
     * eqId -4 as an allopatry row.
     */
    public static final  int TYPE_ALLOPATRY = -4;
    public static final int TYPE_VIPSTORE = -5;
    /**
     * Positive, so it lies outside the -5..-1 marker range and no entry's eqId can yield it; only
     * the empty-list branch of getItemViewType returns it.
     */
    private static final int TYPE_EMPTYVIEW = 3;


    /**
     * Shared by every ad row: each finished image load reads its own view's params into this
     * field, resizes them and applies them back.
     */
    private ViewGroup.LayoutParams layoutParams = null;

    /**
     * 点击 查找车源
     */
    public interface OnHelpFindCarClickListener{
        void onFindCarListener(int iPosition);//查找车源
    }

    /**
     * Holds only the adapter most recently created by recommendWord; each bind replaces it.
     */
    private FilterItemRecommendWordAdapter mFilterItemRecommendWordAdapter;

    public void setHelpFindCarListener(OnHelpFindCarClickListener mHelpFindCarListener) {
        this.mHelpFindCarListener = mHelpFindCarListener;
    }
    public void setEmptyClickListener( OnEmptyClickListener mEmptyClickListener) {
        this.mEmptyClickListener = mEmptyClickListener;
    }

    public void setListenerBasePrice(OnListenerQueryBasePrice mListenerBasePrice) {
        this.mListenerBasePrice = mListenerBasePrice;
    }


    public void setOnChooseRecommendWordListener(OnChooseRecommendWordListener mRecommendWordListener) {
        this.mRecommendWordListener = mRecommendWordListener;
    }

    public void setNotityRecommendDataListener(onNotityRecommendDataListener mNotityRecommendDataListener){
        this.mNotityRecommendDataListener = mNotityRecommendDataListener;
    }

    public void setSimilarEqlistListener(OnSimilarEqlistListener similarEqlistListener) {
        mSimilarEqlistListener = similarEqlistListener;
    }

    public void setAddToFavorListener(OnAddToFavorListener mAddToFavorListener) {
        this.mAddToFavorListener = mAddToFavorListener;
    }

    public void setCloseRecommandedListener(OnCloseRecommendedListener mCloseRecommandedListener) {
        this.mCloseRecommandedListener = mCloseRecommandedListener;
    }

    public void setIMListener(OnIMListener mOnIMListener) {
        this.mOnIMListener = mOnIMListener;
    }


/**
 * No notify call is made here; because getItemCount and getItemViewType read these texts, the
 * caller must refresh the list itself for the empty row to appear or disappear.
 */
public void setEmptyContent( String emptyContent, String emptySmallContent){
        this.mEmptyContent = emptyContent;
    this.mEmptySmallContent = emptySmallContent;
}

    /**
     * 通知数据要更新了
     *
     * @param isShowBg
     * @param equipmentId
     */
    public void setIsShowSimilaAndNotify(boolean isShowBg,  int equipmentId) {
        // The previous id is kept so that the row whose overlay was open can be redrawn closed,
        // while the row for the new id is redrawn open.
        int lastEqId = mEqId;
        mIsShowBg = isShowBg;
        mEqId = equipmentId;
        // Both ids 0 means no overlay was open and none is opening, so no row needs redrawing.
        if (mEqId == 0 && lastEqId == 0) {
            return;
        }
        // Every entry whose eqId equals the new or the old id is refreshed; for example, going
        // from 12 to 30 redraws the rows for both 12 and 30.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getEqId() == mEqId || mList.get(i).getEqId() == lastEqId) {
                // List index i becomes adapter position i + 1 when a header layout is present,
                // since the header takes position 0.
                notifyItemChanged(i + (getViewHeaderResource() > 0 ?1 :0));
            }
        }
    }


    /**
     * The listener and adapter fields are still unset at this point, so the notify branch below
     * does not run during construction.
     */
    public EquipmentRecordListAdapter(Context context, List<EquipmentRecordListEntity> list,List<CarListTabCloudEntity> data) {
        super(context, list);
        mHanderData = data;
        if (mNotityRecommendDataListener != null && mFilterItemRecommendWordAdapter != null){
            mNotityRecommendDataListener.onNotity(mFilterItemRecommendWordAdapter);
        }
    }
    /**
     * 排序数据
     */
    public  void sortDateType(){
        // Moves all TYPE_GUIDE tags to the end in their original order, then puts the reset tag
        // after them. For example, [A guide, B reset, C, D guide] becomes [B, C, A, D] and then
        // [C, A, D, B].
        List<CarListTabCloudEntity> moveData = new ArrayList<>();
        CarListTabCloudEntity moveCloneEntity = null;
        for (CarListTabCloudEntity cloudEntity : mHanderData) {
            if (cloudEntity.getTabStyleType().equals(CarListTabCloudEntity.TagStyleType.TYPE_GUIDE)){
                moveData.add(cloudEntity);
                continue;
            }

            // If several reset tags exist, the last one seen is the one moved to the very end.
            if (cloudEntity.getTabStyleType().equals(CarListTabCloudEntity.TagStyleType.TYPE_RESET)){
                moveCloneEntity = cloudEntity;
            }

        }
            // Removing and then re-adding moves the guide tags to the tail without changing their
            // relative order.
            mHanderData.removeAll(moveData);
        mHanderData.addAll(moveData);
        // Done after the guide tags are moved so that the reset tag ends up last of all.
        if (moveCloneEntity != null){
            mHanderData.remove(moveCloneEntity);
            mHanderData.add(moveCloneEntity);
        }
    // A full refresh is used because the header's tag order has changed.
    notifyDataSetChanged();
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_horizontal;
    }

    /**
     * The "esj" app source uses a find-car layout; other sources use a plain no-result layout,
     * which RecommendViewHolder does not read.
     */
    private int getNoDataBtnViewResource() {
     if (MainApp.mAppSource.equals("esj")){
         return R.layout.item_multequipment_findcar_top;
     }
        return R.layout.item_bbs_no_item_found;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int fgType) {
        // Each marker type gets its own layout; -4 reaches the allopatry case.
        switch (fgType) {
            case TYPE_ALLOPATRY:
                return new AllOPatryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.t_allopatry_item_layout, parent, false));
            case TYPE_RECOMMEND_VIEW:
                return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(getNoDataBtnViewResource(), parent, false));
            case TYPE_AD:
                return new AdViewHolder(LayoutInflater.from(mContext).inflate(R.layout.t_ad_item_layout, parent, false));
            case TYPE_VIPSTORE:
                return new VipStoreItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_list_vip, parent, false));
            case TYPE_RECOMMEND_WORD:
                return new RecommendWordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.t_gridview_recommend, parent, false));

            case TYPE_EMPTYVIEW:
                return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_car_list_empty,parent,false));

        }

        // Normal cards, the header and any other type come from the base adapter's inflation.
        return super.onCreateViewHolder(parent, fgType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marker rows are bound with the index from getRealPosition, while normal rows go to the
        // base adapter with the raw adapter position.
        int fgType = getItemViewType(position);
        if (fgType == TYPE_EMPTYVIEW) {
            // The empty row gets the raw position, which dataEmptyRead does not use.
            dataEmptyRead(holder,position);
        }else if (fgType == TYPE_RECOMMEND_VIEW) {
            requendRead(holder, getRealPosition(position));
        } else if (fgType == TYPE_RECOMMEND_WORD) {
            recommendWord(holder,getRealPosition(position));
        }else if (fgType == TYPE_AD) {
            adDataRead(holder, getRealPosition(position));
        }else if (fgType == TYPE_ALLOPATRY){
            alloPatryDataRead(holder,getRealPosition(position));
        } else if (fgType == TYPE_VIPSTORE){
            vipStoreDataRead(holder,getRealPosition(position));
        }else {
            super.onBindViewHolder(holder, position);
        }
    }
    /**
     * 设置空布局数据
     * @param holder
     * @param position
     */
    private void dataEmptyRead(final RecyclerView.ViewHolder holder,final int position){
        // Text comes from the values last given to setEmptyContent. The listener is checked at tap
        // time, so it may be registered after binding.
        EmptyViewHolder holderEmpty = (EmptyViewHolder) holder;
        holderEmpty.mIvEmptyIcon.setImageResource(R.mipmap.icon_search_not_data);
        holderEmpty.mTvEmptyContent.setText(mEmptyContent);
        holderEmpty.mTvEmptySmallContent.setText(mEmptySmallContent);
        holderEmpty.mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEmptyClickListener != null){
                    mEmptyClickListener.onPhoneCall();
                }
            }
        });
    }
    private OnChooseRecommendWordListener mRecommendWordListener;

    /**
     * Fills the holder's word list from the entry's recommendation strings and gives the grid a
     * fresh adapter on every bind.
     */
    private  void recommendWord(RecyclerView.ViewHolder holder,int position){
        final RecommendWordViewHolder vh = (RecommendWordViewHolder) holder;

        EquipmentRecordListEntity model = mList.get(position);
        // Clearing first matters because the holder may be recycled from another recommend-word
        // entry.
        vh.mListRecommendWord.clear();
        vh.mListRecommendWord.addAll(FilterItemModelEntity.unBoxing(model.getRecommendStrList())) ;
        // The current mRecommendWordListener is captured here, so a listener set later reaches
        // only rows bound after that.
        mFilterItemRecommendWordAdapter =  new FilterItemRecommendWordAdapter(vh.mGridView.getContext(), vh.mListRecommendWord, mRecommendWordListener);
     vh.mGridView.setAdapter(mFilterItemRecommendWordAdapter);
    }

    /**
     * Loads the entry's image through Fresco and resizes the view to the image's aspect ratio once
     * the final image arrives.
     */
    private void adDataRead(final RecyclerView.ViewHolder holder, final int position) {
        AdViewHolder vh = (AdViewHolder) holder;
        EquipmentRecordListEntity item = mList.get(position);
       AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Without image info the view keeps its current size.
                        if (imageInfo == null) {
                            return;
                        }
                        // Taken from the holder the load started on, so the size lands on the view
                        // that shows this image.
                        layoutParams =(( AdViewHolder)holder).mImageView.getLayoutParams();
                        int height = imageInfo.getHeight();
                        int width = imageInfo.getWidth();
                        // Width is the screen width less 20dp; for example, a 1080px screen where
                        // 20dp comes to 60px gives 1020px.
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext) - Utils.dp2Px(mContext, 20);
                        // Height keeps the image's ratio: a 750x300 image at width 1020 gives
                        // 1020*300/750 = 408px.
                        layoutParams.height = (int) (((float) (layoutParams.width * height)) / (float) width);
                        (( AdViewHolder)holder).mImageView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        throwable.printStackTrace();
                    }

                })
                .setUri(item.getMidImageUrl())
                .build();
        // Setting a new controller replaces any load still running for the image a recycled view
        // showed before.
        vh.mImageView.setController(draweeController);
        vh.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not one read at tap time.
                mOnItemClickListener.onItemClick(v,position,mList.get(position));
            }
        });
    }

    /**
     * Shows the entry's title and, in the second text view, its eqTimeInfo; only the title text is
     * tappable.
     */
    private void alloPatryDataRead(RecyclerView.ViewHolder holder, final int position){
        AllOPatryViewHolder vh = (AllOPatryViewHolder) holder;
        String title  = mList.get(position).getTitle();
        // Empty values leave the previous text in place, which on a recycled holder may be another
        // entry's text.
        if (!TextUtils.isEmpty(title)){
            vh.mTvTitle.setText(title);
        }
        String more = mList.get(position).getEqTimeInfo();
        if (!TextUtils.isEmpty(more)){
            vh.mTvSeeMore.setText(more);
        }

        vh.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position,mList.get(position));
            }
        });
    }

    /**
     * Binds a VIP store row: title, count of items on sale, area and picture.
     */
    private void vipStoreDataRead(final RecyclerView.ViewHolder holder, final int position) {
        VipStoreItemViewHolder vh = (VipStoreItemViewHolder) holder;

        vh.tvTitle.setText(mList.get(position).getTitle()) ;
        // A null ranking score hides the count; otherwise it is formatted into the on-sale label.
        vh.tvCnt.setVisibility(mList.get(position).getRangkingScore() == null?View.GONE:View.VISIBLE);
        if(vh.tvCnt.getVisibility() == View.VISIBLE) {
            vh.tvCnt.setText(String.format("在售设备：%1$s",mList.get(position).getRangkingScore()));
        }
        vh.tvAddr.setText(mList.get(position).getAreaInfo());
        vh.ivPic.setImageURI(Uri.parse(mList.get(position).getMidImageUrl()));
        // The position is kept in the view's tag so the click reads the index that was bound last.
        vh.clGo.setTag(position);
        vh.clGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A tag that is not an Integer means no index was bound, so the click is ignored.
                if(!(v.getTag() instanceof Integer)) return;
               int index = (int) v.getTag();
                mOnItemClickListener.onItemClick(v,index,mList.get(index));
            }
        });

        // The top divider is hidden only when position is above 2 and the entry two places earlier
        // is a -4 marker; for example, at position 5 it checks entry 3.
        vh.line_ten_top.setVisibility(position>2 && mList.get(position-2).getEqId() == TYPE_SELL_CAR? View.GONE:View.VISIBLE);
        vh.line_ten_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the find-car row only for the "esj" source; for other sources the holder's fields were
     * never looked up, so nothing is set.
     */
    private void requendRead(final RecyclerView.ViewHolder holder, final int position) {
            RecommendViewHolder vh = (RecommendViewHolder) holder;
            EquipmentRecordListEntity item = mList.get(position);
        if (MainApp.mAppSource.equals("esj")){
                vh.tvSearchResult.setText(item.getEqTitle());
            vh.tvSearchResultDesc.setText(item.getEqTimeInfo());
            vh.mRLFindCar.setVisibility(View.VISIBLE);
            vh.tvHelpFindCarEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHelpFindCarListener != null){
                         // Passes the index within the list to the find-car listener, checked at
                         // tap time.
                         mHelpFindCarListener.onFindCarListener(position);
                    }
                }
            });

            // Top and bottom lines show only when this marker is the last entry in the list; every
            // other case hides them.
            if (position == mList.size() - 1 && item.getEqId() != null && item.getEqId() == TYPE_RECOMMEND_VIEW){
                vh.mViewLineTop.setVisibility(View.VISIBLE);
                vh.mViewVineBottom.setVisibility(View.VISIBLE);
            }else {
                vh.mViewLineTop.setVisibility(View.GONE);
                vh.mViewVineBottom.setVisibility(View.GONE);
            }

            }



    }

    @Override
    public int getItemViewType(int position) {
        int fgType = super.getItemViewType(position);
        // The header takes one slot when tag data exists, and list indexes shift by that count.
        int handerCount = (mHanderData == null || mHanderData.isEmpty()) ? 0 : 1;
        if ( fgType == 0 ) {
            // With the header present and the list empty, position 1 is where the empty row sits.
            if (handerCount == position){
            if (mList == null || mList.isEmpty()){
                if (!TextUtils.isEmpty(mEmptyContent)
                        && !TextUtils.isEmpty(mEmptySmallContent)){
                   return TYPE_EMPTYVIEW;
                }
                // An empty list without both empty texts falls back to the base type.
                return fgType;
            }else {
                // For example, with a header, position 1 reads mList[0]; the else branch below
                // applies the same offset.
                return getRecommendFgId(mList.get(position -handerCount),fgType);
            }
            }else {
                return getRecommendFgId(mList.get(position - handerCount), fgType);
            }
        }
        return fgType;
    }

    /**
     * Turns a marker id into its view type. A null entry or null eqId keeps the base type.
     */
    private int getRecommendFgId(EquipmentRecordListEntity item, int fgType) {
        if (item != null && item.getEqId() != null){
         int  eqId  = item.getEqId();
         // Only -5 to -1 inclusive count as markers: -2 yields TYPE_RECOMMEND_WORD, while 0, -6 or
         // any real positive id keep fgType.
         if (eqId >= TYPE_VIPSTORE && eqId <= TYPE_RECOMMEND_VIEW){
             return  eqId;
         }
        }
        return fgType;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the empty-state row when the list is null or empty and both empty
        // texts are set.
        int itemCount = super.getItemCount();
        if (mList == null || mList.isEmpty()){
            if (!TextUtils.isEmpty(mEmptyContent)
                    && !TextUtils.isEmpty(mEmptySmallContent)){
                itemCount = itemCount + 1;
            }
        }
        return itemCount;
    }

    @Override
    protected int getViewHeaderResource() {
        // The header layout is offered only when tag data exists; otherwise the base adapter's
        // choice stands.
        if (mHanderData != null && !mHanderData.isEmpty()){
            return  R.layout.item_equipment_view_header;
        }
        return super.getViewHeaderResource();
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View view) {
        // Header rows use HanderViewHolder, which dataReadByHeader casts to.
        return new HanderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new EquipmentRecordListViewHolder(view,mContext);
    }


    @Override
    protected void dataReadByHeader(RecyclerView.ViewHolder holder, int position) {
        // A new tag adapter is built on each header bind, so it reflects mHanderData's order at
        // that time, including after sortDateType.
        HanderViewHolder vh = (HanderViewHolder) holder;
        vh.mTagCloudLayout.setAdapter(new CarListTagCloudAdapter(mContext,mHanderData));
        vh.mTagCloudLayout.setItemClickListener(mListener);
    }

    /**
     * Binds a normal card: its data, the divider chosen by comparing its category text with the
     * next entry's, then its click handlers and overlay state.
     */
    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        EquipmentRecordListViewHolder viewHolder = (EquipmentRecordListViewHolder) holder;
        EquipmentRecordListEntity entity = mList.get(position);
        viewHolder.setViewData(mContext,entity);
        String typeDes = mList.get(position).getStrEqDes();
        // The last entry compares against an empty string, so it shows the divider whenever its
        // own category text is non-empty.
        String nextTypeDes = "";
        if (position + 1 < mList.size()) {
            nextTypeDes = mList.get(position + 1).getStrEqDes();
        }
        viewHolder.showLineGap(typeDes,nextTypeDes);
        // Passes the adapter's current overlay flag and id so the holder decides here whether this
        // row's overlay is open.
        viewHolder.setClickListener(entity,mIsShowBg,mEqId,mListenerBasePrice,mSimilarEqlistListener,mAddToFavorListener,mCloseRecommandedListener,mOnIMListener);
    }

    /**
     * Holds the tag cloud view of the header row.
     */
    public static class HanderViewHolder extends  RecyclerView.ViewHolder {
        TagCloudLayout mTagCloudLayout;

        HanderViewHolder (View view) {
            super(view);
            mTagCloudLayout = (TagCloudLayout) view.findViewById(R.id.tab_cloudlayout);
        }
    }

    /**
     * Holds the views of one normal equipment card. setViewData fills the content, and
     * setClickListener wires the actions and the similar-items overlay.
     */
    public static class EquipmentRecordListViewHolder extends RecyclerView.ViewHolder {
        public boolean bLineGapShown = false;
        protected Context mContext;

        LinearLayout mLLRecommendLayout;
        TextView mTvRecommendTitle;

        RelativeLayout mParentLayout;
        public SimpleDraweeView mIvPic;
        public TextView mTvTitle;
        public TextView mTvPrice;
        TextView mTvPriceType;
        TextView mTvHourNum;
        TextView mTvCity;
        ImageView mIvSold;
        public TextView mTvTime;
        TextView mTvDownPayment;
        ImageView mIvVideo;
        TextView mTvQueryBasePrice;
        ConstraintLayout mRlfindSimilar;
        ImageView mIvFindSimilar;
        ImageView mIvNewYearLogo;
        ImageView mIvAddToFavor;
        ImageView mIvPriceQuery;
        View lineSepTen;
        LinearLayout mLlLabels;
        TextView mTvDownPrice;
        ImageView mIvNewUpload;
        View viewMsg;
        ImageView ivMsg;
        View viewCall;

        /**
         * Copies of the adapter's overlay id and flag taken at the last setClickListener call; the
         * overlay buttons reset only these copies, not the adapter's state.
         */
        int iEqId;
        boolean bFindSimiliarEnabled;
        RelativeLayout  enterVipStore;
        TextView tvVipStoreLabel;

        /**
         * Keeps the context for inflating labels and starting the store page.
         */
        public EquipmentRecordListViewHolder(View itemView,Context context) {
            super(itemView);

            mContext = context;
            mLLRecommendLayout = (LinearLayout) itemView.findViewById(R.id.ll_recomend);
            mTvRecommendTitle = (TextView) itemView.findViewById(R.id.tv_recommend_title);

            mParentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_parent_layout);
            mIvPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvPriceType = (TextView) itemView.findViewById(R.id.tv_price_t);
            mTvHourNum = (TextView) itemView.findViewById(R.id.tv_hour_num);
            mTvCity = (TextView) itemView.findViewById(R.id.tv_city);
            mIvSold = (ImageView) itemView.findViewById(R.id.iv_sold);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvDownPayment = (TextView) itemView.findViewById(R.id.t_tv_down_payment_test);
            mIvVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            mTvQueryBasePrice = (TextView) itemView.findViewById(R.id.tv_query_base_price);
            mRlfindSimilar = (ConstraintLayout) itemView.findViewById(R.id.t_rl_find_similar);
            mIvFindSimilar = (ImageView) itemView.findViewById(R.id.t_iv_find_similar);
            mIvNewYearLogo = (ImageView) itemView.findViewById(R.id.t_iv_newyear_logo);
            mIvAddToFavor= (ImageView) itemView.findViewById(R.id.t_iv_add_to_fav);
            mIvPriceQuery= (ImageView) itemView.findViewById(R.id.t_iv_price_query);
             lineSepTen= itemView.findViewById(R.id.line_ten);
            mLlLabels= (LinearLayout) itemView.findViewById(R.id.ll_label);
            mTvDownPrice = (TextView) itemView.findViewById(R.id.tv_down_price);
            mIvNewUpload = (ImageView) itemView.findViewById(R.id.iv_new);
            viewMsg = itemView.findViewById(R.id.viewMsg);
            ivMsg = (ImageView) itemView.findViewById(R.id.ivMsg);
            viewCall = itemView.findViewById(R.id.viewCall);
            enterVipStore = (RelativeLayout) itemView.findViewById(R.id.enterVipStore);
            tvVipStoreLabel = (TextView) itemView.findViewById(R.id.tvVipStoreLabel);
        }

        // 当前有分类描述而下一条没有时显示分割线
        void showLineGap(String typeDes, String nextTypeDes) {
            // For example, "推荐" followed by an empty string shows the divider, while "推荐" followed
            // by "推荐" hides it.
            if ((!TextUtils.isEmpty(typeDes) && TextUtils.isEmpty(nextTypeDes))){
                lineSepTen.setVisibility(View.VISIBLE);
            } else{
                lineSepTen.setVisibility(View.GONE);
            }

        }

        /**
         * Every visibility and text is set on each call because holders are recycled and would
         * otherwise show the previous entry's state.
         */
        public void setViewData(Context context, EquipmentRecordListEntity item) {
            mParentLayout.setVisibility(View.VISIBLE);
            mIvPic.setImageURI(Uri.parse(item.getMidImageUrl()));
            // 设置标题与严选小图标
            if (item.getT_showStrictSelection()){
                // The strict-selection icon wins when both it and the auction flag are set.
                Drawable drawableLeft = context.getResources().getDrawable(
                        R.mipmap.t_yanxuan);
                        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                 mTvTitle.setCompoundDrawablePadding(5);
            } else if (item.getShowAuctionLabel()){
                Drawable drawableLeft = context.getResources().getDrawable(
                        R.mipmap.t_icon_auction_title);
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                 mTvTitle.setCompoundDrawablePadding(5);
            }else {
                // Clears the icon left over from an earlier entry.
                mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // 降价信息
            if(!TextUtils.isEmpty(item.getReducedPriceStr()) && !item.getReducedPriceStr().equals("null")) {
                // The literal string "null" is treated the same as an empty value.
                mTvDownPrice.setText(String.format(context.getString(R.string.str_down_price_str), item.getReducedPriceStr()));
                mTvDownPrice.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the space of the drop-price text so the layout does not shift.
                mTvDownPrice.setVisibility(View.INVISIBLE);
            }
            // label标签信息
            mLlLabels.removeAllViews();
            // Labels are removed before this step, so a recycled holder does not keep the previous
            // entry's labels.
            String labelStr = item.getLabelList();
            if (!TextUtils.isEmpty(labelStr)){
                addLabel(mLlLabels, labelStr);
            }

            // 新上传标签
            if (item.getShowNewUpload()){
                // The new-upload badge collapses fully when the flag is off.
                mIvNewUpload.setVisibility(View.VISIBLE);
            }else {
                mIvNewUpload.setVisibility(View.GONE);
            }

            mTvTitle.setText(item.getEqTitle());
            // A price containing "面议" is shown as it is and hides the unit view.
            // Otherwise "万" is stripped from the text and the unit view is shown. An empty price
            // clears the price text and leaves the unit view as it was.
            if (!TextUtils.isEmpty(item.getPriceInfo())) {
                if (item.getPriceInfo().contains("面议")) {
                    mTvPrice.setText(item.getPriceInfo());
                    mTvPriceType.setVisibility(View.INVISIBLE);
                } else {
                    mTvPrice.setText(item.getPriceInfo().replace("万", ""));
                    mTvPriceType.setVisibility(View.VISIBLE);
                }
            } else {
                mTvPrice.setText("");
            }
            // The down-payment text is always hidden for this card.
            mTvDownPayment.setVisibility(View.GONE);
            // An eqTimeInfo of exactly "0" is shown as "不详"; any other value is shown as it is.
            mTvHourNum.setText(TextUtils.equals("0", item.getEqTimeInfo()) ? "不详" : item.getEqTimeInfo());
            mTvCity.setText(" | " + item.getAreaInfo());
            // The recommendation heading shows only when the entry has a title.
            if (TextUtils.isEmpty(item.getTitle())){
                mLLRecommendLayout.setVisibility(View.GONE);
            }else{
                mTvRecommendTitle.setText(item.getTitle());
                mLLRecommendLayout.setVisibility(View.VISIBLE);
            }

            if (item.getShowSold()){
                mIvSold.setVisibility(View.VISIBLE);
            }else{
                mIvSold.setVisibility(View.GONE);
            }
            if (item.getShowVideo()){
                mIvVideo.setVisibility(View.VISIBLE);
            }else{
                mIvVideo.setVisibility(View.GONE);
            }

            if (item.getShowNewYearActiveLabel()){
                mIvNewYearLogo.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the logo's space, unlike the sold and video icons, which
                // collapse.
                mIvNewYearLogo.setVisibility(View.INVISIBLE);
            }

            /**
             * 是否显示消息
             */
            viewMsg.setVisibility(!TextUtils.isEmpty(item.getOwnerName()) && item.getShowImSendBut() ? View.VISIBLE : View.GONE);
            // Same condition as the message view just above, so icon and tap area appear together.
            ivMsg.setVisibility(!TextUtils.isEmpty(item.getOwnerName()) && item.getShowImSendBut() ? View.VISIBLE : View.GONE);


            {
                /**
                 * VIP存在
                 */
                enterVipStore.setVisibility(item.getVipStoreId() > 0 ? View.VISIBLE : View.GONE);
                // The entity goes into the tag so the click handler reads the item bound last, not
                // one captured earlier.
                enterVipStore.setTag(item);
                enterVipStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(v.getTag() instanceof EquipmentRecordListEntity)) return;

                        // The event is recorded before the store id is checked, so it fires even
                        // when no page opens.
                        SensorsEventKey.E42EventKey(mContext, "搜索列表页", "VIP店铺", "查看");


                        EquipmentRecordListEntity model = (EquipmentRecordListEntity) v.getTag();
                        // A store id of zero or less opens nothing.
                        if(model.getVipStoreId() <= 0 ) return;
                        String url = "https://m.shop-portal.example/";
                        url = url + "enterprise/detail?id=" + model.getVipStoreId();
                        // Appends the store id as the id query parameter to a fixed shop address
                        // and opens it in the in-app browser.
                        mContext.startActivity(BrowserActivity.buildIntent(mContext, url,"VIP店铺"));
                    }
                });

                // Uses the same condition as the entrance, so the label and the entrance show
                // together.
                tvVipStoreLabel.setVisibility(item.getVipStoreId() > 0 ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Parses a JSON array of label objects and adds one view for each of at most the first
         * three.
         */
        void addLabel(LinearLayout view, String label){
            if (view == null || TextUtils.isEmpty(label)) return;
            //最大宽度
            int maxWidth = ScreenUtils.getScreenWidth(mContext);
            List<EqLabelEntity> lists = new ArrayList<>();
            try {
                // Malformed JSON makes the constructor throw; the catch below then leaves the list
                // empty and no label is added.
                JSONArray array = new JSONArray(label);
                // An empty array adds nothing.
                if (array.length() == 0) return;

                for (int i = 0; i < array.length(); i++){
                    // Each element is turned back into text and parsed by Gson into a label
                    // entity.
                    EqLabelEntity entity = new Gson().fromJson(array.get(i).toString(),EqLabelEntity.class);
                    lists.add(entity);
                }

            }catch (JSONException e){

            }

            /**
             *最多显示3个
             */
            for (int i = 0; i < 3; i++){
                // Shows at most three labels; a list of five shows the first three, and a list of
                // two shows both.
                if (i < lists.size()) {
                    EqLabelEntity entity = lists.get(i);
                    // Type "ranking" uses the rank label layout; any other type uses the plain
                    // one.
                    int resource = TextUtils.equals("ranking", entity.getType()) ? R.layout.item_eq_label_rank:R.layout.item_eq_label;
                    View labView = LayoutInflater.from(mContext).inflate(resource, null);
                    TextView tv = (TextView) labView.findViewById(R.id.tv_title);
                    tv.setText(entity.getName());
                    view.addView(labView);
                }
            }
        }

        /**
         * Wires card actions and decides the overlay: it shows only when the flag is on and the
         * adapter's id matches this entry's eqId.
         */
        public void setClickListener(final EquipmentRecordListEntity item, boolean bIsShowSame,
                                     int iEqId, final OnListenerQueryBasePrice listenerBase,
                                     final OnSimilarEqlistListener similaListener, final OnAddToFavorListener addToFavorListener,
                                     final OnCloseRecommendedListener mCloseListener, final OnIMListener mOnIMListener) {
            bFindSimiliarEnabled = bIsShowSame;
            this.iEqId = iEqId;
            mTvQueryBasePrice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);

                    if (listenerBase != null) {

                        // The card's price view and call view send the same request: type 0 and no
                        // similar-list flag.
                        listenerBase.onCallPhoneBasePrice(0, item.getEqId(), false);
                    }
                }
            });
            viewMsg.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);

                    if (mOnIMListener != null) {
                        mOnIMListener.onIM(item);
                    }
                }
            });
            viewCall.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    super.onNoDoubleClick(v);

                    if (listenerBase != null) {

                        listenerBase.onCallPhoneBasePrice(0, item.getEqId(), false);
                    }
                }
            });
            if (bFindSimiliarEnabled) {

                // Slides the overlay up by its own height over 500ms when it is closed by a tap on
                // its background.
                final TranslateAnimation mddenAction = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                mddenAction.setDuration(500);
                // Only the one row whose eqId equals the adapter's mEqId opens the overlay; for
                // example, mEqId 12 opens the row for 12 and closes all others.
                if (iEqId == item.getEqId()) {
                    mRlfindSimilar.setVisibility(View.VISIBLE);
                    mRlfindSimilar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resets only this holder's copies. The adapter's mEqId stays, so a
                            // later rebind reopens the overlay unless setIsShowSimilaAndNotify is
                            // called again.
                            EquipmentRecordListViewHolder.this.iEqId = 0;
                            mRlfindSimilar.startAnimation(mddenAction);
                            mRlfindSimilar.setVisibility(View.GONE);
                            bFindSimiliarEnabled = false;
                            if (mCloseListener != null) {
                                mCloseListener.onLongPressCanceled();
                            }
                        }
                    });

                    mIvFindSimilar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EquipmentRecordListViewHolder.this.iEqId = 0;
                            mRlfindSimilar.setVisibility(View.GONE);
                            bFindSimiliarEnabled = false;
                            if (similaListener != null) {
                                // The eqId is sent as a decimal string.
                                similaListener.onIntentSimilarEqList(item.getEqId() + "");
                            }
                        }
                    });

                    // Outside "esj" the favourite icon is hidden; for "esj" its visibility is not
                    // set here and stays as the layout left it.
                    if (MainApp.mAppSource.equals("esj")){
                        mIvAddToFavor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EquipmentRecordListViewHolder.this.iEqId = 0;
                                mRlfindSimilar.setVisibility(View.GONE);
                                bFindSimiliarEnabled = false;
                                if (addToFavorListener != null) {
                                    addToFavorListener.onAddToFavor(item.getEqId()+"");
                                }
                            }
                        });
                    }else{
                        mIvAddToFavor.setVisibility(View.GONE);
                    }


                    mIvPriceQuery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EquipmentRecordListViewHolder.this.iEqId = 0;
                            mRlfindSimilar.setVisibility(View.GONE);
                            bFindSimiliarEnabled = false;
                            if (listenerBase != null) {
                                // The overlay's price button sends type 1 with the similar-list
                                // flag set, unlike the card's own price views.
                                listenerBase.onCallPhoneBasePrice(1, item.getEqId(), true);
                            }
                        }
                    });
                } else {
                    // A row without the matching id keeps its overlay hidden even while the flag
                    // is on.
                    mRlfindSimilar.setVisibility(View.GONE);
                }
            } else {
                mRlfindSimilar.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Its fields are looked up only for the "esj" source, matching the layout chosen in
     * getNoDataBtnViewResource; for other sources they stay null.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
       TextView tvSearchResultDesc;
       TextView tvHelpFindCarEntry;
       LinearLayout mRLFindCar;
        TextView tvSearchResult;
        TextView mViewLineTop;
        TextView mViewVineBottom;

        RecommendViewHolder(View itemView) {
            super(itemView);
            if (MainApp.mAppSource.equals("esj")){
                tvSearchResultDesc = (TextView) itemView.findViewById(R.id.tv_no_data_title_desc);
                tvHelpFindCarEntry = (TextView) itemView.findViewById(R.id.tv_helpme_find_car);
                mRLFindCar = (LinearLayout) itemView.findViewById(R.id.rl_content);
                tvSearchResult = (TextView) itemView.findViewById(R.id.tv_no_data_title);
                mViewLineTop = (TextView) itemView.findViewById(R.id.line_top);
                mViewVineBottom = (TextView) itemView.findViewById(R.id.line_bottom);
            }
        }
    }

    /**
     * Holds the Fresco view whose size adDataRead sets from the loaded image.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
         SimpleDraweeView mImageView;

        AdViewHolder(View itemView) {
            super(itemView);
            mImageView = (SimpleDraweeView) itemView.findViewById(R.id.t_ad_image);
        }

    }

    /**
     * Holds the views of one VIP store row; clGo is the tap target.
     */
    public static class VipStoreItemViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clGo;
        SimpleDraweeView ivPic;
        TextView tvTitle;
        TextView tvCnt;
        TextView tvAddr;
        View line_ten_top;
        View line_ten_bottom;

        public VipStoreItemViewHolder(View itemView) {
            super(itemView);

            clGo = (ConstraintLayout) itemView.findViewById(R.id.clGo);
            ivPic = (SimpleDraweeView) itemView.findViewById(R.id.ivPic);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvCnt = (TextView) itemView.findViewById(R.id.tvCnt);
            tvAddr = (TextView) itemView.findViewById(R.id.tvAddr);
            line_ten_top = itemView.findViewById(R.id.line_ten_top);
            line_ten_bottom = itemView.findViewById(R.id.line_ten_bottom);
        }
    }

    /**
     * Each holder owns its word list, and recommendWord refills it on every bind.
     */
    public static class RecommendWordViewHolder extends RecyclerView.ViewHolder {

       MGridView mGridView;
       List<FilterItemModelEntity> mListRecommendWord = new ArrayList<>();

        RecommendWordViewHolder(View itemView) {
            super(itemView);
            mGridView = (MGridView) itemView.findViewById(R.id.t_recommend_word_gridview);
        }
    }

    /**
     * Holds the title and second text of an allopatry row.
     */
    public static class AllOPatryViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        TextView mTvSeeMore;


        AllOPatryViewHolder(View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mTvSeeMore = (TextView) itemView.findViewById(R.id.tvMore);
        }
    }
    /**
     * Holds the views of the empty-state row, which appears only while the list is empty and both
     * empty texts are set.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvEmptyIcon;
        public TextView mTvEmptyContent;
        public TextView mTvEmptySmallContent;
        public TextView mBtnCallPhone;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            mIvEmptyIcon = (ImageView) itemView.findViewById(R.id.empty_icon);
            mTvEmptyContent = (TextView) itemView.findViewById(R.id.empty_content);
            mTvEmptySmallContent = (TextView) itemView.findViewById(R.id.empty_small_content);
            mBtnCallPhone = (TextView) itemView.findViewById(R.id.btn_call_phone);
        }

    }

}
