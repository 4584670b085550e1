package com.fenrivo.zalnevo.utils;

import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;

import java.io.Serializable;

/**
 * A deep copy of a serializable object (e.g. a selection map to edit without touching the
 * original).
 */
public class CloneUtil {

    public static Object clone(Serializable object) {
        return ObjectStringUtil.String2Object(ObjectStringUtil.Object2String(object));
    }
}
