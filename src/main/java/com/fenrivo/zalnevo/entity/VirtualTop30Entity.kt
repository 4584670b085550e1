/*
 * Non-serializable holder of icon tag, image, price interval and title strings, all defaulting to
 * empty.
 */
package com.fenrivo.zalnevo.entity

class VirtualTop30Entity {
    var topIconTag = ""

    var img = ""

    var priceInterval = ""

    var titile = ""
}
