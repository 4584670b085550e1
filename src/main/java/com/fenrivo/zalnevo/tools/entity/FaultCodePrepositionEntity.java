/*
 * Caches the fault-code category, brand and model lists in the local greenDAO tables reached
 * through MainApp's DAO session, and reads them back. setCategoryList replaces all three tables
 * with new lists, while getBrandList and getModelsList filter brands by category id and models by
 * category and brand id. isUpdate runs those same queries on the first cached rows to decide
 * whether the cache is stale or incomplete. cleanAll empties the same three tables without
 * refilling them.
 */
package com.fenrivo.zalnevo.tools.entity;

import fenrivo.green.dao.FaultCodeBrandEntityDao;
import fenrivo.green.dao.FaultCodeModelEntityDao;

import com.fenrivo.zalnevo.MainApp;
import com.zalnevo.generator.entity.FaultCodeBrandEntity;
import com.zalnevo.generator.entity.FaultCodeCategoryEntity;
import com.zalnevo.generator.entity.FaultCodeModelEntity;

import java.util.List;

public class FaultCodePrepositionEntity {

    /**
     * Clears all three tables first and then inserts each list in its own transaction, so
     * afterwards the tables hold exactly the given rows; the deletes and the three inserts are
     * separate steps.
     */
    public void setCategoryList(List<FaultCodeCategoryEntity> categoryEntities, List<FaultCodeBrandEntity> brandEntities, List<FaultCodeModelEntity> modelEntities) {
        MainApp.getDaoSession().getFaultCodeCategoryEntityDao().deleteAll();
        MainApp.getDaoSession().getFaultCodeBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getFaultCodeModelEntityDao().deleteAll();
        MainApp.getDaoSession().getFaultCodeCategoryEntityDao().insertInTx(categoryEntities);
        MainApp.getDaoSession().getFaultCodeBrandEntityDao().insertInTx(brandEntities);
        MainApp.getDaoSession().getFaultCodeModelEntityDao().insertInTx(modelEntities);
    }

    public List<FaultCodeCategoryEntity> getCategoryList() {
        return MainApp.getDaoSession().getFaultCodeCategoryEntityDao().loadAll();
    }



    public List<FaultCodeBrandEntity> getBrandList(int cId) {
        StringBuffer sqlBuffer = new StringBuffer();
        // Builds " where <Cid column> = ? " for queryRaw, taking the column name from the
        // generated DAO properties; the id is bound as a string argument, so cId 3 binds "3".
        sqlBuffer.append(" where ").append(FaultCodeBrandEntityDao.Properties.Cid.name).append(" = ? ");
        return MainApp.getDaoSession().getFaultCodeBrandEntityDao().queryRaw(sqlBuffer.toString(), Long.toString(cId));
    }



    public List<FaultCodeModelEntity> getModelsList(int cId, int brandId) {
        StringBuffer sqlBuffer = new StringBuffer();
        // Both conditions must match, and the arguments bind in placeholder order: category id
        // first, then brand id.
        sqlBuffer.append(" where ").append(FaultCodeModelEntityDao.Properties.Cid.name).append(" = ? ").append(" and ").append(FaultCodeModelEntityDao.Properties.BrandId.name).append(" = ? ");
        return MainApp.getDaoSession().getFaultCodeModelEntityDao().queryRaw(sqlBuffer.toString(), Long.toString(cId), Long.toString(brandId));
    }



    /**
     * Returns true when the category table is empty, the first category's model create time is at
     * least a day old, that category has no brands, or its first brand has no models; only the
     * first row at each level is checked.
     */
    public boolean isUpdate() {
        //是否要更新数据
        boolean flag = false;

        List<FaultCodeCategoryEntity> categoryList = getCategoryList();
        if (categoryList != null && !categoryList.isEmpty()) {
            long lastTime = System.currentTimeMillis() - categoryList.get(0).getModelCreateTime();
            // 24*60*60*1000 is 86,400,000 ms. A create time from 25 hours ago gives 90,000,000 and
            // forces an update, while 23 hours gives 82,800,000 and goes on to the brand and model
            // checks.
            if (lastTime >= 24 * 60 * 60 * 1000) {
                flag = true;
            } else {
                List<FaultCodeBrandEntity> brandList = getBrandList(categoryList.get(0).getCid());
                if (brandList != null && !brandList.isEmpty()) {
                    List<FaultCodeModelEntity> modelsList = getModelsList(brandList.get(0).getCid(), brandList.get(0).getBrandId());
                    // An empty branch on purpose: models exist, so the flag stays false.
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
     * 清空故障代码所有信息
     */
    public static void cleanAll( ) {
        // Deletes models, then brands, then categories, the reverse of the order in
        // setCategoryList; it is static, so callers need no instance.
        MainApp.getDaoSession().getFaultCodeModelEntityDao().deleteAll();
        MainApp.getDaoSession().getFaultCodeBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getFaultCodeCategoryEntityDao().deleteAll();

    }

}
