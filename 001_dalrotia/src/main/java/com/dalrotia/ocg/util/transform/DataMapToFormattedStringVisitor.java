/*
 * Formats a DataMap or DataList as indented text. Entries go through write, which loops over map
 * keys or list indexes, and writeEntry, which prints "tag = value" for a plain value or the tag
 * alone followed by its content one indent deeper. The two call each other, so nesting depth only
 * grows the margin. With indent "  ", the map {A=1, B={C=2}} gives "A = 1", "B", "  C = 2".
 */
package com.dalrotia.ocg.util.transform;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Writes a DataMap or DataList as readable text: one "tag = value" line per value, the content
 * of a map or list indented one step further under its tag.
 */
public final class DataMapToFormattedStringVisitor
{
    private DataMapToFormattedStringVisitor()
    {
    }

    /**
     * @param object a DataMap, a DataList or a value
     * @param header the text put before
     * @param indent the text of one indentation step
     * @return the header followed by the formatted object
     */
    public static String convertObjecttoFormattedString(Object object, String header, String indent)
    {
        StringBuilder text = new StringBuilder(header);
        // The margin starts empty, so top-level entries are not indented.
        write(object, "", indent, text);
        return text.toString();
    }

    private static void write(Object object, String margin, String indent, StringBuilder text)
    {
        if (object instanceof DataMap)
        {
            DataMap map = (DataMap) object;
            // Entries follow the key order of the DataMap's keySet.
            for (Iterator keys = map.keySet().iterator(); keys.hasNext();)
            {
                Object key = keys.next();
                writeEntry(String.valueOf(key), map.get(key), margin, indent, text);
            }
        }
        else if (object instanceof DataList)
        {
            DataList list = (DataList) object;
            for (int i = 0; i < list.size(); i++)
            {
                // List entries are tagged by position, "[0]", "[1]" and so on.
                writeEntry("[" + i + "]", list.get(i), margin, indent, text);
            }
        }
        else
        {
            // Only reached for a top-level value that is neither map nor list; it is printed alone
            // on one line, and null prints as "null".
            text.append(margin).append(object).append('\n');
        }
    }

    private static void writeEntry(String tag, Object value, String margin, String indent, StringBuilder text)
    {
        if (value instanceof DataMap || value instanceof DataList)
        {
            // A nested map or list gets its tag on its own line, then its entries one indent step
            // further in.
            text.append(margin).append(tag).append('\n');
            write(value, margin + indent, indent, text);
        }
        else
        {
            text.append(margin).append(tag).append(" = ").append(value).append('\n');
        }
    }
}
