/*
 * Abstract base fragment that gives subclasses data-lookup helpers and holds no state. Each method
 * delegates in one line to the FilterApi, PreDataApi or FindBuyerApi singletons, or to a new
 * ModelDBDAO. Most calls that take an order pass a fixed "asc". Several overloads treat an id of
 * "0" as no filter and call an all-items query instead.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.v4.app.Fragment;

import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;
import com.fenrivo.zalnevo.prdContrller.api.FindBuyerApi;
import com.fenrivo.zalnevo.prdContrller.api.PreDataApi;
import com.fenrivo.zalnevo.prdContrller.dao.ModelDBDAO;

import java.util.List;

/**
 * 和设备相关的Fragment的父类，提供和数据相关的函数
 */
public abstract class BaseProductFragment extends Fragment {
    protected List<Category> getCategories(String parentId) {
        // "0" returns all categories and any other id returns that parent's children; equals is
        // called on the argument, so a null parentId throws NullPointerException.
        return parentId.equals("0")? FilterApi.getInstance().getAllCategories():FilterApi.getInstance().getChildCategories(parentId);
    }
    protected List<Category> getCategories(String type,boolean includeCategoriesWithRepair) {
        // A type of "0" goes to getAreasWithFlag with the flag; any other type goes to
        // getCategoriesWithOptions with false as the third argument.
        return type.equals("0")? FilterApi.getInstance().getAreasWithFlag(includeCategoriesWithRepair):FilterApi.getInstance().getCategoriesWithOptions(type, includeCategoriesWithRepair, false);
    }

    protected List<Brand> getBrands(String categoryId) {
        return categoryId.equals("0") ? FilterApi.getInstance().getAllBrands() : FilterApi.getInstance().getBrands(categoryId) ;
    }
    protected List<Brand> getBrands(String categoryId ,boolean includeBrandsWithRepair) {
        // With "0", includeBrandsWithRepair is ignored and getAllBrands(true, false) is used
        // instead.
        return categoryId.equals("0") ? getAllBrands(true,false) : FilterApi.getInstance().getBrandsWithOption(categoryId,includeBrandsWithRepair) ;
    }
    protected List<Brand> getBrandsForCategory(String categoryId, boolean includeBrandsWithRepair) {
        return FilterApi.getInstance().getBrandsForCategory(categoryId,includeBrandsWithRepair);
    }

    protected List<Brand> getAllBrands(boolean includeBrandsWithEquipment ,boolean includeBrandsWithRepair) {
        // The "asc" order is fixed; callers choose only the two flags.
        return FilterApi.getInstance().getBrandsWithFlags("asc",includeBrandsWithEquipment,includeBrandsWithRepair);
    }

    protected List<Model> getModels(String brandId) {
        return FilterApi.getInstance().getModels(brandId);
    }

    protected List<String> getDefaultLetters() {
        // Returns null, so callers must handle a null list.
        return null;
    }

    protected List<Model> getSortedModels(String letter, String brandId, boolean includeModelsWithRepair) {
        return FilterApi.getInstance().getSortedModels(letter, brandId, includeModelsWithRepair);
    }

    protected List<Model> getSortedCategories(String modelName) {
        return FilterApi.getInstance().getCategoriesWithOptionPair("asc", modelName);
    }

    protected List<Brand> getPreBrands(String categoryId) {
        return PreDataApi.getInstance().getPreBrandsOf(categoryId);
    }

    protected List<Model> getPreModels(String brandId) {
        return PreDataApi.getInstance().getPreModels(brandId);
    }

    protected List<Brand> findBrands(String callCategoryId) {
        return FindBuyerApi.getInstance().findBrands(callCategoryId);
    }

    protected List<Filter> getTonnageFilters() {
        return FindBuyerApi.getInstance().getTonnageFilters();
    }
    protected List<Model>  findModels(String callBrandId,String callCategoryId) {
        // A new ModelDBDAO is built on each call and nothing is cached between calls.
        ModelDBDAO dao = new ModelDBDAO();
        return  dao.findByBrandAndCategory("asc",callBrandId,callCategoryId);
    }

    protected List<Area> getAreas(boolean includeCategoriesWithdemand) {
        // The second flag is always false here; only the third comes from the caller.
        return FilterApi.getInstance().getAreasWithFlags("asc",false,includeCategoriesWithdemand);
    }

}
