/*
 * Uploads a new avatar file for a forum user to the forum host, then copies the returned
 * middle-size avatar into the user of both global holders. getRequestParams sends the mode, the
 * file and the uid. parseReponse builds the inner response, whose constructor both parses the
 * reply and updates global state.
 */
package com.fenrivo.zalnevo.api.bbs;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.BbsUserEntity;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsUserApiChangeAvatar extends BbsServerApi {
    private static final String RELATIVE_URL = "/tbbapi.php";

    private final int mBbsUid;
    private File mFile;

    public BbsUserApiChangeAvatar(int pBbsUid,File pFile) {
        super(RELATIVE_URL);
        mBbsUid=pBbsUid;
        mFile = pFile;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams paramsSdk = super.getRequestParams();

        paramsSdk.put("mod","changeAvatar");
        // The File object itself goes into the params, next to the string mode and the integer
        // uid.
        paramsSdk.put("avatar",mFile);
        paramsSdk.put("uid",mBbsUid);
        return paramsSdk;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonResponse) throws JSONException {
        return new BbsUserApiChangeAvatarResponse(jsonResponse);
    }

    @Override
    protected int getHttpRequestType() {
        // Replaces the base class's request type with code 2 for this upload.
        return 2;
    }

    public class BbsUserApiChangeAvatarResponse extends FenrivoBasicResponse {

        public final BbsUserEntity entity;

        public BbsUserApiChangeAvatarResponse(JSONObject jsonResponse) throws JSONException {
            super(jsonResponse);

            JSONObject json = jsonResponse.getJSONObject("items");

            // All reply fields are read by BbsUserEntity.newInstance from "items"; a missing
            // "items" throws before any global user is touched.
            entity = BbsUserEntity.newInstance(json);
            //更新头像
            ZalneVoGlobal.getInst().getUser().setImagePath2(entity.getAvatarMiddle());
            // The same middle avatar path is written to the user of both global singletons, and
            // only once parsing has succeeded.
            ZalneVoGlobalExtend.getInst().getUser().setImagePath2(entity.getAvatarMiddle());
        }
    }

}
