/*
 * Lazily created singleton for preset data: hot brands for a category and hot models for a brand.
 * Each is fetched from the inherited DAOs on every call, without caching.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Model;

import java.util.List;

public class PreDataApi extends BasicDataApi{
    private static PreDataApi  instance;

    private PreDataApi(){}

    public static PreDataApi getInstance(){

        if(null == instance){
            instance = new PreDataApi();
        }

        return instance;
    }

    /**
     * Protected, so only subclasses and classes in this package can request preset brands.
     */
    protected List<Brand> getPreBrands(String categoryId){
         return getBrandDao().findHotByCategory(categoryId);
    }


    public List<Model> getPreModels(String brandId){
         return getModelDao().findHotByBrand("asc",brandId);
    }
}
