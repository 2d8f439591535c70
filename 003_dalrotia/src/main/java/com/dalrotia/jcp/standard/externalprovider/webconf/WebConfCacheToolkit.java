/*
 * Loads each WebConf component's settings document from the class path on first use. The parsed
 * DOM is kept in a process-wide cache keyed by component name. Callers pass a
 * WebConfCacheParameter and an ordered list of XPaths: getSettings supplies the document, the
 * node-list lookup tries each XPath in turn, and the string lookup reduces the first hit to text.
 * A missing or unreadable document and an unmatched lookup all end as KeyNotFoundException.
 */
package com.dalrotia.jcp.standard.externalprovider.webconf;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the settings of WebConf components and keeps them in a cache. The settings of a component
 * are the XML document {@code webconf/<component>.xml} on the class path; each is parsed once.
 */
final class WebConfCacheToolkit
{
    static final Logger logger = LoggerFactory.getLogger(WebConfCacheToolkit.class);

    /**
     * Resource prefix: component "fares" is read from "webconf/fares.xml", and
     * isWebConfCacheUsable checks this same prefix.
     */
    private static final String STORE = "webconf/";

    /**
     * Keyed by the trimmed component name. Only documents that parsed are stored, so a missing or
     * broken file is looked for again on every call.
     */
    private static final Map<String, Document> s_cache = new ConcurrentHashMap<String, Document>();

    private WebConfCacheToolkit()
    {
    }

    /**
     * @return true when the store of the WebConf settings is on the class path
     */
    static boolean isWebConfCacheUsable()
    {
        // Looks up only the directory prefix and parses nothing, so a true result does not mean
        // any particular component file exists.
        return WebConfCacheToolkit.class.getClassLoader().getResource(STORE) != null;
    }

    /**
     * Returns the nodes matched by the first of the XPaths, in the given order, that matches any.
     *
     * @throws KeyNotFoundException if the component has no settings or no XPath matches
     */
    static NodeList retrieveCachedWebConfSettingsInNodeList(WebConfCacheParameter parameter, List<String> xPaths)
            throws KeyNotFoundException, XPathExpressionException
    {
        Document settings = getSettings(parameter);
        // The cached document is shared by every thread that reads the same component, so XPath
        // evaluation on it runs under the document's lock.
        synchronized (settings)
        {
            for (String xPath : xPaths)
            {
                // For ["/a/b", "/a/c"], if /a/b matches nothing then /a/c is tried. The first
                // non-empty node set wins and later paths are not evaluated. An invalid expression
                // throws XPathExpressionException at once.
                NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xPath, settings, XPathConstants.NODESET);
                if (nodes.getLength() > 0)
                {
                    return nodes;
                }
            }
        }
        // Reached when every XPath matched nothing, and also when the list is empty. The list's
        // toString is used as the missing key.
        throw new KeyNotFoundException(xPaths.toString(), "No data found for " + parameter + ".");
    }

    /**
     * Returns the value of the first node matched by the first of the XPaths that matches any.
     *
     * @throws KeyNotFoundException if the component has no settings or no XPath matches
     */
    static String retrieveCachedWebConfSettingsInString(WebConfCacheParameter parameter, List<String> xPaths)
            throws KeyNotFoundException, XPathExpressionException
    {
        Node node = retrieveCachedWebConfSettingsInNodeList(parameter, xPaths).item(0);
        // item(0) is never null here, because the node-list lookup returns only non-empty sets.
        // Elements go through getElementValue; attributes and text nodes give their node value
        // directly.
        return node instanceof Element ? getElementValue((Element) node) : node.getNodeValue();
    }

    /**
     * @return the text of the element, or null when it has no content
     */
    static String getElementValue(Element element)
    {
        // <rto/> gives null but <rto>500</rto> gives "500". getTextContent joins the text of all
        // descendants, so nested elements are flattened.
        return element.hasChildNodes() ? element.getTextContent() : null;
    }

    private static Document getSettings(WebConfCacheParameter parameter) throws KeyNotFoundException
    {
        String component = parameter.getComponent();
        // The cache is checked first, so a component is normally parsed once and the same document
        // serves all later lookups.
        Document settings = s_cache.get(component);
        if (settings == null)
        {
            InputStream input = WebConfCacheToolkit.class.getClassLoader().getResourceAsStream(STORE + component + ".xml");
            if (input == null)
            {
                throw new KeyNotFoundException(component, "No settings for " + parameter + ".");
            }
            try
            {
                settings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
                input.close();
            }
            catch (Exception e)
            {
                // A parser or I/O failure is reported as a missing key, with the original
                // exception kept as the cause.
                throw new KeyNotFoundException(component, "Unreadable settings for " + parameter + ".", e);
            }
            s_cache.put(component, settings);
        }
        return settings;
    }
}
