/*
 * Reads this app's PackageInfo once and caches it in a static field for data-directory lookups,
 * and also checks whether other packages are installed. getAppInfo fills the cache lazily through
 * MainApp. If that lookup throws NameNotFoundException, the field stays null and the next call
 * tries again.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenrivo.zalnevo.searchlist.MainApp;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PackageInfoUtil {

    private static PackageInfo packInfo = null;

    public static String TAOBAO= "com.taobao.taobao";
    public static String IDLEFISH = "com.taobao.idlefish";
    public static String ALIPAY = "com.eg.android.AlipayGphone";
    /**
     * Arrays.asList returns fixed-size lists, so add or remove throws
     * UnsupportedOperationException, while set still works.
     */
    public static List<String> checkList = Arrays.asList(TAOBAO, IDLEFISH, ALIPAY);
    public static List<String> nameList = Arrays.asList("taobao", "xianyu", "alipay");
    /**
     * 获取本应用的数据目录
     * @return
     */
    public static String getDataDirs() {
        if(packInfo == null){
            getAppInfo();
        }
        // An empty string is returned when the package info or its applicationInfo is missing.
        return packInfo != null && packInfo.applicationInfo != null ? packInfo.applicationInfo.dataDir : "";
    }

    public static PackageInfo getPackInfo(){
        if(packInfo == null){
            getAppInfo();
        }
        return packInfo;
    }

    public static String getDataDirs(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = context.getDataDir();
            // On API 24 and above the directory comes from Context.getDataDir with File.separator
            // appended. Older versions return applicationInfo.dataDir without a trailing
            // separator.
            return file + File.separator;
        } else {
            if(packInfo == null){
                getAppInfo();
            }
            return packInfo != null && packInfo.applicationInfo != null ? packInfo.applicationInfo.dataDir : "";
        }
    }

    private static void getAppInfo() {
        PackageManager pm = MainApp.getInst().getPackageManager();
        try {
            packInfo = pm.getPackageInfo(MainApp.getInst().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 检测某软件是否安装
     * @param context
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean flag= false;
        if (context == null) {
            return flag;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Any package that the lookup resolves counts as installed, and NameNotFoundException
            // means it is not. A null context returns false before any lookup.
            packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS);
            flag=true;
        } catch (PackageManager.NameNotFoundException e) {
            flag= false;
        }
        return flag;
    }

}
