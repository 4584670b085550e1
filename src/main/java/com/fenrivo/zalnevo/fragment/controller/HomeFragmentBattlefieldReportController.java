/*
 * Keeps the home header's battlefield report feed. The constructor restores a serialized
 * BattlefieldReportEntity from shared preferences, and loadReportFromServer replaces it on success
 * and saves it back. Both getItems and the server callback expose entity.result converted into
 * Marquee objects built from each item's desc and time. The package-private entity field is the
 * shared state; it stays null until the cache or a response sets it.
 */
package com.fenrivo.zalnevo.fragment.controller;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.adapter.HomeNewIndexAdapter;
import com.fenrivo.zalnevo.api.InfoApiGetBattlefieldReportList;
import com.fenrivo.zalnevo.entity.BattlefieldReportEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.Marquee;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentBattlefieldReportController extends BaseAdapterHolderController<HomeNewIndexAdapter.HeaderViewHolder> {

    private static final String CACHED_BATTLE_REPORT_DATA = "BattleReportData";

    public HomeFragmentBattlefieldReportController(HomeNewIndexAdapter.HeaderViewHolder view) {
        super(view);

        loadCachedArray();
    }


    /**
     * A null entity gives a new empty list; an entity whose result is null would make convert
     * throw.
     */
    public List<Marquee> getItems() {
        if (entity == null)
            return new ArrayList<>();

        return convert(entity.result);
    }


    public void loadReportFromServer(final PublishListener.GeneralCallback mCallback) {

        ZalneVoHttpClient.execute(new InfoApiGetBattlefieldReportList(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A non-zero status leaves the entity and the cache unchanged, and the callback is
                // not called.
                if (response.mStatus == 0) {

                    InfoApiGetBattlefieldReportList.BattlefieldReportEntityParser parser = (InfoApiGetBattlefieldReportList.BattlefieldReportEntityParser) response;

                    entity = parser.entity;

                    // The new entity is saved before the callback, so a controller built later
                    // restores this same report.
                    saveArray(entity);

                    if (mCallback != null) {
                        // The callback receives the same list that getItems would now return.
                        mCallback.onGeneralCallback(0, 0, convert(entity.result));
                    }
                }
            }
        });
    }


    private List<Marquee> convert(List<BattlefieldReportEntity.BattleFieldReportItem> data) {
        List<Marquee> list = new ArrayList<>();

        for (BattlefieldReportEntity.BattleFieldReportItem item : data) {
            list.add(new Marquee(item.desc, item.time));
        }

        return list;
    }


    private void loadCachedArray() {
        // When the key is missing, null is passed as the default; if deserialization yields null,
        // entity stays null and getItems returns an empty list.
        entity = (BattlefieldReportEntity ) ObjectStringUtil.String2Object(SharedPrefUtil.Companion.getInst().getString(CACHED_BATTLE_REPORT_DATA, null));
    }

    BattlefieldReportEntity entity;


    public void saveArray( BattlefieldReportEntity entity) {

        SharedPrefUtil.Companion.getInst().putString(CACHED_BATTLE_REPORT_DATA, ObjectStringUtil.Object2String(entity));
        SharedPrefUtil.Companion.getInst().commit();
    }

    List<BattlefieldReportEntity.BattleFieldReportItem> result;
}
