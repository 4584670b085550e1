/*
 * Returns every maintenance service type read from the database through the inherited DAO getter,
 * with no caching or header row.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.zalnevo.db.entity.MaintainServiceTypeModel;

import java.util.List;

public class MaintainServiceApi extends BasicDataApi {
    
    /**
     * 获取全部维修服务类型
     * @return
     */
    public List<MaintainServiceTypeModel> selectAll() {
        List<MaintainServiceTypeModel> filters = getMaintainServiceDBDAO().selectAll();
        return filters;
    }
}
