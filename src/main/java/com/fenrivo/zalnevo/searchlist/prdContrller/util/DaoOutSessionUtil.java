/*
 * Holds lazily created, process-wide DAO masters and sessions for two database files, an outer one
 * and a temp one. Each is opened writable through DBHelper on first request and reused afterwards.
 * The getters are synchronized on the class. disconnectDaoSession drops every cached object so the
 * next getter reopens the files, which DBUtilsV2 relies on after replacing its database.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.util;

import android.content.Context;

import fenrivo.green.dao.DaoMaster;
import fenrivo.green.dao.DaoSession;
import fenrivo.sdk.loghandler.Log;

import com.fenrivo.zalnevo.searchlist.MainApp;

public class DaoOutSessionUtil {


    /**
     * Once set, these stay cached until disconnectDaoSession resets them, and the file name passed
     * on later calls is no longer consulted.
     */
    private static DaoMaster daoMasterOut;
    private static DaoMaster daoMasterTemp;

    private static DaoSession daoOutSession;
    private static DaoSession daoTempSession;


    private static synchronized DaoMaster obtainMaster(Context context, String targetdb) {
        // Each call opens a new writable database through DBHelper, and the callers cache the
        // result.
        return new DaoMaster(new DBHelper(context, targetdb, null).getWritableDatabase());
    }

    private static synchronized DaoMaster getOutSideDaoMaster(Context context, String targetdb){

        if (targetdb == null) {
            return null;
        }

        if (daoMasterOut == null) {
            daoMasterOut = obtainMaster(context, targetdb);
        }

        return daoMasterOut;
    }

    private static synchronized DaoMaster getTempDaoMaster(Context context, String targetdb){

        if (targetdb == null) {
            return null;
        }

        if (daoMasterTemp == null) {
            daoMasterTemp = obtainMaster(context, targetdb);
        }

        return daoMasterTemp;
    }


    public static synchronized DaoSession getDaoSession (String targetdb) {

        if (DBUtils.DEBUG) {
            Log.e("hpt", (daoOutSession == null) + " getDaoSession " + System.currentTimeMillis());
        }

        if (daoOutSession == null) {
            // Uses the application instance from MainApp as the context, so the session is not
            // tied to any activity.
            daoOutSession = getOutSideDaoMaster(MainApp.getInst(),targetdb).newSession();
        }
        return daoOutSession;
    }

    public static synchronized DaoSession getDaoSession (String targetdb,String tempdb) {
        if (DBUtils.DEBUG) {
            Log.e("hpt", (daoOutSession == null) + " getDaoSession " + System.currentTimeMillis() + "daoTempSession" +
                    ".getDatabase().isOpen():-->");
        }
        // Shares daoOutSession with the one-argument overload, so whichever call runs first picks
        // the file.
        if (daoOutSession == null) {
            daoOutSession = getOutSideDaoMaster(MainApp.getInst(),targetdb).newSession();
        }
        return daoOutSession;
    }


    public static synchronized DaoSession getTempDaoSession (String tempdb) {

        if (daoTempSession == null) {
            daoTempSession = getTempDaoMaster(MainApp.getInst(),tempdb).newSession();
        }
        return daoTempSession;
    }


    /**
     * Closes the temp database before dropping all four references. The outer session is dropped
     * without closing, and the next getter call opens its file anew.
     */
    public static void disconnectDaoSession() {
        daoOutSession = null;
        if (daoTempSession != null && daoTempSession.getDatabase() != null) {
            daoTempSession.getDatabase().close();
        }
        daoTempSession = null;
        daoMasterOut = null;
        daoMasterTemp = null;
    }

}
