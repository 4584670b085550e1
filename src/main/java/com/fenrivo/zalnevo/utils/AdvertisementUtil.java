/*
 * Refreshes the locally stored ad list from the server and warms Fresco's disk cache with the ad
 * images. requestNetWork sends the request, and on status 0 it clears the AdvertisementEntity
 * table and inserts the new list in one transaction. It then prefetches each image URL, so later
 * reads find both the rows and the cached image files.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.api.InfoApiAdvertisement;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalnevo.generator.entity.AdvertisementEntity;

import java.util.List;

/**
 * 广告页相关的util类
 */
public class AdvertisementUtil {

    public static void requestNetWork(final Activity activity) {
        ZalneVoHttpClient.execute(new InfoApiAdvertisement(),new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A non-zero status leaves the stored ads untouched; only a successful reply
                // replaces them.
                if(response.mStatus == 0) {
                    InfoApiAdvertisement.InfoApiAdvertisementResponse res = (InfoApiAdvertisement.InfoApiAdvertisementResponse) response;
                    // Rows are deleted before the emptiness check, so a successful reply with a
                    // null or empty list leaves no stored ads at all.
                    MainApp.getDaoSession().getAdvertisementEntityDao().deleteAll();
                    if(res.mList == null || res.mList.isEmpty()){
                        return;
                    }
                    MainApp.getDaoSession().getAdvertisementEntityDao().insertInTx(res.mList);
                    imagePrefetchToDiskCache(res.mList,activity);
                }
            }

        });
    }

    /**
     * Entries with an empty image URL are skipped. The loop stops once it reaches an entry while
     * the activity is null or finishing, so the remaining images are not fetched.
     */
    private static void imagePrefetchToDiskCache(List<AdvertisementEntity> entities,Activity activity){
        if(entities == null || entities.isEmpty()){
            return;
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        for(AdvertisementEntity entity:entities){
            if(TextUtils.isEmpty(entity.getImgUrl())){
                continue;
            }
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(entity.getImgUrl())).build();
            //这里做一次activity容错处理
            if(activity == null || activity.isFinishing()){
                return;
            }
            imagePipeline.prefetchToDiskCache(imageRequest,activity);
        }
    }
}
