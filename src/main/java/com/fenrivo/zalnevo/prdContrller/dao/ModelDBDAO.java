/*
 * Loads Model rows by parent, or through the CATEGORY_BRAND_MODEL join table by brand and
 * category, building raw SQL conditions for BaseDBDAO.queryFiltered. Results are sorted by
 * EnFirstChar, then Weight, in the requested direction. The exception is
 * findHotByBrandAndCategory, which always sorts ascending by Weight only. Hot is compared with the
 * text "true", whether it is written as a literal or bound as String.valueOf(true).
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import com.fenrivo.zalnevo.dao.CategoryBrandModelDao;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.dao.ModelDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class ModelDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getModelDao();
    }

    public List<Model> findByParent(String sortType, String parentId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ModelDao.Properties.ParentId.name)
                .append(" = ? ");
        return queryFiltered(sortType, new WhereCondition.StringCondition(stringBuffer.toString(), parentId), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }

    public List<Model> findByBrand(String sortType, String brandId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ModelDao.Properties.Id.name);
        // Models appearing beside the brand in the join table; with no such rows the list is
        // empty.
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name).append(")");
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), brandId), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }

    public List<Model> findHotByParent(String sortType, String parentId) {
        StringBuffer stringBuffer = new StringBuffer();
        // Placeholders bind in order: parentId to ParentId, then "true" to Hot.
        stringBuffer.append(ModelDao.Properties.ParentId.name)
                .append(" = ? ")
                .append("and ")
                .append(ModelDao.Properties.Hot.name)
                .append(" = ?");
        return queryFiltered(sortType, new WhereCondition.StringCondition(stringBuffer.toString(), parentId, String.valueOf(true)), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }

    public List<Model> findHotByBrandAndCategory(String brandId, String classifiId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ModelDao.Properties.Hot.name).append(" = 'true' and (");

        // The subquery keeps only join rows that match both the brand and the category. The first
        // ? binds brandId and the second binds classifiId.
        stringBuffer.append(ModelDao.Properties.Id.name).append(" in ").append("( select C.")
                .append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C ").append("where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name).append(" and ? = C.")
                .append(CategoryBrandModelDao.Properties.CategoryId.name).append(" ))");


        // Sorted ascending by Weight only, ignoring EnFirstChar, because this method takes no
        // sortType.
        return queryFiltered(BaseDBDAO.SortType.ASC, new WhereCondition.StringCondition(stringBuffer.toString(), brandId, classifiId), ModelDao.Properties.Weight);
    }

    public List<Model> findHotByBrand(String sortType, String brandId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ModelDao.Properties.Id.name);
        // Models linked to the brand that are also marked hot; a model linked through several join
        // rows appears once.
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.BrandId.name).append(")").append(" and ").append(ModelDao.Properties.Hot.name).append(" = 'true' ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), brandId), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }

    public List<Model> findByCategory(String sortType, String classifiId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ModelDao.Properties.Id.name);
        // Models linked to the given category in any join row, whatever the brand.
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.CategoryId.name).append(") ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), classifiId), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }

    public List<Model> findByBrandAndCategory(String sortType, String classifiId, String brandId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ModelDao.Properties.Id.name);
        // Here the first placeholder is the category and the second is the brand, matching this
        // method's argument order, which is the reverse of findHotByBrandAndCategory.
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.CategoryId.name).append(" and ? = C.").append(CategoryBrandModelDao.Properties.BrandId.name).append(") ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), classifiId, brandId), ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
    }
}
