/*
 * Lazily created singleton that reads the newest stored version record through the inherited
 * version DAO, querying again on each call.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.dao.Version;

public class UpdateApi extends BasicDataApi {

    private static UpdateApi instance;

    private UpdateApi() {}

    public static UpdateApi getInstance() {

        if (instance == null) {
            instance = new UpdateApi();
        }

        return instance;
    }

    public Version getLatestVersion() {
        return getVersionDao().findLatest();
    }
}
