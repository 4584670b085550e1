/*
 * Keeps the year-query category, brand and model lists in local greenDAO tables through MainApp's
 * DAO session and loads them back. setCategoryList swaps in fresh lists for all three tables, and
 * getBrandList and getModelsList narrow brands by category id and models by category plus brand
 * id. isUpdate samples the first cached rows with those queries to judge whether the data must be
 * fetched again, and cleanAll just empties the three tables.
 */
package com.fenrivo.zalnevo.tools.entity;

import fenrivo.green.dao.YearQueryBrandEntityDao;
import fenrivo.green.dao.YearQueryModelEntityDao;

import com.fenrivo.zalnevo.MainApp;
import com.zalnevo.generator.entity.YearQueryBrandEntity;
import com.zalnevo.generator.entity.YearQueryCategoryEntity;
import com.zalnevo.generator.entity.YearQueryModelEntity;

import java.util.List;

public class YearQueryPreEntity {

    /**
     * Deletes every row of the three tables, then inserts each list in its own transaction,
     * leaving only the supplied rows.
     */
    public void setCategoryList(List<YearQueryCategoryEntity> categoryEntities, List<YearQueryBrandEntity> brandEntities, List<YearQueryModelEntity> modelEntities) {
        MainApp.getDaoSession().getYearQueryCategoryEntityDao().deleteAll();
        MainApp.getDaoSession().getYearQueryBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getYearQueryModelEntityDao().deleteAll();
        MainApp.getDaoSession().getYearQueryCategoryEntityDao().insertInTx(categoryEntities);
        MainApp.getDaoSession().getYearQueryBrandEntityDao().insertInTx(brandEntities);
        MainApp.getDaoSession().getYearQueryModelEntityDao().insertInTx(modelEntities);
    }

    public List<YearQueryCategoryEntity> getCategoryList() {
        return MainApp.getDaoSession().getYearQueryCategoryEntityDao().loadAll();
    }



    public List<YearQueryBrandEntity> getBrandList(int cId) {
        StringBuffer sqlBuffer = new StringBuffer();
        // The where clause uses the Cid column name from the generated DAO properties, and the int
        // id is bound as a string, so 7 becomes "7".
        sqlBuffer.append(" where ").append(YearQueryBrandEntityDao.Properties.Cid.name).append(" = ? ");
        return MainApp.getDaoSession().getYearQueryBrandEntityDao().queryRaw(sqlBuffer.toString(), Long.toString(cId));
    }



    public List<YearQueryModelEntity> getModelsList(int cId, int brandId) {
        StringBuffer sqlBuffer = new StringBuffer();
        // Matches rows whose category id and brand id both equal the arguments, which bind in that
        // order.
        sqlBuffer.append(" where ").append(YearQueryModelEntityDao.Properties.Cid.name).append(" = ? ").append(" and ").append(YearQueryModelEntityDao.Properties.BrandId.name).append(" = ? ");
        return MainApp.getDaoSession().getYearQueryModelEntityDao().queryRaw(sqlBuffer.toString(), Long.toString(cId), Long.toString(brandId));
    }



    /**
     * Reports that data must be refreshed when there are no categories, the first one's model
     * create time is a day or more in the past, it has no brands, or its first brand has no
     * models; other rows are not inspected.
     */
    public boolean isUpdate() {
        //是否要更新数据
        boolean flag = false;

        List<YearQueryCategoryEntity> categoryList = getCategoryList();
        if (categoryList != null && !categoryList.isEmpty()) {
            long lastTime = System.currentTimeMillis() - categoryList.get(0).getModelCreateTime();
            // The threshold is 86,400,000 ms. With a create time 30 hours back the difference is
            // 108,000,000, so the flag is set; at 2 hours (7,200,000) the brand and model lookups
            // decide instead.
            if (lastTime >= 24 * 60 * 60 * 1000) {
                flag = true;
            } else {
                List<YearQueryBrandEntity> brandList = getBrandList(categoryList.get(0).getCid());
                if (brandList != null && !brandList.isEmpty()) {
                    List<YearQueryModelEntity> modelsList = getModelsList(brandList.get(0).getCid(), brandList.get(0).getBrandId());
                    // Left empty: models were found, so no update is needed.
                    if (modelsList != null && !modelsList.isEmpty()) {
                    } else {
                        flag = true;
                    }
                } else {
                    flag = true;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 清空年份查询所有信息
     */
    public static void cleanAll( ) {
        // Empties models first and categories last, the opposite of the insert order in
        // setCategoryList.
        MainApp.getDaoSession().getYearQueryModelEntityDao().deleteAll();
        MainApp.getDaoSession().getYearQueryBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getYearQueryCategoryEntityDao().deleteAll();

    }
}
