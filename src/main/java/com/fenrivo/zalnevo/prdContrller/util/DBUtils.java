/*
 * Copies a bundled raw SQLite database to the app's databases directory as target.db, then moves
 * its rows into the app's main greenDAO session. copyDbWithRetry copies on a background thread and
 * calls importTargetDb when the copy succeeds. replaceDbContent re-imports a target.db that is
 * already on disk, for example one saved by downloadTargetDb. importTargetDb empties every main
 * table, copies each table from the target session, records the version row, deletes target.db and
 * calls the listener. The static path, the cached File and the DaoOutSessionUtil session are
 * shared by all of these.
 */
package com.fenrivo.zalnevo.prdContrller.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.dao.Brand;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.dao.CategoryBrandModel;
import com.fenrivo.zalnevo.dao.CategoryFilter;
import com.fenrivo.zalnevo.dao.DaoSession;
import com.fenrivo.zalnevo.dao.Filter;
import com.fenrivo.zalnevo.dao.MaintainServiceTypeModel;
import com.fenrivo.zalnevo.dao.Model;
import com.fenrivo.zalnevo.dao.Sort;
import com.fenrivo.zalnevo.dao.Version;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DBUtils {
    private static String logTag = "DBUtils";
    private static boolean debugEnabled = false;
    /**
     * Computed once at class load; if getDataDir falls back to "" this becomes "/databases/".
     */
    private static String dbDirectory = getDataDir() + File.separator + "databases/";

    private static PackageInfo mPackageInfo;
    /**
     * Reads the data directory from PackageInfo, loading and caching it on first use; returns ""
     * when the package lookup failed.
     */
    private static String getDataDir() {
        if (mPackageInfo == null) initPackageInfo();
        if (mPackageInfo != null && mPackageInfo.applicationInfo != null)
            return mPackageInfo.applicationInfo.dataDir;
        else
            return "";
    }

    private static void initPackageInfo() {
        PackageManager pm = MainApp.getAppContext().getPackageManager();
        try {
            mPackageInfo = pm.getPackageInfo(MainApp.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a fresh copy was written. An existing file with replaceFile false, or
     * any IOException, gives false.
     */
    public static boolean copyRawResource(Context context, int resourceId, String filePath, String fileName, boolean replaceFile) {
        boolean copySucc = true;
        File tempFile = new File(filePath);
        // mkdirs creates any missing parent directories, so filePath + fileName can be opened
        // below.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        File file = new File(filePath + fileName);

        // Must run before the copy: with replaceFile true it deletes the old file, so the stream
        // writes a new one.
        boolean fileKept = isFileKept(file, replaceFile);

        try {
            InputStream is = context.getResources().openRawResource(resourceId);
            if (!fileKept) {//文件不存在，拷贝
                file.setWritable(Boolean.TRUE);
                FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());

                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in 1024-byte chunks until read reports end of stream (-1).
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();

                //给拷贝的数据库赋值参考
                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
                // Stamps SQLite's user_version on the copy; an open helper later compares it with
                // its own version, and a higher helper version makes DevOpenHelper.onUpgrade drop
                // every table.
                database.setVersion(239);
                database.close();
            }
        } catch (IOException e) {
            if (debugEnabled) fenrivo.sdk.loghandler.Log.error("hpt", "IOException !!!!!!!!!!!!!!!!");
            // Removes a partly written file; marking it kept makes the method return false.
            file.delete();
            fileKept = true;
        }

        // Reduces to !fileKept, since copySucc is still true here.
        copySucc = fileKept ? false : copySucc;
        return copySucc;
    }

    /**
     * Returns true only if the file exists and replaceFile is false. An existing file with
     * replaceFile true is deleted and false is returned.
     */
    private static boolean isFileKept(File file, boolean replaceFile) {
        boolean fileKept = false;//文件是不是存在，true保留，false不保留

        if (file.exists()) {
            if (replaceFile) {
                file.delete();
            } else {
                //不用再拷贝了
                fileKept = true;
            }

        }
        return fileKept;
    }

    /**
     * onSuccess2 fires after every import attempt, including when target.db is missing. onEmpty
     * fires additionally when the imported version table has no rows.
     */
    public interface DBCopySuccessListener {
        void onSuccess2();

        void onEmpty();
    }

    /**
     * Any false result, including a kept existing file, retries on a new thread with times + 1.
     * Starting from 0 this gives up to four attempts, then the analytics event is sent and the
     * listener is never called.
     */
    public static void copyDbWithRetry(final Context context, final boolean isFirstInstall, final DBUtils.DBCopySuccessListener listener, final int times) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = DBUtils.copyRawResource(context, R.raw.target, DBUtils.dbDirectory, "target.db", isFirstInstall);

                if (debugEnabled) Log.d(logTag, " copyRawDBToAPK --isSuccess  " + isSuccess);
                if (isSuccess) {
                    DBUtils.importTargetDb(listener);
                } else {
                    if (times < 3) {
                        DBUtils.copyDbWithRetry(context, isFirstInstall, listener, times + 1);
                    } else {
                        MobclickAgent.onEvent(context, "FileImportError");
                    }
                }
            }
        }).start();
    }


    public static void replaceDbContent(final DBUtils.DBCopySuccessListener listener) {
        // With replaceFile false this only checks existence and never deletes.
        boolean isExists = isFileKept(getTargetDbFile(), false);


        if (debugEnabled) Log.d(logTag, "replaceDBContent --isExists  " + isExists);
        if (isExists) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Dropping the cached session forces getDaoSession to reopen target.db, so a
                    // newly placed file is read and not a session left over from an earlier
                    // import.
                    DaoOutSessionUtil.clearSessions();
                    DBUtils.importTargetDb(listener);
                }
            }).start();
        } else {
            // When no file exists the listener runs at once on the caller's thread; otherwise it
            // runs on the worker thread.
            listener.onSuccess2();
        }

    }

    private static File dbFile;

    /**
     * Lazily builds and caches the File for dbDirectory/target.db.
     */
    private static File getTargetDbFile() {
        if (dbFile == null) {
            dbFile = new File(dbDirectory, "target.db");
        }

        return dbFile;


    }

    /**
     * Runs on a worker thread when reached through copyDbWithRetry or replaceDbContent.
     */
    private static void importTargetDb(DBUtils.DBCopySuccessListener listener) {
        if (debugEnabled) Log.d(logTag, "replace start -- ");
        if (!getTargetDbFile().exists()) {
            listener.onSuccess2();
            return;
        }

        DaoSession targetSession = DaoOutSessionUtil.getDaoSession("target.db");
        DaoSession apkSession = MainApp.getDaoSession();
        // Tables are emptied first so the inserts replace rows instead of adding to them.
        clearAllTables(apkSession);

        List<Area> areaList = targetSession.getAreaDao().loadAll();
        // Each insertInTx runs in its own transaction, so a failure partway leaves earlier tables
        // already replaced.
        apkSession.getAreaDao().insertInTx(areaList);
        List<Brand> brandList = targetSession.getBrandDao().loadAll();
        apkSession.getBrandDao().insertInTx(brandList);
        List<Category> categoryList = targetSession.getCategoryDao().loadAll();
        apkSession.getCategoryDao().insertInTx(categoryList);
        List<CategoryFilter> categoryFilterList = targetSession.getCategoryFilterDao().loadAll();
        apkSession.getCategoryFilterDao().insertInTx(categoryFilterList);
        List<CategoryBrandModel> categoryModelList = targetSession.getCategoryBrandModelDao().loadAll();
        apkSession.getCategoryBrandModelDao().insertInTx(categoryModelList);
        List<Filter> filterList = targetSession.getFilterDao().loadAll();
        apkSession.getFilterDao().insertInTx(filterList);
        List<Sort> sortList = targetSession.getSortDao().loadAll();
        apkSession.getSortDao().insertInTx(sortList);
        List<Version> versionList = targetSession.getVersionDao().loadAll();
        apkSession.getVersionDao().insertInTx(versionList);
        List<MaintainServiceTypeModel> maintainServiceTypeModelList = targetSession.getMaintainServiceTypeModelDao().loadAll();
        apkSession.getMaintainServiceTypeModelDao().insertInTx(maintainServiceTypeModelList);
        List<Model> modelList = targetSession.getModelDao().loadAll();
        apkSession.getModelDao().insertInTx(modelList);

        // Only the first version row is used; its dbVersion is saved as a string alongside
        // dataVersion.
        if (versionList != null && versionList.size() > 0) {
            ZalneVoGlobal.getInstance().saveVersions((versionList.get(0).getDbVersion()) + "",
                    versionList.get(0).getDataVersion());
            if (debugEnabled)
                Log.d(logTag, "DBVersion -- " + versionList.get(0).getDbVersion() + " dataVersion ---" + versionList.get(0).getDataVersion());
        } else {
            listener.onEmpty();
        }
        if (debugEnabled) Log.d(logTag, "replace success -- ");

        // The file is deleted after import, so a later replaceDbContent finds nothing and calls
        // onSuccess2 straight away.
        getTargetDbFile().delete();
        listener.onSuccess2();
        if (debugEnabled) Log.d(logTag, "insertFromTargetToAPK " + getTargetDbFile().exists());
    }

    /**
     * Empties every table that importTargetDb refills, in the main session only.
     */
    private static void clearAllTables(DaoSession apkSession) {
        apkSession.getAreaDao().deleteAll();
        apkSession.getBrandDao().deleteAll();
        apkSession.getCategoryDao().deleteAll();
        apkSession.getCategoryFilterDao().deleteAll();
        apkSession.getCategoryBrandModelDao().deleteAll();
        apkSession.getModelDao().deleteAll();
        apkSession.getSortDao().deleteAll();
        apkSession.getFilterDao().deleteAll();
        apkSession.getVersionDao().deleteAll();
        apkSession.getMaintainServiceTypeModelDao().deleteAll();
    }

    /**
     * Static counter shared by every downloadTargetDb call.
     */
    private static int retryCount = 0;

    public final static void downloadTargetDb(final String url) {
        // Deletes any existing target.db so the download writes to a clean path.
        isFileKept(getTargetDbFile(), true);
        if (debugEnabled) Log.d(logTag, "url--- " + url);

        // Only saves the file; importing it is left to a later replaceDbContent call.
        RxVolley.download(getTargetDbFile().getAbsolutePath(), url
                , new ProgressListener() {
                    @Override
                    public void onProgress(long transferredBytes, long totalSize) {
                    }
                }
                , new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        if (debugEnabled)
                            Log.d(logTag, "onSuccess--- " + getTargetDbFile().exists());


                    }

                    @Override
                    public void onPreStart() {

                        super.onPreStart();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // Each failure re-issues the same download until the counter has been
                        // raised three times; after that the partial file is removed.
                        if (retryCount < 3) {
                            retryCount++;
                            DBUtils.downloadTargetDb(url);
                        } else {
                            getTargetDbFile().delete();
                        }
                        if (debugEnabled)
                            Log.d(logTag, " ------nFailure--- " + strMsg);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (debugEnabled) Log.d(logTag, getTargetDbFile().exists() + " -----onFinish--- ");

                    }

                });
    }

    /**
     * 判断是不是第一次安装
     */
    public static boolean isFirstInstall() {
        boolean isFirst = false;
        try {
            // An empty version table means no data has been imported yet, so this is treated as a
            // first install. If the query throws, false is returned.
            int num = MainApp.getDaoSession().getVersionDao().queryBuilder().list().size();
            if (debugEnabled)
                Log.d(logTag, "isFirstInstall " + ((num >= 1) ? "不是第一次安裝" : "是第一次安裝"));
            isFirst = (num < 1);
        } catch (Exception e) {

        }
        return isFirst;

    }

}
