/*
 * Serves the product filter screens with sort options, filter conditions, brands, categories and
 * models, each fetched through the inherited DAO getters. Only the default sort list and the
 * default-category filter list are cached in FenrivoCache; the other methods query the database on
 * each call. Many methods can put an unlimited header row with id "0" at index 0. The brand lists
 * reuse getTopItemBrand from BasicDataApi for that.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;
import com.zalnevo.db.entity.Filter;
import com.zalnevo.db.entity.HotFilter;
import com.zalnevo.db.entity.Model;
import com.zalnevo.db.entity.Sort;

import java.util.List;

/**
 * 品牌/型号
 */
public class FilterApi extends BasicDataApi {
    private static final String ALL_SORT = "allSort";
    private  static  final String ALL_FILTER = "allFilter";
    private static final String ALL__HOT_FILTER = "allHotFilter";




    public FilterApi() {
    }

    /**
     * 返回“默认排序的字段，不限的字段在第一个位置插入”
     *
     * @param defaultSort
     * @return
     */
    public List<Sort> selectSortDefault(boolean defaultSort) {
        List<Sort> sort =
                (List<Sort>) FenrivoCache.getInstance().getEntityCache(ALL_SORT);

        // On a miss the optional default-sort row is added before caching, so it is stored with
        // the list, and later cache hits return the list as it was stored.
        if (null == sort) {
            sort = getSortDBDAO().selectByDefault();
            if (defaultSort) {
                sort.add(0, new Sort("0",MainApp.getInst()
                        .getString(R.string.product_default_sort), 0));
            }
            FenrivoCache.getInstance().cacheEntity(ALL_SORT, sort);
        }
        return sort;
    }
    /**
     * 获取默认分类下的筛选条件
     * @return
     */
    public List<Filter> selectFilterDefault() {
        List<Filter> filter =
                (List<Filter>) FenrivoCache.getInstance().getEntityCache(ALL_FILTER);

        if (null == filter) {
            // Category id "0" is queried as the default category, the same id the fallbacks in
            // FilterNewApi and CategoryHotFilterApi use.
            filter = getFilterDBDAO().selectFilterByCategory("0");
            FenrivoCache.getInstance().cacheEntity(ALL_FILTER, filter);
        }
        return filter;
    }
    /**
     * 根据型号查询品牌
     *
     * @param mId
     * @return
     */
    public List<Brand> selectBrandByModel(String categoryId ,String mId) {
        List<Brand> brands = getBrandDAO().selectBrandByModel(categoryId,mId);
        return brands;
    }

    /**
     * 根据分类查询品牌
     *
     * @param categoryId
     * @return
     */
    public List<Brand> selectBrandByCategory(String categoryId, boolean defaultItem) {
        List<Brand> brands = getBrandDAO().selectBrandByCategory(categoryId);

        //处理"不限"
        getTopItemBrand(brands,defaultItem,false);
        return brands;
    }

    /**
     * 根据分类ID，获取分类
     *
     * @param categoryId
     * @return
     */
    public List<Category> selectCategoryByParentId(String categoryId, boolean isAll) {
        List<Category> categories = getCategoryDBDAO().selectCategoryByParentId(categoryId + "");

        // The header is added only to a non-empty list, so a category with no children stays empty
        // rather than holding a lone unlimited row. The header's parent id is the requested
        // category id.
        if (isAll && categories != null && categories.size() > 0) {
            categories.add(0, new Category("0", categoryId, MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,String.valueOf(false),""));
        }
        return categories;
    }

    /**
     * 根据上级分类id和品牌id获取下级分类
     *
     *
     * @param bId
     * @param categoryId
     * @return
     */
    public List<Category> selectChildCategoryByBrandAndCategoryParentId(String bId, String categoryId, boolean isAll) {
        List<Category> categories = getCategoryDBDAO().selectCategoryByBrandAndCategoryId(bId + "", categoryId + "");
        // As in selectCategoryByParentId, an empty or null result is returned without a header.
        if (isAll && categories != null && categories.size() > 0) {
            categories.add(0, new Category("0", categoryId, MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,String.valueOf(false),""));
        }

        return categories;
    }

    /**
     * 根据型号 查询分类
     *
     * @param seriesId
     * @return
     */
    public List<Category> selectCategoryByModel(String seriesId) {
        List<Category> categories = getCategoryDBDAO().selectCategoryByModel(seriesId);
        return categories;
    }

    /**
     * 根据系列ID得到型号集合
     *
     * @param seriesId
     * @return
     */
    public List<Model> selectModelBySeriesId(String seriesId, boolean hasNull) {
        List<Model> models = getModelDBDAO().selectModelBySeriesId(seriesId);
        // Unlike the category headers, the model header's parent id is the fixed "-1", not the
        // series id.
        if (hasNull) {
            models.add(0, new Model("0", "-1", MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,String.valueOf(false)));
        }
        return models;
    }

    /**
     * 根据品牌 查询型号
     *
     * @param brandId
     * @return
     */
    public List<Model> selectModelByBrand(String brandId, boolean hasNull) {
        List<Model> models = getModelDBDAO().selectModelByBrand(brandId);
        if (hasNull) {
            // Same header rule as selectModelBySeriesId; the one-argument overload below never
            // adds it.
            models.add(0, new Model("0", "-1", MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,String.valueOf(false)));
        }

        return models;
    }

    /**
     * 根据品牌 查询型号
     *
     * @param brandId
     * @return
     */
    public List<Model> selectModelByBrand(String brandId) {
        List<Model> models = getModelDBDAO().selectModelByBrand(brandId);

        return models;
    }


    /**
     * 根据品牌ID的得到分类集合
     *
     * @param id
     * @return
     */
    public List<Category> selectCategoryByBrand(String id) {
        List<Category> categories = getCategoryDBDAO().selectCategoryByBrand(id);
        return categories;
    }


    /**
     * 根据分类ID及品牌ID的得到型号集合
     *
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectSeriesByCategory(String categoryId, String brandId) {
        return getModelDBDAO().selectSeriesByCategory(categoryId, brandId);
    }

    /**
     * 根据分类ID，得到筛选条件的集合
     *
     * @param categoryId
     * @return
     */
    public List<Filter> selectFilterByCategory(String categoryId) {
        return getFilterDBDAO().selectFilterByCategory(categoryId);
    }

    /**
     * 根据筛选条件ID，得到筛选条件的集合
     *
     * @param filterId
     * @return
     */
    public List<Filter> selectFilterByParentId(String filterId) {
        return getFilterDBDAO().selectFilterByParentId(filterId);
    }

    /**
     * 根据分类ID及品牌ID的得到型号
     *
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectSeriesByCategoryAndBrand(String categoryId, String brandId, boolean isAll) {
        // Moves the first model whose first letter is "#" to the end, then adds the optional
        // header. For example, [#X, A, B] becomes [A, B, #X] and, with isAll, [unlimited, A, B,
        // #X].
        List<Model> models = getModelDBDAO().selectSeriesByCategoryAndBrand(categoryId, brandId);

        //重新排序,把#字符放到末位
        if (models != null && !models.isEmpty()) {
            Model mm=null;
            for (Model m : models) {
                // The loop stops at the first match, so only one "#" model is moved; any others
                // keep their places.
                if(m.getEnFirstChar().equals("#")) {
                    mm=m;
                    break;
                }
            }

            if(mm!=null){
                // Removing and then appending moves the model to the end without changing the
                // order of the other models.
                models.remove(mm);
                models.add(mm);

            }

        }

        // Inserted after the move, so the header stays at index 0 even though its first letter is
        // also "#".
        if (isAll) {
            models.add(0, new Model("0", "-1", MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,String.valueOf(false)));
        }
        return models;
    }

    /**
     * 获得热门型号
     *
     * @param categoryId, brandId
     * @return
     */
    public List<Model> selectHotSeriesByCategoryAndBrand(String categoryId, String brandId) {
        return getModelDBDAO().selectHotSeriesByCategoryAndBrand(categoryId, brandId);
    }

    public List<Brand> selectBrandAndSeriesCountByCategory(String categoryId, boolean defaultItem) {
        // Follows the same pattern as selectBrandByCategory: the query is not cached, and
        // getTopItemBrand can add only an unlimited row.
        List<Brand> brands = getBrandDAO().selectBrandAndSeriesCountByCategory(categoryId);

        //处理"不限"
        getTopItemBrand(brands,defaultItem,false);

        return brands;
    }

    public List<HotFilter> selectHotFilterDefault() {
        // Read on every call; the hot filter list is not cached.
        List<HotFilter> filters = getHotFilterDBDAO().selectHotAll();
        return filters;
    }


}
