package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * One tag in the equipment list's tag cloud: a chosen filter (its kind, id and parent id) or a
 * guide / reset tag, with the style it is drawn in.
 */
public class CarListTabCloudEntity implements Serializable {

    /** How the tag is drawn: a removable filter, a fixed one, a guide to pick more, a reset. */
    public enum TagStyleType {
        TYPE_NORMAL, TYPE_FIXED, TYPE_GUIDE, TYPE_RESET
    }

    /** What the tag filters by. */
    public enum DataType {
        CATEGORY_PARENT, CATEGORY_CHILD, BRAND, SERIES, MODEL, PROVINCE, CITY, FILTER, EQSOURCE, KEYWORD, RESET
    }

    private String id;
    private String parentId;
    private String title;
    private DataType dataType;
    private TagStyleType tabStyleType;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public TagStyleType getTabStyleType() {
        return tabStyleType;
    }

    public void setTabStyleType(TagStyleType tabStyleType) {
        this.tabStyleType = tabStyleType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
