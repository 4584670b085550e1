/*
 * Horizontal equipment list adapter that mixes several row kinds in one RecyclerView and reuses
 * the holder classes from EquipmentRecordListAdapter. For ordinary items, getItemViewType reads
 * the entity's eqId as a marker: -1 gives a recommend row, -2 a recommend word and -3 an ad. An
 * empty list shows one placeholder row when both empty texts are set, and getItemCount adds one
 * for it. onCreateViewHolder and onBindViewHolder dispatch on the type and hand plain rows to the
 * base class, which ends in dataRead. Listeners are set from outside and stay null until then.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.sdk.image.utils.ScreenUtils;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.List;

public class MiniEquipmentRecordListAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentRecordListEntity> {
    /**
     * TYPE_RECOMMEND_WORD gets no holder or binder of its own, so rows of that type go through the
     * base class paths.
     */
    public static final int TYPE_EMPTYVIEW = 3;
    public static final int TYPE_RECOMMEND_VIEW = 4;
    public static final int TYPE_RECOMMEND_WORD = 5;

    private String mEmptyContent;
    private String mEmptySmallContent;
    private EquipmentRecordListAdapter.OnEmptyClickListener mEmptyClickListener;
    private EquipmentRecordListAdapter.OnHelpFindCarClickListener mHelpFindCarListener;
    private EquipmentRecordListAdapter.OnCloseRecommendedListener mCloseRecommandedListener;
    private EquipmentRecordListAdapter.OnAddToFavorListener mAddToFavorListener;
    private EquipmentRecordListAdapter.OnSimilarEqlistListener mSimilarEqlistListener;
    private EquipmentRecordListAdapter.OnListenerQueryBasePrice mListenerBasePrice;
    /**
     * mEqId and mIsShowBg reach every ordinary row through dataRead; set them with
     * setIsShowSimilaAndNotify so the visible rows rebind.
     */
    public int mEqId;
    public boolean mIsShowBg = false;
    public static final int TYPE_AD = -3;

    public MiniEquipmentRecordListAdapter(Context context, List<EquipmentRecordListEntity> data) {
        super(context, data);
    }

    public void setHelpFindCarListener(EquipmentRecordListAdapter.OnHelpFindCarClickListener helpFindCarListener) {
        mHelpFindCarListener = helpFindCarListener;
    }

    public void setEmptyClickListener(EquipmentRecordListAdapter.OnEmptyClickListener helpLisener) {
        mEmptyClickListener = helpLisener;
    }

    public void setListenerBasePrice(EquipmentRecordListAdapter.OnListenerQueryBasePrice listener) {
        mListenerBasePrice = listener;
    }

    public void setSimilarEqlistListener(EquipmentRecordListAdapter.OnSimilarEqlistListener listener) {
        mSimilarEqlistListener = listener;
    }

    public void setAddToFavorListener(EquipmentRecordListAdapter.OnAddToFavorListener listener) {
        mAddToFavorListener = listener;
    }

    public void setOnCloseRecommandedListener(EquipmentRecordListAdapter.OnCloseRecommendedListener listener) {
        mCloseRecommandedListener = listener;
    }

    /**
     * Both strings must be non-empty for the placeholder row to appear; a null or empty value in
     * either hides it. This call does not refresh the list itself.
     */
    public void setEmptyContent(String content, String smallcontetn) {
        mEmptyContent = content;
        mEmptySmallContent = smallcontetn;
    }

    public void setIsShowSimilaAndNotify(boolean mIsShowBg, int eqId) {
        this.mIsShowBg = mIsShowBg;
        mEqId = eqId;
        // Rebinds every row because each ordinary row reads these two values when it binds.
        notifyDataSetChanged();
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_horizontal;
    }

    /**
     * One field shared by all ad rows; each image load callback overwrites it with its own row's
     * params before using them.
     */
    ViewGroup.LayoutParams layoutParams = null;

    protected int getEmptyViewResource() {
        return R.layout.view_car_list_empty;
    }

    private int getNoDataBtnViewResource() {
        return R.layout.item_multequipment_findcar_top;
    }
    private  int getADResource() {
        return R.layout.t_ad_item_layout;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad type is checked before the switch; any type not listed, including
        // TYPE_RECOMMEND_WORD, falls to the base class.
        if (viewType == TYPE_AD) {
            return new EquipmentRecordListAdapter.AdViewHolder(LayoutInflater.from(mContext).inflate(getADResource(), parent, false));
        }
        switch (viewType) {
            case TYPE_EMPTYVIEW:
                return new EquipmentRecordListAdapter.EmptyViewHolder(LayoutInflater.from(mContext)
                        .inflate(getEmptyViewResource(), parent, false));
            case TYPE_RECOMMEND_VIEW:
                return new EquipmentRecordListAdapter.RecommendViewHolder(LayoutInflater.from(mContext)
                        .inflate(getNoDataBtnViewResource(), parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int directPosition) {
        int type = getItemViewType(directPosition);
        if (type == TYPE_EMPTYVIEW) {
            // The placeholder row has no entity and keeps the adapter position, while recommend
            // and ad rows convert the position with getRealPosition before indexing mList.
            dataEmptyRead(holder, directPosition);
        } else if (type == TYPE_RECOMMEND_VIEW) {
            recommendRead(holder, getRealPosition(directPosition));
        } else if (type == TYPE_AD) {
            adDataRead(holder, getRealPosition(directPosition));
        } else {
            super.onBindViewHolder(holder, directPosition);
        }
    }

    protected void dataEmptyRead(final RecyclerView.ViewHolder holder, int position) {
        EquipmentRecordListAdapter.EmptyViewHolder mHolder = (EquipmentRecordListAdapter.EmptyViewHolder) holder;
        // The texts come from setEmptyContent; the call button does nothing until an empty click
        // listener is set.
        mHolder.mIvEmptyIcon.setImageResource(R.mipmap.icon_search_not_data);
        mHolder.mTvEmptyContent.setText(mEmptyContent);
        mHolder.mTvEmptySmallContent.setText(mEmptySmallContent);
        mHolder.mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClickListener != null) {
                    mEmptyClickListener.onPhoneCall();
                }
            }
        });
    }

    private void adDataRead(final RecyclerView.ViewHolder holder, final int position) {
        EquipmentRecordListAdapter.AdViewHolder mHolder = (EquipmentRecordListAdapter.AdViewHolder) holder;
        EquipmentRecordListEntity entity = mList.get(position);
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // A null ImageInfo leaves the current layout unchanged.
                if (imageInfo == null) {
                    return;
                }
                // The row is stretched to screen width and its height follows the image's aspect
                // ratio; for example, a 750x375 image gives a ratio of 2.0, so on a 1080 pixel
                // wide screen the image is about 540 pixels tall.
                layoutParams = (ViewGroup.LayoutParams) ((EquipmentRecordListAdapter.AdViewHolder) holder).mImageView.getLayoutParams();
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((EquipmentRecordListAdapter.AdViewHolder) holder).mImageView.setAspectRatio((float) width / height);
                ((EquipmentRecordListAdapter.AdViewHolder) holder).mImageView.setLayoutParams(layoutParams);
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load only prints the stack trace; the view keeps whatever size it had.
                throwable.printStackTrace();
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }
        };
        // Loads the entity's mid image URL through Fresco with the sizing listener attached.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(entity.getMidImageUrl()).build();
        ((EquipmentRecordListAdapter.AdViewHolder) holder).mImageView.setController(controller);
        mHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the mList index and its entity to the shared item click listener.
                mOnItemClickListener.onItemClick(v, position, mList.get(position));
            }
        });
    }

    private void recommendRead(final RecyclerView.ViewHolder holder1, final int position1) {
        EquipmentRecordListAdapter.RecommendViewHolder holder = (EquipmentRecordListAdapter.RecommendViewHolder) holder1;
        EquipmentRecordListEntity mEntity = mList.get(position1);
        holder.tvSearchResult.setText(mEntity.getEqTitle());
        // The grey lines show only when this is the last entry in mList; the eqId test always
        // holds for this row type, since an eqId of -1 is what selects it.
        holder.tvSearchResultDesc.setText(mEntity.getEqTimeInfo());
        //画灰线
        if (position1 == mList.size() - 1 && mEntity.getEqId() != null && mEntity.getEqId() == -1) {
            holder.mViewLineTop.setVisibility(View.VISIBLE);
            holder.mViewVineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLineTop.setVisibility(View.GONE);
            holder.mViewVineBottom.setVisibility(View.GONE);
        }
        // The find car block is shown only for the "esj" app source.
        if (MainApp.mAppSource.equals("esj")) {
            holder.mRLFindCar.setVisibility(View.VISIBLE);
        } else {
            holder.mRLFindCar.setVisibility(View.GONE);
        }
        holder.tvHelpFindCarEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHelpFindCarListener != null) {
                    // Reports the mList index, not the adapter position.
                    mHelpFindCarListener.onFindCarListener(position1);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The base type is refined only when it is 0; any other base type, such as a header, is
        // returned unchanged.
        int itemType = super.getItemViewType(position);
        if (itemType == 0) {
            // Position 0 of an empty list becomes the placeholder row only when both empty texts
            // are set; otherwise it stays type 0.
            if (position == 0) {
                if (mList == null || mList.isEmpty()) {
                    if (!TextUtils.isEmpty(mEmptyContent) && !TextUtils.isEmpty(mEmptySmallContent)) {
                        itemType = TYPE_EMPTYVIEW;
                    }
                } else {
                    return getRecommendFgId(mList.get(position), itemType);
                }
            } else {
                return getRecommendFgId(mList.get(position), itemType);
            }
        }
        return itemType;
    }

    private int getRecommendFgId(EquipmentRecordListEntity entity, int itemType) {
        // A missing entity or eqId keeps the base type; for example, eqId 42 stays ordinary, while
        // eqId -3 becomes TYPE_AD.
        if (entity == null || entity.getEqId() == null) {
            return itemType;
        }
        int soId = entity.getEqId();

        if (soId == -1) {
            itemType = TYPE_RECOMMEND_VIEW;
        } else if (soId == -2) {
            itemType = TYPE_RECOMMEND_WORD;
        } else if (soId == -3) {
            itemType = TYPE_AD;
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // An empty list with both empty texts set adds one placeholder row to the base count; if
        // either text is missing, nothing is added.
        int itemCount = super.getItemCount();
        if (mList == null || mList.isEmpty()) {
            if (!TextUtils.isEmpty(mEmptyContent) && !TextUtils.isEmpty(mEmptySmallContent)) {
                //无数据时显示空视图
                itemCount += 1;
            }
        }
        return itemCount;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View view) {
        // Header and ordinary rows use EquipmentRecordListAdapter's holders, so their layout
        // bindings live there.
        return new EquipmentRecordListAdapter.HanderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new EquipmentRecordListAdapter.EquipmentRecordListViewHolder(view);
    }

    @Override
    protected void dataRead(final RecyclerView.ViewHolder holder, final int position) {
        EquipmentRecordListAdapter.EquipmentRecordListViewHolder equipmentRocordListHolder = (EquipmentRecordListAdapter.EquipmentRecordListViewHolder) holder;
        final EquipmentRecordListEntity mEntity = mList.get(position);
        // The holder fills its views from the entity, then wires its buttons with the current
        // flag, eqId and listeners, any of which may still be null.
        equipmentRocordListHolder.setViewData(mContext, mEntity);
        equipmentRocordListHolder.setClickListener(mEntity, mIsShowBg, mEqId, mListenerBasePrice, mSimilarEqlistListener, mAddToFavorListener, mCloseRecommandedListener);
    }
}
