/*
 * Serves the hot-filter list: selectHotAll passes "asc" and the Weight property to the inherited
 * query, and getDAO gives that base class the HotFilter DAO taken from the out-session.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.HotFilterDao;

import com.zalnevo.db.entity.HotFilter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * <数据处理操作类>
 *
 */
public class HotFilterDBDAO extends GenericDAOImp<HotFilter>{

    /**
     * filter 是需要加载的 热门列表 所有数据类型
     * @return
     */
    public List<HotFilter> selectHotAll() {

        //排序进行 正序 从小到大
        List<HotFilter> hotFilters = query("asc", HotFilterDao.Properties.Weight);
        return hotFilters;
    }

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getHotFilterDao();
    }

}
