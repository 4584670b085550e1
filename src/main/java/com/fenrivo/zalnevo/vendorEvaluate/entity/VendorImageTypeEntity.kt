package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * One photo group of the vendor module data; showBatch "true" offers a batch upload.
 */
class VendorImageTypeEntity : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var title: String? = null
    var showBatch: String? = null
    var images: List<VendorImageItemEntity>? = null
}
