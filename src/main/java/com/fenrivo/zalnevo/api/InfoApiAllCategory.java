/*
 * Fetches the full category dictionary. parseReponse wraps the JSON in InfoApiAllCategoryResponse,
 * whose constructor turns each element of the result array into a CategoryEntity holding its id
 * and name.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.zalnevo.generator.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分类的所有数据
 */
public class InfoApiAllCategory extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/dict/allcategory";


    public InfoApiAllCategory(){
        super(RELATIVE_URL);
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject response) throws JSONException
    {
        return  new InfoApiAllCategoryResponse(response);
    }


    public class InfoApiAllCategoryResponse extends FenrivoBasicResponse {

        public InfoApiAllCategoryResponse(JSONObject response) throws JSONException{
            super(response);

            // getJSONArray throws JSONException when result is missing or not an array. getInt or
            // getString throws for any element lacking id or name, so one bad element fails the
            // whole parse.
            JSONArray array = response.getJSONArray("result");
            for (int i = 0; i < array.length(); i++ ){
                JSONObject json = array.getJSONObject(i);
                CategoryEntity entity = new CategoryEntity();


                entity.setCategoryId(json.getInt("id"));
                entity.setCategoryName(json.getString("name"));
                // Every entity in one response gets the parse time in milliseconds.
                entity.setModelCreateTime(System.currentTimeMillis());

                mList.add(entity);

            }
        }

        /**
         * Instance field initializers run right after super returns and before the rest of the
         * constructor, so this list already exists when the loop adds to it.
         */
        public final List<CategoryEntity> mList = new ArrayList<>();
    }
}
