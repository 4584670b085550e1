/*
 * Supplies brand, area and category lists for pickers, reading from the local database through the
 * inherited DAOs. Several getters keep their list in a shared cache under a fixed key and query
 * the DAO only on a cache miss. They then edit the cached list in place: a leading entry with id
 * "0" left by an earlier call is removed, and a fresh option such as unlimited or all is inserted
 * at index 0. The uncached getters return DAO results directly, sometimes with such an option
 * added. applyBrandDefaults holds the option rule for brand lists.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.prdContrller.cache.FenrivoCache;

import java.util.List;

public class BasicDataApi extends BaseApi {

    /**
     * Keys into the shared cache, each naming one list kept across calls.
     */
    private static final String allBrandCacheKey = "allBrand";
    private static final String firstLevelCategoryCacheKey = "firstLevelCategory";
    /**
     * The province key is read by both getAllAreas and getNearAreas, so both methods edit one
     * shared list.
     */
    private static final String allProvinceCacheKey = "allProvince";
    private static final String hotAllBrandCacheKey = "hotAllBrand";
    private static final String hotAllCategoryCacheKey = "hotAllCategory";


    public List<Brand> getAllBrands(String sort, boolean allBrands, boolean unlimited) {
        // The cached list object itself is returned and changed, so callers and later calls all
        // see the same list, and the removal step in applyBrandDefaults relies on this.
        List<Brand> brands = (List<Brand>) FenrivoCache.getInstance().get(allBrandCacheKey);
        if (brands == null) {
            brands = getBrandDao().findAll(sort);
            FenrivoCache.getInstance().put(allBrandCacheKey, brands);
        }
        // Resets the leading option for this call's flags. For example, a list cached as [All, A,
        // B], called with unlimited set and allBrands clear, becomes [Unlimited, A, B].
        applyBrandDefaults(brands, unlimited, allBrands);
        return brands;
    }

    public List<Area> getAllAreas(String sort, boolean unlimited, boolean allAreas) {
        //先到缓存取，取不到从DB查并放入缓存
        List<Area> areas = (List<Area>) FenrivoCache.getInstance().get(allProvinceCacheKey);
        if (areas == null) {
            areas = getAreaDao().findByParent(sort, "-1");
            FenrivoCache.getInstance().put(allProvinceCacheKey, areas);
        }

        //删除无用首项
        while (areas != null && areas.size() > 0 && areas.get(0).getId().equals("0")) {
            areas.remove(0);
        }

        // Unlimited is inserted first and all-areas second, so when both flags are set the
        // all-areas entry ends up at index 0.
        if (unlimited) {
            // Id "0" marks the inserted option, and parent "-1" matches the parent used for the
            // province query above.
            areas.add(0, new Area("0", "-1", MainApp.getInstance().getString(R.string.unlimited), "#", 0, "false"));
        }

        if (allAreas) {
            areas.add(0, new Area("0", "-1", MainApp.getInstance().getString(R.string.all_area), "#", 0, "false"));
        }

        return areas;
    }

    public List<Area> getNearAreas(String sort, boolean near) {
        //先到缓存取，取不到从DB查并放入缓存
        List<Area> areas = (List<Area>) FenrivoCache.getInstance().get(allProvinceCacheKey);

        if (areas == null) {
            areas = getAreaDao().findByParent(sort, "-1");
            FenrivoCache.getInstance().put(allProvinceCacheKey, areas);
        }

        //删除无用首项
        if (areas != null && areas.size() > 0 && areas.get(0).getId().equals("0")) {
            areas.remove(0);
        }

        if (near) {
            areas.add(0, new Area("0", "-1", MainApp.getInstance().getString(R.string.near_text), "#", 0, "false"));
        }

        return areas;
    }

    public List<Category> getFirstLevelCategories(boolean allCategories) {
        List<Category> categories = (List<Category>) FenrivoCache.getInstance().get(firstLevelCategoryCacheKey);
        if (categories == null) {
            // Top-level categories are fetched in ascending order and cached on first use. The
            // all-categories option is then reapplied on each call, as in the brand and area
            // getters.
            categories = getCategoryDao().findTopLevel("asc");
            FenrivoCache.getInstance().put(firstLevelCategoryCacheKey, categories);
        }

        //删除无用首项
        if (categories != null && categories.size() > 0 && categories.get(0).getId().equals("0")) {
            categories.remove(0);
        }

        if (allCategories) {
            categories.add(0, new Category("0", "-1", MainApp.getInstance().getString(R.string.all_category), "#", 0, "false"));
        }

        return categories;
    }

    /**
     * Hot brands and hot categories are cached as loaded and returned without any inserted option.
     */
    public List<Brand> getHotBrands() {
        List<Brand> brands = (List<Brand>) FenrivoCache.getInstance().get(hotAllBrandCacheKey);
        if (brands == null) {
            brands = getBrandDao().findHot();
            FenrivoCache.getInstance().put(hotAllBrandCacheKey, brands);
        }
        return brands;
    }

    public List<Category> getHotCategories() {
        List<Category> hotCategories = (List<Category>) FenrivoCache.getInstance().get(hotAllCategoryCacheKey);
        if (hotCategories == null) {
            hotCategories = getCategoryDao().findHot();
            FenrivoCache.getInstance().put(hotAllCategoryCacheKey, hotCategories);
        }
        return hotCategories;
    }

    /**
     * Not cached, so each call queries the DAO and the options go into a fresh list. With both
     * flags set, the unlimited entry, whose parent is brandIds, ends up in front of the
     * all-categories entry.
     */
    public List<Category> getCategoriesOf(String brandIds, boolean hasAll, boolean unlimited) {
        List<Category> categories = getCategoryDao().findTopLevelByBrand("asc", brandIds);

        if (hasAll) {
            categories.add(0, new Category("0", "-1", MainApp.getInstance().getString(R.string.all_category), "#", 0, String.valueOf(false)));
        }
        if (unlimited) {
            categories.add(0, new Category("0", brandIds, MainApp.getInstance().getString(R.string.unlimited), "#", 0, "false"));
        }
        return categories;
    }


    /**
     * findBrands and findBrandsByName pass their argument to the same DAO query, so both return
     * the same result for a given string.
     */
    public List<Brand> findBrands(String categoryId) {
        return getBrandDao().findHotByCategory(categoryId);
    }

    public List<Brand> findBrandsByName(String categoryName) {
        return getBrandDao().findHotByCategory(categoryName);
    }

    public List<Category> getCategories(String brandId) {
        return getCategoryDao().findHotByBrand(brandId);
    }

    public List<Area> getAreasOf(String sort, String provinceId, boolean unlimited) {
        // The expression provinceId + "" turns a null provinceId into the string "null" before it
        // reaches the DAO.
        List<Area> areas = getAreaDao().findByParent(sort, provinceId + "");
        if (unlimited) {
            areas.add(0, new Area("0", provinceId, MainApp.getInstance().getString(R.string.unlimited), "#", 0, "false"));
        }
        return areas;
    }

    public List<Area> getVisibleAreasOf(String sort, String id, boolean unlimited, boolean hasVirtual2) {
        List<Area> areas = getAreaDao().findByParent(sort, id + "");
        if (!hasVirtual2) {
            // Removing at i and then decrementing i keeps the loop from skipping the element that
            // shifts into the freed slot. For [a, v1, v2, b] with both v entries marked virtual,
            // the result is [a, b].
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).getVirtual().equals("true")) {
                    areas.remove(i--);
                }
            }
        }
        if (unlimited) {
            areas.add(0, new Area("0", id, MainApp.getInstance().getString(R.string.unlimited), "#", 0, "false"));
        }
        return areas;
    }

    /**
     * When both flags are set, the all-brands entry replaces the unlimited one, so at most one
     * brand option is inserted.
     */
    protected void applyBrandDefaults(List<Brand> brands, boolean unlimited, boolean allBrands) {
        if (brands != null && brands.size() > 0 && brands.get(0).getId().equals("0")) {
            brands.remove(0);
        }

        Brand defaultBrand = null;
        if (unlimited) {
            defaultBrand = new Brand("0", MainApp.getInstance().getString(R.string.unlimited), "#", 0, "false", "");
        }
        if (allBrands) {
            defaultBrand = new Brand("0", MainApp.getInstance().getString(R.string.all_brand), "#", 0, "false", "");
        }
        if (defaultBrand != null) {
            brands.add(0, defaultBrand);
        }
    }
}
