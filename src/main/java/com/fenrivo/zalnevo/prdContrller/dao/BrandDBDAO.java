/*
 * Loads Brand rows for list and filter screens. Most finders pass a raw SQL condition to
 * BaseDBDAO.queryFiltered, matching brand ids through the CATEGORY_BRAND_MODEL join table, and
 * sort by EnFirstChar, then Weight. The two cursor-based methods join that table directly, so each
 * brand also carries a per-category number, its brandWeight or its series count, in the last Brand
 * constructor argument. They close the cursor in finally, even when reading fails.
 */
package com.fenrivo.zalnevo.prdContrller.dao;

import android.database.Cursor;

import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.BrandDao;
import com.fenrivo.zalnevo.dao.CategoryBrandModelDao;
import com.fenrivo.zalnevo.dao.CategoryDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class BrandDBDAO extends BaseDBDAO {

    @Override
    AbstractDao getDao() {
        return getSession().getBrandDao();
    }

    public List<Brand> findAll(String sortType) {
        return queryFiltered(sortType, null, BrandDao.Properties.EnFirstChar, BrandDao.Properties.Weight);
    }

    public List<Brand> findHot() {
        StringBuffer sb = new StringBuffer();
        // Hot is compared as text with the string "true", and hot brands always come back
        // ascending by Weight.
        sb.append(BrandDao.Properties.Hot.name).append(" = ? ");
        return queryFiltered(BaseDBDAO.SortType.ASC, new WhereCondition.StringCondition(sb.toString(), "true"), BrandDao.Properties.Weight);
    }

    /**
     * 根据型号，查询品牌。
     */
    public List<Brand> findByModel(String sortType, String modelId) {
        // The subquery lists every brand id paired with the model in the join table. A brand
        // listed several times still matches once, and a model with no rows yields an empty list.
        StringBuffer sb = new StringBuffer();
        sb.append(BrandDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.BrandId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.ModelId.name).append(") ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), modelId), BrandDao.Properties.EnFirstChar, BrandDao.Properties.Weight);

    }

    public List<Brand> findByCategory(String sortType, String categoryId) {
        // Same shape as findByModel, with the placeholder bound to the category id instead of the
        // model id.
        StringBuffer sb = new StringBuffer();
        sb.append(BrandDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.BrandId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where ? = C.")
                .append(CategoryBrandModelDao.Properties.CategoryId.name).append(") ");

        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), categoryId), BrandDao.Properties.EnFirstChar, BrandDao.Properties.Weight);
    }

    public List<Brand> findHotByCategory(String categoryId) {
        List<Brand> list = new ArrayList<Brand>();

        Cursor cursor = null;

        try {
            // The inner query keeps one row per brand for the category with isHotBrand "true",
            // grouped by brandId. The outer join then orders brands by that row's brandWeight.
            cursor = getDao().getDatabase().rawQuery("select * from Brand as b join (select c.categoryId as categoryId , c.brandId as brandId \n" +
                    ", c.brandWeight as brandWeight from Category_Brand_Model as c where \n" +
                    "categoryId = ? and isHotBrand = ? group by brandId) as c on b.id = c.brandId order by c.brandWeight asc\n", new String[]{categoryId, String.valueOf(true)});

            while (cursor.moveToNext()) {
                // Columns 0 to 5 are read by position from select *, so they rely on the Brand
                // table's column order. brandWeight is looked up by name because it follows the
                // joined columns.
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String enFirstChar = cursor.getString(2);
                int weight = cursor.getInt(3);
                String hot = cursor.getString(4);
                String imageUrl = cursor.getString(5);
                int brandWeight = cursor.getInt(cursor.getColumnIndex("brandWeight"));
                list.add(new Brand(id, name, enFirstChar, weight, hot, imageUrl, brandWeight));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }


    public List<Brand> findByCategoryName(String sortType, String categoryName) {
        StringBuffer sb = new StringBuffer();

        // The brand id is qualified with T, the alias greenDAO's query builder gives the Brand
        // table, because the nested queries read other tables.
        sb.append(" T." + BrandDao.Properties.Id.name);
        sb.append(" in ").append("( select C.").append(CategoryBrandModelDao.Properties.BrandId.name).append(" from ").append("CATEGORY_BRAND_MODEL").append(" C where C.")
                .append(CategoryBrandModelDao.Properties.CategoryId.name).append(" in ").append("( select B.")
                .append(CategoryDao.Properties.Id.name).append(" from ").append("CATEGORY").append(" B where B.")
                .append(CategoryDao.Properties.Name.name).append(" like ? )) ");

        // The name is wrapped for a substring match: "phone" becomes "%phone%" and matches brands
        // linked to any category whose name contains it.
        return queryFiltered(sortType, new WhereCondition.StringCondition(sb.toString(), "%" + categoryName + "%"), BrandDao.Properties.EnFirstChar, BrandDao.Properties.Weight);
    }

    public List<Brand> findWithSeriesCount(String categoryId) {
        List<Brand> list = new ArrayList<Brand>();

        Cursor cursor = null;

        try {
            // count(*) per brandId counts the join rows linking the brand to this category. It
            // goes into the same Brand constructor slot that findHotByCategory fills with
            // brandWeight.
            cursor = getDao().getDatabase().rawQuery("select b.id as id , b.name as name , b.enFirstChar as enFirstChar " +
                    ", b.weight as weight , b.hot as hot , b.imageURL as imageURL , c.seriesCount as seriesCount from Brand as\t" +
                    "b join (select c.categoryId as categoryId , c.brandId as brandId , count(*) as seriesCount " +
                    "from Category_Brand_Model as c where categoryId = ? group by brandId) as c " +
                    "on b.id = c.brandId order by b.enFirstChar , b.weight asc", new String[]{categoryId});

            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String enFirstChar = cursor.getString(2);
                int weight = cursor.getInt(3);
                String hot = cursor.getString(4);
                String imageUrl = cursor.getString(5);
                int seriesCount = cursor.getInt(6);
                list.add(new Brand(id, name, enFirstChar, weight, hot, imageUrl, seriesCount));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }
}
