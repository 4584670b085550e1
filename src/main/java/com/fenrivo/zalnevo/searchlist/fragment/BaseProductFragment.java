/*
 * Base for product picker fragments, giving them brand, category, series, model, filter and area
 * lookups as protected helpers. Most helpers forward to one of four API objects. Each object is
 * created on first use and then reused by the same fragment instance. The series and model helpers
 * near the end create a new ModelDBDAO on each call instead. Several helpers treat the id "0" as
 * nothing selected and switch to an unfiltered or default query.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import fenrivo.sdk.fragment.FragmentWithStatus;

import com.fenrivo.zalnevo.searchlist.prdContrller.api.EqPropertyApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FilterApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FindBuyerApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.PreDataApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.ModelDBDAO;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;
import com.zalnevo.db.entity.Filter;
import com.zalnevo.db.entity.Model;

import java.util.List;

public abstract class BaseProductFragment extends FragmentWithStatus {


    private PreDataApi preDataApi;

    /**
     * Creates the API on the first call and returns the same instance afterwards; the other three
     * getters follow the same pattern.
     */
    public PreDataApi getPreDataApi() {
        if (preDataApi == null) {
            preDataApi = new PreDataApi();
        }
        return preDataApi;
    }


    private FilterApi filterApi;

    public FilterApi getFilterApi() {
        if (filterApi == null) {
            filterApi = new FilterApi();
        }
        return filterApi;
    }

    private FindBuyerApi findBuyerApi;

    public FindBuyerApi getFindBuyerApi() {
        if (findBuyerApi == null) {
            findBuyerApi = new FindBuyerApi();
        }
        return findBuyerApi;
    }

    private EqPropertyApi propertyApi;

    public EqPropertyApi getPropertyApi() {
        if (propertyApi == null) {
            propertyApi = new EqPropertyApi();
        }
        return propertyApi;
    }

    /**************************product**********************************/
    //获取最热一级类目
    protected List<Category> getHotProductCategory(String brandId) {
        // brandId must be non-null because equals is called on it; "0" returns the overall hot
        // categories, and any other id returns the hot categories for that brand.
        if (brandId.equals("0")) {
            return getFilterApi().selectCategoryByHot();
        } else {
            return getFilterApi().selectHotCategoryByBrand(brandId);
        }
    }

    //获取一级类目
    protected List<Category> getProductFatherCategory(String brandId, boolean withNear) {
        // Same "0" rule; the per-brand query always passes false as its third argument.
        if (brandId.equals("0")) {
            return getFilterApi().selectFirstLevelCategory(withNear);
        } else {
            return getFilterApi().selectCategoryByBrand(brandId, withNear, false);
        }
    }

    //最热品牌  根据模块id
    protected List<Brand> getHostProductBrand(String modelId) {
        // modelId must be non-null; "0" returns the default hot brands, and any other id returns
        // the hot brands for that category.
        if (modelId.equals("0")) {
            return getFilterApi().selectHotBrandByDefault();
        } else {
            return getFilterApi().selectHotBrandByCategory(modelId);
        }
    }

    //获取品牌   根据 modelID
    protected List<Brand> getProductBrand(String modelId, boolean withNear) {
        // With "0" the caller's withNear is ignored and all brands are fetched with withNear true
        // and withOther false.
        if (modelId.equals("0")) {
            return getProductBrand(true, false);
        } else {
            return getFilterApi().selectBrandByCategory(modelId, withNear);
        }
    }

    //获取品牌   根据 modelID
    protected List<Brand> getProductBrandWithSeries(String modelId, boolean withNear) {
        // Has no "0" branch; the id goes straight to the query.
        return getFilterApi().selectBrandAndSeriesCountByCategory(modelId, withNear);
    }

    //获取全部品牌
    protected List<Brand> getProductBrand(boolean withNear, boolean withOther) {
        return getFilterApi().selectAllBrand(withNear, withOther);
    }

    //根据seriesId，获取对应的models
    protected List<Model> getModel(String seriesId, boolean withNear) {
        return getFilterApi().selectModelBySeriesId(seriesId, withNear);
    }

    //根据类目和品牌，获取对应车系
    protected List<Model> getModelByBrand(String categoryId, String brandId, boolean withNear) {
        return getFilterApi().selectSeriesByCategoryAndBrand(categoryId, brandId, withNear);
    }

    //根据类目和品牌，获取热门车系
    protected List<Model> getHotSeriesByBrand(String categoryId, String brandId) {
        return getFilterApi().selectHotSeriesByCategoryAndBrand(categoryId, brandId);
    }

    /**
     * getModelByBrand has three overloads: brand alone here, category plus brand with withNear
     * through FilterApi, and category plus brand without withNear through ModelDBDAO.
     */
    protected List<Model> getModelByBrand(String brandId) {
        return getFilterApi().selectModelByBrand(brandId);
    }


    /**
     * Always returns null.
     */
    protected List<String> getModel() {
        return null;
    }

    /**
     * Unlike the FilterApi helpers, these two read from PreDataApi.
     */
    protected List<Brand> getHotBrandByCategory(String categoryId) {
        return getPreDataApi().selectHotBrandByCategory(categoryId);
    }

    protected List<Model> getHotModel(String categoryId) {
        return getPreDataApi().selectHotModelByCategory(categoryId);
    }

    protected List<Brand> getHelpFindBuyer(String model) {
        return getFindBuyerApi().selectAllBrandWithExcavator(model);
    }

    protected List<Filter> getTonnage() {
        return getFindBuyerApi().selectFilterTonnage();
    }


    /**
     * Each of these helpers builds a fresh ModelDBDAO instead of a cached instance.
     */
    protected List<Model> getSeriesList(String categoryId, String brandId) {
        return new ModelDBDAO().selectSeriesByCategoryAndBrand(categoryId, brandId);
    }

    protected List<Model> getHotModelBySeries(String seriesId) {
        return new ModelDBDAO().selectHotModelBySeriesId(seriesId);
    }

    protected List<Model> getHotModelByBrand(String categoryId, String brandId) {
        return new ModelDBDAO().selectHotModelByBrandIdAndCategorId(categoryId, brandId);
    }

    protected List<Model> getModelByBrand(String categoryId, String brandId) {
        return new ModelDBDAO().selectModelByBrandIdAndCategorId(categoryId, brandId);
    }

    protected List<Area> getProductArea(boolean withNear) {
        // Passes false as the first flag and the caller's withNear as the second.
        return getFilterApi().selectProvince(false, withNear);
    }
}
