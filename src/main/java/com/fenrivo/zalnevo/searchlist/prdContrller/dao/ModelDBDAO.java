package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import fenrivo.green.dao.AppCategoryBrandModelDao;
import fenrivo.green.dao.CategoryBrandModelDao;
import fenrivo.green.dao.ModelDao;

import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <数据处理操作类>
 *
 */
public class ModelDBDAO extends GenericDAOImp<Model> {

    /**
     * 车系页面加载 通过parentId父ID查询的该车系下的
     * @param parentId
     * @return
     */
    public List<Model> selectModelBySeriesId(String parentId) {
        // The condition is raw SQL with a ? placeholder, so parentId is bound as a parameter
        // instead of being joined into the text. Results sort by EnFirstChar, then Weight, both
        // ascending.
        StringBuffer queryString = new StringBuffer();
        queryString.append(ModelDao.Properties.ParentId.name).append(" = ? ");
       //排序进行 正序 从小到大  先取EnFirstChar 再取weight

        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), parentId),ModelDao.Properties.EnFirstChar , ModelDao.Properties.Weight);

        return models;
    }

    /**
     * 车系页面加载 系列列表
     * 该小系列通过获取小系列的列表获取该品牌的名
     * 该品牌下的系列列表返回给界面显示
     * @param brandId  为该品牌的父id
     * @return
     */
    public List<Model> selectModelByBrand(String brandId) {
        // This selects models whose Id appears in CATEGORY_BRAND_MODEL for this brand. The table
        // name is written out literally, so it must match the generated table name. A model linked
        // to the brand several times still appears once, because IN only tests membership.
        StringBuffer queryString = new StringBuffer();

        //通过该品牌获取该品牌的系列车系列表
        queryString.append(ModelDao.Properties.Id.name).append(" in ")
                .append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.BrandId.name).append(")");

        //排序进行 正序 从小到大  先取EnFirstChar 再取weight

        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), brandId),ModelDao.Properties.EnFirstChar , ModelDao.Properties.Weight);
        return models;
    }

    /**
     * parentId查询该车系下热门车款列表
     * @param parentId
     * @return
     */
    public List<Model> selectHotModelBySeriesId(String parentId) {
        StringBuffer queryString = new StringBuffer();
        // Hot is compared with the text from String.valueOf(true), which is "true". A row matches
        // only when the column holds that string.
        queryString.append(ModelDao.Properties.ParentId.name).append(" = ? and ").append(ModelDao.Properties.Hot.name).append(" = ?");
        //排序进行 正序 从小到大  先取EnFirstChar 再取weight
        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), parentId, String.valueOf(true)),ModelDao.Properties.EnFirstChar , ModelDao.Properties.Weight);
        return models;
    }

    /**
     * 通过品牌id和 App 类名称查询列表 即APP类对应的通用配置品牌
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectModelByBrandIdAndCategorId(String categoryId, String brandId) {
        // The two placeholders are bound in order: the first to categoryId, the second to brandId.
        // Unlike the other lookups, ties on EnFirstChar are broken by Name, not Weight.
        StringBuffer queryString = new StringBuffer();
        //该品牌该类无款 品牌列表不显示 查询该品牌下全部款
        queryString.append(ModelDao.Properties.Id.name).append(" in ( select C.").append(AppCategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("APP_CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(AppCategoryBrandModelDao.Properties.CategoryId.name).append(" and ? = C.")
                .append(AppCategoryBrandModelDao.Properties.BrandId.name).append(")");

        //排序进行 正序 从小到大  先取EnFirstChar 再取Name
        List<Model> models = query("asc", //-->desc 降序 ;反之  asc
                new WhereCondition.StringCondition(queryString.toString(), categoryId, brandId),ModelDao.Properties.EnFirstChar, ModelDao.Properties.Name);
        return models;
    }
    /**
     * 通过品牌id和 App 类名称查询热门列表 即APP类对应的通用配置品牌
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectHotModelByBrandIdAndCategorId(String categoryId, String brandId) {
        // Returns at most 21 rows, only those with weight above zero, heaviest first. The list is
        // empty, never null, when nothing matches.
        List<Model> models = new ArrayList<Model>();
        /** 0 ModelDao.Properties.Id.name,
         1 ModelDao.Properties.EnFirstChar.name
         2 ModelDao.Properties.ParentId.name
         3 ModelDao.Properties.Name.name
         4 ModelDao.Properties.Weight.name
         5 ModelDao.Properties.Hot.name*/
        Cursor cursor = null;
        try{
            // This is raw SQL. Table and column names are spelled out here instead of taken from
            // the Dao properties, so they must follow any schema rename. The reads below depend on
            // the SELECT * column order listed above.
            cursor = queryCursor("SELECT * FROM Model WHERE id in " +
                    "( select C.modelId from App_Category_Brand_Model C where ? = C.categoryId and ? = C.brandId)" +
                    " AND weight > 0 ORDER BY weight DESC LIMIT 21", new String[]{categoryId,brandId});

            // moveToNext returns false on an empty cursor, so no matching rows leaves the list
            // empty.
            while (cursor.moveToNext()){
                String id = cursor.getString(0);
                String enFirstChar = cursor.getString(1);
                String parentId = cursor.getString(2);
                String name = cursor.getString(3);
                int weight = cursor.getInt(4);
                String hot = cursor.getString(5);
                Model m = new Model(id, enFirstChar, parentId, name, weight, hot);
                models.add(m);
            }
        }
        finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null){
                cursor.close();
            }
        }

        return models;
    }

    /**
     * 参考品牌列表
     * 查询热门列表
     * @param categoryId
     * @return
     */
    public List<Model> selectHotModelByCategory(String categoryId) {
        StringBuffer queryString = new StringBuffer();
        // Rows must be linked in CATEGORY_BRAND_MODEL and have Hot stored as the string 'true'.
        queryString.append(ModelDao.Properties.Id.name).append(" in ")
                .append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(")")
                .append(" and ").append(ModelDao.Properties.Hot.name).append(" = 'true' ");
        //排序进行 正序 从小到大  先取EnFirstChar 再取weight
        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), categoryId),ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
        return models;
    }

    /**
     * 二手货过滤部分 查询该类目下的所有车系
     * 查询 CATEGORY_BRAND_MODEL 表中 categoryId 相等的 返回所有车系
     * @param orderType 排序方式 asc 或 desc
     * @param categoryId
     * @return
     */
    public List<Model> selectSeriesByCategory(String orderType , String categoryId) {
        // orderType is passed straight through as the sort direction for both EnFirstChar and
        // Weight. The call site names asc and desc as the expected values.
        StringBuffer queryString = new StringBuffer();

        // Only CategoryId is matched, so every linked model of the category is returned whatever
        // its brand.
        queryString.append(ModelDao.Properties.Id.name).append(" in ")
                .append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(") ");
        //先取EnFirstChar 再取weight
        List<Model> models = query(orderType, //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), categoryId),ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
        return models;
    }

    /**
     * 二手货过滤部分 查询该类目和该品牌下的所有车系
     * 查询 CATEGORY_BRAND_MODEL 表中 categoryId 和 brandId 相等的 返回所有车系
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectSeriesByCategoryAndBrand(String categoryId , String brandId) {
        StringBuffer queryString = new StringBuffer();

        // Category and brand must match on the same CATEGORY_BRAND_MODEL row, not on two separate
        // rows.
        queryString.append(ModelDao.Properties.Id.name).append(" in ")
                .append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" and ? = C.").append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") ");
        //排序进行 正序 从小到大  先取EnFirstChar 再取weight
        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), categoryId, brandId),ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
        return models;
    }

    /**
     * 二手货热门过滤部分 查询该类目和该品牌下的所有热门车系
     * 查询 CATEGORY_BRAND_MODEL 表中 categoryId 和 brandId 相等的 返回所有热门车系
     * @param categoryId
     * @param brandId
     * @return
     */
    public List<Model> selectHotSeriesByCategoryAndBrand(String categoryId , String brandId) {
        StringBuffer queryString = new StringBuffer();

        // This is the same membership test as selectSeriesByCategoryAndBrand, narrowed to rows
        // whose Hot holds 'true'.
        queryString.append(ModelDao.Properties.Id.name).append(" in ")
                .append("( select C.").append(CategoryBrandModelDao.Properties.ModelId.name).append(" from ")
                .append("CATEGORY_BRAND_MODEL").append(" C where ? = C.").append(CategoryBrandModelDao.Properties.CategoryId.name).append(" and ? = C.").append(CategoryBrandModelDao.Properties.BrandId.name)
                .append(") ").append(" and ").append(ModelDao.Properties.Hot.name).append(" = 'true' ");
        //排序进行 正序 从小到大  先取EnFirstChar 再取weight
        List<Model> models = query("asc", //-->desc 降序 ;反之 asc
                new WhereCondition.StringCondition(queryString.toString(), categoryId, brandId),ModelDao.Properties.EnFirstChar, ModelDao.Properties.Weight);
        return models;
    }

    /**
     * Every query in this class runs on the Model table of the outside session.
     */
    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getModelDao();
    }
}
