package com.fenrivo.zalnevo.entity.usercenter

import com.fenrivo.zalnevo.entity.ManagerBaseInfo

/**
 * Only items and managerInfo can be null; remark and score have defaults.
 */
class ServiceComentTagEntity {
    //快捷评价
    var items: ArrayList<String>? = null
    //评论
    var remark: String = ""
    var score: Int = 0
    var managerInfo: ManagerBaseInfo? = null
}
