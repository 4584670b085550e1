/*
 * Holds one name and value pair for a TJB item.
 */
package com.fenrivo.zalnevo.searchlist.entity;

public class TjbItemEntity {

    public String name;

    public String value;
}
