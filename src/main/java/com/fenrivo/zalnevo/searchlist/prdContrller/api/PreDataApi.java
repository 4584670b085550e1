/*
 * Adds hot brand and hot model lookups by category on top of BasicDataApi, each passed straight
 * through to its DAO without caching.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Model;

import java.util.List;

public class PreDataApi extends BasicDataApi {

    /**
     * Returns the hot brands for the category, the same query as
     * BasicDataApi.selectHotBrandByCategory.
     */
    protected List<Brand> getBrandByCategory(String categoryId){
        return getBrandDAO().selectHotBrandByCategory(categoryId);
    }

    public List<Model> selectHotModelByCategory(String categoryId){
        return getModelDBDAO().selectHotModelByCategory(categoryId);
    }

}
