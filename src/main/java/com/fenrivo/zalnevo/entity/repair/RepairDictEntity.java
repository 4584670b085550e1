/*
 * Stores and looks up two repair dictionaries, service types and shop types, kept in local tables
 * through the app-wide DAO session from MainApp. The setters replace a table's contents and the
 * getters read them back. isUpdate reports whether either table is empty or its first row is at
 * least a day old.
 */
package com.fenrivo.zalnevo.entity.repair;

import fenrivo.green.dao.RepairAddServiceTypeEntityDao;

import com.fenrivo.zalnevo.MainApp;
import com.zalnevo.generator.entity.RepairAddServiceTypeEntity;
import com.zalnevo.generator.entity.RepairAddShopTypeEntity;

import java.util.List;

public class RepairDictEntity {
    /**
     * Clears the table and then inserts the list; only the insert runs inside a transaction.
     */
    public void setDictServiceType(List<RepairAddServiceTypeEntity> list) {
        MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().deleteAll();
        MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().insertInTx(list);
    }

    public void setDictShopType(List<RepairAddShopTypeEntity> list) {
        MainApp.getDaoSession().getRepairAddShopTypeEntityDao().deleteAll();
        MainApp.getDaoSession().getRepairAddShopTypeEntityDao().insertInTx(list);
    }

    /**
     * 获取全部数据
     *
     * @return
     */
    public List<RepairAddServiceTypeEntity> getDictServiceTypeAll() {
        return MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().loadAll();
    }

    /**
     * 查找一级数据
     *
     * @param serverType
     * @return
     */
    public List<RepairAddServiceTypeEntity> getDictServiceFirstLevelData(int serverType) {
        StringBuffer buffer = new StringBuffer();
        // Builds " where <parent id column> = ? ", which queryRaw appends to its select, so this
        // returns the rows whose parent id equals serverType.
        buffer.append(" where ").append(RepairAddServiceTypeEntityDao.Properties.ParentId.columnName).append(" = ? ");
        return MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().queryRaw(buffer.toString(), Long.toString(serverType));
    }

    /**
     * 通过一级数据id找二级数据
     *
     * @param id
     * @return
     */
    public List<RepairAddServiceTypeEntity> getDictTwoLevelData(int id) {
        StringBuffer buffer = new StringBuffer();
        // Same query as getDictServiceFirstLevelData: the children are the rows whose parent id
        // equals the given id.
        buffer.append(" where ").append(RepairAddServiceTypeEntityDao.Properties.ParentId.columnName).append(" = ? ");
        return MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().queryRaw(buffer.toString(), Long.toString(id));
    }

    public List<RepairAddShopTypeEntity> getDictShopTypeAll() {
        return MainApp.getDaoSession().getRepairAddShopTypeEntityDao().loadAll();
    }

    public static void cleanAll(){
        MainApp.getDaoSession().getRepairAddServiceTypeEntityDao().deleteAll();
        MainApp.getDaoSession().getRepairAddShopTypeEntityDao().deleteAll();
    }

    /**
     * 返回值为true则需要更新
     * @return
     */
    public boolean isUpdate(){
        List<RepairAddServiceTypeEntity>serviceEntities=getDictServiceTypeAll();
        if (serviceEntities==null||serviceEntities.isEmpty())return true;
        // Only the first loaded row's create time is checked, and it is treated as milliseconds.
        long difference=System.currentTimeMillis()-serviceEntities.get(0).getModelCreateTime();
        // 24*60*60*1000 is 86,400,000 ms, one day. For example, a row created 25 hours ago gives
        // 90,000,000 and needs an update.
        if (difference>=24*60*60*1000)return true;
        List<RepairAddShopTypeEntity>shopEntities=getDictShopTypeAll();
        if (shopEntities==null||shopEntities.isEmpty())return true;
        // Checked only after the service table passes, with the same one-day limit.
        return (System.currentTimeMillis()-shopEntities.get(0).getModelCreateTime())>=24*60*60*1000;
    }

}
