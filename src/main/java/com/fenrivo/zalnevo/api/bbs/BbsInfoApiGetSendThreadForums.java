/*
 * Fetches, for one user id, the forums that can take a new thread, and flattens the reply's nested
 * "items" arrays into one list of BbsSendThreadForumEntity. The request sends mod "getPostForums"
 * and the uid along with the parameters inherited from BbsServerApi. Each entity records its place
 * in the tree: firstId is the top-level fid and secondId the second-level fid, with 0 at levels
 * that do not apply.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsInfoApiGetSendThreadForums extends BbsServerApi {
    private static final String RELATIVE_URL = "/tbbapi.php";

    private final int mUid;

    public BbsInfoApiGetSendThreadForums(int uid) {
        super(RELATIVE_URL);
        mUid = uid;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        params.put("mod", "getPostForums");
        params.put("uid", mUid);

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {

        return new BbsInfoApiGetSendThreadForumsResponse(response);
    }

    public class BbsInfoApiGetSendThreadForumsResponse extends FenrivoBasicResponse {
        public final List<BbsSendThreadForumEntity> mEntityList;

        public BbsInfoApiGetSendThreadForumsResponse(JSONObject response) throws JSONException {
            super(response);
            JSONArray items = response.getJSONArray("items");
            mEntityList = new ArrayList<>();

            // Flattens the three-level forum tree; children are added before their parent
            for (int i = 0; i < items.length(); ++i) {
                BbsSendThreadForumEntity entity = new BbsSendThreadForumEntity();
                JSONObject jsonObject = items.getJSONObject(i);
                entity.setFid(jsonObject.getInt("fid"));
                entity.setFName(jsonObject.getString("fname"));
                entity.setFirstId(0);
                entity.setSecondId(0);
                // Each entity takes its own clock reading, so creation times within one reply can
                // differ slightly.
                entity.setModelCreateTime(System.currentTimeMillis());

                // Every top-level entry must have an "items" array, because getJSONArray throws
                // JSONException when it is missing, and that aborts the whole parse. The third
                // level is read only when present.
                JSONArray items1 = jsonObject.getJSONArray("items");
                for (int j = 0; j < items1.length(); ++j) {
                    BbsSendThreadForumEntity entity1 = new BbsSendThreadForumEntity();
                    JSONObject jsonObject1 = items1.getJSONObject(j);
                    entity1.setFid(jsonObject1.getInt("fid"));
                    entity1.setFName(jsonObject1.getString("fname"));
                    entity1.setFirstId(entity.getFid());
                    entity1.setSecondId(0);
                    entity1.setModelCreateTime(System.currentTimeMillis());

                    if (jsonObject1.has("items")) {
                        JSONArray items2 = jsonObject1.getJSONArray("items");
                        for (int k = 0; k < items2.length(); ++k) {
                            JSONObject jsonObject2 = items2.getJSONObject(k);
                            BbsSendThreadForumEntity entity2 = new BbsSendThreadForumEntity();
                            entity2.setFid(jsonObject2.getInt("fid"));
                            entity2.setFName(jsonObject2.getString("fname"));
                            entity2.setFirstId(entity.getFid());
                            entity2.setSecondId(entity1.getFid());
                            entity2.setModelCreateTime(System.currentTimeMillis());

                            // Example: a top-level fid 1 holding fid 2, which holds fid 3, yields
                            // fid 3 (firstId 1, secondId 2), then fid 2 (1, 0), then fid 1 (0, 0).
                            mEntityList.add(entity2);
                        }
                    }
                    mEntityList.add(entity1);
                }
                mEntityList.add(entity);
            }
        }
    }
}
