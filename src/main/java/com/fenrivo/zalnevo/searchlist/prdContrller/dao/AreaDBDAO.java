/*
 * Reads Area rows from the DAO session that getOutSessionDao supplies. Each query keeps only the
 * rows with the given parent id and sorts them ascending, either by the first-letter field or by
 * weight.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.AreaDao;

import com.zalnevo.db.entity.Area;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class AreaDBDAO extends GenericDAOImp<Area> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getAreaDao();
    }

    public List<Area> selectOrderEnFirstChar( String parentId ) {
        return query(ASC, AreaDao.Properties.ParentId.eq( parentId ) , AreaDao.Properties.EnFirstChar );
    }

    public List<Area> selectOrderWeight( String parentId ) {
        return query(ASC, AreaDao.Properties.ParentId.eq( parentId ) , AreaDao.Properties.Weight );
    }


}
