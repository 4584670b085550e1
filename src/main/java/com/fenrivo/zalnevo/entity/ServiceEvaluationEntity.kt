/*
 * Serializable display record for an evaluated item: id, title, area, links, price and time text,
 * plus comment-button flags.
 */
package com.fenrivo.zalnevo.entity

import java.io.Serializable

class ServiceEvaluationEntity:Serializable {
    var eqId = 0
    var eqTitle = ""
    var areaInfo = ""
    //详情URL
    var detailUrl = ""
    var midImageUrl = ""
    //价格
    var priceInfo = ""
    /**
     * Declared val with an empty default, so Kotlin code cannot reassign it.
     */
    val reducedPriceStr = ""
    var eqTimeInfo = ""

    var extManagerStr = ""

    var purchaseViewId = 0

    var showCommentBtn = false

    /**
     * Defaults to true while showCommentBtn defaults to false.
     */
    var canCommentBtn = true

    val showVideo = false
}
