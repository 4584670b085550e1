/*
 * Keeps a strategy list in the default SharedPreferences as a serialized string, together with the
 * date it was saved. loadCachedStrategyData reads the list back, and loadStrategyFromServer
 * fetches a fresh one, stores it and passes its categories to a callback. bNeedResync compares the
 * saved date with today so the caller can choose between the cache and the server. The entity
 * field holds whichever copy was loaded or fetched last.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import fenrivo.sdk.utils.TimeUtils;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetStrategyList;
import com.fenrivo.zalnevo.entity.StrategyEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentStrategyController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    private Context context;
    private SharedPreferences mSP = null;


    private StrategyEntity entity;

    public HomeFragmentStrategyController (Context context, HomeNewIndexAdapter.HeaderViewHolder vh) {
        super(vh);
        this.context = context;
        mSP = PreferenceManager.getDefaultSharedPreferences(this.context);
        entity = new StrategyEntity();
    }

    /**
     * Returns an empty list when nothing is stored or deserialization yields null. The entity
     * field is overwritten with the deserialized value either way.
     */
    public List<StrategyEntity.StrategyCategory> loadCachedStrategyData () {
        List<StrategyEntity.StrategyCategory> cacheData = new ArrayList<>();
        if (null == mSP) {
            mSP = PreferenceManager.getDefaultSharedPreferences(context);
        }

        String strategyVal = mSP.getString("StrategyData", "");
        entity = (StrategyEntity) ObjectStringUtil.String2Object(strategyVal);
        if (entity != null) {
            cacheData.addAll(entity.data);
        }
        return cacheData;
    }

    private void saveBannerDataToCache(StrategyEntity entity){
        if (null == mSP) {
            mSP = PreferenceManager.getDefaultSharedPreferences(context);
        }

        // The date is written only after a successful fetch, so bNeedResync stays true until the
        // first success of the day.
        mSP.edit().putString("StrategyCacheDate", TimeUtils.getFormatDate("yyyy-MM-dd")).apply();
        mSP.edit().putString("StrategyData", ObjectStringUtil.Object2String(entity)).apply();

    }

    public void loadStrategyFromServer(final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new InfoApiGetStrategyList(), new APIFinishCallback (){
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse responseObject) {
                // A non-zero status writes nothing to the cache and skips the callback.
                if (responseObject.mStatus == 0){
                    InfoApiGetStrategyList.StrategyListParser parser = (InfoApiGetStrategyList.StrategyListParser)responseObject;
                    entity = parser.entity;
                    saveBannerDataToCache(entity);

                    if (null != mCallback){
                        mCallback.onGeneralCallback(0,0,entity.data);
                    }

                }
            }
        });
    }

    /**
     * Returns true when the saved date differs from today's "yyyy-MM-dd" string. An empty value,
     * meaning nothing has been saved yet, never matches, and neither does a date saved on an
     * earlier day.
     */
    public boolean bNeedResync () {
        final String sCurDate = TimeUtils.getFormatDate("yyyy-MM-dd");
        if (null == mSP) {
            mSP = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String firstSyncDate = mSP.getString("StrategyCacheDate", "");
        return !TextUtils.equals(sCurDate, firstSyncDate);
    }

}
