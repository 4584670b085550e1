/*
 * Declares one callback to advance to the fragment at an index, passing entries keyed by integer.
 */
package com.fenrivo.zalnevo.common;

import java.util.Map;

public interface FragmentNextInter<T> {
    void switchFragmentNext(int index, Map<Integer, T> infoMap);
}
