package com.dalrotia.ocg.util.transform;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;

/**
 * Reads the XML text with a small scanner of its own, so a sequence of elements without a single
 * root is accepted as well as a document. Namespace prefixes are removed from element names;
 * attributes, comments, processing instructions and the document type are skipped; character
 * references and the five predefined entities are decoded.
 */
public class SimpleXmlToDataMap extends XmlToDataMap
{
    /** {@inheritDoc} */
    public DataMap process(String xml)
    {
        ArrayList stack = new ArrayList();
        Element top = new Element(null);
        stack.add(top);
        int i = 0;
        int length = xml.length();
        while (i < length)
        {
            Element current = (Element) stack.get(stack.size() - 1);
            if (xml.charAt(i) != '<')
            {
                int end = xml.indexOf('<', i);
                end = end < 0 ? length : end;
                decode(xml.substring(i, end), current.m_text);
                i = end;
            }
            else if (xml.startsWith("<!--", i))
            {
                i = xml.indexOf("-->", i) + 3;
            }
            else if (xml.startsWith("<![CDATA[", i))
            {
                int end = xml.indexOf("]]>", i);
                current.m_text.append(xml, i + 9, end);
                i = end + 3;
            }
            else if (xml.startsWith("<?", i) || xml.startsWith("<!", i))
            {
                i = xml.indexOf('>', i) + 1;
            }
            else if (xml.startsWith("</", i))
            {
                stack.remove(stack.size() - 1);
                close(current, (Element) stack.get(stack.size() - 1));
                i = xml.indexOf('>', i) + 1;
            }
            else
            {
                int end = xml.indexOf('>', i);
                boolean empty = xml.charAt(end - 1) == '/';
                int nameEnd = i + 1;
                while (nameEnd < end && !Character.isWhitespace(xml.charAt(nameEnd)) && xml.charAt(nameEnd) != '/')
                {
                    nameEnd++;
                }
                String name = xml.substring(i + 1, nameEnd);
                Element element = new Element(name.substring(name.indexOf(':') + 1));
                if (empty)
                {
                    close(element, current);
                }
                else
                {
                    stack.add(element);
                }
                i = end + 1;
            }
        }
        return top.m_children;
    }

    private void close(Element element, Element parent)
    {
        Object value;
        if (!element.m_hasChildren)
        {
            value = element.m_text.toString();
        }
        else if (!element.m_children.isEmpty() || element.m_promotedText == null)
        {
            value = element.m_children;
        }
        else
        {
            value = element.m_promotedText;
        }
        String promoted = store(parent.m_children, element.m_name, value);
        parent.m_hasChildren = true;
        if (promoted != null)
        {
            parent.m_promotedText = promoted;
        }
    }

    private static void decode(String text, StringBuilder out)
    {
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            if (end < 0)
            {
                out.append(c);
                i++;
                continue;
            }
            String entity = text.substring(i + 1, end);
            if (entity.startsWith("#x"))
            {
                out.appendCodePoint(Integer.parseInt(entity.substring(2), 16));
            }
            else if (entity.startsWith("#"))
            {
                out.appendCodePoint(Integer.parseInt(entity.substring(1)));
            }
            else
            {
                out.append("lt".equals(entity) ? "<" : "gt".equals(entity) ? ">" : "amp".equals(entity) ? "&"
                        : "quot".equals(entity) ? "\"" : "apos".equals(entity) ? "'" : "&" + entity + ";");
            }
            i = end + 1;
        }
    }

    /**
     * An element being read.
     */
    private static final class Element
    {
        private final String m_name;
        private final DataMap m_children = new DataMap();
        private final StringBuilder m_text = new StringBuilder();
        private boolean m_hasChildren;
        private String m_promotedText;

        Element(String name)
        {
            m_name = name;
        }
    }
}
