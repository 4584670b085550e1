/*
 * Serializable holder for two nullable lists, equipment labels and image types, both null until
 * assigned.
 */
package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

class PrepareDateEntity : Serializable {
    companion object {
        private const val serialVersionUID = -8465736191298683488L
    }

    var moduleEq: List<EquipmentLabelListEntity>? = null
    var moduleImage: List<VendorImageTypeEntity>? = null
}
