/*
 * Requests one page of threads tied to a user and converts each JSON item into a
 * BbsUserThreadEntity. The request carries uid, viewuid and page, and for pages after the first it
 * also carries a list time saved earlier under this class's simple name. The nested response class
 * saves the reply's time under the same key before parsing items, so paging depends on an earlier
 * response of this same class having been parsed. This stored time is kept apart from the one
 * BbsUserApiGetReplyMe uses because the key differs. Nested user, image and comment data are kept
 * as boxed strings.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsUserThreadEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * /tbbapi.php/?mod=getThreadByUid&uid=...&viewuid=...&page=...
 *
 * 类说明 获取我的发布或者我的回复信息
 */
public class BbsUserApiGetThreadByUid extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    /**
     * uid and viewuid are sent as two separate parameters, and both pass through as given.
     */
    private final int mUid;
    private int mViewUid;
    private final int mPage;

    public BbsUserApiGetThreadByUid(int uid, int viewUid, int page) {
        super(RELATIVE_URL);
        mUid = uid;
        mViewUid = viewUid;
        mPage = page;

    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getThreadByUid");
        params.put("uid", mUid);
        params.put("viewuid", mViewUid);
        params.put("page", mPage);
        // Only page values other than 0 and 1 send time. For example, page 3 sends the value the
        // previous response of this class stored.
        if (mPage != 0 && mPage != 1) {
            params.put("time", String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(BbsUserApiGetThreadByUid.class.getSimpleName())));
        }
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiGetThreadByUidResponse(response);
    }

    public class BbsUserApiGetThreadByUidResponse extends FenrivoBasicResponse {

        public final List<BbsUserThreadEntity> mEntityList;

        public BbsUserApiGetThreadByUidResponse(JSONObject response) throws JSONException {
            super(response);

            // A missing time gives 0 from optLong, and that 0 is what later pages then send. Each
            // response overwrites the stored time, whichever page it answered.
            long time = response.optLong("time");
            ZalneVoGlobalExtend.getInst().setListTime(time, BbsUserApiGetThreadByUid.class.getSimpleName());

            mEntityList = new ArrayList<>();

            // items is required, so its absence throws and no entities are returned.
            JSONArray array = response.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BbsUserThreadEntity entity = new BbsUserThreadEntity();
                entity.setTid(object.getInt("tid"));
                entity.setThreadTitle(object.getString("title"));
                entity.setThreadMessage(object.getString("message"));
                // The user object is parsed, then boxed so the entity holds it as one string.
                entity.setThreadUserStr(BbsUserEntity.boxing(BbsUserEntity.newInstance(object.getJSONObject("user"))));
                entity.setThreadFavor(object.getString("favor"));
                entity.setThreadDateLine(object.getLong("dateline"));
                entity.setThreadTypeId(object.getInt("typeid"));
                entity.setThreadType(object.getString("type"));
                entity.setThreadViews(object.getInt("views"));
                entity.setThreadReplies(object.getInt("replies"));
                entity.setThreadFavorite(object.getInt("favorite"));

                // imglist must be present for each item; an empty array still yields a boxed empty
                // list.
                JSONArray imgArray = object.getJSONArray("imglist");
                List<BbsImageEntity> imageEntityList = new ArrayList<>();
                for (int j = 0; j < imgArray.length(); j++) {
                    imageEntityList.add(BbsImageEntity.newInstance(imgArray.getJSONObject(j)));
                }
                entity.setThreadImageListStr(BbsImageEntity.boxing(imageEntityList));
                entity.setThreadStamp(object.getString("stamp"));

                // comment is optional. When it is absent, setThreadComment is skipped and the
                // entity keeps its default, unlike more and threadUrl, whose absence throws.
                if (object.has("comment")) {
                    JSONArray commentArray = object.getJSONArray("comment");
                    List<BbsCommentEntity> commentEntityList = new ArrayList<>();
                    for (int j = 0; j < commentArray.length(); j++) {
                        commentEntityList.add(BbsCommentEntity.newInstance(commentArray.getJSONObject(j)));
                    }
                    entity.setThreadComment(BbsCommentEntity.boxing(commentEntityList));
                }
                entity.setThreadMore(object.getString("more"));
                entity.setThreadUrl(object.getString("threadUrl"));
                // Each entity gets its own clock read in milliseconds at parse time.
                entity.setModelCreateTime(System.currentTimeMillis());
                mEntityList.add(entity);
            }
        }
    }
}
