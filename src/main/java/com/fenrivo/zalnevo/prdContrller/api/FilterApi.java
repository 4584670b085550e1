/*
 * Singleton that adds filter-screen queries on top of BasicDataApi: sort orders, filter options,
 * and brands, categories and models narrowed by each other's ids. The sort and filter lists are
 * cached under fixed keys on first load. Most other methods query the DAOs on each call and may
 * put an unlimited option with id "0" in front. Because it extends BaseApi through BasicDataApi,
 * all these queries share the singleton's lazily created DAOs.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.dao.Sort;
import com.fenrivo.zalnevo.prdContrller.cache.FenrivoCache;

import java.util.Iterator;
import java.util.List;

public class FilterApi extends BasicDataApi {

    private static FilterApi instance;
    private static final String allSortCacheKey = "allSort";
    //全部过滤选项
    private static final String allFilterCacheKey = "allFilter";


    private FilterApi() {
        super();
    }

    /**
     * Lazily creates the single instance on the first call, after which every caller shares it and
     * its DAO fields.
     */
    public static FilterApi getInstance() {

        if (instance == null) {
            instance = new FilterApi();
        }

        return instance;
    }

    public List<Sort> getSorts(boolean def) {

        List<Sort> sorts = (List<Sort>) FenrivoCache.getInstance().get(allSortCacheKey);

        if (sorts == null) {
            sorts = getSortDao().findAll("asc");

            // The default-sort entry is added only when the list is first loaded, and the list is
            // cached with it. Later calls return the cached list whatever value of def they pass.
            if (def) {
                sorts.add(0, new Sort("0", MainApp.getInstance().getString(R.string.product_default_sort), 0));
            }
            FenrivoCache.getInstance().put(allSortCacheKey, sorts);
        }

        return sorts;
    }

    public List<Filter> getFilters() {

        List<Filter> filters = (List<Filter>) FenrivoCache.getInstance().get(allFilterCacheKey);

        if (filters == null) {
            // "0" is passed as the category id, and the result is cached under the all-filter key.
            filters = getFilterDao().findByCategoryIds("asc", "0");

            FenrivoCache.getInstance().put(allFilterCacheKey, filters);
        }

        return filters;
    }

    public List<Brand> getBrandsForFilter(String categoryId, String filterId) {
        return getBrandDao().findByModel(categoryId, filterId);
    }

    public List<Brand> getBrandsWithOption(String categoryId, boolean unlimited) {

        List<Brand> brands = getBrandDao().findByCategory("asc", categoryId);

        // allBrands is passed as false, so the only option this can insert is unlimited.
        applyBrandDefaults(brands, unlimited, false);

        return brands;
    }

    public List<Category> getCategoriesWithOption(String parentId, boolean unlimited) {

        List<Category> categories = getCategoryDao().findByParent("asc", String.valueOf(parentId));

        // The option is added only when the query returned at least one category, so an empty
        // result stays empty, unlike in getModelsWithOption.
        if (unlimited && categories != null && categories.size() > 0) {
            categories.add(0, new Category("0", parentId, MainApp.getInstance().getString(R.string.unlimited), "#", 0, String.valueOf(false)));
        }

        return categories;
    }

    public List<Category> getCategoriesWithOptionPair(String brandId, String categoryId, boolean unlimited) {

        List<Category> categories = getCategoryDao().findByBrandAndParent("asc", String.valueOf(brandId), String.valueOf(categoryId));

        if (unlimited && categories != null && categories.size() > 0) {
            categories.add(0, new Category("0", categoryId, MainApp.getInstance().getString(R.string.unlimited), "#", 0, String.valueOf(false)));
        }

        return categories;
    }

    public List<Category> getCategoriesByBrand(String categoryId) {
        return getCategoryDao().findByModel("asc", categoryId);
    }

    public List<Model> getModels(String brandId) {

        return getModelDao().findByParent("asc", brandId);
    }

    public List<Model> getModelsWithOption(String filterId, String categoryId, boolean unlimited) {

        List<Model> models = getModelDao().findByBrand(filterId, categoryId);

        if (unlimited) {
            // The option is added even when no models were found, so an empty query yields a
            // one-item list.
            models.add(0, new Model("0", "-1", MainApp.getInstance().getString(R.string.unlimited), "#", 0, String.valueOf(false)));
        }

        return models;
    }

    public List<Model> getModelsFor(String brandId, String categoryId) {
        return getModelDao().findByBrand(brandId, categoryId);
    }

    public List<Category> getCategoriesFor(String parentIds, String categoryIds) {
        return getCategoryDao().findTopLevelByBrand(parentIds, categoryIds);
    }

    public List<Model> getModelsByFilter(String brandId, String categoryId) {
        return getModelDao().findByCategory(brandId, categoryId);
    }

    public List<Filter> getFiltersFor(String filterIds, String categoryIds) {
        return getFilterDao().findByCategoryIds(filterIds, categoryIds);
    }

    public List<Filter> getFiltersBy(String id) {
        return getFilterDao().findByPrefix(id);
    }

    public List<Model> getSortedModels(String brandId, String categoryId, boolean unlimited) {
        List<Model> models = getModelDao().findByBrandAndCategory("asc", brandId, categoryId);

        // Finds the first model whose first-letter key is "#" and moves it to the end of the list.
        // Only that first match is moved.
        if (models != null && !models.isEmpty()) {
            Model other = null;
            Iterator<Model> iterator = models.iterator();
            while (iterator.hasNext()) {
                Model model = iterator.next();
                if (model.getEnFirstChar().equals("#")) {
                    other = model;
                    break;
                }
            }

            if (other != null) {
                models.remove(other);
                models.add(other);
            }
        }

        // The option is inserted after the reordering, so it stays at index 0.
        if (unlimited) {
            models.add(0, new Model("0", "-1", MainApp.getInstance().getString(R.string.unlimited), "#", 0, String.valueOf(false)));
        }

        return models;
    }

    /**
     * Uses the shared brand rule with allBrands set to false, so the only option it can insert is
     * unlimited.
     */
    public List<Brand> getBrandsForCategory(String name, boolean unlimited) {
        List<Brand> brands = getBrandDao().findWithSeriesCount(name);

        applyBrandDefaults(brands, unlimited, false);

        return brands;
    }


}
