package com.dalrotia.ocg.util.xml;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Turns an XML document into a data map.
 */
public interface XML2DMParser
{
    /**
     * @param xml the XML text
     * @return the data map of the document
     * @throws TransformationException if the text is not well-formed XML
     */
    DataMap parser(String xml) throws TransformationException;

    /**
     * @param xml the XML stream
     * @return the data map of the document
     * @throws TransformationException if the stream is not well-formed XML
     */
    DataMap parser(InputStream xml) throws TransformationException;

    /**
     * @param xml the XML file
     * @return the data map of the document
     * @throws TransformationException if the file cannot be read or is not well-formed XML
     */
    DataMap parser(File xml) throws TransformationException;

    /**
     * @param config parser settings
     * @throws TransformationException if a setting is not valid
     */
    void setConfiguration(Properties config) throws TransformationException;
}
