/*
 * Client-side IM user operations. A token is fetched and cached in shared preferences, a user's
 * detail is looked up through the module interface, and profile edits are sent. clearImUser
 * removes the cached token so that the next getImUserToken call fetches it again.
 */
package com.fenrivo.zalnevo.im.api;

import android.text.TextUtils;

import fenrivo.sdk.rxvolley.FenriVoHttpParams;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.im.entity.ImUserEntity;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

public class UserApi {


    /**
     * Returns the cached token at once when one exists. Otherwise it requests a new token, stores
     * it, and then reports it.
     */
    public void getImUserToken(final ApiResultCallback<ImUserEntity> callback) {
        String imUserToken = SharedPrefUtil.Companion.getInst().getString("TZB_IM_USER_TOKEN");
        // Both conditions must hold. With a cached token but a null callback, the else branch
        // still sends the request.
        if (!TextUtils.isEmpty(imUserToken) && callback != null) {
            callback.success(new ImUserEntity(imUserToken));
        } else {
            IMBaseServeApi.getInstance().doGet("/app/im/contacts/getToken", null, ImUserEntity.class, new IMBaseServeApi.ResultCallback() {
                @Override
                public void onResult(Object object) {

                    // The token is stored only when both a callback and a result exist. The result
                    // is cast because ResultCallback is untyped.
                    if (callback != null && object != null) {
                        ImUserEntity entity = (ImUserEntity) object;
                        SharedPrefUtil.Companion.getInst().putString("TZB_IM_USER_TOKEN", entity.getToken());
                        callback.success(entity);
                    }
                }

                // Failures are ignored here.
                @Override
                public void onError(FenrivoBasicResponse error) {

                }
            });
        }

    }

    public void getUserDetail(String userId, final ApiResultCallback<ImUserEntity> callback) {
        IMModelImpRouter.getInst().getModuleInterface().getTargetUserInfo(userId, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int id, int status, Object object) {
                // Only id 0 delivers a result, and status is not checked. Any other id reports
                // nothing to the callback.
                if (id == 0) {
                    if (callback != null) callback.success((ImUserEntity) object);
                }
            }
        });
    }

    public void editIMUserInfo(FenriVoHttpParams params) {
        // Null params send nothing. The response and any error are both ignored.
        if (params == null) return;
        IMBaseServeApi.getInstance().doGet("im/contactsBook/setMyContactsInfo", params, ImUserEntity.class, new IMBaseServeApi.ResultCallback() {
            @Override
            public void onResult(Object object) {

            }

            @Override
            public void onError(FenrivoBasicResponse error) {

            }
        });
    }

    public void clearImUser() {
        SharedPrefUtil.Companion.getInst().remove("TZB_IM_USER_TOKEN");
    }
}
