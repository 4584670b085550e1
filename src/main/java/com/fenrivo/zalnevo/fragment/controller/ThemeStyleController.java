/*
 * Manages a downloadable theme made of a zip of selected and unselected icons plus an appStyle.txt
 * style file, along with its time window. A single eagerly created instance holds the stored
 * descriptor and a ThemeStyleEntityUtil. getInst restores the descriptor from preferences and
 * parses the style file; start asks the server for the current descriptor, and a changed one
 * triggers download and unzip. showTheme, getThemeFile and getThemeTvColor read that shared state,
 * while the theme_ready preference links the download step to the display checks.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.text.TextUtils;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.api.InfoApiGetThemeStyle;
import com.fenrivo.zalnevo.entity.dynamictheme.ThemeStyleEntity;
import com.fenrivo.zalnevo.entity.dynamictheme.ThemeStyleRespEntity;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.utils.ZipUtil;
import com.fenrivo.zalnevo.utils.ZipUtils;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThemeStyleController {

    /**
     * Descriptor persisted under theme_data; a version of "0" is treated as no theme throughout.
     */
    private ThemeStyleRespEntity entityStored;
    private static ThemeStyleController inst = new ThemeStyleController();
    private ThemeStyleEntity.ThemeStyleEntityUtil styleEntityUtil;
    private ThemeStyleController() {

    }

    private boolean DEBUG = true;

    /**
     * Every call, not only the first, re-reads and parses the style file when a non-"0" version is
     * stored.
     */
    public static ThemeStyleController getInst() {

        if (inst.entityStored == null) {
            inst.entityStored = (ThemeStyleRespEntity) ObjectStringUtil.String2Object(SharedPrefUtil.Companion.getInst().getString("theme_data"));
        }
        if (inst.styleEntityUtil == null) {
            inst.styleEntityUtil = new ThemeStyleEntity.ThemeStyleEntityUtil();
        }

        if (inst.entityStored != null && inst.entityStored.getVersion() != null && !inst.entityStored.getVersion().equals("0")) {
            inst.styleEntityUtil.init(inst.getJsonStr());
        }

        return inst;
    }


    public void start() {
        syncTheme();
    }

    private void syncTheme() {
        ZalneVoHttpClient.execute(new InfoApiGetThemeStyle(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (fenrivoBasicResponse.mStatus == 0) {
                    InfoApiGetThemeStyle.InfoApiGetThemeStyleResponse baseParser = (InfoApiGetThemeStyle.InfoApiGetThemeStyleResponse) fenrivoBasicResponse;
                    ThemeStyleRespEntity entity = baseParser.entity;
                    if (entity == null)
                        return;
                    // A new or changed descriptor replaces the stored one: the previous version's
                    // folder is deleted unless that version is "0", the new descriptor is
                    // persisted, and theme_ready is reset so its files get downloaded.
                    if (entityStored == null || !entityStored.equals(entity)) {
                        if (entityStored != null && !TextUtils.equals(entityStored.getVersion(), "0")) {
                            ZipUtils.deleteFolder(entityStored.getVersion());
                        }
                        entityStored = entity;
                        SharedPrefUtil.Companion.getInst().putString("theme_data", ObjectStringUtil.Object2String(entityStored));
                        SharedPrefUtil.Companion.getInst().putBoolean("theme_ready", false);
                    }

                    boolean isDue = false;
                    // End time is compared with the current time in seconds; with endTime 2000 and
                    // now at 2500 the theme is due and no download starts.
                    isDue = Long.parseLong(entityStored.getEndTime()) < (System.currentTimeMillis() / 1000);

                    if (null != entityStored && !TextUtils.equals("0", entityStored.getVersion()) && null != entityStored.getUrl()) {
                        if (!isDue) {
                            themeFileCheck(entityStored.getVersion(), entityStored.getUrl());
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads only while theme_ready is false, so files already unzipped for this descriptor are
     * not fetched twice.
     */
    private void themeFileCheck(String verName, String url) {
        boolean isReady = SharedPrefUtil.Companion.getInst().getBoolean("theme_ready");
        if (!isReady) {
            downloadThemeFile(verName, url);
        }
    }

    /**
     * Saves <version>.zip in the folder ZipUtils gives for an empty name. On success it unzips
     * there, sets theme_ready, reloads the descriptor from preferences and re-parses the style
     * file. The zip is removed after success or failure.
     */
    private void downloadThemeFile(final String ver, final String url) {
        RxVolley.download(ZipUtils.getThemeFile("", ver + ".zip").getAbsolutePath(), url,
                new ProgressListener() {
                    @Override
                    public void onProgress(long current, long total) {
                        // Logs only when DEBUG is set and the byte count is an exact multiple of
                        // 1000.
                        if (DEBUG && current % 1000 == 0)
                            Log.e("hpt", " ----------- bytes " + current + " --- total ---- " + total);
                    }
                },
                new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        // If unzipping fails theme_ready stays false, so the next sync downloads
                        // again.
                        if (ZipUtil.upZipFile(ZipUtils.getFolder("") + ver + ".zip", ZipUtils.getFolder(""))) {
                            SharedPrefUtil.Companion.getInst().putBoolean("theme_ready", true);
                            inst.entityStored = (ThemeStyleRespEntity) ObjectStringUtil.String2Object(SharedPrefUtil.Companion.getInst().getString("theme_data"));
                            styleEntityUtil.init(getJsonStr());

                        }
                        ZipUtils.getThemeFile("", ver + ".zip").delete();

                    }

                    @Override
                    public void onPreStart() {
                        super.onPreStart();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        ZipUtils.getThemeFile("", ver + ".zip").delete();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }

    /**
     * True only when a non-"0" version is stored, its folder exists, theme_ready is set and
     * startTime < now <= endTime in seconds; with start 1000 and end 2000, now 1500 gives true and
     * now 2001 gives false.
     */
    public boolean showTheme() {
        if (entityStored == null || entityStored.getVersion() == null || entityStored.getVersion().equals("0")) {

            return false;
        } else {
            if (!ZipUtils.isFolderExists(entityStored.getVersion())) {

                return false;
            } else {
                boolean isReady = false;
                isReady = SharedPrefUtil.Companion.getInst().getBoolean("theme_ready");

                boolean isNotDue = false;
                isNotDue = Long.parseLong(entityStored.getStartTime()) < (System.currentTimeMillis() / 1000);

                boolean isDue = false;
                isDue = Long.parseLong(entityStored.getEndTime()) < (System.currentTimeMillis() / 1000);
                if (isReady && isNotDue && !isDue) {

                    return true;
                }
            }
        }
        return false;
    }


    public String getThemeFile(String key, boolean isSelected) {
        if (styleEntityUtil == null) {
            styleEntityUtil = new ThemeStyleEntity.ThemeStyleEntityUtil();
        }

        String fullpath = ZipUtils.getFolder(entityStored.getVersion()) + key + (isSelected ? "_selected" : "_unselected") + "@3x.png";

        return fullpath;
    }

    public String getThemeTvColor(boolean isSelected) {
        // Both colours come from the last entry of the parsed style list; with no parsed entries
        // the fixed defaults below apply.
        if (styleEntityUtil != null && styleEntityUtil.entityList != null && styleEntityUtil.entityList.size() != 0) {
            if (isSelected) {

                return styleEntityUtil.entityList.get(styleEntityUtil.entityList.size() - 1).strImgSelected;
            } else {

                return styleEntityUtil.entityList.get(styleEntityUtil.entityList.size() - 1).strImgUnSelected;
            }
        }
        if (isSelected) {

            return "#028ce6";
        }

        return "#8c8c8c";

    }

    /**
     * Reads the file in one buffer sized by available(); a missing descriptor, a null file or an
     * I/O error yields an empty string.
     */
    private String getJsonStr() {
        if (entityStored == null) {
            return "";
        }

        File file = ZipUtils.getThemeFile(entityStored.getVersion(), "appStyle.txt");
        if (file == null) {
            return "";
        }

        try {
            InputStream inputStream = new FileInputStream(file);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            return new String(b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Maps tab indices 0 to 4 to fixed labels; any other index gets the label of index 0.
     */
    public String getButtonText(int ind) {
        String btnStr = "首页";
        switch (ind) {
            case 0:
                btnStr = "首页";
                break;
            case 1:
                btnStr = "买车";
                break;
            case 2:
                btnStr = "卖车";
                break;
            case 3:
                btnStr = "消息";
                break;
            case 4:
                btnStr = "我的";
                break;
            default:
        }

        return btnStr;
    }

}
