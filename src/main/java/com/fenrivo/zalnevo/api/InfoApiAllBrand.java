/*
 * Fetches every brand and turns each entry into a BrandEntity with a letter derived from its name
 * by CharacterParser. The brands are returned sorted by that letter. parseReponse hands the reply
 * to InfoApiAllBrandResponse, whose constructor builds the list and then sorts it with SortLetter.
 */
package com.fenrivo.zalnevo.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.utils.CharacterParser;
import com.zalnevo.generator.entity.BrandEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiAllBrand extends ZalneVoServerByVoApi {

    private static final String RELATIVE_URL = "/dict/allbrand";

    public InfoApiAllBrand() {
        super(RELATIVE_URL);
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiAllBrandResponse(jsonObject);
    }

    /**
     * Orders brands by String.compareTo on their letters, which compares character codes. Equal
     * letters compare as 0, and Collections.sort is stable, so brands that share a letter keep
     * their reply order.
     */
    private static class SortLetter implements Comparator<BrandEntity> {

        @Override
        public int compare(final BrandEntity lhs, final BrandEntity rhs) {

            return lhs.getLetter().compareTo(rhs.getLetter());
        }
    }

    public class InfoApiAllBrandResponse extends FenrivoBasicResponse{
        public final List<BrandEntity> mList;

        public InfoApiAllBrandResponse(JSONObject resp) throws JSONException {
            super(resp);
            // Here "result" is required: a missing key throws JSONException before the list
            // exists.
            JSONArray jsonArray = resp.getJSONArray("result");
            mList=new ArrayList<BrandEntity>();
            for(int index=0; index<jsonArray.length(); index++){
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                BrandEntity brand=new BrandEntity();
                brand.setBrandId(jsonObject.getInt("id"));
                brand.setBrandName(jsonObject.getString("name"));
                // The letter is derived from the name set just above, so the name must be assigned
                // first. The letter is the only sort key used below.
                String letterPrefix=CharacterParser.getInstance().getLetter(brand.getBrandName());
                brand.setLetter(letterPrefix);
                brand.setModelCreateTime(System.currentTimeMillis());
                mList.add(brand);
            }

            Collections.sort(mList,new SortLetter());
        }
    }
}
