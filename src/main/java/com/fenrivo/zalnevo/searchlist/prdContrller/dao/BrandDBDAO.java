/*
 * Reads Brand rows through greenDAO, either sorted or filtered by their links in the
 * category–brand–model table. Most methods build a raw where fragment with ? placeholders from
 * property names and pass it to the inherited query, which binds the arguments in order and sorts
 * the result. Two methods instead run full SQL through queryCursor and build each Brand from the
 * cursor's columns by position, closing the cursor in a finally block.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import fenrivo.green.dao.BrandDao;
import fenrivo.green.dao.CategoryBrandModelDao;
import fenrivo.green.dao.CategoryDao;

import com.zalnevo.db.entity.Brand;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class BrandDBDAO extends GenericDAOImp<Brand> {

    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getBrandDao();
    }

    /**
     * 查询所有品牌信息...
     */
    public List<Brand> selectAllByDefault() {
        // Sorts by first letter, with weight only ordering brands that share the same letter.
        return this.query( ASC , BrandDao.Properties.EnFirstChar , BrandDao.Properties.Weight );
    }

    /**
     * 自动筛选热门品牌
     */
    public List<Brand> selectHotBrandByDefault() {
        // The hot flag is compared as text: String.valueOf(true) binds the string "true", so only
        // rows storing exactly that text match.
        StringBuffer sb = new StringBuffer();
        sb.append(BrandDao.Properties.Hot.name)
                .append(" = ? ");

        return this.query( ASC ,
                new WhereCondition.StringCondition( sb.toString() , String.valueOf(true) ) ,
                BrandDao.Properties.Weight );
    }

    /**
     * 查询 当前机型 下所有品牌
     */
    public List<Brand> selectBrandByModel( String sortType ,  String modelId ) {
        // Uses an IN subquery rather than a join, so a brand linked to the model through several
        // rows still comes back once. For modelId "M1", every brand id paired with "M1" in any
        // link row is selected.
        StringBuffer sb = new StringBuffer( );
        sb.append( BrandDao.Properties.Id.name )
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.BrandId.name )
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append( CategoryBrandModelDao.Properties.ModelId.name )
                .append(") ");
        // Unlike the other brand lookups, the caller picks the order here: "asc" sorts ascending
        // and any other value sorts descending.
        return this.query( sortType ,
                new WhereCondition.StringCondition( sb.toString() , modelId ),
                BrandDao.Properties.EnFirstChar ,
                BrandDao.Properties.Weight );

    }

    /**
     * 查询品牌经营的分类下所有品牌信息...
     */
    public List<Brand> selectBrandByCategory( String categoryId ) {
        // Same IN pattern as the model lookup, but keyed on category id and always sorted
        // ascending.
        StringBuffer sb = new StringBuffer().append( BrandDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.BrandId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where ? = C." )
                .append(CategoryBrandModelDao.Properties.CategoryId.name)
                .append(") ");
        return this.query(
                ASC ,
                new WhereCondition.StringCondition(sb.toString() , categoryId ),
                BrandDao.Properties.EnFirstChar ,
                BrandDao.Properties.Weight );
    }

    /**
     * 按分类名称模糊匹配，查询这些分类包含的品牌信息
     */
    public List<Brand> selectAllBrandByCategoryIds( String name ) {
        // The outer fragment names the brand table by the alias T, which greenDAO gives the entity
        // table in its queries. The inner subquery first finds the categories whose name matches,
        // then the brands linked to any of them.
        StringBuffer sb = new StringBuffer()
                .append(" T.").append( BrandDao.Properties.Id.name)
                .append(" in ")
                .append("( select C.")
                .append( CategoryBrandModelDao.Properties.BrandId.name)
                .append(" from ")
                .append( "CATEGORY_BRAND_MODEL" )
                .append(" C where C." )
                .append(CategoryBrandModelDao.Properties.CategoryId.name)
                .append(" in ") //模糊查询
                .append("")
                .append("( select B.")
                .append( CategoryDao.Properties.Id.name)
                .append(" from ")
                .append( "CATEGORY" )
                .append(" B where B." )
                .append(CategoryDao.Properties.Name.name)
                .append(" like ?")
                .append(" )) ");

        // The name is wrapped in %, so it matches anywhere in a category name: "pump" becomes
        // "%pump%". A null name becomes "%null%" through string concatenation, and any % or _
        // inside name also act as wildcards.
        return this.query(
                ASC ,
                new WhereCondition.StringCondition(sb.toString() , "%" + name + "%") , 
                BrandDao.Properties.EnFirstChar ,
                BrandDao.Properties.Weight );
    }

    public List<Brand> selectHotBrandByCategory( String categoryId ){
        List<Brand> brandList = new ArrayList<>();
        // Grouping by brandId keeps one link row per brand, so a brand flagged hot in several rows
        // of the category appears once. Results are ordered by the brandWeight of the kept row,
        // ascending.
        String sql = "select * from Brand as b join " +
                "(select c.categoryId as categoryId " +
                ", c.brandId as brandId \n" +
                ", c.brandWeight as brandWeight from Category_Brand_Model " +
                "as c where \n" +
                "categoryId = ? and isHotBrand = ? group by brandId) " +
                "as c on b.id = c.brandId order by c.brandWeight asc\n";
        Cursor cursor = null;
        try {
            // The two placeholders bind in order: categoryId first, then the text "true" for
            // isHotBrand.
            cursor = queryCursor( sql , new String[]{ categoryId , String.valueOf(true)});
            // Columns are read by position, so indexes 0 to 6 depend on the column order that
            // select * yields for the Brand table followed by the joined subquery; a change to
            // either shifts them.
            while (cursor.moveToNext()){
                String id = cursor.getString( 0 );
                String name = cursor.getString( 1 );
                String enFirstChar = cursor.getString( 2 );
                int weight = cursor.getInt( 3 );
                String hot = cursor.getString( 4 );
                String imageURL = cursor.getString( 5 );
                int seriesCount = cursor.getInt(6);
                Brand brand = new Brand(id,name,enFirstChar,weight,hot,imageURL,seriesCount);
                brandList.add(brand);
            }
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }

        return brandList;
    }

    public List<Brand> selectBrandAndSeriesCountByCategory(String categoryId){
        List<Brand> brandList = new ArrayList<>();
        // count(*) per brand counts that brand's link rows in the category and is returned as
        // seriesCount: a brand with three rows for the category gets 3. The inner join drops any
        // brand that has no row for the category.
        String sql = "select b.id as id " +
                ", b.name as name " +
                ", b.enFirstChar as enFirstChar " +
                ", b.weight as weight " +
                ", b.hot as hot " +
                ", b.imageURL as imageURL " +
                ", c.seriesCount as seriesCount " +
                "from Brand as\t" +
                "b join " +
                "(select c.categoryId as categoryId , c.brandId as brandId " +
                ", count(*) as seriesCount " +
                "from Category_Brand_Model as c " +
                "where categoryId = ? " +
                "group by brandId) as c " +
                "on b.id = c.brandId " +
                "order by b.enFirstChar , b.weight asc";
        Cursor cursor = null;

        try {
            // Here the select list names all seven columns, so indexes 0 to 6 follow that list
            // directly.
            cursor = queryCursor( sql , new String[]{ categoryId } );
            while (cursor.moveToNext()){
                String id = cursor.getString( 0 );
                String name = cursor.getString( 1 );
                String enFirstChar = cursor.getString( 2 );
                int weight = cursor.getInt( 3 );
                String hot = cursor.getString( 4 );
                String imageURL = cursor.getString( 5 );
                int seriesCount = cursor.getInt( 6 );
                Brand brand = new Brand(id,name,enFirstChar,weight,hot,imageURL,seriesCount);
                brandList.add( brand );
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws; cursor is
            // still null if queryCursor itself fails.
            if (cursor != null){
                cursor.close();
            }
        }

        return brandList;
    }

}
