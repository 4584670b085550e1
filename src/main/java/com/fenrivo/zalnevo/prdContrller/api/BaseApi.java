/*
 * Holds one lazily created instance of each local database DAO for the API classes that extend it.
 * Each getter builds its DAO on the first call and returns the same object afterwards. clearDaos
 * drops all eight references, so the next getter call builds a fresh DAO.
 */
package com.fenrivo.zalnevo.prdContrller.api;

import com.fenrivo.zalnevo.prdContrller.dao.AreaDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.BrandDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.CategoryDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.FilterDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.MaintainServiceDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.ModelDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.SortDBDAO;
import com.fenrivo.zalnevo.prdContrller.dao.VersionDBDAO;

public abstract class BaseApi {

    private AreaDBDAO areaDao;
    private SortDBDAO sortDao;
    private BrandDBDAO brandDao;
    private ModelDBDAO modelDao;
    private FilterDBDAO filterDao;
    private CategoryDBDAO categoryDao;
    private MaintainServiceDBDAO maintainServiceDao;
    private VersionDBDAO versionDao;

    /**
     * Every getter below follows this pattern. A null field means the DAO has not been built yet
     * or has been cleared, so the same check also rebuilds a DAO after clearDaos.
     */
    public ModelDBDAO getModelDao() {
        if (modelDao == null) {
            modelDao = new ModelDBDAO();
        }

        return modelDao;
    }

    public AreaDBDAO getAreaDao() {
        if (areaDao == null) {
            areaDao = new AreaDBDAO();
        }

        return areaDao;
    }

    public BrandDBDAO getBrandDao() {
        if (brandDao == null) {
            brandDao = new BrandDBDAO();
        }

        return brandDao;
    }

    public FilterDBDAO getFilterDao() {
        if (filterDao == null) {
            filterDao = new FilterDBDAO();
        }

        return filterDao;
    }

    public CategoryDBDAO getCategoryDao() {
        if (categoryDao == null) {
            categoryDao = new CategoryDBDAO();
        }

        return categoryDao;
    }

    public SortDBDAO getSortDao() {
        if (sortDao == null) {
            sortDao = new SortDBDAO();
        }

        return sortDao;
    }

    public MaintainServiceDBDAO getMaintainServiceDao() {
        if (maintainServiceDao == null) {
            maintainServiceDao = new MaintainServiceDBDAO();
        }

        return maintainServiceDao;
    }

    public VersionDBDAO getVersionDao() {
        if (versionDao == null) {
            versionDao = new VersionDBDAO();
        }

        return versionDao;
    }

    /**
     * Only the fields are set to null, so a caller that already holds a DAO reference keeps using
     * the old instance.
     */
    public void clearDaos() {
        areaDao = null;
        brandDao = null;
        categoryDao = null;
        sortDao = null;
        modelDao = null;
        filterDao = null;
        maintainServiceDao = null;
        versionDao = null;
    }
}
