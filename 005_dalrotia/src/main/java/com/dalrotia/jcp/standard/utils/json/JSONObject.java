/*
 * Makes the JSON library's object readable from this package's tokener, so nested objects come out
 * as this package's type.
 */
package com.dalrotia.jcp.standard.utils.json;

/**
 * A JSON object, read by a JSONTokener (the JSON library's object under the project's name).
 */
public class JSONObject extends org.json.JSONObject
{
    /**
     * Reads the object that starts at the tokener's position.
     * @param tokener the tokener
     */
    public JSONObject(JSONTokener tokener)
    {
        super(tokener);
    }
}
