/*
 * Keeps the evaluation data (province dictionary, brands and models) in local tables reached
 * through MainApp's DAO session. Each setter replaces a whole table by deleting every row and then
 * inserting the new list in one transaction, and each getter loads the rows back. isUpdate reads
 * these tables to decide whether the data must be fetched again. cleanAll empties them, after
 * which isUpdate returns true because the province list is empty.
 */
package com.fenrivo.zalnevo.entity;

import fenrivo.green.dao.EvaluateModelEntityDao;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.zalnevo.generator.entity.EvaluateModelEntity;
import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;
import com.zalnevo.generator.entity.EvaluatePriceProvinceDictEntity;

import java.util.List;

public class EvaluatePrepositionEntity {

    public void setEvaluatePriceProvinCeDictList(List<EvaluatePriceProvinceDictEntity> evaluatePriceProvincedictList) {
        // Deleting first means the table ends up holding exactly the given list, with no rows left
        // from an earlier load.
        MainApp.getDaoSession().getEvaluatePriceProvinceDictEntityDao().deleteAll();
        MainApp.getDaoSession().getEvaluatePriceProvinceDictEntityDao().insertInTx(evaluatePriceProvincedictList);
    }

    public List<EvaluatePriceProvinceDictEntity> getEvaluatePriceProvinCeDictList() {
        return MainApp.getDaoSession().getEvaluatePriceProvinceDictEntityDao().loadAll();
    }

    public void setBrandList(List<EvaluatePriceBrandEntity> mRefEvaluateBrandList, List<EvaluateModelEntity> mRefEvaluateModelList) {
        MainApp.getDaoSession().getEvaluatePriceBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getDictBrandByModelsEntityDao().deleteAll();
        MainApp.getDaoSession().getEvaluateModelEntityDao().deleteAll();
        MainApp.getDaoSession().getEvaluatePriceBrandEntityDao().insertInTx(mRefEvaluateBrandList);
        MainApp.getDaoSession().getEvaluateModelEntityDao().insertInTx(mRefEvaluateModelList);
    }

    public List<EvaluatePriceBrandEntity> getBrandList() {
        return MainApp.getDaoSession().getEvaluatePriceBrandEntityDao().loadAll();
    }

    public List<EvaluateModelEntity> getModelsList(int bid) {
        StringBuffer whereCause = new StringBuffer();
        // The clause compares the BrandId property's name with one bound parameter; bid 12 is
        // passed as the argument "12".
        whereCause.append(" where ").append(EvaluateModelEntityDao.Properties.BrandId.name).append(" = ? ");
        return MainApp.getDaoSession().getEvaluateModelEntityDao().queryRaw(whereCause.toString(), Long.toString(bid));
    }

    /**
     * 检查中间层需要显示的数据是否存在，如果缺少部分数据，则要加载
     */
    public boolean isUpdate() {
        List<EvaluatePriceProvinceDictEntity> evaluatePriceProvinceDictEntityList = getEvaluatePriceProvinCeDictList();
        if (evaluatePriceProvinceDictEntityList == null || evaluatePriceProvinceDictEntityList.isEmpty()) {
            return true;
        }

        List<EvaluatePriceBrandEntity> brandEntityList = getBrandList();
        if (brandEntityList == null || brandEntityList.isEmpty())
            return true;

        // Only the first brand's models are checked. Its bid string goes through Integer.parseInt,
        // which throws NumberFormatException if the string is not numeric.
        List<EvaluateModelEntity> models = getModelsList(Integer.parseInt(brandEntityList.get(0).getBid()));

        return models == null || models.isEmpty();
    }

    public static void cleanAll() {
        MainApp.getDaoSession().getEvaluatePriceBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getEvaluateModelEntityDao().deleteAll();
        MainApp.getDaoSession().getEvaluatePriceProvinceDictEntityDao().deleteAll();
    }
}
