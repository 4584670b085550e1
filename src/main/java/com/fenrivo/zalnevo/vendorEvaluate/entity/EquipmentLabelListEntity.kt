package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * One label group of the vendor module data: its title and the tags under it.
 */
class EquipmentLabelListEntity : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var title: String? = null
    var moduleEq: List<VendorTagEntity>? = null
}
