/*
 * Parses XML text, streams or files with one shared DocumentBuilder and converts the DOM tree to
 * nested data maps: parse wraps the root, value recurses through attributes and child elements,
 * leafValue handles elements that have neither, and name and text apply the namespace and
 * double-quote options. Parsing is synchronized because the single builder is reused by every call
 * on the instance.
 */
package com.dalrotia.ocg.util.xml;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Turns an XML document into a data map with the DOM parser of the JDK. The returned map holds
 * the root element under its name. An element without child elements and attributes gives its
 * text, or the Date when its name ends in DATE and the text is a date and time written
 * yyyyMMddHHmm; any other element gives a data map of its attributes and child elements, and an
 * element name found more than once in the same parent gives a data list of the values in
 * document order.
 */
public class XmlToDataMapParser implements XML2DMParser
{
    private final boolean m_removeNamespaces;
    private final boolean m_removeDoubleQuotes;
    private final DocumentBuilder m_builder;

    /**
     * A parser that keeps namespace prefixes and double quotes.
     * @throws TransformationException if no XML parser is available
     */
    public XmlToDataMapParser() throws TransformationException
    {
        this(false, false, false, false, false, false, false);
    }

    /**
     * A parser that keeps double quotes; see the seven-flag constructor for the flags.
     * @throws TransformationException if no XML parser is available
     */
    public XmlToDataMapParser(boolean removeNamespaces, boolean preProcessApi, boolean checkForError,
            boolean forceError, boolean useInternalXPath, boolean storeDataMap) throws TransformationException
    {
        this(removeNamespaces, preProcessApi, checkForError, forceError, useInternalXPath, storeDataMap, false);
    }

    /**
     * Only removeNamespaces and removeDoubleQuotes change the result; the other flags are taken
     * as the callers give them and change nothing here.
     * @param removeNamespaces element and attribute names lose their namespace prefix
     * @param preProcessApi not used
     * @param checkForError not used
     * @param forceError not used
     * @param useInternalXPath not used
     * @param storeDataMap not used
     * @param removeDoubleQuotes double quotes are removed from the values
     * @throws TransformationException if no XML parser is available
     */
    public XmlToDataMapParser(boolean removeNamespaces, boolean preProcessApi, boolean checkForError,
            boolean forceError, boolean useInternalXPath, boolean storeDataMap, boolean removeDoubleQuotes)
            throws TransformationException
    {
        m_removeNamespaces = removeNamespaces;
        m_removeDoubleQuotes = removeDoubleQuotes;
        try
        {
            // One builder per parser instance is reused for every call; a failure to create it is
            // reported as a TransformationException.
            m_builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        }
        catch (Exception e)
        {
            throw new TransformationException("No XML parser available", e);
        }
    }

    /** {@inheritDoc} */
    public DataMap parser(String xml) throws TransformationException
    {
        return parse(new InputSource(new StringReader(xml)));
    }

    /** {@inheritDoc} */
    public DataMap parser(InputStream xml) throws TransformationException
    {
        return parse(new InputSource(xml));
    }

    /** {@inheritDoc} */
    public DataMap parser(File xml) throws TransformationException
    {
        // The file is passed as its URI, so the parser opens it itself.
        return parse(new InputSource(xml.toURI().toString()));
    }

    /**
     * No setting is read.
     * @param config parser settings
     */
    public void setConfiguration(Properties config)
    {
    }

    /**
     * DocumentBuilder is not thread-safe and m_builder is shared, hence the lock on the instance.
     */
    private synchronized DataMap parse(InputSource source) throws TransformationException
    {
        Document document;
        try
        {
            document = m_builder.parse(source);
        }
        catch (Exception e)
        {
            throw new TransformationException("Unable to parse the XML: " + e.getMessage(), e);
        }
        DataMap result = new DataMap();
        Element root = document.getDocumentElement();
        // The result has one entry, the root name mapped to its value, e.g.
        // <Order><Id>1</Id></Order> gives {Order={Id=1}}.
        result.put(name(root), value(root));
        return result;
    }

    private Object value(Element element)
    {
        NamedNodeMap attributes = element.getAttributes();
        // The map is created only once a non-xmlns attribute or a child element appears; if it
        // stays null, the element is a leaf.
        DataMap map = null;
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Attr attribute = (Attr) attributes.item(i);
            String attributeName = name(attribute);
            // Namespace declarations are checked on the full attribute name, so they are skipped
            // whether or not prefixes are removed.
            if (!attribute.getName().startsWith("xmlns"))
            {
                map = map == null ? new DataMap() : map;
                // Attributes are stored first, so a child element with the same name as an
                // attribute turns that entry into a list holding the attribute value first.
                map.put(attributeName, text(attribute.getValue()));
            }
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                map = map == null ? new DataMap() : map;
                String childName = name(child);
                Object childValue = value((Element) child);
                Object present = map.get(childName);
                if (present == null)
                {
                    map.put(childName, childValue);
                }
                else
                {
                    // On the second occurrence the existing value is wrapped into a new list and
                    // later ones are appended, e.g. three <Item> children give Item = [a, b, c] in
                    // document order.
                    if (!(present instanceof DataList))
                    {
                        DataList list = new DataList();
                        list.add(present);
                        map.put(childName, list);
                        present = list;
                    }
                    ((DataList) present).add(childValue);
                }
            }
        }
        // Once a map exists, the element's own text is not kept.
        return map != null ? (Object) map : leafValue(element);
    }

    private Object leafValue(Element element)
    {
        String value = text(element.getTextContent());
        // Only names ending in DATE with exactly 12 characters are tried, e.g. a 12-digit value
        // under START_DATE can become a Date in the default time zone, while 11 digits stay text.
        if (name(element).endsWith("DATE") && value.length() == 12)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            // The whole text must be consumed; otherwise, or if parsing fails, the plain string is
            // returned.
            if (date != null && position.getIndex() == value.length())
            {
                return date;
            }
        }
        return value;
    }

    private String name(Node node)
    {
        String nodeName = node.getNodeName();
        // Everything up to the first colon is cut, e.g. soap:Body becomes Body; a name without a
        // colon stays unchanged because indexOf gives -1 and substring starts at 0.
        return m_removeNamespaces ? nodeName.substring(nodeName.indexOf(':') + 1) : nodeName;
    }

    private String text(String value)
    {
        // Every double quote character is removed from attribute and leaf text, e.g. "x" with its
        // quotes becomes x.
        return m_removeDoubleQuotes ? value.replace("\"", "") : value;
    }
}
