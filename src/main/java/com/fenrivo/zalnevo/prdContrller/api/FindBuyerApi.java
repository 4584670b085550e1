/*
 * Lazily created singleton that looks up brands and tonnage filter options for buyer search. It
 * builds a new DAO on each call instead of using the shared DAOs from BaseApi.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.prdContrller.dao.BrandDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.FilterDBDAO;

import java.util.List;

public class FindBuyerApi {

    private static FindBuyerApi instance;

    private FindBuyerApi() {
    }

    public static FindBuyerApi getInstance() {

        if (instance == null) {
            instance = new FindBuyerApi();
        }

        return instance;
    }

    public List<Brand> findBrands(String categoryName) {
        return new BrandDBDAO().findByCategoryName("asc", categoryName);
    }

    /**
     * @return 挖掘类目下吨位筛选项的子选项，查不到吨位筛选项时返回null
     */
    public List<Filter> getTonnageFilters() {
        // Only the first match is used, and its id is passed to findByPrefix to fetch the child
        // options. Both lookup names come from string resources, so the match uses the strings of
        // the current locale.
        FilterDBDAO filterDBDAO = new FilterDBDAO();
        List<Filter> filters = filterDBDAO.findByNameAndCategory("asc", MainApp.getInstance().getString(R.string.machinese_tonnage), MainApp.getInstance().getString(R.string.excavating));
        return filters.isEmpty() ? null : filterDBDAO.findByPrefix(filters.get(0).getId());
    }


}
