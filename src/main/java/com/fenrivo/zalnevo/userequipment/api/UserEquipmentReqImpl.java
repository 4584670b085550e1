/*
 * Wraps each user-equipment request in its API object and runs it through the shared execute
 * helper. Each public method passes either a Result, which picks the needed value out of its typed
 * response, or null when only success matters. execute turns each reply into a single callback
 * call with code 0 or -1, and drops the reply when no callback was given.
 */
package com.fenrivo.zalnevo.userequipment.api;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.zalnevo.generator.entity.VideoEqEntityV2;

import java.util.HashMap;
import java.util.List;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

/**
 * 用户设备的请求：发布/修改、编辑信息、图片模板、出厂年限、区域效验、下架、AI识别。
 * The callback gets 0 and the parsed data on success, -1 with the server's status and message
 * otherwise.
 */
public class UserEquipmentReqImpl {

    /**
     * Success carries the response's edit-info entity, and a null entity is reported as -1 with
     * status 0.
     */
    public void getEquipmentInfo(int eqId, final PublishListener.GeneralCallback callback) {
        execute(new UserApiGetEqEditInfo(eqId), callback, new Result() {
            @Override
            public Object of(FenrivoBasicResponse response) {
                return ((UserApiGetEqEditInfo.UserApiSeeEquipmentInfoResponse) response).mEntity;
            }
        });
    }

    /**
     * eqId -1 publishes a new machine. The videos ride on the entity; the API sends what it knows.
     */
    public void equipmentPublish(int eqId, EquipmentAddEntity entity, int templateId,
                                 List<EquipmentTemplateSubItemEntity> imgList, List<Integer> delImgIds,
                                 List<VideoEqEntityV2> videoList, List<Integer> delVideoIds, int source,
                                 final PublishListener.GeneralCallback callback) {
        // Video lists are copied onto the entity only when given, so a null list leaves whatever
        // the entity already holds. The entity must be non-null whenever either list is non-null.
        if (videoList != null) {
            entity.setVideoXList(videoList);
        }
        if (delVideoIds != null) {
            entity.setDeleteVideoXIds(delVideoIds);
        }
        // No Result is passed, so success reaches the callback as code 0 with null data.
        execute(new EquipmentApiAddEq(eqId, entity, templateId, imgList, delImgIds), callback, null);
    }

    public void getTemplate(String categoryId, String secondCategoryId, String modelId, final PublishListener.GeneralCallback callback) {
        execute(new EquipmentApiGetTemplate(categoryId, secondCategoryId, modelId), callback, new Result() {
            @Override
            public Object of(FenrivoBasicResponse response) {
                return ((EquipmentApiGetTemplate.EquipmentApiGetTemplateResponse) response).prepareDateEntity;
            }
        });
    }

    /**
     * Success carries a map with "startDate" and "endDate"; a model without a limit is reported
     * as -1.
     */
    public void getYearLimitation(String brandId, String modelId, final PublishListener.GeneralCallback callback) {
        execute(new DeviceYearLimitationQueryApi(brandId, modelId), callback, new Result() {
            @Override
            public Object of(FenrivoBasicResponse response) {
                DeviceYearLimitationQueryApi.YearLimitationResponse limit = (DeviceYearLimitationQueryApi.YearLimitationResponse) response;
                // Returning null makes execute report -1 with status 0 and the server message.
                // This is how a model with no limit reaches the caller.
                if (!limit.bLimited) {
                    return null;
                }
                HashMap<String, Integer> map = new HashMap<>();
                map.put("startDate", limit.limitLow);
                map.put("endDate", limit.limitHigh);
                return map;
            }
        });
    }

    public void regionValidationCheck(String provinceId, String cityId, String countyId, final PublishListener.GeneralCallback callback) {
        execute(new EquipmentApiCheckRegion(provinceId, cityId, countyId), callback, null);
    }

    public void equipmentTakeOff(int eqId, int reason, final PublishListener.GeneralCallback callback) {
        execute(new EquipmentApiTakeOff(eqId, reason), callback, null);
    }

    /**
     * Success carries the recognised machine's id as a string ("" when none matched).
     */
    public void aiEquipmentAnalyze(List<String> images, String longitude, String latitude, final PublishListener.GeneralCallback callback) {
        execute(new EquipmentApiAiAnalyze(images, longitude, latitude), callback, new Result() {
            @Override
            public Object of(FenrivoBasicResponse response) {
                return ((EquipmentApiAiAnalyze.AiAnalyzeResponse) response).mEqId;
            }
        });
    }

    /**
     * Maps a successful response to the data handed to the callback, and a null result counts as
     * failure.
     */
    private interface Result {
        Object of(FenrivoBasicResponse response);
    }

    private void execute(ZalneVoServerByVoApi api, final PublishListener.GeneralCallback callback, final Result result) {
        FenrivoRequestClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Without a callback the reply is dropped, so a caller that does not need the
                // outcome may pass null.
                if (callback == null) {
                    return;
                }
                // Any non-zero status is a failure: the callback gets -1, that status and the
                // server message, and the Result is never consulted.
                if (response.mStatus != 0) {
                    callback.onGeneralCallback(-1, response.mStatus, response.mMsg);
                    return;
                }
                // With no Result, data stays null and success is still reported. With a Result, a
                // null pick turns success into -1 with status 0, for example a template reply
                // without prepared data.
                Object data = result == null ? null : result.of(response);
                if (result != null && data == null) {
                    callback.onGeneralCallback(-1, response.mStatus, response.mMsg);
                    return;
                }
                // Success: code 0, status 0 and the picked data, which is null for requests
                // without a Result.
                callback.onGeneralCallback(0, response.mStatus, data);
            }
        });
    }
}
