package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * One photo slot: path is the local file, url the uploaded address, required "true"/"false".
 */
class VendorImageItemEntity : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    enum class UploadState { NONE, UPLOAD, SUCCESS, FAIL }

    var id: String? = null
    var title: String? = null
    var path: String? = null
    var url: String? = null
    var required: String? = null
    var state: UploadState? = UploadState.NONE

    fun reset() {
        state = UploadState.NONE
        path = ""
        url = ""
    }
}
