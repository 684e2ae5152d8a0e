/*
 * Converts an int array to and from a JSON text column for greenDAO, using a new Gson instance on
 * each call in both directions.
 */
package com.zallelin.jclife.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Data_intList implements PropertyConverter<int[],String> {
    @Override
    public int[] convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            TypeToken<int[]> token = new TypeToken<int[]>() {};
            Gson gson=new Gson();
            int[] s=gson.fromJson(databaseValue,token.getType());
            return s;
        }
    }
    @Override
    public String convertToDatabaseValue(int[] entityProperty) {
        // Null and zero-length arrays are both stored as an empty string rather than "[]". Gson
        // parses an empty string to null, so both read back as null.
        if(entityProperty==null||entityProperty.length==0){
            return "";
        }else {
            Gson gson = new Gson();
            String s = gson.toJson(entityProperty);
            return s;
        }
    }
}
