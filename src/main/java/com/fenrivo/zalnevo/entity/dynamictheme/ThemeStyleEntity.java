/*
 * Parses a theme JSON string into a list of named selected/unselected value pairs, one for each
 * tab section plus one for the text color. ThemeStyleEntity holds one pair. Its nested
 * ThemeStyleEntityUtil fills the public entityList through init, reading the keys main, carsearch,
 * carsell, bbs and textColor in that order. Callers read entityList after init returns. A failed
 * or partial parse leaves the list empty or shorter.
 */
package com.fenrivo.zalnevo.entity.dynamictheme;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theme entry: a section name plus the values used when that section is selected and
 * unselected. For the textColor entry, both values are strings starting with "#".
 */
public class ThemeStyleEntity {
    public String strName;
    public String strImgSelected;
    public String strImgUnSelected;

    public ThemeStyleEntity(String _strName, String _strImgSelected, String _strImgUnSelected) {
        strName = _strName;
        strImgSelected = _strImgSelected;
        strImgUnSelected = _strImgUnSelected;
    }

    public String getTabName() {
        return strName;
    }

    public String getImgSelected() {
        return strImgSelected;
    }

    public String getImgUnSelected() {
        return strImgUnSelected;
    }

    /**
     * Holds parse results in entityList. init does not clear the list first, so calling it twice
     * on one instance appends a second set of entries.
     */
    public static class ThemeStyleEntityUtil {
        public List<ThemeStyleEntity> entityList = new ArrayList<>();

        /**
         * Null or empty input returns at once and leaves the list unchanged.
         */
        public void init(String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {

                JSONObject masterData = new JSONObject(data);

                // getJSONObject throws JSONException when the key is absent, and the catch below
                // only logs it, so entries added before the missing key stay in the list.
                JSONObject objMain = masterData.getJSONObject("main");
                if (objMain != null) {
                    String selected = objMain.getString("selected");
                    String unselected = objMain.getString("unselected");
                    // main is read first, so returning here leaves nothing added by this call.
                    if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(unselected)) {
                        return;
                    }
                    entityList.add(new ThemeStyleEntity("main", selected, unselected));
                }

                JSONObject objCar = masterData.getJSONObject("carsearch");
                if (objCar != null) {
                    String selected = objCar.getString("selected");
                    String unselected = objCar.getString("unselected");
                    if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(unselected)) {
                        // An empty value in carsearch, carsell or bbs discards every entry, main
                        // included, so the list holds either all of these tab sections or none.
                        entityList.clear();
                        return;
                    }
                    entityList.add(new ThemeStyleEntity("carsearch", selected, unselected));
                }

                JSONObject objFB = masterData.getJSONObject("carsell");
                if (objFB != null) {
                    String selected = objFB.getString("selected");
                    String unselected = objFB.getString("unselected");
                    if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(unselected)) {
                        entityList.clear();
                        return;
                    }
                    entityList.add(new ThemeStyleEntity("carsell", selected, unselected));
                }

                JSONObject bbJ = masterData.getJSONObject("bbs");
                if (bbJ != null) {
                    String selected = bbJ.getString("selected");
                    String unselected = bbJ.getString("unselected");
                    if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(unselected)) {
                        entityList.clear();
                        return;
                    }
                    entityList.add(new ThemeStyleEntity("bbs", selected, unselected));
                }


                JSONObject objTextColor = masterData.getJSONObject("textColor");
                if (objTextColor != null) {
                    String selected = objTextColor.getString("selected");
                    String unselected = objTextColor.getString("unselected");
                    // Returning here keeps the four tab entries already added; only the color pair
                    // is dropped.
                    if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(unselected)) {
                        return;
                    }
                    // Raw hex digits gain a leading "#"; for example, "ff6600" becomes "#ff6600".
                    entityList.add(new ThemeStyleEntity("textColor", "#" + selected, "#" + unselected));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
