package com.fenrivo.zalnevo.searchlist.entity;

import com.zalnevo.db.entity.FilterNew;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a dropdown grid: the label shown, its id, and the object it stands for (a filter
 * option, a sort, a source).
 */
public class CommonGridItemEntity {

    private Object data;
    private String name;
    private String id;

    public CommonGridItemEntity(Object data, String name, String id) {
        this.data = data;
        this.name = name;
        this.id = id;
    }

    public static CommonGridItemEntity parse(FilterNew filter) {
        return new CommonGridItemEntity(filter, filter.getName(), filter.getId());
    }

    public static List<CommonGridItemEntity> parse(List<FilterNew> filters) {
        List<CommonGridItemEntity> items = new ArrayList<>();
        for (FilterNew filter : filters) {
            items.add(parse(filter));
        }
        return items;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
