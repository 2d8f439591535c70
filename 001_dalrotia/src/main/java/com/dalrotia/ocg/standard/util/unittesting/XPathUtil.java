/*
 * Parses XML text into a DOM and evaluates XPath expressions against it. The private getNodes runs
 * every query as a node set, and the public methods derive the first node's text, the node count,
 * or whether exactly one node matches. Each call builds a new XPath evaluator, so nothing is
 * shared between calls and the methods hold no state.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/**
 * Reads XML documents (queries built, replies sampled) with XPath, for the tests to check them.
 */
public final class XPathUtil
{
    private XPathUtil()
    {
    }

    /**
     * @param xml An XML document
     * @return its DOM
     * @throws ParserConfigurationException if no parser is available
     * @throws SAXException if the text is no well-formed XML
     * @throws IOException if the text cannot be read
     */
    public static Document getDomDocument(String xml) throws ParserConfigurationException, SAXException, IOException
    {
        // The factory defaults apply, so the parser is neither namespace aware nor validating.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static NodeList getNodes(Document document, String xPath)
    {
        try
        {
            // The expression is evaluated with the document as context node, so a relative path
            // starts from the document node.
            return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xPath, document, XPathConstants.NODESET);
        }
        catch (XPathExpressionException e)
        {
            // The checked XPathExpressionException is wrapped as an unchecked one that names the
            // path, so callers need not declare it.
            throw new IllegalArgumentException("Bad XPath " + xPath, e);
        }
    }

    /**
     * @param document The document
     * @param xPath A path to nodes
     * @return the text of the first node found, or null if none is found
     */
    public static String getXPathValueInDomDocument(Document document, String xPath)
    {
        // item(0) returns null on an empty node list, so no match yields null rather than an
        // exception.
        Node node = getNodes(document, xPath).item(0);
        // getTextContent joins the text of all descendants of an element; for an attribute node it
        // is the attribute value.
        return node == null ? null : node.getTextContent();
    }

    /**
     * @param document The document
     * @param xPath A path to nodes
     * @return the number of nodes found
     */
    public static int countXPathElementsInDomDocument(Document document, String xPath)
    {
        // A path matching nothing gives 0, not an exception.
        return getNodes(document, xPath).getLength();
    }

    /**
     * @param document The document
     * @param xPath A path to nodes
     * @return true if exactly one node is found
     */
    public static boolean isElementUniquelyDefinedInDocument(Document document, String xPath)
    {
        // Both 0 matches and 2 or more give false.
        return countXPathElementsInDomDocument(document, xPath) == 1;
    }
}
