/*
 * Converts a List of VideoEqEntityV2 to a single database string and back for greenDAO. Writing
 * turns each item into Gson JSON followed by a comma, and reading wraps the stored text in
 * brackets so Gson parses it as an array. Both directions turn null or empty input into null, so
 * an empty list is read back as null, not as an empty list.
 */
package com.zalnevo.generator.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoItemConvertor implements PropertyConverter<List<VideoEqEntityV2>, String> {
    @Override
    public List<VideoEqEntityV2> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty())
        return null;

        // Trailing commas written by convertToDatabaseValue are removed and the rest is read as a
        // JSON array. A value made only of commas, such as ",,", gives length 0.
        VideoEqEntityV2[] videos = new Gson().fromJson(
                "[" + databaseValue.replaceAll(",+$", "") + "]", VideoEqEntityV2[].class);

        if (videos.length == 0) return null;

        List<VideoEqEntityV2> videoList = new ArrayList<>();
        for(int i = 0; i <videos.length; i++) {
            videoList.add(videos[i]);
        }
        return videoList;
    }

    @Override
    public String convertToDatabaseValue(List<VideoEqEntityV2> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty())
        return null;
        String values = "";
        Iterator<VideoEqEntityV2> videoIt = entityProperty.iterator();
        while (videoIt.hasNext()) {
            VideoEqEntityV2 w = videoIt.next();
            // Two items a and b are stored as JSON(a),JSON(b), with a comma after the last item as
            // well.
            values += new Gson().toJson(w);
            values += ",";
        }
        return  values;
    }
}
