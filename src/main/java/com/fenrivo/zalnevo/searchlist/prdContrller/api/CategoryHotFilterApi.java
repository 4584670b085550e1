/*
 * Returns the hot filters for the given category ids, and falls back to category "0" when the
 * first query gives null or an empty list.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.zalnevo.db.entity.CategoryHotFilter;

import java.util.List;

public class CategoryHotFilterApi extends BasicDataApi {
    
    /**
     * 根据分类获取热门筛选，无结果时取默认分类
     * @return
     */
    public List<CategoryHotFilter> selectHotFilterByCategory(String categoryIds) {
        List<CategoryHotFilter> hotFilters = getCategoryHotFilterDBDAO().selectFilterByCategory(categoryIds);
        // A null or empty result triggers a second query for "0", so callers get the default set
        // instead of nothing.
        if (null == hotFilters || hotFilters.size() == 0) {
            hotFilters = getCategoryHotFilterDBDAO().selectFilterByCategory("0");
        }
        return hotFilters;
    }
}
