/*
 * Models one evaluation record with its product details, star and NPS flags, rating templates and
 * the users involved. Most fields are vals or have private setters, so outside code can read them
 * but not change them; only productInfo and comment can be assigned from outside. The inner
 * classes need an enclosing instance.
 */
package com.fenrivo.zalnevo.entity

class EvaluateItemEntity {
    var status: Int = 0
        private set

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var productInfo: EvaluateProductInfo

    var bizScence: Int = 0
        private set

    var title: String? = null
        private set
    var id: Int = 0
        private set

    var star: Int = 0
        private set

    var bizType: Int = 0
        private set

    var bizId: Int = 0
        private set

    var productId: Int = 0
        private set

    var score: Int = 0
        private set

    val fromUser: String = ""

    /**
     * Gives read-only access to the private fromUserId, which has no public setter.
     */
    fun getFromUserId() = fromUserId

    private var fromUserId: Int = 0

    var comment: String? = ""

    var toUser: String? = null
        private set

    var toUserId: Int = 0
        private set

    var toUserType: Int = 0
        private set

    var toUserPhotoUrl: String? = null
        private set

    var useStars: Boolean = false
        private set

    var useNps: Boolean = false
        private set

    var templateList: List<ServiceEvaluationTemplateDto>? = null
        private set

    val tags: String? = ""

    val starDesc: String? = ""

    val commentTime: String? = ""

    var createTime: Int = 0
        private set

    val bizSceneDesc: String = ""

    val nps: String = ""

    /**
     * Being inner, each template instance is tied to an EvaluateItemEntity and cannot be created
     * without one.
     */
    inner class ServiceEvaluationTemplateDto {
        var stars: String? = null
        var tags: String? = null
        var id: Int = 0
        var starsDesc: String? = null
        val title: String = ""
        val showStars: String? = ""
    }

    inner class EvaluateProductInfo {
        private var cityName: String = ""
        private var provinceName: String = ""
        private var hoursDesc: String = ""
        private var outDate: Int = 0
        var formatPrice: String = ""
        var titleInfo: String = ""
        var firstImgPathDto: ImageUrlDto? = null

        /**
         * Joins the fields in order, for example outDate 3, hoursDesc "2h", province "A", city "B"
         * gives "3年 | 2h | A-B".
         */
        val subTitle: String
            get() = "$outDate" + "年 | " + hoursDesc +
                    " | " + provinceName + "-" + cityName
    }

    inner class ImageUrlDto {
        var pathMid: String? = null
    }
}
