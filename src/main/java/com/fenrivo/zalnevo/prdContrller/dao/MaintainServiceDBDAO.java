/*
 * Returns every MaintainServiceTypeModel row with no filter, sorted ascending by Weight through
 * BaseDBDAO.queryOrdered; an empty table gives an empty list.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.MaintainServiceTypeModel;
import com.fenrivo.zalnevo.dao.MaintainServiceTypeModelDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class MaintainServiceDBDAO extends BaseDBDAO {
    @Override
    AbstractDao getDao() {
        return getSession().getMaintainServiceTypeModelDao();
    }

    public List<MaintainServiceTypeModel> findAll(){
        return queryOrdered(BaseDBDAO.SortType.ASC, MaintainServiceTypeModelDao.Properties.Weight);
    }
}
