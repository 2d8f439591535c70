/*
 * Walks a parsed org.json tree recursively: convert parses the text as an object, toDataMap copies
 * each member through toValue, and toValue recurses into nested objects and arrays and turns
 * JSONObject.NULL into Java null, which both callers then skip.
 */
package com.dalrotia.jcp.framework.lean.converters;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON text into a DataMap: an object gives a DataMap, an array a DataList, and strings,
 * numbers and booleans are kept as they are. Null members are left out.
 */
public class JsonToDataMap
{
    /**
     * @param json the text of a JSON object
     * @return the DataMap of that object
     */
    public static DataMap convert(String json)
    {
        // Text that is not a JSON object makes the JSONObject constructor throw JSONException, so
        // a top-level array is not accepted.
        return toDataMap(new JSONObject(json));
    }

    private static DataMap toDataMap(JSONObject object)
    {
        DataMap result = new DataMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext();)
        {
            String key = keys.next();
            Object value = toValue(object.get(key));
            if (value != null)
            {
                result.put(key, value);
            }
        }
        return result;
    }

    private static Object toValue(Object value)
    {
        if (value instanceof JSONObject)
        {
            return toDataMap((JSONObject) value);
        }
        if (value instanceof JSONArray)
        {
            JSONArray array = (JSONArray) value;
            DataList list = new DataList();
            for (int i = 0; i < array.length(); i++)
            {
                Object item = toValue(array.get(i));
                // A null element is dropped, so ["a", null, "b"] gives a two-item list and the
                // later indexes shift down.
                if (item != null)
                {
                    list.add(item);
                }
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
