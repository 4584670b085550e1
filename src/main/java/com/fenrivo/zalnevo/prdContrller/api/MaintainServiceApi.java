/*
 * Lazily created singleton that returns all maintenance service types through the maintenance DAO
 * inherited from BaseApi, with no caching and no inserted options.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.dao.MaintainServiceTypeModel;

import java.util.List;

public class MaintainServiceApi extends BasicDataApi {

    private static MaintainServiceApi instance;

    private MaintainServiceApi() {}

    public static MaintainServiceApi getInstance() {

        if (instance == null) {
            instance = new MaintainServiceApi();
        }

        return instance;
    }

    public List<MaintainServiceTypeModel> getServiceTypes() {
        return getMaintainServiceDao().findAll();
    }
}
