/*
 * Builds a FilterCategoryEntity from one JSON category object. It copies the id and name, turns an
 * optional brands array into BrandEntity objects tagged with that category id, packs them into one
 * string with BrandEntity.boxing and stamps the current time as the creation time.
 */
package com.fenrivo.zalnevo.entity;

import com.zalnevo.generator.entity.FilterCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterCategoryEntityUtil {

    public static FilterCategoryEntity newInstance(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }
        FilterCategoryEntity categoryEntity = new FilterCategoryEntity();
        categoryEntity.setCategoryId(jsonObject.getInt("id"));//分类id
        categoryEntity.setCategoryName(jsonObject.getString("name"));//分类名称
        // A missing "brands" key is allowed, and an empty array leaves the brand string unset
        // instead of storing an empty boxed list.
        if(jsonObject.has("brands")){
            JSONArray brandArray = jsonObject.getJSONArray("brands");
            List<BrandEntity> brandList = new ArrayList<BrandEntity>();
            for (int i = 0; i < brandArray.length(); i++) {
                // Reads the id back from the entity, so every brand carries the same category id
                // just parsed from "id".
                brandList.add(BrandEntity.newInstance(categoryEntity.getCategoryId().intValue(),brandArray.getJSONObject(i)));
            }
            if(!brandList.isEmpty()) {
                categoryEntity.setBrandListStr(BrandEntity.boxing(brandList));
            }
        }
        categoryEntity.setModelCreateTime(System.currentTimeMillis());
        return categoryEntity;
    }

}
