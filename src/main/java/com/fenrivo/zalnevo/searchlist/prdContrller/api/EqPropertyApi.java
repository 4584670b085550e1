/*
 * Reads the property fields shown for an item, caching each category's list in FenrivoCache. The
 * key is DEFAULT_PROPERTY alone for the default category "0", and DEFAULT_PROPERTY plus the
 * category id otherwise. Lists are read from the database only on a cache miss.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.zalnevo.db.entity.EqProperty;

import java.util.List;

/**
 * 车源属性
 */
public class EqPropertyApi extends BaseApi {
    public static final String DEFAULT_PROPERTY="default_property";

    public EqPropertyApi() {
    }
    /**
     * 车源详情属性字段
     * @return
     */
    public List<EqProperty> selectPropertyDefault() {
        List<EqProperty> eqPropertys =(List<EqProperty>) FenrivoCache.getInstance().getEntityCache(DEFAULT_PROPERTY);

        if (null == eqPropertys) {
            // The default list is category "0" stored under the bare key.
            // selectPropertyPrivate("0") uses the key "default_property0", so it keeps a separate
            // cache entry of its own.
            eqPropertys = getEqPropertyDBDAO().selectPropertyByCategotyId("0");
            FenrivoCache.getInstance().cacheEntity(DEFAULT_PROPERTY, eqPropertys);
        }
        return eqPropertys;
    }
    public List<EqProperty> selectPropertyPrivate(String categoryId) {
        // The cache key appends the id to the prefix, so category "12" is stored under
        // "default_property12".
        List<EqProperty> eqPropertys =(List<EqProperty>) FenrivoCache.getInstance().getEntityCache(DEFAULT_PROPERTY+categoryId);

        if (null == eqPropertys) {
            eqPropertys = getEqPropertyDBDAO().selectPropertyByCategotyId(categoryId);
            FenrivoCache.getInstance().cacheEntity(DEFAULT_PROPERTY+categoryId, eqPropertys);
        }
        return eqPropertys;
    }
    /**
     * 正常字段
     * @return
     */
    public List<EqProperty> selectNormalTest() {
        return null;
    }

    /**
     * 私有字段
     * @return
     */

    public List<EqProperty> selectPrivateTest() {
       return null;
    }
}
