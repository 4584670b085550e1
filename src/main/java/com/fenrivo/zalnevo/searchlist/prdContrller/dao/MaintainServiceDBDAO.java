/*
 * Loads every maintenance service type row: selectAll passes "asc" with the Weight property to the
 * inherited query, while getDAO supplies the base class with the MaintainServiceTypeModel DAO from
 * the out-session it works on.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.MaintainServiceTypeModelDao;

import com.zalnevo.db.entity.MaintainServiceTypeModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <数据处理操作类>
 *
 */
public class MaintainServiceDBDAO extends GenericDAOImp<MaintainServiceTypeModel> {

    /**
     * MaintainServiceTypeModel 是需要加载的 维修服务类型对象
     * @return
     */
    public List<MaintainServiceTypeModel> selectAll() {

        //排序进行 正序 从小到大
        List<MaintainServiceTypeModel> item = query("asc", MaintainServiceTypeModelDao.Properties.Weight);

        return item;
    }


    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getMaintainServiceTypeModelDao();
    }

}
