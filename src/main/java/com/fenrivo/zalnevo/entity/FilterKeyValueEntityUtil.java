/*
 * Builds a FilterKeyValueEntity from one JSON filter object of the same shape
 * DictFilterEntity.newInstance reads. The id and name become key and value, isSingle is copied,
 * and the option array is parsed into FilterValueEntity objects packed into one string before the
 * current time is stamped.
 */
package com.fenrivo.zalnevo.entity;

import com.zalnevo.generator.entity.FilterKeyValueEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterKeyValueEntityUtil {

    public static FilterKeyValueEntity newInstance(JSONObject jsonObject )
            throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException();
        }
        FilterKeyValueEntity keyValueEntity = new FilterKeyValueEntity();
        keyValueEntity.setFkey(jsonObject.getInt("id"));
        keyValueEntity.setFvalue(jsonObject.getString("name"));
        keyValueEntity.setIsSingle(jsonObject.getInt("isSingle"));
        // Unlike "brands" in the category builder, "value" is required: getJSONArray throws
        // JSONException when it is missing, and an empty array is still boxed and stored.
        JSONArray keyValueArray = jsonObject.getJSONArray("value");
        List<FilterValueEntity> valueList = new ArrayList<FilterValueEntity>();
        for (int i = 0; i < keyValueArray.length(); i++) {
            valueList.add(FilterValueEntity.newInstance(keyValueArray.getJSONObject(i)));
        }
        keyValueEntity.setValueListStr(FilterValueEntity.boxing(valueList));
        keyValueEntity.setModelCreateTime(System.currentTimeMillis());
        return keyValueEntity;
    }

}
