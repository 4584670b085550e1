/*
 * Keeps the app's database file target.db current from two sources: the bundled raw resource,
 * copied by copyRawDBToAPK, and a network download. Both land first in temp.bak. checkFileComplete
 * then requires at least one Version row, and isNewestDateVersion compares the temp's data version
 * with the one stored in DBController. restartTargetDB then moves the temp over the target, resets
 * the cache, the out-session and BaseApi, and records the new versions. isNeedOutputFile decides
 * at startup whether a raw copy is needed and promotes a pending temp. All methods share the
 * lazily cached File fields and the disk-error recovery flag.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.util;

import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.text.TextUtils;

import fenrivo.green.dao.VersionDao;
import fenrivo.sdk.loghandler.Log;

import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.BaseApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;
import com.zalnevo.db.entity.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 数据库相关工具类
 *
 */
public class DBUtils {

    private static String TAG = "DBUtils";

    /**
     * Every Log call in this class sits behind this flag, so with it false nothing is logged.
     */
    public static boolean DEBUG = false;
    /**
     * Name of the live database under the databases directory; insertVersionCode also passes it as
     * the session name to DaoOutSessionUtil.
     */
    public static final String TARGET_DB = "target.db";
    /**
     * Staging file for raw or downloaded copies; checkFileComplete and isNewestDateVersion open it
     * through a temp session before it may replace the target.
     */
    public static final String TEMP_DB = "temp.bak";
    /**
     * Filled on first use by getTargetFile and getTempFile; restartTargetDB reads these fields
     * directly once it has called those getters.
     */
    private static File targetFile;
    private static File tempFile;
    /**
     * Set while checkFileComplete runs deleteFile, whose raw copy calls checkFileComplete again; a
     * disk error in that nested call then returns false instead of starting another recopy.
     */
    private static boolean recoveringFromDiskError = false;

    /**
     * 获取应用数据目录
     *
     * @return /data/data/packagename
     */
    public static String getDataDirs() {
        // Base directory under which the databases subfolder holding both files is built.
        return PackageInfoUtil.getDataDirs();
    }


    /**
     * 先移除验证文件, 如果不存在则写入新文件
     *
     * @return
     */
    public static boolean copyRawDBToAPK(Context context, boolean needRemove) {


        // Streams the raw resource into the temp file, then decides the outcome. With no recorded
        // helper version, or one below 294, the temp replaces the target outright. Otherwise a
        // complete temp that is not newer is discarded, a complete newer one replaces the target,
        // and an incomplete one returns true so deleteFile copies again. Every other path returns
        // false.
        InputStream is = null;
        try {
            File outFile = getTempFile();
            //是否需要移除
            if (needRemove) {
                //文件是否存在 true 存在  false:不存在
                if (outFile.exists()) {
                    // FileOutputStream truncates an existing file anyway, so the copy starts empty
                    // whether or not this deletion runs.
                    outFile.delete();
                }
            }
            is = context.getResources().openRawResource(R.raw.target);
            FileOutputStream fos = new FileOutputStream(outFile.getAbsolutePath());

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while ((length = is.read(buffer)) > 0) {
                //输入流的读 与输出流的写用法
                fos.write(buffer, 0, length);
            }

            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false here means deleteFile does not attempt a second copy.
            getTempFile().delete();
            return false;
        }
        // After an IOException the partly written temp file is dropped and these checks are skipped.
        boolean isComplete = checkFileComplete();
        // True when the target exists and the temp's data version is not higher than the stored
        // one, or when the two cannot be compared.
        boolean isSure = isNewestDateVersion();
        if (DEBUG) {
            //正常的话返回true  dbVersion临时数据可以与正式数据比较
            Log.e("hpt", "检查文件完整性 : " + checkFileComplete() + "--》是否是最新DB:" + isNewestDateVersion() + ",目标文件是否存在" + (getTargetFile().exists()) + "-->path:" + getTargetFile().getAbsolutePath());
        }

        // 294 matches the version DBHelper opens with and the value insertVersionCode stores, so
        // this branch replaces the target even when checkFileComplete found no Version rows.
        int targetDBHelperVersion = DBController.getInst().getDBHelperVersion();
        //未记录版本或低于当前数据库版本时直接替换
        if (targetDBHelperVersion == 0 || targetDBHelperVersion < 294) {
            restartTargetDB();
        } else {
            if (isComplete) {
                //已是最新数据 删除temp
                if (isSure) {
                    // The target already holds this data, so only the copy is dropped; the cache
                    // is still cleared and the out-session disconnected although the target file
                    // is unchanged.
                    getTempFile().delete();
                    //删除全部缓存
                    FenrivoCache.getInstance().clearCache();
                    DaoOutSessionUtil.disconnectDaoSession();
                    return false;
                } else {
                    restartTargetDB();
                }
            } else {
                // The incomplete temp stays on disk and the caller decides whether to copy again.
                return true;
            }
        }

        return false;
    }

    /**
     * 获取目标数据库文件
     *
     * @return
     */
    public static File getTargetFile() {
        // Built once and cached; the databases directory is created only on this first call.
        // Example: with data dir /data/data/pkg the file is /data/data/pkg/databases/target.db.
        if (targetFile == null) {
            String path = getDataDirs() + File.separator + "databases/";
            //判断文件夹是否存在，不存在就重写创建此文件
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            targetFile = new File(path + TARGET_DB);
            if (DEBUG) {
                Log.v("hpt", "getTargetFile " + targetFile.getAbsolutePath());
            }
        }

        return targetFile;
    }

    /**
     * 获取临时数据库文件
     *
     * @return
     */
    public static File getTempFile() {
        // Same lazy scheme as getTargetFile, giving temp.bak next to target.db.
        if (tempFile == null) {
            String path = getDataDirs() + File.separator + "databases/";
            //判断文件夹是否存在，不存在就重写创建此文件
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            tempFile = new File(path + TEMP_DB);
            if (DEBUG) {
                Log.v("hpt", "tempFile " + tempFile.getAbsolutePath());
            }
        }
        return tempFile;
    }

    /**
     * 从网上下载DB文件到临时文件, 完整且更新时替换 /data/data/包名/databases/ 目录下的目标库
     *
     * @param url
     */
    public static final void downLoadDBFileFromNetWork(final String url) {

        // A null or empty url leaves every file untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Any earlier temp is removed first so the checks in onSuccess only see this download.
        if (getTempFile().exists()) {
            //如果该文件存在就删掉
            getTempFile().delete();
        }

        if (DEBUG) {
            Log.e("hpt", "targetPath " + getTempFile().getAbsolutePath() + " url = " + url);
        }

        RxVolley.download(getTempFile().getAbsolutePath(), url, new ProgressListener() {
            @Override
            public void onProgress(long bytes, long total) {
                if (DEBUG) {
                    // Logs only when the byte count is an exact multiple of 1000, which keeps
                    // progress output sparse.
                    if (bytes % 1000 == 0) {
                        Log.e("hpt", " ----------- bytes " + bytes + " --- total ---- " + total);
                    }
                }
            }
        }, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                // True only when the download has Version rows and isNewestDateVersion is false,
                // meaning its data version is higher than the stored one or the target file is
                // absent.
                boolean shouldReplaceTarget = checkFileComplete() ? !isNewestDateVersion() : false;
                if (DEBUG) {
                    Log.e("hpt", "loadDB success  and FileIsComplete or isSure : " + shouldReplaceTarget);
                }
                // Example: a downloaded data version of 12 against a stored 10, with the target
                // present, replaces the target; equal versions delete the download.
                if (shouldReplaceTarget) {
                    restartTargetDB();
                } else {
                    //文件不完整或不是更新的数据就删除临时文件
                    getTempFile().delete();
                    if (DEBUG) {
                        Log.e("hpt", " ----------- 临时文件删除");
                    }
                }
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);

                // A failed download leaves no partial temp behind for isNeedOutputFile to pick up
                // later.
                getTempFile().delete();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    /**
     * 用临时库替换目标库, 清除缓存并记录版本
     */
    private static void restartTargetDB() {

        if (DEBUG) {
            Log.v("hpt", " --------- restartTargetDB getTargetFile().exists() " + getTargetFile().exists() + "-->TEMP:" + getTempFile().exists());
        }

        // Deleting and then renaming moves the temp into place; when no temp exists, the target is
        // only removed.
        if (getTargetFile().exists()) {
            getTargetFile().delete();
        }

        if (getTempFile() != null && getTempFile().exists()) {
            // Both fields are non-null here because getTargetFile and getTempFile above have
            // already filled them.
            tempFile.renameTo(targetFile);
        }

        if (DEBUG) {
            Log.e("hpt", "tempFile " + tempFile.exists() + " targetFile " + targetFile.exists() + "\n " + targetFile.getAbsolutePath());
        }

        // Cache, out-session and BaseApi are reset only after the new file is in place and before
        // the versions are recorded.
        FenrivoCache.getInstance().clearCache();
        DaoOutSessionUtil.disconnectDaoSession();
        new BaseApi().clear();
        if (DEBUG) {
            Log.e("hpt", "clear ");
        }
        // Any exception while recording versions gets one retry; a second failure propagates to
        // the caller.
        try {
            insertVersionCode();
        } catch (Exception e) {
            if (DEBUG) {
                Log.v("hpt", "" + e.getMessage());
            }
            insertVersionCode();
        }


    }


    /**
     * 插入后台dbVersion至dbHelper 记录每次dbhelper与dbVersion版本关联,
     * 记录资源dbHelperVersion对应的version
     *
     */
    public static void insertVersionCode() {
        // Reads the target database's Version rows; with none, nothing is recorded and the stored
        // versions keep their old values.
        VersionDao versionDao = DaoOutSessionUtil.getDaoSession(TARGET_DB).getVersionDao();
        List<Version> list = versionDao.loadAll();
        if (list.isEmpty()) {
            return;
        }
        // Only the first loaded row is used; a null entry removes the target file instead of
        // recording versions.
        Version version = list.get(0);
        if (version == null) {
            getTargetFile().delete();
            return;
        }

        if (DEBUG) {
            Log.v("hpt", version.getDbVersion() + " - > dbversion ---------- " + "dataVersion " + version.getDataVersion());
        }
        //更新缓存数据库到SP缓存
        DBController.getInst().setDBVersion(version.getDbVersion(), version.getDataVersion());
        // Storing 294 is what later lets copyRawDBToAPK skip its unconditional replace branch.
        DBController.getInst().setDBHelperVersion(294);

    }


    /**
     * 检查当前的临时库文件是否完整,数据基本是否完整
     *
     * @return
     */
    public static boolean checkFileComplete() {

        if (DEBUG) {
            Log.e("lj", getTargetFile().exists() + "--->" + getTempFile().exists());
        }

        try {
            // Completeness means only that temp.bak opens and holds at least one Version row; the
            // other tables are not examined.
            VersionDao versionDao = DaoOutSessionUtil.getTempDaoSession(TEMP_DB).getVersionDao();
            if (versionDao != null) {
                //排序进行 倒序 从大到小
                List<Version> list = versionDao.queryBuilder().orderDesc(VersionDao.Properties.LastUpdateTime).list();
                if (list != null && list.size() > 0) {
                    return true;
                }
            }

            if (DEBUG) {
                Log.v("hpt", "checkFileComplete ---- false 目标文件是否存在 " + getTargetFile().exists());
            }
        } catch (SQLiteDiskIOException e) {
            // A disk I/O error triggers deleteFile, which recopies the bundled database, unless a
            // recopy is already under way; this method then returns false.
            if (!recoveringFromDiskError) {
                recoveringFromDiskError = true;
                try {
                    deleteFile();
                } finally {
                    // Reset in finally so an exception from the recopy cannot leave recovery
                    // disabled for later calls.
                    recoveringFromDiskError = false;
                }
            }
        }
        return false;
    }


    /**
     * 是否为最新临时数据文件
     *
     * @return
     */
    private static boolean isNewestDateVersion() {
        // Without a target any temp counts as newer, so callers replace.
        if (!getTargetFile().exists()) {
            return false;
        }

        VersionDao versionDao = DaoOutSessionUtil.getTempDaoSession(TEMP_DB).getVersionDao();

        if (versionDao != null) {
            //排序进行 倒序 从大到小
            List<Version> list = versionDao.queryBuilder().orderDesc(VersionDao.Properties.LastUpdateTime).list();
            if (list != null) {
                try {
                    if (list.size() > 0) {

                        // Example: a temp dataVersion of 12 against a stored 10 gives false,
                        // meaning an update is needed; 10 against 10, or 9 against 10, falls
                        // through to true.
                        int tempDataVersion = Integer.valueOf(list.get(0).getDataVersion());
                        int targetDataVersion = Integer.valueOf(DBController.getInst().getDataVersion());
                        //临时库大于正式库更新
                        if (tempDataVersion > targetDataVersion) {
                            return false;
                        }
                    }
                } catch (NumberFormatException e) {
                    // An unparsable version on either side also ends in true, so the temp is
                    // treated as not newer.
                    e.printStackTrace();
                }
            }
        }

        return true;
    }


    /**
     * 是否需要copy raw数据库文件
     *
     * @return true 复制覆盖default库 false:数据库存在,该版本后台数据库版本号与device后台数据库版本号一致
     */
    public static boolean isNeedOutputFile() {

        // An app update always asks for a fresh raw copy, before any file is inspected.
        boolean isAppUpdated = DBController.getInst().isAppUpdated();
        if (isAppUpdated) {
            //app升级
            return true;
        }
        boolean targetFile = getTargetFile().exists();
        if (!targetFile) {
            //目标文件没有存在
            return true;
        }
        if (DEBUG) {
            Log.v("hpt", "存在临时文件 " + getTempFile().exists());
        }
        File temp = getTempFile();
        boolean tempFileExists = temp.exists();
        // A pending temp, such as an earlier download, is promoted when it is complete and newer
        // and is deleted otherwise; either way no raw copy is requested.
        if (tempFileExists) {
            if (checkFileComplete() && !isNewestDateVersion()) {
                restartTargetDB();
                return false;
            }
            //temp临时文件有问题或已是最新, 删除之
            getTempFile().delete();
        }

        return false;
    }


    /**
     * 删除文件
     */
    public static void deleteFile() {

        // The temp is removed only when a target existed; otherwise the raw copy below overwrites
        // it, because FileOutputStream truncates.
        if (getTargetFile().exists()) {
            getTargetFile().delete();
            getTempFile().delete();
        }

        //拷贝AppRawDB数据至TEMP_DB库, 再拷贝覆盖至TARGET_DB库
        if (copyRawDBToAPK(MainApp.getInst(), false)) {
            //临时库不完整时再拷贝一次
            copyRawDBToAPK(MainApp.getInst(), false);
        }
    }
}
