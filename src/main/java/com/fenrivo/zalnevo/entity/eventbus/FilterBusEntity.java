/*
 * Generic event payload for filter selections. It carries up to three levels of selected entities
 * (parent, child, grandchild), a key-value entity for the finest-level options, an optional list
 * of Model, a type code and a hot-recommend flag. The type code, taken from TYPE, tags which kind
 * of filter the payload carries. The generic parameters let each kind use its own entity classes.
 */
package com.fenrivo.zalnevo.entity.eventbus;

import com.zalnevo.db.entity.Model;

import java.util.List;

public class FilterBusEntity<T, K, F> {

    /**
     * Codes for the type field. CITY shares the value 4 with MODEL, so a receiver cannot tell
     * those two apart from the type alone.
     */
    public interface TYPE {
        public int CATEGORY = 1;
        public int BRAND = 2;
        public int SERIES = 3;
        public int MODEL = 4;
        public int CITY = MODEL;
        public int SORT = 5;
        public int FILTER = 6;
        public int AREA = 7;
        public int COUNTRY = 8;
        public int REPAIR_TYPE = 9;
        public int CATEGORY_BRAND = 10;
        public int MULTI_MODEL = 11;
    }

    T parentEntity;// 需要过滤的父级
    K childEntity;// 需要过滤的子集
    F grandChildEntity;
    KeyValue<String, String> modelEntity;// 自定义实体，保存所有最小粒度的选项数据。

    /**
     * Neither constructor fills this list, so it stays null until setModelList is called.
     */
    List<Model> modelList;

    int type;
    boolean hotRecommend;// 热门推荐选中标志


    /**
     * Leaves type at 0, which matches no TYPE constant, until setType is called.
     */
    public FilterBusEntity() {
    }

    public FilterBusEntity(int _type, T t, K k, F f, KeyValue<String, String> modelT, boolean hotRecommend) {
        type = _type;
        parentEntity = t;
        childEntity = k;
        grandChildEntity = f;
        modelEntity = modelT;
        this.hotRecommend = hotRecommend;
    }

    public KeyValue<String, String> getModelEntity() {
        return modelEntity;
    }

    public void setModelEntity(KeyValue<String, String> modelEntity) {
        this.modelEntity = modelEntity;
    }

    public void setModelList(List<Model> models) {
        this.modelList = models;
    }

    public List<Model> getModelList() {
        return modelList;
    }

    public K getChildEntity() {
        return childEntity;
    }

    public void setChildEntity(K childEntity) {
        this.childEntity = childEntity;
    }

    public F getGrandChildEntity() {
        return grandChildEntity;
    }

    public void setGrandChildEntity(F grandChildEntity) {
        this.grandChildEntity = grandChildEntity;
    }


    public T getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(T parentEntity) {
        this.parentEntity = parentEntity;
    }

    public int getType() {
        return type;
    }

    public boolean getHotRecommend() {
        return hotRecommend;
    }

    public void setHotRecommend(boolean hotRecommend) {
        this.hotRecommend = hotRecommend;
    }

    public void setType(int type) {
        this.type = type;
    }

}
