/*
 * Returns every Sort row ordered by Weight, ascending for "asc" and descending otherwise, through
 * BaseDBDAO.queryFiltered with no condition.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.Sort;
import com.fenrivo.zalnevo.dao.SortDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class SortDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getSortDao();
    }

    public List<Sort> findAll(String sortType) {
        return queryFiltered(sortType, null, SortDao.Properties.Weight);
    }
}
