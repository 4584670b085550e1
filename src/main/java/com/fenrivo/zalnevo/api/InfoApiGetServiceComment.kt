/*
 * Asks the server, by POST to the comment-get path, for the service comment of one purchase view
 * and maps the response's "result" object onto one ServiceComentTagEntity. It starts from the base
 * class's request parameters and adds the view id.
 */
package com.fenrivo.zalnevo.api

import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import com.fenrivo.zalnevo.entity.usercenter.ServiceComentTagEntity
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kymjs.rxvolley.RxVolley
import com.kymjs.rxvolley.client.HttpParams
import org.json.JSONObject

class InfoApiGetServiceComment(val mPurchaseViewId:Int) : ZalneVoServerByVoApi(RELATIVE_URL) {
    override fun getRequestParams(): HttpParams {
        var params = super.getRequestParams()
        // The id fixed at construction goes out as the purchaseViewId field on every request.
        params.put("purchaseViewId",mPurchaseViewId)
        return params
    }

    companion object {
        private var RELATIVE_URL = "/personal/comment/get"
    }

    override fun parseReponse(json: JSONObject): FenrivoBasicResponse {
        return GetServiceCommentResponse(json)
    }

    override fun getHttpRequestType(): Int {
        return RxVolley.Method.POST
    }


    inner class GetServiceCommentResponse(json: JSONObject) : FenrivoBasicResponse(json) {
        /**
         * org.json throws if "result" is missing, so construction fails instead of leaving entity
         * unset.
         */
        var result = json.getJSONObject("result")
        var entity: ServiceComentTagEntity

        init {
            val type = object : TypeToken<ServiceComentTagEntity>() {


            }.type
            // Gson maps the whole result object onto one entity by field name.
            entity = Gson().fromJson<ServiceComentTagEntity>(result.toString(), type)
        }
    }
}
