/*
 * Sends one rating of a purchased service to the relative path /personal/comment/add. The four
 * constructor values become request parameters, and the reply is wrapped in a response that adds
 * nothing to FenrivoBasicResponse.
 */
package com.fenrivo.zalnevo.api.usercenter

import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi
import com.kymjs.rxvolley.client.HttpParams

import org.json.JSONObject

class InfoApiAddServiceComment(private val purchaseViewId: Int,private val score: Int,private val items: String,private val remark: String):ZalneVoServerByVoApi(RELATIVE_URL){
    companion object {
        private val RELATIVE_URL = "/personal/comment/add"
    }
    override fun getRequestParams(): HttpParams {
        // Starts from the base class's parameters so its shared fields stay in the request; the
        // rating values are then added under fixed keys.
        val params = super.getRequestParams()
        params.put("purchaseViewId",purchaseViewId)
        params.put("score",score)
        params.put("items",items)
        params.put("remark",remark)
        return params

    }

    override fun parseReponse(jsonObject: JSONObject): FenrivoBasicResponse {
        return AddServiceCommentResponse(jsonObject)
    }

    override fun getHttpRequestType(): Int {
        return 2;
    }
    inner class AddServiceCommentResponse(jsonObject: JSONObject):FenrivoBasicResponse(jsonObject){
    }
}
