/*
 * Supplies the current selection, which CustomGridContent casts to CommonGridItemEntity when it
 * loads or refreshes its choice.
 */
package com.fenrivo.zalnevo.searchlist.customized;

public interface RefreshDataListener {

     Object getCurrentSelection();
}
