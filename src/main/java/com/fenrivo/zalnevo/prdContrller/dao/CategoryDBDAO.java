/*
 * Loads Category rows, mostly ordered by Weight, through BaseDBDAO.queryFiltered. Top-level
 * categories are those whose ParentId is -1. The brand and model finders keep categories whose id
 * appears beside that brand or model in CATEGORY_BRAND_MODEL. The hot finders also require Hot to
 * be the text "true" and always sort ascending.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.dao.CategoryBrandModelDao;
import com.fenrivo.zalnevo.dao.CategoryDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class CategoryDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getCategoryDao();
    }

    public List<Category> findTopLevel(String sortType) {
        // Matches the string "-1", whereas findTopLevelByBrand writes -1 as a bare number in its
        // SQL.
        return queryFiltered(sortType, CategoryDao.Properties.ParentId.eq("-1"), CategoryDao.Properties.Weight);
    }

    public List<Category> findAll(String sortType) {
        // A null condition skips the where clause, so every category is returned.
        return queryFiltered(sortType, null, CategoryDao.Properties.Weight);
    }

    public List<Category> findByParent(String sortType, String parentId) {
        return queryFiltered(sortType, CategoryDao.Properties.ParentId.eq(parentId), CategoryDao.Properties.Weight);
    }

    public List<Category> findByModel(String sortType, String modelId) {
        StringBuffer sb = new StringBuffer();
        // Every category linked to the model in the join table matches.
        // With no rows nothing matches.
        sb.append(CategoryDao.Properties.Id.name).append(" in ( select C.").append(CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.ModelId.name).append(")");
        // A category linked to the model in several join rows still appears once, as the in test
        // only checks membership.
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), modelId), CategoryDao.Properties.Weight);
    }

    public List<Category> findByBrandAndParent(String sortType, String brandId, String parentId) {
        StringBuffer sb = new StringBuffer();
        // Two placeholders are bound in order: the first to brandId inside the subquery, the
        // second to parentId.
        sb.append(CategoryDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") and ")
                .append(CategoryDao.Properties.ParentId.name).append(" = ?");
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), brandId, parentId), CategoryDao.Properties.Weight);
    }

    public List<Category> findTopLevelByBrand(String sortType, String brandId) {
        StringBuffer sb = new StringBuffer();
        // The parent test is written into the SQL, so only brandId is bound.
        sb.append(CategoryDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") and ")
                .append(CategoryDao.Properties.ParentId.name).append(" = -1");
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), brandId), CategoryDao.Properties.Weight);
    }

    public List<Category> findHot() {
        // Unlike the other finders, this passes raw SQL that follows the select, so the where
        // keyword must be written here. true + "" gives "true", and the order by has no direction,
        // so it is ascending by Weight with no sortType.
        return queryRaw2("where " + CategoryDao.Properties.Hot.name + " = ? order by " + CategoryDao.Properties.Weight.name, true + "");
    }

    public List<Category> findHotByBrand(String brandId) {
        StringBuffer sb = new StringBuffer();
        // Categories linked to the brand in the join table that are also marked hot, ascending by
        // Weight.
        sb.append(CategoryDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") ").append(" and ")
                .append(CategoryDao.Properties.Hot.name).append(" = 'true' ");

        return queryFiltered(BaseDBDAO.SortType.ASC, new WhereCondition.StringCondition(sb.toString(), brandId), CategoryDao.Properties.Weight);
    }

    public List<Category> findHotByModel(String modelId) {
        StringBuffer sb = new StringBuffer();
        // Same as findHotByBrand, but the subquery matches the model id column.
        sb.append(CategoryDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.ModelId.name)
                .append(") ").append(" and ")
                .append(CategoryDao.Properties.Hot.name).append(" = 'true' ");

        return queryFiltered(BaseDBDAO.SortType.ASC, new WhereCondition.StringCondition(sb.toString(), modelId), CategoryDao.Properties.Weight);
    }

}
