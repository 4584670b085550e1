package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * One equipment label. parenId "-1" marks a group title; checked and multipleChoice hold "true"/"false".
 */
class VendorTagEntity : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var id: String? = null
    var name: String? = null
    var parenId: String? = null
    var checked: String? = null
    var multipleChoice: String? = null
}
