/*
 * Hands out one lazily built instance of each database access object, so a subclass reuses the
 * same object for a table for as long as this object lives. Each getter builds its object on the
 * first call and returns that same object afterwards. clear() drops the references it nulls, so
 * the next getter call for each of those fields builds a new instance. Nothing here is
 * synchronized, so two threads calling a getter for the first time at once can each build their
 * own instance.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.api;

import com.fenrivo.zalnevo.searchlist.prdContrller.dao.AreaDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.BrandDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.CategoryDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.CategoryHotFilterDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.EqPropertyDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.FilterDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.FilterNewDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.HotFilterDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.MaintainServiceDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.ModelDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.SortDBDAO;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.VersionDBDAO;

/**
 * 描述：基本业务Api
 */
public class BaseApi {

    /**
     * Every field starts out null and is filled only by its getter on first use.
     */
    private  ModelDBDAO mModelDAO;
    private  AreaDBDAO mAreaDAO;
    private  BrandDBDAO mBrandDAO;
    private  FilterDBDAO mFilterDBDAO;
    private  CategoryDBDAO mCategoryDAO;
    private  SortDBDAO mSortDBDAO;
    private  MaintainServiceDBDAO mMaintainServiceDBDAO;
    private  VersionDBDAO mVersionDBDAO;
    private  HotFilterDBDAO mHotFilterDBDAO;
    private EqPropertyDBDAO eqPropertyDBDAO;
    private  FilterNewDBDAO filterNewDBDAO;
    private CategoryHotFilterDBDAO mCategoryHotFilterDBDAO;

    public BaseApi() {
    }

    /**
     * Builds the object only while the field is null, so repeated calls return the same instance
     * until clear() resets the field.
     */
    public ModelDBDAO getModelDBDAO() {
        if (mModelDAO == null) {
            mModelDAO = new ModelDBDAO();
        }
        return mModelDAO;
    }

    public AreaDBDAO getAreaDBDAO() {
        if (mAreaDAO == null) {
            mAreaDAO = new AreaDBDAO();
        }
        return mAreaDAO;
    }

    public BrandDBDAO getBrandDAO() {
        if (mBrandDAO == null) {
            mBrandDAO = new BrandDBDAO();
        }
        return mBrandDAO;
    }

    public FilterDBDAO getFilterDBDAO() {
        if (mFilterDBDAO == null) {
            mFilterDBDAO = new FilterDBDAO();
        }
        return mFilterDBDAO;
    }

    public HotFilterDBDAO getHotFilterDBDAO() {
        if (mHotFilterDBDAO == null) {
            mHotFilterDBDAO = new HotFilterDBDAO();
        }
        return mHotFilterDBDAO;
    }

    public CategoryDBDAO getCategoryDBDAO() {
        if (mCategoryDAO == null) {
            mCategoryDAO = new CategoryDBDAO();
        }
        return mCategoryDAO;
    }
    public SortDBDAO getSortDBDAO() {
        if (mSortDBDAO == null) {
            mSortDBDAO = new SortDBDAO();
        }
        return mSortDBDAO;
    }

    public MaintainServiceDBDAO getMaintainServiceDBDAO(){
        if(mMaintainServiceDBDAO == null){
            mMaintainServiceDBDAO = new MaintainServiceDBDAO();
        }
        return mMaintainServiceDBDAO;
    }

    public VersionDBDAO getVersionDBDAO(){
        if(mVersionDBDAO == null){
            mVersionDBDAO = new VersionDBDAO();
        }
        return mVersionDBDAO;
    }

    public EqPropertyDBDAO getEqPropertyDBDAO(){
        if(eqPropertyDBDAO==null){
            eqPropertyDBDAO =new EqPropertyDBDAO();
        }
        return eqPropertyDBDAO;
    }

    public  FilterNewDBDAO getFilterNewDBDAO(){
        if(filterNewDBDAO==null){
            filterNewDBDAO =new FilterNewDBDAO();
        }
        return filterNewDBDAO;
    }

    /**
     * Uses the same lazy pattern as the other getters; the subclass that reads category hot
     * filters takes its instance from here.
     */
    public CategoryHotFilterDBDAO getCategoryHotFilterDBDAO() {
        if (mCategoryHotFilterDBDAO == null) {
            mCategoryHotFilterDBDAO = new CategoryHotFilterDBDAO();
        }
        return mCategoryHotFilterDBDAO;
    }



    /**
     * 清除操作
     */
    public void clear(){
        // Nulling a field only drops this object's reference to it. The next call to the matching
        // getter then builds a new instance instead of reusing the old one.
        mAreaDAO = null;
        mBrandDAO = null;
        mCategoryDAO = null;
        mSortDBDAO = null;
        mModelDAO = null;
        mFilterDBDAO = null;
        mMaintainServiceDBDAO = null;
        mVersionDBDAO = null;
        mHotFilterDBDAO = null;
        eqPropertyDBDAO=null;
        filterNewDBDAO =null;
    }
}
