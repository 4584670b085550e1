/*
 * Holds one service entry from the user's purchases. Each field starts at zero, false, true or
 * empty text until it is set.
 */
package com.fenrivo.zalnevo.entity.usercenter

/**
 * Des:我的购买里面的服务评价数据
 */

class ServiceEvaluationEntity {
    /**
     * 机型id
     */
    var eqId = 0
    /**
     * 服务id
     */
    var purchaseViewId = 0
    /**
     * 显示评论评论按钮
     */
    var showCommentBtn = false
    /**
     * 显示视频
     */
    var showVideo = false
        /**
         * Only code inside this class can change showVideo; other code can only read it.
         */
        private set
    /**
     * 标题
     */
    var eqTitle = ""
    var areaInfo = ""
    /**
     * 服务价格
     */
    var priceInfo = ""
    /**
     * 跳转链接
     */
    var detailUrl = ""
    /**
     * 有效期
     */
    var eqTimeInfo = ""
    /**
     * 评价按钮
     */
    var canCommentBtn = true
    /**
     * 专属管理员
     */
    var extManagerStr = ""
    /**
     * 图片地址
     */
    var midImageUrl = ""
    /**
     * 降价
     */
    val reducedPriceStr = ""

}
