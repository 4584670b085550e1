/*
 * Keeps one boolean flag on the shared inst instance; setToast writes it, defaulting to false, and
 * getToast reads it back.
 */
package com.fenrivo.zalnevo.common.constants

class LastShareItemUtil {

    companion object {

        val inst = LastShareItemUtil()
    }

    // Whether a toast should be shown
    var needToast : Boolean = false
        get() = field

    fun setToast(show : Boolean = false) {
        needToast = show
    }

    fun getToast() : Boolean {
        return needToast
    }
}
