/*
 * Holds one evaluation record plus its product, image and template details. Most scalar fields
 * have private setters, so outside code can only read them, while productInfo, comment and the
 * inner classes' var fields stay writable. The val strings keep their empty defaults in the shown
 * code. The inner classes need an EvaluateItemEntity instance to be created, and productInfo is
 * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
 */
package com.fenrivo.zalnevo.nps

class EvaluateItemEntity {
    /**
     * 产品信息
     */
    lateinit var productInfo: EvaluateProductInfo

    /**
     * id
     */
    var id: Int = 0
        /**
         * Only code inside this class can assign id, like the other private-set fields below.
         */
        private set
    var status: Int = 0
        private set
    var bizType: Int = 0
        private set
    /**
     * 交易服务的id
     */
    var bizId: Int = 0
        private set
    /**
     * 标题
     */
    var title: String? = null
        private set
    var star: Int = 0
        private set
    var bizScence: Int = 0
        private set
    var toUserId: Int = 0
        private set
    /**
     * 评论时间
     */
    var createTime: Int = 0
        private set
    /**
     * 评论人id
     */
    var fromUserId: Int = 0
        private set
    var useNps: Boolean = false
        private set
    var useStars: Boolean = false
        private set
    /**
     * 评论人
     */
    val fromUser: String = ""
    /**
     * 商户
     */
    var toUser: String? = null
        private set
    var productId: Int = 0
        private set
    /**
     * 商户头像
     */
    var toUserPhotoUrl: String? = null
        private set
    /**
     * 商户类型
     */
    var toUserType: Int = 0
        private set
    /**
     * 评论
     */
    var comment: String? = ""
    /**
     * 分数
     */
    var score: Int = 0
        private set
    /**
     * 标签
     */
    val tags: String = ""
    /**
     * 星级描述
     */
    val starDesc: String = ""
    /**
     * 评论时间
     */
    val commentTime: String = ""
    /**
     * 业务场景描述
     */
    val bizSceneDesc: String = ""
    /**
     * Fixed at the empty string here; no setter exists.
     */
    val nps: String = ""
    /**
     * 评价模板列表
     */
    var templateList: List<ServiceEvaluationTemplateDto>? = null
        private set

    /**
     * subTitle is rebuilt on every read from the private fields, e.g. outDate 5, hoursDesc
     * "2000h", provinceName "A", cityName "B" gives "5年 | 2000h | A-B".
     */
    inner class EvaluateProductInfo {

        /**
         * 图片信息
         */
        var firstImgPathDto: ImageUrlDto? = null

        /**
         * 标题
         */
        var titleInfo: String = ""

        /**
         * 年限
         */
        private var outDate: Int = 0

        /**
         * 价格描述
         */
        var formatPrice: String = ""

        /**
         * 省份
         */
        private var provinceName: String = ""

        /**
         * 城市
         */
        private var cityName: String = ""

        /**
         * 小时描述
         */
        private var hoursDesc: String = ""

        /**
         * 副标题， 年份 | 描述 | 省份 - 城市
         */
        val subTitle:String get(){return "${outDate}年 | $hoursDesc | $provinceName-$cityName" }
    }

    /**
     * Being inner, an instance can only be made through an EvaluateItemEntity.
     */
    inner class ImageUrlDto {
        /**
         * 中图片路径
         */
        var pathMid: String? = null
    }

    /**
     * stars and tags are kept as nullable strings, not parsed numbers or lists.
     */
    inner class ServiceEvaluationTemplateDto {
        /**
         * id
         */
        var id: Int = 0
        /**
         * 标题
         */
        val title: String = ""
        /**
         * 标签
         */
        var tags: String? = null
        /**
         * 评论描述
         */
        var starsDesc: String? = null
        /**
         * 星级
         */
        var stars: String? = null
        /**
         * Unlike starsDesc and stars, this is read-only and stays empty.
         */
        val showStars: String = ""
    }

}
