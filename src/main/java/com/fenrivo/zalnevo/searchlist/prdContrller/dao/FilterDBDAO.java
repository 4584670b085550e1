/*
 * Reads Filter rows through greenDAO in three ways: by category via the CATEGORY_FILTER link
 * table, by parent id, or by fuzzy matching on the filter name together with a category name. All
 * three sort by ascending weight. Each builds a raw where fragment whose ? placeholders are bound
 * in order.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.CategoryDao;
import fenrivo.green.dao.CategoryFilterDao;
import fenrivo.green.dao.FilterDao;

import com.zalnevo.db.entity.Filter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class FilterDBDAO extends GenericDAOImp<Filter> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getFilterDao();
    }

    /**
     * 查询分类下所有二手整机产品筛选条件
     *
     * @param categoryId
     */
    public List<Filter> selectFilterByCategory( String categoryId ) {

        // An IN subquery, so a filter linked to the category through several rows still appears
        // once.
        StringBuffer sb = new StringBuffer().append(FilterDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryFilterDao.Properties.FilterId.name)
                .append(" from ")
                .append( "CATEGORY_FILTER" )
                .append(" C where ? = C." )
                .append(CategoryFilterDao.Properties.CategoryId.name)
                .append(" ) ");

        return query(
                ASC ,
                new WhereCondition.StringCondition(
                        sb.toString() ,categoryId ),
                FilterDao.Properties.Weight);
    }

    /**
     * 通过父类查询 子类筛选的内容
     */
    public List<Filter> selectFilterByParentId( String parentId ) {
        // Putting ? on the left works because = is symmetric. This method builds its query
        // directly rather than calling the inherited query, with the same ascending weight order.
        StringBuffer sb = new StringBuffer().append(" ? = ")
                .append(FilterDao.Properties.ParentId.name);
        return  getDAO().queryBuilder()
                .where(new WhereCondition.StringCondition( sb.toString() , parentId ) )
                .orderAsc( FilterDao.Properties.Weight)
                .list()
                ;
    }

    /**
     * 按吨位名称和挖机分类名称模糊查询筛选条件
     */
    public List<Filter> selectFilterBytonnageNameAndExcavatorName( String tonnageName , String excavatorName ) {
        // The placeholders bind in order: the first to the filter name and the second to the
        // category name. The filter table is referenced through greenDAO's alias T.
        StringBuffer sb = new StringBuffer().append(
                " T." )
                .append( FilterDao.Properties.Name.name)
                .append(" like ")
                .append("?")
                .append(" and T.")
                .append(FilterDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryFilterDao.Properties.FilterId.name)
                .append(" from ")
                .append( "CATEGORY_FILTER" )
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

        // Both values are wrapped in %, so "20" becomes "%20%" and matches anywhere in the name. A
        // filter must match on its own name and also belong to some category whose name matches.
        return query(
                ASC ,
                new WhereCondition.StringCondition( sb.toString() ,
                        "%" + tonnageName + "%" , "%" + excavatorName + "%" ) ,
                FilterDao.Properties.Weight);
    }

}
