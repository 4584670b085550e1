/*
 * Reads brand, province, category and area lists for the search screens through the data access
 * getters inherited from BaseApi. The unfiltered brand, province, first-level category, hot brand
 * and hot category lists are cached in the shared FenrivoCache under fixed keys. Each of these
 * looks up its key, queries the database only on a miss, and then stores the result. Several
 * methods then insert a header row with id "0", labelled from a string resource, at index 0. They
 * edit the list they read from or stored in the cache, so each one first strips a leading id "0"
 * row left over from an earlier call.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.zalnevo.db.entity.Area;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：基本数据查询Api(品牌、省份、精选品牌和分类)
 */
public class BasicDataApi extends BaseApi {
    /**
     * Keys into the shared FenrivoCache. Each list is read from the database once and is then
     * served from the cache under its key.
     */
    private static final String ALL_BRAND = "allBrand";
    private static final String FIRST_LEVEL_CATEGORY =
            "firstLevelCategory";
    private static final String ALL_PROVINCE = "allProvince";
    private static final String HOT_ALL_BRAND = "hotAllBrand";
    private static final String HOT_ALL_CATEGORY =
            "hotAllCategory";

    /**
     * 返回品牌集合
     *
     * @param containAll 添加"全部品牌"
     * @param containUnlimited 添加"不限"
     * @return
     */
    public List<Brand> selectAllBrand(boolean containAll, boolean containUnlimited) {
        // On a cache miss the default brand list is read and stored before the header step, so
        // later calls skip the database. getTopItemBrand then removes any old header and adds at
        // most one new one.
        List<Brand> brands =
                (List<Brand>) FenrivoCache.getInstance().getEntityCache(ALL_BRAND);

        if (null == brands) {
            brands = getBrandDAO().selectAllByDefault();
            FenrivoCache.getInstance().cacheEntity(ALL_BRAND, brands);
        }

        //处理"全部品牌"/"不限"
        getTopItemBrand(brands,containUnlimited,containAll);

        return brands;
    }

    /**
     * Shares the ALL_PROVINCE cache entry with the one-flag overload, so the headers either
     * overload adds are seen by the other.
     */
    public List<Area> selectProvince(boolean containUnlimited, boolean containAll) {
        List<Area> provinces =
                (List<Area>) FenrivoCache.getInstance().getEntityCache(ALL_PROVINCE);

        if (null == provinces) {
            // Provinces are read as the areas under parent id "-1", the same query
            // selectCityOrDist makes with a province id.
            provinces = getAreaDBDAO().selectOrderEnFirstChar("-1");
            FenrivoCache.getInstance().cacheEntity(ALL_PROVINCE, provinces);
        }

        //移除获取到的第0个元素（全国）
        while (null != provinces
                && provinces.size() > 0
                && provinces.get(0).getId().equals("0")) {
            // Leading entries with id "0" are removed before any header is added. This keeps
            // repeated calls on the same cached list from piling up header rows.
            provinces.remove(0);
        }
        // Both inserts go to index 0, so the later one ends up first. For example, cached [A, B]
        // with both flags becomes [unlimited, A, B] and then [all provinces, unlimited, A, B].
        // Both headers have id "0", so the loop above strips both on the next call.
        if (containUnlimited) {
            provinces.add(0, new Area("0", "-1", MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,"false"));
        }
        //在第一个位置插入全国
        if (containAll) {
            provinces.add(0, new Area("0", "-1", MainApp.getInst()
                    .getString(R.string.all_province), "#", 0,"false"));
        }
        return provinces;
    }
    /**
     * Unlike the two-flag overload, this one removes a single leading id "0" row, and its header
     * uses the near_text label.
     */
    public List<Area> selectProvince(boolean containAll) {
        List<Area> provinces =
                (List<Area>) FenrivoCache.getInstance().getEntityCache(ALL_PROVINCE);

        if (null == provinces) {
            provinces = getAreaDBDAO().selectOrderEnFirstChar("-1");
            FenrivoCache.getInstance().cacheEntity(ALL_PROVINCE, provinces);
        }

        //移除获取到的第0个元素（全国）
        if (null != provinces
                && provinces.size() > 0
                && provinces.get(0).getId().equals("0")) {
            provinces.remove(0);
        }
        if (containAll) {
            provinces.add(0, new Area("0", "-1", MainApp.getInst()
                    .getString(R.string.near_text), "#", 0,"false"));
        }


        return provinces;
    }

    /**
     * 返回一级分类的集合
     *
     *
     * @param containAll 添加"全部分类"
     * @return
     */
    public List<Category> selectFirstLevelCategory(boolean containAll) {

        // The first-level category list is cached under FIRST_LEVEL_CATEGORY, so the header row
        // from an earlier call is removed before one may be added again.
        List<Category> categories =
                (List<Category>) FenrivoCache.getInstance().getEntityCache(FIRST_LEVEL_CATEGORY);

        if (null == categories) {
            categories = getCategoryDBDAO().selectFirstLevelCategory();
            FenrivoCache.getInstance().cacheEntity(FIRST_LEVEL_CATEGORY, categories);
        }

        //移除0位置
        if (null != categories
                && categories.size() > 0
                && categories.get(0).getId().equals("0")) {
            categories.remove(0);
        }

        if (containAll) {
            // The header's parent id is "-1", the same value the province headers use.
            categories.add(0, new Category("0", "-1", MainApp.getInst()
                    .getString(R.string.all_category), "#", 0,"false",""));
        }

        return categories;
    }

    /**
     * 返回默认热门品牌的集合
     *
     * @return
     */
    public List<Brand> selectHotBrandByDefault() {

        // Returned exactly as read or cached; no header row is added.
        List<Brand> hotBrands =
                (List<Brand>) FenrivoCache.getInstance().getEntityCache(HOT_ALL_BRAND);

        if (null == hotBrands) {
            hotBrands = getBrandDAO().selectHotBrandByDefault();
            FenrivoCache.getInstance().cacheEntity(HOT_ALL_BRAND, hotBrands);
        }

        return hotBrands;
    }

    /**
     * 返回默认热门分类的集合
     *
     * @return
     */
    public List<Category> selectCategoryByHot() {
        // Same cache-or-query pattern as the hot brands, under HOT_ALL_CATEGORY, with no header
        // step.
        List<Category> hotCategorys =
                (List<Category>) FenrivoCache.getInstance().getEntityCache(HOT_ALL_CATEGORY);

        if (null == hotCategorys) {
            hotCategorys = getCategoryDBDAO().selectCategoryByHot();
            FenrivoCache.getInstance().cacheEntity(HOT_ALL_CATEGORY, hotCategorys);
        }

        return hotCategorys;
    }

    /**
     * 根据品牌ID的得到分类集合
     *
     *
     * @param id
     * @param containAll
     * @return
     */
    public List<Category> selectCategoryByBrand(String id, boolean containAll, boolean noLimited) {
        // Queried on every call and not cached. When both flags are set, the unlimited row, whose
        // parent id is the brand id, is inserted last, so it comes before the all-categories row.
        List<Category> categories = getCategoryDBDAO().selectCategoryByBrand(id);
        //在第一个位置插入全部分类
        if (containAll) {
            categories.add(0, new Category("0", "-1", MainApp.getInst()
                    .getString(R.string.all_category), "#", 0,String.valueOf(false),""));
        }
        if (noLimited) {
            categories.add(0, new Category("0", id, MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,"false",""));
        }

        return categories;
    }

    /**
     * 根据分类的ID，获取热门品牌的集合
     *
     * @param categoryId
     * @return
     */
    public List<Brand> selectHotBrandByCategory(String categoryId) {
        return getBrandDAO().selectHotBrandByCategory(categoryId);
    }

    /**
     * 根据分类的ID，获取热门品牌的集合
     *
     * @param categoryId
     * @return
     */
    public List<Brand> selectHotBrandByCategoryFilter(String categoryId) {
        // Runs the same DAO query as selectHotBrandByCategory and returns its result unchanged.
        return getBrandDAO().selectHotBrandByCategory(categoryId);
    }

    /**
     * 根据品牌的ID，获取热门分类的集合
     *
     * @param bId
     * @return
     */
    public List<Category> selectHotCategoryByBrand(String bId) {
        return getCategoryDBDAO().selectHotCategoryByBrand(bId);
    }

    /**
     * 根据省份获取其城市或区域
     *
     * @param parentId
     * @param containAll
     * @return
     */
    public List<Area> selectCityOrDist(String parentId, boolean containAll) {

        // Not cached. Concatenating with "" hands the query a String even when parentId is null,
        // in which case it is the text "null". The optional unlimited header takes parentId as its
        // parent.
        List<Area> areas =
                getAreaDBDAO().selectOrderEnFirstChar(parentId + "");

        if (containAll) {
            areas.add(0, new Area("0", parentId, MainApp.getInst()
                    .getString(R.string.unlimited), "#",0,"false"));
        }

        return areas;
    }
    public List<Area> selectCityOrDist(String parentId, boolean containAll,boolean containVirtual) {

        List<Area> areas =
                getAreaDBDAO().selectOrderEnFirstChar(parentId + "");
        // Virtual areas are collected first and removed after the loop, so removing them does not
        // shift the indexes the loop is still walking.
        List<Area> hideAreas=new ArrayList<>();
        if(!containVirtual){
            for (int i=0;i<areas.size();i++){
                // Only an exact "true" value marks an area as hidden; any other text keeps it in
                // the list.
                if (areas.get(i).getVirtual().equals("true")){
                    hideAreas.add(areas.get(i));
                }
            }
            areas.removeAll(hideAreas);
        }
        if (containAll) {
            areas.add(0, new Area("0", parentId, MainApp.getInst()
                    .getString(R.string.unlimited), "#",0,"false"));
        }

        return areas;
    }

    /**
     * Same steps as the three-argument selectCityOrDist, except that the header is labelled with
     * the t_all_devices string.
     */
    public List<Area> selectCityOrDict(String parentId, boolean containAll,boolean containVirtual) {

        List<Area> areas =
                getAreaDBDAO().selectOrderEnFirstChar(parentId + "");
        List<Area> hideAreas=new ArrayList<>();
        if(!containVirtual){
            for (int i=0;i<areas.size();i++){
                if (areas.get(i).getVirtual().equals("true")){
                    hideAreas.add(areas.get(i));
                }
            }
            areas.removeAll(hideAreas);
        }
        if (containAll) {
            areas.add(0, new Area("0", parentId, MainApp.getInst()
                    .getString(R.string.t_all_devices), "#",0,"false"));
        }

        return areas;
    }
    /**
     * 处理头部，"全部品牌"/"不限"
     * @param data
     * @param containUnlimited
     * @param containAll
     */
    protected void getTopItemBrand(List<Brand> data,boolean containUnlimited,boolean containAll){
        // Strips one leading id "0" row, then adds at most one header. If both flags are true, the
        // all-brands row replaces the unlimited row, so the result is [all brands, ...]. FilterApi
        // calls this with containAll false, so it can only add the unlimited row.
        if (null != data
                && data.size() > 0
                && data.get(0).getId().equals("0")) {
            data.remove(0);
        }

        Brand brand=null;

        if (containUnlimited) {
            brand = new Brand("0", MainApp.getInst()
                    .getString(R.string.unlimited), "#", 0,"false","");
        }

        if (containAll) {
            brand = new Brand("0", MainApp.getInst()
                    .getString(R.string.all_brand), "#", 0,"false","");
        }

        if(brand!=null){
            data.add(0, brand);
        }

    }
}
