/*
 * Loads Filter rows linked to categories through the CATEGORY_FILTER join table, or by id prefix.
 * The category finders go through BaseDBDAO.queryFiltered and sort by Weight in the requested
 * direction.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.CategoryDao;
import com.fenrivo.zalnevo.dao.CategoryFilterDao;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.FilterDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class FilterDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getFilterDao();
    }

    public List<Filter> findByCategoryIds(String sortType, String parentId) {

        StringBuffer sb = new StringBuffer();
        sb.append(FilterDao.Properties.Id.name);
        // A filter matches when it is linked to the given category or to category id 0, so filters
        // linked to 0 come back in every result.
        sb.append(" in ").append("( select C.").append(CategoryFilterDao.Properties.FilterId.name).append(" from ")
                .append("CATEGORY_FILTER").append(" C where C." + CategoryFilterDao.Properties.CategoryId.name + " in ")
                .append("(? , ").append("0").append(" )) ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), parentId), FilterDao.Properties.Weight);

    }

    /**
     * 根据前缀查询，只能用于数字前缀。
     */
    public List<Filter> findByPrefix(String prefix) {

        StringBuffer sb = new StringBuffer();
        sb.append(FilterDao.Properties.Id.name).append(" like ? ");

        // In SQL LIKE, _ matches exactly one character and % any run. So prefix "12" gives "12_%",
        // which matches ids starting with 12 followed by at least one more character. The result
        // is always ascending by Weight.
        return getDao().queryBuilder().where(new WhereCondition.StringCondition(sb.toString(), prefix + "_%")).orderAsc(FilterDao.Properties.Weight).list();

    }

    /**
     * 根据名字与分类，查询滤铡“模糊查询”
     */
    public List<Filter> findByNameAndCategory(String sortType, String name, String category) {

        StringBuffer sb = new StringBuffer();
        sb.append(" T." + FilterDao.Properties.Name.name).append(" like ").append(" ? and T.");

        sb.append(FilterDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryFilterDao.Properties.FilterId.name).append(" from ")
                .append("CATEGORY_FILTER").append(" C where C." + CategoryFilterDao.Properties.CategoryId.name + " in ")
                .append("( select B.").append(CategoryDao.Properties.Id.name).append(" from ").append("CATEGORY").append(" B where B.")
                .append(CategoryDao.Properties.Name.name).append(" like ").append(" ? ").append("))");

        // The two patterns bind in order, name first and then category, each wrapped for a
        // substring match.
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), "%" + name + "%", "%" + category + "%"), FilterDao.Properties.Weight);
    }

}
