/*
 * Fetches the stored rating for one purchased service from /personal/comment/get. The purchase id
 * is added to the base request parameters, and the reply's "result" object is mapped with Gson
 * into a ServiceComentTagEntity held on the response.
 */
package com.fenrivo.zalnevo.api.usercenter

import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import com.fenrivo.zalnevo.entity.usercenter.ServiceComentTagEntity
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kymjs.rxvolley.client.HttpParams

import org.json.JSONObject

class InfoApiGetServiceComment(val mPurchaseViewId: Int):ZalneVoServerByVoApi(RELATIVE_URL) {
    companion object {
        private val RELATIVE_URL = "/personal/comment/get"
    }
    override fun getRequestParams(): HttpParams {
        val params = super.getRequestParams()
        params.put("purchaseViewId",mPurchaseViewId)
        return params

    }

    override fun parseReponse(jsonObject: JSONObject): FenrivoBasicResponse {
        return GetServiceCommentResponse(jsonObject)
    }

    override fun getHttpRequestType(): Int {
        return 1;
    }
    inner class GetServiceCommentResponse(jsonObject: JSONObject):FenrivoBasicResponse(jsonObject){
        /**
         * getJSONObject throws JSONException when "result" is missing or not an object, so such a
         * reply fails while the response is built.
         */
        val result = jsonObject.getJSONObject("result")!!

        /**
         * The object is turned back into JSON text so Gson can map its fields by name.
         */
        var entity: ServiceComentTagEntity = Gson().fromJson<ServiceComentTagEntity>(result.toString(), object : TypeToken<ServiceComentTagEntity>() {}.type)

    }
}
