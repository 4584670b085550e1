/*
 * Reads the newer filter definitions by category and builds a map from each filter id to its child
 * filters. Category lookups fall back to the default category "0" when nothing is found.
 * getFilterChild runs one parent-id query for each filter it is given.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.zalnevo.db.entity.FilterNew;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FilterNewApi extends BasicDataApi {
    
    /**
     * 根据分类获取筛选条件，无结果时取默认分类
     * @return
     */
    public List<FilterNew> selectFilterByCategory(String categoryId) {
        List<FilterNew> filtes = getFilterNewDBDAO().selectFilterByCategory(categoryId);
        // A null or empty result triggers a second query for category "0", so callers get the
        // default filters instead of nothing.
        if (null == filtes || filtes.size() == 0) {
            filtes = getFilterNewDBDAO().selectFilterByCategory("0");
        }
        return filtes;
    }
    public List<FilterNew> selectFilterByParentId(String parentId) {
        List<FilterNew> filtes = getFilterNewDBDAO().selectFilterByParentId(parentId);
        return filtes;
    }
    public HashMap<String,List<FilterNew>> getFilterChild(List<FilterNew> data){
        // A LinkedHashMap keeps the order of the input list. If an id appears twice, its later
        // children list replaces the earlier one, but the entry keeps its first position.
        HashMap<String,List<FilterNew>> map =new LinkedHashMap<>();
        for (FilterNew filterNew:data){
            map.put(filterNew.getId(),selectFilterByParentId(filterNew.getId()));
        }
        return map;
    }
}
