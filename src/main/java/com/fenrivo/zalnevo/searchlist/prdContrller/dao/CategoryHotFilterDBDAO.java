/*
 * Reads the CategoryHotFilter rows of one category with raw SQL, builds each entity from chosen
 * cursor columns, and closes the cursor in a finally block.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.dao;

import android.database.Cursor;

import com.zalnevo.db.entity.CategoryHotFilter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class CategoryHotFilterDBDAO extends GenericDAOImp<CategoryHotFilter> {
    @Override
    protected AbstractDao getDAO() {
        return getOutSessionDao().getCategoryHotFilterDao();
    }

    public List<CategoryHotFilter> selectFilterByCategory(String categoryId){
        List<CategoryHotFilter> filterList = new ArrayList<>();
        String sql = "SELECT * FROM Category_Hot_Filter WHERE categoryid = ?";
        Cursor cursor = null;
        try {
            cursor = queryCursor(sql , new String[]{categoryId} );
            // Only columns 0, 1, 7 and 8 are read, by position. The five numeric constructor
            // arguments are passed as 0, so those fields are not loaded from the row.
            while (cursor.moveToNext()){
                String mainCode = cursor.getString( 0 );
                String brandId = cursor.getString( 1 );
                String customCode = cursor.getString( 7);
                String remark = cursor.getString( 8 );
                CategoryHotFilter categoryHotFilter = new CategoryHotFilter( mainCode , brandId , 0 , 0 , 0 , 0 , 0 , customCode , remark );
                filterList.add( categoryHotFilter );
            }
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return filterList;
    }
}
