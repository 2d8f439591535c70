/*
 * One method: a date read that parses a String value and casts any other.
 */
package com.dalrotia.jcp.util.internal.dictionary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data map whose dates may be held as text, read strictly in the yyyyMMddHHmm form.
 */
public class DataMap extends com.dalrotia.ocg.util.dictionary.DataMap
{
    /**
     * @param tag a tag or path
     * @return the Date there, or the date that its text gives; null if absent
     * @throws ClassCastException if the value is neither a Date nor a valid yyyyMMddHHmm text
     */
    public Date getStrictDate(String tag)
    {
        Object value = get(tag);
        if (!(value instanceof String))
        {
            // Null and Date values are returned as they are; any other type fails this cast with
            // ClassCastException.
            return (Date) value;
        }
        // A new format per call, as SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        // Strict parsing rejects 202313011200 for month 13 instead of rolling it into the next
        // year.
        format.setLenient(false);
        try
        {
            return format.parse((String) value);
        }
        catch (ParseException e)
        {
            throw new ClassCastException("Not a date: " + value);
        }
    }
}
