package com.fenrivo.zalnevo.common.constants;

/**
 * The app's shared constants, read under this package by the current-generation screens.
 */
public class Constants extends com.fenrivo.zalnevo.searchlist.constants.Constants {
}
