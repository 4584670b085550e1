/*
 * Submits a structured thread form built from caller-supplied fields and reads back the thread the
 * server created. The constructor only stores the values, and getRequestParams sends all of them
 * along with mod=newOptionThread. getHttpRequestType overrides the request type with 2 in place of
 * the base class's own. The nested response class maps the single returned thread into a
 * BbsThreadListEntity with the same field mapping as the thread list parsers, storing nested user,
 * image and comment data as boxed strings.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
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

/**
 * 提交结构化表单
 */
public class BbsUserApiNewOptionThread extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    /**
     * Each field is sent under a parameter named after it without the m prefix and in lower case.
     * For example, mSortId goes as sortid and mFid as fid. Values are passed through without
     * checks.
     */
    private final int mFid;
    private final int mUid;
    private final String mSubject;
    private final int mSortId;
    private final String mLocation;
    private final int mAges;
    private final int mSalary;
    private final String mExperience;
    private final String mMobile;
    private final String mAbility;
    private final String mDirection;
    private final String mBenefit;


    /**
     * Argument order matters because several neighbours share a type. For example, location,
     * experience and mobile are all strings, and ages and salary are both ints, so a swapped call
     * still compiles.
     */
    public BbsUserApiNewOptionThread(int fid, int uid, String subject, int sortId, String location,
                                     int ages, int salary, String experience, String mobile,
                                     String ability, String direction, String benefit) {
        super(RELATIVE_URL);
        mFid = fid;
        mUid = uid;
        mSubject = subject;
        mSortId = sortId;
        mLocation = location;
        mAges = ages;
        mSalary = salary;
        mExperience = experience;
        mMobile = mobile;
        mAbility = ability;
        mDirection = direction;
        mBenefit = benefit;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "newOptionThread");
        params.put("fid", mFid);
        params.put("uid", mUid);
        params.put("subject", mSubject);
        params.put("sortid", mSortId);
        params.put("location", mLocation);
        params.put("ages", mAges);
        params.put("salary", mSalary);
        params.put("experience", mExperience);
        params.put("mobile", mMobile);
        params.put("ability", mAbility);
        params.put("direction", mDirection);
        params.put("benefit", mBenefit);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException {
        return new BbsUserApiNewOptionThreadResponse(response);
    }

    /**
     * Returns 2, overriding the base class's request type for this call, as BbsUserApiUploadPic
     * also does.
     */
    @Override
    protected int getHttpRequestType() {
        return 2;
    }

    public class BbsUserApiNewOptionThreadResponse extends FenrivoBasicResponse {

        public final BbsThreadListEntity entity;

        public BbsUserApiNewOptionThreadResponse(JSONObject response) throws JSONException {
            super(response);
            // Unlike the list requests, items here is one JSON object, not an array. If the server
            // sends an array, getJSONObject throws.
            JSONObject object = response.getJSONObject("items");
            entity = new BbsThreadListEntity();
            entity.setTid(object.getInt("tid"));
            entity.setThreadTitle(object.getString("title"));
            entity.setThreadMessage(object.getString("message"));
            // The user object is parsed into an entity and boxed into a single string.
            entity.setThreadUserStr(BbsUserEntity.boxing(BbsUserEntity.newInstance(object.getJSONObject("user"))));
            entity.setThreadFavor(object.getString("favor"));
            entity.setThreadDateLine(object.getLong("dateline"));
            entity.setThreadTypeId(object.getInt("typeid"));
            entity.setThreadType(object.getString("type"));
            entity.setThreadViews(object.getInt("views"));
            entity.setThreadReplies(object.getInt("replies"));
            entity.setThreadFavorite(object.getInt("favorite"));

            // imglist is required; an empty array gives a boxed empty list.
            JSONArray imgArray = object.getJSONArray("imglist");
            List<BbsImageEntity> imageEntityList = new ArrayList<>();
            for (int j = 0; j < imgArray.length(); j++) {
                imageEntityList.add(BbsImageEntity.newInstance(imgArray.getJSONObject(j)));
            }
            entity.setThreadImageListStr(BbsImageEntity.boxing(imageEntityList));
            entity.setThreadStamp(object.getString("stamp"));

            // comment is the only optional key here. Every other field read in this constructor
            // throws JSONException when absent.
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
        }
    }
}
