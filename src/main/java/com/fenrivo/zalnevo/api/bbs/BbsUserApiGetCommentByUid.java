/*
 * Fetches one page of comment items for uid and viewuid, and maps each returned item into a
 * BbsUserCommentEntity. Paging works like the other list requests. For pages after the first,
 * getRequestParams sends the time that the previous reply stored in ZalneVoGlobalExtend under this
 * class's simple name. The response constructor overwrites that time each time it parses. Each
 * item's user, images and optional comments are packed into strings with the entities' boxing
 * methods.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsCommentEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsImageEntity;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;
import com.zalnevo.generator.entity.BbsUserCommentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的评论
 */
public class BbsUserApiGetCommentByUid extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final int mUid;
    private int mViewUid;
    private final int mPage;

    /**
     * The parameter shares the field's name mViewUid, so the assignment needs this. to reach the
     * field instead of the parameter.
     */
    public BbsUserApiGetCommentByUid(int uid, int mViewUid, int page) {
        super(RELATIVE_URL);
        mUid = uid;
        this.mViewUid = mViewUid;
        this.mPage = page;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "getCommentByUid");
        params.put("uid",mUid);
        params.put("viewuid", mViewUid);
        params.put("page", mPage);
        // Pages 0 and 1 send no time. Page 2, or any other value including negatives, sends the
        // stored one. For example, after a reply carrying "time": 500, a request for page 3 sends
        // time "500".
        if(mPage!=0 && mPage!=1){
            String cls = BbsUserApiGetCommentByUid.class.getSimpleName();
            String strTime = String.valueOf(ZalneVoGlobalExtend.getInst().getListTime(cls));
            params.put("time",strTime);
        }
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject reponseObj) throws JSONException {
        // The inner class is named BbsInfoApiGetThreadListResponse, but it fills a list of
        // BbsUserCommentEntity items.
        return new BbsInfoApiGetThreadListResponse(reponseObj);
    }

    public class BbsInfoApiGetThreadListResponse extends FenrivoBasicResponse {
        public final List<BbsUserCommentEntity> mEntityList;

        public BbsInfoApiGetThreadListResponse(JSONObject jsonObject) throws JSONException {
            super(jsonObject);
            // A missing or non-numeric "time" becomes 0 through optLong, and the 0 is stored.
            // Later page requests would then send "0".
            long  time = jsonObject.optLong("time");
            String cls = BbsUserApiGetCommentByUid.class.getSimpleName();
            // The time is written under this class's simple name, the key getRequestParams reads.
            // It is written before the items are parsed, so a throw further down does not undo it.
            ZalneVoGlobalExtend.getInst().setListTime(time, cls);
            mEntityList = new ArrayList<>();
            // "items", "user", "imglist" and each scalar read with a get method are required. Any
            // one missing throws JSONException for the whole response.
            JSONArray itmeArray = jsonObject.getJSONArray("items");
            for (int i = 0; i < itmeArray.length(); i++) {
                JSONObject itemObj = itmeArray.getJSONObject(i);
                BbsUserCommentEntity itemEntity = new BbsUserCommentEntity();
                itemEntity.setTid(itemObj.getInt("tid"));
                itemEntity.setThreadTitle(itemObj.getString("title"));
                itemEntity.setThreadMessage(itemObj.getString("message"));

                JSONObject userObj = itemObj.getJSONObject("user");
                BbsUserEntity userEntity = BbsUserEntity.newInstance(userObj);
                itemEntity.setThreadUserStr(BbsUserEntity.boxing(userEntity));

                itemEntity.setThreadFavor(itemObj.getString("favor"));
                itemEntity.setThreadDateLine(itemObj.getLong("dateline"));
                itemEntity.setThreadTypeId(itemObj.getInt("typeid"));
                itemEntity.setThreadType(itemObj.getString("type"));
                itemEntity.setThreadViews(itemObj.getInt("views"));
                itemEntity.setThreadReplies(itemObj.getInt("replies"));
                itemEntity.setThreadFavorite(itemObj.getInt("favorite"));
                JSONArray imgListArray = itemObj.getJSONArray("imglist");
                List<BbsImageEntity>  imgList = new ArrayList<>();
                for (int j=0; j< imgListArray.length();j++){
                    JSONObject imgObj = imgListArray.getJSONObject(j);
                    imgList.add(BbsImageEntity.newInstance(imgObj));
                }
                // An empty "imglist" still produces a boxed empty list rather than leaving the
                // field unset.
                itemEntity.setThreadImageListStr(BbsImageEntity.boxing(imgList));

                itemEntity.setThreadStamp(itemObj.getString("stamp"));
                // "comment" is the one optional array. Without it, setThreadComment is not called
                // for that entity.
                if (itemObj.has("comment")) {
                    JSONArray commentArray = itemObj.getJSONArray("comment");
                    List<BbsCommentEntity>  commentEntities = new ArrayList<>();
                    for (int j=0; j< commentArray.length();j++){
                        JSONObject commentTempObj = commentArray.getJSONObject(j);
                        commentEntities.add(BbsCommentEntity.newInstance(commentTempObj));
                    }
                    itemEntity.setThreadComment(BbsCommentEntity.boxing(commentEntities));
                }
                itemEntity.setThreadMore(itemObj.getString("more"));
                itemEntity.setThreadUrl(itemObj.getString("threadUrl"));
                // The device clock at parse time is used here, not the server-supplied time.
                itemEntity.setModelCreateTime(System.currentTimeMillis());
                mEntityList.add(itemEntity);
            }

        }
    }
}
