/*
 * Lets a test load one sample XML document and check it with XPath. setSampleXmlData must come
 * first: it keeps the text and parses it once into a DOM. The count and value checks then query
 * that DOM through XPathUtil.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Base of the tests that check a sample XML document with XPath.
 */
public abstract class XPathTestCase extends ExtendedTestCase
{
    /** The sample document, as text. */
    protected String m_sampleXmlData;

    /**
     * Stays null until setSampleXmlData runs, so every check must come after that call.
     */
    private Document m_sampleDocument;

    /**
     * @param name The name of the test method
     */
    public XPathTestCase(String name)
    {
        super(name);
    }

    /**
     * @param xml The sample document that the XPath checks read
     * @throws ParserConfigurationException if no parser is available
     * @throws SAXException if the text is no well-formed XML
     * @throws IOException if the text cannot be read
     */
    protected void setSampleXmlData(String xml) throws ParserConfigurationException, SAXException, IOException
    {
        m_sampleXmlData = xml;
        // The text is stored before parsing, so if parsing throws, m_sampleXmlData already holds
        // the new text while m_sampleDocument still holds the previous DOM.
        m_sampleDocument = XPathUtil.getDomDocument(xml);
    }

    /**
     * @param xPath A path to nodes of the sample
     * @return the number of nodes found
     */
    protected int countNumberOfXPathElements(String xPath)
    {
        return XPathUtil.countXPathElementsInDomDocument(m_sampleDocument, xPath);
    }

    /**
     * Asserts that the text of the first node found is the value; a number is compared as a
     * number.
     * @param xPath A path to nodes of the sample
     * @param expected The value
     */
    protected void assertXPathEqualsValue(String xPath, Object expected)
    {
        String actual = XPathUtil.getXPathValueInDomDocument(m_sampleDocument, xPath);
        // A null actual value, meaning no node was found, skips the numeric branch even for a
        // Number expected, and the plain comparison below then fails.
        if (expected instanceof Number && actual != null)
        {
            // Compares as doubles within 1e-9 after trimming, so expected 12 accepts the text "
            // 12.0 ". Text that is not a number throws NumberFormatException from parseDouble.
            assertEquals(xPath, ((Number) expected).doubleValue(), Double.parseDouble(actual.trim()), 1e-9);
        }
        else
        {
            // Plain equals: a String expected must match exactly, so "12" does not equal "12.0".
            assertEquals(xPath, expected, actual);
        }
    }
}
