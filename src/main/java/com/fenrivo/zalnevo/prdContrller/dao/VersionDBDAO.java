/*
 * Finds the newest Version row by loading all rows in descending LastUpdateTime order and taking
 * the first.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.Version;
import com.fenrivo.zalnevo.dao.VersionDao;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

public class VersionDBDAO extends BaseDBDAO {

    /**
     * 获取最新版本数据信息
     */
    public Version findLatest() {
        List list = queryOrdered(SortType.DESC, VersionDao.Properties.LastUpdateTime);
        // An empty table gives null, so callers must check the result before use.
        Version version = list.isEmpty() ? null : (Version) list.get(0);
        return version;
    }

    @Override
    AbstractDao getDao() {
        return getSession().getVersionDao();
    }

}
