/*
 * Requests one page of threads for a forum chosen by first, second and third ids and a user id,
 * and turns each reply item into a BbsThreadListEntity. Paging relies on state shared through
 * ZalneVoGlobalExtend. Every parsed reply stores its "time" under this class's simple name, and
 * requests for pages other than 0 and 1 send that stored value back. So a later page depends on an
 * earlier reply having been parsed, and the key is the same for every forum and user.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsThreadListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsInfoApiGetThreadList extends BbsServerApi {
    private static final String RELATIVE_URL = "/tbbapi.php";

    private final int mFirstId;
    private final int mSecondId;
    private final int mThirdId;
    private final int mUid;
    private final int mPage;

    public BbsInfoApiGetThreadList(int firstId, int secondId, int thirdId, int uid, int page) {
        super(RELATIVE_URL);
        mFirstId = firstId;
        mSecondId = secondId;
        mThirdId = thirdId;
        mUid = uid;
        mPage = page;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();

        params.put("mod", "getThreadByForum");
        params.put("firstId", mFirstId);
        params.put("secondId", mSecondId);
        params.put("thirdId", mThirdId);
        params.put("uid", mUid);
        params.put("page", mPage);
        // Later pages send back the list time saved from the previous response
        if (mPage != 0 && mPage != 1) {
            // The stored value is read when the parameters are built, so it is whatever the most
            // recently parsed reply of this class saved.
            params.put("time", String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(BbsInfoApiGetThreadList.class.getSimpleName())));
        }

        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {

        return new BbsInfoApiGetThreadListResponse(response);
    }

    public class BbsInfoApiGetThreadListResponse extends FenrivoBasicResponse {
        public final List<BbsThreadListEntity> mEntityList;

        public BbsInfoApiGetThreadListResponse(JSONObject response) throws JSONException {
            super(response);

            // optLong yields 0 when "time" is absent. The value is stored before the items are
            // read, so it is kept even if parsing the items then throws.
            long time = response.optLong("time");
            ZalneVoGlobalExtend.getInst().setListTime(time, BbsInfoApiGetThreadList.class.getSimpleName());

            mEntityList = new ArrayList<>();

            JSONArray jsonArray = response.getJSONArray("items");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                BbsThreadListEntity entity = new BbsThreadListEntity();
                entity.setTid(jsonObject.getInt("tid"));
                entity.setThreadTitle(jsonObject.getString("title"));
                entity.setThreadMessage(jsonObject.getString("message"));
                // The nested user object, the image list and the comment list are each converted
                // with their entity's boxing helper and kept on the thread as one value apiece.
                entity.setThreadUserStr(BbsUserEntity.boxing(BbsUserEntity.newInstance(jsonObject.getJSONObject("user"))));
                entity.setThreadFavor(jsonObject.getString("favor"));

                entity.setThreadDateLine(jsonObject.getLong("dateline"));
                entity.setThreadTypeId(jsonObject.getInt("typeid"));
                entity.setThreadType(jsonObject.getString("type"));
                entity.setThreadViews(jsonObject.getInt("views"));
                entity.setThreadReplies(jsonObject.getInt("replies"));
                entity.setThreadFavorite(jsonObject.getInt("favorite"));

                // "imglist" is required, as are the fields read with get methods. Any missing one
                // throws JSONException, and the whole response fails to build.
                JSONArray jsonArray2 = jsonObject.getJSONArray("imglist");
                List<BbsImageEntity> imageList = new ArrayList<>();
                for (int j = 0; j < jsonArray2.length(); ++j) {
                    JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                    imageList.add(BbsImageEntity.newInstance(jsonObject3));
                }
                entity.setThreadImageListStr(BbsImageEntity.boxing(imageList));

                entity.setThreadStamp(jsonObject.getString("stamp"));

                // Only "comment" is optional; when it is absent, the entity's comment field is
                // never set.
                if (jsonObject.has("comment")) {
                    JSONArray jsonArray3 = jsonObject.getJSONArray("comment");
                    List<BbsCommentEntity> commentList = new ArrayList<>();
                    for (int j = 0; j < jsonArray3.length(); ++j) {
                        JSONObject jsonObject4 = jsonArray3.getJSONObject(j);
                        commentList.add(BbsCommentEntity.newInstance(jsonObject4));
                    }
                    entity.setThreadComment(BbsCommentEntity.boxing(commentList));
                }

                entity.setThreadMore(jsonObject.getString("more"));
                entity.setThreadUrl(jsonObject.getString("threadUrl"));

                // Each entity is stamped with the three forum ids of this request, read from the
                // outer instance that the inner response class belongs to.
                entity.setParamFirstId(mFirstId);
                entity.setParamSecondId(mSecondId);
                entity.setParamThirdId(mThirdId);
                entity.setModelCreateTime(System.currentTimeMillis());

                mEntityList.add(entity);
            }
        }
    }
}
