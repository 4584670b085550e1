/*
 * Reads Category rows through the inherited greenDAO queries, and every result is sorted by
 * ascending weight. The filters cover parent id, the hot flag, and links to a brand or a model in
 * the category–brand–model table. Each link is written as a raw IN subquery, so a category linked
 * through several rows is returned once.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import fenrivo.green.dao.CategoryBrandModelDao;
import fenrivo.green.dao.CategoryDao;

import com.zalnevo.db.entity.Category;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class CategoryDBDAO extends GenericDAOImp<Category> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getCategoryDao();
    }

    /**
     * 查询首层分类集合
     */
    public List<Category> selectFirstLevelCategory() {
        // Top-level categories carry the parent id "-1", which is bound here as a string.
        return  query( ASC ,
                CategoryDao.Properties.ParentId.eq("-1") ,
                CategoryDao.Properties.Weight );
    }

    public List<Category> selectAllCategory() {
        // Passing no condition returns the whole table.
        return query( ASC , CategoryDao.Properties.Weight );
    }

    /**
     * 获取当前分类的子分类信息
     */
    public List<Category> selectCategoryByParentId( String parentId ) {
        // Returns only direct children of the category, not deeper descendants; an unknown
        // parentId yields an empty list.
        return query( ASC , CategoryDao.Properties.ParentId.eq( parentId ) , CategoryDao.Properties.Weight );
    }


    /**
     * 查询当前机型的分类信息
     */
    public List<Category> selectCategoryByModel(String modelId) {
        // Matches every category linked to the model.
        StringBuffer sb = new StringBuffer().append(CategoryDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.CategoryId.name )
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.ModelId.name)
                .append(")")
                ;

        // The model id binds to the only placeholder.
        return query(
                ASC ,
                new WhereCondition.StringCondition(sb.toString() , modelId),
                CategoryDao.Properties.Weight );

    }

    /**
     * 查询当前品牌下指定父分类的子分类
     */
    public List<Category> selectCategoryByBrandAndCategoryId( String brandId , String parentId ) {
        // There are two placeholders: brandId fills the subquery and parentId fills the outer
        // test, bound in that order. For brand "B1" and parent "C1", only the children of "C1"
        // that have a link row with "B1" are returned.
        StringBuffer sb = new StringBuffer().append(CategoryDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") and ")
                .append( CategoryDao.Properties.ParentId.name)
                .append(" = ?");

        return query(
                ASC ,
                new WhereCondition.StringCondition(
                        sb.toString() ,brandId , parentId),
                CategoryDao.Properties.Weight);
    }

    /**
     *
     * 查询当前品牌下所有首级分类 提供给 brand 界面调用
     */
    public List<Category> selectCategoryByBrand( String brandId ) {
        // The top-level test here writes -1 into the SQL text instead of binding "-1", so brandId
        // is the only parameter.
        StringBuffer sb = new StringBuffer().append(CategoryDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") and ")
                .append( CategoryDao.Properties.ParentId.name)
                .append(" = -1");

        return query(
                ASC ,
                new WhereCondition.StringCondition(
                        sb.toString() ,brandId),
                CategoryDao.Properties.Weight);
    }

    public List<Category> selectCategoryByHot(){
        // queryRaw appends this text after greenDAO's own select and from clause, so it must begin
        // with where. Boolean.toString(true) binds the text "true" for the hot column.
        return query("where " + CategoryDao.Properties.Hot.name  + " = ? order by " + CategoryDao.Properties.Weight.name,Boolean.toString(true));
    }

    /**
     * 查询当前品牌下的热门分类
     */
    public List<Category> selectHotCategoryByBrand( String brandId ) {

        // The hot test is the literal 'true' in the SQL text, so it matches rows that store that
        // string; brandId is the only bound value.
        StringBuffer sb = new StringBuffer().append(CategoryDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") ")
                .append(" and ")
                .append( CategoryDao.Properties.Hot.name)
                .append(" = 'true' ")
                ;
        return query(
                ASC ,
                new WhereCondition.StringCondition(
                        sb.toString() ,brandId ),
                CategoryDao.Properties.Weight);
    }

    /**
     * 根据机型查找热门分类
     */
    public List<Category> selectHotCategoryByModel( String modelId ) {
        // Same shape as the brand lookup, with the subquery keyed on model id instead.
        StringBuffer sb = new StringBuffer().append(CategoryDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append(CategoryBrandModelDao.Properties.ModelId.name)
                .append(") ")
                .append(" and ")
                .append( CategoryDao.Properties.Hot.name)
                .append(" = 'true' ")
                ;
        return query(
                ASC ,
                new WhereCondition.StringCondition(
                        sb.toString() ,modelId ),
                CategoryDao.Properties.Weight);
    }
}
