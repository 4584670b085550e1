/*
 * Serializable mutable record for one listed item: numeric id, display strings, a video flag and a
 * floor price.
 */
package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

class VendorCarListEntity : Serializable {
    companion object {
        private const val serialVersionUID = 584796183807231527L
    }

    /**
     * Starts at 0 rather than null, unlike the string fields.
     */
    var eqId = 0
    var eqTitle: String? = null
    var midImageUrl: String? = null
    var eqTimeInfo: String? = null
    var areaInfo: String? = null
    var priceInfo: String? = null
    var detailUrl: String? = null
    var isShowVideo = false
    var updateTimeStr: String? = null
    var floorPrice: String? = null //保底价
}
