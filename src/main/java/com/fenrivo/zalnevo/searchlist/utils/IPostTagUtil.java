/*
 * Declares one method, getSelectTag, that implementers use to return a String.
 */
package com.fenrivo.zalnevo.searchlist.utils;

public interface IPostTagUtil {

    String getSelectTag();
}
