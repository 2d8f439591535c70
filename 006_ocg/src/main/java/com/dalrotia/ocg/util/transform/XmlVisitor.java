/*
 * Serialises data maps to XML by appending into one StringBuilder kept by the visitor, so several
 * visit calls concatenate their output and getXmlCode returns everything written so far. write
 * walks the map keys, expands each data list into repeated sibling elements and recurses into
 * nested maps one level deeper; indent adds newlines and two spaces per level only in formatted
 * mode. No root element is added around the entries.
 */
package com.dalrotia.ocg.util.transform;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Writes a data map as XML: each key becomes an element, a data map value its child elements,
 * a data list value one element per item, any other value its escaped text.
 */
public class XmlVisitor
{
    private final boolean m_compressed;
    private final StringBuilder m_xml = new StringBuilder();

    /**
     * A visitor writing the XML on one line.
     */
    public XmlVisitor()
    {
        this(true);
    }

    /**
     * @param compressed false to write one element a line, indented
     */
    public XmlVisitor(boolean compressed)
    {
        m_compressed = compressed;
    }

    /**
     * @param object the data map or data list to convert
     * @return its XML, on one line
     */
    public static String convertObjectToXml(Object object)
    {
        return convertObjectToXml(object, false);
    }

    /**
     * @param object the data map or data list to convert; the items of a data list are written
     *        one after the other
     * @param formatted true to write one element a line, indented
     * @return its XML
     */
    public static String convertObjectToXml(Object object, boolean formatted)
    {
        // The flag is inverted because the constructor takes compressed while this method takes
        // formatted.
        XmlVisitor visitor = new XmlVisitor(!formatted);
        if (object instanceof DataList)
        {
            DataList list = (DataList) object;
            for (int i = 0; i < list.size(); i++)
            {
                // List items must be data maps; the cast fails for anything else.
                visitor.visit((DataMap) list.get(i));
            }
        }
        else
        {
            visitor.visit((DataMap) object);
        }
        return visitor.getXmlCode();
    }

    /**
     * Appends the entries of a data map.
     * @param map the data map visited
     */
    public void visit(DataMap map)
    {
        write(map, 0);
    }

    /**
     * @return the XML written so far
     */
    public String getXmlCode()
    {
        return m_xml.toString();
    }

    private void write(DataMap map, int depth)
    {
        for (Iterator keys = map.keySet().iterator(); keys.hasNext();)
        {
            String key = String.valueOf(keys.next());
            Object value = map.get(key);
            if (value instanceof DataList)
            {
                DataList list = (DataList) value;
                for (int i = 0; i < list.size(); i++)
                {
                    // A list of three items under key K gives three <K> elements in a row at the
                    // same depth.
                    write(key, list.get(i), depth);
                }
            }
            else
            {
                write(key, value, depth);
            }
        }
    }

    private void write(String key, Object value, int depth)
    {
        indent(depth);
        m_xml.append('<').append(key).append('>');
        if (value instanceof DataMap)
        {
            write((DataMap) value, depth + 1);
            // In formatted mode the closing tag of a map element goes on its own line at the
            // parent's depth, while text elements close on the same line.
            indent(depth);
        }
        else if (value != null)
        {
            String text = value.toString();
            for (int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                // Text is escaped for <, > and & only; e.g. "R&D" becomes "R&amp;D".
                m_xml.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : String.valueOf(c));
            }
        }
        m_xml.append("</").append(key).append('>');
    }

    private void indent(int depth)
    {
        if (!m_compressed)
        {
            // No newline is written before the very first element, so the output never starts with
            // a blank line.
            if (m_xml.length() > 0)
            {
                m_xml.append('\n');
            }
            for (int i = 0; i < depth; i++)
            {
                m_xml.append("  ");
            }
        }
    }
}
