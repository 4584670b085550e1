/*
 * Caches the equipment search dictionaries in the local database reached through
 * MainApp.getDaoSession(). These are regions (province, city, county), equipment (category, brand,
 * tonnage, model) and the usage-hour, factory-year and price value lists. Each set method replaces
 * whole tables by deleting every row and then inserting the given list. The getters either load a
 * whole table or filter a child table by its parent ID with a one-placeholder raw where clause.
 * isUpdate and isUpdateProvince read these same getters to decide whether fresh data must be
 * fetched, and cleanAll empties every table so that the next check asks for a reload.
 */
package com.fenrivo.zalnevo.entity;

import fenrivo.green.dao.DictBrandByModelsEntityDao;
import fenrivo.green.dao.DictBrandEntityDao;
import fenrivo.green.dao.DictCityEntityDao;
import fenrivo.green.dao.DictCountyEntityDao;
import fenrivo.green.dao.DictTonnageValueEntityDao;

import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.zalnevo.generator.entity.DictBrandByModelsEntity;
import com.zalnevo.generator.entity.DictBrandEntity;
import com.zalnevo.generator.entity.DictCategoryEntity;
import com.zalnevo.generator.entity.DictCityEntity;
import com.zalnevo.generator.entity.DictCountyEntity;
import com.zalnevo.generator.entity.DictHoursValueEntity;
import com.zalnevo.generator.entity.DictPriceValueEntity;
import com.zalnevo.generator.entity.DictProvinceEntity;
import com.zalnevo.generator.entity.DictTonnageValueEntity;
import com.zalnevo.generator.entity.DictYearsValueEntity;

import java.util.List;

public class EquipmentEntity {
    //设置省份市区数据
    public void setDictProvinceEntityList(List<DictProvinceEntity> pList, List<DictCityEntity> cList, List<DictCountyEntity> countyEntityList) {
        // All three region tables are emptied before any insert, so rows from an earlier download
        // never mix with the new ones; the lists are then written in province, city, county order,
        // each insertInTx call running as its own transaction.
        MainApp.getDaoSession().getDictProvinceEntityDao().deleteAll();
        MainApp.getDaoSession().getDictCityEntityDao().deleteAll();
        MainApp.getDaoSession().getDictCountyEntityDao().deleteAll();


        MainApp.getDaoSession().getDictProvinceEntityDao().insertInTx(pList);
        MainApp.getDaoSession().getDictCityEntityDao().insertInTx(cList);
        MainApp.getDaoSession().getDictCountyEntityDao().insertInTx(countyEntityList);

    }
    //获取全部省份数据
    public List<DictProvinceEntity> getDictProvinceEntityList() {
        // Returns every province row unfiltered; isUpdate and isUpdateProvince only look at its
        // first element.
        return MainApp.getDaoSession().getDictProvinceEntityDao().loadAll();
    }
    //获取省份下的市
    public List<DictCityEntity> getDictCityList(int pId) {
        // Builds " where <ParentId property name> = ? " and binds the province ID as decimal text,
        // so getDictCityList(11) runs the city query with the one argument "11" and yields only
        // the cities whose parent is 11, or an empty list when none match.
        final StringBuffer sb = new StringBuffer();
        sb.append(" where ").append(DictCityEntityDao.Properties.ParentId.name).append(" = ? ");
        return MainApp.getDaoSession().getDictCityEntityDao().queryRaw(sb.toString(),
                Long.toString(pId));
    }

    //获取市下的区县数据
    public List<DictCountyEntity> getDictCountyEntityList(int cId) {
        final StringBuffer sb = new StringBuffer();
        // Same pattern one level down: the county table is filtered by ParentId equal to the given
        // city ID.
        sb.append(" where ").append(DictCountyEntityDao.Properties.ParentId.name).append(" = ? ");
        return MainApp.getDaoSession().getDictCountyEntityDao().queryRaw(sb.toString(),
                Long.toString(cId));
    }



    //设置全部类别,品牌,型号,吨位数值
    public void setCategoryList(List<DictCategoryEntity> categoryEntityList, List<DictBrandEntity> brandEntityList,
                                List<DictTonnageValueEntity> tonnageValueEntityList, List<DictBrandByModelsEntity> brandByModelsEntityList) {
        // The four tables are cleared first and then refilled in the same order; brands, tonnage
        // values and models are later looked up by the category ID they carry, so the four lists
        // belong together.
        MainApp.getDaoSession().getDictCategoryEntityDao().deleteAll();
        MainApp.getDaoSession().getDictBrandEntityDao().deleteAll();
        MainApp.getDaoSession().getDictTonnageValueEntityDao().deleteAll();
        MainApp.getDaoSession().getDictBrandByModelsEntityDao().deleteAll();

        MainApp.getDaoSession().getDictCategoryEntityDao().insertInTx(categoryEntityList);
        MainApp.getDaoSession().getDictBrandEntityDao().insertInTx(brandEntityList);
        MainApp.getDaoSession().getDictTonnageValueEntityDao().insertInTx(tonnageValueEntityList);
        MainApp.getDaoSession().getDictBrandByModelsEntityDao().insertInTx(brandByModelsEntityList);
    }

    //获取全部类别
    public List<DictCategoryEntity> getCategoryList() {
        // The whole category table; isUpdate takes its first row as the sample for both the age
        // check and the brand lookup.
        return MainApp.getDaoSession().getDictCategoryEntityDao().loadAll();
    }

    //获取对应品牌
    public List<DictBrandEntity> getBrandList(int id) {
        final StringBuffer sb = new StringBuffer();
        // Filters brands by CategoryId; the int argument is widened and bound as a decimal string
        // to the single placeholder.
        sb.append(" where ").append(DictBrandEntityDao.Properties.CategoryId.name).append(" = ? ");
        return MainApp.getDaoSession().getDictBrandEntityDao().queryRaw(sb.toString(),
                Long.toString(id));
    }

    //获取对应吨位
    public List<DictTonnageValueEntity> getTonnagesList(int id){
        final StringBuffer sb = new StringBuffer();
        // Same category filter, applied to the tonnage table.
        sb.append(" where ").append(DictTonnageValueEntityDao.Properties.CategoryId.name).append(" = ? ");
        return MainApp.getDaoSession().getDictTonnageValueEntityDao().queryRaw(sb.toString(),
                Long.toString(id));
    }

    //获取对应型号
    public List<DictBrandByModelsEntity> getModelsList(int cateId, int brandId) {
        final StringBuffer sb = new StringBuffer();
        // Two placeholders joined by "and" are bound in order, cateId to CategoryId and brandId to
        // BrandId, so getModelsList(5, 12) returns only models with category 5 and brand 12;
        // swapping the arguments matches a different pair.
        sb.append(" where ").append(DictBrandByModelsEntityDao.Properties.CategoryId.name).append(" = ? ").append(" and ")
                .append(DictBrandByModelsEntityDao.Properties.BrandId.name).append(" = ? ");
        return MainApp.getDaoSession().getDictBrandByModelsEntityDao().queryRaw(sb.toString(),
                Long.toString(cateId), Long.toString(brandId));
    }


    //设置使用时长数据
    public void setDictHoursValueList(List<DictHoursValueEntity> hoursValueEntityList) {
        // Replace-all for a single table: every usage-hour row is deleted, then the new list is
        // inserted in one transaction.
        MainApp.getDaoSession().getDictHoursValueEntityDao().deleteAll();
        MainApp.getDaoSession().getDictHoursValueEntityDao().insertInTx(hoursValueEntityList);

    }

    //获取使用时长
    public List<DictHoursValueEntity> getHoursValueList() {
        // Unfiltered; isUpdate only needs it to be non-empty.
        return MainApp.getDaoSession().getDictHoursValueEntityDao().loadAll();
    }


    //设置出厂年限数据
    public void setDictYearsValueList(List<DictYearsValueEntity> yearsValueEntityList){
        // Same replace-all pattern, for the factory-year table.
        MainApp.getDaoSession().getDictYearsValueEntityDao().deleteAll();
        MainApp.getDaoSession().getDictYearsValueEntityDao().insertInTx(yearsValueEntityList);
    }

    //获取出厂年限数据
    public List<DictYearsValueEntity> getYearsValueList() {
        return MainApp.getDaoSession().getDictYearsValueEntityDao().loadAll();
    }


    //设置价格数据
    public void setDictPriceValueList(List<DictPriceValueEntity> priceValueEntityList) {
        // Same replace-all pattern, for the price table.
        MainApp.getDaoSession().getDictPriceValueEntityDao().deleteAll();
        MainApp.getDaoSession().getDictPriceValueEntityDao().insertInTx(priceValueEntityList);
    }

    //获取价格数据
    public   List<DictPriceValueEntity>  getPriceList() {
        return MainApp.getDaoSession().getDictPriceValueEntityDao().loadAll();
    }

    /**
     * 清空表内存储数据
     */
    public static void cleanAll() {
        // Clears all ten dictionary tables; afterwards getCategoryList is empty, so isUpdate
        // returns true on its next call whatever the DBController flag says.
        MainApp.getDaoSession().getDictCategoryEntityDao().deleteAll();//全部类别
        MainApp.getDaoSession().getDictBrandEntityDao().deleteAll();//全部品牌
        MainApp.getDaoSession().getDictBrandByModelsEntityDao().deleteAll();//全部型号
        MainApp.getDaoSession().getDictProvinceEntityDao().deleteAll();//全部省
        MainApp.getDaoSession().getDictCityEntityDao().deleteAll();//全部市
        MainApp.getDaoSession().getDictCountyEntityDao().deleteAll();//全部县，区
        MainApp.getDaoSession().getDictHoursValueEntityDao().deleteAll();//全部使用时长
        MainApp.getDaoSession().getDictYearsValueEntityDao().deleteAll();//全部使用年限
        MainApp.getDaoSession().getDictPriceValueEntityDao().deleteAll();//全部价格
        MainApp.getDaoSession().getDictTonnageValueEntityDao().deleteAll();//全部吨位

    }

    /**
     * 本地取出数据进行判断，是否需要更新
     *
     * @return true表示需要更新、数据超过一天或塞入数据不完整，需要去服务器更新数据
     */
    public boolean isUpdate() {
        // The DBController flag is checked first and forces a reload before any table is read.
        if(DBController.getInst().isEqUpdate()){
            return  true;
        }
        List<DictCategoryEntity> categoryList = getCategoryList();         //全部类别
        // An empty category table means nothing has been stored yet or cleanAll has run, so the
        // other checks are skipped.
        if (categoryList == null || categoryList.isEmpty()) return true;   //本地没有数据进行重新加载数据

        //判断数据时间是否超出一天
        long now = System.currentTimeMillis();
        // Age is measured in milliseconds from the first category's stored creation time against
        // one day, 24*60*60*1000 = 86,400,000; a row stored 90,000,000 ms ago returns true, while
        // one stored 3,600,000 ms ago goes on to the content checks.
        long createTime = categoryList.get(0).getModelCreateTime();
        if((now - createTime) >= 24 * 60 * 60 * 1000L){
            return  true;
        }

        // Completeness is only sampled: the brands of the first category, then the models of the
        // first of those brands, must be non-empty; other categories and brands are not inspected.
        List<DictBrandEntity> brandList = getBrandList(categoryList.get(0).getCategoryId());//全部品牌
        if (brandList == null || brandList.isEmpty()) return true;         //本地没有品牌进行重新加载

        List<DictBrandByModelsEntity> equipmentModelEntities = getModelsList(brandList.get(0).getCategoryId(), brandList.get(0).getBrandId());//全部型号
        if (equipmentModelEntities == null || equipmentModelEntities.isEmpty())
            return true;                       //本地型号没有是，进行重新加载数据

        // The region chain is sampled the same way: the first province, its cities, then the
        // counties of the first of those cities.
        List<DictProvinceEntity> provinceList = getDictProvinceEntityList();    //全部省
        if (provinceList == null || provinceList.isEmpty()) return true;      //本地没有省，进行重新加载

        List<DictCityEntity> cityList = getDictCityList(provinceList.get(0).getPid());  //全部市
        if (cityList == null || cityList.isEmpty()) return true;           //本地没有市，进行重新加载
        List<DictCountyEntity> countyList = getDictCountyEntityList(cityList.get(0).getCid());   //全部县，区
        if (countyList == null || countyList.isEmpty()) return true;       //县，区查询无结果时重新加载

        // The three value tables need only be non-empty; passing every check, with the flag unset
        // and data under a day old, is the only path that returns false.
        List<DictYearsValueEntity> yearsList = getYearsValueList();        //全部年限
        if (yearsList == null || yearsList.isEmpty()) return true;         //本地没有年限，进行重新加载

        List<DictHoursValueEntity> hoursValueEntities = getHoursValueList();  //全部使用时长
        if (hoursValueEntities == null || hoursValueEntities.isEmpty()) return true;  //本地没有使用时长，进行重新加载

        List<DictPriceValueEntity> priceValueEntityList = getPriceList();    //全部价格
        if (priceValueEntityList == null || priceValueEntityList.isEmpty()) return true;  //本地没有价格，进行重新加载

        return false;
    }

    /**
     * 本地取出省市数据进行判断
     *
     * @return true表示省市数据不完整，需要更新
     */
    public boolean isUpdateProvince() {
        // Runs only the region part of isUpdate, without the DBController flag or the one-day age
        // check, so old but complete region data still returns false.
        List<DictProvinceEntity> provinceList = getDictProvinceEntityList();    //全部省
        if (provinceList == null || provinceList.isEmpty()) return true;      //本地没有省，进行重新加载

        List<DictCityEntity> cityList = getDictCityList(provinceList.get(0).getPid());  //全部市
        if (cityList == null || cityList.isEmpty()) return true;           //本地没有市，进行重新加载
        List<DictCountyEntity> countyList = getDictCountyEntityList(cityList.get(0).getCid());   //全部县，区
        if (countyList == null || countyList.isEmpty()) return true;       //县，区查询无结果时重新加载
        return false;
    }

}
