/*
 * Serializable record linking an evaluated item and manager info with a score, tag strings and
 * remark.
 */
package com.fenrivo.zalnevo.entity

import java.io.Serializable
import java.util.ArrayList

class ServiceComentTagEntity : Serializable {
    var eqInfo: ServiceEvaluationEntity? = null
    var score = 0
    /**
     * Stays null until assigned, so readers must check it.
     */
    var items: ArrayList<String>? = null
    var remark = ""
    var managerInfo: ManagerBaseInfo? = null
}
