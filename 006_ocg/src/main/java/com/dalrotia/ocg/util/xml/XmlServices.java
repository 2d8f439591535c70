/*
 * Builds an XML document from a data map in one pass: transform writes the declaration and root
 * element, write walks the entries while skipping the schema reference and null values, element
 * writes one element and recurses into nested maps, and text escapes values. One SimpleDateFormat
 * is created per call and passed down, so every Date in the tree uses the same pattern and locale.
 */
package com.dalrotia.ocg.util.xml;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Writes a data map as an XML document. The root element is named after the last part of the
 * XML_SCHEMA_REF entry of the map (which is not written itself); each other key gives an element,
 * a data list one element per item, a date its text in the given format.
 */
public class XmlServices
{
    private static final String SCHEMA_REF = "XML_SCHEMA_REF";

    /**
     * @param dataMap the data map to write, with its XML_SCHEMA_REF entry
     * @param version the version attribute of the root element, null for none
     * @param encoding the encoding named in the XML declaration
     * @param dateFormat the SimpleDateFormat pattern of the dates
     * @param locale the locale of the dates, null for the default one
     * @return the XML document
     */
    public String transform(DataMap dataMap, String version, String encoding, String dateFormat, Locale locale)
    {
        String schemaRef = String.valueOf(dataMap.get(SCHEMA_REF));
        // The root name is what follows the last slash, e.g. "schemas/v1/Order" gives "Order";
        // without a slash the whole reference is used, and a missing entry gives "null".
        String root = schemaRef.substring(schemaRef.lastIndexOf('/') + 1);
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between calls.
        SimpleDateFormat dates = new SimpleDateFormat(dateFormat, locale == null ? Locale.getDefault() : locale);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\"?>\n<")
                .append(root);
        if (version != null)
        {
            xml.append(" version=\"");
            // The version is escaped, double quotes included, because it goes inside an attribute
            // value.
            text(version, xml);
            xml.append('"');
        }
        xml.append('>');
        write(dataMap, xml, dates);
        return xml.append("</").append(root).append(">\n").toString();
    }

    private static void write(DataMap map, StringBuilder xml, SimpleDateFormat dates)
    {
        for (Iterator keys = map.keySet().iterator(); keys.hasNext();)
        {
            String key = String.valueOf(keys.next());
            Object value = map.get(key);
            // The schema reference is skipped at every depth, not only at the top, and null
            // entries produce no element at all.
            if (SCHEMA_REF.equals(key) || value == null)
            {
                continue;
            }
            if (value instanceof DataList)
            {
                DataList list = (DataList) value;
                for (int i = 0; i < list.size(); i++)
                {
                    element(key, list.get(i), xml, dates);
                }
            }
            else
            {
                element(key, value, xml, dates);
            }
        }
    }

    private static void element(String name, Object value, StringBuilder xml, SimpleDateFormat dates)
    {
        xml.append('<').append(name).append('>');
        if (value instanceof DataMap)
        {
            write((DataMap) value, xml, dates);
        }
        else if (value instanceof Date)
        {
            text(dates.format((Date) value), xml);
        }
        else if (value != null)
        {
            text(value.toString(), xml);
        }
        xml.append("</").append(name).append('>');
    }

    private static void text(String text, StringBuilder xml)
    {
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Double quotes are escaped here as well, unlike in the visitors, so the same routine
            // serves attribute values.
            xml.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : c == '"' ? "&quot;"
                    : String.valueOf(c));
        }
    }
}
