/*
 * Requests one page of the current user's reply-me list from the forum server and turns the JSON
 * reply into BbsReplayMeEntity rows. getRequestParams adds mod, uid and page to the base
 * parameters. For pages past the first, it also sends back a list time saved earlier under this
 * class's simple name. parseReponse builds the nested response class, which saves the server's new
 * time under that same key before reading items, so a first-page call must be parsed before later
 * pages can send a matching time. User, image and comment sub-objects are stored as the strings
 * their entity classes' boxing methods produce.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsReplayMeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的回复信息
 * /tbbapi.php/?mod=getReplyMe&uid=...&page=...
 */
public class BbsUserApiGetReplyMe extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    /**
     * Both values go into the query unchanged, and mPage also decides whether a stored time is
     * sent.
     */
    private final int mUid;
    private final int mPage;

    public BbsUserApiGetReplyMe(int uid, int page) {
        super(RELATIVE_URL);
        mUid = uid;
        mPage = page;

    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getReplyMe");
        params.put("uid", mUid);
        params.put("page", mPage);
        // Pages 0 and 1 count as a fresh start and send no time. For page 2, say, the time saved
        // by the last parsed response of this request type is sent as a string.
        if (mPage != 0 && mPage != 1) {
            params.put("time", String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(BbsUserApiGetReplyMe.class.getSimpleName())));
        }
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiGetReplyMeResponse(response);
    }

    /**
     * Non-static inner class, so it can only be built through an outer instance, which
     * parseReponse supplies.
     */
    public class BbsUserApiGetReplyMeResponse extends FenrivoBasicResponse {

        public final List<BbsReplayMeEntity> mEntityList;

        public BbsUserApiGetReplyMeResponse(JSONObject response) throws JSONException {
            super(response);

            // optLong yields 0 when time is absent, so a reply without it stores 0 for the next
            // page request. Every parsed page overwrites the stored value, not just the first.
            long time = response.optLong("time");
            ZalneVoGlobalExtend.getInst().setListTime(time, BbsUserApiGetReplyMe.class.getSimpleName());

            mEntityList = new ArrayList<>();

            // items is required: a missing array throws JSONException and the whole response
            // fails, while an empty one leaves mEntityList empty.
            JSONArray array = response.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BbsReplayMeEntity entity = new BbsReplayMeEntity();
                entity.setTid(object.getInt("tid"));
                entity.setThreadTitle(object.getString("title"));
                entity.setThreadMessage(object.getString("message"));
                // The user object is parsed into an entity, then flattened with boxing so the row
                // holds it as a single string.
                entity.setThreadUserStr(BbsUserEntity.boxing(BbsUserEntity.newInstance(object.getJSONObject("user"))));
                entity.setThreadFavor(object.getString("favor"));
                entity.setThreadDateLine(object.getLong("dateline"));
                entity.setThreadTypeId(object.getInt("typeid"));
                entity.setThreadType(object.getString("type"));
                entity.setThreadViews(object.getInt("views"));
                entity.setThreadReplies(object.getInt("replies"));
                entity.setThreadFavorite(object.getInt("favorite"));

                // imglist is required for each item even when empty, and an empty array is still
                // boxed, as an empty list.
                JSONArray imgArray = object.getJSONArray("imglist");
                List<BbsImageEntity> imageEntityList = new ArrayList<>();
                for (int j = 0; j < imgArray.length(); j++) {
                    imageEntityList.add(BbsImageEntity.newInstance(imgArray.getJSONObject(j)));
                }
                entity.setThreadImageListStr(BbsImageEntity.boxing(imageEntityList));
                entity.setThreadStamp(object.getString("stamp"));

                // comment is optional. Without it, setThreadComment is never called and the row
                // keeps its default comment value, whereas more and threadUrl below are required.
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
                // Stamped with the parse time in milliseconds, one clock read per item.
                entity.setModelCreateTime(System.currentTimeMillis());
                mEntityList.add(entity);
            }
        }
    }
}
