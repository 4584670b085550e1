/*
 * Mutable evaluation summary counters: maxDataId, total and bizType, all defaulting to zero.
 */
package com.fenrivo.zalnevo.nps

class EvaluateSummary {
    var maxDataId: Int = 0

    var total: Int = 0

    var bizType: Int = 0

}
