/*
 * Supplies banner data for the home list header, both from a serialized cache in shared
 * preferences and from the server. The constructor loads the cache into entity. The two loadCached
 * methods turn the entity's header and middle image lists into display items.
 * loadBannerDataFromServer replaces both the stored cache and entity on success, then calls back.
 * bannerDataConversion and dataConversion turn display items into image views or plain URL lists
 * for the banner widgets.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetBannerImageList;
import com.fenrivo.zalnevo.entity.BannerDisplayItemEntity;
import com.fenrivo.zalnevo.entity.BannerImageDataEntity;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    /**
     * Written alongside the cached data. A stored version that differs is ignored, so changing
     * this number discards previously serialized data.
     */
    private int currentBannerDataVer = 1;
    private BannerImageDataEntity entity;
    private Context context;

    public HomeBannerController(Context context,HomeNewIndexAdapter.HeaderViewHolder holder) {
        super(holder);
        this.context = context;
        loadCache();
    }


    private void loadCache() {
        int bannerDataVersion = SharedPrefUtil.Companion.getInst().getInt("BannerDataVersion");
        //判断有没有缓存数据
        if (bannerDataVersion != currentBannerDataVer) {
            return;
        }
        String cache = SharedPrefUtil.Companion.getInst().getString("BannerItemData");
        Object o = ObjectStringUtil.String2Object(cache);
        entity = o == null ? null : (BannerImageDataEntity) o;
    }

    public List<BannerDisplayItemEntity> loadCachedBannerTopData() {
        List<BannerDisplayItemEntity> bannerItemEntities = new ArrayList<>();
        if (entity != null) {
            // Each item contributes its large image path and its link. Once entity is set,
            // entity.result and this list are dereferenced without checks.
            for (BannerImageDataEntity.BannerImageItemBean item : entity.result.focusImgHeaderList) {
                bannerItemEntities.add(new BannerDisplayItemEntity(item.imgPathDto.pathBig, item.link));
            }
        }
        return bannerItemEntities;
    }

    public List<BannerDisplayItemEntity> loadCachedAdBannerData() {
        List<BannerDisplayItemEntity> bannerItemEntities = new ArrayList<>();
        if (entity != null) {
            for (BannerImageDataEntity.BannerImageItemBean item : entity.result.focusImgMiddleList) {
                bannerItemEntities.add(new BannerDisplayItemEntity(item.imgPathDto.pathBig, item.link));
            }
        }
        return bannerItemEntities;
    }

    private void saveBannerDataToCache(BannerImageDataEntity response) {
        // The version is written first, then the data, under the two fixed keys that loadCache
        // reads.
        SharedPrefUtil.Companion.getInst().putInt("BannerDataVersion",currentBannerDataVer);
        SharedPrefUtil.Companion.getInst().putString("BannerItemData", ObjectStringUtil.Object2String(response));
    }


    public void loadBannerDataFromServer(final PublishListener.GeneralCallback mCallback) {
        InfoApiGetBannerImageList api = new InfoApiGetBannerImageList();
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // On a non-zero status nothing is saved and the callback is not invoked, so the
                // previous entity stays in place.
                if (response.mStatus == 0) {
                    InfoApiGetBannerImageList.BannerImageEntityParser bannerImageEntityParser = (InfoApiGetBannerImageList.BannerImageEntityParser) response;
                    saveBannerDataToCache(bannerImageEntityParser.entity);
                    entity = bannerImageEntityParser.entity;
                    if (mCallback != null) {
                        // The raw entity is passed. Callers convert it to display items with the
                        // loadCached methods, which now read the fresh data.
                        mCallback.onGeneralCallback(0,0,entity);
                    }
                }
            }
        });
    }

    public void bannerDataConversion(List<SimpleDraweeView> simpleDraweeViews, List<BannerDisplayItemEntity> data, ViewGroup.LayoutParams lp) {
        // A null or empty list returns before clearing, so the existing views stay as they are.
        if (data == null || data.size() == 0) {
            return;
        }
        if (data.size() > 0) {
            simpleDraweeViews.clear();
        }
        for (BannerDisplayItemEntity bannerDisplayItemEntity : data) {
            // Builds one new view per item, capped at the layout width and height and stretched
            // with FIT_XY.
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            simpleDraweeView.setImageURI(Uri.parse(bannerDisplayItemEntity.imageUrl));
            simpleDraweeView.setMaxWidth(lp.width);
            simpleDraweeView.setMaxHeight(lp.height);
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            simpleDraweeViews.add(simpleDraweeView);
        }
    }

    public List<String> dataConversion(List<BannerDisplayItemEntity> data) {
        List<String> images = new ArrayList<>();
        // Only image URLs are kept and links are dropped. The loop dereferences data, so it must
        // be non-null.
        for (BannerDisplayItemEntity bannerDisplayItemEntity : data) {
            images.add(bannerDisplayItemEntity.imageUrl);
        }
        return images;
    }

}
