/*
 * Two enums naming the filter groups of a list screen: main filter tabs and the sub-filters within
 * them.
 */
package com.fenrivo.zalnevo.searchlist.def;

public class FilterDef {

    public enum MainFilter{
        TYPE_SORT,
        TYPE_CATEGORY,
        TYPE_BRAND,
        TYPE_FILTER,
        TYPE_SOURCES
    }

    public enum SubFilter{
        TYPE_TJB,//铁甲保
        TYPE_PRICE,
        TYPE_TONNAGE,
        TYPE_PUBTIME,
        TYPE_SERVICETIME
    }
}
