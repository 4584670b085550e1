/*
 * Requests one page of service evaluations by POST to the comment-find path and turns the "items"
 * array inside the response's "result" into a list of ServiceEvaluationEntity. pageIndex is a var
 * read each time parameters are built, so a caller can change it between requests to move through
 * pages.
 */
package com.fenrivo.zalnevo.api

import fenrivo.sdk.rxvolley.FenrivoBasicResponse
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluationEntity
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kymjs.rxvolley.RxVolley
import com.kymjs.rxvolley.client.HttpParams
import org.json.JSONObject

class InfoApiServiceEvaluationList(var pageIndex:Int) : ZalneVoServerByVoApi(RELATIVE_URL) {

    override fun getRequestParams(): HttpParams {
        var params = super.getRequestParams()
        params.put("pageIndex",pageIndex)
        return params
    }

    companion object {
        private var RELATIVE_URL = "/personal/comment/find"
    }

    override fun parseReponse(json: JSONObject): FenrivoBasicResponse {
        return ServiceEvaluationApiInfoResponse(json)
    }

    override fun getHttpRequestType(): Int {
        return RxVolley.Method.POST
    }

    class ServiceEvaluationApiInfoResponse(json: JSONObject) : FenrivoBasicResponse(json) {
        /**
         * Starts empty and stays empty when items has no elements; otherwise it keeps the server's
         * order.
         */
        var serviceEvaluationList: ArrayList<ServiceEvaluationEntity> = arrayListOf()

        init {
            val result = json.getJSONObject("result")
            if (result != null) {
                val jsonArray = result.getJSONArray("items")
                val type = object : TypeToken<ServiceEvaluationEntity>() {


                }.type

                val N = jsonArray!!.length()
                for (i in 0 until N) {
                    // Each element is turned back into a string and parsed on its own, so three
                    // items mean three Gson calls and three entities.
                    val evaluation = Gson()
                            .fromJson<ServiceEvaluationEntity>(jsonArray.get(i).toString(), type)
                    serviceEvaluationList.add(evaluation)
                }
            }
        }
    }
}
