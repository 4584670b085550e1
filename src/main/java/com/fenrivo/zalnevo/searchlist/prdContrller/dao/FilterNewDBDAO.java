/*
 * Reads FilterNew rows from the Filter_new and Category_Filter_new tables. The category lookup
 * runs raw SQL and builds each entity from cursor columns by position. The parent lookup and the
 * fuzzy name lookup go through greenDAO's query builder. All three sort by ascending weight.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import fenrivo.green.dao.CategoryDao;
import fenrivo.green.dao.CategoryFilterDao;
import fenrivo.green.dao.FilterDao;
import fenrivo.green.dao.FilterNewDao;

import com.zalnevo.db.entity.FilterNew;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class FilterNewDBDAO extends GenericDAOImp<FilterNew> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getFilterNewDao();
    }

    /**
     * 查询分类下所有二手整机产品筛选条件
     *
     * @param categoryId
     */
    public List<FilterNew> selectFilterByCategory( String categoryId ) {
        List<FilterNew> filterNewList = new ArrayList<>();
        // The alias is declared as A and used as a; SQLite treats identifiers without regard to
        // case, so both name the same table. The IN subquery returns a filter once even when
        // several link rows tie it to the category.
        String sql = "SELECT * FROM Filter_new WHERE id " +
                "IN (SELECT filterId FROM Category_Filter_new A " +
                "WHERE a.categoryId = ?) ORDER BY weight ASC";
        Cursor cursor = null;
        try {
            cursor = queryCursor( sql , new String[]{categoryId} );
            // Columns 0 to 5 are read by position, so they depend on the column order that select
            // * yields for Filter_new. The int weight is boxed for the constructor.
            while (cursor.moveToNext()){
                String id = cursor.getString( 0 );
                String name = cursor.getString( 1 );
                String parentId = cursor.getString( 2 );
                int weight = cursor.getInt( 3 );
                String enFirstChar = cursor.getString( 4 );
                String hot = cursor.getString( 5 );
                FilterNew filterNew = new FilterNew(id,name,parentId,Integer.valueOf(weight),enFirstChar,hot);
                filterNewList.add( filterNew );
            }
        } finally {
            // The cursor is closed even when reading throws; it is still null if queryCursor
            // fails.
            if (cursor != null){
                cursor.close();
            }
        }
        return filterNewList;
    }

    /**
     * 通过父类查询 子类筛选的内容
     */
    public List<FilterNew> selectFilterByParentId( String parentId ) {
        // The parent id binds to the single placeholder, and = is symmetric, so ? can stand on the
        // left.
        StringBuffer sb = new StringBuffer().append(" ? = ")
                .append(FilterDao.Properties.ParentId.name);
        return  getDAO()
                .queryBuilder()
                .where(new WhereCondition.StringCondition( sb.toString() , parentId ) )
                .orderAsc( FilterNewDao.Properties.Weight)
                .list()
                ;
    }

    /**
     * 按吨位名称和挖机分类名称模糊查询筛选条件
     */
    public List<FilterNew> selectFilterBytonnageNameAndExcavatorName( String tonnageName , String excavatorName ) {
        // The category link is looked up in Category_Filter_new. Both LIKE values are wrapped in %
        // below to match substrings, the first for the filter name, the second for the category
        // name.
        StringBuffer sb = new StringBuffer().append(
                " T." )
                .append( FilterNewDao.Properties.Name.name)
                .append(" like ")
                .append("?")
                .append(" and T.")
                .append(FilterNewDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryFilterDao.Properties.FilterId.name)
                .append(" from ")
                .append( "Category_Filter_new" )
                .append(" C where C." )
                .append(CategoryFilterDao.Properties.CategoryId.name)
                .append(" in ")
                .append("( select B.")
                .append( CategoryDao.Properties.Id.name)
                .append(" from ")
                .append( "CATEGORY" )
                .append(" B where B." )
                .append(CategoryDao.Properties.Name.name)
                .append(" like ")
                .append("?")
                .append(" ))");

        // An empty tonnageName becomes "%%", which matches any non-null filter name, so only the
        // category-name test narrows the rows.
        return query(
                ASC ,
                new WhereCondition.StringCondition( sb.toString() ,
                        "%" + tonnageName + "%" , "%" + excavatorName + "%" ) ,
                FilterNewDao.Properties.Weight);
    }
}
