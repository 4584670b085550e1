/*
 * Builds a FilterKeyValueTypeByShopEntity from one JSON object. The id, name and isSingle fields
 * map onto fkey, fvalue and isSingle. Each element of the value array becomes a FilterValueEntity,
 * and FilterValueEntity.boxing packs that list into a single string. The entity is stamped with
 * the current time in milliseconds.
 */
package com.fenrivo.zalnevo.entity.repair;

import com.fenrivo.zalnevo.entity.FilterValueEntity;
import com.zalnevo.generator.entity.FilterKeyValueTypeByShopEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterKeyValueTypeByShopEntityUtil {
    public static FilterKeyValueTypeByShopEntity newInstance(JSONObject jsonObject) throws JSONException {


        if (jsonObject == null){
            throw new IllegalArgumentException();
        }

        FilterKeyValueTypeByShopEntity entity = new FilterKeyValueTypeByShopEntity();

        // The org.json getters throw JSONException when a key is missing or has the wrong type, so
        // the method either fails or returns a fully filled entity.
        entity.setFkey(jsonObject.getInt("id"));
        entity.setFvalue(jsonObject.getString("name"));
        entity.setIsSingle(jsonObject.getInt("isSingle"));


        JSONArray valueArray = jsonObject.getJSONArray("value");
        List<FilterValueEntity> valueList = new ArrayList<>();
        for (int i = 0; i<valueArray.length();i++){
            valueList.add( FilterValueEntity.newInstance(valueArray.getJSONObject(i)));
        }
        entity.setValueListStr(FilterValueEntity.boxing(valueList));

        entity.setModelCreateTime(  System.currentTimeMillis());

        return entity;

    }



}
