/*
 * Fetches the advertisement list from the server and replaces the locally stored
 * AdvertisementEntity rows with it. It then asks Fresco to prefetch each ad image into the disk
 * cache. A response is used only when its status is 0. A successful but empty list still clears
 * the stored ads.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.api.InfoApiAdvertisement;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalnevo.generator.entity.AdvertisementEntity;

import java.util.List;

public class AdvertisementUtil
{
    public static void requestNetWork( final Activity activity )
    {
        ZalneVoHttpClient.execute( new InfoApiAdvertisement() , new APIFinishCallback()
        {
            @Override
            public void OnRemoteApiFinish( FenrivoBasicResponse response )
            {
                // A non-zero status leaves the stored ads untouched. Only status 0 is cast to the
                // advertisement response type.
                if ( response.mStatus == 0 )
                {
                    InfoApiAdvertisement.InfoApiAdvertisementResponse adResponse
                        = ( InfoApiAdvertisement.InfoApiAdvertisementResponse ) response;

                    // 删除表内的老数据 -> 插入新数据
                    MainApp.getDaoSession().getAdvertisementEntityDao().deleteAll();

                    // The table was already cleared, so an empty or null list leaves no ads stored
                    // and nothing to prefetch.
                    if ( adResponse.mList == null || adResponse.mList.isEmpty() )
                    {
                        return;
                    }

                    // insertInTx writes every row in a single transaction.
                    MainApp.getDaoSession().getAdvertisementEntityDao().insertInTx( adResponse.mList );

                    // 同时把广告图片预加载到磁盘缓存
                    imagePrefetchToDiskCache( adResponse.mList, activity );
                }
            }
        } );
    }

    /**
     * 图片预加载
     */
    private static void imagePrefetchToDiskCache( List<AdvertisementEntity> list, Activity activity )
    {
        if ( list == null || list.isEmpty() )
        {
            return;
        }

        //ImagePipeline就是使用的Fresco初始化时的ImagePipeline
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        for ( AdvertisementEntity item : list )
        {
            // An entry without an image URL is skipped, and the rest are still prefetched.
            if ( TextUtils.isEmpty( item.getImgUrl() ) )
            {
                continue;
            }

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource( Uri.parse( item.getImgUrl() ) ).build();//构建imageRequest
            //调用预加载接口,并传递ImageRequest对象和上下文
            if(activity == null || activity.isFinishing())
            {
                return;
            }
            imagePipeline.prefetchToDiskCache( imageRequest , activity );
        }
    }
}
