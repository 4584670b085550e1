/*
 * Sends a reply to thread tid on behalf of uid, with its content, a repquote value and an image
 * list already joined into one string. It only adds request parameters on top of the base class's
 * parameters and overrides the request type. It defines no response parser of its own.
 */
package com.fenrivo.zalnevo.api.bbs;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 发帖
 */
public class BbsUserApNewPost extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final int mTid, mRepquote, mUId;
    private final String mContent,mImgList;

    public BbsUserApNewPost(int uid , int tid, String content, int repquote,String imgList) {
        super(RELATIVE_URL);
        mUId = uid;
        mTid = tid;
        mContent = content;
        mRepquote = repquote;
        mImgList = imgList;
    }


    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "newPost");
        params.put("uid", mUId);
        params.put("tid", mTid);
        params.put("content", mContent);
        params.put("repquote", mRepquote);
        params.put("imglist", mImgList);
        return params;
    }

    /**
     * Returns 2 in place of the base class's request type. BbsUserApNewThread returns the same
     * value.
     */
    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
