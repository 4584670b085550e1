/*
 * selectByDefault asks the inherited query for every Sort row in ascending Weight order, using the
 * Sort DAO that getDAO returns from the out-session.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.SortDao;

import com.zalnevo.db.entity.Sort;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <数据处理操作类>
 *
 */
public class SortDBDAO extends GenericDAOImp<Sort> {



    public List<Sort> selectByDefault(){
        List<Sort> sorts = query("asc", SortDao.Properties.Weight);
        return sorts;
    }

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getSortDao();
    }
}
