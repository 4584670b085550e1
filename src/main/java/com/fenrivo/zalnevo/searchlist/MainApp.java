/*
 * Application subclass that sets up process-wide services at launch and exposes them through
 * static fields and accessors. onCreate records the instance and reads the version code. It then
 * initializes Fresco, shared preferences and DBController, and fixes the app source. The network
 * client is built only when the privacy flag is set, the global singletons are created, and
 * ExposureController and ImageUploadUtil are set up on a background thread. getDaoMaster opens the
 * greenDAO database with sInst as its context, so the database accessors work only after onCreate
 * has assigned it.
 */
package com.fenrivo.zalnevo.searchlist;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import fenrivo.green.dao.DaoMaster;
import fenrivo.green.dao.DaoSession;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.DimensionPixelUtil;
import fenrivo.sdk.utils.FileUtils;
import fenrivo.sdk.utils.ImagePipelineConfigFactory;

import org.greenrobot.greendao.database.Database;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.DBController;
import com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

public class MainApp extends MultiDexApplication{

    /**
     * Set in onCreate only while it is still null; getDaoMaster passes it as the Context to the
     * open helper.
     */
    protected static MainApp sInst;
    protected static DaoMaster daoMaster;
    protected static DaoSession daoSession;

    public MainApp() {}

    public static MainApp getInst() {
        return sInst;
    }

    /**
     * Filled by the first getDisplayWidthAndHeight call and then returned unchanged, whichever
     * Activity calls later.
     */
    public static int [] mDisplayWidthAndHeight;

    public static String mAppSource;

    /** The installed app's version code, read in onCreate; the API calls send it. */
    public static int mAppVersionCode;

    public static int[] getDisplayWidthAndHeight(Activity context) {
        if (mDisplayWidthAndHeight == null) {
            mDisplayWidthAndHeight = DimensionPixelUtil.getDisplayWidthAndHeight(context);
        }
        return mDisplayWidthAndHeight;
    }

    /**
     * Builds the session once under the class lock; the inner null check stops two threads that
     * both passed the outer check from each creating a session.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (MainApp.class) {
                if (daoSession == null) {
                    if (daoMaster == null) {
                        daoMaster = getDaoMaster();
                    }
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    /**
     * getWritableDatabase opens or creates the database file on first use, and runs onUpgrade when
     * the stored schema version is older.
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Opens "newtiebaobei.db". When the schema version changes, the tables it lacks are
            // created and the stored rows are kept.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(sInst, "newtiebaobei.db", null) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (getInst() == null) {
            sInst = this;
        }
        try {
            // If the package lookup fails, the exception is only printed and mAppVersionCode keeps
            // its default of 0.
            mAppVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fresco has to be initialized before any of its views are inflated, which running it here
        // in onCreate ensures.
        Fresco.initialize(getApplicationContext(), ImagePipelineConfigFactory.getImagePipelineConfig(getApplicationContext()));

        // Must come before the privacy-flag read below, which goes through
        // SharedPrefUtil.Companion.getInst().
        SharedPrefUtil.Companion.init(this);

        DBController.init(this);

        // Stores the value from getAppSource, which a subclass can override to supply a different
        // source.
        mAppSource = getAppSource();

        // The RxVolley queue and FenrivoRequestClient are set up only when the privacy/terms flag
        // is already true. Otherwise this launch starts without them.
        if (SharedPrefUtil.Companion.getInst().getBoolean("PrivacyAndServiceTerm",false)){
            netRestClient();
        }

        // The searchlist-package global is created only when the common one was still null on
        // entry, because its check sits inside the outer check.
        if (ZalneVoGlobal.getInst() == null) {
            synchronized (MainApp.class) {
                if (ZalneVoGlobal.getInst() == null) {
                    ZalneVoGlobal.newInst(getApplicationContext());
                }
                if (com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.getInst() == null) {
                    com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(getApplicationContext());
                }
            }
        }

        // The thread is started and never joined, so onCreate returns before these two
        // initializers finish.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ExposureController.init(getApplicationContext());
                ImageUploadUtil.init(getApplicationContext(), true);
            }
        });
        thread.start();

    }


    /**
     * Points RxVolley at a request queue built on FileUtils.getExternalFileFolder, then
     * initializes the request client with FenriVoHttpErrorHandler for errors.
     */
    private void netRestClient() {
        //接口相关
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(this)));
        FenrivoRequestClient.init(getApplicationContext(),new FenriVoHttpErrorHandler(getApplicationContext()),false);
    }
    protected String getAppSource() {
        if (mAppSource == null) {
            mAppSource = "esj";
        }
        return mAppSource;
    }
}
