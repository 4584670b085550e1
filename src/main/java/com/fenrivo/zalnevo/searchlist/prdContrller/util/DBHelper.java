package com.fenrivo.zalnevo.searchlist.prdContrller.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import fenrivo.green.dao.AreaDao;
import fenrivo.green.dao.BrandDao;
import fenrivo.green.dao.CategoryBrandModelDao;
import fenrivo.green.dao.CategoryDao;
import fenrivo.green.dao.CategoryFilterDao;
import fenrivo.green.dao.FilterDao;
import fenrivo.green.dao.MaintainServiceTypeModelDao;
import fenrivo.green.dao.ModelDao;
import fenrivo.green.dao.SortDao;
import fenrivo.green.dao.VersionDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * <数据库创建类>
 *
 */
public class DBHelper extends DatabaseOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The schema version is fixed at 294. DBUtils compares the stored helper version with the
        // same 294 and also records it, so all of these must change together.
        super(context, name, factory, 294);
    }


    /**
     * 创建表
     * @param db
     * @param ifNotExists
     */
    public void createTables(Database db, boolean ifNotExists) {

        //创建类与数据库表的关联 ModelDao
        ModelDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 BrandDao
        BrandDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 CategoryDao
        CategoryDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 AreaDao
        AreaDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 CategoryFilterDao
        CategoryFilterDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 CategoryBrandModelDao
        CategoryBrandModelDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 FilterDao
        FilterDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 SortDao
        SortDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 VerionDao
        VersionDao.createTable(db, ifNotExists);
        //创建类与数据库表的关联 MaintainServiceTypeModelDao
        MaintainServiceTypeModelDao.createTable(db, ifNotExists);
    }

    /**
     * 删除表
     * @param db
     * @param ifExists
     */
    public  void dropTables(Database db, boolean ifExists){
        //删除表 ModelDao
        ModelDao.dropTable(db, ifExists);
        //删除表 BrandDao
        BrandDao.dropTable(db, ifExists);
        //删除表 CategoryDao
        CategoryDao.dropTable(db, ifExists);
        //删除表 AreaDao
        AreaDao.dropTable(db, ifExists);
        //删除表 CategoryFilterDao
        CategoryFilterDao.dropTable(db, ifExists);
        //删除表 CategoryBrandModelDao
        CategoryBrandModelDao.dropTable(db, ifExists);
        //删除表 FilterDao
        FilterDao.dropTable(db, ifExists);
        //删除表 SortDao
        SortDao.dropTable(db, ifExists);
        //删除表 VersionDao
        VersionDao.dropTable(db, ifExists);
        //删除表 MaintainServiceTypeModelDao
        MaintainServiceTypeModelDao.dropTable(db, ifExists);
    }

    /**
     * 创建表
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        // Passing true creates each table only if it is missing, so running onCreate on an
        // existing database leaves present tables intact.
        createTables(wrap(db), true);
    }

    /**
     * 更新,先删除后创建表
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //先删除后创建建表
        dropTables(wrap(db), true);
        // Any version change drops every table and recreates it empty, so local rows are lost on
        // upgrade. A table added to createTables must also be added to dropTables. Otherwise the
        // old table survives, and the if-not-exists create skips it.
        onCreate(db);
    }

}
