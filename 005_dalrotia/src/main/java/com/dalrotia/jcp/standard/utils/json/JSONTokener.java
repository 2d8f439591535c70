/*
 * Reads JSON text like the library's tokener but returns this package's JSONObject for objects.
 * The library's object and array readers call nextValue for their members, so nested objects are
 * of this type too.
 */
package com.dalrotia.jcp.standard.utils.json;

/**
 * Reads JSON values from a text; the objects it reads are JSONObject of this package.
 */
public class JSONTokener extends org.json.JSONTokener
{
    /**
     * @param text the JSON text
     */
    public JSONTokener(String text)
    {
        super(text);
    }

    /**
     * @return the next value: a JSONObject of this package for an object, else the value the JSON
     *         library reads (array, string, number, boolean or null)
     */
    @Override
    public Object nextValue()
    {
        // Peeks at the next value: nextClean skips whitespace to the next character, and back
        // steps before it so the object reader still sees the opening brace. Without the step
        // back, the object would fail to parse.
        char c = nextClean();
        back();
        if (c == '{')
        {
            return new JSONObject(this);
        }
        return super.nextValue();
    }
}
