/*
 * Searches users by keyword one page at a time and returns each reply item as a BbsUserEntity.
 * Paging uses a stored "time": each parsed reply saves its "time", and requests for pages other
 * than 0 and 1 send it back. The time is kept under this class's own simple name, so search paging
 * and thread-list paging keep separate values.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsInfoApiSearchFriend extends BbsServerApi {
    private static final String RELATIVE_URL = "/tbbapi.php";

    private final String mKeyWord;
    private final int mPage;

    public BbsInfoApiSearchFriend(String keyWord, int page) {
        super(RELATIVE_URL);
        mKeyWord = keyWord;
        mPage = page;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        params.put("mod", "searchUserByKeyword");
        params.put("keyword", mKeyWord);
        params.put("page", mPage);
        // Page 0 or 1 sends no time, so a new search does not depend on a value left by an earlier
        // one.
        if (mPage != 0 && mPage != 1) {
            params.put("time", String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(BbsInfoApiSearchFriend.class.getSimpleName())));
        }

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {

        return new BbsInfoApiSearchFriendResponse(response);
    }

    public class BbsInfoApiSearchFriendResponse extends FenrivoBasicResponse {
        public final List<BbsUserEntity> mEntityList;

        public BbsInfoApiSearchFriendResponse(JSONObject response) throws JSONException {
            super(response);

            // A missing "time" is stored as 0. The value is stored before "items" is read, and
            // "items" must be present or the parse throws.
            long time = response.optLong("time");
            ZalneVoGlobalExtend.getInst().setListTime(time, BbsInfoApiSearchFriend.class.getSimpleName());

            mEntityList = new ArrayList<>();

            JSONArray jsonArray = response.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                mEntityList.add(BbsUserEntity.newInstance(jsonObject));
            }
        }
    }
}
