package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * An uploaded video as the add request sends it.
 */
open class VendorVideoUploadEntity : Serializable {
    var id: String? = null
    var busId: String? = null
    var path: String? = null
    var thumbnailPath: String? = null
}
