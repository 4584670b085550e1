/*
 * Fetches, for one user id, the forums offered for browsing, and flattens the two-level "items"
 * tree into a list of BbsBrowserThreadForumEntity. Top-level entries get firstId and secondId 0,
 * and their children get the parent's fid as firstId and 0 as secondId.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsInfoApiGetViewForums extends BbsServerApi {
    private static final String RELATIVE_URL = "/tbbapi.php";

    private final int mUid;

    public BbsInfoApiGetViewForums(int uid) {
        super(RELATIVE_URL);
        mUid = uid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        params.put("mod", "getViewForums");
        params.put("uid", mUid);

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {

        return new BbsInfoApiGetViewForumsResponse(response);
    }

    public class BbsInfoApiGetViewForumsResponse extends FenrivoBasicResponse {
        public final List<BbsBrowserThreadForumEntity> mEntityList;

        public BbsInfoApiGetViewForumsResponse(JSONObject response) throws JSONException {
            super(response);
            JSONArray items = response.getJSONArray("items");
            mEntityList = new ArrayList<>();

            for (int i = 0; i < items.length(); ++i) {
                BbsBrowserThreadForumEntity entity = new BbsBrowserThreadForumEntity();
                JSONObject jsonObject = items.getJSONObject(i);
                entity.setFid(jsonObject.getInt("fid"));
                entity.setFName(jsonObject.getString("fname"));
                entity.setFirstId(0);
                entity.setSecondId(0);
                entity.setModelCreateTime(System.currentTimeMillis());

                // Each top-level entry needs an "items" array, even an empty one; a missing array
                // throws JSONException and fails the whole parse.
                JSONArray items1 = jsonObject.getJSONArray("items");
                for (int j = 0; j < items1.length(); ++j) {
                    BbsBrowserThreadForumEntity entity1 = new BbsBrowserThreadForumEntity();
                    JSONObject jsonObject1 = items1.getJSONObject(j);
                    entity1.setFid(jsonObject1.getInt("fid"));
                    entity1.setFName(jsonObject1.getString("fname"));
                    entity1.setFirstId(entity.getFid());
                    entity1.setSecondId(0);
                    entity1.setModelCreateTime(System.currentTimeMillis());

                    mEntityList.add(entity1);
                }
                // A parent is added after all its children, so each group reads child, child,
                // parent: a top-level fid 5 with children 7 and 9 gives 7, 9, 5.
                mEntityList.add(entity);
            }
        }
    }
}
