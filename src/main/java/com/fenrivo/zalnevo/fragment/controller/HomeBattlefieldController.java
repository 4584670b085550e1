/*
 * Supplies the home header's battlefield report ticker as Marquee items, backed by a copy kept in
 * shared preferences. The constructor restores the last saved report entity, so getItems can
 * answer before any network call. loadReportFromServer then replaces that shared entity field,
 * writes it back to the cache and hands the converted list to the caller's callback.
 */
package com.fenrivo.zalnevo.fragment.controller;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetBattlefieldReportList;
import com.fenrivo.zalnevo.entity.BattlefieldReportEntity;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.Marquee;

import java.util.ArrayList;
import java.util.List;

public class HomeBattlefieldController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {
    /**
     * Preferences key under which the serialized report entity is written and read back.
     */
    private static final String CACHED_BATTLE_REPORT_DATA = "BattleReportData";

    BattlefieldReportEntity entity;
    List<BattlefieldReportEntity.BattleFieldReportItem> result;

    public HomeBattlefieldController(HomeNewIndexAdapter.HeaderViewHolder viewHolder) {
        super(viewHolder);
        loadCachedArray();
    }

    /**
     * Builds the list from whichever entity is held now, cached or fetched; with nothing loaded it
     * returns an empty list rather than null.
     */
    public List<Marquee> getItems() {
        if (entity == null) {
            return new ArrayList<>();
        }
        return convert(entity.result);
    }

    public void loadReportFromServer(final PublishListener.GeneralCallback mCallback) {
        ZalneVoHttpClient.execute(new InfoApiGetBattlefieldReportList(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // Only status 0 counts as success; on any other status the held entity is kept,
                // nothing is saved and the callback is not invoked.
                if(fenrivoBasicResponse.mStatus == 0){
                    InfoApiGetBattlefieldReportList.BattlefieldReportEntityParser baseParser = (InfoApiGetBattlefieldReportList.BattlefieldReportEntityParser) fenrivoBasicResponse;
                    entity = baseParser.entity;
                    saveArray(entity);
                    if(null != mCallback){
                        mCallback.onGeneralCallback(0,0,convert(entity.result));
                    }
                }
            }
        });
    }

    /**
     * Maps each report item to a Marquee from its desc and time, keeping their order, so two items
     * give a two-element list.
     */
    private List<Marquee> convert(List<BattlefieldReportEntity.BattleFieldReportItem> result) {
        List<Marquee> list = new ArrayList<>();
        for(BattlefieldReportEntity.BattleFieldReportItem item : result){
            list.add(new Marquee(item.desc, item.time));
        }
        return list;
    }

    /**
     * Passes null as the default for an absent key and casts whatever ObjectStringUtil rebuilds
     * from the string into the entity field.
     */
    private void loadCachedArray() {
        String strCachedArray = SharedPrefUtil.Companion.getInst().getString(CACHED_BATTLE_REPORT_DATA, null);
        entity = (BattlefieldReportEntity) ObjectStringUtil.String2Object(strCachedArray);
    }

    /**
     * Serializes the entity and commits, so the next controller created restores this report in
     * its constructor.
     */
    public void saveArray(BattlefieldReportEntity list) {
        SharedPrefUtil.Companion.getInst().putString(CACHED_BATTLE_REPORT_DATA, ObjectStringUtil.Object2String(list));
        SharedPrefUtil.Companion.getInst().commit();
    }

}
