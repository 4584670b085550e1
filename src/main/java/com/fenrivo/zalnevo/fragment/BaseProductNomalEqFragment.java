/*
 * Adds sort, area and filter lookups on top of BaseProductFragment, each delegating to FilterApi
 * and mostly with a fixed "asc" order. buildFilterMap runs one FilterApi query per parent filter
 * and groups the child filters under each parent's id.
 */
package com.fenrivo.zalnevo.fragment;

import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.Sort;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 设备搜索条件中公共的数据相关函数的基类
 */
public abstract class BaseProductNomalEqFragment extends BaseProductFragment{

    protected List<Sort> getSorts() {
        return FilterApi.getInstance().getSorts(true);
    }

    protected List<Area> getAreasByCity(String parentId) {
        return FilterApi.getInstance().getAreasForCity("asc", parentId, true);
    }

    protected List<Area> getAreasByCityFlag(String cityId,Boolean isWithEquipment) {
        return FilterApi.getInstance().getAreasForCityFlag("asc", cityId, true, isWithEquipment);
    }
    protected List<Area> getAreasWithFlags() {
        return FilterApi.getInstance().getAreasWithFlags("asc",true,false);
    }

    protected List<Area> getAreasWithFlag() {
        return FilterApi.getInstance().getAreasWithFlag("asc",true);
    }

    protected List<Filter> getFiltersFor(String productId) {
        // Appending "" leaves a String unchanged but turns a null productId into the text "null".
        return FilterApi.getInstance().getFiltersFor("asc", productId + "");
    }

    protected List<Filter> getFilters() {
        return FilterApi.getInstance().getFilters();
    }

    protected HashMap<String, List<Filter>> buildFilterMap(List<Filter> filters) {
        // LinkedHashMap keeps the input order of the filters; a repeated id replaces the earlier
        // entry but keeps its original position.
        HashMap<String, List<Filter>> filterMap = new LinkedHashMap<>();
        for (Filter filter : filters) {
            List<Filter> filterList = FilterApi.getInstance().getFiltersBy(filter.getId());
            filterMap.put(filter.getId(), filterList);
        }
        return filterMap;
    }

}
