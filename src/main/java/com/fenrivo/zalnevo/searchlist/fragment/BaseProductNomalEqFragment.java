/*
 * Adds sort, area and filter lookups for product list pages on top of BaseProductFragment, all
 * through one FilterApi. It overrides getFilterApi with its own lazily created instance. Inherited
 * helpers that call getFilterApi() therefore use that instance too.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterApi;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Filter;
import com.zalnevo.db.entity.HotFilter;
import com.zalnevo.db.entity.Sort;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseProductNomalEqFragment extends BaseProductFragment {


    private FilterApi filterApi;

    /**
     * Shadows the parent's private field; the parent's own filterApi stays null unless
     * super.getFilterApi() is called.
     */
    @Override
    public FilterApi getFilterApi() {
        if (filterApi == null) {
            filterApi = new FilterApi();
        }
        return filterApi;
    }


    protected List<Sort> getProductSort() {
        return getFilterApi().selectSortDefault(true);
    }

    protected List<Area> getProductArea(String areaId) {
        return getFilterApi().selectCityOrDist(areaId, true);
    }
    protected List<Area> getProductArea(String areaId,Boolean near) {
        // near is unboxed, so a null Boolean throws NullPointerException; getProductListArea below
        // passes the Boolean as is to a different query.
        return getFilterApi().selectCityOrDist(areaId, true,near.booleanValue());
    }
    protected List<Area> getProductListArea(String areaId,Boolean near)
    {
        return getFilterApi().selectCityOrDict(areaId, true,near);
    }

    protected List<Area> getProductArea() {
        return getFilterApi().selectProvince(true,false);
    }

    protected List<Area> getProductProvinceWithNear() {
        return getFilterApi().selectProvince(true);
    }

    protected List<Area> getProductProvinceWithoutNear(boolean withSeas) {
        return getFilterApi().selectProvince(withSeas);
    }


    //根据类目获取筛选项
    protected List<Filter> getProductFilter(String modelId) {
        // String concatenation turns a null modelId into "null" instead of throwing.
        return getFilterApi().selectFilterByCategory("" + modelId);
    }

    protected List<HotFilter> getProductHotFilter() {
        return getFilterApi().selectHotFilterDefault();
    }

    protected List<Filter> getFilterDefault() {
        return getFilterApi().selectFilterDefault();
    }

    //根据父项获取子项
    protected HashMap<String, List<Filter>> getFilterChild(List<Filter> parents) {
        // LinkedHashMap keeps the children in parent order. One query runs per parent. A repeated
        // parent id keeps a single entry at its first position.
        HashMap<String, List<Filter>> child = new LinkedHashMap<>();
        for (Filter filter : parents) {
            child.put(filter.getId(), getFilterApi().selectFilterByParentId(filter.getId()));
        }
        return child;
    }

}
