/*
 * Holds search-list filter state as plain fields and moves it between four forms: a JSON string
 * read by the constructor, and a JSON string, a Bundle and an Intent written by toString,
 * getBundle and getIntent. All four use the same key names, so the string from toString can be
 * passed back into the constructor to rebuild the filter. The chaining setters fill fields one at
 * a time and return the same instance, and the getters read most of them back. Each id field
 * travels only together with its name field, and empty strings are dropped on output, so they come
 * back as null.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterParamBuilder {
    private String drawerBusOpenTag;
    private String drawerBusCloseTag;
    private String selectedTag;
    /**
     * Starts as true, and every output writes this key only when it is true, so a false value
     * leaves the key out of the JSON, the Bundle and the Intent.
     */
    private boolean isShowTabFixed = true;
    /**
     * Defaults to "Y" and is written by every output unless set to null or empty, so a builder
     * with nothing else set still yields an object holding isShowTabFixed true and IsSHowCommedEq
     * "Y".
     */
    private String isShowCommend = "Y";
    private String keyWord;
    private String areaId;
    private String areaName;
    private String categoryId;
    private String categoryName;
    private String childCategoryId;
    private String childCategoryName;
    private String brandId;
    private String brandName;
    private String tonnageId;
    private String tonnageName;
    private String priceId;
    private String priceName;
    private String openSource;
    private String title;
    private String adKey;

    /**
     * Leaves every field at its initializer, so only the two defaults above are set.
     */
    public FilterParamBuilder() {
    }

    /**
     * Fills fields from a JSON object string using the keys toString writes, and leaves any absent
     * key at its default.
     */
    public FilterParamBuilder(String QueryJsonStr) {
        // TextUtils.isEmpty covers both null and the empty string, so either one skips parsing and
        // keeps the defaults.
        if (TextUtils.isEmpty(QueryJsonStr)) {
            return;
        }

        try {
            // A string that is not a JSON object throws here before any field is set. A later
            // failure lands in the same catch, but fields assigned before it keep their parsed
            // values.
            JSONObject params = new JSONObject(QueryJsonStr);
            if (params.has("DrawerBusOpenTag")) {
                drawerBusOpenTag = params.getString("DrawerBusOpenTag");
            }

            if (params.has("DrawerBusCloseTag")) {
                drawerBusCloseTag = params.getString("DrawerBusCloseTag");
            }

            if (params.has("DrawerSelectedTag")) {
                selectedTag = params.getString("DrawerSelectedTag");
            }

            if (params.has("isShowTabFixed")) {
                // A value that getBoolean cannot turn into a boolean throws JSONException, so
                // every key read below this one is skipped and keeps its default.
                isShowTabFixed = params.getBoolean("isShowTabFixed");
            }

            if (params.has("IsSHowCommedEq")) {
                isShowCommend = params.getString("IsSHowCommedEq");
            }

            if (params.has("keyWord")) {
                keyWord = params.getString("keyWord");
            }

            // Id and name are read only as a pair. An object with "areaId" but no "areaName"
            // leaves both fields null. The same rule holds for the category, child category,
            // brand, tonnage and price pairs below.
            if (params.has("areaId") && params.has("areaName")) {
                // getString returns a numeric value as its text, so an areaId of 12 in the JSON is
                // stored as "12".
                areaId = params.getString("areaId");
                areaName = params.getString("areaName");
            }

            if (params.has("categoryId") && params.has("categoryName")) {
                categoryId = params.getString("categoryId");
                categoryName = params.getString("categoryName");
            }

            if (params.has("childCategoryId") && params.has("childCategoryName")) {
                childCategoryId = params.getString("childCategoryId");
                childCategoryName = params.getString("childCategoryName");
            }

            if (params.has("brandId") && params.has("brandName")) {
                brandId = params.getString("brandId");
                brandName = params.getString("brandName");
            }

            if (params.has("tonnageId") && params.has("tonnageName")) {
                tonnageId = params.getString("tonnageId");
                tonnageName = params.getString("tonnageName");
            }

            if (params.has("priceId") && params.has("priceName")) {
                priceId = params.getString("priceId");
                priceName = params.getString("priceName");
            }

            if (params.has("OpenSource")) {
                openSource = params.getString("OpenSource");
            }

            if (params.has("ActivityTitle")) {
                title = params.getString("ActivityTitle");
            }

            if (params.has("adKey")) {
                adKey = params.getString("adKey");
            }
        } catch (JSONException e) {
            // malformed input leaves the remaining fields at their defaults
        }
    }

    /**
     * Each setter assigns one field, or one id/name pair, and returns this so calls chain, for
     * example new FilterParamBuilder().setSearchKeyword(k).setArea(id, name).toString(). No setter
     * checks its input, and null or empty values are accepted and then omitted on output.
     */
    public FilterParamBuilder setDrawerOpenTag(String tag) {
        drawerBusOpenTag = tag;
        return this;
    }

    public FilterParamBuilder setDrawerCloseTag(String tag) {
        drawerBusCloseTag = tag;
        return this;
    }

    public FilterParamBuilder setSelectTag(String tag) {
        selectedTag = tag;
        return this;
    }

    public FilterParamBuilder setShowFixedTab(boolean showTabFixed) {
        isShowTabFixed = showTabFixed;
        return this;
    }

    public FilterParamBuilder setCommendedTag(String showCommend) {
        isShowCommend = showCommend;
        return this;
    }

    public FilterParamBuilder setSearchKeyword(String keyword) {
        keyWord = keyword;
        return this;
    }

    /**
     * Pair setters store id and name side by side and leave the decision to the outputs, which
     * drop the pair unless both parts are non-empty.
     */
    public FilterParamBuilder setArea(String id, String name) {
        areaId = id;
        areaName = name;
        return this;
    }

    public FilterParamBuilder setCategory(String id, String name) {
        categoryId = id;
        categoryName = name;
        return this;
    }

    public FilterParamBuilder setSubCategory(String id, String name) {
        childCategoryId = id;
        childCategoryName = name;
        return this;
    }

    public FilterParamBuilder setBrand(String id, String name) {
        brandId = id;
        brandName = name;
        return this;
    }

    public FilterParamBuilder setTonnage(String id, String name) {
        tonnageId = id;
        tonnageName = name;
        return this;
    }


    public FilterParamBuilder setPrice(String id, String name) {
        priceId = id;
        priceName = name;
        return this;
    }

    public FilterParamBuilder setSource(String source) {
        openSource = source;
        return this;
    }

    public FilterParamBuilder setTitle(String activityTitle) {
        title = activityTitle;
        return this;
    }

    public FilterParamBuilder setAdKey(String key) {
        adKey = key;
        return this;
    }

    /**
     * Getters return fields as stored, which is null for anything never set or read. The two
     * drawer bus tags have no getter and are reachable only through the outputs.
     */
    public String getSelectedTag() {
        return selectedTag;
    }

    public boolean isShowTabFixed() {
        return isShowTabFixed;
    }

    public String getIsShowCommend() {
        return isShowCommend;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChildCategoryId() {
        return childCategoryId;
    }

    public String getChildCategoryName() {
        return childCategoryName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTonnageId() {
        return tonnageId;
    }

    public String getTonnageName() {
        return tonnageName;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getOpenSource() {
        return openSource;
    }

    public String getTitle() {
        return title;
    }

    public String getAdKey() {
        return adKey;
    }

    /**
     * Builds a fresh JSONObject on every call, adding only non-empty strings, a true
     * isShowTabFixed and complete id/name pairs. While isShowTabFixed stays true, the result is
     * never an empty object.
     */
    public String toString() {
        String result = "";
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(drawerBusOpenTag)) {
                params.put("DrawerBusOpenTag", drawerBusOpenTag);
            }

            if (!TextUtils.isEmpty(drawerBusCloseTag)) {
                params.put("DrawerBusCloseTag", drawerBusCloseTag);
            }

            if (!TextUtils.isEmpty(selectedTag)) {
                params.put("DrawerSelectedTag", selectedTag);
            }

            if (isShowTabFixed) {
                params.put("isShowTabFixed", isShowTabFixed);
            }

            // After setCommendedTag(""), this key is absent from the output, and a constructor fed
            // that string restores "Y".
            if (!TextUtils.isEmpty(isShowCommend)) {
                params.put("IsSHowCommedEq", isShowCommend);
            }

            if (!TextUtils.isEmpty(keyWord)) {
                params.put("keyWord", keyWord);
            }

            // Both halves must be non-empty: areaId "12" with a null areaName emits neither key,
            // which matches the constructor's need for both keys.
            if (!TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(areaName)) {
                params.put("areaId", areaId);
                params.put("areaName", areaName);
            }

            if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName)) {
                params.put("categoryId", categoryId);
                params.put("categoryName", categoryName);
            }

            if (!TextUtils.isEmpty(childCategoryId) && !TextUtils.isEmpty(childCategoryName)) {
                params.put("childCategoryId", childCategoryId);
                params.put("childCategoryName", childCategoryName);
            }

            if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
                params.put("brandId", brandId);
                params.put("brandName", brandName);
            }

            if (!TextUtils.isEmpty(tonnageId) && !TextUtils.isEmpty(tonnageName)) {
                params.put("tonnageId", tonnageId);
                params.put("tonnageName", tonnageName);
            }

            if (!TextUtils.isEmpty(priceId) && !TextUtils.isEmpty(priceName)) {
                params.put("priceId", priceId);
                params.put("priceName", priceName);
            }

            if (!TextUtils.isEmpty(openSource)) {
                params.put("OpenSource", openSource);
            }

            // Written under ActivityTitle, the key the constructor reads it from.
            if (!TextUtils.isEmpty(title)) {
                params.put("ActivityTitle", title);
            }

            if (!TextUtils.isEmpty(adKey)) {
                params.put("adKey", adKey);
            }
        } catch (JSONException e) {
        }
        // Runs after the try, so if a put ever threw, the keys added before it are still
        // serialized.
        result = params.toString();
        return result;
    }

    /**
     * Writes the same keys as toString into a new Bundle, all as strings except isShowTabFixed,
     * which goes in as a boolean. The same rules for empty values and incomplete pairs apply.
     */
    public Bundle getBundle() {
        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(drawerBusOpenTag)) {
            params.putString("DrawerBusOpenTag", drawerBusOpenTag);
        }

        if (!TextUtils.isEmpty(drawerBusCloseTag)) {
            params.putString("DrawerBusCloseTag", drawerBusCloseTag);
        }

        if (!TextUtils.isEmpty(selectedTag)) {
            params.putString("DrawerSelectedTag", selectedTag);
        }

        if (isShowTabFixed) {
            params.putBoolean("isShowTabFixed", isShowTabFixed);
        }

        if (!TextUtils.isEmpty(isShowCommend)) {
            params.putString("IsSHowCommedEq", isShowCommend);
        }

        if (!TextUtils.isEmpty(keyWord)) {
            params.putString("keyWord", keyWord);
        }

        if (!TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(areaName)) {
            params.putString("areaId", areaId);
            params.putString("areaName", areaName);
        }

        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName)) {
            params.putString("categoryId", categoryId);
            params.putString("categoryName", categoryName);
        }

        if (!TextUtils.isEmpty(childCategoryId) && !TextUtils.isEmpty(childCategoryName)) {
            params.putString("childCategoryId", childCategoryId);
            params.putString("childCategoryName", childCategoryName);
        }

        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            params.putString("brandId", brandId);
            params.putString("brandName", brandName);
        }

        if (!TextUtils.isEmpty(tonnageId) && !TextUtils.isEmpty(tonnageName)) {
            params.putString("tonnageId", tonnageId);
            params.putString("tonnageName", tonnageName);
        }

        if (!TextUtils.isEmpty(priceId) && !TextUtils.isEmpty(priceName)) {
            params.putString("priceId", priceId);
            params.putString("priceName", priceName);
        }

        if (!TextUtils.isEmpty(openSource)) {
            params.putString("OpenSource", openSource);
        }

        if (!TextUtils.isEmpty(title)) {
            params.putString("ActivityTitle", title);
        }

        if (!TextUtils.isEmpty(adKey)) {
            params.putString("adKey", adKey);
        }
        return params;
    }

    /**
     * Produces an Intent carrying only extras, with no component or action, so the caller supplies
     * the target. The extras match getBundle key for key, with isShowTabFixed stored as a boolean
     * extra and everything else as a string extra.
     */
    public Intent getIntent(){
        Intent params = new Intent();
        if (!TextUtils.isEmpty(drawerBusOpenTag)) {
            params.putExtra("DrawerBusOpenTag", drawerBusOpenTag);
        }

        if (!TextUtils.isEmpty(drawerBusCloseTag)) {
            params.putExtra("DrawerBusCloseTag", drawerBusCloseTag);
        }

        if (!TextUtils.isEmpty(selectedTag)) {
            params.putExtra("DrawerSelectedTag", selectedTag);
        }

        if (isShowTabFixed) {
            params.putExtra("isShowTabFixed", isShowTabFixed);
        }

        if (!TextUtils.isEmpty(isShowCommend)) {
            params.putExtra("IsSHowCommedEq", isShowCommend);
        }

        if (!TextUtils.isEmpty(keyWord)) {
            params.putExtra("keyWord", keyWord);
        }

        if (!TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(areaName)) {
            params.putExtra("areaId", areaId);
            params.putExtra("areaName", areaName);
        }

        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(categoryName)) {
            params.putExtra("categoryId", categoryId);
            params.putExtra("categoryName", categoryName);
        }

        if (!TextUtils.isEmpty(childCategoryId) && !TextUtils.isEmpty(childCategoryName)) {
            params.putExtra("childCategoryId", childCategoryId);
            params.putExtra("childCategoryName", childCategoryName);
        }

        if (!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName)) {
            params.putExtra("brandId", brandId);
            params.putExtra("brandName", brandName);
        }

        if (!TextUtils.isEmpty(tonnageId) && !TextUtils.isEmpty(tonnageName)) {
            params.putExtra("tonnageId", tonnageId);
            params.putExtra("tonnageName", tonnageName);
        }

        if (!TextUtils.isEmpty(priceId) && !TextUtils.isEmpty(priceName)) {
            params.putExtra("priceId", priceId);
            params.putExtra("priceName", priceName);
        }

        if (!TextUtils.isEmpty(openSource)) {
            params.putExtra("OpenSource", openSource);
        }

        if (!TextUtils.isEmpty(title)) {
            params.putExtra("ActivityTitle", title);
        }

        if (!TextUtils.isEmpty(adKey)) {
            params.putExtra("adKey", adKey);
        }

        return params;
    }


}
