/*
 * Shows a list of repair shops in a RecyclerView in which some entries are ad banners rather than
 * shops. Each position's record decides its row type: a shop id of -1 marks an ad, which gets its
 * own holder, layout and binding here. Every other row goes to the base adapter, with this class
 * supplying the shop row's layout, holder and field binding through overrides. Ad images load
 * through a Fresco controller whose listener resizes the banner to the image's aspect ratio once
 * the final image arrives. Both row kinds read from the shared mList by position.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.uiview.tagcloud.TagBaseAdapter;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.animator.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalnevo.generator.entity.RepairShopRecordEntity;

import java.util.List;

public class RepairShopListAdapter extends ZalneVoRecycleViewBaseAdapter<RepairShopRecordEntity> {

    /**
     * Caches the shop row's child views, looked up once per inflated row, so rebinding only sets
     * values.
     */
    private static class RepairShopListHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mRepairShopAvatar;
        private TagCloudLayout mTagCloudLayout;
        private TextView  mRepairName;
        private TextView mShopType;
        private RatingBar mRatingBar;
        private  TextView mShopAddress;
        private  TextView mShopDistance;
        private ImageView mIvShopRecommaned;
        protected RepairShopListHolder(View itemView) {
            super(itemView);
            mRepairShopAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sd_repair_avatar);
            mTagCloudLayout = (TagCloudLayout) itemView.findViewById(R.id.ll_custom);
            mRepairName = (TextView)itemView.findViewById(R.id.tv_repair_title);
            mShopType = (TextView)itemView.findViewById(R.id.tv_shop_type);
            mRatingBar = (RatingBar)itemView.findViewById(R.id.rb_ratingbar);
            mShopAddress = (TextView)itemView.findViewById(R.id.tv_shop_address);
            mShopDistance = (TextView)itemView.findViewById(R.id.tv_shop_distance);
            mIvShopRecommaned = (ImageView)itemView.findViewById(R.id.iv_shop_recommanded);
        }
    }

    /**
     * Holds the single image view of an ad row.
     */
    private static class RepairAdItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdAd;
        public RepairAdItemHolder(View itemView) {
            super(itemView);
            sdAd = (SimpleDraweeView) itemView.findViewById(R.id.t_ad_image);
        }
    }
    /**
     * View type returned for ad rows; any record whose shop id is -1 maps to it.
     */
    private static final int TYPE_AD = -1;
    public RepairShopListAdapter(Context context, List<RepairShopRecordEntity> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows inflate their own layout; passing the parent with attachToRoot false lets the
        // layout's size attributes apply without adding the view yet.
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.t_ad_item_layout, parent, false);
            return new RepairAdItemHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding uses the same type test as creation, so an ad holder is only handed to
        // adItemRead and the cast there matches.
        if (getItemViewType(position) == TYPE_AD) {
            adItemRead(holder, position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        RepairShopRecordEntity record = mList.get(position);
        // An ad is stored as an ordinary shop record with shop id -1; its ShopImgMid then holds
        // the banner image address.
        if (record.getShopId().intValue() == -1) {
            return TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new RepairShopListHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder itemHolder, int position) {
        // The cast relies on ad positions having been diverted in onBindViewHolder.
        RepairShopListHolder repairShopHolder = (RepairShopListHolder) itemHolder;
        RepairShopRecordEntity repairShop = mList.get(position);
        repairShopHolder.mRepairShopAvatar.setImageURI(Uri.parse(repairShop.getShopImgMid()));
        repairShopHolder.mRepairName.setText(repairShop.getShopName());
        // The average score is narrowed to float for the RatingBar, so 4.5 becomes 4.5f.
        float ratBarDouble = (float)repairShop.getShopAvgScore().doubleValue();
        repairShopHolder.mRatingBar.setRating(ratBarDouble);

        // A positive top flag swaps the type label for the recommendation icon; in both branches,
        // whether the shop type string equals the localized personal label picks the icon or the
        // label background.
        if (repairShop.getTopFlag() > 0) {
            repairShopHolder.mIvShopRecommaned.setVisibility(View.VISIBLE);
            repairShopHolder.mShopType.setVisibility(View.GONE);
            if(mContext.getResources().getString(R.string.personal).equals(repairShop.getShopTypeStr())){
                repairShopHolder.mIvShopRecommaned.setImageResource(R.mipmap.icon_repaireshop_presonal_recommanded);
            }else{
                repairShopHolder.mIvShopRecommaned.setImageResource(R.mipmap.icon_repaireshop_recommanded);
            }
        } else {
            repairShopHolder.mIvShopRecommaned.setVisibility(View.GONE);
            repairShopHolder.mShopType.setVisibility(View.VISIBLE);
            if(mContext.getResources().getString(R.string.personal).equals(repairShop.getShopTypeStr())){
                repairShopHolder.mShopType.setBackgroundResource(R.drawable.repair_personal_btn_shape);
            }else{
                repairShopHolder.mShopType.setBackgroundResource(R.drawable.repair_shop_shape);
            }
        }

        // The label text is written in both branches; only its visibility depends on the top flag.
        repairShopHolder.mShopType.setText(repairShop.getShopTypeStr());
        repairShopHolder.mShopAddress.setText(repairShop.getShopAddress());
        repairShopHolder.mShopDistance.setText(repairShop.getShopDistance());
        // Tags arrive as one comma-separated string; an empty or null value hides the tag cloud so
        // a recycled row does not keep old tags.
        String shopItemScoreStr = repairShop.getShopItemScoreStr();
        if (TextUtils.isEmpty(shopItemScoreStr)) {
            repairShopHolder.mTagCloudLayout.setVisibility(View.GONE);
        } else {
            String[] tagArray = null;
            // For example "a,b" gives two tags and "a" gives one; String.split drops trailing
            // empty pieces, so "a,b," also gives two.
            if (shopItemScoreStr.contains(",")) {
                tagArray = shopItemScoreStr.split(",");
            } else {
                tagArray = new String[]{shopItemScoreStr};
            }
            if (shopItemScoreStr.length() == 0) {
                repairShopHolder.mTagCloudLayout.setVisibility(View.GONE);
            } else {
                repairShopHolder.mTagCloudLayout.setVisibility(View.VISIBLE);
                // A new TagBaseAdapter is built on every bind from the current tags.
                repairShopHolder.mTagCloudLayout.setAdapter(new TagBaseAdapter(mContext, tagArray));
            }
        }
    }

    /**
     * Binds an ad row: loads the banner through a Fresco controller and forwards taps to the item
     * click listener with the row's position and record.
     */
    protected void adItemRead(final RecyclerView.ViewHolder itemHolder, final int position) {
        RepairAdItemHolder adItemHolder = (RepairAdItemHolder) itemHolder;
        final RepairShopRecordEntity ad = mList.get(position);
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // Without image info there are no dimensions to size by, so the current layout
                // params stay.
                if (imageInfo == null) {
                    return;
                }
                RepairAdItemHolder hod = (RepairAdItemHolder) itemHolder;
                ViewGroup.LayoutParams params = hod.sdAd.getLayoutParams();
                int h = imageInfo.getHeight();
                int w = imageInfo.getWidth();
                // Fit the ad to the screen width minus margins, keeping the image's aspect ratio
                params.width = ScreenUtils.getScreenWidth(mContext) - Utils.dp2Px(mContext, 20);
                // With a width of 1020 px and a 750 x 300 image, height is 1020 * 300 / 750 = 408
                // px.
                params.height = (int) ((float) (params.width * h) / w);
                hod.sdAd.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };

        // Built on each bind; setting it on the view replaces the controller left by the row's
        // previous item.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(ad.getShopImgMid())
                .build();
        adItemHolder.sdAd.setController(draweeController);
        adItemHolder.sdAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position captured at bind time is used both as the reported index and to
                    // fetch the record from mList at click time.
                    mOnItemClickListener.onItemClick(v,position,mList.get(position));
                }
            }
        });

    }

    @Override
    protected int getViewResource() {
        // Layout for non-ad shop rows, paired with RepairShopListHolder.
        return R.layout.item_repair_shop_list;
    }
}
