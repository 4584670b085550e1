/*
 * Requests one page from the comment lookup endpoint, adding pageIndex to the base request
 * parameters.
 */
package com.fenrivo.zalnevo.api.usercenter

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi
import com.kymjs.rxvolley.client.HttpParams

class InfoApiServiceEvaluationList (var pageIndex: Int): ZalneVoServerByVoApi(RELATIVE_URL){

    companion object {
        private const val RELATIVE_URL = "/personal/comment/find"
    }

    /**
     * Keeps every parameter the base class supplies and only adds pageIndex.
     */
    override fun getRequestParams(): HttpParams {
        val params = super.getRequestParams()
        params.put("pageIndex",pageIndex)
        return params
    }



}
