package com.fenrivo.zalnevo.fragment.usercenter

/**
 * Argument bundle keys; readers must use these exact strings.
 */
private const val ARG_DATA = "DATA"
private const val ARG_INDEX = "pageIndex"
