/*
 * Maps a List<Integer> entity property to one comma-joined string column for greenDAO and parses
 * it back, so the two methods must keep the same format.
 */
package com.zalnevo.generator.entity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerListConvertor implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if(databaseValue==null||databaseValue.isEmpty()){
            return null;
        }
        String []parts=databaseValue.split(",");//字段的内容用","分割
        if(parts.length==0){
            return null;
        }
        List<Integer>list=new ArrayList<Integer>();
        for(int i=0;i<parts.length;i++)
        {
            // Throws NumberFormatException if any part is not an integer.
            list.add(Integer.parseInt(parts[i]));
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        // An empty list is stored as null, so it reads back as null.
        if(entityProperty==null||entityProperty.isEmpty()){
            return null;
        }
        String result = "";
        // Each value gets a trailing comma, e.g. [3, 7] becomes "3,7,"; split drops that trailing
        // empty part, so it reads back as [3, 7].
        for(Integer i:entityProperty){
            result=result+String.valueOf(i);
            result=result+",";
        }
        return result;
    }
}
