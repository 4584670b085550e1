/*
 * Caches and serves the home header's banner data. The constructor restores a serialized
 * BannerImageDataEntity from shared preferences, but only when the stored version key equals
 * currentBannerDataVer. loadBannerDataFromServer replaces that entity with a fresh server response
 * and writes it back. The two loadCached methods flatten the entity's header and middle image
 * lists into BannerDisplayItemEntity pairs of big image path and link. bannerDataConversion and
 * dataConversion then turn those pairs into image views or plain URL strings. The entity field is
 * shared by all of these; while no cache or response has set it, both loaders return empty lists.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetBannerImageList;
import com.fenrivo.zalnevo.entity.BannerDisplayItemEntity;
import com.fenrivo.zalnevo.entity.BannerImageDataEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentBannerController extends  BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    private BannerImageDataEntity entity;
    /**
     * Version stamp saved with every cache write and checked on load. Raising it makes older
     * cached strings be ignored: a stored 1 against a current 2 leaves entity null until the
     * server answers.
     */
    private int currentBannerDataVer = 1;
    private Context context;

    public HomeFragmentBannerController(Context context, HomeNewIndexAdapter.HeaderViewHolder view) {
        super(view);
        this.context = context;


        loadCache();
    }

    private void loadCache() {


        // On a version mismatch the method returns before reading the data key, so entity keeps
        // its null default.
        if (SharedPrefUtil.Companion.getInst().getInt("BannerDataVersion") != currentBannerDataVer) {
            //do nothing
            return;
        }

        String cachedBannerString = SharedPrefUtil.Companion.getInst().getString("BannerItemData");

        Object o = ObjectStringUtil.String2Object(cachedBannerString);

        // The cast throws ClassCastException if the deserialized object is of another type; a null
        // result is kept as null.
        entity = o == null ? null : (BannerImageDataEntity) o;

    }


    //banner top区的data
    public List<BannerDisplayItemEntity> loadCachedBannerTopData() {

        List<BannerDisplayItemEntity> list = new ArrayList<>();

        if (entity != null) {

            // Once entity is set, result and focusImgHeaderList must be non-null or this loop
            // throws NullPointerException; list order is kept.
            for (int i = 0; i < entity.result.focusImgHeaderList.size(); i++) {
                BannerDisplayItemEntity item = new BannerDisplayItemEntity(entity.result.focusImgHeaderList.get(i).imgPathDto.pathBig, entity.result.focusImgHeaderList.get(i).link);
                list.add(item);
            }
        }
        return list;
    }


    //Ad banner的data
    public List<BannerDisplayItemEntity> loadCachedAdBannerData() {
        List<BannerDisplayItemEntity> list = new ArrayList<>();

        if (entity != null) {

            // Same flattening as the top banner, but from focusImgMiddleList; it has the same
            // non-null requirement.
            for (int i = 0; i < entity.result.focusImgMiddleList.size(); i++) {
                BannerDisplayItemEntity item = new BannerDisplayItemEntity(entity.result.focusImgMiddleList.get(i).imgPathDto.pathBig, entity.result.focusImgMiddleList.get(i).link);
                list.add(item);
            }
        }
        return list;

    }

    private void saveBannerDataToCache(BannerImageDataEntity entity) {

        // The version is written with the data so that loadCache accepts this entry on the next
        // construction.
        SharedPrefUtil.Companion.getInst().putInt("BannerDataVersion", currentBannerDataVer);
        SharedPrefUtil.Companion.getInst().putString("BannerItemData", ObjectStringUtil.Object2String(entity));

    }


    public void loadBannerDataFromServer(final PublishListener.GeneralCallback mCallback) {


        ZalneVoHttpClient.execute(new InfoApiGetBannerImageList(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {


                // Only status 0 changes anything; any other status leaves entity and the cache as
                // they were and never calls the callback.
                if (response.mStatus == 0) {

                    // The cast assumes that a successful response is always this parser type.
                    InfoApiGetBannerImageList.BannerImageEntityParser parser = (InfoApiGetBannerImageList.BannerImageEntityParser) response;


                    //先把更新的数据写到本地
                    saveBannerDataToCache(parser.entity);

                    //重新读一次数据
                    entity = parser.entity;


                    if (mCallback != null) {
                        // The callback gets the raw entity, not display lists; the caller can call
                        // the loadCached methods afterwards to read the new data.
                        mCallback.onGeneralCallback(0, 0, entity);
                    }
                }
            }
        });
    }


    //banner top区的data转换
    public void bannerDataConversion(List<SimpleDraweeView> goodsImgViewList, List<BannerDisplayItemEntity> data, ViewGroup.LayoutParams params) {


        // Null or empty data returns early, so goodsImgViewList keeps its previous views instead
        // of being emptied.
        if (data == null || data.size() == 0) {
            return;
        }

        if (data.size() > 0) {
            goodsImgViewList.clear();
        }
        SimpleDraweeView draweeView;
        for (BannerDisplayItemEntity entity : data) {

            // Each call builds one new view per item: three items give a list of exactly three
            // fresh views, replacing the old ones.
            draweeView = new SimpleDraweeView(context);
            draweeView.setImageURI(Uri.parse(entity.imageUrl));
            // params must be non-null; its width and height only cap the view size, and FIT_XY
            // then stretches the image to fill it.
            draweeView.setMaxWidth(params.width);
            draweeView.setMaxHeight(params.height);

            draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            goodsImgViewList.add(draweeView);

        }
    }


    //Ad banner的data的url转换
    public List<String> dataConversion(List<BannerDisplayItemEntity> data) {

        List<String> pathList = new ArrayList<>();

        // data must be non-null; the URLs come out in the same order as the items.
        for (BannerDisplayItemEntity entity : data) {
            pathList.add(entity.imageUrl);
        }

        return pathList;
    }

}
