/*
 * Base for the table readers. Each subclass supplies its greenDAO DAO through getDao, which reads
 * the session from MainApp, and the helpers build queries on it. queryFiltered adds an optional
 * where condition and orders by the given properties in sequence, so the first property is the
 * main sort key.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public abstract class BaseDBDAO {

    private String tag = "BaseDBDAO";

    public interface SortType {
        String DESC = "desc";
        String ASC = "asc";
    }

    abstract AbstractDao getDao();

    protected AbstractDao dao;

    public BaseDBDAO() {
        this.dao = getDao();
    }

    protected DaoSession getSession() {
        return MainApp.getDaoSession();
    }

    List queryRaw2(String where, String... selectionArg) {
        return getDao().queryRaw(where, selectionArg);
    }

    List queryOrdered(String sortType, Property... properties) {
        List list;
        if (sortType.equals(SortType.ASC))
            list = getDao().queryBuilder().orderAsc(properties).list();
        else
            list = getDao().queryBuilder().orderDesc(properties).list();
        return list;
    }

    List queryFiltered(String sortType, WhereCondition condition, Property... properties) {

        System.currentTimeMillis();

        QueryBuilder builder = getDao().queryBuilder();
        if (condition != null)
            builder.where(condition);
        // Only the exact string "asc" sorts ascending; any other value, "ASC" included, sorts
        // descending, and a null sortType throws NullPointerException.
        if (sortType.equals(SortType.ASC))
            builder.orderAsc(properties);
        else
            builder.orderDesc(properties);
        List list = builder.list();

        System.currentTimeMillis();

        return list;
    }

}
