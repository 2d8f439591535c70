/*
 * Renders a data map as nested HTML tables by walking it recursively: getHTMLCode wraps the page,
 * write picks a layout by value type, and text escapes every key and plain value before it is
 * appended to the shared builder.
 */
package com.dalrotia.ocg.util.transform;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Writes a data map as an HTML page, for debugging: a table with one row per key, a data map
 * value as a nested table, a data list value as a nested table with one row per item, any other
 * value as its escaped text.
 */
public class HTMLVisitor
{
    /**
     * @param map the data map to show
     * @return the HTML page
     */
    public String getHTMLCode(DataMap map)
    {
        StringBuilder html = new StringBuilder("<html><body>\n");
        write(map, html);
        return html.append("</body></html>\n").toString();
    }

    private void write(Object value, StringBuilder html)
    {
        // A nested map opens a new table inside the current cell, so the nesting depth of the data
        // equals the nesting depth of the tables.
        if (value instanceof DataMap)
        {
            DataMap map = (DataMap) value;
            html.append("<table border=\"1\">\n");
            for (Iterator keys = map.keySet().iterator(); keys.hasNext();)
            {
                Object key = keys.next();
                html.append("<tr><td valign=\"top\"><b>");
                text(String.valueOf(key), html);
                html.append("</b></td><td>");
                write(map.get(key), html);
                html.append("</td></tr>\n");
            }
            html.append("</table>\n");
        }
        else if (value instanceof DataList)
        {
            DataList list = (DataList) value;
            html.append("<table border=\"1\">\n");
            for (int i = 0; i < list.size(); i++)
            {
                // List rows are labelled with their zero-based index, e.g. a list of two items
                // gives rows 0 and 1.
                html.append("<tr><td valign=\"top\">").append(i).append("</td><td>");
                write(list.get(i), html);
                html.append("</td></tr>\n");
            }
            html.append("</table>\n");
        }
        else if (value != null)
        {
            // Null values reach no branch, so their cell stays empty; anything else is shown
            // through toString.
            text(value.toString(), html);
        }
    }

    private static void text(String text, StringBuilder html)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Only <, > and & are replaced, which is enough for element text; e.g. "a<b" becomes
            // "a&lt;b".
            html.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : String.valueOf(c));
        }
    }
}
