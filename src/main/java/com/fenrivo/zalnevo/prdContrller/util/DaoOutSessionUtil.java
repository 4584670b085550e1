/*
 * Keeps one DaoMaster and one DaoSession for a database other than the app's main one. This is how
 * DBUtils reads target.db. getDaoSession builds both on first call and returns the cached session
 * afterwards. The dbName argument matters only on that first call, and clearSessions drops both
 * references so the next call reopens the file.
 */
package com.fenrivo.zalnevo.prdContrller.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.dao.DaoMaster;
import com.fenrivo.zalnevo.dao.DaoSession;

public class DaoOutSessionUtil {

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    /**
     * getWritableDatabase opens or creates the file and runs onCreate or onUpgrade as its stored
     * version requires.
     */
    private static DaoMaster createDaoMaster(Context context, String dbName) {
        DevOpenHelper helper = new DevOpenHelper(context, dbName, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster;
    }

    private static DaoMaster getDaoMaster(Context context, String dbName) {
        if (dbName == null) return null;

        if (daoMaster == null) {
            daoMaster = createDaoMaster(context, dbName);
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(String dbName) {
        if (daoSession == null) {

            DaoMaster maser = getDaoMaster(MainApp.getAppContext(), dbName);
            daoSession = maser.newSession();
        }
        return daoSession;
    }

    public static void clearSessions() {
        // Only drops the references; the underlying database handle is not closed here.
        daoSession = null;
        daoMaster = null;
    }


    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoMaster.createAllTables(db, true);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Any version change drops and recreates every table, so existing rows are lost.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

}
