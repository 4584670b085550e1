/*
 * Gives one shared instance that reads the current version record through the inherited version
 * DAO getter.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.zalnevo.db.entity.Version;

/**
 * 描述：版本数据查询Api
 */
public class UpdateApi extends BasicDataApi {

    private static UpdateApi instance;

    private UpdateApi() {
    }

    /**
     * Builds the instance on the first call; the private constructor leaves this method as the
     * only way to get one. The check is not synchronized.
     */
    public static UpdateApi getInstance() {
        if (instance == null) {
            instance = new UpdateApi();
        }
        return instance;
    }

    public Version getCurrentVersion(){
        return getVersionDBDAO().getCurrentVersion();
    }

}
