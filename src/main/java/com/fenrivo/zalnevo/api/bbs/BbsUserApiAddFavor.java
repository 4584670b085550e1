/*
 * Adds a thread to a user's favourites or removes it, by sending uid, tid and an operate string.
 * The operate string is sent exactly as passed, with no check. OPERATE_ADD and OPERATE_CANCEL are
 * the two values this class supplies. No response parser is defined here.
 */
package com.fenrivo.zalnevo.api.bbs;

import com.kymjs.rxvolley.client.HttpParams;

/**
 * 帖子收藏
 */
public class BbsUserApiAddFavor extends BbsServerApi {

    private static final String RELATIVE_URL = "/tbbapi.php";
    private final int mTid,mUId;
    private final String mOperate;
    public BbsUserApiAddFavor(  int uId, int tid,String operate) {
        super(RELATIVE_URL);
        mUId = uId;
        mTid =  tid;
        mOperate = operate;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mod", "addFavor");
        params.put("uid", mUId);
        params.put("tid",  mTid);
        params.put("operate", mOperate);
        return params;
    }
    public static final String OPERATE_ADD = "add";
    public static final String OPERATE_CANCEL = "cancel";
}
