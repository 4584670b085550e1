/*
 * Looks up data for the buyer search without extending BaseApi, so each method builds its own DAO
 * object on every call. The tonnage lookup finds a parent filter by two localized names and then
 * returns that filter's children.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.BrandDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.FilterDBDAO;
import com.zalnevo.db.entity.Brand;
import com.zalnevo.db.entity.Filter;

import java.util.List;

/**
 * 描述：找买家Api
 */
public class FindBuyerApi {

    /**
     * 根据所有工程机械的类型，获取挖掘机的品牌
     * @return
     */
    public List<Brand> selectAllBrandWithExcavator(String categoryIds){
        BrandDBDAO brandDBDAO = new BrandDBDAO();
        return brandDBDAO.selectAllBrandByCategoryIds(categoryIds);
    }

    //********以下是获取挖掘机的吨位**********
    public List<Filter>  selectFilterTonnage(){
        FilterDBDAO filterDBDAO = new FilterDBDAO();
        // The parent filter is matched by two labels from string resources, so it depends on the
        // text in the current locale.
        List<Filter> filter = filterDBDAO.selectFilterBytonnageNameAndExcavatorName(MainApp.getInst().getString(R.string.machinese_tonnage),
                MainApp.getInst().getString(R.string.excavating));
        // Returns null instead of an empty list when no parent matches; otherwise the children of
        // the first match are returned.
        if (filter.isEmpty()){
            return null;
        } else {
            return filterDBDAO.selectFilterByParentId(filter.get(0).getId());
        }
    }
}
