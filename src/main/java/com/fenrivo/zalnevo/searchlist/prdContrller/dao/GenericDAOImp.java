/*
 * Base for the entity DAOs. Each subclass returns its greenDAO DAO from the session that
 * DaoOutSessionUtil gives for the name "target.db". The sorted, filtered, raw and cursor queries
 * here all use the dao field, which is set once in the constructor.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import fenrivo.green.dao.DaoSession;

import com.fenrivo.zalnevo.searchlist.prdContrller.util.DaoOutSessionUtil;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class GenericDAOImp<T> implements GenericDAO {

    private String TAG = GenericDAOImp.class.getSimpleName();
    protected AbstractDao dao ;

    /**
     * getDAO runs here before the subclass's own field initializers. That works because the
     * overrides only call getOutSessionDao.
     */
    public GenericDAOImp(  ) {
        dao = getDAO();
    }

    @Override
    public List<T> query( String sortType ,Property... properties )  {
        // Any sortType other than exactly "asc" sorts descending; a null sortType throws.
        if ( sortType.equals(ASC)) {
            return dao.queryBuilder().orderAsc( properties ).list();
        } else {
            return dao.queryBuilder().orderDesc( properties ).list();
        }
    }

    @Override
    public List<T> query( String sortType , WhereCondition whereCondition , Property... properties ) {

        System.currentTimeMillis();

        List list;
        QueryBuilder queryBuilder = dao.queryBuilder();
        if(whereCondition != null){
            queryBuilder.where(whereCondition);
        }
        if ( sortType.equals(ASC)) {
            queryBuilder.orderAsc( properties );
        } else {
            queryBuilder.orderDesc(properties);
        }
        list = queryBuilder.list();
        System.currentTimeMillis();

        return list;
    }

    @Override
    public List<T> query(String sql , String... param) {
        // greenDAO's queryRaw appends sql after its own select and from clause, so callers pass
        // text that starts with where.
        return dao.queryRaw( sql , param );
    }

    @Override
    public Cursor queryCursor(String sql, String[] selectionArg) {
        // The caller owns the returned cursor and must close it, as the subclasses do in finally
        // blocks.
        Cursor cursor = dao.getDatabase().rawQuery( sql , selectionArg );
        return cursor;
    }

    protected abstract AbstractDao getDAO();

    public DaoSession getOutSessionDao(){
        String target = "target.db";
        return DaoOutSessionUtil.getDaoSession( target );
    }
}
