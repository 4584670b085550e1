/*
 * Abstract DAO base that takes its greenDAO DAO from the subclass and offers raw, sorted and
 * filtered queries over it. getDaoSession hands out MainApp's session.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.DaoSession;

import com.fenrivo.zalnevo.searchlist.MainApp;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseDBDAO {

    private String TAG = BaseDBDAO.class.getSimpleName();

    protected AbstractDao dao ;

    public interface SortType {
        String ASC = "asc" ;
        String DESC  = "desc";
    }

    /**
     * getDAO runs here before the subclass's own field initializers, so an override must not rely
     * on subclass fields.
     */
    public BaseDBDAO() {
        dao = getDAO();
    }

    abstract AbstractDao getDAO();

    List select (  String sql , String... param ) {
        return getDAO().queryRaw( sql , param );
    }

    /**
     * Any sortType other than exactly "asc" sorts descending, and a null sortType throws from
     * equals.
     */
    List selectBySort( String sortType , Property... properties ) {

        List list  ;
        if ( sortType.equals( SortType.ASC)) {
            list = getDAO().queryBuilder().orderAsc(properties).list();
        } else {
            list = getDAO().queryBuilder().orderDesc(properties).list();
        }
        return list;
    }

    /**
     * A null condition skips the where clause, so every row comes back sorted by the given
     * properties.
     */
    List selectByFirstCharOrWeight( String sortType , WhereCondition condition, Property... properties ){
        List list ;
        System.currentTimeMillis();
        QueryBuilder queryBuilder = getDAO().queryBuilder();
        if (condition != null) {
            queryBuilder.where(condition);
        }
        if ( sortType.equals( SortType.ASC  )) {
            queryBuilder.orderAsc( properties );
        } else {
            queryBuilder.orderDesc(properties);
        }
        list = queryBuilder.list();
        System.currentTimeMillis();
        return list;
    }

    protected DaoSession getDaoSession() {
        return MainApp.getDaoSession();
    }



}
