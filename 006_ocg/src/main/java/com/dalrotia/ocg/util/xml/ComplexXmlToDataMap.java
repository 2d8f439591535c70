/*
 * Parses an XML file with the JDK DOM parser and copies its root element into a caller-supplied
 * data map, returning the root's version attribute. fill recurses through elements, using
 * containsAttribute and containsElement to choose between a text value and a nested map, and
 * applies the same list rules at every level. Namespace declarations, whose names start with
 * xmlns, are never copied.
 */
package com.dalrotia.ocg.util.xml;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads an XML document into a given data map: the attributes and child elements of the root
 * element become the entries of the map. An element without attributes and child elements gives
 * its text, any other element a data map. An element whose name starts with LIST_ is always an
 * item of a data list; any other name met more than once in the same parent also gives a data
 * list.
 */
public class ComplexXmlToDataMap
{
    private static final String LIST_PREFIX = "LIST_";

    /**
     * @param file the XML file
     * @param dataMap the data map to fill
     * @return the version attribute of the root element, null if it has none
     * @throws TransformationException if the file cannot be read or is not well-formed XML
     */
    public String parse(File file, DataMap dataMap) throws TransformationException
    {
        Element root;
        try
        {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        }
        catch (Exception e)
        {
            // Any parser or I/O failure is wrapped with the file name and its cause.
            throw new TransformationException("Unable to parse " + file + ": " + e.getMessage(), e);
        }
        // The root's own attributes, version included, are copied into the map as well.
        fill(root, dataMap);
        String version = root.getAttribute("version");
        // getAttribute gives an empty string for a missing attribute, so that case is mapped to
        // null.
        return version.length() == 0 ? null : version;
    }

    private static void fill(Element element, DataMap map)
    {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            if (!attributes.item(i).getNodeName().startsWith("xmlns"))
            {
                // Attributes share the map with child elements, so a child with the same name as
                // an attribute turns that entry into a list holding the attribute value first.
                map.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                String name = child.getNodeName();
                // An element with only xmlns attributes and no child elements counts as a leaf and
                // gives its full text content.
                Object value = containsAttribute(child) || containsElement(child) ? (Object) new DataMap()
                        : child.getTextContent();
                if (value instanceof DataMap)
                {
                    // The nested map is filled before it is stored, depth first.
                    fill((Element) child, (DataMap) value);
                }
                Object present = map.get(name);
                if (present instanceof DataList)
                {
                    ((DataList) present).add(value);
                }
                else if (present == null && !name.startsWith(LIST_PREFIX))
                {
                    map.put(name, value);
                }
                else
                {
                    // Reached for a second occurrence or for any LIST_ name: e.g. one LIST_ROW
                    // gives LIST_ROW = [row], and a second NAME gives NAME = [first, second].
                    DataList list = new DataList();
                    if (present != null)
                    {
                        list.add(present);
                    }
                    list.add(value);
                    map.put(name, list);
                }
            }
        }
    }

    private static boolean containsAttribute(Node node)
    {
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            if (!attributes.item(i).getNodeName().startsWith("xmlns"))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean containsElement(Node node)
    {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                return true;
            }
        }
        return false;
    }
}
