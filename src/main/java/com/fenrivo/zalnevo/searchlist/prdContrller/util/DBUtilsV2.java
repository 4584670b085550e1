/*
 * Keeps a bundled SQLite file in the app's databases folder in step with a server copy, by
 * comparing MD5 hashes. doVersionCheck first reads the stored hash; on first run it copies the raw
 * resource into place and hashes that copy. It then asks the server for the latest hash and URL.
 * When the hashes differ, it downloads into temp.bak, checks the download's hash, swaps it in for
 * target.db and records the new hash in SharedPreferences. The version callback writes
 * strRemoteMD5 and strRemoteUrl, and the later download callback reads them.
 */
package com.fenrivo.zalnevo.searchlist.prdContrller.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiGetLatestDBVersion;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.BaseApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache;
import com.fenrivo.zalnevo.searchlist.utils.MD5Utils;
import com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBUtilsV2 {

    /**
     * Also names the SharedPreferences file that holds the DB_MD5 hash.
     */
    private static String TAG = "DBUtils";

    private Context mAppContext;

    public static final String TEMP_DB_V2 = "temp.bak";
    public static final String TARGET_DB_V2 = "target.db";
    private String strStoredMD5 = "";
    /**
     * Set by the version-check callback. The download callback later compares the downloaded
     * file's hash against it.
     */
    private String strRemoteMD5 = "";
    private String strRemoteUrl = "";
    private SharedPreferences mSp;
    private String strDataDir;

    private File targetFile;
    private File tempFile;

    public boolean DEBUG = false;

    public DBUtilsV2(Context appContext) {

        if (mAppContext == null) {
            mAppContext = appContext;
        }

        mSp = mAppContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);

        // The trailing separator lets getFile append databases/ directly.
        strDataDir = PackageInfoUtil.getDataDirs(appContext) + File.separator;

    }

    private boolean fileExists(String filname) {
        return getFile(filname).exists();
    }

    /**
     * Returns the hash recorded in preferences. Only when the target file is missing does it first
     * copy the bundled database into place and store that copy's hash. If the file exists but no
     * hash was ever stored, the result is an empty string.
     */
    private String getMD5() {
        if (!fileExists(TARGET_DB_V2)) {
            mSp.edit().putString("DB_MD5", MD5Utils.md5(copyRawToTarget())).apply();
        }
        return mSp.getString("DB_MD5", "");
    }

    /**
     * 获取数据库文件
     */
    private File getFile(String filname) {

        // Every file lives in <data dir>/databases/, and mkdir creates only this last folder
        // level.
        String strFolderDir = strDataDir + "databases" + "/";

        File fileFolderDir = new File(strFolderDir);
        if (!fileFolderDir.exists()) {
            fileFolderDir.mkdir();
        }

        String strFileFullPath = strFolderDir + filname;
        return new File(strFileFullPath);
    }



    /**
     * 检测数据库版本，MD5不同就到网络上下载db文件
     */
    public void doVersionCheck() {

        // Read before the request, so the callback compares against the hash of the file present
        // now.
        strStoredMD5 = getMD5();

        //第一步，版本号检查
        ZalneVoHttpClient.execute(new InfoApiGetLatestDBVersion(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {


                InfoApiGetLatestDBVersion.InfoApiGetDBVersionResponse res = (InfoApiGetLatestDBVersion
                        .InfoApiGetDBVersionResponse) response;
                strRemoteMD5 = res.strMd5;
                strRemoteUrl = res.url;


                // An empty stored hash ends the check without downloading.
                if (TextUtils.isEmpty(strStoredMD5)){

                    return;
                }

                // Only a differing hash triggers a download; equal hashes mean the local file is
                // current.
                if (!TextUtils.equals(strRemoteMD5,strStoredMD5)){
                    downLoadDBFileFromNetWork(strRemoteUrl);
                }

            }
        });
    }

    /**
     * 将Raw下数据库复制其它目录
     */
    private File copyRawToTarget() {

        try {
            // Streams the bundled resource in 1024-byte chunks until read returns 0 or -1.
            InputStream is = mAppContext.getResources().openRawResource(R.raw.target);

            FileOutputStream fis = new FileOutputStream(getFile(TARGET_DB_V2));

            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) > 0) {
                fis.write(buf, 0, len);
            }
            fis.flush();
            fis.close();
            is.close();


        } catch (IOException e) {
            e.printStackTrace();
        }

        // On an I/O error the trace is printed and the same target path is still returned, so
        // getMD5 hashes whatever was written.
        return getFile(TARGET_DB_V2);
    }

    /**
     * 从云端下载数据库
     */
    private void downLoadDBFileFromNetWork(String remoteUrl) {

        //第一步，删除临时文件
        if (getFile(TEMP_DB_V2).exists()) {
            // Removing a leftover temp file means the new download starts with no stale bytes.
            getFile(TEMP_DB_V2).delete();
        }

        String startUrlStr = remoteUrl + "3650";

        // Downloads into temp.bak, not over target.db, so a failed or rejected download leaves the
        // live database in place.
        RxVolley.download(getFile(TEMP_DB_V2).getAbsolutePath(), startUrlStr,
                new ProgressListener() {

                    @Override
                    public void onProgress(long transferredBytes, long totalSize) {
                        if (DEBUG) {
                            // Logs only at exact multiples of 1000 bytes, e.g. at 3000 but not at
                            // 3001.
                            if (transferredBytes % 1000 == 0) {
                                Log.e("hpt", " ----------- bytes " + transferredBytes + " --- total ---- " +
                                        totalSize);
                            }
                        }
                    }
                }, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);


                // The temp file replaces the target only when its MD5 equals the hash the server
                // announced; otherwise it is deleted.
                if (TextUtils.equals(MD5Utils.md5(getFile(TEMP_DB_V2)), strRemoteMD5)) {

                    if (getFile(TARGET_DB_V2).exists()) {
                        // Before the old file goes, the cache, the DAO sessions and the BaseApi
                        // state are cleared so nothing keeps using it; the next getDaoSession call
                        // opens the new file.
                        getFile(TARGET_DB_V2).delete();
                        FenrivoCache.getInstance().clearCache();//清除原来的Cache缓存
                        DaoOutSessionUtil.disconnectDaoSession();
                        BaseApi baseApi = new BaseApi();
                        baseApi.clear();


                    }
                    // renameTo returns false on failure, and one retry is made.
                    if (!getFile(TEMP_DB_V2).renameTo(getFile(TARGET_DB_V2))) {//重命名失败时再试一次
                        getFile(TEMP_DB_V2).renameTo(getFile(TARGET_DB_V2));
                    }
                    // The new hash is recorded only when the temp file is gone, meaning the rename
                    // took effect; otherwise the stored hash is left unchanged.
                    if (!getFile(TEMP_DB_V2).exists()) {
                        mSp.edit().putString("DB_MD5", strRemoteMD5).apply();
                    }
                } else {
                    getFile(TEMP_DB_V2).delete();
                }
            }

            @Override
            public void onPreStart() {
                super.onPreStart();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // A failed request deletes any partial temp file.
                getFile(TEMP_DB_V2).delete();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

}
