/*
 * Returns the most recently updated Version row by querying in descending LastUpdateTime order and
 * taking the first element; getDAO supplies the Version DAO.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.VersionDao;

import com.zalnevo.db.entity.Version;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <数据处理操作类>
 *
 */
public class VersionDBDAO extends GenericDAOImp<Version> {


    public Version getCurrentVersion(){
        //按最后更新时间倒序取最新一条
        List<Version> list = query("desc", VersionDao.Properties.LastUpdateTime);
        // Callers get null, not an exception, when the table holds no rows.
        if(list.isEmpty()){
            return null;
        }else{
            return list.get(0);
        }
    }

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getVersionDao();
    }

}
