/*
 * Keeps the package names of three apps with short labels at matching indexes, and reports whether
 * a package is installed by asking the PackageManager for its info.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

public class ListAppUtil {
    public static String TAOBAO = "com.taobao.taobao";
    public static String IDLEFISH = "com.taobao.idlefish";
    public static String ALIPAY = "com.eg.android.AlipayGphone";
    public static String COLLECTION_VER = "app_collection_v1.0";

    /**
     * Order matters: entry i here pairs with entry i of nameList, so both lists must change
     * together.
     */
    public static List<String> checkList = Arrays.asList(
            TAOBAO, // 普通版
            IDLEFISH, // 闲鱼
            ALIPAY // 支付宝
    );

    public static List<String> nameList = Arrays.asList(
            "taobao", // 普通版
            "xianyu", // 闲鱼
            "alipay" // 支付宝
    );

    /**
     * A null context gives false instead of throwing.
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (context == null) {
            return false;
        }
        try {
            // For a package that is not installed this throws NameNotFoundException, which the
            // catch turns into false; the returned info itself is not used.
            context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
