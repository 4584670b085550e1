package com.fenrivo.zalnevo.entity.usercenter

import com.fenrivo.zalnevo.entity.ManagerBaseInfo

/**
 * Only eqInfo, items and managerInfo can be null; remark and score have defaults.
 */
class ServiceComentTagEntity {
    var eqInfo: ServiceEvaluationEntity? = null
    //快捷评价
    var items: ArrayList<String>? = null
    //评论
    var remark: String = ""
    var score: Int = 0
    var managerInfo: ManagerBaseInfo? = null
}
