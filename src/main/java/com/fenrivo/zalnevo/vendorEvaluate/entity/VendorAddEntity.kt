package com.fenrivo.zalnevo.vendorEvaluate.entity

import java.io.Serializable

/**
 * The equipment form of the vendor evaluation, kept in ZalneVoGlobalExtend until the video step sends it.
 */
class VendorAddEntity : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var categoryId: String? = null
    var secondCaregoryId: String? = null
    var serialId: String? = null
    var brandId: String? = null
    var modelId: String? = null
    var outDate: String? = null
    var provinceId: String? = null
    var cityId: String? = null
    var countryId: String? = null
    var remark: String? = null
    var hours: String? = null
    var eqLabelStr: String? = null
    var basePrice: String? = null
}
