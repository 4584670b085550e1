/*
 * Mutable evaluation summary: total count, highest data id, business type.
 */
package com.fenrivo.zalnevo.entity

class EvaluateSummary {

    var total: Int = 0
    var maxDataId: Int = 0
    var bizType: Int = 0
}
