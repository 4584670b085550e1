/*
 * Reads Area rows whose ParentId equals the given id, through BaseDBDAO.queryFiltered. The two
 * finders differ only in the sort column, EnFirstChar or Weight; sortType "asc" sorts ascending
 * and any other value sorts descending.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.AreaDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class AreaDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getAreaDao();
    }

    public List<Area> findByParent(String sortType, String parentId) {
        return queryFiltered(sortType, AreaDao.Properties.ParentId.eq(parentId), AreaDao.Properties.EnFirstChar);
    }

    public List<Area> findByParentSortedByWeight(String sortType, String parentId) {
        return queryFiltered(sortType, AreaDao.Properties.ParentId.eq(parentId), AreaDao.Properties.Weight);
    }

}
